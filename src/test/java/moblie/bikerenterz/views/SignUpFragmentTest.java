/*
 * Drives sign-up end to end on Robolectric's main looper. It opens the sign-in form from the
 * options screen, switches to the sign-up form, fills and submits it, then checks the screen it
 * starts and the session token saved in shared preferences.
 */
package moblie.bikerenterz.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moblie.bikerenterz.R;
import moblie.bikerenterz.Screens;
import moblie.bikerenterz.model.SignUpRequest;
import moblie.bikerenterz.persistance.ManageSharedPreferences;

/**
 * The sign-in screen's "Sign up" link opens the form, which registers the rider and opens
 * the OTP check for the number.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpFragmentTest {

    @Test
    public void signUpOpensTheOtpCheckForTheNumber() {
        UserOptionsActivity host = Robolectric.buildActivity(UserOptionsActivity.class).setup().get();
        host.findViewById(R.id.btn_signin).performClick();
        // Runs the work the click queued on the paused main looper, so the next view lookup finds
        // the form that click opens.
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.txt_sign_upmsg).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) host.findViewById(R.id.ed_fullname)).setText("Ravi Kumar");
        ((EditText) host.findViewById(R.id.ed_emailid)).setText("ravi@mail.example");
        ((EditText) host.findViewById(R.id.ed_mobile)).setText("9000110501");
        ((EditText) host.findViewById(R.id.ed_pwd)).setText("secret123");
        host.findViewById(R.id.btn_sign_up).performClick();

        // The started screen's extras must carry the number just typed and a for_forgot_pwd of
        // false. The default given here is true, so the check also fails when that extra is
        // missing.
        Intent next = Screens.nextScreen(host);
        assertEquals(ActivityVerifyOTP.class.getName(), next.getComponent().getClassName());
        assertEquals("9000110501", ((SignUpRequest) next.getSerializableExtra("signup_object")).getPhoneNumber());
        assertFalse(next.getBooleanExtra("for_forgot_pwd", true));
        Context context = RuntimeEnvironment.getApplication();
        assertNotNull(ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.authToken));
    }
}
