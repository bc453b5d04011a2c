/*
 * Lets the signed-in user view and replace a driving-licence image. On creation it reads the
 * stored sign-in data from shared preferences and builds the object key
 * userId/LicenseDocument.png. If a licence URL is already stored and the device is online, it
 * downloads that object with the S3 TransferUtility into a private file and shows it. The upload
 * button offers camera or gallery; after permission checks the chosen image returns in
 * onActivityResult, is compressed, inserted into the media store, resolved to a file path and
 * passed to saveAndUploadLicence, which starts LicenceImageUploadService and sends a profile
 * update carrying the key. The progress dialog and the update service are shared fields, released
 * in onPause and onStop.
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

/**
 * Acts as its own click listener for the upload button and receives the results of
 * UpdateProfileService calls.
 */
public class UploadLicenceActivity extends BaseActivity
    implements View.OnClickListener, UpdateProfileService.OnUpdateProfileListener {

  /**
   * These view fields are filled by ButterKnife.bind in onCreate through
   * UploadLicenceActivity_ViewBinding and are null until that call.
   */
  @BindView(R.id.btn_upload_licence)
  public Button btnUploadLicense;

  @BindView(R.id.iv_license) public ImageView ivLicense;
  @BindView(R.id.toolbar) public Toolbar mToolbar;
  @BindView(R.id.txt_toolbar) public TextView toolbar_title;
  @BindView(R.id.txt_upload_license)
  public TextView licenseAlertTextView;

  /**
   * Assigned in init from BaseActivity.getProgressDialog; every show and dismiss in this class
   * goes through this one dialog.
   */
  public CustomProgressDialog progressDialog8 = null;
  /**
   * Set by updateProfile and released and cleared in both onPause and onStop.
   */
  public UpdateProfileService updateService = null;
  public SignInResponseData profileData = null;
  /**
   * Output of Compressor for the camera or gallery image; saveAndUploadLicence shows it in
   * ivLicense.
   */
  public Bitmap compressedBitmap = null;
  /**
   * Path of the image being processed, set by createImageFile or queryDataPath and read by
   * decodeAndCompressImage.
   */
  public String imagePath;
  public Uri imageUri;
  public File imageFile;
  public Bitmap decodedBitmap;
  /**
   * Parsed from preferences in onCreate; saveAndUploadLicence writes the new licence key into it
   * and saves it back under userInfo.
   */
  public SignInResponseData signInData;

  public TransferUtility transferUtility;
  /**
   * Static, so it is shared by every instance; onCreate sets it and it serves both as the download
   * key and as the drivingLicenseScanUrl sent in the profile update.
   */
  public static String licenseObjectKey = "";

  /**
   * Takes the smaller of the two ratios so the longer side becomes maxSize and the aspect ratio is
   * kept; for 2000x1000 with maxSize 500 the ratio is min(0.25, 0.5) = 0.25, giving 500x250.
   * Smaller images are enlarged the same way: 250x100 gives ratio 2 and 500x200.
   */
  public static Bitmap scaleBitmap(Bitmap bitmap, float maxSize, boolean filter){
    float ratio = Math.min(
            maxSize / bitmap.getWidth(),
            maxSize / bitmap.getHeight());
    int width = Math.round(ratio * bitmap.getWidth());
    int height = Math.round(ratio * bitmap.getHeight());
    return Bitmap.createScaledBitmap(bitmap, width,
            height, filter);
  }


  /**
   * Converts the URI to a file-system path first, then uploads only when a network is available; a
   * null path is handled inside saveAndUploadLicence.
   */
  public void uploadFromUri(Uri fileUri){
    try {
      String filePath = resolveFilePath(fileUri);
      if (AppUtils.isNetworkConnected(UploadLicenceActivity.this)) {
        saveAndUploadLicence(filePath);
      } else {
        AppUtils.showToast(UploadLicenceActivity.this, getString(R.string.error_network));
      }
    } catch (URISyntaxException ure){
      Toast.makeText(this, "Unable to get the file from the given URI.  See error log for details",
              Toast.LENGTH_LONG).show();
    }
  }

  /**
   * The dialog is shown on the UI thread; the download runs asynchronously and its outcome reaches
   * DownloadListener.
   */
  public final void downloadLicenceImage() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        AppUtils.showProgressDialog(progressDialog8, "Please Wait");
      }
    });
    ContextWrapper cw = new ContextWrapper(getApplicationContext());
    // getDir returns an app-private directory, created if absent; DownloadListener rebuilds this
    // same path to display the result.
    File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
    File file = new File(directory, "TempImage.png");
    transferUtility
            .download("examplerentalusers/production", licenseObjectKey, file)
            .setTransferListener(new DownloadListener());
  }

  /**
   * Only the COMPLETED state updates the screen; any other state change leaves the dialog up until
   * completion or onError dismisses it.
   */
  public class DownloadListener implements TransferListener {
    private DownloadListener() {}

    @Override
    public void onStateChanged(int id, TransferState state) {
      if (state.equals(TransferState.COMPLETED)) {
        licenseAlertTextView.setVisibility(View.INVISIBLE);
        btnUploadLicense.setText("Change");
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File file = new File(directory, "TempImage.png");
        try {
          // createNewFile does nothing when the file already exists, so downloaded content is
          // kept; the call only creates an empty file if none is there.
          file.createNewFile();
        } catch (IOException e) {
          e.printStackTrace();
        }
        ivLicense.setImageURI(Uri.fromFile(file));
        AppUtils.dismissProgressDialog(progressDialog8);
      }
    }

    @Override
    public void onProgressChanged(int id, long current, long total) {


    }

    @Override
    public void onError(int id, Exception e) {
      AppUtils.dismissProgressDialog(progressDialog8);
    }
  }

  /**
   * Used by resolveFilePath to decide whether the URI's document id must be turned into a
   * MediaStore query.
   */
  public static boolean isMediaDocument(Uri uri) {
    return "com.android.providers.media.documents".equals(uri.getAuthority());
  }
  /**
   * Writes the path and object key to preferences and then starts the upload service with an
   * Intent that has no extras, so those preference entries are the only data this method hands
   * over. The success toast is shown as soon as the service starts; this method does not wait for
   * the upload.
   */
  public final void saveAndUploadLicence(String filePath) {

    AppUtils.showProgressDialog(progressDialog8, "Uploading, Please Wait");

    // A null path ends the method before anything is stored or any service is started.
    if (filePath == null) {
      Toast.makeText(UploadLicenceActivity.this, "Could not find the filepath of the selected file",
              Toast.LENGTH_LONG).show();
      return;
    }

    ManageSharedPreferences.getInstance().saveText(UploadLicenceActivity.this, filePath, "FILE_PATH_ID");
    ManageSharedPreferences.getInstance().saveText(UploadLicenceActivity.this, licenseObjectKey, "ID_OBJECT");
    startService(new Intent(this, LicenceImageUploadService.class));
    AppUtils.dismissProgressDialog(progressDialog8);
    AppUtils.showToast(getApplicationContext(), "Your License uploaded successfully");
    // Rebuilds the profile from stored data so the update resends every existing field unchanged
    // except the licence URL, which becomes the object key, and the verification flag, sent as
    // null.
    SignInResponseData storedData = AppUtils.parseSignInData(ManageSharedPreferences.getInstance().retrieveString(UploadLicenceActivity.this, ManageSharedPreferences.userInfo));

    profileData = storedData;
    if (profileData != null) {
      updateProfile(profileData.getFirstName(), profileData.getLastName(),
              profileData.getEmail(), profileData.getProfileImageUrl(),
              licenseObjectKey, null, profileData.getAddress(), profileData.getIdProofUrl(),
              profileData.getDrivingLicense2(), profileData.getIdProofUrl2());
      AppUtils.dismissProgressDialog(progressDialog8);
    }

    licenseAlertTextView.setVisibility(View.INVISIBLE);
    ivLicense.setImageBitmap(compressedBitmap);

    // The local copy is updated regardless of the server response; onUpdateProfileSuccess may
    // later overwrite userInfo with the server's data.
    signInData.setDrivingLicenseScanUrl(licenseObjectKey);
    ManageSharedPreferences.getInstance().saveText(getApplicationContext(), AppUtils.toJson(signInData), ManageSharedPreferences.userInfo);
  }

  @Override
  public void onUpdateProfileFailure(Throwable throwable) {
    AppUtils.dismissProgressDialog(progressDialog8);
  }

  /**
   * An errorCode of 0 marks success; the returned profile replaces userInfo and its licence URL is
   * also saved under licenseImageUrl. A null response or a nonzero code only dismisses the dialog.
   */
  @Override
  public void onUpdateProfileSuccess(SignInResponse response) {
    AppUtils.dismissProgressDialog(progressDialog8);
    if (response != null) {
      if (response.getErrorCode() == 0) {
        String data1 = AppUtils.toJson(response.getData());
        ManageSharedPreferences.getInstance().saveText(UploadLicenceActivity.this, data1, ManageSharedPreferences.userInfo);
        ManageSharedPreferences.getInstance().saveText(UploadLicenceActivity.this, response.getData().getDrivingLicenseScanUrl(), ManageSharedPreferences.licenseImageUrl);
      }
    }
  }

  /**
   * A new service is created for each call and kept in updateService so the lifecycle methods can
   * release it; the fixed "MOTORCYCLE" argument is appended to every request. Offline, only a
   * toast is shown.
   */
  public void updateProfile(String firstName, String lastName, String email,
                            String profileImageUrl, String drivingLicenseScanUrl, String profileVerificationFlag, String address,
                            String idProofUrl, String drivingLicense2, String idProofUrl2) {
    if (AppUtils.isNetworkConnected(UploadLicenceActivity.this)) {
      AppUtils.showProgressDialog(progressDialog8, getString(R.string.loading));
      updateService = new UpdateProfileService(UploadLicenceActivity.this, UploadLicenceActivity.this);
      updateService.updateProfile(firstName, lastName, email, profileImageUrl,
              drivingLicenseScanUrl, profileVerificationFlag, address, idProofUrl, drivingLicense2, idProofUrl2,"MOTORCYCLE");
    } else {
      AppUtils.showToast(UploadLicenceActivity.this, getString(R.string.error_network));
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * The name combines the current time in yyyyMMdd_HHmmss form with a random suffix that
   * createTempFile adds, so repeated captures do not collide; the file lives in the app-specific
   * external pictures directory.
   */
  public final File createImageFile() throws IOException {

    final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    final String imageFileName = "PNG_" + timeStamp + "_";
    final File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    final File image = File.createTempFile(imageFileName, ".png", storageDir);

    try {
      this.imagePath = image.getAbsolutePath();
    } catch (Exception e) {
      e.printStackTrace();
      this.imagePath = ManageSharedPreferences.getInstance().retrieveString(getApplicationContext(), "last_taken_image");
    }
    return image;
  }

  /**
   * Proceeds only when some app can handle the capture intent. The path is saved under
   * last_taken_image before launching because processCapturedImage reads it back from preferences
   * rather than from a field. The camera writes into the file through a FileProvider URI, and
   * request code 101 is matched in onActivityResult.
   */
  public final void dispatchTakePicture() {
    final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
      // Create the File where the photo should go
      try {
        final File photoFile = createImageFile();
        ManageSharedPreferences.getInstance().saveText(getApplicationContext(), photoFile.toString(), "last_taken_image");
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this,
                        "moblie.bikerenterz.fileprovider",
                        photoFile));

        startActivityForResult(takePictureIntent, 101);
      } catch (IOException ex) {

        ex.printStackTrace();
      }
    }

  }

  /**
   * Request code 102 routes the picked image to the gallery branch of onActivityResult.
   */
  public final void openGallery() {
    Intent intent = new Intent(Intent.ACTION_PICK,
            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    intent.setType("image/*");
    startActivityForResult(Intent.createChooser(intent, "Select File"), 102);
  }

  /**
   * Compresses the captured file, inserts the result into the media store and uploads the file
   * path found there. If compression yields null or throws IOException, it falls back to
   * decodeAndCompressImage, which relies on imagePath set by createImageFile.
   */
  public final void processCapturedImage() {
    File photoPath = null;
    try {
      photoPath = new File(ManageSharedPreferences.getInstance().retrieveString(getApplicationContext(), "last_taken_image"));
      this.compressedBitmap = new Compressor(this).compressToBitmap(photoPath);
      if (this.compressedBitmap != null){

        Uri selectedFileUri = saveBitmapToUri(getApplicationContext() , this.compressedBitmap);
        this.imagePath = queryDataPath(selectedFileUri);
        this.imageFile = new File(imagePath);
        this.imageUri = Uri.fromFile(imageFile);
        uploadFromUri(imageUri);

      } else {
        decodeAndCompressImage();
      }
    } catch (IOException e) {
      e.printStackTrace();
      decodeAndCompressImage();
    }
  }

  /**
   * Decodes the full image as ARGB_8888, scales its longer side to 500 pixels, overwrites the same
   * file as PNG and uploads it; any failure not caught earlier ends in a generic toast.
   */
  public final void decodeAndCompressImage() {
    try {
      File file = new File(this.imagePath);
      this.imageUri = Uri.fromFile(file);

      final BitmapFactory.Options options = new BitmapFactory.Options();
      options.inPreferredConfig = Bitmap.Config.ARGB_8888;
      this.decodedBitmap = BitmapFactory.decodeFile(this.imagePath, options);
      try {
        this.decodedBitmap = scaleBitmap(decodedBitmap,500, false);
      } catch (Exception ex){
        ex.printStackTrace();
        uploadFromUri(imageUri);
      }

      FileOutputStream fos = null;
      try {
        fos = new FileOutputStream(file);
        this.decodedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        fos.close();
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }
      uploadFromUri(imageUri);

    } catch (Exception e) {
      e.printStackTrace();
      AppUtils.showToast(getApplicationContext(), "Something went wrong. Try Again.!");
    }
  }

  /**
   * MediaStore insertImage stores the bitmap as a new gallery image titled "Title" and returns its
   * content URI as a string, which is parsed back into a Uri.
   */
  public Uri saveBitmapToUri(Context inContext, Bitmap inImage) {

    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
    String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
    return Uri.parse(path);
  }

  /**
   * Reads the _data column of the first row to get a file path; the query result is expected to
   * have at least one row and that column.
   */
  public String queryDataPath(Uri uri) {
    Cursor returnCursor = getApplicationContext().getContentResolver().query(uri,null,
            null, null, null);
    returnCursor.moveToFirst();
    String path = returnCursor.getString(returnCursor.getColumnIndex("_data"));
    returnCursor.close();
    return path;
  }

  /**
   * For a media-document URI the document id is split at the colon: an id such as "image:42"
   * switches the query to the external Images collection with selection _id=? and argument 42.
   * Content URIs are then queried for _data; file URIs return their path directly. Any other
   * scheme, an empty result or an exception during the query yields null.
   */
  public final String resolveFilePath(Uri uri) throws URISyntaxException {
    String selection = null;
    String[] selectionArgs = null;

    if (DocumentsContract.isDocumentUri(getApplicationContext(), uri)) {
      if (isMediaDocument(uri)) {
        final String id = DocumentsContract.getDocumentId(uri);
        final String[] split = id.split(":");

        if ("image".equals(split[0])) {
          uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }

        selection = "_id=?";
        selectionArgs = new String[] {
                split[1]
        };
      }
    }

    if ("content".equalsIgnoreCase(uri.getScheme())) {
      String[] projection = new String[] {
              "_data"
      };
      Cursor cursor = null;
      try {
        cursor = getContentResolver().query(uri, projection, selection, selectionArgs, null);
        int column_index = cursor.getColumnIndexOrThrow("_data");

        if (cursor.moveToFirst()) {
          return cursor.getString(column_index);
        }
      } catch (Exception e) {
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
    } else {
      if ("file".equalsIgnoreCase(uri.getScheme())) {
        return uri.getPath();
      }
    }

    return null;
  }

  /**
   * Checks storage write permission before taking a photo; if it is missing, code 109 is requested
   * and onRequestPermissionsResult resumes the capture on grant.
   */
  public final void requestCameraPermission() {
    if (ContextCompat.checkSelfPermission(UploadLicenceActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(UploadLicenceActivity.this,
              new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
              109);
    } else {
      dispatchTakePicture();
    }
  }

  /**
   * Same check as requestCameraPermission but for the gallery, using request code 110.
   */
  public final void requestGalleryPermission() {
    if (ContextCompat.checkSelfPermission(UploadLicenceActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(UploadLicenceActivity.this,
              new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
              110);
    } else {
      openGallery();
    }
  }

  /**
   * Must run after ButterKnife binding because it uses mToolbar and toolbar_title; the default
   * title is hidden so the custom TextView carries the text.
   */
  public void init() {
    progressDialog8=getProgressDialog();
    mToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_white));
    setSupportActionBar(mToolbar);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      toolbar_title.setText("License");
    }
  }

  /**
   * Results other than RESULT_OK are ignored. Code 101 is the camera, code 102 the gallery.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      if (requestCode == 101) {
        try {
          processCapturedImage();
        } catch (Exception e) {
          e.printStackTrace();
          decodeAndCompressImage();
        }
      } else if (requestCode == 102) {

        // The gallery branch resolves the picked URI to a path, stores it under last_taken_image
        // and follows the same compress, media-store and upload steps as the camera. Any exception
        // here switches to the manual decoding in the catch block below.
        try {
          String fileSrc = null;
          try {
            fileSrc = resolveFilePath(data.getData());
          } catch (URISyntaxException e) {
            e.printStackTrace();
          }
          ManageSharedPreferences.getInstance().saveText(getApplicationContext(), fileSrc.toString(), "last_taken_image");
          File photoPath = new File(ManageSharedPreferences.getInstance().retrieveString(getApplicationContext(), "last_taken_image"));
          try {
            this.compressedBitmap = new Compressor(this).compressToBitmap(photoPath);
          } catch (IOException e) {
            e.printStackTrace();
          }

          if (this.compressedBitmap != null){
            Uri selectedFileUri = saveBitmapToUri(getApplicationContext() , this.compressedBitmap);
            this.imagePath = queryDataPath(selectedFileUri);
            this.imageFile = new File(imagePath);
            this.imageUri = Uri.fromFile(imageFile);
            uploadFromUri(imageUri);
          }
        } catch (Exception ex) {
          ex.printStackTrace();

          Uri uri = data.getData();
          String[] filePathColumn ={MediaStore.Images.Media.DATA};
          // Fallback: reads the file path from the DATA column with a CursorLoader, run
          // synchronously here through loadInBackground.
          CursorLoader loader=new CursorLoader(this, uri, filePathColumn, null, null, null);
          Cursor cursor = loader.loadInBackground();
          int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
          cursor.moveToFirst();
          String picturePath = cursor.getString(column_index);
          cursor.close();

          BitmapFactory.Options options = new BitmapFactory.Options();
          // The first decode reads only the image bounds so a sample size can be chosen without
          // allocating pixels.
          options.inJustDecodeBounds = true;
          int scale = 1;
          BitmapFactory.decodeFile(picturePath, options);
          // Doubles the scale while halving again would keep both sides at least 200; for a
          // 3000x2000 image, scale grows 1, 2, 4, 8 and stops at 8 because 3000/8/2 = 187, so the
          // image decodes near 375x250.
          while ((options.outWidth / scale) / 2 >= 200
                  && (options.outHeight / scale) / 2 >= 200)
            scale *= 2;
          options.inSampleSize = scale;
          options.inJustDecodeBounds = false;
          Bitmap bm = BitmapFactory.decodeFile(picturePath, options);
          try {
            // Stretches to exactly 320x480 whatever the original aspect ratio.
            bm = Bitmap.createScaledBitmap(bm, 320, 480, false);
          } catch (Exception ex2){
            ex2.printStackTrace();
            licenseAlertTextView.setVisibility(View.INVISIBLE);
            ivLicense.setImageBitmap(bm);
            uploadFromUri(uri);
          }
          licenseAlertTextView.setVisibility(View.INVISIBLE);
          ivLicense.setImageBitmap(bm);
          uploadFromUri(uri);
        }
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
     setContentView(R.layout.activity_upload_licence);
     // The layout is shared with UploadIdCardActivity, whose button is not used here.
     findViewById(R.id.btn_upload_license).setVisibility(View.GONE);
        try {

          // Binding must come before any use of the view fields in the steps below.
          ButterKnife.bind(this);
          signInData = AppUtils.parseSignInData(ManageSharedPreferences.getInstance().retrieveString(
                  UploadLicenceActivity.this, ManageSharedPreferences.userInfo));
          // The object key depends only on the user id, so each upload of this user targets the
          // same object.
          licenseObjectKey = signInData.getUserId() + "/" + "LicenseDocument" + ".png";
          btnUploadLicense.setOnClickListener(this);
          // Any exception in these setup steps is caught by the empty handler below, leaving the
          // remaining steps undone without any message.
          transferUtility = AmazonUploadS3.getTransferUtility(this);
          init();

          if (AppUtils.isNetworkConnected(this)) {
            // Downloads the existing image only when a non-empty licence URL is stored.
            if (signInData.getDrivingLicenseScanUrl() != null && signInData.getDrivingLicenseScanUrl().length()>0
                    && !signInData.getDrivingLicenseScanUrl().equals("")) {
              downloadLicenceImage();
              btnUploadLicense.setText("Change");
            }
          } else {
            AppUtils.showToast(this, getString(R.string.error_network));
          }

        } catch (Exception ex){
        }
  }

  @Override
  public void onClick(View v) {
    //when user clicks on BtnUploadLicense, image selector popup comes  based on choosen option .
    //it goes to particular activity - Gallery or Camera
    if (v.getId() == R.id.btn_upload_licence) {
      final CharSequence[] items = {"Take Photo", "Choose from Gallery"};

      AlertDialog.Builder builder = new AlertDialog.Builder(UploadLicenceActivity.this);
      builder.setItems(items, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int item) {
          if (items[item].equals("Take Photo")) {

            // On API 23 and above without camera permission, CAMERA is requested with code 200 and
            // the flow continues in onRequestPermissionsResult. Otherwise API 23+ goes on to the
            // storage-permission check, while older versions launch the camera directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    ContextCompat.checkSelfPermission(UploadLicenceActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(UploadLicenceActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
              UploadLicenceActivity.this.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.CAMERA}, 200);
            } else {
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                launchCameraPermission(UploadLicenceActivity.this);
              } else {
                launchCamera(UploadLicenceActivity.this);
              }
            }
          } else if (items[item].equals("Choose from Gallery")) {
            // Gallery selection goes through the storage-permission check on API 23 and above and
            // opens directly below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

              launchGalleryPermission(UploadLicenceActivity.this);
            } else {
              launchGallery(UploadLicenceActivity.this);
            }
          }
        }
      });
      builder.show();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (updateService != null) {
      updateService.release();
      updateService = null;
    }
    AppUtils.dismissProgressDialog(progressDialog8);
  }

  /**
   * Only the first grant result is checked. Code 109 continues to the camera, 110 to the gallery,
   * and 200 (camera granted) moves on to the storage check through requestCameraPermission; any
   * denial shows a toast.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case 109: {

        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

          dispatchTakePicture();
        } else {

          Toast.makeText(getApplicationContext(), "Please allow permission",
                  Toast.LENGTH_SHORT).show();
        }

        break;
      }

      case 110: {

        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

          openGallery();
        } else {

          Toast.makeText(getApplicationContext(), "Please allow permission",
                  Toast.LENGTH_SHORT).show();
        }
        break;
      }
      case 200:
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

          requestCameraPermission();
        } else {

          Toast.makeText(getApplicationContext(), "Please allow permission",
                  Toast.LENGTH_SHORT).show();
        }
        break;
    }

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {

      //Basic options of custom toolbar
      case android.R.id.home:
        finish();
        break;
    }
    return true;
  }

  /**
   * Static helpers that forward to the instance methods; the dialog listener in onClick calls them
   * with the activity.
   */
  public static void launchCameraPermission(UploadLicenceActivity activityVar) {
    activityVar.requestCameraPermission();
  }

  public static void launchCamera(UploadLicenceActivity activityVar) {
    activityVar.dispatchTakePicture();
  }

  public static void launchGalleryPermission(UploadLicenceActivity activityVar) {
    activityVar.requestGalleryPermission();
  }

  public static void launchGallery(UploadLicenceActivity activityVar) {
    activityVar.openGallery();
  }

  /**
   * Returns the activity's shared dialog field as it currently stands, which is null before init
   * runs.
   */
  public static CustomProgressDialog progressDialogOf(UploadLicenceActivity activityVar) {
    return activityVar.progressDialog8;
  }


  @Override
  public void onStop() {
    super.onStop();
    try {
      if (updateService != null) {
        updateService.release();
        updateService = null;
      }
      if (!isFinishing()) {
        AppUtils.dismissProgressDialog(progressDialog8);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
