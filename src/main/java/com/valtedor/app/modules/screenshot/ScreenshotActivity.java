/*
 * Full-screen preview of an image file whose path arrives in the IMAGE_PATH extra, with a back
 * button and a share button. The constructor sets up lazy view binding, fixed Glide options and a
 * lazy share helper. onCreate then inflates the layout, loads the image with Glide and registers
 * the activity as the click handler for both buttons. onClick either goes back or wraps the file
 * in a FileProvider content URI and sends it through a system chooser as a JPEG.
 */
package com.valtedor.app.modules.screenshot;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toolbar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import com.valtedor.app.R;

import app.common.ImageCaptureIntentFactory;

import databinding.ScreenshotBinding;

import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Lambda;

import androidx.viewbinding.ViewBindings;

import java.io.File;
import java.util.Objects;

public final class ScreenshotActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Inflated by BindingProvider on the first getBinding call, which onCreate makes when setting
     * the content view.
     */
    public final Lazy binding;
    /**
     * Built once in the constructor and reused for the Glide load in onCreate.
     */
    public final RequestOptions requestOptions;
    /**
     * Created on the first share tap from the application context, so unused screens never build
     * it.
     */
    public final Lazy shareHelper;
    /**
     * Null when the launching intent has no IMAGE_PATH extra, in which case a share tap fails the
     * non-null check below.
     */
    public String imagePath;

    public final ScreenshotBinding getBinding() {
        return (ScreenshotBinding) this.binding.getValue();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Views are matched by identity against the binding, so clicks from other views do
        // nothing.
        if (Intrinsics.areEqual(v, getBinding().imgBack)) {
            onBackPressed();
        } else if (Intrinsics.areEqual(v, getBinding().btnShare)) {
            ImageCaptureIntentFactory factory = (ImageCaptureIntentFactory) shareHelper.getValue();
            String str = this.imagePath;
            Intrinsics.checkNotNull(str);
            // The helper is created from the file path, the factory's context and the factory's
            // authority; the authority must match a FileProvider declared for the app, or
            // getUriForFile throws.
            Objects.requireNonNull(factory);
            Intrinsics.checkNotNullParameter(str, "filePath");
            Context context = factory.context;
            String authority = factory.authority;
            File file = new File(str);
            // A content URI is used in place of the raw path so the receiving app can read the
            // file through the provider.
            Uri uri = FileProvider.getUriForFile(context, authority, file);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", uri);
            // The MIME type is fixed to JPEG whatever the file's real format.
            intent.setType("image/jpeg");
            // grant read access to the shared URI
            intent.addFlags(1);
            // The chooser shows the list of target apps under the given title instead of using a
            // default handler.
            startActivity(Intent.createChooser(intent, "اشتراک گذاری"));
        }
    }

    @Override // androidx.appcompat.app.AppCompatActivity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().root);
        // black status bar
        getWindow().setStatusBarColor(-16777216);
        // Zero clears every system UI visibility flag, so no earlier layout or light-bar flag
        // carries over.
        getWindow().getDecorView().setSystemUiVisibility(0);
        this.imagePath = getIntent().getStringExtra("IMAGE_PATH");
        // A null path reaches Glide here too; the image is scaled to the 600 by 600 override.
        Glide.with(this).load(this.imagePath).apply(this.requestOptions).into(getBinding().imgScreenshot);
        getBinding().imgBack.setOnClickListener(this);
        // Both buttons share this activity as their one click handler, which branches on the view.
        getBinding().btnShare.setOnClickListener(this);
    }

    public ScreenshotActivity() {
        final class BindingProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Inflated with no parent, so the root view is handed to setContentView by
                // onCreate.
                View view = ScreenshotActivity.this.getLayoutInflater()
                        .inflate(R.layout.activity_screenshot, null, false);
                // The id variable tracks the view being looked up, so the exception names the
                // first one missing; for example, with imgBack absent the message names imgBack.
                int id = R.id.btnShare;
                Button btnShare = (Button) ViewBindings.findChildViewById(view, R.id.btnShare);
                if (btnShare != null) {
                    id = R.id.imgBack;
                    ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, R.id.imgBack);
                    if (imgBack != null) {
                        id = R.id.imgScreenshot;
                        ImageView imgScreenshot = (ImageView) ViewBindings.findChildViewById(view, R.id.imgScreenshot);
                        if (imgScreenshot != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                            if (toolbar != null) {
                                // Reached only when all four child views are found.
                                return new ScreenshotBinding((ConstraintLayout) view, btnShare, imgBack, imgScreenshot, toolbar);
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            public BindingProvider() {
                super(0);
            }
        }
        this.binding = LazyKt.lazy(new BindingProvider());
        // Caps decoding at 600 by 600 pixels and turns off Glide's transition animation.
        RequestOptions requestOptions = new RequestOptions().override(600, 600).dontAnimate();
        Intrinsics.checkNotNullExpressionValue(requestOptions, "RequestOptions().override(600, 600).dontAnimate()");
        this.requestOptions = requestOptions;
        final class ShareHelperProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // The application context outlives this activity, so the helper keeps no reference
                // to the screen.
                Context applicationContext = ScreenshotActivity.this.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                return new ImageCaptureIntentFactory(applicationContext);
            }

            public ShareHelperProvider() {
                super(0);
            }
        }
        this.shareHelper = LazyKt.lazy(new ShareHelperProvider());
    }
}
