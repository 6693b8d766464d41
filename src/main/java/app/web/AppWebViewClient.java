/*
 * Ties a WebView's page loading to WebViewActivity's binding: each page start shows the progress
 * bar, and each finish hides it and copies the page's title into txtTitle. Both callbacks run the
 * base WebViewClient behaviour before touching the views.
 */
package app.web;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valtedor.app.modules.webView.WebViewActivity;

/**
 * Shows the screen's progress bar while a page loads, then puts the page title in the toolbar.
 */
public final class AppWebViewClient extends WebViewClient {
    public final WebViewActivity activity;

    public AppWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.activity.getBinding().progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.activity.getBinding().progressBar.setVisibility(View.GONE);
        // The title is read at finish, once the loaded page has set it.
        this.activity.getBinding().txtTitle.setText(view.getTitle());
    }
}
