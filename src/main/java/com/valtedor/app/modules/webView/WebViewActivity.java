/*
 * In-app browser screen. A fragment launches it with a "URL" extra, and onCreate inflates the view
 * binding on first use. It then enables JavaScript, script-opened windows and DOM storage,
 * installs a plain WebChromeClient and an AppWebViewClient, and loads the URL when one was passed.
 * The system back key and the back image both step back through the WebView's history before
 * leaving the activity. The binding is built once through the lazy delegate and every later
 * getBinding() call reuses that instance.
 */
package com.valtedor.app.modules.webView;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import app.databinding.ActivityWebViewBinding;

import app.web.AppWebViewClient;

import com.google.android.material.appbar.AppBarLayout;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class WebViewActivity extends AppCompatActivity implements View.OnClickListener {
    public static final Companion Companion = new Companion(null);
    /**
     * Lazy, so BindingProvider inflates the layout only on the first getBinding() call, which
     * happens in onCreate at setContentView.
     */
    public final kotlin.Lazy binding$delegate = kotlin.LazyKt.lazy(new BindingProvider());
    /**
     * Holds null when the launching intent carried no "URL" extra.
     */
    public String url;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final void launch(Fragment fragment, String url) {
            // The extra key "URL" must match the key read in onCreate, or the screen opens without
            // loading anything.
            fragment.startActivity(new Intent(fragment.requireContext(), WebViewActivity.class).putExtra("URL", url));
        }
    }

    /**
     * Static form of [Companion.launch] for callers that name the activity class.
     */
    public static void launch(Fragment fragment, String url) {
        Companion.launch(fragment, url);
    }

    // Inflates the layout and binds its required views
    final class BindingProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public BindingProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            View view = getLayoutInflater().inflate(com.valtedor.app.R.layout.activity_web_view, null, false);
            // missingId always holds the id currently being looked up. If any lookup fails, the
            // exception names the first absent view; for example, a layout without img_back fails
            // with img_back's resource name.
            int missingId = com.valtedor.app.R.id.appBarLayout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, com.valtedor.app.R.id.appBarLayout);
            if (appBarLayout != null) {
                missingId = com.valtedor.app.R.id.img_back;
                ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, com.valtedor.app.R.id.img_back);
                if (imgBack != null) {
                    missingId = com.valtedor.app.R.id.progress_bar;
                    MaterialProgressBar progressBar = (MaterialProgressBar) ViewBindings.findChildViewById(view,
                            com.valtedor.app.R.id.progress_bar);
                    if (progressBar != null) {
                        missingId = com.valtedor.app.R.id.txt_title;
                        TextView txtTitle = (TextView) ViewBindings.findChildViewById(view, com.valtedor.app.R.id.txt_title);
                        if (txtTitle != null) {
                            missingId = com.valtedor.app.R.id.web_view;
                            WebView webView = (WebView) ViewBindings.findChildViewById(view, com.valtedor.app.R.id.web_view);
                            if (webView != null) {
                                // The layout root is cast to ConstraintLayout, so changing the
                                // root type in activity_web_view would fail here with a
                                // ClassCastException.
                                return new ActivityWebViewBinding((ConstraintLayout) view, appBarLayout, imgBack,
                                        progressBar, txtTitle, webView);
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            // Fails fast at first binding access instead of returning a binding with null views.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    public final ActivityWebViewBinding getBinding() {
        // The Lazy value is untyped, so the cast is needed; the first call here triggers
        // inflation.
        return (ActivityWebViewBinding) this.binding$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the first getBinding() call, so the layout is inflated here, after
        // super.onCreate.
        setContentView(getBinding().rootView);
        this.url = getIntent().getStringExtra("URL");
        getBinding().webView.getSettings().setJavaScriptEnabled(true);
        getBinding().webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getBinding().webView.getSettings().setDomStorageEnabled(true);
        getBinding().webView.setWebChromeClient(new WebChromeClient());
        // Page navigation is handled by the app's client, which receives this activity.
        getBinding().webView.setWebViewClient(new AppWebViewClient(this));
        getBinding().imgBack.setOnClickListener(this);
        String targetUrl = this.url;
        // With no URL extra, the WebView stays blank rather than loading a null address.
        if (targetUrl != null) {
            getBinding().webView.loadUrl(targetUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // Goes back in page history first; only when none remains does the activity handle back
        // normally.
        if (getBinding().webView.canGoBack()) {
            getBinding().webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back image is handled. It routes through onBackPressed so it walks page history
        // the same way the system back key does.
        if (kotlin.jvm.internal.Intrinsics.areEqual(v, getBinding().imgBack)) {
            onBackPressed();
        }
    }
}
