/*
 * Sets the factory on a Fragment_Profile; this must happen before onCreateView requests
 * MainViewModel.
 */
package moblie.bikerenterz.fragments;

import moblie.bikerenterz.mvvm.ViewModelFactory;

public final class Fragment_Profile_MembersInjector {

    public static void injectViewModelFactory(Fragment_Profile instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

}
