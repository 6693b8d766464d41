package storeweb;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valtedor.app.modules.store.StoreActivity;

/**
 * Closes the shop screen's loading dialog when a page has loaded and keeps that page's address in
 * the shared slot.
 */
public final class StoreWebViewClient extends WebViewClient {
    public final StoreActivity activity;
    public final String[] urls;

    public StoreWebViewClient(StoreActivity activity, String[] urls) {
        this.activity = activity;
        this.urls = urls;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.urls[0] = url == null ? "" : url;
        this.activity.getPaymentDialog().dismiss();
    }
}
