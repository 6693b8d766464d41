/*
 * Handles navigation and page-finish events for BlogFragment's WebView. Dial links open the phone
 * dialer instead of loading. After each page finishes, it records the URL in the shared one-slot
 * array. If the page shares the blog URL's origin, it also passes the stored token to the page
 * through JavaScript. Finally it dismisses the fragment's progress dialog.
 */
package app.blog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.common.CredentialStore;
import app.common.ProgressDialog;

import com.valtedor.app.modules.main.MainActivity;

import kotlin.text.StringsKt;

public final class BlogWebViewClient extends WebViewClient {


    public BlogWebViewClient(BlogFragment blogFragment, String[] caches) {
        super();
        this.fragment = blogFragment;
        this.urls = caches;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String string) {
        if (StringsKt.startsWith(string, "tel:", false)) {
            BlogFragment blogFragment = fragment;
            Intent intent = new Intent("android.intent.action.DIAL");
            intent.setData(Uri.parse(string));
            blogFragment.startActivity(intent);
            // Returning true stops the WebView from trying to load the tel: link itself.
            return true;
        } else {
            // A URL that contains this marker also clicks the shortcut view, then still loads
            // normally. requireActivity() must return a MainActivity, or the cast throws.
            if (StringsKt.contains(string, "rpfne2qypc", false)) {
                ((MainActivity) fragment.requireActivity()).getBinding().homeIcon.performClick();
            }
            return super.shouldOverrideUrlLoading(webView, string);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String string, Bitmap bitmap) {
        super.onPageStarted(webView, string, bitmap);
    }

    @Override
    public void onPageFinished(WebView webView, String string) {
        // A page can finish after the fragment's view is destroyed; returning here avoids the
        // cleared binding and leaves the progress dialog undismissed.
        if (fragment.binding == null) {
            return;
        }
        String[] pageUrls = urls;
        String getUrl = ((WebView) fragment.binding.webView).getUrl();
        if (getUrl == null) {
            // An empty string keeps slot 0 non-null and makes isBlogOrigin return false.
            getUrl = "";
        }
        pageUrls[0] = getUrl;

        // Hands the stored token to the page when it belongs to the blog's own origin.
        if (isBlogOrigin(getUrl)) {
            ((WebView) fragment.binding.webView).loadUrl("javascript:(function() { window.token = '" + ((CredentialStore) fragment.tokenProvider.getValue()).getToken() + "';window.dispatchEvent(new Event('android-token-update'));})()");
        }

        ((ProgressDialog) fragment.progressDialog.getValue()).dismiss();
    }

    private static boolean isBlogOrigin(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri blog = Uri.parse(BlogFragment.BLOG_URL);
        return blog.getScheme().equalsIgnoreCase(page.getScheme())
                && blog.getHost().equalsIgnoreCase(page.getHost())
                && blog.getPort() == page.getPort();
    }

    public final BlogFragment fragment;
    public final String[] urls;
}
