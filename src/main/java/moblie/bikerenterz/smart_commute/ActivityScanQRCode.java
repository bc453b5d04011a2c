/*
 * Shows a live camera QR scanner with a manual entry box, and finishes with the first accepted
 * code, whether the camera read it or it was typed. onCreate binds the views, registers the
 * listeners, sets up the scanner and cover views, and hooks a permission check that requests the
 * camera when needed. onResume and onPause start and stop scanning. Both the scan callback and the
 * Done action go through scanPending, so finishWithResult runs at most once per instance.
 */
package moblie.bikerenterz.smart_commute;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.R;
import moblie.bikerenterz.qrcode.QRCodeScannerView;
import moblie.bikerenterz.qrcode.QRCoverView;
import moblie.bikerenterz.smart_commute.smartListener.SmartCallbackMethods;

public class ActivityScanQRCode extends BaseActivity implements View.OnClickListener {
    public Activity activity;
    public final int defaultCode=0;
    public QRCodeScannerView scannerView;
    public QRCoverView coverView;
    /**
     * Set true in onCreate and cleared just before finishWithResult by either the scan path or the
     * typed path; nothing sets it back to true.
     */
    public boolean scanPending;
    /**
     * Read once in onCreate from the package manager's camera-flash feature. When it is false,
     * tapping the flash icon shows an error dialog instead of toggling the torch.
     */
    public boolean hasFlash;
    /**
     * Starts false, so the first tap on the flash icon turns the torch on. It changes together
     * with the icon and with each setTorchEnabled call.
     */
    public boolean torchOn;

    @BindView(R.id.img_flash)
    public ImageView img_flash;
    @BindView(R.id.img_close)
    public LinearLayout img_close;
    @BindView(R.id.txt_help_qr)
    public TextView txt_help_qr;
    @BindView(R.id.edt_cycle_number)
    public EditText edt_cycle_number;
    @BindView(R.id.bottom_sheet)
    public LinearLayout bottomSheet;
    @BindView(R.id.bottomSheetCoordinateLayout)
    public CoordinatorLayout bottomSheetCoordinateLayout;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr);

        scanPending = true;

        activity = ActivityScanQRCode.this;
        ButterKnife.bind(this);
        hasFlash = getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

        // Asks the soft keyboard for capital letters but does not convert what is typed, so
        // lowercase input still reaches finishWithResult as entered, apart from trimming.
        edt_cycle_number.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        txt_help_qr.setVisibility(View.GONE);


        img_flash.setOnClickListener(this);
        txt_help_qr.setOnClickListener(this);
        img_close.setOnClickListener(this);

        edt_cycle_number.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Done action is consumed. Any other editor action returns false, so
                // default handling still applies, and the keyboard is hidden on every Done, even a
                // blank one.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    InputMethodManager imm = (InputMethodManager) ActivityScanQRCode.this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edt_cycle_number.getWindowToken(), 0);

                    // A blank or whitespace-only entry is ignored, but the Done action is still
                    // consumed. The typed path also checks and clears scanPending.
                    if(scanPending && edt_cycle_number.getText().toString().trim().length() > 0) {
                        scanPending = false;
                        finishWithResult(edt_cycle_number.getText().toString().trim());
                    }
                    handled = true;
                }
                return handled;
            }
        });


        scannerView = findViewById(R.id.scannerView);

        coverView = findViewById(R.id.coverView);
        // checkPointsInFinder reads its finder rectangle from this cover view, so the size set
        // here decides which scans are accepted.
        coverView.setFinderSize(220, 220);

        scannerView.setAutofocusInterval(2000L);
        scannerView.setOnQRCodeReadListener(new QRCodeScannerView.OnQRCodeScannerListener() {
            @Override
            public void onQRCodeRead(String text, PointF[] points) {
                checkPointsInFinder(text, points);
            }
        });
        // Returns true only if the camera permission is already held. Otherwise it requests the
        // permission with request code 0 and returns false, and onRequestPermissionsResult matches
        // code 0 to start the camera.
        scannerView.setOnCheckCameraPermissionListener(new QRCodeScannerView.OnCheckCameraPermissionListener() {
            @Override
            public boolean onCheckCameraPermission() {
                if (ContextCompat.checkSelfPermission(ActivityScanQRCode.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    return true;
                } else {
                    ActivityCompat.requestPermissions(ActivityScanQRCode.this, new String[]{Manifest.permission.CAMERA}, 0);
                    return false;
                }
            }
        });
        scannerView.setupScanner();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here and starting in onResume ties the camera to the visible screen. onResume
        // also runs right after onCreate, so scanning begins without a separate call.
        scannerView.stopScanning();
    }

    @Override
    public void onResume() {
        super.onResume();
        scannerView.startScanning();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // The camera starts only when exactly one result came back and it is a grant. A
                // denial, or an empty array from an interrupted request, leaves the scanner idle.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scannerView.startCamera();
                }
                break;
        }
    }

    // Accepts a scan only once, and only when every detected point lies inside the finder frame
    public final void checkPointsInFinder(String text, PointF[] points) {
        RectF finderRect = coverView.getViewFinderRect();
        // Starts true, so an empty points array passes the check and its text is accepted. For
        // example, with points (50,50) and (500,500) and a finder ending at x 400, the second
        // point fails contains, the loop breaks, and the frame is ignored with scanPending still
        // true.
        boolean pointsInFinderRect = true;
        for (PointF point : points) {
            if (!finderRect.contains(point.x, point.y)) {
                pointsInFinderRect = false;
                break;
            }
        }
        if (pointsInFinderRect) {
            if (scanPending) {
                scanPending = false;
                finishWithResult(text);
            }
        }
    }

    public void finishWithResult(String result) {
        // Both callers have already cleared scanPending when this runs. The result is dispatched
        // first, and the activity is finished after.
        SmartCallbackMethods.getInstance().dispatchQrCodeResult(result);
        finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.img_close:
                goBack();
                break;

           case R.id.img_flash:
                // Without a flash, the dialog is shown and the method returns early, so torchOn
                // and the icon stay unchanged. The OK listener does nothing beyond the dialog's
                // own dismissal.
                if (!hasFlash) {

                    AlertDialog alert = new AlertDialog.Builder(
                            ActivityScanQRCode.this).create();
                    alert.setTitle("Error");
                    alert.setMessage("Sorry, your device doesn't support flash light!");
                    alert.setButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                }
                            });
                    alert.show();
                    return ;

                }

                // Each tap flips the torch, the flag and the icon together: off to on shows
                // ic_flash_on, and on to off shows ic_flash_off.
                if (torchOn) {
                    scannerView.setTorchEnabled(false);
                    torchOn = false;
                    img_flash.setImageResource(R.drawable.ic_flash_off);
                } else {
                    scannerView.setTorchEnabled(true);
                    torchOn = true;
                    img_flash.setImageResource(R.drawable.ic_flash_on);
                }
                break;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        goBack();
        return true;
    }

    public void goBack() {
        onBackPressed();
    }
}
