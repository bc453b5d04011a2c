/*
 * Takes a registered rider from the sign-in options screen to the forgot-password number screen
 * and then to the reset screen, where the password is changed using the OTP from a simulated SMS.
 * Each screen is built from the intent the one before fired, after checking its target class. The
 * OTP reaches the reset screen through an SMS Retriever broadcast whose message text contains
 * Backend.lastOtp for the number. The screen is expected to extract that code into its OTP field.
 * After the success dialog's positive button, the stored sign-in flag must be false and the screen
 * finishing.
 */
package moblie.bikerenterz.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import moblie.bikerenterz.Riders;
import moblie.bikerenterz.R;
import moblie.bikerenterz.Screens;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import standin.backend.Backend;

/**
 * "Forgot password" on the sign-in screen: the number, the OTP from the SMS, a new password.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordFragmentTest {

    @Test
    public void forgottenPasswordIsResetWithTheOtpFromTheSms() throws Exception {
        // The number is registered first, so the forgot-password flow has an account to reset.
        Riders.register("9000110701", null);
        UserOptionsActivity host = Robolectric.buildActivity(UserOptionsActivity.class).setup().get();
        host.findViewById(R.id.btn_signin).performClick();
        // Runs the pending main-looper work, so the sign-in page the tap opens is showing before
        // its forgot-password link is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.txt_forgot_pwd).performClick();

        Intent enterNumber = Screens.nextScreen(host);
        // Checking the target class first makes a wrong navigation fail here rather than as a
        // missing view later.
        assertEquals(ActivityChangePasswordEnterNumber.class.getName(), enterNumber.getComponent().getClassName());
        ActivityChangePasswordEnterNumber numberScreen = Robolectric.buildActivity(ActivityChangePasswordEnterNumber.class, enterNumber).setup().get();
        ((EditText) numberScreen.findViewById(R.id.ed_phone_no)).setText("9000110701");
        numberScreen.findViewById(R.id.generate_otp).performClick();

        Intent reset = Screens.nextScreen(numberScreen);
        assertEquals(ActivityChangeForgotPassword.class.getName(), reset.getComponent().getClassName());
        ActivityChangeForgotPassword resetScreen = Robolectric.buildActivity(ActivityChangeForgotPassword.class, reset).setup().get();
        // the SMS Retriever hands on the message the OTP came in
        Context context = RuntimeEnvironment.getApplication();
        // The broadcast is shaped like the one the SMS Retriever delivers: a success status plus
        // the message text. The code sits among other words in that text, so the screen has to
        // pick it out.
        context.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS)
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> " + Backend.lastOtp("9000110701") + " is your OTP. AbCdEfGhIjK"));
        // Delivers the broadcast to the screen's receiver before the OTP field is read.
        shadowOf(Looper.getMainLooper()).idle();
        EditText otp = resetScreen.findViewById(R.id.ed_otp);
        assertEquals(Backend.lastOtp("9000110701"), otp.getText().toString());

        ((EditText) resetScreen.findViewById(R.id.ed_password)).setText("newpass123");
        ((EditText) resetScreen.findViewById(R.id.ed_cnfrm_password)).setText("newpass123");
        resetScreen.findViewById(R.id.btn_change_pwd).performClick();

        // Waits for an AlertDialog that is showing, since other dialogs may be the latest while
        // the change is being sent.
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(resetScreen.getString(R.string.your_password_changed_sucessfully), ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After a reset the rider must not be left marked as signed in.
        assertFalse(ManageSharedPreferences.getInstance().getBoolean2(context, ManageSharedPreferences.isSignin));
        assertTrue(resetScreen.isFinishing());
    }
}
