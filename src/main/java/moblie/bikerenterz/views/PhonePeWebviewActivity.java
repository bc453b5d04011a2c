/*
 * Runs a payment web page inside a WebView, shows a countdown of the payment window, and moves the
 * user to a result screen based on the status the page reports. init reads the booking, price,
 * promo and credit extras from the launching Intent, loads the URL through loadPaymentPage and
 * starts the countdown. After each page load, AppWebViewClients injects script that passes the
 * page HTML to MyJavaScriptInterface.showHTML, which reads a status code and calls
 * openResultScreen. Pressing back asks for confirmation, then either ends a reschedule or releases
 * the booked bike through ReleaseBikeService, whose callbacks return to MainActivity. The shared
 * Timer is cancelled on every exit path and in onDestroy.
 */
package moblie.bikerenterz.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;

import moblie.bikerenterz.AnalyticsTrackers;
import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.BikeRenterzApplicationClass;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.BikeListModel;
import moblie.bikerenterz.model.GetPriceData;
import moblie.bikerenterz.model.ReleaseBikeResponse;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.services.ReleaseBikeService;
import moblie.bikerenterz.utils.AppUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Implements the release callbacks so that releaseBike can pass this activity as the listener.
 */
public class PhonePeWebviewActivity extends BaseActivity implements ReleaseBikeService.OnReleaseBikeListener
{
    @BindView(R.id.toolbar_title)
    public TextView toolbar_title;

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;

    @BindView(R.id.txt_payment_timer)
    public TextView txt_payment_timer;

    @BindView(R.id.mWebViewPolicy)
    public WebView mWebViewPolicy = null;


    /**
     * A new service is created on each releaseBike call, and its results arrive in onBikeReleased
     * or onReleaseBikeError.
     */
    public ReleaseBikeService releaseService = null;
    public String url;
    public String paymentFor;
    public String startDate;
    public String endDate;
    public GetPriceData priceData;
    public double insuranceAmount = 0.0;
    public double extraDistance, extensionCharge, totalExtensionPrice, extensionPenalty;
    public boolean isInsurance, isPromocode;
    /**
     * Created by startCountdown and cancelled by every exit path, so those paths need
     * startCountdown to have run first.
     */
    public Timer timer;
    /**
     * Sets the window length (10 gives 600 seconds) and, as passed to schedule, also the delay
     * before the first tick in milliseconds.
     */
    public int timeoutMinutes = 10;
    /**
     * Counts the ticks shown so far; the time on screen is totalSeconds minus this value.
     */
    public int elapsedSeconds = 0;
    public int totalSeconds = 0;
    /**
     * Holds the last status parsed from any page and keeps it across page loads until a later page
     * overwrites it.
     */
    public String statusCode = null;
    /**
     * Set only from a Success page when the payment is not a reschedule; it is forwarded to the
     * result screen and saved in preferences.
     */
    public String orderId = null;
    public String vehicleType = null;
    public BikeListModel bikeListModel = null;
    public double totalAmount = 0;
    public String promoCode = null;
    public String bookingId = null;
    public boolean isCreditApplied;
    public double redeemedCredit;

