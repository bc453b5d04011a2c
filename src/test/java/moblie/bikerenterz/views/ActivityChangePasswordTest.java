/*
 * Signs a rider in and opens the change-password screen through the intent the profile screen's
 * row launches. The test fills the old, new and confirm fields, submits, and waits for the success
 * dialog whose message comes from a string resource.
 */
package moblie.bikerenterz.views;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import moblie.bikerenterz.R;
import moblie.bikerenterz.Riders;
import moblie.bikerenterz.Screens;

/**
 * A signed-in rider changes the password from the profile screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityChangePasswordTest {

    @Test
    public void signedInRiderChangesThePassword() throws Exception {
        // The success asserted below depends on secret123 being this rider's password after
        // sign-in.
        Riders.signIn("9000110801");
        ActivityUserProfile profile = Robolectric.buildActivity(ActivityUserProfile.class).setup().get();
        profile.findViewById(R.id.relative_change_password).performClick();
        // The launched intent is checked for its target before the screen is built from it.
        Intent next = Screens.nextScreen(profile);
        assertEquals(ActivityChangePassword.class.getName(), next.getComponent().getClassName());

        ActivityChangePassword screen = Robolectric.buildActivity(ActivityChangePassword.class, next).setup().get();
        ((EditText) screen.findViewById(R.id.edt_old_password)).setText("secret123");
        ((EditText) screen.findViewById(R.id.edt_new_password)).setText("newpass123");
        ((EditText) screen.findViewById(R.id.edt_confirm_password)).setText("newpass123");
        screen.findViewById(R.id.btn_change_password).performClick();

        // The reply comes back asynchronously; checking both the type and isShowing means only a
        // shown AlertDialog ends the wait.
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // Comparing with the string resource rather than literal text keeps the check in line with
        // the app's own wording.
        assertEquals(screen.getString(R.string.your_password_changed_sucessfully), message.getText().toString());
    }
}
