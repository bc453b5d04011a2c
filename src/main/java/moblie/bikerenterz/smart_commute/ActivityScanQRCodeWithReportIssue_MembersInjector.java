/*
 * Writes the given ViewModelFactory directly into the instance's viewModelFactory field; neither
 * argument is checked for null.
 */
package moblie.bikerenterz.smart_commute;

import moblie.bikerenterz.mvvm.ViewModelFactory;

public final class ActivityScanQRCodeWithReportIssue_MembersInjector {
    public static void injectViewModelFactory(ActivityScanQRCodeWithReportIssue instance,
                                              ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
