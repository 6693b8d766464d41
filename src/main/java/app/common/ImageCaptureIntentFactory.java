/*
 * Builds the intents a screen starts to get a picture; starting them and reading the result are
 * left to the caller.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Intents for getting a picture: the camera, writing to a file shared through the app's
 * FileProvider, or the gallery.
 */
public final class ImageCaptureIntentFactory {

    public final Context context;
    public final String authority;

    public ImageCaptureIntentFactory(Context context) {
        this.context = context;
        // Must match the authority of a FileProvider declared in the manifest; e.g. package a.b
        // gives a.b.provider.
        this.authority = context.getPackageName() + ".provider";
    }

    public final Intent createCaptureIntent(String filePath) {
        // Throws IllegalArgumentException if filePath lies outside the provider's configured
        // paths.
        Uri uri = FileProvider.getUriForFile(this.context, this.authority, new File(filePath));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These grants let the camera app write the picture to that content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public final Intent createGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        return intent;
    }
}
