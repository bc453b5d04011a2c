/*
 * Static helper that sets a PaymentsScreen instance's viewModelFactory field to the given factory;
 * instances hold no state.
 */
package moblie.bikerenterz.views;

import moblie.bikerenterz.mvvm.ViewModelFactory;

public final class PaymentsScreen_MembersInjector {

    public PaymentsScreen_MembersInjector() {
    }

    public static void injectViewModelFactory(PaymentsScreen instance,
                                              ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
