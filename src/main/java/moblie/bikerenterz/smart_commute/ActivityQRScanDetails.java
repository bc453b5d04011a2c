/*
 * Runs a QR scan as soon as the screen opens, then shows either a success panel or an error panel
 * depending on what comes back. onCreate binds the views, registers the three clickable views with
 * onClick, and calls startScan. startScan opens ActivityScanQRCode through the ZXing
 * IntentIntegrator, and the outcome returns through onActivityResult. The Done button and the
 * failure branches of onActivityResult pass a result string to the SmartCallbackMethods singleton,
 * Retry starts another scan, and the close icon only finishes.
 */
package moblie.bikerenterz.smart_commute;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.R;
import moblie.bikerenterz.smart_commute.smartListener.SmartCallbackMethods;
import moblie.bikerenterz.utils.AppUtils;

public class ActivityQRScanDetails extends BaseActivity implements View.OnClickListener{
    /**
     * Set to this instance in onCreate and handed to IntentIntegrator in startScan; it is null
     * until onCreate has run.
     */
    public Activity activity;
    @BindView(R.id.layout_qr_error)
    public LinearLayout layout_qr_error;
    @BindView(R.id.lnr_qr_scan_success)
    public LinearLayout lnr_qr_scan_success;
    @BindView(R.id.txt_error_msg)
    public TextView txt_error_msg;
    @BindView(R.id.txt_retry_btn)
    public TextView txt_retry_btn;
    @BindView(R.id.txt_done_btn)
    public TextView txt_done_btn;
    @BindView(R.id.img_close_qr)
    public ImageView img_close_qr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrscan_details);
        this.activity = ActivityQRScanDetails.this;
        // Binding must come before init, which calls setOnClickListener on the bound fields; those
        // fields are null until this line runs.
        ButterKnife.bind(this);
        init();
        startScan();
    }

    public void init(){
        txt_retry_btn.setOnClickListener(this);
        txt_done_btn.setOnClickListener(this);
        img_close_qr.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Any result code other than RESULT_OK leaves this screen through onBackPressed, without
        // showing either panel or dispatching anything.
        if (resultCode == RESULT_OK) {
            AppUtils.printLog("QRCODE","Result_OK") ;
            // parseActivityResult returns null when the request code is not the integrator's own,
            // and that case lands in the outer else branch.
            IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (scanningResult != null) {
                String scanContent = scanningResult.getContents();
                String scanFormat = scanningResult.getFormatName();
                AppUtils.printLog("QRCODE", "scanningResult Content: " + scanContent + " format: " + scanFormat);
                // An empty string is treated like null: both show the error panel and dispatch
                // "1". The success branch dispatches nothing and hides the close icon; "0" is only
                // sent when Done is pressed.
                if (scanContent != null && !scanContent.isEmpty()) {
                    AppUtils.printLog("QRCODE", "scanContent not null show done message");
                    lnr_qr_scan_success.setVisibility(View.VISIBLE);
                    layout_qr_error.setVisibility(View.GONE);
                    img_close_qr.setVisibility(View.GONE);
                } else {
                    AppUtils.printLog("QRCODE", "scanContent null Error");
                    SmartCallbackMethods.getInstance().dispatchQrCodeResult("1");
                    lnr_qr_scan_success.setVisibility(View.GONE);
                    layout_qr_error.setVisibility(View.VISIBLE);
                    img_close_qr.setVisibility(View.VISIBLE);
                }
            } else {
                AppUtils.printLog("QRCODE", "scanningResult null Error");
                layout_qr_error.setVisibility(View.VISIBLE);
                lnr_qr_scan_success.setVisibility(View.GONE);
                SmartCallbackMethods.getInstance().dispatchQrCodeResult("1");
            }
        } else {
            AppUtils.printLog("QRCODE", "Result_OK null Error");
            onBackPressed();
        }

        // super is called on every path after the panels are updated, including after
        // onBackPressed.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.txt_done_btn:
                SmartCallbackMethods.getInstance().dispatchQrCodeResult("0");
                finish();
                break;
            case R.id.txt_retry_btn:
                startScan();
                break;
            case R.id.img_close_qr:
                finish();
                break;
        }
    }

    /**
     * Each call launches a fresh scan, so Retry can repeat it any number of times; the panels keep
     * their last visibility until the next result arrives.
     */
    public void startScan() {
        IntentIntegrator scanIntegrator = new IntentIntegrator(activity);
        scanIntegrator.setCaptureActivity(ActivityScanQRCode.class);
        scanIntegrator.setPrompt("Place a QR Code inside the square to scan it");
        scanIntegrator.initiateScan();
    }
}
