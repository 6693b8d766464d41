/*
 * Lays out picked images in a RecyclerView, followed by an add cell that appears while there are
 * fewer than nine images. getItemCount and getItemViewType decide the cells together: the position
 * equal to the image count is the add cell and every other position is an image cell. Image cells
 * load a local path when one is set and otherwise the URL. onUploadSuccess writes the uploaded URL
 * into an image and refreshes the list. Taps on the add cell and on an image's click target go to
 * ImagePickerListener.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SimpleBinding;
import app.pickerbinding.ItemImagePickerBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.valtedor.app.R;
import com.valtedor.app.model.ImageData;
import com.valtedor.app.model.UploadResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import com.bumptech.glide.request.RequestOptions;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class ImagePickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Lazy imageOptions;
    /**
     * Replaced through setImages or by direct assignment; neither one notifies the RecyclerView.
     */
    public List<ImageData> images;
    /**
     * One of two distinct view type values set in the constructor. getItemViewType returns one of
     * them, and onCreateViewHolder and onBindViewHolder compare against them.
     */
    public final int imageViewType;
    public final int addViewType;
    public ImagePickerAdapter.ImagePickerListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only image cells are bound. The add cell has no per-position data, and its position
        // equals images.size(), so indexing images there would go out of range.
        if (this.getItemViewType(position) == this.imageViewType) {
            ImageCellViewHolder imageCellViewHolder = (ImageCellViewHolder) holder;
            ImageData image = this.images.get(position);
            imageCellViewHolder.bind(image);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == this.imageViewType) {
            ItemImagePickerBinding binding = ItemImagePickerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ImageCellViewHolder(binding);
        } else if (viewType == this.addViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_picker_add, parent, false);
            Objects.requireNonNull(view, "rootView");
            ConstraintLayout layout = (ConstraintLayout) view;
            SimpleBinding binding = new SimpleBinding(layout, 1);
            return new ImagePickerAdapter.AddImageViewHolder(binding);
        } else {
            ItemImagePickerBinding binding = ItemImagePickerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ImagePickerAdapter.ImageCellViewHolder(binding);
        }
    }

    // one extra cell for the add button while there are fewer than 9 images
    @Override
    public int getItemCount() {
        // With 3 images the count is 4 and position 3 is the add cell. With 9 images the count is
        // 9, so no position equals 9 and the add cell disappears.
        return this.images.size() < 9 ? this.images.size() + 1 : this.images.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Compares against images.size(), which only lines up with getItemCount while the add cell
        // is shown.
        return position == this.images.size() ? this.addViewType : this.imageViewType;
    }

    public final void setImages(List<ImageData> images) {
        // Only the reference is swapped, so callers must notify the adapter afterwards.
        this.images = images;
    }

    public final void onUploadSuccess(UploadResponse uploadResponse, int position) {
        // position is an index into images and must be valid. The whole list is then refreshed so
        // the cell rebinds with the new URL.
        this.images.get(position).setUrl(uploadResponse.getUrl());
        notifyDataSetChanged();
    }

    public ImagePickerAdapter() {
        // Images are requested at 500 by 300 with no animation.
        this.imageOptions = LazyKt.lazy(() -> RequestOptions.overrideOf(500, 300).dontAnimate());
        this.images = new ArrayList<>();
        this.imageViewType = 10;
        this.addViewType = 11;
    }

    public interface ImagePickerListener {
        void onAddImageClick();

        void onImageClick(ImageData image, int position);
    }

    public final class AddImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SimpleBinding binding;

        @Override
        public void onClick(View view) {
            // The add cell needs no adapter position, so it skips the NO_POSITION check that image
            // cells use.
            if (Intrinsics.areEqual(view, this.binding.getRoot())) {
                ImagePickerAdapter.ImagePickerListener pickerListener = ImagePickerAdapter.this.listener;
                if (pickerListener != null) {
                    pickerListener.onAddImageClick();
                }
            }

        }

        public AddImageViewHolder(SimpleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(this);
        }
    }

    public final class ImageCellViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemImagePickerBinding binding;

        public final void bind(ImageData image) {
            RequestManager requestManager;
            String path;
            // A non-null local path takes precedence over the URL, so an image keeps showing from
            // its local path as long as that path is set.
            if (image.getLocalPath() != null) {
                requestManager = Glide.with(this.binding.getRoot().getContext());
                path = image.getLocalPath();
            } else {
                requestManager = Glide.with(this.binding.getRoot().getContext());
                path = image.getUrl();
            }

            requestManager.load(path).apply((RequestOptions) ImagePickerAdapter.this.imageOptions.getValue()).into((ImageView) this.binding.picture);
        }

        @Override
        public void onClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (Intrinsics.areEqual(view, (ImageView) this.binding.clickTarget)) {
                ImagePickerAdapter.ImagePickerListener pickerListener = ImagePickerAdapter.this.listener;
                if (pickerListener != null) {
                    // Passes both the ImageData and its index, both read from the current adapter
                    // position.
                    pickerListener.onImageClick(ImagePickerAdapter.this.images.get(this.getAdapterPosition()), this.getAdapterPosition());
                }
            }

        }

        public ImageCellViewHolder(ItemImagePickerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            ((ImageView) binding.clickTarget).setOnClickListener(this);
        }
    }
}
