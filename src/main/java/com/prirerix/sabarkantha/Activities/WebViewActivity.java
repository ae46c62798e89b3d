/*
 * Shows the page named by the "WEBURL" intent extra in a JavaScript-enabled WebView, with a
 * shortened copy of the address in the app bar. A missing or empty extra falls back to a fixed
 * policy page. The swipe layout's refresh indicator turns on before loading and off when the page
 * finishes or the four-argument error callback fires. Offline, only a toast is shown and nothing
 * loads.
 */
package com.prirerix.sabarkantha.Activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirerix.sabarkantha.R;
import com.prirerix.sabarkantha.databinding.ActivityWebViewBinding;
import com.prirerix.sabarkantha.utils.NetworkUtils;

public class WebViewActivity extends AppCompatActivity {

    private Activity activity;
    private ActivityWebViewBinding binding;
    private ImageView backArrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first because it sets activity, the binding and backArrow, which the next calls
        // use.
        initViews();
        setBackClickListener();
        if (NetworkUtils.isOnline(activity)) {
            String pageURL;
            String viewURL;
            try {
                pageURL = getIntent().getStringExtra("WEBURL");
                // A null extra throws on isEmpty, and an empty one throws here; both reach the
                // catch below, which loads the fallback page.
                if (pageURL.isEmpty()) {
                    throw new Exception("");
                }
                TextView urlText = binding.webViewAppBar.findViewById(R.id.webview_url_txt);
                loadPage(pageURL);
                try {
                    // Keeps the first 65 characters plus "...". substring throws for shorter
                    // addresses, so a 40-character URL is shown whole, while an address of exactly
                    // 65 characters still gets "...".
                    viewURL = pageURL.substring(0, 65) + "...";
                } catch (Exception e) {
                    viewURL = pageURL;
                }
                urlText.setText(viewURL);
            } catch (Exception e) {
                // Fallback page used when the extra is missing or empty.
                pageURL = "http://appmaker.example/policy/";
                TextView urlText = binding.webViewAppBar.findViewById(R.id.webview_url_txt);
                loadPage(pageURL);
                try {
                    viewURL = pageURL.substring(0, 65) + "...";
                } catch (Exception ex) {
                    viewURL = pageURL;
                }
                urlText.setText(viewURL);
            }
        } else {
            Toast.makeText(activity, "No Internet", Toast.LENGTH_LONG).show();
        }
    }

    private void setBackClickListener() {
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        activity = this;
        getSupportActionBar().hide();
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_web_view);
        backArrow = binding.webViewAppBar.findViewById(R.id.backArrow);
    }

    private void loadPage(String pageURL) {
        // Turned off again by onPageFinished or the four-argument onReceivedError.
        binding.swipeWebView.setRefreshing(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.loadUrl(pageURL);
        binding.webView.setWebViewClient(new WebViewClient() {
            // Runs for each page that finishes in this WebView, including links followed inside
            // it, since URL loading is not overridden.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.swipeWebView.setRefreshing(false);
                try {
                    Toast.makeText(activity, "Loading...", Toast.LENGTH_SHORT).show();
                } catch (NullPointerException e) {
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                binding.swipeWebView.setRefreshing(false);
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            }
        });
    }
}
