/*
 * Shows nearby groups as image cards and passes a tapped group to an optional listener. Each bind
 * loads the group avatar through Glide with one shared set of options. It also shows the image in
 * greyscale when the user is a member, using one colour matrix reused across rows. A click
 * resolves the holder's current adapter position back to an entry of groups.
 */
package app.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CardItemBinding;

import com.bumptech.glide.Glide;
import com.valtedor.app.R;
import com.valtedor.app.model.Group;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.bumptech.glide.request.RequestOptions;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

public final class AllNearbyGroupAdapter extends RecyclerView.Adapter {

    public List<Group> groups;
    /**
     * May stay null, in which case card taps do nothing.
     */
    public OnAllGroupClickListener listener;
    /**
     * Built once and applied to every load: images are sized to 512 by 512 and shown without
     * Glide's transition animation.
     */
    public final RequestOptions options;
    /**
     * Shared by all rows; each bind sets its saturation again before a new filter is made from it.
     */
    public final ColorMatrix colorMatrix;

    public final class AllNearbyGroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CardItemBinding binding;

        public AllNearbyGroupViewHolder(CardItemBinding binding) {
            super(binding.getCard());
            this.binding = binding;
            binding.getCard().setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position check comes first, so a tap during a pending removal or rebind never
            // reaches groups.get with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (Objects.equals(view, binding.getCard())) {
                if (AllNearbyGroupAdapter.this.listener != null)
                    AllNearbyGroupAdapter.this.listener.onAllGroupClick(AllNearbyGroupAdapter.this.groups.get(getAdapterPosition()));
            }
        }
    }

    public AllNearbyGroupAdapter() {
        groups = new ArrayList<>();
        options = (RequestOptions) RequestOptions.overrideOf(512, 512).dontAnimate();
        colorMatrix = new ColorMatrix();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_nearby_group, parent, false);
        // Advanced before each lookup so the thrown message names the first view that was not
        // found.
        int missingId = R.id.imgGroup;
        ImageView image = (ImageView) ViewBindings.findChildViewById(view, R.id.imgGroup);
        if (image != null) {
            missingId = R.id.txtName;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.txtName);
            if (titleText != null) {
                // The inflated root must itself be a CardView, or this cast throws
                // ClassCastException.
                CardView card = (CardView) view;
                return new AllNearbyGroupViewHolder(new CardItemBinding(card, image, titleText, 0));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AllNearbyGroupViewHolder groupHolder = (AllNearbyGroupViewHolder)holder;
        Group group = groups.get(position);
        Glide.with(groupHolder.binding.getCard()).load(group.getAvatar()).apply(options).into(groupHolder.binding.image);
        // Saturation 0 turns the avatar grey for groups the user belongs to, and 1 leaves full
        // colour. A filter is set on every bind because a recycled holder keeps the previous row's
        // filter otherwise.
        colorMatrix.setSaturation(group.is_member() ? 0 : 1);
        groupHolder.binding.image.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        groupHolder.binding.titleText.setText(group.getTitle());
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public interface OnAllGroupClickListener {
        void onAllGroupClick(Group group);
    }
}