    /**
     * Every branch cancels the countdown and returns to MainActivity with CLEAR_TOP, which removes
     * this screen and anything above MainActivity from the back stack.
     */
    @Override
    public void onBikeReleased(ReleaseBikeResponse response)
    {
        AppUtils.hideProgressDialog(progressDialog);
        // Zero and non-zero error codes lead to the same toast and the same navigation; a null
        // response skips the toast.
        if (response != null)
        {
            timer.cancel();
            if (response.getErrorCode() == 0)
            {
                AppUtils.showToast(PhonePeWebviewActivity.this, "Transaction Cancelled");
                Intent intent = new Intent(PhonePeWebviewActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else
            {
                AppUtils.showToast(PhonePeWebviewActivity.this, "Transaction Cancelled");
                Intent intent = new Intent(PhonePeWebviewActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

        } else
        {
            timer.cancel();
            Intent intent = new Intent(PhonePeWebviewActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

    }

    /**
     * A failed release request leaves the payment screen the same way a response does, but shows
     * no toast.
     */
    @Override
    public void onReleaseBikeError(Throwable e)
    {
        AppUtils.hideProgressDialog(progressDialog);
        timer.cancel();
        Intent intent = new Intent(PhonePeWebviewActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Asks the server to release the bike held under bookingId once the user confirms the cancel.
     * Without a network connection it only shows a toast, and the user stays on the page with the
     * countdown still running.
     */
    public void releaseBike()
    {
        if (AppUtils.isNetworkAvailable(this))
        {
            AppUtils.showProgressDialog(progressDialog, getString(R.string.processing));
            releaseService = new ReleaseBikeService(PhonePeWebviewActivity.this, (ReleaseBikeService.OnReleaseBikeListener) PhonePeWebviewActivity.this);
            releaseService.releaseBike(bookingId);
            // The event is logged as soon as the request is sent, before any result comes back.
            AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext()).sendActionEvent("RELEASE BIKE");
        } else
        {
            AppUtils.showToast(this, getString(R.string.error_network));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccavenue_webview_layout);

        // Binding must follow setContentView so that the four annotated views exist; everything
        // below, including init, uses them.
        ButterKnife.bind(this);
        AnalyticsTrackers analyticsTrackers = AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext());
        analyticsTrackers.sendScreenView("PhonePeWebviewScreen");

        setSupportActionBar(mToolbar);

        // Hides the default title and home button so that the custom toolbar_title shows "Payment"
        // instead.
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar_title.setText("Payment");
        }

        // Runs last so that the WebView and the timer text view are already bound.
        init();
    }

    /**
     * payLoad is a URL, not HTML. JavaScript must be on for the payment page and for the showHTML
     * script that onPageFinished injects. Caching is off so that each load fetches the page again.
     */
    public final void loadPaymentPage(String payLoad)
    {
        mWebViewPolicy.setWebViewClient(new AppWebViewClients());
        mWebViewPolicy.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebViewPolicy.getSettings().setSupportZoom(true);
        mWebViewPolicy.getSettings().setBuiltInZoomControls(true);
        mWebViewPolicy.getSettings().setDisplayZoomControls(true);
        mWebViewPolicy.getSettings().setJavaScriptEnabled(true);
        mWebViewPolicy.getSettings().setDomStorageEnabled(true);
        mWebViewPolicy.setWebChromeClient(new WebChromeClient());
        mWebViewPolicy.loadUrl(payLoad);
        // Exposes MyJavaScriptInterface to page script as HtmlViewer; this name must match the one
        // in the script injected by onPageFinished.
        mWebViewPolicy.addJavascriptInterface(new MyJavaScriptInterface(), "HtmlViewer");
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Stops further ticks so that the posted runnable no longer updates this activity's views
        // after it is destroyed.
        timer.cancel();
    }

    /**
     * Stores every extra that openResultScreen forwards later. The page loads only when the URL
     * extra is present, but the countdown starts either way.
     */
    public void init()
    {
        if (getIntent().getStringExtra("URL") != null)
        {

            url = getIntent().getStringExtra("URL");
            paymentFor = getIntent().getStringExtra("PAYMENTFOR");
            vehicleType = getIntent().getStringExtra("vehicleType");
            bikeListModel = getIntent().getParcelableExtra("bikeListModel");
            startDate = getIntent().getStringExtra("startDate");
            endDate = getIntent().getStringExtra("endDate");
            priceData = getIntent().getParcelableExtra("priceResponse");
            // Missing numeric extras default to 0, and missing flags default to false.
            insuranceAmount = getIntent().getDoubleExtra("insuranceAmount", 0);
            extraDistance = getIntent().getDoubleExtra("extraDistanceAdded", 0);
            extensionCharge = getIntent().getDoubleExtra("extensionCharge", 0);
            totalExtensionPrice = getIntent().getDoubleExtra("totalExtensionPrice", 0);
            extensionPenalty = getIntent().getDoubleExtra("extensionPenalty", 0);
            isInsurance = getIntent().getBooleanExtra("isInsurance", false);
            isPromocode = getIntent().getBooleanExtra("isPromocode", false);
            totalAmount = getIntent().getDoubleExtra("totalAmount", 0);
            promoCode = getIntent().getStringExtra("promoCode");
            bookingId = getIntent().getStringExtra("bookingID");

            isCreditApplied = getIntent().getBooleanExtra("isCreditApplied", false);
            redeemedCredit = getIntent().getDoubleExtra("redeemedCredit", 0);


            // Calls methods on priceData and on bikeListModel's bike, so both extras must be
            // present whenever URL is.
            AppUtils.log("TestPrice", "PaymentScreen: " + priceData.getDiscountedTariff() + " " + "bike: " + bikeListModel.getBike().getBikeId());
            loadPaymentPage(url);
        }

        // An exception while starting the timer is only printed, and init returns normally.
        try
        {
            startCountdown();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Shows the remaining payment time as MM:SS, ticking once per second
    public final void startCountdown()
    {
        // Computed again on each call, for example 10 minutes gives 600 seconds; elapsedSeconds is
        // not reset here.
        totalSeconds = timeoutMinutes * 60;
        timer = new Timer();
        // Fixed-delay scheduling: the first tick comes after timeoutMinutes milliseconds (10 ms),
        // and each later tick comes 1000 ms after the previous one.
        timer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                // TimerTask runs on the Timer's background thread, so the view update and the
                // counter change are posted to the main thread.
                PhonePeWebviewActivity.this.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Checks whether the seconds part is a single digit from 0 to 9 so that a
                        // leading zero can be added, for example 545 remaining gives 545 % 60 = 5
                        // and shows ":05".
                        if (String.valueOf((totalSeconds - elapsedSeconds) % 60).equalsIgnoreCase("0")
                                ||
                                String.valueOf((totalSeconds - elapsedSeconds) % 60).equalsIgnoreCase("1")
                                ||
                                String.valueOf((totalSeconds - elapsedSeconds) % 60).equalsIgnoreCase("2")
                                ||
                                String.valueOf((totalSeconds - elapsedSeconds) % 60).equalsIgnoreCase("3")
                                ||
                                String.valueOf((totalSeconds - elapsedSeconds) % 60).equalsIgnoreCase("4")
                                ||
                                String.valueOf((totalSeconds - elapsedSeconds) % 60).equalsIgnoreCase("5")
                                ||
                                String.valueOf((totalSeconds - elapsedSeconds) % 60).equalsIgnoreCase("6")
                                ||
                                String.valueOf((totalSeconds - elapsedSeconds) % 60).equalsIgnoreCase("7")
                                ||
                                String.valueOf((totalSeconds - elapsedSeconds) % 60).equalsIgnoreCase("8")
                                ||
                                String.valueOf((totalSeconds - elapsedSeconds) % 60).equalsIgnoreCase("9"))
                        {
                            // The minutes equal 10 only on the first tick (600 remaining shows
                            // "10:00"); every other minute value gets a leading zero, for example
                            // 599 shows "09:59".
                            if (String.valueOf((totalSeconds - elapsedSeconds) / 60).equalsIgnoreCase("10"))
                                txt_payment_timer.setText(((totalSeconds - elapsedSeconds) / 60) + ":" + "0" + ((totalSeconds - elapsedSeconds) % 60));
                            else
                                txt_payment_timer.setText("0" + ((totalSeconds - elapsedSeconds) / 60) + ":" + "0" + ((totalSeconds - elapsedSeconds) % 60));
                        } else
                        {
                            if (String.valueOf((totalSeconds - elapsedSeconds) / 60).equalsIgnoreCase("10"))
                                txt_payment_timer.setText(((totalSeconds - elapsedSeconds) / 60) + ":" + ((totalSeconds - elapsedSeconds) % 60));
                            else
                                txt_payment_timer.setText("0" + ((totalSeconds - elapsedSeconds) / 60) + ":" + ((totalSeconds - elapsedSeconds) % 60));
                        }
                        // Incremented after the display so that the first tick shows the full
                        // window.
                        elapsedSeconds++;

                        // "00:00" appears when the remaining time reaches 0, on the 601st tick; at
                        // that point the tick only stops the timer.
                        if (txt_payment_timer.getText().toString().equalsIgnoreCase("00:00"))
                            timer.cancel();
                    }
                });
            }
        }, timeoutMinutes, 1000);
    }

    /**
     * Keeps all navigation inside this WebView and shows a progress dialog while each page loads.
     */
    public class AppWebViewClients extends WebViewClient
    {
        /**
         * Loads every link in the same view and returns true so that no external browser opens;
         * redirects in the payment flow then still reach onPageFinished.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
            AppUtils.showProgressDialog(progressDialog, "");
        }

        /**
         * Runs for every page that finishes, including intermediate redirects, so showHTML sees
         * each page in turn.
         */
        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            // Hands the loaded page's HTML to MyJavaScriptInterface.showHTML
            mWebViewPolicy.loadUrl("javascript:HtmlViewer.showHTML" + "('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
            AppUtils.hideProgressDialog(progressDialog);
        }
    }

    /**
     * Chooses the next screen: BookingCompletedActivityNew only for a MOTORCYCLE vehicle with a
     * BOOKING payment, and MainActivity in every other case. result holds "success", "Processing",
     * the raw status, "Failure", or an empty string for reschedules.
     */
    public void openResultScreen(String result)
    {
        Class c = MainActivity.class;
        if (vehicleType.equalsIgnoreCase("MOTORCYCLE"))
        {
            if (paymentFor.equalsIgnoreCase("BOOKING"))
            {
                c = BookingCompletedActivityNew.class;
            }
        } else
        {
            paymentFor.equalsIgnoreCase("BOOKING");
        }

        AppUtils.log("TestPrice", "PaymentScreen: " + priceData.getDiscountedTariff() + " bike: " + bikeListModel.getBike().getBikeId());

        Intent intent = new Intent(this, c);
        intent.putExtra("orderId", orderId);
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        intent.putExtra("bikeListModel", bikeListModel);
        intent.putExtra("priceResponse", priceData);
        // totalAmount is sent as a string, for example 499.0 becomes "499.0".
        intent.putExtra("totalAmount", "" + totalAmount);
        intent.putExtra("isInsurance", isInsurance);
        intent.putExtra("isPromocode", isPromocode);
        intent.putExtra("promoCode", promoCode);
        intent.putExtra("response", result);

        intent.putExtra("isCreditApplied", isCreditApplied);
        intent.putExtra("redeemedCredit", redeemedCredit);

        // NEW_TASK together with CLEAR_TASK empties the task, so back cannot return to the payment
        // page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Receives page HTML from the injected script. Only the annotated method can be called from
     * JavaScript, and it runs on a WebView background thread rather than the main thread.
     */
    public class MyJavaScriptInterface
    {
        @android.webkit.JavascriptInterface
        public void showHTML(String html)
        {

            try
            {
                // Only tbody elements are searched, and each must contain an element with id
                // statuscode. A tbody without one makes text() throw, and the outer catch absorbs
                // this, so pages other than the result page cause no navigation.
                Document doc = Jsoup.parse(html);
                Elements tables = doc.select("tbody");
                for (Element table : tables)
                {
                    try
                    {
                        // The values are URL-decoded as UTF-8 before comparison; the last tbody
                        // processed decides the final statusCode.
                        statusCode = java.net.URLDecoder.decode(table.getElementById("statuscode").text(), "UTF-8");
                        AppUtils.log("loadHtmlData", "statuscode: " + statusCode);

                        if (statusCode.equalsIgnoreCase("Success"))
                        {
                            // For reschedule payments the order id is not read.
                            if (!paymentFor.equalsIgnoreCase("RESCHEDULE"))
                            {
                                orderId = java.net.URLDecoder.decode(table.getElementById("orderid").text(), "UTF-8");
                                AppUtils.log("loadHtmlData", "paymentFor: " + paymentFor);
                            } else
                            {
                                AppUtils.log("loadHtmlData", "paymentFor: " + paymentFor);
                            }
                        }

                    } catch (UnsupportedEncodingException e)
                    {
                        e.printStackTrace();
                    }
                }
                // Status matching ignores case. The branches cover Success, Failure, Aborted and
                // PAYMENT_PENDING, and any other value is handled as a failure; each branch first
                // cancels the countdown.
                if (statusCode.equalsIgnoreCase("Success"))
                {
                    timer.cancel();
                    // Reschedules skip payment tracking and preferences, show a toast, and
                    // continue with an empty result.
                    if (paymentFor.equalsIgnoreCase("RESCHEDULE"))
                    {
                        AppUtils.showToast(getApplicationContext(), "Reschedule Payment Successful");
                        openResultScreen("");
                    } else
                    {

                        AppUtils.trackPaymentResult(PhonePeWebviewActivity.this, totalAmount, bikeListModel, true);


                        // Saves the order id in shared preferences before leaving; the failure
                        // branches write an empty string there instead.
                        ManageSharedPreferences.getInstance().putString(PhonePeWebviewActivity.this, orderId, ManageSharedPreferences.orderId);
                        openResultScreen("success");
                    }
                } else if (statusCode.equalsIgnoreCase("Failure"))
                {
                    timer.cancel();
                    if (paymentFor.equalsIgnoreCase("RESCHEDULE"))
                    {
                        AppUtils.showToast(getApplicationContext(), "Reschedule Payment Failed");
                        openResultScreen("");
                    } else
                    {
                        // Failure passes the raw status text on as the result.
                        AppUtils.trackPaymentResult(PhonePeWebviewActivity.this, totalAmount, bikeListModel, false);

                        ManageSharedPreferences.getInstance().putString(PhonePeWebviewActivity.this, "", ManageSharedPreferences.orderId);
                        openResultScreen(statusCode);
                        AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext()).sendActionEvent("Payment failed");
                    }
                } else if (statusCode.equalsIgnoreCase("Aborted"))
                {
                    timer.cancel();
                    if (paymentFor.equalsIgnoreCase("RESCHEDULE"))
                    {
                        AppUtils.showToast(getApplicationContext(), "Reschedule Payment Failed");
                        openResultScreen("");
                    } else
                    {
                        AppUtils.trackPaymentResult(PhonePeWebviewActivity.this, totalAmount, bikeListModel, false);

                        ManageSharedPreferences.getInstance().putString(PhonePeWebviewActivity.this, "", ManageSharedPreferences.orderId);
                        openResultScreen(statusCode);
                        AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext()).sendActionEvent("Payment cancelled");
                    }
                } else if (statusCode.equalsIgnoreCase("PAYMENT_PENDING"))
                {
                    timer.cancel();
                    if (paymentFor.equalsIgnoreCase("RESCHEDULE"))
                    {
                        AppUtils.showLongToast(getApplicationContext(), "If payment successful within 10 mins, then you will receive a confirmation message else payment will be refunded.");
                        openResultScreen("");
                    } else
                    {

                        ManageSharedPreferences.getInstance().putString(PhonePeWebviewActivity.this, "", ManageSharedPreferences.orderId);
                        openResultScreen("Processing");
                        AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext()).sendActionEvent("Payment pending");
                    }
                } else
                {
                    // An unrecognised status is handled like Failure, but the result is the fixed
                    // text "Failure" rather than the raw status.
                    timer.cancel();
                    if (paymentFor.equalsIgnoreCase("RESCHEDULE"))
                    {
                        AppUtils.showToast(getApplicationContext(), "Reschedule Payment Failed");
                        openResultScreen("");
                    } else
                    {
                        AppUtils.trackPaymentResult(PhonePeWebviewActivity.this, totalAmount, bikeListModel, false);

                        ManageSharedPreferences.getInstance().putString(PhonePeWebviewActivity.this, "", ManageSharedPreferences.orderId);
                        openResultScreen("Failure");
                        AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext()).sendActionEvent("Payment cancelled due to unknown status");
                    }
                }
            } catch (Exception e)
            {
                e.printStackTrace();
                AppUtils.hideProgressDialog(progressDialog);
            }
        }
    }

    /**
     * On YES, a reschedule ends with an empty result, and any other payment releases the bike. NO
     * passes a null listener.
     */
    public void showCancelDialog()
    {
        AppUtils.showAlertDialog(PhonePeWebviewActivity.this, "", getString(R.string.transaction_cancel), "YES", "NO", new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (paymentFor.equalsIgnoreCase("RESCHEDULE"))
                {
                    AppUtils.showToast(getApplicationContext(), "Reschedule Payment Failed");
                    openResultScreen("");
                } else
                {
                    releaseBike();
                }
            }
        }, null);
    }

    /**
     * Replaces the default back handling, so back never leaves the page without the confirmation
     * dialog.
     */
    @Override
    public void onBackPressed()
    {
        showCancelDialog();
    }
}
