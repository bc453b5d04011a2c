/*
 * Runs the KYC flow from end to end. The screen opens the KYC camera for the ID and for the
 * selfie, each camera run is driven until it finishes, and its result is fed back into the screen.
 * Submitting starts IdSelfieImagesUploadService, which the test runs by hand, and the screen's
 * static local and remote paths let it compare the files on disk with the bytes the backend
 * stored. After the backend approves the documents, a newly built screen must show the approved
 * state. Native graphics mode makes bitmaps in the test hold real pixels.
 */
package moblie.bikerenterz.smart_commute;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import moblie.bikerenterz.R;
import moblie.bikerenterz.Riders;
import moblie.bikerenterz.Screens;
import moblie.bikerenterz.smart_commute.KYCML.ActivityKycCameraML;
import moblie.bikerenterz.utils.IdSelfieImagesUploadService;
import standin.backend.Backend;

/**
 * The KYC screen takes an ID photo and a selfie through the KYC camera, uploads both to S3
 * and puts them on the profile, where they wait for review until a reviewer approves them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LicenseVerificationScreenTest {

    /**
     * The Robolectric application, used to grant permissions and to read the services started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.reset();
        // Camera and storage permissions are granted up front so no screen stops at a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void idPhotoAndSelfieAreUploadedAndVerifiedOnceApproved() throws Exception {
        Riders.signIn("9000035001");
        // as the profile screen's "Complete KYC" opens it
        Intent intent = new Intent(app, LicenseVerificationScreen.class).putExtra("isCycleSelected", true);
        // Built with setup(), so create, start and resume have run.
        LicenseVerificationScreen kyc = Robolectric.buildActivity(LicenseVerificationScreen.class, intent).setup().get();
        // The proceed button is not visible right away, so the test waits for it before capturing.
        Screens.waitUntil(() -> kyc.rl_proceed_btn.getVisibility() == View.VISIBLE);

        // The ID is captured before the selfie; once both are in, the button reads Submit To
        // Verify.
        capture(kyc, R.id.linear_camera_front);
        capture(kyc, R.id.linear_camera_selfie);
        assertEquals("Submit To Verify", kyc.txt_proceed_btn.getText().toString());
        kyc.txt_proceed_btn.performClick();

        // the upload service the screen starts
        ComponentName service = new ComponentName(app, IdSelfieImagesUploadService.class);
        // Robolectric only records started services, so the upload service's intent is picked out
        // by component and run by hand.
        Intent upload = shadowOf(app).getAllStartedServices().stream().filter(i -> service.equals(i.getComponent())).findFirst().get();
        // startCommand(0, 1) passes no flags and start id 1, as a first start would.
        Robolectric.buildService(IdSelfieImagesUploadService.class, upload).create().startCommand(0, 1);
        // The button turns to Check Status once the upload has finished and the profile is
        // updated.
        Screens.waitUntil(() -> "Check Status".contentEquals(kyc.txt_proceed_btn.getText()));
        assertEquals("Pending Verification...", kyc.txt_status_id_proof1.getText().toString());

        // A tap on Check Status asks for the status again, and the button moves on to Skip.
        kyc.txt_proceed_btn.performClick();
        Screens.waitUntil(() -> "Skip".contentEquals(kyc.txt_proceed_btn.getText()));
        assertEquals("Pending Verification...", kyc.txt_status_selfie.getText().toString());
        // the profile carries the URLs the pictures are read back from
        assertTrue(LicenseVerificationScreen.idProofRemoteUrl.endsWith("/IdentityCard.png"));
        // The bytes the backend stored must equal the local files, so the upload must send the
        // captured images unchanged.
        assertArrayEquals(Files.readAllBytes(new File(LicenseVerificationScreen.idProofLocalPath).toPath()),
                Backend.s3Object(LicenseVerificationScreen.idProofRemoteUrl));
        assertArrayEquals(Files.readAllBytes(new File(LicenseVerificationScreen.selfieLocalPath).toPath()),
                Backend.s3Object(LicenseVerificationScreen.selfieRemoteUrl));

        // approved by a reviewer, the screen opened again shows it
        Backend.approveDocuments("9000035001");
        // A new instance is built so the approved state comes from a fresh load, not from the
        // first screen's fields.
        LicenseVerificationScreen again = Robolectric.buildActivity(LicenseVerificationScreen.class, intent).setup().get();
        Screens.waitUntil(() -> "Approved".contentEquals(again.txt_license_status.getText()));
        assertEquals("Verification Successful", again.txt_status_selfie.getText().toString());
    }

    /** Taps the option and lets the KYC camera find the card or face, capture it and hand the picture back. */
    private static void capture(LicenseVerificationScreen kyc, int option) {
        // The option starts the camera for a result.
        kyc.findViewById(option).performClick();
        // The recorded request keeps the intent that later delivers the result back.
        ShadowActivity.IntentForResult opened = shadowOf(kyc).getNextStartedActivityForResult();
        // The option must open the KYC camera, not some other screen.
        assertEquals(ActivityKycCameraML.class.getName(), opened.intent.getComponent().getClassName());
        ActivityKycCameraML camera = Robolectric.buildActivity(ActivityKycCameraML.class, opened.intent).setup().get();
        // The shutter is hidden at first.
        View shutter = camera.findViewById(R.id.btn_capture);
        // Waiting for it lets detection finish before the tap.
        Screens.waitUntil(() -> shutter.getVisibility() == View.VISIBLE);
        shutter.performClick();
        // The camera finishes after capturing and has set its result by then.
        Screens.waitUntil(camera::isFinishing);
        // receiveResult passes the camera's result code and intent to the KYC screen's
        // onActivityResult, matched to the original request by its intent.
        shadowOf(kyc).receiveResult(opened.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }
}
