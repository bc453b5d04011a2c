/*
 * Lets the user supply an identity card image, either from a camera capture or a gallery pick, and
 * records it against the signed-in user's profile. A picked or captured image is compressed, or
 * resized to 500 px and rewritten as PNG if compression fails, and then resolved to a file path.
 * That path and the object key are written to shared preferences, and a background service is
 * started to do the upload. The profile is then updated through the update-profile service with
 * the ID card key, and the cached user JSON is rewritten. On creation, if the cached user already
 * has an ID proof URL, the stored image is downloaded from S3 into a private directory and shown.
 * Request codes 101 and 102 route camera and gallery results through onActivityResult, and codes
 * 109, 110 and 200 route permission answers through onRequestPermissionsResult.
 */
package moblie.bikerenterz.views;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.loader.content.CursorLoader;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;

import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.SignInResponse;
import moblie.bikerenterz.model.SignInResponseData;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.services.UpdateProfileService;
import moblie.bikerenterz.utils.AmazonUploadS3;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.utils.LicenceImageUploadService;
import moblie.bikerenterz.views.customviews.CustomProgressDialog;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Acts as the click listener for the upload button and as the listener for update-profile results,
 * so the profile callbacks below arrive on this activity.
 */
public class UploadIdCardActivity extends BaseActivity implements View.OnClickListener, UpdateProfileService.OnUpdateProfileListener {

    /**
     * Single progress dialog for every show and dismiss in this class, created in init(); the
     * download listener reaches it through the static getProgressDialog helper.
     */
    public CustomProgressDialog progressDialog7 = null;
    /**
     * Created anew by each updateProfile call, then released and cleared in onPause and onStop.
     */
    public UpdateProfileService updateProfileService = null;
    /**
     * Parsed afresh from the cached user JSON each time uploadIdCardImage runs.
     */
    public SignInResponseData profileData = null;
    /**
     * Output of Compressor; the camera path falls back to resizeCapturedImage when it is null, and
     * uploadIdCardImage shows it in ivLicense.
     */
    public Bitmap compressedImage = null;
    public File imageFile;
    @BindView(R.id.btn_upload_license)
    public Button btnUploadLicense;
    @BindView(R.id.iv_license)
    public ImageView ivLicense;
    @BindView(R.id.license_alert_textView)
    public TextView licenseAlertTextView;
    /**
     * Holds the camera target file from createImageFile, later replaced by the media-store path of
     * the compressed copy; resizeCapturedImage reads and overwrites the file at this path.
     */
    public String lastImagePath;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolbar_title;

    /**
     * Parsed in onCreate; supplies the user id for idCardKey, and its ID proof URL is set to the
     * key after an upload.
     */
    public SignInResponseData userData;
    /**
     * Obtained in onCreate and used only by downloadIdCardImage.
     */
    public TransferUtility transferUtility;
    /**
     * Object key for the card image, built in onCreate as the user id plus "/IdentityCard.png",
     * e.g. user id 42 gives "42/IdentityCard.png". Being static, it is shared by every instance of
     * this activity.
     */
    public static String idCardKey = "";
    public Bitmap scaledBitmap;
    public Uri imageUri;

    /**
     * Scales the bitmap so that its larger side fits newSize, keeping the aspect ratio.
     */
    public static Bitmap resizeBitmap(Bitmap b, float newSize, boolean isSquare) {
        // Taking the smaller ratio makes the larger side land exactly on newSize: a 2000x1000
        // bitmap with newSize 500 gives ratio min(0.25, 0.5) = 0.25, so 500x250. Smaller images
        // are scaled up, e.g. 250x100 gives ratio 2 and 500x200. isSquare is passed as
        // createScaledBitmap's filter flag.
        float ratio = Math.min(
                newSize / b.getWidth(),
                newSize / b.getHeight());
        int height =
                Math.round(ratio * b.getHeight());
        int width =
                Math.round(ratio * b.getWidth());
        return
                Bitmap.createScaledBitmap(
                        b, width, height,
                        isSquare);
    }

