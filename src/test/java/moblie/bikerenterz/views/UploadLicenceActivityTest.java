/*
 * Walks from the main screen's more tab to the profile, then checks the ID card and licence
 * screens and a full licence upload. A drawn photo is written to the URI the screen asked the
 * camera for, and the upload service is run by hand. The test then waits until Backend holds the
 * file at its S3 URL and the saved licence URL matches it. NATIVE graphics mode lets Bitmap,
 * Canvas and JPEG compression produce real pixels.
 */
package moblie.bikerenterz.views;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import moblie.bikerenterz.R;
import moblie.bikerenterz.Riders;
import moblie.bikerenterz.Screens;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.utils.LicenceImageUploadService;
import standin.backend.Backend;

/**
 * The profile screen opens the licence and the ID card screens, each showing its own upload
 * button; a licence photo from the camera is uploaded to S3, put on the profile, and shown again
 * when the screen is opened later.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadLicenceActivityTest {

    /**
     * The Robolectric application, used for permissions, the package manager, the content
     * resolver, started services and app storage.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.reset();
        // Granted up front so the screen's checks for camera and storage permission pass without a
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the device's camera app
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        // Gives ACTION_IMAGE_CAPTURE a resolvable activity, so a camera app is found for the
        // capture intent.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** Taps the row and opens the screen it starts, which is of the given type. */
    private static <T extends Activity> T open(Activity from, int row, Class<T> type) {
        from.findViewById(row).performClick();
        Intent next = Screens.nextScreen(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void aLicencePhotoIsUploadedAndShownAgain() throws Exception {
        String userId = Riders.signIn("9000036001").getData().getUserId();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.action_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityUserProfile profile = open(main, R.id.relative_edit_profile, ActivityUserProfile.class);

        UploadIdCardActivity idCard = open(profile, R.id.txt_upload_id_card, UploadIdCardActivity.class);
        assertEquals(View.VISIBLE, idCard.btnUploadLicense.getVisibility());
        // The ID card screen shows btnUploadLicense while the view with id btn_upload_licence
        // stays gone. The licence screen below is checked with btn_upload_license gone instead.
        assertEquals(View.GONE, idCard.findViewById(R.id.btn_upload_licence).getVisibility());
        UploadLicenceActivity screen = open(profile, R.id.txt_upload_licence, UploadLicenceActivity.class);
        assertEquals(View.VISIBLE, screen.btnUploadLicense.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_upload_license).getVisibility());

        screen.btnUploadLicense.performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks the first row of the dialog's list. The capture intent it starts is then read
        // back as the next activity started for result.
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        ShadowActivity.IntentForResult taken = shadowOf(screen).getNextStartedActivityForResult();
        Uri output = taken.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Acts as the camera: writes a JPEG to the output URI the screen put in the capture
        // intent, before the result comes back, so the screen finds a photo there.
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            photo().compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(taken.intent, Activity.RESULT_OK, null);
        assertEquals("Your License uploaded successfully", ShadowToast.getTextOfLatestToast());

        ComponentName service = new ComponentName(app, LicenceImageUploadService.class);
        // Finds the upload service's intent among the services the app started and runs one start
        // command on it. Robolectric records startService calls but does not run the service
        // itself.
        Intent upload = shadowOf(app).getAllStartedServices().stream().filter(i -> service.equals(i.getComponent())).findFirst().get();
        Robolectric.buildService(LicenceImageUploadService.class, upload).create().startCommand(0, 1);
        String url = "https://s3.ap-southeast-1.amazonaws.com/examplerentalusers/production/" + userId + "/LicenseDocument.png";
        // Both conditions must hold, since the object reaching storage does not by itself mean the
        // URL was saved as the licence image.
        Screens.waitUntil(() -> Backend.s3Object(url) != null
                && url.equals(ManageSharedPreferences.getInstance().retrieveString(app, ManageSharedPreferences.licenseImageUrl)));

        // opened again, it fetches the licence on file and shows it
        UploadLicenceActivity again = open(profile, R.id.txt_upload_licence, UploadLicenceActivity.class);
        // The file the reopened screen writes the fetched licence to; its bytes must equal the
        // stored object.
        File shown = new File(app.getDir("imageDir", Context.MODE_PRIVATE), "TempImage.png");
        Screens.waitUntil(() -> again.ivLicense.getDrawable() != null);
        assertEquals("Change", again.btnUploadLicense.getText().toString());
        assertArrayEquals(Backend.s3Object(url), Files.readAllBytes(shown.toPath()));
    }

    /** What the camera sees: a licence card on a dark table. */
    private static Bitmap photo() {
        // A 640x480 dark grey frame with a white rectangle from (120,140) to (520,390); the clip
        // limits the second fill to that rectangle.
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.DKGRAY);
        canvas.clipRect(120, 140, 520, 390);
        canvas.drawColor(Color.WHITE);
        return photo;
    }
}
