/*
 * Hands the view model factory to ActivityUserProfile by writing its public field, which onCreate
 * then reads.
 */
package moblie.bikerenterz.views;

import moblie.bikerenterz.mvvm.ViewModelFactory;

public final class ActivityUserProfile_MembersInjector {

    public static void injectViewModelFactory(ActivityUserProfile instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
