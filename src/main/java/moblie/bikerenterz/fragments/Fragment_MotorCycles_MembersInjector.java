/*
 * Sets the fragment's viewModelFactory field, which onCreateView passes to ViewModelProviders to
 * build MainViewModel.
 */
package moblie.bikerenterz.fragments;

import moblie.bikerenterz.mvvm.ViewModelFactory;

public final class Fragment_MotorCycles_MembersInjector {
    public static void injectViewModelFactory(
            Fragment_MotorCycles instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
