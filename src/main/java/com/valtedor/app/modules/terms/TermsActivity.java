package com.valtedor.app.modules.terms;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.ActivityTermsBinding;

import app.common.ProgressDialog;

import com.valtedor.app.R;

import appcompat.delegate.h_2;

import java.util.Objects;

import text.match.l_2;

import web.TermsWebViewClient;

/**
 * Shows the privacy page in a WebView; the back arrow and the system back key share one path.
 */
public final class TermsActivity extends h_2 implements View.OnClickListener {
    public static final int INITIAL_VALUE;
    public final ad.c_2 binding;
    public final ad.c_2 progressDialog;

    static {
        INITIAL_VALUE = 0;
    }

    public TermsActivity() {
        final class TermsBindingFactory extends ld.h_2 implements kd.a_2 {
            public TermsBindingFactory() {
                super(0);
            }

            // Inflates the layout and binds every required child view.
            @Override
            public Object a() {
                View inflate = TermsActivity.this.getLayoutInflater().inflate(R.layout.activity_terms, null, false);
                int i = R.id.imgBack;
                ImageView imgBack = (ImageView) c.d_2.f(inflate, R.id.imgBack);
                if (imgBack != null) {
                    i = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) c.d_2.f(inflate, R.id.toolbar);
                    if (toolbar != null) {
                        i = R.id.txtTitle;
                        TextView txtTitle = (TextView) c.d_2.f(inflate, R.id.txtTitle);
                        if (txtTitle != null) {
                            i = R.id.web_view;
                            WebView webView = (WebView) c.d_2.f(inflate, R.id.web_view);
                            if (webView != null) {
                                return new ActivityTermsBinding((ConstraintLayout) inflate, imgBack, toolbar, txtTitle, webView);
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
            }
        }
        this.binding = o5.a_2.n(new TermsBindingFactory());
        final class TermsProgressDialogFactory extends ld.h_2 implements kd.a_2 {
            public TermsProgressDialogFactory() {
                super(0);
            }

            @Override
            public Object a() {
                return new ProgressDialog(TermsActivity.this, false);
            }
        }
        this.progressDialog = o5.a_2.n(new TermsProgressDialogFactory());
    }

    public final ActivityTermsBinding getBinding() {
        return (ActivityTermsBinding) this.binding.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().root);
        ((ProgressDialog) this.progressDialog.getValue()).show();
        getBinding().webView.getSettings().setJavaScriptEnabled(true);
        getBinding().webView.getSettings().setDomStorageEnabled(true);
        // The loading dialog is shown before the page begins to load.
        getBinding().webView.loadUrl("https://shop.company.example/privacy-police");
        // LAYER_TYPE_SOFTWARE
        getBinding().webView.setLayerType(1, null);
        // An alpha of 1 out of 255 makes the background almost fully transparent black.
        getBinding().webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        // LOAD_NO_CACHE
        getBinding().webView.getSettings().setCacheMode(2);
        getBinding().webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        getBinding().webView.getSettings().setDatabaseEnabled(true);
        getBinding().webView.setWebViewClient(new TermsWebViewClient(this));
        getBinding().imgBack.setOnClickListener(this);
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // Back is handled here only when the WebView has history; otherwise the default back
        // behavior closes the activity.
        if (getBinding().webView.canGoBack()) {
            String url = getBinding().webView.getUrl();
            // When the current URL contains this marker, the WebView is paused and the activity
            // finishes.
            if (l_2.I(url, "rpfne2qypc", false, 2)) {
                getBinding().webView.onPause();
                finish();
            }
            // Lets the loaded page handle the back button itself.
            getBinding().webView.loadUrl("javascript:(function() { window.dispatchEvent(new Event('android-back-button-click'));})()");
            // Returns without calling super, so no default back action runs while the WebView has
            // history.
            return;
        }
        super.onBackPressed();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The toolbar arrow goes through onBackPressed so it behaves exactly like the system back
        // key.
        if (Objects.equals(v, getBinding().imgBack)) {
            onBackPressed();
        }
    }
}
