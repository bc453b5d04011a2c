/*
 * Runs the card payment step for a booking inside a WebView and turns the gateway's reply into a
 * navigation to the next screen. On creation it reads the booking details from the launching
 * intent. A background task then fetches an RSA key, encrypts the amount and currency with it, and
 * posts the order form to the gateway's initTrans page. If encryption produced no value, a second
 * task retries with a fixed key URL. When the gateway's response page loads, injected JavaScript
 * hands its HTML to processHTML, which parses the status and calls navigateToResult. A ten-minute
 * countdown and a back-press release of the held bike run alongside, both ending in
 * navigateToResult.
 */
package moblie.bikerenterz.ccavenue;

import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import moblie.bikerenterz.AnalyticsTrackers;
import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.BikeRenterzApplicationClass;
import moblie.bikerenterz.R;
import moblie.bikerenterz.ccavenue.utility.RSAUtility;
import moblie.bikerenterz.ccavenue.utility.ServiceHandler;
import moblie.bikerenterz.ccavenue.utility.ServiceUtility;
import moblie.bikerenterz.model.BikeListModel;
import moblie.bikerenterz.model.BookingReq;
import moblie.bikerenterz.model.GetPriceData;
import moblie.bikerenterz.model.ReleaseBikeResponse;
import moblie.bikerenterz.model.SignInResponseData;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.services.ReleaseBikeService;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.views.BookingCompletedActivityNew;
import moblie.bikerenterz.views.MainActivity;

import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EncodingUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * The activity is also the release-bike listener, so ReleaseBikeService reports back through
 * onReleaseBikeCancelled and onReleaseBikeError once the back-press or failure dialog asks it to
 * release the held bike.
 */
