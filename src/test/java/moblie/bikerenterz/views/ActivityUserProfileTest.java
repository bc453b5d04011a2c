/*
 * Takes a signed-in rider from the More tab into the profile screen and back, checking the name
 * shown before and after an edit. The rider is signed in before MainActivity is built, because the
 * More tab reads the signed-in account. The profile screen is built by hand from the intent the
 * home screen fired. The More fragment reference is kept, so the same view can be read again after
 * the home activity is paused and resumed.
 */
package moblie.bikerenterz.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import moblie.bikerenterz.R;
import moblie.bikerenterz.Riders;
import moblie.bikerenterz.Screens;
import moblie.bikerenterz.fragments.Fragment_More;
import standin.backend.Backend;

/**
 * More shows the signed-in user; the profile screen loads the profile from the stand-in,
 * saves the edits and More shows them on return.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityUserProfileTest {

    @Before
    public void setUp() {
        // Clears what earlier tests left on the backend; each test then signs in its own rider.
        Backend.reset();
    }

    @Test
    public void editedNameIsSavedAndShownOnMore() throws Exception {
        // This has to come before MainActivity is built, since the More tab shows this account's
        // name.
        Riders.signIn("9000037001");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.action_more).performClick();
        // Runs the queued main-looper work, so the More fragment is attached and has filled its
        // views before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Kept as a reference so the same TextView can be read again after the pause and resume at
        // the end.
        Fragment_More more = (Fragment_More) home.get().moreFragment;
        assertEquals("Asha", more.txt_user_name.getText().toString());

        more.relative_edit_profile.performClick();
        // Robolectric does not start the next activity on its own, so the profile screen is built
        // from the intent the home screen fired.
        ActivityUserProfile profile = Robolectric.buildActivity(ActivityUserProfile.class, Screens.nextScreen(home.get())).setup().get();
        // The profile loads asynchronously; a filled mobile field marks the load as done, after
        // which the other fields are read.
        Screens.waitUntil(() -> "9000037001".contentEquals(profile.mEdMobile.getText()));
        assertEquals("Rao", profile.mEdLname.getText().toString());
        assertEquals("9000037001@mail.example", profile.mEdEmail.getText().toString());

        profile.mEdFname.setText("Meera");
        profile.findViewById(R.id.txt_update_profile).performClick();
        // The screen finishing signals that the save completed, so the toast is checked only after
        // that.
        Screens.waitUntil(profile::isFinishing);
        assertEquals("Profile Updated", ShadowToast.getTextOfLatestToast());

        // The name is read again only after the home activity pauses and resumes, so the updated
        // value is expected to come from that resume.
        home.pause().resume();
        assertEquals("Meera", more.txt_user_name.getText().toString());
    }
}
