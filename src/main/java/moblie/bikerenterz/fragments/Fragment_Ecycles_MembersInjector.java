/*
 * Sets a Fragment_Ecycles's viewModelFactory field to the supplied factory and does nothing else.
 */
package moblie.bikerenterz.fragments;

import moblie.bikerenterz.mvvm.ViewModelFactory;

public final class Fragment_Ecycles_MembersInjector {
  public static void injectViewModelFactory(Fragment_Ecycles instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
