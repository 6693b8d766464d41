/*
 * Displays a list of ImageData entries as a RecyclerView of pictures, each loaded by URL through
 * Glide into the imgProduct view of an item_challenge_image row. The list starts empty and is
 * replaced as a whole through setImages. Count, bind and click all read the current list, so it
 * must stay in step with what the RecyclerView has been told. Each row registers a click listener
 * that looks up the tapped image but triggers nothing further.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemChallengeImageBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valtedor.app.R;
import com.valtedor.app.model.ImageData;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ChallengeImageAdapter extends RecyclerView.Adapter<ChallengeImageAdapter.ChallengeImageHolder> {
    @NotNull
    public final RequestOptions glideOptions;
    @NotNull
    public List<ImageData> images;

    public ChallengeImageAdapter() {
        super();
        // Applied on every bind: Glide decodes each image to a 600 by 300 target and skips its
        // transition, so a recycled row shows its new picture at once.
        this.glideOptions = ((RequestOptions)new RequestOptions().override(600, 300)).dontAnimate();
        // An immutable empty list, so getItemCount returns 0 until setImages supplies data.
        this.images = Collections.emptyList();
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    @NotNull
    @Override
    public ChallengeImageHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int n) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_challenge_image, viewGroup, false);
        // A missing imgProduct means the inflated layout does not match the binding, and failing
        // here with the resource name is clearer than a null dereference later in bind.
        ImageView imgProduct = (ImageView) ViewBindings.findChildViewById(view, R.id.imgProduct);
        if (imgProduct == null) {
            String errorMsg = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imgProduct));
            throw new NullPointerException(errorMsg);
        }
        ItemChallengeImageBinding binding = new ItemChallengeImageBinding((ConstraintLayout) view, imgProduct);
        return new ChallengeImageHolder(binding);
    }

    public final void setImages(@NotNull List<ImageData> images) {
        // Only the reference changes and nothing notifies the RecyclerView here, so visible rows
        // are redrawn only after a notify call.
        this.images = images;
    }

    @Override
    public void onBindViewHolder(@NotNull ChallengeImageHolder holder, int position) {
        ImageData image = images.get(position);
        Glide.with(holder.binding.getRoot()).load(image.getUrl()).apply(glideOptions).into((ImageView) holder.binding.image);
    }

    public final class ChallengeImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @NotNull
        public ItemChallengeImageBinding binding;

        public ChallengeImageHolder(@NotNull ItemChallengeImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(@NotNull View view) {
            // NO_POSITION is returned for a row being removed or not yet laid out, and using it
            // would index images at -1.
            if (this.getAdapterPosition() == RecyclerView.NO_POSITION) return;
            final ImageData image = images.get(this.getAdapterPosition());
            if (Intrinsics.areEqual(view, binding.getRoot())) {
                // no click action is wired up for images
                final ChallengeImageAdapter adapter = ChallengeImageAdapter.this;
                Objects.requireNonNull(adapter);
            }
        }
    }
}
