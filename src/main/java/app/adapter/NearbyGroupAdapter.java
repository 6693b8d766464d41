/*
 * Shows nearby groups as round avatars with names, greys out those the user already belongs to,
 * and passes a tapped group to an optional listener. Each created row is checked for its avatar
 * and name views, failing with the first missing id. Each bind loads the avatar through Glide at
 * 256 by 256 and sets a fresh colour filter built from one shared matrix. Clicks map the holder's
 * current adapter position back into groups.
 */
package app.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AvatarItemBinding;

import com.bumptech.glide.Glide;
import com.valtedor.app.R;
import com.valtedor.app.model.Group;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.bumptech.glide.request.RequestOptions;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

public final class NearbyGroupAdapter extends RecyclerView.Adapter {

    public List<Group> groups;
    /**
     * Null leaves taps without effect.
     */
    public OnNearbyGroupClickListener listener;
    public final RequestOptions options;
    /**
     * Reused by every row; its saturation is reset on each bind before a new filter is made from
     * it.
     */
    public final ColorMatrix colorMatrix;

    public final class NearbyGroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AvatarItemBinding binding;

        public NearbyGroupViewHolder(AvatarItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (Objects.equals(view, binding.getRoot())) {
                int position = getAdapterPosition();
                // NO_POSITION appears while the item is being removed or a rebind is pending, and
                // groups.get(-1) would throw.
                if (NearbyGroupAdapter.this.listener != null && position != RecyclerView.NO_POSITION)
                    NearbyGroupAdapter.this.listener.onNearbyGroupClick(NearbyGroupAdapter.this.groups.get(position));
            }
        }
    }

    public NearbyGroupAdapter() {
        groups = new ArrayList<>();
        options = (RequestOptions) RequestOptions.overrideOf(256, 256).dontAnimate();
        colorMatrix = new ColorMatrix();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearby_group, parent, false);
        // Updated before each lookup so the exception names the first view not found.
        int missingId = R.id.imgGroup;
        CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(view, R.id.imgGroup);
        if (avatar != null) {
            missingId = R.id.txtName;
            TextView nameText = (TextView) ViewBindings.findChildViewById(view, R.id.txtName);
            if (nameText != null) {
                // The inflated root must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                ConstraintLayout layout = (ConstraintLayout) view;
                return new NearbyGroupViewHolder(new AvatarItemBinding(layout, avatar, nameText, 3));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NearbyGroupViewHolder groupHolder = (NearbyGroupViewHolder)holder;
        Group group = groups.get(position);
        Glide.with(groupHolder.binding.getRoot()).load(group.getAvatar()).apply(options).into(groupHolder.binding.avatar);
        // Saturation 0 shows the avatar in grey for groups the user is a member of, and 1 shows
        // full colour. Both cases set a filter, so a recycled avatar never keeps the previous
        // group's look.
        colorMatrix.setSaturation(group.is_member() ? 0 : 1);
        groupHolder.binding.avatar.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        groupHolder.binding.nameText.setText(group.getTitle());
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public interface OnNearbyGroupClickListener {
        void onNearbyGroupClick(Group group);
    }
}
