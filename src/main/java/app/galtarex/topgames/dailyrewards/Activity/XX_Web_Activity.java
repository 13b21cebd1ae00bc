/*
 * Shows a web page whose address and title come from the "URL" and "Title" intent extras, with a
 * pull-to-refresh spinner that follows loading. onCreate turns the spinner on and calls loadPage,
 * which sets up the WebView and loads the page only when a network is available. Pulling to
 * refresh runs loadPage again with the starting address. Links tapped inside the page go through
 * MyBrowser, which loads them in the same view under the same network check.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

public class XX_Web_Activity extends AppCompatActivity {
    public WebView webView;
    public TextView titleView;
    public SwipeRefreshLayout swipeRefresh;
    public String title = "", url;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        XX_CommonMethods.setupWindow(this);
        setContentView(R.layout.activity_xx_web);
        url = getIntent().getStringExtra("URL");
        title = getIntent().getStringExtra("Title");
        titleView = findViewById(R.id.tvTitle);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        webView = findViewById(R.id.webView);
        swipeRefresh.setRefreshing(true);
        loadPage(url);
        // Refresh always reloads the address from the intent, not the page currently showing.
        swipeRefresh.setOnRefreshListener(() -> loadPage(url));
    }

    public final void loadPage(String url) {
        webView.setWebViewClient(new MyBrowser());
        // The spinner stays on until progress reaches 100, so it follows each page load, including
        // loads started from MyBrowser.
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                if (progress == 100) {
                    swipeRefresh.setRefreshing(false);
                } else {
                    swipeRefresh.setRefreshing(true);
                }
            }
        });
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        if (XX_CommonMethods.isNetworkAvailable(XX_Web_Activity.this)) {
            webView.loadUrl(url);
        } else {
            XX_CommonMethods.showToast(XX_Web_Activity.this, "No internet connection");
            // Offline, nothing loads, so the spinner is turned off here; otherwise it would stay
            // on from onCreate or the pull gesture.
            swipeRefresh.setRefreshing(false);
        }
    }

    public class MyBrowser extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (XX_CommonMethods.isNetworkAvailable(XX_Web_Activity.this)) {
                view.loadUrl(url);
            } else {
                XX_CommonMethods.showToast(XX_Web_Activity.this, "No internet connection");
                swipeRefresh.setRefreshing(false);
            }
            // Returning true tells the WebView the link was handled here, so it does not load it
            // itself. When offline, the tap is dropped and a toast is shown.
            return true;
        }
    }
}
