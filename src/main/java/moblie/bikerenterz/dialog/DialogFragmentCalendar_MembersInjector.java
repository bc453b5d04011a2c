/*
 * Writes the view model factory into a DialogFragmentCalendar; it must be set before onCreateView
 * builds MainViewModel.
 */
package moblie.bikerenterz.dialog;

import moblie.bikerenterz.mvvm.ViewModelFactory;

public final class DialogFragmentCalendar_MembersInjector {
  public static void injectViewModelFactory(DialogFragmentCalendar instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
