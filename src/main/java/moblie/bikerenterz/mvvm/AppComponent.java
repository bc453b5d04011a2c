/*
 * Declares one void method per screen class, each taking that screen instance so an implementation
 * can supply its dependencies.
 */
package moblie.bikerenterz.mvvm;

import moblie.bikerenterz.dialog.DialogFragmentCalendar;
import moblie.bikerenterz.fragments.Fragment_Ecycles;
import moblie.bikerenterz.fragments.Fragment_More;
import moblie.bikerenterz.fragments.Fragment_MotorCycles;
import moblie.bikerenterz.fragments.Fragment_Profile;
import moblie.bikerenterz.smart_commute.ActivityRideSubscriptionNew;
import moblie.bikerenterz.smart_commute.ActivityScanQRCodeWithReportIssue;
import moblie.bikerenterz.smart_commute.OfferRewards;
import moblie.bikerenterz.smart_commute.fragments.ShortRideHistoryFragment;
import moblie.bikerenterz.views.ActivityBookingConfirmation;
import moblie.bikerenterz.views.ActivityUserProfile;
import moblie.bikerenterz.views.MainActivity;
import moblie.bikerenterz.views.PaymentsScreen;
import moblie.bikerenterz.views.kotlin.reportissue.ActivityReportIssue;

/**
 * Each screen type has its own method; no single method accepts a shared base type for several
 * screens.
 */
public interface AppComponent {

    /**
     * Fragment_More, Fragment_MotorCycles, Fragment_Profile and Fragment_Ecycles each have their
     * own entry, even though they are all fragments.
     */
    void injectFragmentMore(Fragment_More fragment_more);

    void injectFragmentMotorCycles(Fragment_MotorCycles fragment_motorCycles);

    void injectShortRideHistoryFragment(ShortRideHistoryFragment shortRideHistoryFragment);

    void injectActivityReportIssue(ActivityReportIssue activityReportIssue);

    void injectPaymentsScreen(PaymentsScreen paymentsScreen);
    void injectOfferRewards(OfferRewards offerRewards);
    void injectActivityUserProfile(ActivityUserProfile activityUserProfile);

    void injectMainActivity(MainActivity mainActivity);

    /**
     * The scan screen and the report-issue screen (ActivityReportIssue) are separate entries, each
     * with its own parameter type.
     */
    void injectActivityScanQRCodeWithReportIssue(ActivityScanQRCodeWithReportIssue activityScanQRCodeWithReportIssue);

    void injectActivityRideSubscriptionNew(ActivityRideSubscriptionNew activityRideSubscriptionNew);

    /**
     * DialogFragmentCalendar is the only dialog that appears here.
     */
    void injectDialogFragmentCalendar(DialogFragmentCalendar dialogFragmentCalendar);

    void injectFragmentProfile(Fragment_Profile fragment_profile);

    void injectActivityBookingConfirmation(ActivityBookingConfirmation activityBookingConfirmation);

    void injectFragmentEcycles(Fragment_Ecycles fragment_ecycles);
}
