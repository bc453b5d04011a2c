package moblie.bikerenterz.views;

import moblie.bikerenterz.mvvm.ViewModelFactory;

/**
 * Sets the factory that onCreate needs before it builds its view model.
 */
public final class ActivityBookingConfirmation_MembersInjector {
  public static void injectViewModelFactory(ActivityBookingConfirmation instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
