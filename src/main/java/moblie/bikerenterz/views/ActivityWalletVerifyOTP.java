/*
 * Runs the screen where a user types the one-time password sent while linking a wallet, and reacts
 * to three network services through their listener callbacks. onCreate reads the wallet name,
 * phone and amount from the launching intent, sets the title and logo, starts a 30-second
 * countdown and wires the verify and resend controls. Verify sends the OTP to
 * WalletVerifyOTPService; resend goes to GenerateOtpServicePhonePe for phonepe and to
 * LinkWalletService for any other wallet. Each callback hides the progress dialog and calls
 * showResendOption, which cancels the running CountTimer before any new countdown starts, so only
 * one timer drives the counter views at a time.
 */
package moblie.bikerenterz.views;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.GenerateOtpResponsePhonePe;
import moblie.bikerenterz.model.LinkWalletResponse;
import moblie.bikerenterz.model.WalletVerifyOTPResponse;
import moblie.bikerenterz.services.GenerateOtpServicePhonePe;
import moblie.bikerenterz.services.LinkWalletService;
import moblie.bikerenterz.services.WalletVerifyOTPService;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.utils.WalletCallbackMethods;

/**
 * Implements the three service listener interfaces so the services built in onCreate can report
 * back to this activity.
 */
public class ActivityWalletVerifyOTP extends BaseActivity implements WalletVerifyOTPService.OnWalletVerifyOTPListener,
        LinkWalletService.OnLinkWalletListener, GenerateOtpServicePhonePe.OnWalletOtpGenerateListener {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolbar_title;
    @BindView(R.id.ed_otp)
    public EditText ed_otp;
    @BindView(R.id.btn_verify_otp)
    public Button btn_verify_otp;
    @BindView(R.id.txt_wallet_name)
    public TextView txt_wallet_name;
    @BindView(R.id.txt_wallet_mobile_number)
    public TextView txt_wallet_mobile_number;
    @BindView(R.id.img_wallet_logo)
    public ImageView img_wallet_logo;
    @BindView(R.id.txt_resend_otp)
    public TextView txt_resend_otp;
    @BindView(R.id.txtCounter)
    public TextView mTxtCounter = null;
    @BindView(R.id.layoutCounter)
    public LinearLayout mLayoutCounter = null;
    @BindView(R.id.linear_resend_otp)
    public LinearLayout linear_resend_otp;

    /**
     * Created in onCreate, each given this activity for both constructor arguments; null until
     * then.
     */
    public WalletVerifyOTPService verifyOtpService = null;
    public LinkWalletService linkWalletService = null;
    public GenerateOtpServicePhonePe generateOtpService = null;
    /**
     * The running countdown, replaced by startCountdown and kept so showResendOption can cancel
     * it.
     */
    public CountTimer countTimer = null;
    /**
     * Lower-case wallet key set in onCreate from the walletname extra; it stays empty for any
     * other wallet, which sends resend through the link-wallet branch.
     */
    public String walletName = "";


    /**
     * A failed PhonePe resend only brings back the resend link so the user can try again; no
     * message is shown.
     */
    @Override
    public void onPhonePeOtpError(Throwable e, String walletName) {
        AppUtils.hideProgressDialog(progressDialog);

        showResendOption();
    }

    /**
     * Cancels the countdown, if any, and swaps the counter for the resend link. Callbacks call
     * this before startCountdown because startCountdown overwrites countTimer without cancelling
     * the old timer, which would otherwise keep ticking and later fire onFinish over the new
     * countdown.
     */
    public void showResendOption() {
        if (countTimer != null) {
            countTimer.cancel();
        }
        mLayoutCounter.setVisibility(View.GONE);
        linear_resend_otp.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the counter, hides the resend link and starts a CountTimer that ticks once per second;
     * passing 30000 gives a 30-second wait.
     */
    public void startCountdown(int millisInFiture) {
        mLayoutCounter.setVisibility(View.VISIBLE);
        linear_resend_otp.setVisibility(View.GONE);
        countTimer = new CountTimer(millisInFiture, 1000);
        countTimer.start();
    }

    @Override
    public void onPhonePeOtpSuccess(GenerateOtpResponsePhonePe response, String walletName) {
        AppUtils.hideProgressDialog(progressDialog);

        // The old timer is cancelled first, so on success the fresh countdown below is the only
        // one running, and on error the resend link stays visible.
        showResendOption();

        if (response != null) {
            if (response.getErrorCode() == 0) {

                startCountdown(30000);

            } else {
                // Any exception raised while showing the alert is printed and swallowed, leaving
                // the resend link visible.
                try {

                    AppUtils.showAlertDialog(getApplicationContext(), "", response.getErrorMessage(), "OK", null);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * Unlike onLinkWalletFailure, this path also shows the default error toast.
     */
    @Override
    public void onLinkWalletFailure2(Throwable t) {

        showResendOption();
        AppUtils.hideProgressDialog(progressDialog);
        AppUtils.showToast(getApplicationContext(), getString(R.string.error_default));
    }

    /**
     * Only restores the resend link; no message is shown.
     */
    @Override
    public void onLinkWalletFailure(Throwable t) {

        AppUtils.hideProgressDialog(progressDialog);
        showResendOption();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_verify_otp);
        ButterKnife.bind(this);
        toolbar.setTitle("Verify OTP");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar_title.setText("Verify OTP");
        }

        // The countdown starts at once, so the resend link stays hidden for the first 30 seconds.
        startCountdown(30000);

        txt_wallet_mobile_number.setText("Enter OTP received on " + getIntent().getStringExtra("phone"));

        // The intent must carry walletname and amount extras: walletname is dereferenced here, and
        // amount is parsed as a number on click, so a missing walletname or a non-numeric amount
        // throws.
        if (getIntent().getStringExtra("walletname").equalsIgnoreCase("mobikwik")) {
            txt_wallet_name.setText("LINK MOBIKWIK WALLET");
            walletName = "mobikwik";
            // Context.getDrawable(int) exists only from API 21, so older devices keep the layout's
            // default logo.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                img_wallet_logo.setImageDrawable(getDrawable(R.drawable.mobikwik_logo));
        }
        else if (getIntent().getStringExtra("walletname").equalsIgnoreCase("paytm")) {
            txt_wallet_name.setText("LINK PAYTM WALLET");
            walletName = "paytm";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                img_wallet_logo.setImageDrawable(getDrawable(R.drawable.paytm_logo));
        }

        // This is a separate if rather than an else-if, but the names differ, so no more than one
        // branch matches.
        if (getIntent().getStringExtra("walletname").equalsIgnoreCase("phonepe")) {
            txt_wallet_name.setText("LINK PHONEPE WALLET");
            walletName = "phonepe";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                img_wallet_logo.setImageDrawable(getDrawable(R.drawable.phonepe_logo));
        }


        verifyOtpService = new WalletVerifyOTPService(this, this);
        linkWalletService = new LinkWalletService(this, this);
        generateOtpService = new GenerateOtpServicePhonePe(this, this);

        btn_verify_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only non-blank input is sent. The OTP is trimmed and the amount is converted
                // with Double.valueOf, so " 250 " becomes 250.0.
                if (ed_otp.getText().toString().trim().length() > 0) {
                    AppUtils.showProgressDialog(progressDialog, "Verifying OTP...");
                    verifyOtpService.verifyOtp(getIntent().getStringExtra("walletname"), ed_otp.getText().toString().trim(), Double.valueOf(getIntent().getStringExtra("amount").trim()));
                } else
                    AppUtils.showToast(getApplicationContext(), "Please Enter the OTP");
            }
        });

        txt_resend_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Branches on the normalised walletName, while the service calls pass the raw
                // intent extra as given.
                if (walletName.equalsIgnoreCase("phonepe")) {
                    AppUtils.showProgressDialog(progressDialog, "Resending OTP...");
                    generateOtpService.generateOtp("phonepe", Double.parseDouble(getIntent().getStringExtra("amount").trim()));
                } else {
                    AppUtils.showProgressDialog(progressDialog, "Resending OTP...");
                    linkWalletService.linkWallet(getIntent().getStringExtra("walletname"), Double.parseDouble(getIntent().getStringExtra("amount").trim()));
                }

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the toolbar's up arrow closes the screen, yet returning true reports every item as
        // handled.
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen cancels the countdown, so on return the resend link is shown instead
        // of a resumed counter.
        showResendOption();
    }

    @Override
    public void onLinkWalletLoaded(LinkWalletResponse response) {

        AppUtils.hideProgressDialog(progressDialog);
        // On success a new 30-second countdown replaces the cancelled one; on error the response
        // message is toasted.
        showResendOption();
        if (response != null) {
            if (response.getErrorCode() == 0) {
                startCountdown(30000);
            } else {
                AppUtils.showToast(getApplicationContext(), response.getErrorMessage());
            }
        }
    }

    @Override
    public void onOtpVerified(WalletVerifyOTPResponse response) {

        AppUtils.hideProgressDialog(progressDialog);
        showResendOption();
        if (response != null) {
            if (response.getErrorCode() == 0) {
                // On success the shared WalletCallbackMethods instance is told about the wallet
                // name, with empty strings and 0.0 for the other arguments, before this screen
                // closes.
                WalletCallbackMethods.getInstance().notifyWalletLinked(getIntent().getStringExtra("walletname"),
                        "", "", "", "",
                        "", 0.0);
                finish();

            } else {
                // PhonePe errors are shown in an alert dialog on this activity; other wallets get
                // a toast.
                if(getIntent().getStringExtra("walletname").equalsIgnoreCase("phonepe"))

                {
                    AppUtils.showAlertDialog(this, "", response.getErrorMessage(), "OK", null);
                }
                else
                {
                    AppUtils.showToast(getApplicationContext(), response.getErrorMessage());
                }


            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Shows the seconds left until the OTP can be resent.
    public final class CountTimer extends CountDownTimer {

        /**
         * As a non-static inner class, its callbacks can reach the enclosing activity's counter
         * and resend views.
         */
        public CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // On expiry the counter is hidden and the resend link shown, the same end state that
            // showResendOption produces.
            mLayoutCounter.setVisibility(View.GONE);
            linear_resend_otp.setVisibility(View.VISIBLE);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 29870 ms left shows as 29.
            long seconds = millisUntilFinished / 1000;
            mTxtCounter.setText("" + seconds);
        }
    }
}
