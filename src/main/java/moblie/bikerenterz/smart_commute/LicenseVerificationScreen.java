/*
 * Runs the screen where a rider photographs or picks an ID-card image and a selfie, uploads both,
 * and then follows the verification result. Capture results come back through onActivityResult and
 * are compressed by compressAndProcess or compressCapturedImage. processImageUri then resolves a
 * file path, and onImagePathReady records it under currentImageType, which must be set before any
 * capture starts. Submitting writes the two local paths and object keys to preferences and starts
 * IdSelfieImagesUploadService; progress comes back through onImageUpload, which calls
 * loadUserDataAndUpdate and then updateProfile. After that a 15-second timer fetches the profile,
 * and onUserProfileSuccess redraws the status labels; the proceed button's text decides what the
 * next tap does.
 */
package moblie.bikerenterz.smart_commute;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.ImageViewCompat;
import androidx.loader.content.CursorLoader;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.GetUserProfileResponse;
import moblie.bikerenterz.model.SignInResponse;
import moblie.bikerenterz.model.SignInResponseData;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.services.GetUserProfileService;
import moblie.bikerenterz.services.UpdateProfileService;
import moblie.bikerenterz.smart_commute.KYCML.ActivityKycCameraML;
import moblie.bikerenterz.smart_commute.smartListener.SmartCallbackMethods;
import moblie.bikerenterz.utils.AmazonUploadS3;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.utils.IdSelfieImagesUploadService;

/**
 * Acts as the click handler for every wired view and as the callback target for the profile
 * update, the profile fetch and the upload singleton. All these callbacks share the static key and
 * path fields and the two upload lists.
 */
