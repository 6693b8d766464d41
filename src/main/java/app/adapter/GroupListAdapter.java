/*
 * Lists groups plus, when showAddButton is set, one trailing add row, using two view types.
 * getItemCount reserves one extra slot, and getItemViewType gives the add type to the position
 * equal to groups.size(), so the add row is always last. Group rows pass the tapped group to the
 * listener and the add row calls onAddClick. onBindViewHolder fills only group rows, since the add
 * row's content comes from its layout alone.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SimpleBinding;

import binding.ItemServicePickerBinding;

import com.bumptech.glide.Glide;
import com.valtedor.app.R;
import com.valtedor.app.model.Group;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.bumptech.glide.request.RequestOptions;

public final class GroupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Group> groups;
    /**
     * Fixed at construction; later changes to groups keep the add row at the end because its
     * position is derived from groups.size().
     */
    public final boolean showAddButton;
    /**
     * The two type values only need to differ from each other; getItemViewType produces them and
     * onCreateViewHolder matches on them.
     */
    public final int groupViewType = 10;
    public final int addViewType = 11;
    public OnGroupClickListener listener;
    public final RequestOptions options;

    public final class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemServicePickerBinding binding;

        public GroupViewHolder(ItemServicePickerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (Objects.equals(view, binding.getRoot())) {
                int position = getAdapterPosition();
                // The position is checked because a holder whose item is being removed reports
                // NO_POSITION, and groups.get(-1) would throw.
                if (GroupListAdapter.this.listener != null && position != RecyclerView.NO_POSITION)
                    GroupListAdapter.this.listener.onGroupClick(GroupListAdapter.this.groups.get(position));
            }
        }
    }

    public final class AddGroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SimpleBinding binding;

        public AddGroupViewHolder(SimpleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (Objects.equals(view, binding.getRoot())) {
                // Unlike group rows, no position is needed here, so a tap is forwarded even while
                // the row is being rebound.
                if (GroupListAdapter.this.listener != null)
                    GroupListAdapter.this.listener.onAddClick();
            }
        }
    }

    public GroupListAdapter(boolean showAddButton) {
        this.showAddButton = showAddButton;
        groups = new ArrayList<>();
        // Group images are sized to 256 by 256 and shown without a transition animation.
        options = (RequestOptions) RequestOptions.overrideOf(256, 256).dontAnimate();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Add rows skip this branch and need no per-position data.
        if (viewType == groupViewType) {
            GroupViewHolder groupHolder = (GroupViewHolder) holder;
            Group group = groups.get(position);
            Glide.with(groupHolder.binding.getRoot()).load(group.getAvatar()).apply(options).into((ImageView) groupHolder.binding.image);
            ((TextView) groupHolder.binding.titleText).setText(group.getTitle());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == groupViewType) {
            ItemServicePickerBinding binding = ItemServicePickerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new GroupViewHolder(binding);
        } else if (viewType == addViewType) {
            // The add row's layout has no child views to look up; only its root is wrapped, and it
            // must be a ConstraintLayout for the cast below.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_group_add, parent, false);
            Objects.requireNonNull(view, "rootView");
            ConstraintLayout layout = (ConstraintLayout) view;
            SimpleBinding binding = new SimpleBinding(layout, 2);
            return new AddGroupViewHolder(binding);
        }
        // Any view type other than the two known ones falls back to a group row.
        ItemServicePickerBinding binding = ItemServicePickerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GroupViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // Example: three groups with the button shown give four items, positions 0 to 2 for groups
        // and 3 for the add row.
        if (showAddButton)
            return groups.size() + 1;
        else
            return groups.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Without showAddButton the count equals groups.size(), so no bound position reaches it
        // and every row gets the group type.
        return position == groups.size() ? addViewType : groupViewType;
    }

    public interface OnGroupClickListener {
        void onGroupClick(Group group);

        void onAddClick();
    }
}