    /**
     * Resolves the URI to a file path, then uploads only when the network is available. A null
     * path is passed on, and uploadIdCardImage reports it.
     */
    public void handleImageUri(Uri uri) {
        try {
            String imageFilePath = getFilePathFromUri(uri);
            if (AppUtils.isNetworkAvailable(this)) {
                uploadIdCardImage(imageFilePath);
            } else {
                AppUtils.showToast(this, getString(R.string.error_network));
            }
        } catch (URISyntaxException e) {
            Toast.makeText(this, "Unable to get the file from the given URI.  See error log for details", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Downloads the stored ID card image into the private image directory.
     */
    public final void downloadIdCardImage() {
        // Posted through runOnUiThread so the dialog is shown on the main thread whichever thread
        // calls this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.showProgressDialog(getProgressDialog(UploadIdCardActivity.this), "Please Wait");
            }
        });
        // The target is imageDir/TempImage.png in app-private storage; DownloadListener rebuilds
        // the same path to display the file, so the two must stay in sync.
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File mypath = new File(directory, "TempImage.png");
        // Starts an asynchronous download of idCardKey; the progress dialog is dismissed later by
        // DownloadListener on completion or error.
        TransferObserver observer = transferUtility.download("examplerentalusers/production", idCardKey, mypath);
        observer.setTransferListener(new DownloadListener());
    }

    /**
     * The upload itself is done by LicenceImageUploadService, which gets the file path and key
     * through the FILE_PATH_ID and ID_OBJECT preferences, so those saves must come before
     * startService. The steps after startService run immediately in this call and do not depend on
     * the service's outcome.
     */
    public final void uploadIdCardImage(String filePath) {
        AppUtils.showProgressDialog(progressDialog7, "Uploading, Please Wait");
        if (filePath != null) {
            ManageSharedPreferences.getInstance().saveText(this, filePath, "FILE_PATH_ID");
            ManageSharedPreferences.getInstance().saveText(this, idCardKey, "ID_OBJECT");
            Intent intent = new Intent(this, LicenceImageUploadService.class);
            startService(intent);


            AppUtils.dismissProgressDialog(progressDialog7);
            AppUtils.showToast(getApplicationContext(), "Your ID Card uploaded successfully");
            String profileDataStg = ManageSharedPreferences.getInstance().retrieveString(this, ManageSharedPreferences.userInfo);
            profileData = AppUtils.parseSignInResponseData(profileDataStg);

            if (profileData != null) {
                // Resends the cached profile fields unchanged, with null for the verification flag
                // and idCardKey as the ID card value, so the server record points at the uploaded
                // key.
                updateProfile(profileData.getFirstName(), profileData.getLastName(), profileData.getEmail(), profileData.getProfileImageUrl(), profileData.getDrivingLicenseScanUrl(), null, profileData.getAddress(), idCardKey, profileData.getDrivingLicense2(), profileData.getIdProofUrl2());
                AppUtils.dismissProgressDialog(progressDialog7);
            }
            licenseAlertTextView.setVisibility(View.INVISIBLE);
            ivLicense.setImageBitmap(compressedImage);
            // Keeps the cached user JSON in step with the server by storing the key as the ID
            // proof URL and saving it back.
            userData.setIdProofUrl(idCardKey);
            ManageSharedPreferences.getInstance().saveText(getApplicationContext(), AppUtils.toJson(userData), ManageSharedPreferences.userInfo);
        } else {
            Toast.makeText(this, "Could not find the filepath of the selected file", Toast.LENGTH_LONG).show();
            return;
        }
    }

    /**
     * update profile
     *
     * @param firstName   account first name
     * @param lastName    account last name
     * @param email       account e-mail
     * @param profileImg  account profile image
     * @param driveLic    user driver license image
     * @param profileVerificationFlag sent as the profile verification flag
     * @param address1    user address
     */
    public void updateProfile(String firstName, String lastName, String email, String profileImg, String driveLic, String profileVerificationFlag, String address1, String idCard, String driveLic2, String idCard2) {
        // Only starts a request when online; the result arrives in onUpdateProfileSuccess or
        // onUpdateProfileFailure. idCard, driveLic2 and idCard2 are passed through in that order,
        // and the vehicle type is always "MOTORCYCLE".
        if (AppUtils.isNetworkAvailable(this)) {
            AppUtils.showProgressDialog(progressDialog7, getString(R.string.loading));
            updateProfileService = new UpdateProfileService(this, this);
            updateProfileService.updateProfile(firstName, lastName, email, profileImg, driveLic, profileVerificationFlag, address1, idCard, driveLic2, idCard2, "MOTORCYCLE");
        } else {
            AppUtils.showToast(this, getString(R.string.error_network));
        }
    }

