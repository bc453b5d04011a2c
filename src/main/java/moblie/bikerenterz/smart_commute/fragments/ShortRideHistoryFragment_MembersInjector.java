/*
 * Sets the fragment's @Inject viewModelFactory field, which onCreateView needs before it creates
 * MainViewModel.
 */
package moblie.bikerenterz.smart_commute.fragments;

import moblie.bikerenterz.mvvm.ViewModelFactory;

public final class ShortRideHistoryFragment_MembersInjector {
  public static void injectViewModelFactory(ShortRideHistoryFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
