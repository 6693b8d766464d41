/*
 * Dismisses the terms screen's ProgressDialog each time the WebView reports a finished page,
 * taking the dialog from the activity's progressDialog holder through getValue() and a cast.
 */
package web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.common.ProgressDialog;

import com.valtedor.app.modules.terms.TermsActivity;

/**
 * Closes the terms screen's loading dialog once the page has loaded.
 */
public final class TermsWebViewClient extends WebViewClient {
    public final TermsActivity activity;

    public TermsWebViewClient(TermsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ((ProgressDialog) this.activity.progressDialog.getValue()).dismiss();
    }
}
