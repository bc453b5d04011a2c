/*
 * Writes the given ViewModelFactory straight into the instance's viewModelFactory field, with no
 * null check or other validation.
 */
package moblie.bikerenterz.smart_commute;

import moblie.bikerenterz.mvvm.ViewModelFactory;

public final class ActivityRideSubscriptionNew_MembersInjector {
    public static void injectViewModelFactory(ActivityRideSubscriptionNew instance,
                                              ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