public class WebViewActivity extends BaseActivity implements ReleaseBikeService.OnReleaseBikeListener {
    /**
     * Updated by both WebViewClients with every non-UPI URL the WebView is allowed to load itself.
     */
    public String currentUrl = "";
    public Intent intent;
    public FragmentManager fragmentManager;
    public WebView webView;
    public String encryptedValue;
    /**
     * Written by processHTML from the gateway's response table and read back through the static
     * accessors, so it stays null until a response page has been parsed.
     */
    public String paymentResponse = null;
    public String responseOrderId = null;
    public LinearLayout progressLayout;
    public WebSettings webSettings;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    /**
     * Countdown length; startPaymentTimer multiplies it by 60, so 10 gives 600 seconds in
     * timeoutSeconds.
     */
    public int timeoutMinutes = 10;
    public Timer paymentTimer;
    /**
     * Incremented once per timer tick on the UI thread; the remaining time shown is timeoutSeconds
     * minus this value.
     */
    public int elapsedSeconds = 0;
    @BindView(R.id.txt_payment_timer)
    public TextView txt_payment_timer;
    /**
     * Zero until startPaymentTimer runs, after which it holds the countdown total in seconds.
     */
    public int timeoutSeconds = 0;
    public ManageSharedPreferences preferences;
    /**
     * Created fresh for each release request, with this activity passed as both context and
     * listener.
     */
    public ReleaseBikeService releaseBikeService = null;
    /**
     * Replaced by a new instance on every onResume and unregistered in onPause, so the two calls
     * must stay paired.
     */
    public BroadcastReceiver receiver;
    @BindView(R.id.toolbar_title)
    public TextView toolbar_title;
    /**
     * Filled by init from the order_id extra and sent to ReleaseBikeService when a pending bike is
     * released.
     */
    public String orderId = "";
    public BikeListModel bikeListModel = null;
    public String startDate, endDate;
    public double creditAmount = 0.0;
    public GetPriceData priceResponse;
    public String totalAmount = "";
    public boolean promoApplied;
    public String promoCode = null;
    public String vehicleType = null;
    public boolean insuranceSelected;
    public String bookingType = null;
    public boolean creditApplied;
    public double redeemedCredit;
    public int sdkVersion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccavenue_webview_layout);
        // Binding has to come before the toolbar title is set, because the @BindView fields are
        // null until ButterKnife fills them.
        ButterKnife.bind(this);
        toolbar_title.setText("Payment");

        // The intent is stored first because init and both render tasks read their extras through
        // this field, not through getIntent().
        intent = getIntent();
        preferences = ManageSharedPreferences.getInstance();
        fragmentManager = getFragmentManager();
        webView = findViewById(R.id.webview);
        progressLayout = findViewById(R.id.progressLayout);

        webSettings = webView.getSettings();
        // Copies all booking extras into fields now, so navigateToResult can forward them later
        // without reading the intent again.
        init();
        progressLayout.setVisibility(View.GONE);
        // JavaScript is required both by the gateway pages and by the injected javascript: URL
        // that calls the HTMLOUT bridge on the response page.
        webSettings.setJavaScriptEnabled(true);
        // Turning off the cache makes each payment page come from the network rather than from an
        // earlier transaction.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        sdkVersion = Build.VERSION.SDK_INT;

        // Key fetch and encryption run off the UI thread; the WebView setup and the form post
        // follow in onPostExecute once the key work is done.
        new RenderView().execute();

        try {

            // The countdown starts in parallel with the key fetch, so the user's time begins
            // before the gateway page is shown.
            startPaymentTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its TimerTask no longer posts label updates after the activity is
        // gone.
        paymentTimer.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the receiver that onResume registered; calling this without a matching
        // registration would make Android throw.
        unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens for the SmsMessage.intent.MAIN action while the screen is in front; the
        // receiver's onReceive body is empty, so broadcasts are accepted and ignored.
        IntentFilter intFilt = new IntentFilter("SmsMessage.intent.MAIN");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        registerReceiver(receiver, intFilt);
    }

    /**
     * Called by ReleaseBikeService after a release request; the "Transaction Cancelled" message
     * appears only when a response object came back, but both paths stop the countdown and
     * navigate with "Cancelled".
     */
    @Override
    public void onReleaseBikeCancelled(ReleaseBikeResponse response) {
        AppUtils.dismissProgressDialog(progressDialog);
        if (response != null) {
            paymentTimer.cancel();
            AppUtils.showMessage(WebViewActivity.this, "Transaction Cancelled");
            navigateToResult("Cancelled");
        } else {
            paymentTimer.cancel();
            navigateToResult("Cancelled");
        }
    }

    /**
     * A failed release still leaves the payment screen, stopping the timer and passing an empty
     * result to navigateToResult.
     */
    @Override
    public void onReleaseBikeError(Throwable error) {
        paymentTimer.cancel();
        navigateToResult("");
    }

    /**
     * First attempt at starting the payment: fetches the RSA key from the URL the caller supplied,
     * encrypts the amount, configures the WebView, and posts the order form to the gateway.
     */
    public class RenderView extends AsyncTask<Void, Void, Void> {

        private RenderView() {
        }

        /**
         * Runs on a worker thread and only sets encryptedValue; every failure is swallowed, so a
         * failed fetch shows up later as a null encryptedValue in onPostExecute.
         */
        @Override
        public Void doInBackground(Void... params) {
            try {
                ServiceHandler sh = new ServiceHandler();

                // Making a request to url and getting response
                List paramList = new ArrayList<>();

                // The key endpoint is called with the same access code and order id that are later
                // posted to the gateway.
                paramList.add(new BasicNameValuePair("access_code", intent.getStringExtra("access_code")));
                paramList.add(new BasicNameValuePair("order_id", intent.getStringExtra("order_id")));

                // The URL comes from the rsa_key_url extra; the response body is used directly as
                // the public key.
                String vResponse = sh.makeServiceCall(intent.getStringExtra("rsa_key_url"), 2, paramList);
                // A key is accepted only when the body is non-empty and has no "ERROR" text;
                // otherwise encryptedValue keeps its earlier value.
                if (!ServiceUtility.nullToEmpty(vResponse).equals("") && ServiceUtility.nullToEmpty(vResponse).toString().indexOf("ERROR") == -1) {

                    // Builds the plain text to encrypt from the amount and currency extras, in
                    // that order.
                    StringBuffer vEncVal = new StringBuffer("");

                    vEncVal.append(ServiceUtility.appendParam("amount", intent.getStringExtra("amount")));
                    vEncVal.append(ServiceUtility.appendParam("currency", intent.getStringExtra("currency")));

                    // The substring drops the final character of the built text before it is
                    // encrypted with the fetched key.
                    encryptedValue = RSAUtility.encrypt(vEncVal.substring(0, vEncVal.length() - 1), vResponse);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Exposes MyJavaScriptInterface to page scripts as window.HTMLOUT, the name the
            // injected script in onPageFinished calls.
            webView.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
            webView.setWebViewClient(new WebViewClient() {
                // Both WebViewClients use this same routing rule: upi: links leave the WebView,
                // every other URL stays inside it.
                @SuppressWarnings("deprecation")
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.e("url", url);

                    // Returning false lets the WebView load the URL itself, after recording it in
                    // currentUrl.
                    if (!url.startsWith("upi:")) {
                        currentUrl = url;
                        return false;
                    } else {
                        // UPI payment links are handed to an outside app through ACTION_VIEW;
                        // returning true keeps the WebView from trying to load a scheme it cannot
                        // open.
                        Intent upiIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(upiIntent);
                        return true;
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Every finished page hides the progress layout and dialog; only the gateway's
                    // response handler page triggers result parsing.
                    super.onPageFinished(webView, url);
                    progressLayout.setVisibility(View.GONE);
                    AppUtils.dismissProgressDialog(progressDialog);
                    if (url.indexOf("/ccavResponseHandler.jsp") != -1) {
                        // Sends the whole document's inner HTML, wrapped in a head tag, to
                        // processHTML, where Jsoup reads the response table out of it.
                        webView.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Only main-frame failures show the alert, and failures on URLs containing
                    // ImgStore/Images are ignored here, so a missing image does not end the
                    // payment.
                    if (request.isForMainFrame() && !request.getUrl().toString().contains("ImgStore/Images")) {

                        try {

                            AppUtils.showAlertDialog(WebViewActivity.this, "", "Your transaction failed. Please try again.",
                                    getString(R.string.ok_button), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            paymentTimer.cancel();
                                            Intent i = new Intent(WebViewActivity.this, MainActivity.class);
                                            // CLEAR_TOP returns to an existing MainActivity,
                                            // removing the activities above it, instead of adding
                                            // a new one on top.
                                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(i);
                                            finish();
                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }

            });

            // Billing email, phone and name come from the signed-in user's stored profile, not
            // from the intent.
            SignInResponseData userInfo = AppUtils.getUserInfo(ManageSharedPreferences.getInstance().retrieveString(WebViewActivity.this, ManageSharedPreferences.userInfo));

            // Parameter order matches the backup task's form; merchant_param1 through
            // merchant_param5 carry booking data that the gateway sends back with its response.
            StringBuffer vPostParams = new StringBuffer();
            vPostParams.append(ServiceUtility.appendParam("access_code", intent.getStringExtra("access_code")))
                    .append(ServiceUtility.appendParam("merchant_id", intent.getStringExtra("merchant_id")))
                    .append(ServiceUtility.appendParam("order_id", intent.getStringExtra("order_id")))
                    .append(ServiceUtility.appendParam("billing_country", intent.getStringExtra("billing_country")))
                    .append(ServiceUtility.appendParam("billing_email", userInfo.getEmail()))
                    .append(ServiceUtility.appendParam("billing_tel", userInfo.getPhoneNumber()))
                    .append(ServiceUtility.appendParam("billing_name", userInfo.getFirstName() + " " + userInfo.getLastName()))
                    .append(ServiceUtility.appendParam("merchant_param1", intent.getStringExtra("merchant_param1")))
                    .append(ServiceUtility.appendParam("merchant_param2", intent.getStringExtra("merchant_param2")))
                    .append(ServiceUtility.appendParam("merchant_param3", intent.getStringExtra("merchant_param3")))
                    .append(ServiceUtility.appendParam("merchant_param4", intent.getStringExtra("merchant_param1")))
                    .append(ServiceUtility.appendParam("merchant_param5", intent.getStringExtra("merchant_param5")))
                    .append(ServiceUtility.appendParam("redirect_url", intent.getStringExtra("redirect_url")))
                    .append(ServiceUtility.appendParam("cancel_url", intent.getStringExtra("cancel_url")));

            // If encryptedValue is null, URLEncoder.encode throws. The catch then starts
            // RenderViewBackup and logs an analytics event, and the form below is still posted
            // without enc_val.
            try {
                vPostParams.append(ServiceUtility.appendParam("enc_val", URLEncoder.encode(encryptedValue, "UTF-8")));
            } catch (Exception e) {
                // Retry the key fetch from the fallback RSA endpoint
                new RenderViewBackup().execute();
                e.printStackTrace();
                AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext()).sendActionEvent("RSA enc value null ccavenue");
            }

            // Drops the final character of the assembled parameter string before it becomes the
            // POST body.
            String vPostParam = vPostParams.substring(0, vPostParams.length() - 1);
            try {
                // Posts the form as UTF-8 bytes to the gateway's transaction start page; a failure
                // here only shows the technical-error toast.
                webView.postUrl("https://secure.ccavenue.com/transaction/initTrans", EncodingUtils.getBytes(vPostParam, "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
                showToast(getString(R.string.technical_error));
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            AppUtils.showProgressDialog(progressDialog, "");
        }
    }

    /**
     * Retry path started only when RenderView had no encrypted value. It repeats the same steps
     * against a fixed key URL and, if encryption fails again, offers a call to customer care or a
     * release of the bike.
     */
    public class RenderViewBackup extends AsyncTask<Void, Void, Void> {

        private RenderViewBackup() {
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                ServiceHandler sh = new ServiceHandler();

                // Making a request to url and getting response
                List paramList = new ArrayList<>();

                paramList.add(new BasicNameValuePair("access_code", intent.getStringExtra("access_code")));
                paramList.add(new BasicNameValuePair("order_id", intent.getStringExtra("order_id")));

                // Unlike RenderView, the key URL here is fixed in the code rather than taken from
                // the rsa_key_url extra.
                String vResponse = sh.makeServiceCall(ServiceUtility.nullToEmpty("https://payment-service.example/CCAvenue/v1/GetRSA.jsp").toString().trim(), 2, paramList);
                if (!ServiceUtility.nullToEmpty(vResponse).equals("") && ServiceUtility.nullToEmpty(vResponse).toString().indexOf("ERROR") == -1) {

                    StringBuffer vEncVal = new StringBuffer("");

                    vEncVal.append(ServiceUtility.appendParam("amount", intent.getStringExtra("amount")));
                    vEncVal.append(ServiceUtility.appendParam("currency", intent.getStringExtra("currency")));

                    encryptedValue = RSAUtility.encrypt(vEncVal.substring(0, vEncVal.length() - 1), vResponse);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            AppUtils.showProgressDialog(progressDialog, "");
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Replaces the bridge under the same HTMLOUT name with this task's own interface, so
            // response parsing goes through RenderViewBackup.MyJavaScriptInterface from now on.
            webView.addJavascriptInterface(new RenderViewBackup.MyJavaScriptInterface(), "HTMLOUT");
            webView.setWebViewClient(new WebViewClient() {
                @SuppressWarnings("deprecation")
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.e("url", url);

                    if (!url.startsWith("upi:")) {
                        currentUrl = url;
                        return false;
                    } else {
                        Intent upiIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(upiIntent);
                        return true;
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(webView, url);
                    progressLayout.setVisibility(View.GONE);
                    AppUtils.dismissProgressDialog(progressDialog);
                    if (url.indexOf("/ccavResponseHandler.jsp") != -1) {
                        webView.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                    }
                }

                // All main-frame errors count here, with no image-URL exclusion, and OK goes
                // through navigateToResult with an empty result instead of opening MainActivity
                // directly.
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    if (!request.isForMainFrame()) {
                        return;
                    }

                    try {

                        AppUtils.showAlertDialog(WebViewActivity.this, "", "Your transaction failed. Please try again.",
                                getString(R.string.ok_button), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        paymentTimer.cancel();
                                        navigateToResult("");
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            });

            SignInResponseData userInfo = AppUtils.getUserInfo(ManageSharedPreferences.getInstance().retrieveString(WebViewActivity.this, ManageSharedPreferences.userInfo));

            StringBuffer vPostParams = new StringBuffer();
            vPostParams.append(ServiceUtility.appendParam("access_code", intent.getStringExtra("access_code")))
                    .append(ServiceUtility.appendParam("merchant_id", intent.getStringExtra("merchant_id")))
                    .append(ServiceUtility.appendParam("order_id", intent.getStringExtra("order_id")))
                    .append(ServiceUtility.appendParam("billing_country", intent.getStringExtra("billing_country")))
                    .append(ServiceUtility.appendParam("billing_email", userInfo.getEmail()))
                    .append(ServiceUtility.appendParam("billing_tel", userInfo.getPhoneNumber()))
                    .append(ServiceUtility.appendParam("billing_name", userInfo.getFirstName()+" "+userInfo.getLastName()))
                    .append(ServiceUtility.appendParam("merchant_param1", intent.getStringExtra("merchant_param1")))
                    .append(ServiceUtility.appendParam("merchant_param2", intent.getStringExtra("merchant_param2")))
                    .append(ServiceUtility.appendParam("merchant_param3", intent.getStringExtra("merchant_param3")))
                    .append(ServiceUtility.appendParam("merchant_param4", intent.getStringExtra("merchant_param1")))
                    .append(ServiceUtility.appendParam("merchant_param5", intent.getStringExtra("merchant_param5")))
                    .append(ServiceUtility.appendParam("redirect_url", intent.getStringExtra("redirect_url")))
                    .append(ServiceUtility.appendParam("cancel_url", intent.getStringExtra("cancel_url")));

            // A second null encryptedValue ends the retry: the event is logged and, if the screen
            // is still open, the user is offered a support call instead of another attempt.
            try {
                vPostParams.append(ServiceUtility.appendParam("enc_val", URLEncoder.encode(encryptedValue, "UTF-8")));
            } catch (Exception e) {
                e.printStackTrace();
                AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext()).sendActionEvent("RSA enc value null ccavenue");

                // The isFinishing check avoids showing a dialog on an activity that is already
                // closing.
                if (!isFinishing()) {
                    AppUtils.showConfirmationDialog(WebViewActivity.this, " ", "Could not initiate Payment.! Please call our customer care to do the booking.!", "Call", "NO", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Dials the customer care number stored in preferences; any
                                // exception while reading or dialling falls back to a fixed
                                // number.
                                AppUtils.callNumber(WebViewActivity.this, getPreferences(WebViewActivity.this).retrieveString(getApplicationContext(), ManageSharedPreferences.customerCareNumber));
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppUtils.callNumber(WebViewActivity.this, "+910000000000");
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // NO on a reschedule only reports failure and leaves the screen. For a
                            // new booking it asks ReleaseBikeService to free the bike held under
                            // orderId, and the listener callbacks then navigate.
                            if (getIntent().getStringExtra("merchant_param5").equalsIgnoreCase("RESCHEDULE")) {
                                AppUtils.showMessage(getApplicationContext(), "Reschedule Payment Failed");
                                navigateToResult("");
                            } else {
                                // Without a network connection the release is not attempted, and
                                // nothing further happens in this handler.
                                if (AppUtils.isNetworkAvailable(WebViewActivity.this)) {
                                    AppUtils.showProgressDialog(progressDialog, getString(R.string.processing));
                                    releaseBikeService = new ReleaseBikeService(WebViewActivity.this, WebViewActivity.this);
                                    releaseBikeService.releaseBike(getOrderId(WebViewActivity.this));
                                    AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext()).sendActionEvent("RELEASE BIKE");
                                }

                            }
                        }
                    });
                }
            }

            // The form is still posted even when enc_val could not be added.
            String vPostParam = vPostParams.substring(0, vPostParams.length() - 1);

            try {
                webView.postUrl("https://secure.ccavenue.com/transaction/initTrans", EncodingUtils.getBytes(vPostParam, "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
                showToast(getString(R.string.technical_error));
            }

        }

        /**
         * Same parsing and branching as the activity-level MyJavaScriptInterface, but a failed
         * reschedule passes an empty result, and the unknown-status case passes "unknown!".
         */
        private class MyJavaScriptInterface {
            @JavascriptInterface
            public void processHTML(String html) {
                try {
                    // Stops the countdown as soon as a response page arrives, whatever status it
                    // holds.
                    paymentTimer.cancel();
                    org.jsoup.nodes.Document doc = Jsoup.parse(html);
                    // The status is read from each tbody in turn, so with several tables the last
                    // one's response element decides the outcome.
                    Elements tableBody = doc.select("tbody");

                    // URL-decodes the text of the element with id response; if a table has no such
                    // element, the call on null throws and the catch below handles it.
                    for (Element e : tableBody) {
                        setPaymentResponse(WebViewActivity.this,URLDecoder.decode(e.getElementById("response").text(), "UTF-8"));
                        if (getPaymentResponse(WebViewActivity.this).equals("Success") && !getIntent().getStringExtra("merchant_param5").equalsIgnoreCase("RESCHEDULE"))
                            setResponseOrderId(WebViewActivity.this,URLDecoder.decode(e.getElementById("orderId").text(), "UTF-8"));
                    }

                    // Exact, case-sensitive matches decide the branch: "Success", "Failure" and
                    // "Aborted", with any other text treated as unknown.
                    if (getPaymentResponse(WebViewActivity.this).equals("Success")) {
                        if (getIntent().getStringExtra("merchant_param5").equalsIgnoreCase("RESCHEDULE")) {
                            AppUtils.showMessage(getApplicationContext(), "Reschedule Payment Successful");
                            navigateToResult("");
                        } else {
                            // Sends the analytics payment event with the total amount parsed as a
                            // double; a null or non-numeric amount throws and skips the
                            // navigation.
                            AppUtils.trackPaymentEvent(WebViewActivity.this, Double.parseDouble(getAmount(WebViewActivity.this)), getBikeListModel(WebViewActivity.this), true);
                            // Saves the gateway order id under the orderId preference key so later
                            // screens can find the confirmed booking.
                            getPreferences(WebViewActivity.this).putString(WebViewActivity.this, getResponseOrderId(WebViewActivity.this), ManageSharedPreferences.orderId);
                            navigateToResult("success");
                        }
                    } else if (getPaymentResponse(WebViewActivity.this).equals("Failure")) {
                        if (getIntent().getStringExtra("merchant_param5").equalsIgnoreCase("RESCHEDULE")) {
                            AppUtils.showMessage(getApplicationContext(), "Reschedule Payment Failed");
                            navigateToResult("");
                        } else {
                            // On failure, the promo code in the shared BookingReq is cleared and
                            // the stored order id is blanked before navigating with the status
                            // text.
                            AppUtils.trackPaymentEvent(WebViewActivity.this, Double.parseDouble(getAmount(WebViewActivity.this)), getBikeListModel(WebViewActivity.this), false);
                            BookingReq.getInstance().setPromoCode("");
                            AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext()).sendActionEvent("Payment failed");
                            getPreferences(WebViewActivity.this).putString(WebViewActivity.this, "", ManageSharedPreferences.orderId);
                            navigateToResult(getPaymentResponse(WebViewActivity.this));
                        }

                    } else if (getPaymentResponse(WebViewActivity.this).equals("Aborted")) {
                        if (getIntent().getStringExtra("merchant_param5").equalsIgnoreCase("RESCHEDULE")) {
                            AppUtils.showMessage(getApplicationContext(), "Reschedule Payment Failed");
                            navigateToResult("");
                        } else {
                            AppUtils.trackPaymentEvent(WebViewActivity.this, Double.parseDouble(getAmount(WebViewActivity.this)), getBikeListModel(WebViewActivity.this), false);
                            BookingReq.getInstance().setPromoCode("");
                            getPreferences(WebViewActivity.this).putString(WebViewActivity.this, "", ManageSharedPreferences.orderId);
                            AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext()).sendActionEvent("Payment cancelled");
                            navigateToResult(getPaymentResponse(WebViewActivity.this));
                        }
                    } else {
                        if (getIntent().getStringExtra("merchant_param5").equalsIgnoreCase("RESCHEDULE")) {
                            AppUtils.showMessage(getApplicationContext(), "Reschedule Payment Failed");
                            navigateToResult("");
                        } else {
                            AppUtils.trackPaymentEvent(WebViewActivity.this, Double.parseDouble(getAmount(WebViewActivity.this)), getBikeListModel(WebViewActivity.this), false);
                            BookingReq.getInstance().setPromoCode("");
                            getPreferences(WebViewActivity.this).putString(WebViewActivity.this, "", ManageSharedPreferences.orderId);
                            AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext()).sendActionEvent("Payment cancelled due to unknown status");
                            navigateToResult("unknown!");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.dismissProgressDialog(progressDialog);
                }
            }

        }

    }

    /**
     * Static accessors that read or write the activity's fields through an explicit instance, used
     * by the inner classes and the timer task.
     */
    public static String getResponseOrderId(WebViewActivity context) {
        return context.responseOrderId;
    }

    public static String setPaymentResponse(WebViewActivity activity,String text) {
        activity.paymentResponse = text;
        return activity.paymentResponse;
    }

    public static String getPaymentResponse(WebViewActivity activity){
        return activity.paymentResponse ;
    }

    public static String setResponseOrderId(WebViewActivity activity,String text) {
        activity.responseOrderId = text;
        return activity.responseOrderId;
    }
    public static String getOrderId(WebViewActivity activity){
        return activity.orderId ;
    }
    public static String getAmount(WebViewActivity activity){
        return activity.totalAmount;
    }public static BikeListModel getBikeListModel(WebViewActivity activity){
        return activity.bikeListModel;
    }

    public static ManageSharedPreferences getPreferences(WebViewActivity activity){
        return activity.preferences;
    }

    public static int getTimeoutSeconds(WebViewActivity activity){
        return activity.timeoutSeconds;
    }

    public static int getElapsedSeconds(WebViewActivity activity){
        return activity.elapsedSeconds;
    }

    public static int setElapsedSeconds(WebViewActivity activity,int value){
        return activity.elapsedSeconds = value;
    }

    /**
     * Counts down timeoutSeconds once per second on the UI thread, writing minutes and seconds
     * into txt_payment_timer and stopping when the label reads 00:00.
     */
    public final void startPaymentTimer() {

        // Recomputed from timeoutMinutes each time, so 10 minutes gives 600.
        timeoutSeconds = timeoutMinutes * 60;

        // A new Timer is stored in paymentTimer, the instance that every cancel call in the
        // activity stops.
        paymentTimer = new Timer();
        paymentTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The Timer runs on its own thread, so each tick moves to the UI thread before
                // touching the TextView and elapsedSeconds.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Pad the seconds with a leading zero when they are a single digit
                        if(!(String.valueOf((getTimeoutSeconds(WebViewActivity.this) - getElapsedSeconds(WebViewActivity.this)) % 60).equalsIgnoreCase("0") || String.valueOf((getTimeoutSeconds(WebViewActivity.this) - getElapsedSeconds(WebViewActivity.this)) % 60).equalsIgnoreCase("1") ||
                                String.valueOf((getTimeoutSeconds(WebViewActivity.this) - getElapsedSeconds(WebViewActivity.this)) % 60).equalsIgnoreCase("2")|| String.valueOf((getTimeoutSeconds(WebViewActivity.this) - getElapsedSeconds(WebViewActivity.this)) % 60).equalsIgnoreCase("3") ||
                                String.valueOf((getTimeoutSeconds(WebViewActivity.this) - getElapsedSeconds(WebViewActivity.this)) % 60).equalsIgnoreCase("4") || String.valueOf((getTimeoutSeconds(WebViewActivity.this) - getElapsedSeconds(WebViewActivity.this)) % 60).equalsIgnoreCase("5") ||
                                String.valueOf((getTimeoutSeconds(WebViewActivity.this) - getElapsedSeconds(WebViewActivity.this)) % 60).equalsIgnoreCase("6")|| String.valueOf((getTimeoutSeconds(WebViewActivity.this) - getElapsedSeconds(WebViewActivity.this)) % 60).equalsIgnoreCase("7") ||
                                String.valueOf((getTimeoutSeconds(WebViewActivity.this) - getElapsedSeconds(WebViewActivity.this)) % 60).equalsIgnoreCase("8") || String.valueOf((getTimeoutSeconds(WebViewActivity.this) - getElapsedSeconds(WebViewActivity.this)) % 60).equalsIgnoreCase("9")) ){
                            // Exactly 10 whole minutes is shown without a leading zero; lower
                            // minute values get a "0" prefix. For example, 570 seconds left gives
                            // 9 minutes and 30 seconds, shown as "09:30".
                            if(String.valueOf((getTimeoutSeconds(WebViewActivity.this) - getElapsedSeconds(WebViewActivity.this))/ 60).equalsIgnoreCase("10"))
                                txt_payment_timer.setText((getTimeoutSeconds(WebViewActivity.this) - getElapsedSeconds(WebViewActivity.this))/ 60 + ":" + (getTimeoutSeconds(WebViewActivity.this) - getElapsedSeconds(WebViewActivity.this))%60);
                            else
                                txt_payment_timer.setText("0"+(getTimeoutSeconds(WebViewActivity.this) - getElapsedSeconds(WebViewActivity.this))/ 60 + ":" + (getTimeoutSeconds(WebViewActivity.this) - getElapsedSeconds(WebViewActivity.this))%60);

                        }


                        else if(String.valueOf((getTimeoutSeconds(WebViewActivity.this) - getElapsedSeconds(WebViewActivity.this))/ 60).equalsIgnoreCase("10"))
                            txt_payment_timer.setText((getTimeoutSeconds(WebViewActivity.this) - getElapsedSeconds(WebViewActivity.this))/ 60 + ":0" + (getTimeoutSeconds(WebViewActivity.this) - getElapsedSeconds(WebViewActivity.this))%60);
                        else
                            txt_payment_timer.setText("0"+(getTimeoutSeconds(WebViewActivity.this) - getElapsedSeconds(WebViewActivity.this))/ 60 + ":0" + (getTimeoutSeconds(WebViewActivity.this) - getElapsedSeconds(WebViewActivity.this))%60);


                                     // Incremented after the label is set, so the first tick shows
                                     // the full 600 seconds as "10:00".
                                     elapsedSeconds++;
                        // The stop test compares the label text itself: with 0 seconds left the
                        // last branch writes "00:00", and the timer is cancelled.
                        if (txt_payment_timer.getText().toString().equalsIgnoreCase("00:00")) {
                            paymentTimer.cancel();

                        }
                    }
                });

            }
        }, timeoutMinutes, 1000);
    }


    /**
     * Depends on the intent field already being set, and fills every field that navigateToResult
     * forwards, so it must run before any result handling.
     */
    public void init() {
        orderId = intent.getStringExtra("order_id");
        totalAmount = intent.getStringExtra("amount");
        promoCode = intent.getStringExtra("PROMOCODE");
        bookingType = intent.getStringExtra("merchant_param5");
        bikeListModel = getIntent().getParcelableExtra("bikeListModel");
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        priceResponse = getIntent().getParcelableExtra("priceResponse");
        // Boolean and double extras default to false and 0.0 when the caller left them out.
        insuranceSelected = getIntent().getBooleanExtra("isInsurance", false);
        promoApplied = getIntent().getBooleanExtra("isPromocode", false);
        vehicleType = getIntent().getStringExtra("vehicleType");
        creditApplied = getIntent().getBooleanExtra("isCreditApplied", false);
        redeemedCredit = getIntent().getDoubleExtra("redeemedCredit", 0.0d);

    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Back press does not leave directly. YES on the confirmation either ends a reschedule with a
     * failure message or releases the held bike; NO passes a null listener.
     */
    @Override
    public void onBackPressed() {
        AppUtils.showConfirmationDialog(WebViewActivity.this, "", getString(R.string.transaction_cancel), "YES", "NO", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (intent.getStringExtra("merchant_param5").equalsIgnoreCase("RESCHEDULE")) {
                    AppUtils.showMessage(getApplicationContext(), "Reschedule Payment Failed");
                    navigateToResult("");
                } else {
                    // When there is no network, YES does nothing and the user stays on the payment
                    // page.
                    if (AppUtils.isNetworkAvailable(WebViewActivity.this)) {
                        AppUtils.showProgressDialog(progressDialog, getString(R.string.processing));
                        releaseBikeService = new ReleaseBikeService(WebViewActivity.this, WebViewActivity.this);
                        releaseBikeService.releaseBike(getOrderId(WebViewActivity.this));
                        AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext()).sendActionEvent("RELEASE BIKE");
                    }
                }
            }
        }, null);
    }

    /**
     * Only delegates to the superclass, so the WebView state follows whatever configuration
     * handling the activity declares.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Bridge registered by RenderView. Its methods run on a WebView worker thread, not the UI
     * thread, and it turns the gateway's response page into a stored status, order id and next
     * screen.
     */
    class MyJavaScriptInterface {
        @JavascriptInterface
        public void processHTML(String html) {
            try {
                // process the html as needed by the apps
                paymentTimer.cancel();
                // Jsoup parses the HTML text sent from the page script; the result comes from the
                // tbody elements.
                org.jsoup.nodes.Document doc = Jsoup.parse(html);
                Elements tableBody = doc.select("tbody");

                // If no tbody is found, paymentResponse stays null and the equals call below
                // throws, so the catch only dismisses the progress dialog and the page stays open.
                for (Element e : tableBody) {
                    setPaymentResponse(WebViewActivity.this,URLDecoder.decode(e.getElementById("response").text(), "UTF-8"));
                    if (getPaymentResponse(WebViewActivity.this).equals("Success") && !getIntent().getStringExtra("merchant_param5").equalsIgnoreCase("RESCHEDULE"))
                        setResponseOrderId(WebViewActivity.this,URLDecoder.decode(e.getElementById("orderId").text(), "UTF-8"));
                }

                // Success on a reschedule only shows a message; for a new booking it records the
                // payment and the order id before routing with "success".
                if (getPaymentResponse(WebViewActivity.this).equals("Success")) {
                    if (getIntent().getStringExtra("merchant_param5").equalsIgnoreCase("RESCHEDULE")) {
                        AppUtils.showMessage(getApplicationContext(), "Reschedule Payment Successful");
                        navigateToResult("");
                    } else {
                        AppUtils.trackPaymentEvent(WebViewActivity.this, Double.parseDouble(getAmount(WebViewActivity.this)), getBikeListModel(WebViewActivity.this), true);
                        getPreferences(WebViewActivity.this).putString(WebViewActivity.this, getResponseOrderId(WebViewActivity.this), ManageSharedPreferences.orderId);
                        navigateToResult("success");
                    }
                } else if (getPaymentResponse(WebViewActivity.this).equals("Failure")) {
                    // A failed reschedule passes "Failure" as the result here, while the other
                    // reschedule outcomes pass an empty string.
                    if (getIntent().getStringExtra("merchant_param5").equalsIgnoreCase("RESCHEDULE")) {
                        AppUtils.showMessage(getApplicationContext(), "Reschedule Payment Failed");
                        navigateToResult("Failure");
                    } else {
                        AppUtils.trackPaymentEvent(WebViewActivity.this, Double.parseDouble(getAmount(WebViewActivity.this)), getBikeListModel(WebViewActivity.this), false);
                        // Clears the order id taken from the response so a failed payment forwards
                        // no order id to the next screen.
                        setResponseOrderId(WebViewActivity.this,"");
                        BookingReq.getInstance().setPromoCode("");
                        AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext()).sendActionEvent("Payment failed");
                        getPreferences(WebViewActivity.this).putString(WebViewActivity.this, "", ManageSharedPreferences.orderId);
                        navigateToResult(getPaymentResponse(WebViewActivity.this));
                    }

                } else if (getPaymentResponse(WebViewActivity.this).equals("Aborted")) {
                    if (getIntent().getStringExtra("merchant_param5").equalsIgnoreCase("RESCHEDULE")) {
                        AppUtils.showMessage(getApplicationContext(), "Reschedule Payment Failed");
                        navigateToResult("");
                    } else {
                        AppUtils.trackPaymentEvent(WebViewActivity.this, Double.parseDouble(getAmount(WebViewActivity.this)), getBikeListModel(WebViewActivity.this), false);
                        BookingReq.getInstance().setPromoCode("");
                        getPreferences(WebViewActivity.this).putString(WebViewActivity.this, "", ManageSharedPreferences.orderId);
                        AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext()).sendActionEvent("Payment cancelled");
                        navigateToResult(getPaymentResponse(WebViewActivity.this));
                    }
                } else {
                    if (getIntent().getStringExtra("merchant_param5").equalsIgnoreCase("RESCHEDULE")) {
                        AppUtils.showMessage(getApplicationContext(), "Reschedule Payment Failed");
                        navigateToResult("");
                    } else {
                        // Unrecognised status text is handled like a failure, with the result
                        // passed on as "unknown".
                        AppUtils.trackPaymentEvent(WebViewActivity.this, Double.parseDouble(getAmount(WebViewActivity.this)), getBikeListModel(WebViewActivity.this), false);
                        BookingReq.getInstance().setPromoCode("");
                        getPreferences(WebViewActivity.this).putString(WebViewActivity.this, "", ManageSharedPreferences.orderId);
                        navigateToResult("unknown");
                        AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext()).sendActionEvent("Payment cancelled due to unknown status");
                    }

                }
            } catch (Exception e) {
                // Any exception in parsing or routing only dismisses the progress dialog, leaving
                // the user on the WebView.
                e.printStackTrace();
                AppUtils.dismissProgressDialog(progressDialog);
            }
        }
    }

    /**
     * Chooses the next screen and forwards the booking details with the payment outcome in the
     * response extra.
     */
    public void navigateToResult(String result) {

        Class targetActivity = MainActivity.class;

        // BookingCompletedActivityNew is used only for a motorcycle with booking type BOOKING;
        // every other combination goes to MainActivity.
        if (vehicleType.equalsIgnoreCase("MOTORCYCLE")) {
            if (bookingType.equalsIgnoreCase("BOOKING"))
                targetActivity = BookingCompletedActivityNew.class;
            else
                targetActivity = MainActivity.class;
        } else {
            if (bookingType.equalsIgnoreCase("BOOKING"))
                targetActivity = MainActivity.class;
            else
                targetActivity = MainActivity.class;
        }

        Intent i = new Intent(this, targetActivity);
        // Sends the gateway's order id, which is null when no successful response was parsed.
        i.putExtra("orderId", responseOrderId);
        i.putExtra("startDate", startDate);
        i.putExtra("endDate", endDate);
        i.putExtra("bikeListModel", bikeListModel);
        i.putExtra("priceResponse", priceResponse);
        i.putExtra("totalAmount", totalAmount);
        i.putExtra("isInsurance", insuranceSelected);
        i.putExtra("isPromocode", promoApplied);
        i.putExtra("promoCode", promoCode);
        // The result string is one of the values the callers pass, such as "success", "Failure",
        // "Aborted", "Cancelled", "unknown", "unknown!" or empty.
        i.putExtra("response",result);
        i.putExtra("isCreditApplied", creditApplied);
        i.putExtra("redeemedCredit", redeemedCredit);

        // NEW_TASK with CLEAR_TASK clears the whole back stack, so back from the next screen
        // cannot return to the payment page.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // RESULT_OK is set for every outcome; the real status travels only in the response extra.
        setResult(RESULT_OK);
        startActivity(i);
        finish();
    }

}
