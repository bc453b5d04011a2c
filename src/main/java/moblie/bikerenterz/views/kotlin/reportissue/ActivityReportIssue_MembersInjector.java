/*
 * Assigns the given factory straight to an ActivityReportIssue's viewModelFactory field, so that
 * field must be visible from this package.
 */
package moblie.bikerenterz.views.kotlin.reportissue;

import moblie.bikerenterz.mvvm.ViewModelFactory;

public final class ActivityReportIssue_MembersInjector {
    public static void injectViewModelFactory(ActivityReportIssue instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
