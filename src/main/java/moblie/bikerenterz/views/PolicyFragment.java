/*
 * Shows the page whose address arrives in the fragment's "URL" argument inside a WebView, with a
 * progress bar visible while a page loads. Views are bound in onCreateView, and the WebView is set
 * up and loaded from a task posted shortly after the view exists. Unlike the activity, every
 * followed link opens in the same WebView.
 */
package moblie.bikerenterz.views;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import moblie.bikerenterz.BaseFragment;
import moblie.bikerenterz.R;

public class PolicyFragment extends BaseFragment {

    @BindView(R.id.webViewPolicy)
    public WebView mWebViewPolicy = null;

    @BindView(R.id.progressBar)
    public ProgressBar mProgressBar = null;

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
            // Loading the link here and returning true keeps every navigation inside this WebView.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = null;
        v = inflater.inflate(R.layout.fragment_policy, container, false);
        // The unbinder is kept so the view fields can be cleared later.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup runs 80 ms later on a Handler, so the task may run after the bindings were
        // cleared.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Returns early if the bindings were cleared before the delayed task ran.
                if (mWebViewPolicy == null) {
                    return;
                }
                mWebViewPolicy.setWebViewClient(new AppWebViewClients(mProgressBar));
                mWebViewPolicy.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                mWebViewPolicy.getSettings().setJavaScriptEnabled(true);
                mWebViewPolicy.getSettings().setDomStorageEnabled(true);
                mWebViewPolicy.setWebChromeClient(new WebChromeClient());

                // Arguments must be set with a "URL" entry before the fragment is shown.
                mWebViewPolicy.loadUrl(getArguments().getString("URL"));
            }
        }, 80);
    }
}
