/*
 * Pages through image URLs, each page a PhotoView loaded with Glide at a 512 by 512 override with
 * no animation. Taps on a page are reported with that page's URL to an ImageViewerListener. The
 * page layout is a single PhotoView used as both the binding's root and its image.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;

import app.imagebinding.ItemChallengeImageBinding;

import com.bumptech.glide.Glide;

import com.valtedor.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import kotlin.jvm.internal.Intrinsics;

public final class ImageViewerAdapter extends RecyclerView.Adapter {
    /**
     * Read directly for count, bind and taps. Assigning a new list does not notify the
     * RecyclerView.
     */
    public List<String> urls;
    public final RequestOptions options;
    public ImageViewerAdapter.ImageViewerListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewerAdapter.ViewerPageHolder viewerPageHolder = (ImageViewerAdapter.ViewerPageHolder) holder;
        String imageURL = this.urls.get(position);
        viewerPageHolder.bind(imageURL);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_viewer, parent, false);
        // Fails with the message rootView before the PhotoView cast if the inflated view is null.
        Objects.requireNonNull(view, "rootView");
        PhotoView photoView = (PhotoView) view;
        ItemChallengeImageBinding binding = new ItemChallengeImageBinding(photoView, photoView);
        return new ImageViewerAdapter.ViewerPageHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.urls.size();
    }

    public ImageViewerAdapter() {
        BaseRequestOptions baseOptions = RequestOptions.overrideOf(512, 512).dontAnimate();
        this.options = (RequestOptions) baseOptions;
        this.urls = new ArrayList<>();
    }

    public interface ImageViewerListener {
        void onImageTap(String url);
    }

    public final class ViewerPageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemChallengeImageBinding binding;

        public final void bind(String image) {
            // Glide is scoped to the page view, so the load follows its lifecycle. It draws into
            // that same view because root and image are one object.
            Glide.with((PhotoView) this.binding.root).load(image).apply(ImageViewerAdapter.this.options).into((PhotoView) this.binding.image);
        }

        @Override
        public void onClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Root and image are the same view, so this matches a tap anywhere on the page.
            if (Intrinsics.areEqual(view, (PhotoView) this.binding.root)) {
                ImageViewerAdapter.ImageViewerListener viewerListener = ImageViewerAdapter.this.listener;
                if (viewerListener != null) {
                    // Sends the URL at the current position rather than an index.
                    viewerListener.onImageTap(ImageViewerAdapter.this.urls.get(this.getAdapterPosition()));
                }
            }

        }

        public ViewerPageHolder(ItemChallengeImageBinding binding) {
            super((PhotoView) binding.root);
            this.binding = binding;
            ((PhotoView) binding.root).setOnClickListener(this);
        }
    }
}
