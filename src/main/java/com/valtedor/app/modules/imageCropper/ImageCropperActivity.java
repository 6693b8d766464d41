/*
 * onCreate reads the image URI and the ratio and shape extras, stores the ints in Kotlin notNull
 * delegates, and starts loading the image asynchronously into the CropImageView. It then sets a
 * fixed or free aspect ratio and a frame shape, and registers the listeners last. A click on
 * cancelButton writes the crop to a new JPEG in the cache directory. onCropImageComplete then
 * reports that file's URI or a cancel result and finishes. A click on imageView goes through the
 * back dispatcher.
 */
package com.valtedor.app.modules.imageCropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.valtedor.app.R;
import com.theartofdev.edmodo.cropper.CropImageView;
import app.common.CropOptions;
import kotlin.Lazy;
import app.databinding.CropBinding;
import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

import java.io.File;

/**
 * Activity that crops the image passed as the intent data. The activity reads three optional extras:
 *
 * <ul>
 *   <li>{@code x_ratio} – aspect‑ratio numerator (0 = free)</li>
 *   <li>{@code y_ratio} – aspect‑ratio denominator (0 = free)</li>
 *   <li>{@code shape}   – crop frame shape (see {@link CropOptions})</li>
 * </ul>
 *
 * <p>When the crop completes, the resulting {@link android.net.Uri}
 * is returned to the calling activity via {@link #setResult(int, Intent)}.</p>
 */
