/*
 * Screen that shows a remote policy page in a WebView under a toolbar with a back arrow. The view
 * binding and a ProgressDialog are both created lazily; onCreate shows the dialog, configures and
 * loads the WebView, and hands page events to TermsWebViewClient. A back press closes the screen
 * when the current page carries a fixed marker, otherwise asks the page itself to handle it
 * through a JavaScript event, and falls back to the default handling once the WebView has no
 * history.
 */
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import kotlin.text.StringsKt;

import web.TermsWebViewClient;

public final class TermsActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int INITIAL_VALUE;
    /**
     * Lazy ActivityTermsBinding, read through getBinding so the layout is inflated only once.
     */
    public final kotlin.Lazy binding;
    /**
     * Lazy ProgressDialog bound to this activity; it is first created when onCreate shows it.
     */
    public final kotlin.Lazy progressDialog;

    static {
        INITIAL_VALUE = 0;
    }

    public TermsActivity() {
        final class TermsBindingFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public TermsBindingFactory() {
                super(0);
            }

            // Inflates the layout and binds every required child view.
            @Override
            public Object invoke() {
                View inflate = TermsActivity.this.getLayoutInflater().inflate(R.layout.activity_terms, null, false);
                int i = R.id.imgBack;
                ImageView imgBack = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imgBack);
                if (imgBack != null) {
                    i = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                    if (toolbar != null) {
                        i = R.id.txtTitle;
                        TextView txtTitle = (TextView) ViewBindings.findChildViewById(inflate, R.id.txtTitle);
                        if (txtTitle != null) {
                            i = R.id.web_view;
                            WebView webView = (WebView) ViewBindings.findChildViewById(inflate, R.id.web_view);
                            if (webView != null) {
                                return new ActivityTermsBinding((ConstraintLayout) inflate, imgBack, toolbar, txtTitle, webView);
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; i still names that view, for example
                // R.id.web_view when the back arrow, toolbar and title were all found.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
            }
        }
        this.binding = kotlin.LazyKt.lazy(new TermsBindingFactory());
        final class TermsProgressDialogFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public TermsProgressDialogFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                return new ProgressDialog(TermsActivity.this, false);
            }
        }
        this.progressDialog = kotlin.LazyKt.lazy(new TermsProgressDialogFactory());
    }

    public final ActivityTermsBinding getBinding() {
        return (ActivityTermsBinding) this.binding.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().root);
        ((ProgressDialog) this.progressDialog.getValue()).show();
        // JavaScript has to stay enabled because onBackPressed signals the page by running a
        // script.
        getBinding().webView.getSettings().setJavaScriptEnabled(true);
        getBinding().webView.getSettings().setDomStorageEnabled(true);
        getBinding().webView.loadUrl("https://shop.company.example/privacy-police");
        // LAYER_TYPE_SOFTWARE
        getBinding().webView.setLayerType(1, null);
        // An alpha of 1 out of 255 leaves the background almost fully transparent.
        getBinding().webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        // LOAD_NO_CACHE
        getBinding().webView.getSettings().setCacheMode(2);
        getBinding().webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        getBinding().webView.getSettings().setDatabaseEnabled(true);
        getBinding().webView.setWebViewClient(new TermsWebViewClient(this));
        // The back arrow goes through onClick to onBackPressed, so it follows the same rules as
        // the system back key.
        getBinding().imgBack.setOnClickListener(this);
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // Only a WebView with history is checked for the marker or sent the script; with no
        // history the default back handling runs.
        if (getBinding().webView.canGoBack()) {
            String url = getBinding().webView.getUrl();
            // When the current URL contains the fixed marker, the WebView is paused and the screen
            // closes instead of going back through page history.
            if (StringsKt.contains(url, "rpfne2qypc", false)) {
                getBinding().webView.onPause();
                finish();
                return;
            }
            // Lets the loaded page handle the back button itself.
            getBinding().webView.loadUrl("javascript:(function() { window.dispatchEvent(new Event('android-back-button-click'));})()");
            return;
        }
        // The default handling normally finishes the activity.
        super.onBackPressed();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Only the back arrow is given this listener in the code here, so this comparison matches
        // clicks on it.
        if (Objects.equals(v, getBinding().imgBack)) {
            onBackPressed();
        }
    }
}
