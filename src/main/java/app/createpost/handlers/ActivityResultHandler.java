/*
 * Continues an image-picking flow from an ActivityResult, with the branch fixed by the kind given
 * at construction. Kind 0 crops the image URI returned in the result intent, and kind 1 crops the
 * file at the activity's current photo path; both use the same settings and start through the
 * activity's crop launcher. Any other kind compresses the returned image with Luban and hands the
 * output to ImageSaveCallback. Every branch does nothing unless the result code is RESULT_OK.
 */
package app.createpost.handlers;

import android.app.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.valtedor.app.modules.createPost.CreatePostActivity;

import java.io.File;
import java.util.Objects;

import app.common.CropOptions;

import top.zibin.luban.Luban;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {

    public ActivityResultHandler(CreatePostActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final CreatePostActivity activity;
    /**
     * Values other than 0 and 1 all select the compression branch.
     */
    public final int kind;

    @Override
    public final void onActivityResult(ActivityResult obj) {
        switch (this.kind) {
            case 0:
                CreatePostActivity activity = this.activity;
                ActivityResult result = (ActivityResult) obj;
                CreatePostActivity.Companion companion = CreatePostActivity.Companion;
                // Cancelled results and results without data are ignored.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    Uri uri = null;
                    Object propertyRefs = CropOptions.propertyRefs;
                    Intent intent = result.getData();
                    if (intent != null) {
                        uri = intent.getData();
                    }
                    // This branch runs only when the intent is present, so the URI is null only if
                    // the intent holds none.
                    CropOptions options = new CropOptions(uri);
                    Objects.requireNonNull(CropOptions.defaults);
                    options.setCropShape(CropOptions.cropRequestCode);
                    // A 5:3 aspect ratio is requested, e.g. a 500 by 300 pixel crop.
                    options.setAspectRatio(5, 3);
                    options.start(activity, activity.getCropLauncher());
                    return;
                }
                return;
            case 1:
                CreatePostActivity activity2 = this.activity;
                ActivityResult result2 = (ActivityResult) obj;
                CreatePostActivity.Companion companion2 = CreatePostActivity.Companion;
                if (result2.getResultCode() == Activity.RESULT_OK) {
                    Object propertyRefs2 = CropOptions.propertyRefs;
                    // The captured file is read from the same current photo path that
                    // CameraPermissionListener hands to createCaptureIntent, not from the result
                    // intent.
                    String currentPhotoPath = activity2.getCurrentPhotoPath();
                    if (currentPhotoPath != null) {
                        Uri fromFile = Uri.fromFile(new File(currentPhotoPath));
                        CropOptions options2 = new CropOptions(fromFile);
                        Objects.requireNonNull(CropOptions.defaults);
                        options2.setCropShape(CropOptions.cropRequestCode);
                        options2.setAspectRatio(5, 3);
                        options2.start(activity2, activity2.getCropLauncher());
                        return;
                    }
                    // This call always throws, so the throw below is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("currentPhotoPath");
                    throw null;
                }
                return;
            default:
                CreatePostActivity createPostActivity = this.activity;
                ActivityResult result3 = (ActivityResult) obj;
                CreatePostActivity.Companion companion3 = CreatePostActivity.Companion;
                if (result3.getResultCode() == Activity.RESULT_OK) {
                    Intent intent3 = result3.getData();
                    if (intent3 != null) {
                        Uri data = intent3.getData();
                        // When the intent carries no URI, the path passed to Luban is null.
                        String path = data != null ? data.getPath() : null;
                        Context applicationContext = createPostActivity.getApplicationContext();
                        Luban.Builder builder = Luban.with(applicationContext);
                        builder.load(path);
                        // Luban leaves images under 128 KB uncompressed and writes compressed
                        // copies to the app cache directory.
                        builder.ignoreBy(128);
                        builder.setTargetDir(createPostActivity.getCacheDir().getAbsolutePath());
                        // ImageSaveCallback appends the output file to the activity's image
                        // adapter.
                        builder.setCompressListener(new ImageSaveCallback(createPostActivity));
                        builder.launch();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
