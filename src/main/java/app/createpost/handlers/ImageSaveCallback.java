/*
 * Luban compression listener. On success it wraps the output file's absolute path in a new
 * ImageData, appends it to the activity's image adapter, refreshes the list and scrolls to the new
 * last item. On error it prints the stack trace and shows a short toast.
 */
package app.createpost.handlers;

import android.widget.Toast;

import com.valtedor.app.model.ImageData;
import com.valtedor.app.modules.createPost.CreatePostActivity;

import java.io.File;
import java.util.Objects;

import top.zibin.luban.OnCompressListener;

import app.adapter.ImagePickerAdapter;

public final class ImageSaveCallback implements OnCompressListener {
    public final CreatePostActivity activity;

    public ImageSaveCallback(CreatePostActivity createPostActivity) {
        this.activity = createPostActivity;
    }

    @Override
    public void onError(Throwable th) {
        if (th != null) {
            th.printStackTrace();
        }
        Toast.makeText(this.activity.getApplicationContext(), "خطا در بارگذاری تصویر", 0).show();
    }

    @Override
    public void onSuccess(File file) {
        ImageData image = new ImageData(
                0,
                null,
                file == null ? null : file.getAbsolutePath());
        ImagePickerAdapter imagePickerAdapter = this.activity.getImageAdapter();
        Objects.requireNonNull(imagePickerAdapter);
        imagePickerAdapter.images.add(image);
        imagePickerAdapter.notifyDataSetChanged();
        // Scrolling to itemCount - 1 shows the item just added; for example, with three images the
        // list scrolls to position 2.
        this.activity.getBinding().rcvImages.scrollToPosition(this.activity.getImageAdapter().getItemCount()
                - 1);
    }

    @Override
    public void onStart() {
    }
}
