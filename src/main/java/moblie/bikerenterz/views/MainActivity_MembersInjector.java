/*
 * Puts the injected ViewModelFactory into MainActivity's field, which onCreate reads to build
 * MainViewModel.
 */
package moblie.bikerenterz.views;

import moblie.bikerenterz.mvvm.ViewModelFactory;

public final class MainActivity_MembersInjector {
  public static void injectViewModelFactory(MainActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