    /**
     * Creates an empty temporary PNG file in the app's pictures directory for the camera to write into.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The name has the form PNG_yyyyMMdd_HHmmss_, and createTempFile appends a unique suffix
        // and ".png" inside the app-specific external pictures directory.
        String imageFileName = "PNG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File image = File.createTempFile(imageFileName,
                ".png", storageDir);
        try {
            lastImagePath = image.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to the path saved by the previous camera launch.
            lastImagePath = ManageSharedPreferences.getInstance().retrieveString(getApplicationContext(), "last_taken_image");
        }

        return image;
    }


    /**
     * Does nothing when no app can handle the capture intent. Before launching, the target path is
     * saved under "last_taken_image" so that compressCapturedImage can find the photo when request
     * 101 returns.
     */
    public final void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {

            // Create the File where the photo should go
            try {
                File photoFile = createImageFile();
                ManageSharedPreferences.getInstance().saveText(getApplicationContext(), photoFile.toString(), "last_taken_image");
                // The authority string must match a FileProvider declared for this app, or
                // getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "moblie.bikerenterz.fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, 101);
            } catch (IOException ex) {
                // On failure the camera is not launched and the user sees nothing.
                ex.printStackTrace();// Error occurred while creating the File

            }


        }
    }

    /**
     * Opens an image picker through a chooser; the choice comes back to onActivityResult as
     * request 102.
     */
    public final void openGalleryPicker() {
        Intent i = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Select File"), 102);
    }

    /**
     * Inserts the bitmap into the MediaStore image collection with the title "Title" and returns
     * the content URI as a string parsed back into a Uri.
     */
    public Uri saveBitmapToUri(Context context, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Media-documents URIs carry an id of the form "type:id", e.g. "image:37", which becomes a
     * query on the external images collection with "_id=?" and "37". For other types the original
     * URI is queried with the same selection. Content URIs return the DATA column of the first
     * row, file URIs return their path, and anything else, an empty result or any query exception
     * gives null.
     */
    public final String getFilePathFromUri(Uri uri) throws URISyntaxException {
        Uri contentUri = uri;
        String selection = null;
        String[] selectionArgs = null;

        // DocumentProvider backed by the media store
        if (DocumentsContract.isDocumentUri(getApplicationContext(), uri) && isMediaProviderUri(uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            String type = split[0];
            if ("image".equals(type)) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }
            selection = "_id=?";
            selectionArgs = new String[]{
                    split[1]
            };
        }

        if ("content".equalsIgnoreCase(contentUri.getScheme())) {
            String[] projection = {
                    MediaStore.Images.Media.DATA
            };
            Cursor cursor = null;
            try {
                cursor = getContentResolver()
                        .query(contentUri, projection, selection, selectionArgs, null);
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(contentUri.getScheme())) {
            return contentUri.getPath();
        }
        return null;
    }

    /**
     * Matches only the media documents provider authority.
     */
    public static boolean isMediaProviderUri(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Queries every column of the URI and returns the DATA path of the first row; it is used on
     * URIs returned by saveBitmapToUri.
     */
    public String getRealPathFromUri(Uri contentUri) {
        Cursor cursor = getApplicationContext().getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String path = cursor.getString(idx);
        cursor.close();
        return path;
    }

    /**
     * Checks storage permission before the camera; when it is missing, code 109 brings the answer
     * to onRequestPermissionsResult, which launches the camera if it is granted.
     */
    public final void startCameraWithPermission() {
        int perm = ContextCompat.checkSelfPermission(this,
                WRITE_EXTERNAL_STORAGE);
        if (perm != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission, ask the user

            ActivityCompat.requestPermissions(this,
                    new String[]{WRITE_EXTERNAL_STORAGE},
                    109
            );

        } else {
            dispatchTakePictureIntent();
        }


    }

    /**
     * Same pattern for the gallery, using code 110.
     */
    public final void startGalleryWithPermission() {
        int perm = ContextCompat.checkSelfPermission(this,
                WRITE_EXTERNAL_STORAGE);
        if (perm != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission, ask the user

            ActivityCompat.requestPermissions(this,
                    new String[]{WRITE_EXTERNAL_STORAGE},
                    110
            );

        } else {
            openGalleryPicker();
        }


    }


    /**
     * Reads the camera file from the "last_taken_image" preference rather than from the field. On
     * success the compressed bitmap is saved to the media store, resolved to a real path and
     * uploaded. A null result or an IOException falls back to resizeCapturedImage, which works on
     * lastImagePath.
     */
    public final void compressCapturedImage() {
        try {
            File actualImage = new File(ManageSharedPreferences.getInstance().retrieveString(getApplicationContext(), "last_taken_image"));
            compressedImage = new Compressor(this).compressToBitmap(actualImage);
            if (compressedImage != null) {
                Uri cmpressedUri = saveBitmapToUri(getApplicationContext(), compressedImage);
                lastImagePath = getRealPathFromUri(cmpressedUri);
                imageFile = new File(lastImagePath);
                imageUri = Uri.fromFile(imageFile);
                handleImageUri(imageUri);
            } else {
                resizeCapturedImage();
            }
        } catch (IOException e) {
            e.printStackTrace();
            resizeCapturedImage();
        }
    }


    /**
     * Decodes the file at lastImagePath as ARGB_8888, scales its larger side to 500, overwrites
     * the same file as PNG and uploads it. Any other failure shows a retry toast.
     */
    public final void resizeCapturedImage() {
        try {
            File file = new File(lastImagePath);
            imageUri = Uri.fromFile(file);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            scaledBitmap = BitmapFactory.decodeFile(lastImagePath, options);

            //Resize
            try {
                scaledBitmap = resizeBitmap(scaledBitmap, 500, false);

            } catch (Exception e) {
                e.printStackTrace();
                handleImageUri(imageUri);
            }


            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                // PNG is lossless, so the quality value of 100 has no effect here.
                scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();

            }
            handleImageUri(imageUri);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(getApplicationContext(), "Something went wrong. Try Again.!");
        }

    }

    /**
     * initialize controls
     */
    public void init() {
        // Must run after ButterKnife.bind, since it uses the bound toolbar views; it also creates
        // progressDialog7, which is null until then.
        progressDialog7 = getProgressDialog();
        mToolbar.setTitleTextColor(ContextCompat.getColor(this,
                R.color.color_white));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar_title.setText("Identity Card");
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {

            if (requestCode == 101) {
                try {
                    compressCapturedImage();
                } catch (Exception e) {
                    e.printStackTrace();
                    resizeCapturedImage();

                }
            } else if (requestCode == 102) {

                try {
                    String selectedPath = null;
                    try {
                        selectedPath = getFilePathFromUri(imageReturnedIntent.getData()
                        );

                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }

                    // The gallery path is saved under the same key the camera uses and then read
                    // back. A null path makes toString throw, which sends control to the
                    // cursor-based fallback below.
                    ManageSharedPreferences.getInstance().saveText(getApplicationContext(), selectedPath.toString(), "last_taken_image");
                    File actualImage = new File(ManageSharedPreferences.getInstance().retrieveString(getApplicationContext(), "last_taken_image"));
                    try {
                        compressedImage = new Compressor(this).compressToBitmap(actualImage);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // When compression failed, nothing is uploaded on this path.
                    if (compressedImage != null) {
                        Uri cmpressedUri = saveBitmapToUri(getApplicationContext(), compressedImage);
                        lastImagePath = getRealPathFromUri(cmpressedUri);
                        imageFile = new File(lastImagePath);
                        imageUri = Uri.fromFile(imageFile);
                        handleImageUri(imageUri);
                    }

                } catch (Exception e) {
                    // Fallback: loadInBackground is called directly, so the query runs on the
                    // calling thread, and the DATA column gives the picture path.
                    e.printStackTrace();
                    Uri selectedImage = imageReturnedIntent.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    CursorLoader cursorLoader = new CursorLoader(
                            this,
                            selectedImage, filePathColumn, null, null, null);
                    Cursor cursor = cursorLoader.loadInBackground();
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    String picturePath = cursor.getString(column_index);
                    cursor.close();
                    final int REQUIRED_SIZE = 200;
                    final BitmapFactory.Options options = new BitmapFactory.Options();

                    // Get just the image's width and height.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(picturePath, options);

                    // You don't actually want your image, just need to know its size.

                    // Find the correct scale value. It should be the power of 2.
                    int scale = 1;
                    // Doubles the sample size while both halved dimensions stay at least 200. For
                    // 3000x2000: scale 1 gives 1500/1000, so 2; then 750/500, so 4; then 375/250,
                    // so 8; then 187 < 200 stops, so the image decodes at about 375x250.
                    while (true) {
                        if ((options.outWidth / scale / 2 >= REQUIRED_SIZE)
                                && (options.outHeight / scale / 2 >= REQUIRED_SIZE)) {
                            scale *= 2;
                        } else {
                            break;
                        }
                    }

                    // Decode to get the bitmap that has the correct size.
                    options.inSampleSize = scale;
                    options.inJustDecodeBounds = false;
                    Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);
                    try {
                        // Forces 320x480 regardless of the source aspect ratio.
                        bitmap = Bitmap.createScaledBitmap(bitmap, 320, 480, false);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        licenseAlertTextView.setVisibility(View.INVISIBLE);
                        ivLicense.setImageBitmap(bitmap);
                        handleImageUri(selectedImage);
                    }
                    // Only the displayed bitmap is scaled; the upload uses the original selected
                    // URI.
                    licenseAlertTextView.setVisibility(View.INVISIBLE);
                    ivLicense.setImageBitmap(bitmap);
                    handleImageUri(selectedImage);
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Only the upload button is handled. The dialog items are matched by their text, so the
        // labels and the comparisons below must change together.
        switch (v.getId()) {
            case R.id.btn_upload_license:
                final CharSequence[] items = {"Take Photo", "Choose from Gallery"};
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (items[item].equals("Take Photo")) {
                            // On API 23 and above, a missing CAMERA permission is requested with
                            // code 200; once granted, the flow continues through
                            // startCameraWithPermission, which then checks storage permission.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(UploadIdCardActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                    && ContextCompat.checkSelfPermission(UploadIdCardActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(
                                        new String[]{Manifest.permission.CAMERA, Manifest.permission.CAMERA},
                                        200);

                            } else {
                                // Below API 23 permissions are granted at install time, so the
                                // camera and gallery are launched directly without checks.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                    launchCameraWithPermission(UploadIdCardActivity.this);
                                } else {
                                    launchCamera(UploadIdCardActivity.this);
                                }
                            }
                        } else if (items[item].equals("Choose from Gallery")) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                launchGalleryWithPermission(UploadIdCardActivity.this);
                            } else {
                                launchGallery(UploadIdCardActivity.this);
                            }
                        }
                    }
                });
                builder.show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before init() and the listener, and idCardKey and
        // transferUtility must be set before downloadIdCardImage. Any exception ends setup at that
        // point without a message.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_licence);
        // The layout is shared with UploadLicenceActivity, whose button is not used here.
        findViewById(R.id.btn_upload_licence).setVisibility(View.GONE);

        try {
            ButterKnife.bind(this);
            userData = AppUtils.parseSignInResponseData(ManageSharedPreferences.getInstance().retrieveString(this, ManageSharedPreferences.userInfo));
            idCardKey = userData.getUserId() + "/IdentityCard.png";
            btnUploadLicense.setOnClickListener(this);
            transferUtility = AmazonUploadS3.getTransferUtility(this);

            init();
            if (AppUtils.isNetworkAvailable(this)) {
                // The existing image is downloaded only when the cached user has a non-empty ID
                // proof URL, and the button is then relabelled "Change".
                if (userData.getIdProofUrl() != null && userData.getIdProofUrl().length() > 0 && !userData.getIdProofUrl().equals("")) {

                    downloadIdCardImage();

                    btnUploadLicense.setText("Change");
                }
            } else {
                AppUtils.showToast(this, getString(R.string.error_network));
            }

        } catch (Exception e) {

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity; every item is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the service so a later updateProfile creates a fresh one, and hides any open
        // dialog.
        if (updateProfileService != null) {
            updateProfileService.release();
            updateProfileService = null;
        }
        AppUtils.dismissProgressDialog(progressDialog7);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Code 200 follows a CAMERA grant, 109 a storage grant for the camera and 110 a storage
        // grant for the gallery. Only the first result is checked, a denial shows a toast, and
        // other codes are ignored.
        switch (requestCode) {
            case 200:
                // Only the first result is checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCameraWithPermission();
                } else {
                    Toast.makeText(getApplicationContext(), "Please allow permission", Toast.LENGTH_SHORT).show();
                }
                break;
            case 109:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dispatchTakePictureIntent();
                } else {
                    Toast.makeText(getApplicationContext(), "Please allow permission", Toast.LENGTH_SHORT).show();
                }
                break;
            case 110:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGalleryPicker();
                } else {
                    Toast.makeText(getApplicationContext(), "Please allow permission", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {

            if (updateProfileService != null) {
                updateProfileService.release();
                updateProfileService = null;
            }
            // The dismiss is skipped while the activity is finishing.
            if (!isFinishing())
                AppUtils.dismissProgressDialog(progressDialog7);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onUpdateProfileSuccess(SignInResponse signInResponse) {
        AppUtils.dismissProgressDialog(progressDialog7);
        // Only error code 0 counts as success: the returned user data replaces the cached JSON,
        // and its ID proof URL is stored under the licenseImageUrl key. Other codes only close the
        // dialog.
        if (signInResponse != null && signInResponse.getErrorCode() == 0) {
            String json = AppUtils.toJson(signInResponse.getData());
            ManageSharedPreferences.getInstance().saveText(this, json, ManageSharedPreferences.userInfo);
            ManageSharedPreferences.getInstance().saveText(this, signInResponse.getData().getIdProofUrl(), ManageSharedPreferences.licenseImageUrl);

        }
    }

    /**
     * Static wrappers let the dialog's anonymous listener start the camera or gallery flows on a
     * given instance.
     */
    public static void launchCameraWithPermission(UploadIdCardActivity obj) {
        obj.startCameraWithPermission();
    }

    public static void launchCamera(UploadIdCardActivity obj) {
        obj.dispatchTakePictureIntent();
    }

    public static void launchGalleryWithPermission(UploadIdCardActivity obj) {
        obj.startGalleryWithPermission();
    }

    public static void launchGallery(UploadIdCardActivity obj) {
        obj.openGalleryPicker();
    }

    /**
     * Static accessor used by the download listener and the runnable in downloadIdCardImage to
     * reach the shared dialog.
     */
    public static CustomProgressDialog getProgressDialog(UploadIdCardActivity obj) {

        return obj.progressDialog7;
    }

    @Override
    public void onUpdateProfileFailure(Throwable error) {
        AppUtils.dismissProgressDialog(progressDialog7);
    }

    /**
     * Reacts only to COMPLETED; other states leave the dialog open until an error.
     */
    public class DownloadListener implements TransferListener {
        private DownloadListener() {
        }

        @Override
        public void onStateChanged(int id, TransferState state) {
            if (state.equals(TransferState.COMPLETED)) {
                licenseAlertTextView.setVisibility(View.INVISIBLE);
                btnUploadLicense.setText("Change");
                ContextWrapper cw = new ContextWrapper(getApplicationContext());
                File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
                File mypath = new File(directory, "TempImage.png");
                try {
                    // createNewFile does nothing when the downloaded file already exists, so the
                    // image is left intact; it only creates an empty file if the download left
                    // none.
                    mypath.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ivLicense.setImageURI(Uri.fromFile(mypath));

                AppUtils.dismissProgressDialog(getProgressDialog(UploadIdCardActivity.this));
            }
        }

        @Override
        public void onProgressChanged(int id, long current, long total) {
        }

        /**
         * Only closes the dialog; no message is shown and the placeholder view stays as it was.
         */
        @Override
        public void onError(int id, Exception ex) {
            AppUtils.dismissProgressDialog(getProgressDialog(UploadIdCardActivity.this));

            // Handle errors
        }


    }
}
