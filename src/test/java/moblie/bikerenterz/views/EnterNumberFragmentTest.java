/*
 * Drives sign-up for a social account that has no phone number through two activities under
 * Robolectric. ActivityEnterNumber is started with the social SignUpRequest and the generate_otp
 * flag, and the typed number is submitted. The intent it starts then builds ActivityVerifyOTP,
 * where the OTP the backend holds for that number is typed and verified. Finally the test checks
 * that the city list opens next and that the shared preferences hold the signed-in flag, the user
 * info and an auth token equal to the stored user's access token.
 */
package moblie.bikerenterz.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moblie.bikerenterz.R;
import moblie.bikerenterz.Screens;
import moblie.bikerenterz.model.SignInResponseData;
import moblie.bikerenterz.model.SignUpRequest;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.utils.AppUtils;
import standin.backend.Backend;

/**
 * A rider whose social account has no number enters one, types the OTP sent to it and is
 * signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterNumberFragmentTest {

    @Test
    public void numberAndTypedOtpSignTheRiderIn() {
        // what the sign-in options hand on for a Google account without a number (showScreen(4))
        SignUpRequest social = new SignUpRequest();
        // Only the first name and e-mail are set and the phone is left unset, so the later
        // getPhoneNumber check shows the number came from what was typed.
        social.setFirstName("Meera");
        social.setEmail("meera@mail.example");
        // The request and the OTP flag go in as extras; generate_otp is true, the mode whose
        // submission the test expects to lead to ActivityVerifyOTP.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ActivityEnterNumber.class)
                .putExtra("signup_object", social).putExtra("generate_otp", true);
        ActivityEnterNumber enterNumber = Robolectric.buildActivity(ActivityEnterNumber.class, start).setup().get();
        ((EditText) enterNumber.findViewById(R.id.ed_phone_no)).setText("9000110601");
        enterNumber.findViewById(R.id.generate_otp).performClick();

        // Each screen is built from the intent the previous one started rather than launched
        // directly, so its extras arrive as the app sends them.
        Intent verify = Screens.nextScreen(enterNumber);
        assertEquals(ActivityVerifyOTP.class.getName(), verify.getComponent().getClassName());
        ActivityVerifyOTP verifyOtp = Robolectric.buildActivity(ActivityVerifyOTP.class, verify).setup().get();
        ((EditText) verifyOtp.findViewById(R.id.ed_otp)).setText(Backend.lastOtp("9000110601"));
        verifyOtp.findViewById(R.id.btn_verifyotp).performClick();

        Intent next = Screens.nextScreen(verifyOtp);
        assertEquals(ActivitySelectCity.class.getName(), next.getComponent().getClassName());
        Context context = RuntimeEnvironment.getApplication();
        ManageSharedPreferences preferences = ManageSharedPreferences.getInstance();
        assertTrue(preferences.getBoolean2(context, ManageSharedPreferences.isSignin));
        // userInfo is stored as a string and parsed back with AppUtils.getSignInData; the name
        // shows the social data survived, and the phone shows the typed number was attached.
        SignInResponseData user = AppUtils.getSignInData(preferences.retrieveString(context, ManageSharedPreferences.userInfo));
        assertEquals("Meera", user.getFirstName());
        assertEquals("9000110601", user.getPhoneNumber());
        // The auth token preference must equal the access token inside the stored user, so both
        // were written from the same sign-in response.
        assertEquals(user.getAccessToken(), preferences.retrieveString(context, ManageSharedPreferences.authToken));
    }
}
