package moblie.bikerenterz.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import io.branch.referral.Branch;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import moblie.bikerenterz.R;
import moblie.bikerenterz.Riders;
import moblie.bikerenterz.Screens;
import moblie.bikerenterz.fragments.Fragment_More;
import standin.backend.Backend;

/**
 * Signed out, sharing sends the user to sign in; signed in, the Branch share sheet hands the
 * chosen app the message and a Branch link. The refer screen names the rider to Branch, whose
 * credits the profile then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferFriendActvityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        // the Branch SDK lives as long as the process, with requests of earlier tests in its queue:
        // start it afresh, as the app's start does
        Method shutDown = Branch.class.getDeclaredMethod("shutDown");
        shutDown.setAccessible(true);
        shutDown.invoke(null);
        Branch.getAutoInstance(app);
        // granted when the app is installed; Branch checks it before making a link
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        // a messaging app on the device that takes shared text
        ComponentName messenger = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(messenger);
        IntentFilter text = new IntentFilter(Intent.ACTION_SEND);
        text.addCategory(Intent.CATEGORY_DEFAULT);
        text.addDataType("text/plain");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(messenger, text);
    }

    @Test
    public void signedOutSignsInThenSharesABranchLink() throws Exception {
        ActivityController<ReferFriendActvity> controller = Robolectric.buildActivity(ReferFriendActvity.class).setup();
        ReferFriendActvity refer = controller.get();
        refer.findViewById(R.id.btnShare_branch).performClick();
        assertEquals(UserOptionsActivity.class.getName(), Screens.nextScreen(refer).getComponent().getClassName());

        // signed in there, the user comes back and shares again
        Riders.signIn("9000038001");
        controller.pause().resume();
        refer.findViewById(R.id.btnShare_branch).performClick();
        ListView apps = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (int i = 0; i < apps.getCount(); i++) {
            View item = apps.getAdapter().getView(i, null, apps);
            if (item.getTag() instanceof ResolveInfo && ((ResolveInfo) item.getTag()).activityInfo != null
                    && "com.whatsapp".equals(((ResolveInfo) item.getTag()).activityInfo.packageName)) {
                apps.performItemClick(item, i, i);
            }
        }
        Intent share = Screens.nextScreen(refer);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(refer.getString(R.string.reffer_earn_message) + "\nhttps://standin.app.link/"));
    }

    @Test
    public void theReferralCreditsShowOnTheProfile() throws Exception {
        String friend = Riders.register("9000038002", null).getData().getUserId();
        Riders.signIn("9000038003", friend);

        // shown on More and on the profile before Refer & Earn was ever opened
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.action_more).performClick();
        Fragment_More more = (Fragment_More) home.moreFragment;
        Screens.waitUntil(() -> "ONN Credits : \u20b9 100".contentEquals(more.txt_onn_credit.getText()));
        ActivityUserProfile profile = Robolectric.buildActivity(ActivityUserProfile.class).setup().get();
        Screens.waitUntil(() -> "Velto Credits : \u20b9 100".contentEquals(profile.txt_onn_credit.getText()));
    }

    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
