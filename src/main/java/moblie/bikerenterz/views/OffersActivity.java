/*
 * Shows one of several web pages in a WebView under a toolbar with a back arrow. Both the toolbar
 * title and the URL are chosen from the "type" string extra of the launching intent. onCreate
 * reports the screen view, inflates the layout, binds the annotated views and then calls init,
 * which styles the toolbar and schedules the WebView setup. AppWebViewClients keeps the
 * ProgressBar visible until a page finishes and keeps link navigation inside the same WebView.
 */
package moblie.bikerenterz.views;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import moblie.bikerenterz.AnalyticsTrackers;
import moblie.bikerenterz.BaseActivity;
import moblie.bikerenterz.BikeRenterzApplicationClass;
import moblie.bikerenterz.R;

public class OffersActivity extends BaseActivity {

    /**
     * ButterKnife.bind fills these fields from the inflated layout, so they must stay non-private
     * for the generated binding class to assign them.
     */
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolbar_title;
    @BindView(R.id.webView_offers)
    public WebView mWebViewOffers = null;
    @BindView(R.id.progressBar)
    public ProgressBar mProgressBar = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext()).sendScreenView("OffersScreen");

        setContentView(R.layout.activity_offers);

        // Must come after setContentView, because binding looks the views up in the content that
        // layout just set, and init reads these fields.
        ButterKnife.bind(this);

        progressDialog = getProgressDialog();

        init();

    }

    public void init(){
        mToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_white));
        setSupportActionBar(mToolbar);

        // All title and WebView setup sits inside this check, so an activity without a support
        // action bar loads no page at all.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            try {
                // getStringExtra returns null when the intent has no "type", and equalsIgnoreCase
                // on that null throws, so the catch below shows the offers page instead. Matching
                // ignores case. Any value not listed, including "faqs_cycle", gets the "FAQs"
                // title, and the three ecycle policy values share one title.
                if (getIntent().getStringExtra("type").equalsIgnoreCase("offers")) {
                    toolbar_title.setText("Offers");
                } else if (getIntent().getStringExtra("type").equalsIgnoreCase("chat"))
                    toolbar_title.setText("Chat With Us");
                else if (getIntent().getStringExtra("type").equalsIgnoreCase("ecycle_work"))
                    toolbar_title.setText("What's an eBike?");
                else if (getIntent().getStringExtra("type").equalsIgnoreCase("ecycle_terms"))
                    toolbar_title.setText("Our Policy");
                else if (getIntent().getStringExtra("type").equalsIgnoreCase("ecycle_privacy"))
                    toolbar_title.setText("Our Policy");
                else if (getIntent().getStringExtra("type").equalsIgnoreCase("ecycle_pricing"))
                    toolbar_title.setText("Our Policy");
                else if (getIntent().getStringExtra("type").equalsIgnoreCase("know_more"))
                    toolbar_title.setText("Scooter Pack");
                else
                    toolbar_title.setText("FAQs");

                // Handler() attaches to the current thread's Looper, which is the main thread
                // here. The setup therefore runs about 80 ms later, after onCreate has returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Creating the client makes the progress bar visible at once, and it is
                        // hidden when a page finishes.
                        mWebViewOffers.setWebViewClient(new AppWebViewClients(mProgressBar));
                        mWebViewOffers.getSettings().setJavaScriptEnabled(true);
                        mWebViewOffers.getSettings().setDomStorageEnabled(true);
                        mWebViewOffers.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                        mWebViewOffers.setWebChromeClient(new WebChromeClient());
                        // The title chain above already ran without throwing, so the extra is
                        // non-null here. "faqs_cycle" has its own URL here even though it shares
                        // the default title, and any other value loads the FAQ page.
                        if (getIntent().getStringExtra("type").equalsIgnoreCase("offers"))
                            mWebViewOffers.loadUrl("https://www.rentals.example/offers.html");
                        else if (getIntent().getStringExtra("type").equalsIgnoreCase("chat"))
                            mWebViewOffers.loadUrl("https://tawk.to/chat/YOUR_TAWK_PROPERTY_ID/default/?$_tawk_popout=true");
                        else if (getIntent().getStringExtra("type").equalsIgnoreCase("ecycle_work"))
                            mWebViewOffers.loadUrl("https://electric.rentals.example/whats-an-ebike");
                        else if (getIntent().getStringExtra("type").equalsIgnoreCase("faqs_cycle"))
                            mWebViewOffers.loadUrl("https://electric.rentals.example/faq");
                        else if (getIntent().getStringExtra("type").equalsIgnoreCase("ecycle_terms"))
                            mWebViewOffers.loadUrl("https://electric.rentals.example/policy/terms-of-use");
                        else if (getIntent().getStringExtra("type").equalsIgnoreCase("ecycle_privacy"))
                            mWebViewOffers.loadUrl("https://electric.rentals.example/privacy");
                        else if (getIntent().getStringExtra("type").equalsIgnoreCase("ecycle_pricing"))
                            mWebViewOffers.loadUrl("https://electric.rentals.example/pricing");
                        else if (getIntent().getStringExtra("type").equalsIgnoreCase("know_more"))
                            mWebViewOffers.loadUrl("https://devdockless.rentals.example/scooterpack");
                        else
                            mWebViewOffers.loadUrl("https://www.rentals.example/faq.html");
                    }
                }, 80);
            } catch (Exception e) {
                // Reached when any step above throws, such as when the extra is missing. The
                // screen then always shows the offers title and page.
                e.printStackTrace();
                toolbar_title.setText("Offers");
                // Same deferred setup with a fixed URL, and DOM storage is not enabled on this
                // path.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWebViewOffers.setWebViewClient(new AppWebViewClients(mProgressBar));
                        mWebViewOffers.getSettings().setJavaScriptEnabled(true);
                        mWebViewOffers.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

                        mWebViewOffers.setWebChromeClient(new WebChromeClient());
                        mWebViewOffers.loadUrl("https://www.rentals.example/offers.html");
                    }
                }, 80);
            }
        }
    }

    /**
     * Makes the given ProgressBar visible when constructed and hides it in onPageFinished. The
     * constructor is the only place that shows the bar.
     */
    public class AppWebViewClients extends WebViewClient {
        public ProgressBar progressBar;

        public AppWebViewClients(ProgressBar progressBar) {
            this.progressBar = progressBar;
            this.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        /**
         * Loading every requested URL in the same WebView and returning true tells WebView the
         * host has handled it, so links are not passed to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Returns true for every item, so no item reaches the superclass handler. Only the toolbar's
     * up arrow (android.R.id.home) has an effect, and it closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // finish activity
                finish();
                break;
        }

        return true;
    }

}
