/*
 * Shows the privacy policy page in a WebView, with a spinner dialog that reports the load
 * percentage and closes near completion. The ad SDK is initialised and its splash disabled before
 * views are bound. Links tapped in the page open inside the same WebView. Cached content is used
 * when present, otherwise the page comes from the network.
 */
package com.mellabex.go;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.mellabex.go.util.ThemeUtil;

public class ActivityPrivacy extends AppCompatActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.iklanStartApp)
    LinearLayout iklanStartApp;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
        ButterKnife.bind(this);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setDomStorageEnabled(true);
        // The app cache is capped at 16 MiB (1024 × 1024 × 16 bytes) and stored in the app's cache
        // directory, whose path is set below before loading starts.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 16);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);

        webView.setWebChromeClient(new ProgressChromeClient());

        webView.setWebViewClient(new PrivacyWebViewClient());

        String path = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(path);

        // The dialog exists before loadUrl, so progress callbacks find it.
        progressDialog = ProgressDialog.show(webView.getContext(), getResources().getString(R.string.loading),
                getResources().getString(R.string.loading));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        webView.loadUrl("http://policy.example/2018/10/privacy-policy.html");
        ThemeUtil.setStatusBarColor(this, android.R.color.white);
        ThemeUtil.applyWindowStyle(this);
    }

    /**
     * Loading the URL itself and returning true keeps navigation inside this WebView.
     */
    private static class PrivacyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            if (progressDialog != null) {
                // Closes at 99 % or above. Below that the message shows the value, for example "42
                // % loaded".
                if (progress >= 99) {
                    progressDialog.dismiss();
                } else {
                    progressDialog.setMessage(progress + " % loaded");
                }
            }
            super.onProgressChanged(view, progress);
        }
    }
}