public class LicenseVerificationScreen extends BaseActivity implements View.OnClickListener, UpdateProfileService.OnUpdateProfileListener,
        GetUserProfileService.OnGetUserProfileListener, SmartCallbackMethods.ImageUploadListener {

    /**
     * The three option rows hold the capture and pick buttons. They are hidden while verification
     * is pending or approved, and shown again when a new submission is needed.
     */
    @BindView(R.id.linear_image_options_proof1)
    public LinearLayout linear_image_options_proof1;
    @BindView(R.id.linear_image_options_selfie)
    public LinearLayout linear_image_options_selfie;
    @BindView(R.id.linear_image_options_proof2)
    public LinearLayout linear_image_options_proof2;
    @BindView(R.id.linear_id_proof_front1)
    public LinearLayout linear_id_proof_front1;
    @BindView(R.id.linear_id_proof_front2)
    public LinearLayout linear_id_proof_front2;
    @BindView(R.id.linear_selfie)
    public LinearLayout linear_selfie;
    /**
     * The mock images are placeholders; each is hidden when a real preview is shown in its holder
     * and shown again when the previews are cleared.
     */
    @BindView(R.id.img_id_proof1_mock)
    public ImageView img_id_proof1_mock;
    @BindView(R.id.img_id_proof2_mock)
    public ImageView img_id_proof2_mock;
    @BindView(R.id.img_selfie_mock)
    public ImageView img_selfie_mock;

    /**
     * Both bars are shown together by startImageUpload and hidden together by onImageUpload on the
     * final completion or on a failure.
     */
    @BindView(R.id.progress_holder_one)
    public ProgressBar progress_holder_one;
    @BindView(R.id.progress_holder_two)
    public ProgressBar progress_holder_two;

    @BindView(R.id.rl_img_selfie)
    public RelativeLayout rl_img_selfie;
    @BindView(R.id.rl_img_holder_one)
    public RelativeLayout rl_img_holder_one;

    /**
     * The warning text carries server messages (1023 responses, auto-verification text), and the
     * reject reason shows the decline reason; onUserProfileSuccess hides both at the start of each
     * response.
     */
    @BindView(R.id.txt_warning_message)
    public TextView txt_warning_message;
    @BindView(R.id.txt_reject_reason)
    public TextView txt_reject_reason;
    /**
     * The status labels are orange with the pending text, red with the unsuccessful text, or green
     * with the successful text, set by the update and profile callbacks.
     */
    @BindView(R.id.txt_status_id_proof1)
    public TextView txt_status_id_proof1;
    @BindView(R.id.txt_status_id_proof2)
    public TextView txt_status_id_proof2;
    @BindView(R.id.txt_status_selfie)
    public TextView txt_status_selfie;

    /**
     * img_holder_one and img_selfie show either the local compressed image from onImagePathReady
     * or the remote image loaded by loadImagesWithGlide.
     */
    @BindView(R.id.img_selfie)
    public ImageView img_selfie;
    @BindView(R.id.img_holder_one)
    public ImageView img_holder_one;
    @BindView(R.id.img_holder)
    public ImageView img_holder;

    /**
     * The temp file the camera app writes into. launchCamera also saves its path under
     * "last_taken_image_a2b", and handleCapturedImage reads the path back from there rather than
     * from this field.
     */
    public File cameraFile = null;

    /**
     * The remote values are object keys of the form userId + "/IdentityCard.png" or
     * "/SelfImage.png", or the server URLs copied in by onUserProfileSuccess. The local paths are
     * filled by onImagePathReady. They are static, so they outlive one instance; onCreate resets
     * only the two local paths, to null.
     */
    public static String idProofRemoteUrl = "", selfieRemoteUrl = "", idProofLocalPath = "", selfieLocalPath = "";

    /**
     * Holds the decoded and scaled camera image inside compressCapturedImage only.
     */
    public Bitmap selectedBitmap;
    public Uri imageUri;
    /**
     * Set by compressAndProcess and by the pre-Q gallery branch; onImagePathReady previews this
     * URI, so it must be set before that call.
     */
    public Uri compressedImageUri = null;
    public SignInResponseData userProfileData = null;
    public Intent launchIntent = null;
    public UpdateProfileService updateProfileService = null;
    public GetUserProfileService getUserProfileService = null;
    /**
     * Parallel lists in which index 0 is the ID card and index 1 is the selfie once
     * startImageUpload rebuilds them. Before that, onImagePathReady appends one key per accepted
     * image, so the onClick check of size >= 2 counts images taken, not distinct types.
     */
    public ArrayList<String> uploadObjects = new ArrayList<>(), uploadPaths = new ArrayList<>();


    /**
     * currentImageType holds one of these two tags. onImagePathReady compares it with
     * equalsIgnoreCase and startImageCapture compares it with ==.
     */
    public String ID_PROOF_TYPE = "IDCARD_PHOTO", SELFIE_TYPE = "SELF_PHOTO";
    /**
     * The proceed button's visible text works as the screen's state: onClick compares the trimmed
     * text, ignoring case, with these labels, so editing a label changes which branch a tap takes.
     */
    public String currentImageType, uploadTitle, submitButtonLabel = "Submit To Verify", checkStatusLabel = "Check Status", reverifyLabel = "Re-verify", skipLabel = "Skip";
    public String unsuccessfulText = "Verification Unsuccessful", successfulText = "Verification Successful", pendingText = "Pending Verification...";
    /**
     * A java.util.Timer cannot be rescheduled after cancel, so every place that starts polling
     * creates a fresh Timer first.
     */
    public Timer statusPollTimer;
    public SignInResponseData userData;
    /**
     * isCycleSelected only picks uploadTitle; isIdProofLoaded is set when loadImagesWithGlide
     * starts the remote loads.
     */
    public boolean isCycleSelected, isIdProofLoaded;


    @BindView(R.id.linear_camera_back)
    public LinearLayout linear_camera_back;
    @BindView(R.id.linear_camera_selfie)
    public LinearLayout linear_camera_selfie;
    @BindView(R.id.linear_camera_front)
    public LinearLayout linear_camera_front;
    @BindView(R.id.img_back)
    public ImageView img_back;
    @BindView(R.id.img_menu)
    public ImageView img_menu;
    @BindView(R.id.linear_upload_front)
    public LinearLayout linear_upload_front;
    @BindView(R.id.linear_upload_back)
    public LinearLayout linear_upload_back;
    @BindView(R.id.linear_licence_message)
    public LinearLayout linear_licence_message;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolbar_title;
    @BindView(R.id.rl_proceed_btn)
    public RelativeLayout rl_proceed_btn;
    @BindView(R.id.txt_proceed_btn)
    public Button txt_proceed_btn;
    @BindView(R.id.txt_license_status)
    public TextView txt_license_status;
    @BindView(R.id.txt_msg_first_line)
    public TextView txt_msg_first_line;
    @BindView(R.id.toolbar_txt_help)
    public TextView toolbar_txt_help;
    @BindView(R.id.img_approved_tick)
    public ImageView img_approved_tick;


    /**
     * Holds the index from getFrontCameraIndex, which is -1 when no front camera exists; the back
     * camera request always sends 0 directly.
     */
    public int cameraFacing = 0;
    /**
     * Both are written by createImageFile; compressCapturedImage decodes and overwrites the file
     * at tempFilePath.
     */
    public String tempFileNamePrefix, tempFilePath;

    /**
     * CAMERA_PERMISSION_CODE and IMAGE_PICK_CODE are activity request codes for the camera app and
     * the gallery, and SELFIE_PERMISSION_CODE is the request code for ActivityKycCameraML.
     * Permission requests use the literals 111, 200, 109 and 110 instead, matched in
     * onRequestPermissionsResult.
     */
    private static final int CAMERA_PERMISSION_CODE = 1011, IMAGE_PICK_CODE = 1022, SELFIE_PERMISSION_CODE = 1;
    public Context context;
    /**
     * The three permissions are checked as one set through AppUtils.hasPermissions, so a single
     * missing storage permission blocks the camera paths too.
     */
    public String[] requiredPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Fetched in onCreate from AmazonUploadS3.
     */
    public TransferUtility transferUtility;

    /**
     * Fits the bitmap inside a maxSize square while keeping its aspect ratio, using the smaller of
     * the two ratios. For 2000x1000 and 500, scale = min(0.25, 0.5) = 0.25, giving 500x250.
     * Smaller images are enlarged: 250x100 gives min(2, 5) = 2, so 500x200.
     */
    public static Bitmap scaleBitmap(Bitmap bm, float maxSize, boolean filter) {
        float scale = Math.min(maxSize / bm.getWidth(), maxSize / bm.getHeight());
        int width = Math.round(scale * bm.getWidth());
        int height = Math.round(scale * bm.getHeight());
        return Bitmap.createScaledBitmap(bm, width, height, filter);
    }

    /**
     * Goes on only when a path is resolved and the network is up; without a network it shows a
     * toast and records nothing. File URIs from the compressors resolve through the "file" branch
     * of getFilePathFromUri. A URISyntaxException is caught and nothing further happens.
     */
    public void processImageUri(Uri imageUri) {
        try {
            String filePath = getFilePathFromUri(imageUri);
            if (AppUtils.isNetworkAvailable(LicenseVerificationScreen.this)) {
                onImagePathReady(filePath);
            } else {
                AppUtils.showToast(LicenseVerificationScreen.this, getString(R.string.error_network));
            }

        } catch (URISyntaxException e) {

        }
    }

    /**
     * A null path returns at once, leaving the screen unchanged. Otherwise the path is saved under
     * "FILE_PATH_ID" and filed by currentImageType. The remote key appended here is whatever the
     * static field holds at that moment: empty on a fresh start, or a server URL after a profile
     * fetch. Any other type skips both branches and only switches the button to Submit.
     */
    public final void onImagePathReady(String filePath) {
        if (null == filePath)
            return;
        // The key is overwritten on each accepted image, so it holds only the latest path.
        ManageSharedPreferences.getInstance().saveText(LicenseVerificationScreen.this, filePath, "FILE_PATH_ID");

        if (ID_PROOF_TYPE.equalsIgnoreCase(currentImageType)) {
            // The ID branch appends the key and stores the local path, then swaps the placeholder
            // for the preview. It writes the key into the cached userInfo JSON so later reads of
            // userInfo see it.
            uploadObjects.add(idProofRemoteUrl);
            idProofLocalPath = filePath;
            ManageSharedPreferences.getInstance().saveText(LicenseVerificationScreen.this, idProofRemoteUrl, "ID_OBJECT");
            img_id_proof1_mock.setVisibility(View.GONE);
            rl_img_holder_one.setVisibility(View.VISIBLE);
            img_holder_one.setVisibility(View.VISIBLE);

            // Previews compressedImageUri rather than filePath, so the image shown is the one
            // compression last produced.
            img_holder_one.setImageURI(compressedImageUri);

            userData.setIdProofUrl(idProofRemoteUrl);
            ManageSharedPreferences.getInstance().saveText(getApplicationContext(), AppUtils.toJson(userData), ManageSharedPreferences.userInfo);
        } else if (SELFIE_TYPE.equalsIgnoreCase(currentImageType)) {
            // The selfie branch mirrors the ID branch but sets the profile image URL on userData
            // and fills the selfie preview.
            uploadObjects.add(selfieRemoteUrl);
            selfieLocalPath = filePath;
            ManageSharedPreferences.getInstance().saveText(LicenseVerificationScreen.this, selfieRemoteUrl, "ID_OBJECT");
            userData.setProfileImageUrl(selfieRemoteUrl);

            img_selfie_mock.setVisibility(View.GONE);
            rl_img_selfie.setVisibility(View.VISIBLE);
            img_selfie.setVisibility(View.VISIBLE);

            img_selfie.setImageURI(compressedImageUri);

            ManageSharedPreferences.getInstance().saveText(getApplicationContext(), AppUtils.toJson(userData), ManageSharedPreferences.userInfo);
        }

        // Either image type leaves the button reading Submit, which routes the next tap to the
        // upload check in onClick.
        rl_proceed_btn.setVisibility(View.VISIBLE);
        txt_proceed_btn.setText(submitButtonLabel);
    }


    /**
     * Cancels any running status poll first, so a timed profile fetch does not run alongside the
     * update. A new UpdateProfileService is built for each call, and the vehicle type sent is
     * fixed as "EBIKE". The outcome arrives in onUpdateProfileSuccess or onUpdateProfileFailure;
     * with no network, only a toast is shown.
     */
    public void updateProfile(String firstName, String lastName, String email,
                              String profileImageUrl, String drivingLicenseUrl, String profileVerificationFlag,
                              String userAddress, String idProofUrl, String drivingLicenseUrl2, String idProofUrl2) {

        if (AppUtils.isNetworkAvailable(LicenseVerificationScreen.this)) {
            try {
                // Cancelling a Timer that is already cancelled has no effect; the try only guards
                // against failures.
                if (null != statusPollTimer) {
                    statusPollTimer.cancel();
                }
            } catch (Exception e) {

            }

            AppUtils.showProgressDialog(progressDialog, getString(R.string.map_fragment_state_loading));
            updateProfileService = new UpdateProfileService(this, LicenseVerificationScreen.this);
            updateProfileService.updateProfile(firstName, lastName, email,
                    profileImageUrl, drivingLicenseUrl, profileVerificationFlag,
                    userAddress, idProofUrl, drivingLicenseUrl2, idProofUrl2, "EBIKE");
        } else {
            AppUtils.showToast(this, getString(R.string.error_network));
        }

    }

    /**
     * Builds a prefix from a yyyyMMdd_HHmmss timestamp. File.createTempFile adds a generated part
     * before ".png", so two captures in the same second still get distinct files. The file lives
     * in the app's cache directory, and its prefix and absolute path are kept in fields for
     * compressCapturedImage.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "PNG_" + timeStamp + "_";
        tempFileNamePrefix = imageFileName;
        File storageDir = getCacheDir();
        File image = File.createTempFile(imageFileName,  /* prefix */
                ".png",         /* suffix */
                storageDir      /* directory */
        );

        tempFilePath = image.getAbsolutePath();

        return image;
    }

    /**
     * The CAMERA_FACING extra is only a hint that camera apps may ignore. Nothing happens when no
     * app handles ACTION_IMAGE_CAPTURE. The result returns under CAMERA_PERMISSION_CODE and is
     * handled by handleCapturedImage.
     */
    public final void launchCamera(boolean isSelfie) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (isSelfie) {
            //open front camera
            cameraFacing = getFrontCameraIndex();
            intent.putExtra("android.intent.extras.CAMERA_FACING", cameraFacing);
        } else {
            //open back camera
            intent.putExtra("android.intent.extras.CAMERA_FACING", 0);
        }

        if (intent.resolveActivity(getPackageManager()) != null) {
            //start camera intent
            try {
                cameraFile = createImageFile();
                // Saving the path to preferences lets handleCapturedImage find the file after the
                // camera app returns.
                ManageSharedPreferences.getInstance().saveText(LicenseVerificationScreen.this, cameraFile.toString(), "last_taken_image_a2b");
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The intent is sent only when cameraFile is non-null.
            if (cameraFile != null) {
                try {
                    // FileProvider.getUriForFile throws when the authority does not name a
                    // provider configured for the cache directory; the catch absorbs that, and
                    // then the camera is not launched.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(LicenseVerificationScreen.this, "moblie.bikerenterz.fileprovider", cameraFile));
                    startActivityForResult(intent, CAMERA_PERMISSION_CODE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * Walks the cameras of the legacy Camera API and returns the first front-facing index, or -1.
     * With a back camera at 0 and a front camera at 1, the loop returns 1.
     */
    public final int getFrontCameraIndex() {
        int cameraId = -1;
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        return cameraId;
    }


    /**
     * Records the image type before any permission or activity round-trip, because the result
     * handlers read currentImageType later. The == test compares references and matches because
     * every caller passes the ID_PROOF_TYPE or SELFIE_TYPE field itself.
     */
    public void startImageCapture(String imageType,Boolean isSelfieCamera) {
        currentImageType = imageType;
        rl_proceed_btn.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (currentImageType == SELFIE_TYPE || currentImageType == ID_PROOF_TYPE) {
                if (!AppUtils.hasPermissions(this, requiredPermissions)) {
                    // Permission code 111 brings control back here through
                    // onRequestPermissionsResult once all three permissions are granted.
                    AppUtils.requestPermissions(this, requiredPermissions, 111);
                } else {
                    // Both known types use the in-app ML camera; the isSelfie extra tells it which
                    // mode to open. Its result returns under SELFIE_PERMISSION_CODE to
                    // onSelfieCaptured.
                    Intent intent = new Intent(this, ActivityKycCameraML.class);
                    if (currentImageType == SELFIE_TYPE) {
                        intent.putExtra("isSelfie", true);
                    } else {
                        intent.putExtra("isSelfie", false);
                    }
                    startActivityForResult(intent, SELFIE_PERMISSION_CODE);
                }
            } else {
                if (!AppUtils.hasPermissions(this, requiredPermissions)) {
                    AppUtils.requestPermissions(this, requiredPermissions, 200);
                } else {
                    checkCameraPermissionAndCapture(isSelfieCamera);
                }

            }
        }  else {
            // Below Android M there are no runtime permissions, so the system camera is launched
            // at once; isSelfieCamera only matters on this path and the non-ML branch.
            launchCamera(isSelfieCamera);
        }

    }


    /**
     * The profile is updated with the object keys, not full URLs. The other fields come from the
     * cached userInfo, and profileVerificationFlag is sent as null.
     */
    public void loadUserDataAndUpdate() {
        // The name, email, address and second-document fields come from the cached userInfo JSON,
        // not from the server.
        userProfileData = AppUtils.parseUserData(ManageSharedPreferences.getInstance().retrieveString(LicenseVerificationScreen.this, ManageSharedPreferences.userInfo));

        idProofRemoteUrl = "";
        selfieRemoteUrl = "";
        // The keys are rebuilt from userData's id, matching the keys that startImageUpload gave
        // the upload service.
        idProofRemoteUrl = userData.getUserId() + "/IdentityCard.png";
        selfieRemoteUrl = userData.getUserId() + "/SelfImage.png";

        // With no cached profile, no update is sent, but userData is still written back below.
        if (null != userProfileData) {
            // updateProfile shows the same dialog again, so one dismiss in the response handler
            // clears it.
            AppUtils.showProgressDialog(progressDialog, getString(R.string.map_fragment_state_loading));
            updateProfile(userProfileData.getFirstName(), userProfileData.getLastName(), userProfileData.getEmail(),
                    selfieRemoteUrl, userProfileData.getDrivingLicenseScanUrl(), null,
                    userProfileData.getAddress(), idProofRemoteUrl, userProfileData.getDrivingLicense2(), userProfileData.getIdProofUrl2());
        }
        ManageSharedPreferences.getInstance().saveText(getApplicationContext(), AppUtils.toJson(userData), ManageSharedPreferences.userInfo);

    }

    /**
     * Reads the path saved by launchCamera, not the cameraFile field. Any exception thrown here is
     * caught in onActivityResult, which then falls back to compressCapturedImage.
     */
    public final void handleCapturedImage() {
        String cameraFilePath = ManageSharedPreferences.getInstance().retrieveString(getApplicationContext(), "last_taken_image_a2b");
        File imgFile = new  File(cameraFilePath);
        compressAndProcess(imgFile);

    }

    /**
     * Fallback when handleCapturedImage fails. It decodes tempFilePath as ARGB_8888, scales it to
     * fit 500 pixels, overwrites the same file as PNG, and passes its file URI on. PNG is
     * lossless, so the quality value 100 has no effect. This path does not set compressedImageUri.
     */
    public final void compressCapturedImage() {
        try {
            File capturedFile = new File(tempFilePath);
            imageUri = Uri.fromFile(capturedFile);

            BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inPreferredConfig = Bitmap.Config.ARGB_8888;
            selectedBitmap = BitmapFactory.decodeFile(tempFilePath, options1);

            // Resize the image
            try {
                selectedBitmap = scaleBitmap(selectedBitmap, 500f, false);
            } catch (Exception e) {
                e.printStackTrace();
                processImageUri(imageUri);
            }
            // Save the resized image
            try {
                FileOutputStream out = new FileOutputStream(capturedFile);
                selectedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            processImageUri(imageUri);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the picked content read-only and decodes it. The preview always goes to the ID holder,
     * whatever currentImageType is. The descriptor is closed after the view is set.
     */
    public final void showGalleryImage(Uri selectedGalleryImg) {
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor = getApplicationContext().getContentResolver().openFileDescriptor(selectedGalleryImg, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());


        img_id_proof1_mock.setVisibility(View.GONE);
        rl_img_holder_one.setVisibility(View.VISIBLE);
        img_holder_one.setVisibility(View.VISIBLE);
        img_holder_one.setImageURI(selectedGalleryImg);

        try {
            parcelFileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Greys out and disables the button so the upload cannot start twice. The lists are cleared in
     * preferences and rebuilt with the ID card first and the selfie second. Only these two
     * preference keys carry data; the service intent has no extras. Results return through
     * onImageUpload, registered with SmartCallbackMethods in onCreate.
     */
    public void startImageUpload() {
        rl_proceed_btn.setAlpha(0.5f);
        txt_proceed_btn.setEnabled(false);
        ManageSharedPreferences.getInstance().saveStringList(getApplicationContext(), null, "VERIFICATION_IMAGES_PATH_ARRAY");
        ManageSharedPreferences.getInstance().saveStringList(getApplicationContext(), null, "VERIFICATION_IMAGES_OBJECT_ARRAY");
        idProofRemoteUrl = "";
        selfieRemoteUrl = "";
        idProofRemoteUrl = userData.getUserId() + "/IdentityCard.png";
        selfieRemoteUrl = userData.getUserId() + "/SelfImage.png";

        uploadObjects.clear();
        uploadPaths.clear();
        // The order must stay the same in both lists, because onImageUpload treats the last index
        // of the path list as the final transfer.
        uploadObjects.add(idProofRemoteUrl);
        uploadObjects.add(selfieRemoteUrl);

        uploadPaths.add(idProofLocalPath);
        uploadPaths.add(selfieLocalPath);

        ManageSharedPreferences.getInstance().saveStringList(getApplicationContext(), uploadPaths, "VERIFICATION_IMAGES_PATH_ARRAY");
        ManageSharedPreferences.getInstance().saveStringList(getApplicationContext(), uploadObjects, "VERIFICATION_IMAGES_OBJECT_ARRAY");
        progress_holder_one.setVisibility(View.VISIBLE);
        progress_holder_two.setVisibility(View.VISIBLE);
        startService(new Intent(getApplicationContext(), IdSelfieImagesUploadService.class));
    }

    /**
     * Load the profile and selfie images with Glide
     */
    public final void loadImagesWithGlide() {
        // With no network, a toast is shown and neither image is requested.
        if (AppUtils.isNetworkAvailable(LicenseVerificationScreen.this)) {
            // Only the ID URL is checked; the selfie load starts in the same block without its own
            // check. DiskCacheStrategy.ALL tells Glide to cache both the source data and the
            // transformed images on disk.
            if (idProofRemoteUrl != null && idProofRemoteUrl.trim().length() > 0) {
                isIdProofLoaded = true;
                img_id_proof1_mock.setVisibility(View.GONE);
                rl_img_holder_one.setVisibility(View.VISIBLE);
                img_holder_one.setVisibility(View.VISIBLE);
                Glide.with(context).load(idProofRemoteUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(img_holder_one);

                img_selfie_mock.setVisibility(View.GONE);
                rl_img_selfie.setVisibility(View.VISIBLE);
                img_selfie.setVisibility(View.VISIBLE);
                Glide.with(context).load(selfieRemoteUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(img_selfie);
            }
        } else {
            AppUtils.showToast(LicenseVerificationScreen.this, getString(R.string.error_network));
        }
    }

    /**
     * Permission code 109 brings control back to launchCamera(false) after a grant, so this route
     * always asks for the back camera.
     */
    public final void checkCameraPermissionAndCapture(boolean isSelfieCamera) {
        if (!AppUtils.hasPermissions(this, requiredPermissions)) {
            AppUtils.requestPermissions(this, requiredPermissions, 109);
        } else {
            launchCamera(isSelfieCamera);
        }
    }

    /**
     * Permission code 110 returns to launchGalleryPicker after a grant.
     */
    public final void checkStoragePermissionAndPick() {
        if (!AppUtils.hasPermissions(this, requiredPermissions)) {
            AppUtils.requestPermissions(this, requiredPermissions, 110);
        } else {
            launchGalleryPicker();
        }
    }

    /**
     * Wraps the pick intent in a chooser; the result returns under IMAGE_PICK_CODE.
     */
    public final void launchGalleryPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), IMAGE_PICK_CODE);
    }

    /**
     * Each case checks the permission state again through AppUtils or ContextCompat rather than
     * reading grantResults. While any of the three permissions is missing, cases 111, 109 and 110
     * show a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 111:
                if (!AppUtils.hasPermissions(this, requiredPermissions)) {
                    Toast.makeText(getApplicationContext(), "Please allow permission", Toast.LENGTH_SHORT).show();
                } else {
                    startImageCapture(currentImageType,false);
                }
                break;
            case 200:
                // Code 200 comes from the camera-only request in onClick.
                // checkCameraPermissionAndCapture may then ask again under code 109 if a storage
                // permission is still missing, and the toast shows only when CAMERA itself was
                // refused.
                checkCameraPermissionAndCapture(false);
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "Please allow permission", Toast.LENGTH_SHORT).show();
                }
                break;
            case 109:
                if (!AppUtils.hasPermissions(this, requiredPermissions)) {
                    Toast.makeText(getApplicationContext(), "Please allow permission", Toast.LENGTH_SHORT).show();
                } else {
                    launchCamera(false);
                }
                break;
            case 110:
                if (!AppUtils.hasPermissions(this, requiredPermissions)) {
                    Toast.makeText(getApplicationContext(), "Please allow permission", Toast.LENGTH_SHORT).show();
                } else {
                    launchGalleryPicker();
                }
                break;
        }
    }

    /**
     * onClick(View v) implementation
     *
     * @param v The view that was clicked
     */
    @Override
    public void onClick(View v) {

        // Only the views wired in init ever reach this switch.
        switch (v.getId()) {


            case R.id.img_back:
                finish();
                break;

            // The label decides the action: Submit and Re-verify upload, Skip closes the screen,
            // and Check Status refreshes the profile.
            case R.id.txt_proceed_btn:
                if (txt_proceed_btn.getText().toString().trim().equalsIgnoreCase(submitButtonLabel) || txt_proceed_btn.getText().toString().trim().equalsIgnoreCase(reverifyLabel)) {
                    // Uploading needs both local paths non-empty and at least two recorded keys.
                    // Because onCreate sets both paths to null, images must be taken during this
                    // visit.
                    if (null != idProofLocalPath && idProofLocalPath.trim().length() > 0
                            && null != selfieLocalPath && selfieLocalPath.trim().length() > 0 && null != uploadObjects && uploadObjects.size() >= 2) {
                        startImageUpload();
                    } else {
                        AppUtils.showToast(getApplicationContext(), "Take an id card image and a selfie");
                    }
                } else if (txt_proceed_btn.getText().toString().trim().equalsIgnoreCase(skipLabel)) {
                    finish();
                } else if (txt_proceed_btn.getText().toString().trim().equalsIgnoreCase(checkStatusLabel)) {
                    // A fresh service is built for each check; the answer arrives in
                    // onUserProfileSuccess, which dismisses the dialog.
                    getUserProfileService = new GetUserProfileService(this, LicenseVerificationScreen.this);
                    AppUtils.showProgressDialog(progressDialog, getString(R.string.map_fragment_state_loading));
                    getUserProfileService.fetchUserProfile();
                }
                break;

            // This route checks only CAMERA and sends the system-camera request under code 200.
            // Its handler goes on through checkCameraPermissionAndCapture, which needs all three
            // permissions before launching.
            case R.id.linear_camera_back:
            case R.id.linear_id_proof_front2:
                currentImageType = ID_PROOF_TYPE;
                rl_proceed_btn.setVisibility(View.VISIBLE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //check camera permissions
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.CAMERA};
                            requestPermissions(permissions, 200);
                        }
                    } else {
                        //ready to create the capture
                        checkCameraPermissionAndCapture(false);
                    }
                } else {
                    launchCamera(false);
                }

                break;

            // Both selfie entries go through startImageCapture and so open the ML camera on
            // Android M and later.
            case R.id.linear_camera_selfie:
            case R.id.linear_selfie:
                startImageCapture(SELFIE_TYPE,false);
                break;

            // Both upload entries mark the pick as an ID image before opening the gallery.
            case R.id.linear_upload_back:
                currentImageType = ID_PROOF_TYPE;
                rl_proceed_btn.setVisibility(View.VISIBLE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkStoragePermissionAndPick();
                } else {
                    launchGalleryPicker();
                }

                break;

            case R.id.linear_upload_front:
                currentImageType = ID_PROOF_TYPE;
                rl_proceed_btn.setVisibility(View.VISIBLE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkStoragePermissionAndPick();
                } else {
                    launchGalleryPicker();
                }

                break;

            // The front-side entries use the ML camera, unlike the back-side entries, which use
            // the system camera.
            case R.id.linear_camera_front:
            case R.id.linear_id_proof_front1:
                startImageCapture(ID_PROOF_TYPE,false);
                break;

            // Dials the customer-care number saved in preferences; if that throws, a fixed
            // fallback number is dialled instead.
            case R.id.toolbar_txt_help:
                try {
                    AppUtils.dialNumber(this, ManageSharedPreferences.getInstance().retrieveString(getApplicationContext(), ManageSharedPreferences.customerCareNumber));
                } catch (Exception e) {
                    e.printStackTrace();
                    String myPhoneNumber = "+915550100000";
                    AppUtils.dialNumber(this, myPhoneNumber);
                }
                break;

        }

    }

    /**
     * Matches the authority of the media provider's document URIs, whose ids have the form
     * "type:id".
     */
    public static boolean isMediaDocumentUri(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * For a media document, an id like "image:42" becomes a query on the external images table
     * with selection "_id=?" and argument "42". Any content URI is then queried for its DATA
     * column and the first row is returned. File URIs return their path, and every other case
     * returns null.
     */
    public final String getFilePathFromUri(Uri uri) throws URISyntaxException {
        String selection = null;
        String[] selectionArgs = null;
        if (DocumentsContract.isDocumentUri(getApplicationContext(), uri)) {
            if (isMediaDocumentUri(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] splits = docId.split(":");
                if ("image".equals(splits[0])) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                selection = "_id=?";
                selectionArgs = new String[]{splits[1]};
            }
        }
        // Query failures, such as a missing DATA column, are swallowed and lead to the null at the
        // end; the cursor is closed either way.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = getContentResolver().query(uri, projection, selection, selectionArgs, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Compresses the file with Compressor into a new file and passes that file's URI to
     * processImageUri. On IOException nothing is recorded or previewed.
     */
    public final void compressAndProcess(File imageFilePath) {
        try {
            File compressedImageFile = new Compressor(this).compressToFile(imageFilePath);
            compressedImageUri = Uri.fromFile(compressedImageFile);
            if (null != compressedImageUri) {
                imageUri = compressedImageUri;
                processImageUri(imageUri);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Results other than RESULT_OK, such as the user cancelling, are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The camera result first tries the path saved in preferences and falls back to
                // tempFilePath if that throws.
                case CAMERA_PERMISSION_CODE:
                    try {
                        handleCapturedImage();
                    } catch (Exception e) {
                        compressCapturedImage();
                    }
                    break;
                case IMAGE_PICK_CODE:
                    try {

                        // On Android Q and later the picked URI is processed as it is, without
                        // compression, and then previewed through showGalleryImage.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            Uri imageUri = data.getData();
                            this.imageUri = imageUri;
                            processImageUri(this.imageUri);
                            showGalleryImage(imageUri);

                        } else {
                            // Before Q, the resolved path is saved under "last_taken_image_a2b",
                            // read back, compressed, and processed like a camera image.
                            String imageFilePath = null;
                            try {
                                imageFilePath = getFilePathFromUri(data.getData());
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }
                            ManageSharedPreferences.getInstance().saveText(getApplicationContext(), imageFilePath.toString(), "last_taken_image_a2b");

                            File imgFile = new File(ManageSharedPreferences.getInstance().retrieveString(getApplicationContext(), "last_taken_image_a2b"));

                            try {
                                File compressedImageFile = new Compressor(this).compressToFile(imgFile);
                                compressedImageUri = Uri.fromFile(compressedImageFile);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            if (null != compressedImageUri) {
                                imageUri = compressedImageUri;
                                processImageUri(imageUri);
                            }


                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Uri imageUri = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};

                        // The fallback resolves the DATA path with CursorLoader.loadInBackground,
                        // which runs synchronously on the calling thread.
                        CursorLoader loader = new CursorLoader(this, imageUri, filePathColumn, null, null, null);
                        Cursor cursor = loader.loadInBackground();
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        String path = cursor.getString(column_index);
                        cursor.close();

                        BitmapFactory.Options o = new BitmapFactory.Options();
                        o.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(path, o);

                        // Halves both sides while both halves stay at or above 200. For 3000x2000
                        // the loop runs 1500x1000, 750x500, 375x250, then stops because 187 < 200,
                        // leaving inSampleSize 8.
                        final int REQUIRED_SIZE = 200;

                        int width_tmp = o.outWidth, height_tmp = o.outHeight;
                        int scale = 1;
                        while (true) {
                            if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) {
                                break;
                            }
                            width_tmp /= 2;
                            height_tmp /= 2;
                            scale *= 2;
                        }

                        BitmapFactory.Options o2 = new BitmapFactory.Options();
                        o2.inSampleSize = scale;
                        o2.inJustDecodeBounds = false;
                        Bitmap sampledBitmap = BitmapFactory.decodeFile(path, o2);
                        try {
                            Bitmap.createScaledBitmap(sampledBitmap, 320, 480, false);
                        } catch (Exception ee) {
                            ee.printStackTrace();
                            processImageUri(imageUri);
                        }
                        // Whatever the decoding and resizing produce, the picked URI is processed
                        // as it is.
                        processImageUri(imageUri);

                    }
                    break;
                // Results from the ML camera; this case then falls into default, which only
                // breaks.
                case SELFIE_PERMISSION_CODE:
                    onSelfieCaptured(data);
                default:
                    break;
            }
        }

    }

    /**
     * Reads the captured File from the "filePath" extra. Both branches compress the same way;
     * whether it is filed as ID or selfie depends on currentImageType, not on the isSelfie extra.
     */
    public final void onSelfieCaptured(Intent data) {
        Bundle bundle = data.getExtras();
        File imgFile = (File)bundle.getSerializable("filePath");
        if (null != imgFile ) {
            Boolean isSelfie = Boolean.valueOf(data.getBooleanExtra("isSelfie", false));
            if (isSelfie) {
                compressAndProcess(imgFile);
            } else {
                compressAndProcess(imgFile);
            }
        }
    }


    /**
     * Activity creation point of VerificationScreen
     *
     * @param savedInstanceState The last saved state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Binding with ButterKnife must come after setContentView so the annotated views exist
        // before init uses them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_verification_screen);
        context = this;
        // View injection with Butterknife
        ButterKnife.bind(this);

        // On Lollipop and later, the translucent status flag is cleared so the custom status bar
        // colour applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.black_updated));
        }

        try {
            // The static local paths are cleared so images from an earlier visit cannot be
            // submitted; the static remote keys are left as they are.
            idProofLocalPath = null;
            selfieLocalPath = null;
            uploadObjects.clear();
            uploadPaths.clear();
            launchIntent = getIntent();
            if (launchIntent != null) {
                isCycleSelected = getIntent().getExtras().getBoolean("isCycleSelected");
            }
            // Many later methods dereference userData, so this cached profile must parse for the
            // screen to work.
            userData = AppUtils.parseUserData(ManageSharedPreferences.getInstance().retrieveString(this, ManageSharedPreferences.userInfo));
            uploadTitle = (isCycleSelected) ? "Upload your ID proof" : "Upload your Driving Licence";

            transferUtility = AmazonUploadS3.getTransferUtility(LicenseVerificationScreen.this);

            // The first profile fetch decides the initial layout in onUserProfileSuccess, which
            // also dismisses this dialog.
            getUserProfileService = new GetUserProfileService(this, LicenseVerificationScreen.this);
            AppUtils.showProgressDialog(progressDialog, getString(R.string.map_fragment_state_loading));
            getUserProfileService.fetchUserProfile();

            // Registers this activity to receive upload progress from the singleton that
            // IdSelfieImagesUploadService results pass through.
            SmartCallbackMethods.getInstance().setImageUploadListener(this);

            // Created so that the cancel calls in onStop and onUserProfileSuccess have a timer to
            // act on.
            statusPollTimer = new Timer();

            // Any exception in this block is swallowed, and if it happens before init, no click
            // listeners are set.
            init();
        } catch (Exception e) {

        }

    }

    /**
     * Sets up the toolbar with a white back arrow and no menu, and hides the tick and the proceed
     * button until a response shows them. It then wires every clickable view to onClick.
     */
    public void init() {
        img_menu.setVisibility(View.GONE);
        img_back.setVisibility(View.VISIBLE);
        ImageViewCompat.setImageTintList(img_back, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)));

        toolbar_txt_help.setTextColor(getResources().getColor(R.color.white));
        img_approved_tick.setVisibility(View.GONE);
        rl_proceed_btn.setVisibility(View.GONE);
        linear_licence_message.setVisibility(View.VISIBLE);
        txt_proceed_btn.setOnClickListener(this);
        linear_camera_selfie.setOnClickListener(this);
        linear_upload_front.setOnClickListener(this);
        linear_camera_front.setOnClickListener(this);
        linear_upload_back.setOnClickListener(this);
        linear_camera_back.setOnClickListener(this);
        linear_id_proof_front1.setOnClickListener(this);
        linear_id_proof_front2.setOnClickListener(this);
        linear_selfie.setOnClickListener(this);
        toolbar_txt_help.setOnClickListener(this);
        img_back.setOnClickListener(this);
    }

    /**
     * onPause()
     * Dismisses any existing dialogs on the screen
     */
    @Override
    public void onPause() {
        // Releasing the update service stops its callbacks from reaching a paused screen; a new
        // one is built on the next updateProfile call.
        super.onPause();
        try {
            if (updateProfileService != null) {
                updateProfileService.release();
                updateProfileService = null;
            }
            AppUtils.dismissProgressDialog(progressDialog);

        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    /**
     * onStop()
     * Dismisses any existing dialogs on the screen
     */
    @Override
    public void onStop() {
        // Cancelling the timer stops polling while the screen is hidden. This class schedules a
        // new timer only in the update and profile response handlers.
        super.onStop();
        try {
            if (updateProfileService != null) {
                updateProfileService.release();
                updateProfileService = null;
            }
            if (!isFinishing()) {
                AppUtils.dismissProgressDialog(progressDialog);
            }
            statusPollTimer.cancel();
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    /**
     * onUpdateProfileSuccess
     * handles the success response
     *
     * @param mResponse The response received from the updateProfile() webserver call
     */
    @Override
    public void onUpdateProfileSuccess(SignInResponse mResponse) {
        // Error codes 0 and 1023 are both treated as accepted; 1023 also shows the server's
        // message as a warning. Either one moves the screen to the pending state with a Check
        // Status button.
        AppUtils.dismissProgressDialog(progressDialog);
        if (mResponse != null) {
            if (mResponse.getErrorCode() == 0 || mResponse.getErrorCode() == 1023) {
                txt_proceed_btn.setEnabled(true);
                uploadObjects.clear();
                uploadPaths.clear();
                linear_id_proof_front1.setEnabled(false);
                linear_selfie.setEnabled(false);
                txt_reject_reason.setVisibility(View.GONE);
                txt_warning_message.setVisibility(View.GONE);
                rl_proceed_btn.setVisibility(View.VISIBLE);
                txt_proceed_btn.setVisibility(View.VISIBLE);
                txt_proceed_btn.setText(checkStatusLabel);
                txt_status_id_proof1.setVisibility(View.VISIBLE);
                txt_status_id_proof2.setVisibility(View.VISIBLE);
                txt_status_selfie.setVisibility(View.VISIBLE);
                linear_image_options_proof1.setVisibility(View.GONE);
                linear_image_options_proof2.setVisibility(View.GONE);
                linear_image_options_selfie.setVisibility(View.GONE);
                txt_status_id_proof1.setTextColor(ContextCompat.getColor(context, R.color.color_orange));
                txt_status_id_proof1.setText(pendingText);
                txt_status_id_proof2.setTextColor(ContextCompat.getColor(context, R.color.color_orange));
                txt_status_id_proof2.setText(pendingText);
                txt_status_selfie.setTextColor(ContextCompat.getColor(context, R.color.color_orange));
                txt_status_selfie.setText(pendingText);

                if (mResponse.getErrorCode() == 1023 && null != mResponse.getErrorMessage()) {
                    txt_warning_message.setVisibility(View.VISIBLE);
                    txt_warning_message.setText(mResponse.getErrorMessage());
                }

                // Poll the verification status every 15 seconds
                statusPollTimer = new Timer();
                // The first tick fires after 15000 ms and then every 15000 ms. TimerTask runs on
                // the timer's thread, so view and dialog work is posted with runOnUiThread. Each
                // fetch's success handler cancels this timer, so after one response polling
                // continues only if that handler schedules it again.
                statusPollTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                txt_proceed_btn.setEnabled(true);
                                AppUtils.showProgressDialog(progressDialog, getString(R.string.map_fragment_state_loading));
                                getUserProfileService.fetchUserProfile();
                            }
                        });
                    }
                }, 15000, 15000);
            } else {
                // Any other error code shows the server message in an alert, and the button stays
                // as it was.
                AppUtils.showAlertDialog(context, getString(R.string.error), mResponse.getErrorMessage().toString(), getString(R.string.ok_button), null);
            }

        }

    }

    /**
     * onUpdateProfileFailure
     * Handles the failure
     *
     * @param throwable The stacktrace received
     */
    @Override
    public void onUpdateProfileFailure(Throwable throwable) {
        // Only the dialog is cleared; the button keeps the greyed state that startImageUpload set,
        // if any.
        AppUtils.dismissProgressDialog(progressDialog);
    }

    /**
     * This callback executes when the current profile data of the logged in user is received from the backend
     * and updates the verification screen accordingly
     *
     * @param mResponse The GET profile response data of the authenticated user
     */
    @Override
    public void onUserProfileSuccess(GetUserProfileResponse mResponse) {
        try {
            // Runs on every response; the catch only guards the dismiss.
            AppUtils.dismissProgressDialog(progressDialog);
        } catch (Exception e) {

        }

        // Cancelling first means at most one timer is active once a branch below schedules its
        // own.
        statusPollTimer.cancel();
        // The ID and selfie entries start disabled for every response; no branch here enables them
        // again.
        linear_id_proof_front1.setEnabled(false);
        linear_selfie.setEnabled(false);
        txt_reject_reason.setVisibility(View.GONE);
        txt_warning_message.setVisibility(View.GONE);
        if (mResponse != null) {

            // A non-zero error code skips all of this and closes the screen with a toast.
            if (mResponse.getErrorCode() == 0) {

                txt_proceed_btn.setEnabled(true);
                rl_proceed_btn.setAlpha((float) 1.0);

                uploadObjects.clear();
                // Runs when either document URL is present; the server URLs then replace the
                // static keys and become the sources for loadImagesWithGlide.
                if ((mResponse.getData().getIdProofUrl() != null && mResponse.getData().getIdProofUrl().trim().length() > 0)
                        || (mResponse.getData().getProfileImageUrl() != null && mResponse.getData().getProfileImageUrl().trim().length() > 0)) {

                    idProofRemoteUrl = mResponse.getData().getIdProofUrl();
                    selfieRemoteUrl = mResponse.getData().getProfileImageUrl();

                    if (mResponse.getData().getProfileImageUrl() != null) {
                        // A profile image whose URL does not contain "SelfImage" is not shown as a
                        // KYC selfie, so its status label is hidden.
                        if (!mResponse.getData().getProfileImageUrl().contains("SelfImage")) {
                            txt_status_selfie.setVisibility(View.GONE);
                        }
                    }

                    // The status branches run only when both server flags are present; when either
                    // is null, the labels keep whatever state they had.
                    if (mResponse.getData().getVerifyProfile() != null && mResponse.getData().getIdProofVerified() != null) {

                        if (mResponse.getData().getVerifyProfile() && mResponse.getData().getProfileImageUrl()!=null && mResponse.getData().getProfileImageUrl().trim().length()<0) {
                            if(mResponse.getData().getProfileImageUrl().contains("SelfImage")) {
                                linear_id_proof_front1.setEnabled(false);
                                linear_selfie.setEnabled(false);
                                rl_proceed_btn.setVisibility(View.VISIBLE);
                                txt_proceed_btn.setVisibility(View.VISIBLE);
                                txt_proceed_btn.setEnabled(true);
                                txt_proceed_btn.setText(checkStatusLabel);
                                txt_status_id_proof1.setVisibility(View.VISIBLE);
                                txt_status_id_proof2.setVisibility(View.VISIBLE);
                                txt_status_selfie.setVisibility(View.VISIBLE);
                                linear_image_options_proof1.setVisibility(View.GONE);
                                linear_image_options_proof2.setVisibility(View.GONE);
                                linear_image_options_selfie.setVisibility(View.GONE);
                                txt_status_id_proof1.setTextColor(ContextCompat.getColor(context, R.color.color_orange));
                                txt_status_id_proof1.setText(pendingText);
                                txt_status_id_proof2.setTextColor(ContextCompat.getColor(context, R.color.color_orange));
                                txt_status_id_proof2.setText(pendingText);
                                txt_status_selfie.setTextColor(ContextCompat.getColor(context, R.color.color_orange));
                                txt_status_selfie.setText(pendingText);

                                if (mResponse.getData().getAutoVerifiedCount()>3 && !mResponse.getData().getIdProofVerified() && mResponse.getData().getVerifyProfile()) {
                                    txt_warning_message.setVisibility(View.VISIBLE);
                                    txt_warning_message.setText("Your KYC has been sent for manual verification. Please wait.");
                                }
                                statusPollTimer = new Timer();
                                statusPollTimer.scheduleAtFixedRate(new TimerTask() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                AppUtils.showProgressDialog(progressDialog, getString(R.string.map_fragment_state_loading));
                                                getUserProfileService.fetchUserProfile();
                                            }
                                        });
                                    }
                                }, 15000, 15000);

                                loadImagesWithGlide();
                            }
                            else {
                                rl_proceed_btn.setVisibility(View.VISIBLE);
                                txt_proceed_btn.setText(submitButtonLabel);

                                linear_image_options_proof1.setVisibility(View.VISIBLE);
                                linear_image_options_proof2.setVisibility(View.VISIBLE);
                                linear_image_options_selfie.setVisibility(View.VISIBLE);

                                img_holder.setVisibility(View.GONE);
                                rl_img_holder_one.setVisibility(View.GONE);
                                img_holder_one.setVisibility(View.GONE);
                                rl_img_selfie.setVisibility(View.GONE);
                                img_selfie.setVisibility(View.GONE);

                                img_id_proof1_mock.setVisibility(View.VISIBLE);
                                img_id_proof2_mock.setVisibility(View.VISIBLE);
                                img_selfie_mock.setVisibility(View.VISIBLE);
                                txt_status_id_proof1.setVisibility(View.GONE);
                                txt_status_id_proof2.setVisibility(View.GONE);
                                txt_status_selfie.setVisibility(View.GONE);
                            }
                        } else if (mResponse.getData().getVerifyProfile() && mResponse.getData().getProfileImageUrl()!=null && mResponse.getData().getProfileImageUrl().trim().length()>0) {
                            //docs uploaded and pending for approval
                            linear_id_proof_front1.setEnabled(false);
                            linear_selfie.setEnabled(false);
                            rl_proceed_btn.setVisibility(View.VISIBLE);
                            txt_proceed_btn.setVisibility(View.VISIBLE);
                            txt_proceed_btn.setEnabled(true);
                            // Skip makes the next tap close the screen; this branch schedules no
                            // timer, so the status changes only on a new fetch.
                            txt_proceed_btn.setText(skipLabel);
                            txt_status_id_proof1.setVisibility(View.VISIBLE);
                            txt_status_id_proof2.setVisibility(View.VISIBLE);
                            txt_status_selfie.setVisibility(View.VISIBLE);
                            linear_image_options_proof1.setVisibility(View.GONE);
                            linear_image_options_proof2.setVisibility(View.GONE);
                            linear_image_options_selfie.setVisibility(View.GONE);
                            txt_status_id_proof1.setTextColor(ContextCompat.getColor(context, R.color.color_orange));
                            txt_status_id_proof1.setText(pendingText);
                            txt_status_id_proof2.setTextColor(ContextCompat.getColor(context, R.color.color_orange));
                            txt_status_id_proof2.setText(pendingText);
                            txt_status_selfie.setTextColor(ContextCompat.getColor(context, R.color.color_orange));
                            txt_status_selfie.setText(pendingText);

                            loadImagesWithGlide();
                        } else if (!mResponse.getData().getVerifyProfile() && !mResponse.getData().getIdProofVerified()) {
                            //verification rejected
                            rl_proceed_btn.setVisibility(View.VISIBLE);
                            // Re-verify routes the next tap through the same upload check as
                            // Submit; the option rows return so new images can be taken.
                            txt_proceed_btn.setText(reverifyLabel);
                            txt_status_id_proof1.setVisibility(View.VISIBLE);
                            txt_status_id_proof2.setVisibility(View.VISIBLE);
                            txt_status_selfie.setVisibility(View.VISIBLE);
                            linear_image_options_proof1.setVisibility(View.VISIBLE);
                            linear_image_options_proof2.setVisibility(View.VISIBLE);
                            linear_image_options_selfie.setVisibility(View.VISIBLE);


                            img_holder.setVisibility(View.GONE);
                            rl_img_holder_one.setVisibility(View.GONE);
                            img_holder_one.setVisibility(View.GONE);
                            img_selfie.setVisibility(View.GONE);
                            rl_img_selfie.setVisibility(View.GONE);
                            img_id_proof1_mock.setVisibility(View.VISIBLE);
                            img_id_proof2_mock.setVisibility(View.VISIBLE);
                            img_selfie_mock.setVisibility(View.VISIBLE);
                            txt_status_id_proof1.setTextColor(ContextCompat.getColor(context, R.color.color_red_color));
                            txt_status_id_proof1.setText(unsuccessfulText);
                            txt_status_id_proof2.setTextColor(ContextCompat.getColor(context, R.color.color_red_color));
                            txt_status_id_proof2.setText(unsuccessfulText);
                            txt_status_selfie.setTextColor(ContextCompat.getColor(context, R.color.color_red_color));
                            txt_status_selfie.setText(unsuccessfulText);
                            txt_reject_reason.setVisibility(View.VISIBLE);

                            // When the server sends no decline reason, the label keeps its earlier
                            // text but is still shown.
                            if (mResponse.getData().getDeclineReason()!=null)
                                txt_reject_reason.setText(mResponse.getData().getDeclineReason());

                            txt_warning_message.setVisibility(View.VISIBLE);
                            if (mResponse.getData().getAutoVerificationMsg()!=null)
                                txt_warning_message.setText(mResponse.getData().getAutoVerificationMsg());
                        } else if (!mResponse.getData().getVerifyProfile() && mResponse.getData().getIdProofVerified()) {
                            //verification approved

                            txt_msg_first_line.setText("e-KYC Completed");
                            // Approval is read as verifyProfile false with idProofVerified true;
                            // the licence message block is swapped for the Approved label and the
                            // tick.
                            txt_license_status.setText("Approved");
                            txt_license_status.setVisibility(View.VISIBLE);
                            linear_licence_message.setVisibility(View.GONE);
                            img_approved_tick.setVisibility(View.VISIBLE);
                            txt_license_status.setTextColor(ContextCompat.getColor(context, R.color.white));

                            rl_proceed_btn.setVisibility(View.VISIBLE);
                            txt_proceed_btn.setText(skipLabel);
                            txt_status_id_proof1.setVisibility(View.VISIBLE);
                            txt_status_id_proof2.setVisibility(View.VISIBLE);
                            txt_status_selfie.setVisibility(View.VISIBLE);
                            linear_image_options_proof1.setVisibility(View.GONE);
                            linear_image_options_proof2.setVisibility(View.GONE);
                            linear_image_options_selfie.setVisibility(View.GONE);


                            txt_status_id_proof1.setTextColor(ContextCompat.getColor(context, R.color.color_a2b_green));
                            txt_status_id_proof1.setText(successfulText);
                            txt_status_id_proof2.setTextColor(ContextCompat.getColor(context, R.color.color_a2b_green));
                            txt_status_id_proof2.setText(successfulText);
                            txt_status_selfie.setTextColor(ContextCompat.getColor(context, R.color.color_a2b_green));
                            txt_status_selfie.setText(successfulText);

                            loadImagesWithGlide();
                        } else {
                            // Any other flag combination, such as verifyProfile true with an empty
                            // profile image URL, hides the status labels and offers Submit.
                            txt_status_id_proof1.setVisibility(View.GONE);
                            txt_status_id_proof2.setVisibility(View.GONE);
                            txt_status_selfie.setVisibility(View.GONE);

                            rl_proceed_btn.setVisibility(View.VISIBLE);
                            txt_proceed_btn.setText(submitButtonLabel);

                        }
                    }

                } else {
                    // No document has been uploaded yet: the button is shown with its current
                    // text, and a status label is hidden wherever its URL is missing or blank.
                    txt_proceed_btn.setEnabled(true);
                    rl_proceed_btn.setVisibility(View.VISIBLE);

                    if (mResponse.getData().getIdProofUrl() == null || mResponse.getData().getIdProofUrl().trim().length() == 0) {
                        txt_status_id_proof1.setVisibility(View.GONE);
                    }
                    if (mResponse.getData().getIdProofUrl2() == null || mResponse.getData().getIdProofUrl2().trim().length() == 0) {
                        txt_status_id_proof2.setVisibility(View.GONE);
                    }
                    if (mResponse.getData().getProfileImageUrl() == null || mResponse.getData().getProfileImageUrl().trim().length() == 0) {
                        txt_status_selfie.setVisibility(View.GONE);
                    }
                }

            } else {
                // A non-zero error code closes the screen and points the user at the connection.
                txt_proceed_btn.setEnabled(true);
                rl_proceed_btn.setAlpha((float) 1.0);
                finish();
                AppUtils.showToast(getApplicationContext(), "Please check the internet connection.");
            }

        }
    }

    /**
     * onUserProfileFailure(Throwable throwable)
     * handles the failure from the network
     *
     * @param throwable stacktrace of the exception in the network call
     */
    @Override
    public void onUserProfileFailure(Throwable throwable) {
        // Restores the button so the user can retry; no timer is scheduled here.
        AppUtils.dismissProgressDialog(progressDialog);
        txt_proceed_btn.setEnabled(true);
        rl_proceed_btn.setAlpha((float) 1.0);
    }

    @Override
    public void onImageUpload(int index, Enum type) {
        // Only the transfer at the last index of the saved path list counts as the end; with two
        // paths that is index 1. A completion at index 0 and states other than COMPLETED or FAILED
        // leave the screen unchanged.
        if (type.equals(TransferState.COMPLETED) && (ManageSharedPreferences.getInstance().getStringList(getApplicationContext(), "VERIFICATION_IMAGES_PATH_ARRAY").size() - 1) == index) {
            progress_holder_two.setVisibility(View.GONE);
            progress_holder_one.setVisibility(View.GONE);
            // All images uploaded
            loadUserDataAndUpdate();
        } else if (type.equals(TransferState.FAILED)) {
            progress_holder_two.setVisibility(View.GONE);
            progress_holder_one.setVisibility(View.GONE);
            //Failed to upload dialog
            try {
                // Closes any dialog AppUtils may be showing before the retry prompt appears;
                // errors from that are ignored.
                AppUtils.dismissDialog();
            } catch (Exception e) {

            }
            // Retry runs startImageUpload again with the same local paths; Cancel closes the
            // screen.
            AppUtils.showConfirmationDialog(LicenseVerificationScreen.this, "Upload failed kindly re-upload documents.", "Retry", "Cancel", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startImageUpload();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, true);

        }
    }
}
