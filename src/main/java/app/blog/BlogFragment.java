/*
 * Shows the blog page in a WebView inside a fragment and routes the system back button into the
 * page. The view is inflated in onCreateView, but the WebView is configured and loaded only on the
 * first onResume after that, gated by firstLoad, which onDestroyView resets along with binding. A
 * BlogWebViewClient handles links and finished pages and closes the progress dialog that onResume
 * opens; it shares the fragment and a one-slot URL array. The back callback is enabled only
 * between onResume and onPause.
 */
package app.blog;

import kotlin.Lazy;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.common.CredentialStore;
import app.common.ProgressDialog;

import com.valtedor.app.R;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function0;

import kotlin.LazyKt;

import bindings.ItemChallengeImageBinding;

public final class BlogFragment extends Fragment {
    /**
     * Also serves as the reference origin: BlogWebViewClient gives the token to a page only when
     * the page's scheme, host and port match this URL.
     */
    static final String BLOG_URL = "https://store.example/blogs";

    /**
     * Null from onDestroyView until the next onCreateView; BlogWebViewClient checks it before
     * touching the WebView.
     */
    public ItemChallengeImageBinding binding;

    /**
     * Lazy, so the CredentialStore and the requireContext() call it needs are deferred until the first page
     * finishes.
     */
    public final Lazy tokenProvider;

    /**
     * Shown when page setup starts and dismissed by BlogWebViewClient each time a page finishes.
     */
    public final Lazy progressDialog;

    /**
     * True until the first onResume() call sets up the WebView. It keeps later calls from reloading the
     * page.
     */
    public boolean firstLoad;

    public final OnBackPressedCallback backCallback;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle argument) {
        final View viewEncoded = inflater.inflate(R.layout.fragment_blog, container, false);
        int id = R.id.web_view;
        final WebView wv = (WebView) ViewBindings.findChildViewById(viewEncoded, id);
        if (wv == null) {
            String resourceName = viewEncoded.getResources().getResourceName(id);
            // A layout without web_view fails here with the resource name, rather than later with
            // a bare null dereference.
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        } else {
            this.binding = new ItemChallengeImageBinding((ConstraintLayout) viewEncoded, wv);
            ConstraintLayout constraintLayout = this.binding.getRoot();


            return constraintLayout;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
        // Resetting the flag makes the next onResume configure and load the newly created WebView.
        this.firstLoad = true;
    }


    @Override
    public void onPause() {
        super.onPause();

        this.backCallback.setEnabled(false);
    }


    @Override
    public void onResume() {
        super.onResume();


        this.backCallback.setEnabled(true);

        // The page is set up only on the first resume after the view is created.
        if (this.firstLoad) {
            ((ProgressDialog) this.progressDialog.getValue()).show();
            // One-element array that the web client fills with the current page URL after each
            // page finishes; the fragment only allocates it.
            final String[] iframeUrl = new String[1];
            iframeUrl[0] = "";


            ((WebView) this.binding.webView).getSettings().setJavaScriptEnabled(true);
            ((WebView) this.binding.webView).getSettings().setDomStorageEnabled(true);
            ((WebView) this.binding.webView).loadUrl(BLOG_URL);
            ((WebView) this.binding.webView).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            ((WebView) this.binding.webView).setBackgroundColor(Color.argb(1, 0, 0, 0));

            ((WebView) this.binding.webView).getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            ((WebView) this.binding.webView).getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            ((WebView) this.binding.webView).getSettings().setDatabaseEnabled(true);

            ((WebView) this.binding.webView).setWebViewClient(new BlogWebViewClient(this,iframeUrl));

            // Cleared only at the end, so if setup throws, the flag stays set and the next resume
            // tries again.
            this.firstLoad = false;
        }
    }



    public BlogFragment() {

        Function0<CredentialStore> TokenProviderFactory = new Function0<CredentialStore>() {
            @Override
            public CredentialStore invoke() {
                return new CredentialStore(BlogFragment.this.requireContext());


            }
        };

        this.tokenProvider =  LazyKt.lazy(TokenProviderFactory);



        Function0<ProgressDialog> ProgressDialogFactory = new Function0<ProgressDialog>() {
            @Override
            public ProgressDialog invoke() {
                // Lazy, so requireActivity() is not called while the fragment is being constructed.
                return new ProgressDialog(requireActivity(),false);

            }
        };

        this.progressDialog =  LazyKt.lazy(ProgressDialogFactory);

        this.firstLoad = true;

        // While the page can go back, back presses are forwarded to it.
        this.backCallback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                // Instead of goBack(), the page receives a custom event; what happens next is left
                // to the page's script.
                if (((WebView) BlogFragment.this.binding.webView).canGoBack()) {
                    ((WebView) BlogFragment.this.binding.webView)
                            .loadUrl("javascript:(function() { window.dispatchEvent(new Event('android-back-button-click'));})()");
                } else {
                    // Disabled before re-dispatching, so the activity's back handling skips this
                    // callback instead of calling it again.
                    setEnabled(false);
                    BlogFragment.this.requireActivity().onBackPressed();
                }
            }
        };

    }


}
