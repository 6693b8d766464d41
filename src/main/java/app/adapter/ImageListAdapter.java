/*
 * Shows a list of ImageData as single image cells, each loaded from its URL with Glide, and
 * reports the tapped cell's position to an ImageClickListener. The cell layout is one ImageView
 * that serves as both the binding's root and its image, so the whole cell is the click target.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.imagebinding.ItemChallengeImageBinding;

import com.bumptech.glide.Glide;

import com.valtedor.app.R;
import com.valtedor.app.model.ImageData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import com.bumptech.glide.request.RequestOptions;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class ImageListAdapter extends RecyclerView.Adapter {
    /**
     * Replaced by the owner and read directly. Assignment does not notify, so the owner calls
     * notifyDataSetChanged afterwards.
     */
    public List<ImageData> images;
    public ImageListAdapter.ImageClickListener listener;
    /**
     * Built on first use with a 600 by 600 override and no animation, then shared by all cells.
     */
    public final Lazy imageOptions;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageListAdapter.ImageViewHolder imageViewHolder = (ImageListAdapter.ImageViewHolder) holder;
        ImageData image = this.images.get(position);
        imageViewHolder.bind(image);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        // Fails with the message rootView before the cast if the inflated view is null.
        Objects.requireNonNull(view, "rootView");
        ImageView imageView = (ImageView) view;
        // The same ImageView is passed as both root and image, so binding.root and binding.image
        // are one object.
        ItemChallengeImageBinding binding = new ItemChallengeImageBinding(imageView, imageView);
        return new ImageListAdapter.ImageViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    public ImageListAdapter() {
        this.imageOptions = LazyKt.lazy(() -> RequestOptions.overrideOf(600, 600).dontAnimate());
        this.images = new ArrayList<>();
    }

    public interface ImageClickListener {
        void onImageClick(int position);
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemChallengeImageBinding binding;

        public final void bind(ImageData image) {
            Glide.with(((ImageView) this.binding.root).getContext()).load(image.getUrl()).apply((RequestOptions) ImageListAdapter.this.imageOptions.getValue()).into((ImageView) this.binding.image);
        }

        @Override
        public void onClick(View v) {
            // A tap on a holder without a position is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (Intrinsics.areEqual(v, (ImageView) this.binding.image)) {
                ImageListAdapter.ImageClickListener clickListener = ImageListAdapter.this.listener;
                if (clickListener != null) {
                    // Only the index within this list is passed; the owner maps it to its own
                    // data.
                    clickListener.onImageClick(this.getAdapterPosition());
                }
            }

        }

        public ImageViewHolder(ItemChallengeImageBinding binding) {
            super((ImageView) binding.root);
            this.binding = binding;
            ((ImageView) binding.image).setOnClickListener(this);
        }
    }
}
