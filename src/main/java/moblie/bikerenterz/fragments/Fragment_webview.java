/*
 * Shows a fixed help page inside a WebView, but only once the fragment is visible to the user.
 * Loading waits for two things, the view existing and the visibility hint being true; whichever of
 * onViewCreated and setUserVisibleHint happens second starts the load. Links tapped inside the
 * page are never loaded in the WebView: they are handed to the dialer, an external viewer or a
 * mail chooser.
 */
package moblie.bikerenterz.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import moblie.bikerenterz.BaseFragment;
import moblie.bikerenterz.R;

public class Fragment_webview extends BaseFragment {

    /**
     * Last value passed to setUserVisibleHint; onViewCreated reads it when the hint arrived before
     * the view existed.
     */
    public boolean userVisible;

    @BindView(R.id.img_cancel)
    public ImageView img_cancel;

    @BindView(R.id.txt_title)
    public TextView txt_title;

    @BindView(R.id.mWebViewPolicy)
    public WebView mWebViewPolicy;

    @BindView(R.id.mProgressBar)
    public ProgressBar mProgressBar;

    /**
     * Configures the WebView on each call (no cache, zoom controls, JavaScript and DOM storage)
     * and then loads the URL. Each visibility change to true therefore reloads the page.
     */
    public final void loadPolicyUrl(String url) {
        mWebViewPolicy.setWebViewClient(new AppWebViewClients());
        mWebViewPolicy.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebViewPolicy.getSettings().setSupportZoom(true);
        mWebViewPolicy.getSettings().setBuiltInZoomControls(true);
        mWebViewPolicy.getSettings().setDisplayZoomControls(true);
        mWebViewPolicy.getSettings().setJavaScriptEnabled(true);
        mWebViewPolicy.getSettings().setDomStorageEnabled(true);
        mWebViewPolicy.setWebChromeClient(new WebChromeClient());
        mWebViewPolicy.loadUrl(url);
    }

    /**
     * Toggles the progress bar around page loads and routes tapped links to handleUrlLoading.
     */
    public class AppWebViewClients extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgressBar.setVisibility(View.GONE);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            handleUrlLoading(url, view);
            return true;  // Indicates that this app can handle this request
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks an action by URL prefix, e.g. "tel:123" opens the dialer and "mailto:a@b" opens
     * sendMail for that address. Any other scheme returns false. An exception while starting an
     * activity is printed and the method still returns true.
     */
    public boolean handleUrlLoading(final String url, WebView view) {
        try {
            if (url.startsWith("tel:")) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));

            } else if (url.startsWith("http:") ||
                    url.startsWith("https:")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else if (url.startsWith("mailto:")) {
                MailTo mt = MailTo.parse(url);
                sendMail(mt.getTo());
            } else {
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * Opens a chooser for a send intent addressed to the one recipient, with an empty subject and
     * body.
     */
    public void sendMail(String email) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(intent, "Send mail..."));
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_policy, container, false);

        ButterKnife.bind(this, root);

        // The title is fixed text set in code, not taken from the layout.
        txt_title.setText("Help");

        return root;
    }

    /**
     * Covers the case where the fragment became visible before its view was created.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (userVisible) {
            loadPolicyUrl("https://support.example/help1?from=App");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        userVisible = isVisibleToUser;
        // Loads now only if the view exists; otherwise onViewCreated performs the load once it
        // does, using userVisible.
        if (isVisibleToUser && getView() != null) {
            loadPolicyUrl("https://support.example/help1?from=App");
        }
    }
}
