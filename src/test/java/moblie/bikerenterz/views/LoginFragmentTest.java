package moblie.bikerenterz.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import moblie.bikerenterz.Riders;
import moblie.bikerenterz.R;
import moblie.bikerenterz.Screens;
import moblie.bikerenterz.persistance.ManageSharedPreferences;

/**
 * J3 and J4: signing in from the sign-in options, with a number and password or with Google.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ManageSharedPreferences preferences = ManageSharedPreferences.getInstance();

    /** The sign-in options as the launcher opens them, with "Sign in" tapped. */
    private UserOptionsActivity openSignIn() {
        UserOptionsActivity host = Robolectric.buildActivity(UserOptionsActivity.class).setup().get();
        host.findViewById(R.id.btn_signin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private void assertSignedInAndSentToTheCityList(Activity host, String phone) {
        Intent next = Screens.nextScreen(host);
        assertEquals(ActivitySelectCity.class.getName(), next.getComponent().getClassName());
        assertEquals("start", next.getStringExtra("orgin"));
        assertTrue(preferences.getBoolean2(context, ManageSharedPreferences.isSignin));
        assertNotNull(preferences.retrieveString(context, ManageSharedPreferences.authToken));
        assertTrue(preferences.retrieveString(context, ManageSharedPreferences.userInfo).contains(phone));
    }

    @Test
    public void signInWithNumberAndPassword() throws Exception {
        Riders.register("9000110301", null);
        UserOptionsActivity host = openSignIn();
        EditText user = host.findViewById(R.id.ed_email);
        ((EditText) host.findViewById(R.id.ed_pwd)).setText(Riders.PASSWORD);

        user.setText("asha@mail");
        host.findViewById(R.id.btn_signin).performClick();
        assertEquals(host.getString(R.string.err_invalid_email), ShadowToast.getTextOfLatestToast());

        user.setText("9000110301");
        host.findViewById(R.id.btn_signin).performClick();
        assertSignedInAndSentToTheCityList(host, "9000110301");
    }

    @Test
    public void signInWithGoogle() throws Exception {
        Riders.register("9000110302", null);
        UserOptionsActivity host = openSignIn();
        host.findViewById(R.id.lnr_gplus).performClick();
        Intent google = shadowOf(host).getNextStartedActivity();

        // what Google Sign-In hands back for the account with the registered e-mail
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-110302", "google-id-token", Riders.email("9000110302"),
                "Asha", "Asha", null, Uri.parse("https://photos.example/asha.png"), 4102444800L, "g-110302", new HashSet<>());
        Intent answer = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(host).receiveResult(google, Activity.RESULT_OK, answer);
        assertSignedInAndSentToTheCityList(host, "9000110302");
    }
}
