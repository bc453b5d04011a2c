/*
 * Lets the user top up a wallet by at least the cart value and then completes the payment inside a
 * WebView. onCreate reads the wallet name, balance, cart value and order id from the intent extras
 * and validates the amount entered. It then asks AddMoneyToWalletService for a payment URL. For
 * "mobikwik" that URL is loaded directly; for any other name, form fields from the response are
 * posted to it. After every page load, injected JavaScript hands the page's HTML to
 * MyJavaScriptInterface. That class parses the result table with Jsoup, sends the outcome through
 * WalletCallbackMethods and closes the activity. The intent must carry "WalletName" and
 * "CartValue", because several steps dereference or parse them without checks.
 */
package moblie.bikerenterz.views;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.R;
import moblie.bikerenterz.ccavenue.utility.ServiceUtility;
import moblie.bikerenterz.model.AddMoneyToWalletResponse;
import moblie.bikerenterz.services.AddMoneyToWalletService;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.utils.WalletCallbackMethods;

import org.apache.http.util.EncodingUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ActivityAddMoneyToWallet extends BaseActivity implements AddMoneyToWalletService.OnAddMoneyToWalletListener {


    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.edt_add_money)
    public EditText edt_add_money;
    @BindView(R.id.btn_add_money)
    public Button btn_add_money;
    @BindView(R.id.webview_add_money)
    public WebView webview_add_money;

    @BindView(R.id.relative_webview)
    public RelativeLayout relative_webview;

    @BindView(R.id.linear_add_money)
    public LinearLayout linear_add_money;

    @BindView(R.id.img_wallet_logo)
    public ImageView img_wallet_logo;

    @BindView(R.id.txt_wallet_balance)
    public TextView txt_wallet_balance;

    @BindView(R.id.txt_cart)
    public TextView txt_cart;

    @BindView(R.id.txt_cart_value)
    public TextView txt_cart_value;


    @BindView(R.id.lnr_main_layout)
    public LinearLayout lnr_main_layout;

    @BindView(R.id.toolbar_title)
    public TextView toolbar_title;

    /**
     * Read from the "isDarkMode" extra in onCreate; getExtras() must not be null there.
     */
    public boolean darkMode;

    @BindView(R.id.my_progress_bar)
    public ProgressBar mProgressBar = null;


    /**
     * Built in onCreate with this activity as both context and result listener, so results come
     * back to onAddMoneySuccess and onAddMoneyError.
     */
    public AddMoneyToWalletService walletService = null;
    /**
     * Minimum amount the user may add, parsed once from the "CartValue" extra.
     */
    public Double cartValue = 0.0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wallet_money);
        ButterKnife.bind(this);
        walletService = new AddMoneyToWalletService(this, this);
        darkMode = getIntent().getExtras().getBoolean("isDarkMode");
        toolbar.setTitle("Add Money");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar_title.setText("Add Money");
        }


        // Only the logo depends on the wallet name here; any name other than "mobikwik" gets the
        // second logo.
        if (getIntent().getStringExtra("WalletName").equalsIgnoreCase("mobikwik")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                img_wallet_logo.setImageDrawable(getDrawable(R.drawable.mobikwik_logo));

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                img_wallet_logo.setImageDrawable(getDrawable(R.drawable.paytm_logo));
        }
        // The balance line is hidden when the extra is missing or empty, but its text is still
        // set, so a missing balance becomes the currency symbol followed by "null".
        txt_wallet_balance.setVisibility((getIntent().getStringExtra("WalletBalance") == null || getIntent().getStringExtra("WalletBalance").equals("")) ? View.GONE : View.VISIBLE);
        txt_wallet_balance.setText(getString(R.string.currencey_symbol) + getIntent().getStringExtra("WalletBalance"));
        txt_cart_value.setText(getString(R.string.currencey_symbol) + getIntent().getStringExtra("CartValue"));

        cartValue = Double.parseDouble(getIntent().getStringExtra("CartValue").trim());


        // Prefills the cart value rounded to a whole number; for example, "149.6" becomes 150,
        // which still meets the minimum check below.
        edt_add_money.setText("" + Math.round(Double.parseDouble(getIntent().getStringExtra("CartValue").trim())));
        /**
         * Add Wallet money to Wallet
         */
        btn_add_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Three checks run in order: blank input, text that is not a number, and an amount
                // below the cart value. With a cart value of 150.0, entering 100 is rejected and
                // entering 150 goes through.
                if (edt_add_money.getText().toString().trim().length() == 0) {
                    AppUtils.showToast(getApplicationContext(), "Enter a valid amount");
                } else {
                    double amount;
                    try {
                        amount = Double.parseDouble(edt_add_money.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        AppUtils.showToast(getApplicationContext(), "Enter a valid amount");
                        return;
                    }
                    if (amount < cartValue) {
                        AppUtils.showToast(getApplicationContext(), "Minimum of atleast " + getString(R.string.currencey_symbol) + cartValue + " should be added to continue booking");
                    } else {
                        AppUtils.showProgressDialog(progressDialog, "Adding money...");
                        // The field is parsed a second time here; this cannot fail, because the
                        // same text parsed just above.
                        walletService.addMoneyToWallet(getIntent().getStringExtra("WalletName"), Double.parseDouble(edt_add_money.getText().toString().trim()), getIntent().getStringExtra("orderId"));
                    }

                }
            }
        });
    }

    @Override
    public void onAddMoneySuccess(AddMoneyToWalletResponse responseModel) {
        AppUtils.dismissProgressDialog(progressDialog);
        // A null response only dismisses the dialog and leaves the form showing.
        if (responseModel != null) {
            if (responseModel.getErrorCode() == 0) {
                if (responseModel.getData() != null) {
                    // A null URL with an error code of 0 does nothing visible, and the form stays
                    // on screen.
                    if (responseModel.getData().getUrl() != null) {
                        linear_add_money.setVisibility(View.GONE);
                        relative_webview.setVisibility(View.VISIBLE);
                        // The URL is loaded with a plain GET for "mobikwik"; every other wallet
                        // name goes through the form POST.
                        if (getIntent().getStringExtra("WalletName").equalsIgnoreCase("mobikwik")) {
                            loadMobikwikUrl(responseModel.getData().getUrl());
                        } else {
                            submitPaytmForm(responseModel);
                        }

                    }
                } else {
                    AppUtils.showToast(getApplicationContext(), "Please Try again..!");
                }

            } else {
                // The exception handler also covers a null error message, whose toString() would
                // otherwise throw.
                try {
                    AppUtils.showAlertDialog(ActivityAddMoneyToWallet.this, getString(R.string.error), responseModel.getErrorMessage().toString(), getString(R.string.ok_button), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }


    /**
     * Builds a URL-encoded form body from the response fields and posts it to the response URL.
     * The same WebView client and JavaScript bridge as loadMobikwikUrl then report the result
     * page.
     */
    public final void submitPaytmForm(AddMoneyToWalletResponse responseModel) {

        StringBuffer param = new StringBuffer();
        param.append(ServiceUtility.appendParam("MID", responseModel.getData().getMID()));
        param.append(ServiceUtility.appendParam("REQUEST_TYPE", responseModel.getData().getREQUEST_TYPE()));
        param.append(ServiceUtility.appendParam("ORDER_ID", responseModel.getData().getORDER_ID()));
        param.append(ServiceUtility.appendParam("CUST_ID", responseModel.getData().getCUST_ID()));
        param.append(ServiceUtility.appendParam("TXN_AMOUNT", responseModel.getData().getTXN_AMOUNT()));
        param.append(ServiceUtility.appendParam("CHANNEL_ID", responseModel.getData().getCHANNEL_ID()));
        param.append(ServiceUtility.appendParam("INDUSTRY_TYPE_ID", responseModel.getData().getINDUSTRY_TYPE_ID()));
        param.append(ServiceUtility.appendParam("WEBSITE", responseModel.getData().getWEBSITE()));
        param.append(ServiceUtility.appendParam("SSO_TOKEN", responseModel.getData().getSSO_TOKEN()));

        try {
            // Only the checksum is trimmed and URL-encoded here. If UTF-8 encoding is unsupported,
            // the parameter is left out of the body rather than aborting the post.
            param.append(ServiceUtility.appendParam("CHECKSUMHASH", (URLEncoder.encode(responseModel.getData().getCHECKSUMHASH().trim(), "UTF-8"))));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        param.append(ServiceUtility.appendParam("CALLBACK_URL", responseModel.getData().getCALLBACK_URL()));
        // Drops the final character of the joined parameters before posting.
        String postData = param.substring(0, param.length() - 1);

        try {
            final WebViewClient webViewClient = new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return false;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // After each page finishes, this calls the bridge with the whole document's
                    // HTML, so every page, including the first gateway page, reaches showHTML.
                    webview_add_money.loadUrl("javascript:HtmlViewer.showHTML"
                            + "('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
                    mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Failures of subresources such as images are ignored; only a main-page
                    // failure closes the screen.
                    if (!request.isForMainFrame()) {
                        return;
                    }
                    finish();
                    AppUtils.showToast(getApplicationContext(), "Please Try Again.!");
                }

            };
            webview_add_money.getSettings().setJavaScriptEnabled(true);
            webview_add_money.getSettings().setSupportZoom(true);
            webview_add_money.getSettings().setBuiltInZoomControls(true);
            webview_add_money.setWebViewClient(webViewClient);
            webview_add_money.postUrl(responseModel.getData().getUrl(), EncodingUtils.getBytes(postData, "UTF-8"));
            // Registered under the name "HtmlViewer", which the script in onPageFinished calls.
            webview_add_money.addJavascriptInterface(new MyJavaScriptInterface(ActivityAddMoneyToWallet.this), "HtmlViewer");
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(getApplicationContext(), getString(R.string.technical_error));
        }

    }


    /**
     * Receives page HTML from the WebView's JavaScript. It looks for a tbody holding the expected
     * result element ids and reports each one it finds through WalletCallbackMethods. The wallet
     * name selects which set of ids is read; any name other than "paytm" or "mobikwik" is ignored.
     */
    public class MyJavaScriptInterface {

        public Context context;

        public MyJavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void showHTML(String html) {
            // Every tbody that holds a RESPCODE element is reported, so two such tables on one
            // page would dispatch twice.
            if (getIntent().getStringExtra("WalletName").equalsIgnoreCase("paytm")) {
                final Document doc = Jsoup.parse(html);
                final Elements links = doc.select("tbody");
                for (Element td : links) {
                    // a gateway page's own tables hold no result
                    if (td.getElementById("RESPCODE") == null) continue;
                    try {
                        // Both branches pass the same decoded fields, with the status taken from
                        // the page's STATUS element, so a RESPCODE of "01" and any other code
                        // produce the same call.
                        if (URLDecoder.decode(td.getElementById("RESPCODE").text(), "UTF-8").equalsIgnoreCase("01")) {
                        WalletCallbackMethods.getInstance().dispatchPaymentResult("paytm",
                                URLDecoder.decode(td.getElementById("ORDERID").text(), "UTF-8"),
                                URLDecoder.decode(td.getElementById("STATUS").text(), "UTF-8"),
                                URLDecoder.decode(td.getElementById("RESPCODE").text(), "UTF-8"),
                                URLDecoder.decode(td.getElementById("RESPMSG").text(), "UTF-8"),
                                URLDecoder.decode(td.getElementById("TXNID").text(), "UTF-8"),
                                Double.valueOf(URLDecoder.decode(td.getElementById("TXNAMOUNT").text(), "UTF-8")));
                        finish();
                    } else {
                            WalletCallbackMethods.getInstance().dispatchPaymentResult("paytm",
                                    URLDecoder.decode(td.getElementById("ORDERID").text(), "UTF-8"),
                                    URLDecoder.decode(td.getElementById("STATUS").text(), "UTF-8"),
                                    URLDecoder.decode(td.getElementById("RESPCODE").text(), "UTF-8"),
                                    URLDecoder.decode(td.getElementById("RESPMSG").text(), "UTF-8"),
                                    URLDecoder.decode(td.getElementById("TXNID").text(), "UTF-8"),
                                    Double.valueOf(URLDecoder.decode(td.getElementById("TXNAMOUNT").text(), "UTF-8")));
                            finish();
                    }
                    }catch (UnsupportedEncodingException ex){
                        ex.printStackTrace();
                        finish();
                        AppUtils.showToast(getApplicationContext(),"Please Try Again.!");
                    }


                }
            } else {

                if (getIntent().getStringExtra("WalletName").equalsIgnoreCase("mobikwik")) {
                    final Document doc = Jsoup.parse(html);
                    final Elements links = doc.select("tbody");
                    for (Element td : links) {
                        // Lowercase ids are used for this wallet, and tables without a statuscode
                        // element are skipped.
                        if (td.getElementById("statuscode") == null) continue;
                        try {
                        // This wallet's page has no status text, so one is derived: a statuscode
                        // of "0" gives "SUCCESS" and anything else gives "FAILURE". The
                        // transaction id is passed as an empty string.
                        if (URLDecoder.decode(td.getElementById("statuscode").text(), "UTF-8").equalsIgnoreCase("0")) {
                            WalletCallbackMethods.getInstance().dispatchPaymentResult("mobikwik",
                                    URLDecoder.decode(td.getElementById("orderid").text(), "UTF-8"),
                                    "SUCCESS",
                                    URLDecoder.decode(td.getElementById("statuscode").text(), "UTF-8"),
                                    URLDecoder.decode(td.getElementById("statusmessage").text(), "UTF-8"),
                                    "",
                                    Double.valueOf(URLDecoder.decode(td.getElementById("amount").text(), "UTF-8")));
                            finish();
                        } else {
                            WalletCallbackMethods.getInstance().dispatchPaymentResult("mobikwik",
                                    URLDecoder.decode(td.getElementById("orderid").text(), "UTF-8"),
                                    "FAILURE",
                                    URLDecoder.decode(td.getElementById("statuscode").text(), "UTF-8"),
                                    URLDecoder.decode(td.getElementById("statusmessage").text(), "UTF-8"),
                                    "",
                                    Double.valueOf(URLDecoder.decode(td.getElementById("amount").text(), "UTF-8")));
                            finish();

                        }
                        }catch (UnsupportedEncodingException ex){
                            ex.printStackTrace();
                            finish();
                            AppUtils.showToast(getApplicationContext(),"Please Try Again.!");
                        }
                    }

                }

            }
        }
    }

    @Override
    public void onAddMoneyError(Throwable throwable) {
        // Any request failure dismisses the progress dialog and closes the screen, so the user has
        // to reopen it to retry.
        AppUtils.dismissProgressDialog(progressDialog);
        AppUtils.showToast(getApplicationContext(), "Please Try again.!");
        finish();
    }


    /**
     * Loads the wallet's redirect URL with GET. It uses the same page-finished bridge and
     * main-frame error handling as the form-post path, plus logging of each error.
     */
    public final void loadMobikwikUrl(String redirectUrl) {

        final WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                webview_add_money.loadUrl("javascript:HtmlViewer.showHTML"
                        + "('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e("error", error.toString());
                if (!request.isForMainFrame()) {
                    return;
                }
                finish();
                AppUtils.showToast(getApplicationContext(), "Please Try Again.!");
            }

        };
        webview_add_money.getSettings().setJavaScriptEnabled(true);
        webview_add_money.getSettings().setSupportZoom(true);
        webview_add_money.getSettings().setBuiltInZoomControls(true);
        webview_add_money.setWebViewClient(webViewClient);
        webview_add_money.loadUrl(redirectUrl);
        webview_add_money.addJavascriptInterface(new MyJavaScriptInterface(ActivityAddMoneyToWallet.this), "HtmlViewer");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so no menu item is passed on to further handling; only the
        // home arrow closes the screen.
        return true;
    }
}
