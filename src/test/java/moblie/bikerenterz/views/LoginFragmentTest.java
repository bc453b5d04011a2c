/*
 * Checks the sign-in options screen under Robolectric: number and password (after a refused
 * malformed e-mail), the password show/hide toggle, Google and Facebook. Each sign-in test
 * registers a rider through Riders, opens UserOptionsActivity and taps Sign in, then supplies
 * typed input or the result intent the provider's activity would return.
 * assertSignedInAndSentToTheCityList is the shared end check: the next screen is the city list
 * with origin start, and the preferences carry the sign-in flag, an auth token and user info
 * containing the rider's number. The Facebook test also swaps GraphRequest's connection factory
 * through a Robolectric shadow.
 */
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
import android.os.Parcelable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import moblie.bikerenterz.Riders;
import moblie.bikerenterz.R;
import moblie.bikerenterz.Screens;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import standin.backend.Backend;

/**
 * Signing in from the sign-in options, with a number and password, with Google or with
 * Facebook.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    /**
     * Robolectric's application context, against which the preferences singleton is read in the
     * shared end check.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final ManageSharedPreferences preferences = ManageSharedPreferences.getInstance();

    /** The sign-in options as the launcher opens them, with "Sign in" tapped. */
    private UserOptionsActivity openSignIn() {
        // Taps Sign in once and idles the main looper, so work the tap posted to the main thread
        // finishes before the caller looks up the form's views.
        UserOptionsActivity host = Robolectric.buildActivity(UserOptionsActivity.class).setup().get();
        host.findViewById(R.id.btn_signin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private void assertSignedInAndSentToTheCityList(Activity host, String phone) {
        Intent next = Screens.nextScreen(host);
        assertEquals(ActivitySelectCity.class.getName(), next.getComponent().getClassName());
        // The extra key is spelled orgin, as written; spelling it differently here would read null
        // and fail.
        assertEquals("start", next.getStringExtra("orgin"));
        assertTrue(preferences.getBoolean2(context, ManageSharedPreferences.isSignin));
        assertNotNull(preferences.retrieveString(context, ManageSharedPreferences.authToken));
        // This is only a substring check: userInfo is a stored string, and finding the number
        // anywhere in it is taken as the right rider being signed in.
        assertTrue(preferences.retrieveString(context, ManageSharedPreferences.userInfo).contains(phone));
    }

    @Test
    public void signInWithNumberAndPassword() throws Exception {
        // Registers the number with Riders.PASSWORD, which is then typed into the password field.
        Riders.register("9000110301", null);
        UserOptionsActivity host = openSignIn();
        EditText user = host.findViewById(R.id.ed_email);
        ((EditText) host.findViewById(R.id.ed_pwd)).setText(Riders.PASSWORD);

        // This malformed e-mail must be refused with the err_invalid_email toast. The toast is
        // compared with the string resource, and the same host then accepts the plain number.
        user.setText("asha@mail");
        host.findViewById(R.id.btn_signin).performClick();
        assertEquals(host.getString(R.string.err_invalid_email), ShadowToast.getTextOfLatestToast());

        user.setText("9000110301");
        host.findViewById(R.id.btn_signin).performClick();
        assertSignedInAndSentToTheCityList(host, "9000110301");
    }

    @Test
    public void theTypedPasswordCanBeShownAndHiddenAgain() throws Exception {
        UserOptionsActivity host = openSignIn();
        EditText password = host.findViewById(R.id.ed_pwd);
        password.setText(Riders.PASSWORD);

        // Only one of the two eye buttons is expected visible at a time, and each click flips the
        // field's transformation method and swaps which button shows.
        View show = host.findViewById(R.id.btn_visible), hide = host.findViewById(R.id.btn_invisible);
        assertEquals(View.VISIBLE, show.getVisibility());
        show.performClick();
        // HideReturnsTransformationMethod shows the typed text, and PasswordTransformationMethod
        // masks it again.
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(View.VISIBLE, hide.getVisibility());
        hide.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(View.VISIBLE, show.getVisibility());
    }

    @Test
    public void signInWithGoogle() throws Exception {
        Riders.register("9000110302", null);
        UserOptionsActivity host = openSignIn();
        host.findViewById(R.id.lnr_gplus).performClick();
        // The started Google sign-in intent is kept so the result can be delivered back against
        // that same request.
        Intent google = shadowOf(host).getNextStartedActivity();

        // what Google Sign-In hands back for the account with the registered e-mail
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-110302", "google-id-token", Riders.email("9000110302"),
                "Asha", "Asha", null, Uri.parse("https://photos.example/asha.png"), 4102444800L, "g-110302", new HashSet<>());
        // The account and a success Status go under the extra keys that Google Sign-In reads its
        // result from; a failure status would be seen as a failed sign-in.
        Intent answer = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        // receiveResult hands the answer to the activity's onActivityResult as if the started
        // activity had finished with RESULT_OK.
        shadowOf(host).receiveResult(google, Activity.RESULT_OK, answer);
        assertSignedInAndSentToTheCityList(host, "9000110302");
    }

    /**
     * Android's HttpURLConnection sends a GET in the chunked streaming mode the Facebook SDK sets for
     * every request; the JVM's refuses it, so here the SDK's connections are made without it.
     */
    @Implements(GraphRequest.class)
    public static class ShadowGraphRequest {
        @Implementation
        protected static HttpURLConnection createConnection(URL url) throws IOException {
            return (HttpURLConnection) url.openConnection();
        }
    }

    @Test
    @Config(shadows = ShadowGraphRequest.class)
    public void signInWithFacebook() throws Exception {
        // Registered first so the e-mail that Graph reports for the Facebook token belongs to a
        // known rider.
        Riders.register("9000110303", null);
        // the rider's Facebook account, which Graph gives for the token Facebook's sign-in hands back
        Backend.facebookAccount("fb-token-110303", "fb-110303", "Asha", "Rao", Riders.email("9000110303"));
        UserOptionsActivity host = openSignIn();
        host.findViewById(R.id.lnr_fb).performClick();
        Intent facebook = shadowOf(host).getNextStartedActivity();
        // Facebook's login starts FacebookActivity, and that intent carries the LoginClient
        // request that the result has to answer.
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());

        // what FacebookActivity hands back once the rider has allowed the app
        Parcelable request = facebook.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token string and user id match those given to Backend.facebookAccount, so the Graph
        // lookup the app makes for this token returns that account.
        AccessToken token = new AccessToken("fb-token-110303", FacebookSdk.getApplicationId(), "fb-110303",
                Arrays.asList("email", "public_profile"), null, null, AccessTokenSource.WEB_VIEW, null, null, null);
        // LoginClient.Result.createTokenResult is not public, so it is reached by reflection and
        // made accessible; the class and method names must match the Facebook SDK on the
        // classpath.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        Intent answer = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token));
        // The result is returned under the LoginFragment result key, which the SDK's callback
        // turns into the token it hands the app.
        shadowOf(host).receiveResult(facebook, Activity.RESULT_OK, answer);
        // doLogin finds the account only by the Facebook id that Graph gave (no password is sent)
        assertSignedInAndSentToTheCityList(host, "9000110303");
    }
}
