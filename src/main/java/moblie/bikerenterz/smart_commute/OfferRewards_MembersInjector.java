/*
 * Assigns OfferRewards' view-model factory field directly, performing its injection step for a
 * dependency component.
 */
package moblie.bikerenterz.smart_commute;

import moblie.bikerenterz.mvvm.ViewModelFactory;

public final class OfferRewards_MembersInjector {

    public static void injectViewModelFactory(OfferRewards instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
