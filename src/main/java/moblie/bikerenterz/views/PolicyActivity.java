/*
 * Shows a web page inside a WebView, chosen by the PolicyType extra of the launching intent, with
 * a toolbar title to match. onCreate binds views and runs init to set up the action bar. It then
 * picks a fixed or intent-built address and passes it to loadPolicyPage, which sets up JavaScript,
 * caching, zoom, alerts and downloads before loading. Links the page follows go through
 * AppWebViewClients to handleUrlOverride, which hands phone, web and mail links to other apps.
 * Download URLs have their base64 part decoded by extractBase64Data and written to a file by
 * saveBase64Image, and the back key steps through WebView history before closing.
 */
package moblie.bikerenterz.views;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.io.FileOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import moblie.bikerenterz.AnalyticsTrackers;
import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.BikeRenterzApplicationClass;
import moblie.bikerenterz.R;
import moblie.bikerenterz.persistance.ManageSharedPreferences;

public class PolicyActivity extends BaseActivity {

    /**
     * Selects which page onCreate loads and which title it shows; the launching intent must carry
     * one of these under the "PolicyType" key.
     */
    public enum PolicyType {
        PRIVACYPOLICY,
        PRICINGPOLICY,
        TERMSOFUSE,
        VIEWDOCUMENTS,
        NOTIFICATION,
        INSURANCETERMS,
        CYCLEHELP,
        HOWTOSTARTRIDE
    }

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.toolbar_title)
    public TextView toolbar_title;

    @BindView(R.id.webViewPolicy)
    public WebView mWebViewPolicy = null;

    @BindView(R.id.progressBar)
    public ProgressBar mProgressBar = null;

    /**
     * Holds the address last chosen in onCreate; the switch overwrites any intent-supplied or
     * default value.
     */
    public String url;

    public PolicyActivity() {
    }

    /**
     * Returns everything after the first "base64," marker, e.g. "data:image/png;base64,XYZ" gives
     * "XYZ"; DOTALL lets the payload span line breaks, and an input without the marker yields an
     * empty string.
     */
    public static String extractBase64Data(String dataUrl) {
        try {
            Pattern compile = Pattern.compile("((?<=base64,).*\\s*)", Pattern.MULTILINE | Pattern.DOTALL);
            Matcher matcher = compile.matcher(dataUrl);
            if (matcher.find()) {
                return matcher.group().toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return "";
    }

    /**
     * Decodes the data URL's payload and writes it to a fixed file under external storage; each
     * call writes the same file name, so a later download replaces an earlier one.
     */
    public final void saveBase64Image(String url) {
        try {
            String fileName = "sample.jpg";
            File dir = new File(Environment.getExternalStorageDirectory() +"/com/myApp/img/");
            // mkdirs creates every missing parent folder of the target path.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // A null url writes nothing and shows no toast.
            if(url != null) {
                String data = extractBase64Data(url);
                byte[] decodedBytes = Base64.decode(data, 0);
                File file = new File(dir.getAbsolutePath(), fileName);
                // createNewFile returns false if the file already exists, and the stream opened
                // next truncates it anyway.
                file.createNewFile();
                FileOutputStream out = new FileOutputStream(file);
                out.write(decodedBytes);
                out.close();
                Toast.makeText(getApplicationContext(), "File downloaded", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "File download failed", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Ties the shared progress bar to page loading and routes followed links through
     * handleUrlOverride.
     */
    public class AppWebViewClients extends WebViewClient {

        public ProgressBar progressBar;

        public AppWebViewClients(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps the WebView from loading the link itself; false lets it
            // continue.
            return handleUrlOverride(url, view);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

    public final void loadPolicyPage(final String url){

        // JavaScript and DOM storage are enabled so scripted pages and their alerts can run.
        WebSettings webSettings = mWebViewPolicy.getSettings();

        webSettings.setJavaScriptEnabled(true);

        mWebViewPolicy.setWebViewClient(new AppWebViewClients(mProgressBar));

        // LOAD_NO_CACHE makes every load fetch from the network.
        mWebViewPolicy.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebViewPolicy.getSettings().setSupportZoom(true);
        mWebViewPolicy.getSettings().setBuiltInZoomControls(true);
        mWebViewPolicy.getSettings().setDisplayZoomControls(true);

        mWebViewPolicy.getSettings().setDomStorageEnabled(true);

        mWebViewPolicy.setWebChromeClient(new WebChromeClient() {

            // Replaces the default alert with the app's help popup showing the page's message.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
            {
                    final Dialog dialog = new Dialog(PolicyActivity.this, R.style.NewDialog_Booking_Confirm);

                    dialog.setContentView(R.layout.help_popup);

                    TextView text = dialog.findViewById(R.id.helpPopuptext);
                    TextView okButton = dialog.findViewById(R.id.ok_button);
                    text.setText(message);
                    okButton.setText("OK");
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                    // The result is confirmed right away, so page script resumes without waiting
                    // for the user to dismiss the dialog.
                    result.confirm();

                // Returning true tells the WebView the alert was handled, so no default dialog
                // appears.
                return true;
            }
        });

        // Every download the page starts is treated as a base64 data URL and saved through
        // saveBase64Image.
        mWebViewPolicy.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentMessage, String mimeType,
                                        long contentLength) {
                PolicyActivity.extractBase64Data(url);
                saveBase64Image(url);
            }
        });

        mWebViewPolicy.loadUrl(url);
    }

    /**
     * Sends "tel:" links to the dialer, "http:" and "https:" links to an outside viewer, and
     * "mailto:" links to sendMail, returning true so the WebView stays on its page. Any other
     * scheme, such as "about:blank", returns false and loads in the WebView. If starting an
     * activity fails, the exception is caught and true is still returned.
     */
    public boolean handleUrlOverride(String url, WebView view) {
        try {
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW,  Uri.parse(url));
                startActivity(intent);
            } else if (url.startsWith("mailto:")) {
                MailTo mailTo = MailTo.parse(url);
                sendMail(mailTo.getTo());
            } else {
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * Opens a chooser of apps that can send to the one address given, with empty subject and body.
     */
    public void sendMail(String emailId) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailId});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
    }

    /**
     * Makes the bound toolbar the action bar with an up button and hides the built-in title, since
     * toolbar_title shows the title instead.
     */
    public void init() {
        setSupportActionBar(mToolbar);

        if(getIntent().getExtras() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // Every PolicyType case in onCreate later replaces this title.
            toolbar_title.setText("T & C");

        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, and binding must run before init, which
        // uses mToolbar.
        setContentView(R.layout.activity_policy);
        ButterKnife.bind(this);

        init();

        AnalyticsTrackers analyticsTrackers = AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext());
        analyticsTrackers.sendScreenView("RatesAndPolicyScreen");

        Bundle bundle = new Bundle();

        final Bundle extras = getIntent().getExtras();

        // A missing "PolicyType" extra makes the switch below throw, so callers must always supply
        // it.
        PolicyType policyType = (PolicyType) (extras.get("PolicyType"));

        if (getIntent().getStringExtra("URL") != null) {
            url = getIntent().getStringExtra("URL");
        } else {
            url = "https://electric.ride-app.example/policy/pricing-policy";
        }

        switch (policyType) {
            case PRIVACYPOLICY:
                url = "https://electric.ride-app.example/policy/privacy-policy";
                toolbar_title.setText("Our Policy");
                loadPolicyPage(url);
                break;
            case PRICINGPOLICY:
                url = "https://electric.ride-app.example/policy/pricing-policy";
                toolbar_title.setText("Our Policy");
                loadPolicyPage(url);
                break;
            case TERMSOFUSE:
                url = "https://electric.ride-app.example/policy/terms-of-use";
                toolbar_title.setText("Our Policy");
                loadPolicyPage(url);
                break;
            case HOWTOSTARTRIDE:
                url = "https://electric.ride-app.example/how-to-ride-ebike";
                toolbar_title.setText("How to start a ride?");
                loadPolicyPage(url);
                break;
            case VIEWDOCUMENTS:
                // The order id and the stored auth token are appended as query parameters of the
                // documents page.
                String orderId = extras.getString("orderId");
                String authToken = ManageSharedPreferences.getInstance().retrieveString(this, ManageSharedPreferences.authToken);
                url = "https://www.ride-app.example/document/document.html?orderid=" + orderId + "&authtoken=" + authToken;
                toolbar_title.setText("View Documents");
                loadPolicyPage(url);
                break;


            case NOTIFICATION:
               String[] data = extras.getString("orderId").split(",");
               url = data[1];
                toolbar_title.setText(data[0]);
                loadPolicyPage(url);
                break;
            case INSURANCETERMS:
                url = "https://electric.ride-app.example/policy/insurance-policy";
                toolbar_title.setText("Terms Of Insurance");
                loadPolicyPage(url);
                break;
            case CYCLEHELP:
                // Cycle help swaps the up arrow for a close icon and tints the action bar.
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.btn_close_white);
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.cycle_background)));
                url = "https://electric.ride-app.example/help1?from=App";
                toolbar_title.setText("Help");
                loadPolicyPage(url);
                break;

            default:
                break;
        }


        try{
            // For launches from a notification marked "yes", the notification title is also
            // reported to analytics; any failure there is only logged.
            if(getIntent().getStringExtra("NotificationActivity") != null && getIntent().getStringExtra("NotificationActivity").equalsIgnoreCase("yes")){
                AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext()).sendPushEvent(getIntent().getStringExtra("NotificationTitle"));
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Back walks the WebView's history first and closes the screen only when no
                    // earlier page remains.
                    if (mWebViewPolicy.canGoBack()) {
                        mWebViewPolicy.goBack();
                    } else {
                        finish();
                    }
                    return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes the screen; true is returned for every item, so none reach the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }
}