public final class ImageCropperActivity extends AppCompatActivity
        implements View.OnClickListener, CropImageView.OnCropImageCompleteListener {

    /**
     * The binding is built on the first getBinding() call, which onCreate makes before reading any
     * views.
     */
    public final Lazy binding = LazyKt.lazy(new BindingInflater());

    /** URI of the image being cropped (set from the intent data). */
    public Uri imageUri;

    /**
     * notNull delegates throw IllegalStateException if read before they are set, so onCreate
     * stores all three values before it reads any of them.
     */
    public final ReadWriteProperty xRatio$delegate = Delegates.INSTANCE.notNull();
    public final ReadWriteProperty yRatio$delegate = Delegates.INSTANCE.notNull();
    public final ReadWriteProperty shape$delegate = Delegates.INSTANCE.notNull();

    public static final KProperty[] $$delegatedProperties;

    static {
        // Index 0 is xRatio, 1 is yRatio and 2 is shape. onCreate passes the delegates these same
        // indices.
        KProperty[] properties = new KProperty[]{
                new MutablePropertyReference1Impl(
                        ImageCropperActivity.class, "xRatio",
                        "getXRatio()I", 0
                ),
                new MutablePropertyReference1Impl(
                        ImageCropperActivity.class, "yRatio",
                        "getYRatio()I", 0
                ),
                new MutablePropertyReference1Impl(
                        ImageCropperActivity.class, "shape",
                        "getShape()I", 0
                ),
        };
        $$delegatedProperties = properties;
    }

    /**
     * Callback fired by {@link com.theartofdev.edmodo.cropper.CropImageView} when
     * the crop has completed; we propagate the resulting URI back
     * to the caller via {@code setResult}.
     */
    @Override
    public void onCropImageComplete(
            CropImageView view,
            CropImageView.CropResult result
    ) {

        // Returns the crop result as the intent data with RESULT_OK, or RESULT_CANCELED when the
        // crop failed, then closes the screen.
        if (result.isSuccessful()) {
            // The returned URI is the cache file that onClick passed to saveCroppedImageAsync.
            setResult(Activity.RESULT_OK, new Intent().setData(result.getUri()));
        } else {
            // A failed crop returns no intent data.
            setResult(Activity.RESULT_CANCELED);
        }

        // The screen closes on both success and failure.
        finish();
    }

    @Override
    public void onClick(
            View v
    ) {

        if (Intrinsics.areEqual(v, getBinding().imageView)) {
            getOnBackPressedDispatcher().onBackPressed();
        } else if (Intrinsics.areEqual(v, this.getBinding().cancelButton)) {
            CropImageView cropView = this.getBinding().cropView;
            // Each save gets a file named from the current millisecond, so a later save does not
            // reuse an earlier file's name.
            Uri outputUri = Uri.fromFile(new File(this.getCacheDir(), System.currentTimeMillis() + ".jpg"));
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            // saves the cropped image as JPEG into the cache file; the result arrives in onCropImageComplete
            cropView.saveCroppedImageAsync(outputUri, format, 90);
        }
    }

    @Override
    public void onCreate(
            Bundle savedInstanceState
    ) {
        super.onCreate(savedInstanceState);

        setContentView(getBinding().root);

        Intent intent = getIntent();

        imageUri = intent.getData();

        // A ratio value of 0 or below leaves the frame free, because the check further down needs
        // both values to be positive.
        int xRatio = intent.getIntExtra("x_ratio", 0);

        xRatio$delegate.setValue(this, $$delegatedProperties[0], xRatio);

        int yRatio = intent.getIntExtra("y_ratio", 0);

        yRatio$delegate.setValue(this, $$delegatedProperties[1], yRatio);

        // When no shape extra is given, 1 is used and matched against the CropOptions codes below.
        int shape = intent.getIntExtra("shape", 1);

        shape$delegate.setValue(this, $$delegatedProperties[2], shape);

        // Loading runs asynchronously, so the ratio and shape set below apply to the view while
        // the image is still arriving.
        getBinding().cropView.setImageUriAsync(imageUri);

        // Both values must be positive. For example, x=16 and y=9 fix a 16:9 frame, while x=16 and
        // y=0 leave the frame free.
        if (((Number) xRatio$delegate.getValue(this, $$delegatedProperties[0])).intValue() > 0
                && ((Number) yRatio$delegate.getValue(this, $$delegatedProperties[1])).intValue() > 0) {
            CropImageView cropView = getBinding().cropView;
            int aspectX = ((Number) xRatio$delegate.getValue(this, $$delegatedProperties[0])).intValue();
            int aspectY = ((Number) yRatio$delegate.getValue(this, $$delegatedProperties[1])).intValue();
            cropView.setAspectRatio(aspectX, aspectY);
            getBinding().cropView.setFixedAspectRatio(true);
        } else {
            getBinding().cropView.setFixedAspectRatio(false);
        }
        int shapeVal = ((Number) shape$delegate.getValue(this, $$delegatedProperties[2])).intValue();
        // CODE_PRIMARY selects a rectangle and CODE_SECONDARY an oval. Any other value leaves the
        // view's current shape unchanged.
        if (shapeVal == CropOptions.CODE_PRIMARY) {
            getBinding().cropView.setCropShape(CropImageView.CropShape.RECTANGLE);
        } else {
            if (shapeVal == CropOptions.CODE_SECONDARY) {
                getBinding().cropView.setCropShape(CropImageView.CropShape.OVAL);
            }
        }
        // The listeners are registered only after the view has been configured.
        getBinding().cropView.setOnCropImageCompleteListener(this);
        getBinding().imageView.setOnClickListener(this);
        getBinding().cancelButton.setOnClickListener(this);
    }

    public final CropBinding getBinding() {
        return (CropBinding) binding.getValue();
    }

    /** Inflates the activity layout and binds its views. */
    private final class BindingInflater extends Lambda implements Function0 {

        public BindingInflater() {
            super(0);
        }

        @Override
        public Object invoke() {
            View view = ImageCropperActivity.this.getLayoutInflater()
                    .inflate(R.layout.activity_image_cropper, null, false);
            // i tracks the ID being looked up, so the exception names the first view the layout
            // lacks.
            int i = R.id.btn_submit;
            Button button = (Button) ViewBindings.findChildViewById(view, R.id.btn_submit);
            if (button != null) {
                i = R.id.img;
                CropImageView cropView = (CropImageView) ViewBindings.findChildViewById(view, R.id.img);
                if (cropView != null) {
                    i = R.id.img_back;
                    ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, R.id.img_back);
                    if (imgBack != null) {
                        i = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (toolbar != null) {
                            i = R.id.txt_title;
                            TextView txtTitle = (TextView) ViewBindings.findChildViewById(view, R.id.txt_title);
                            if (txtTitle != null) {
                                // This is reached only when all five views exist. The inflated
                                // root is cast to ConstraintLayout.
                                return new CropBinding((ConstraintLayout) view, button, cropView, imgBack, toolbar, txtTitle);
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(i);
            // For example, a missing R.id.img leaves i at R.id.img, and the message names that
            // resource.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
