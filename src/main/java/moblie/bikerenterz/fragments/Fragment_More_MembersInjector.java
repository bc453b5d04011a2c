/*
 * Sets Fragment_More's viewModelFactory field, which onCreateView passes to ViewModelProviders to
 * build the view model.
 */
package moblie.bikerenterz.fragments;

import moblie.bikerenterz.mvvm.ViewModelFactory;

public final class Fragment_More_MembersInjector {
  public static void injectViewModelFactory(Fragment_More instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
