// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper), not served by the registries.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows an image and crops it: the whole picture, or with a fixed aspect ratio the largest centred
 * part of that ratio. The crop is written to the given file and reported to the listener on the
 * main thread.
 */
public class CropImageView extends ImageView {

    public enum CropShape {
        RECTANGLE,
        OVAL
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        public boolean isSuccessful() {
            return error == null;
        }
    }

    private Uri imageUri;
    private Bitmap bitmap;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean fixedAspectRatio;
    private CropShape cropShape = CropShape.RECTANGLE;
    private OnCropImageCompleteListener listener;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUriAsync(Uri uri) {
        this.imageUri = uri;
        this.bitmap = null;
        if (uri == null) {
            setImageBitmap(null);
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // The image is decoded at full size and not turned by its EXIF orientation, unlike the
            // library, which samples it down and rotates it by that orientation.
            Bitmap loaded = load(uri);
            main.post(() -> {
                if (uri.equals(imageUri)) {
                    bitmap = loaded;
                    setImageBitmap(loaded);
                }
            });
        }).start();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        this.fixedAspectRatio = true;
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
    }

    public CropShape getCropShape() {
        return cropShape;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    /** The part of the image the frame covers, or null before the image has loaded. */
    public Bitmap getCroppedImage() {
        // While the image is still loading, this reads it from the URI on the calling thread,
        // whereas the library returns null when it has no bitmap yet.
        Bitmap source = bitmap != null ? bitmap : (imageUri != null ? load(imageUri) : null);
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        if (!fixedAspectRatio || aspectRatioX <= 0 || aspectRatioY <= 0) {
            return source;
        }
        int cropWidth = width;
        int cropHeight = (int) ((long) width * aspectRatioY / aspectRatioX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * aspectRatioX / aspectRatioY);
        }
        return Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(1, cropWidth), Math.max(1, cropHeight));
    }

    public void saveCroppedImageAsync(Uri saveUri, Bitmap.CompressFormat saveCompressFormat, int saveCompressQuality) {
        if (listener == null) {
            throw new IllegalArgumentException("mOnCropImageCompleteListener is not set");
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Exception error = null;
            try {
                Bitmap cropped = getCroppedImage();
                if (cropped == null) {
                    throw new IllegalStateException("No image to crop");
                }
                try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
                    cropped.compress(saveCompressFormat, saveCompressQuality, out);
                }
            } catch (Exception e) {
                error = e;
            }
            CropResult result = new CropResult(error == null ? saveUri : null, error);
            main.post(() -> {
                if (listener != null) {
                    listener.onCropImageComplete(this, result);
                }
            });
        }).start();
    }

    private Bitmap load(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
