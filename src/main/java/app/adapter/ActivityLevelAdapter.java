/*
 * Shows activity levels as checkable rows and keeps one selection by id rather than by position.
 * The constructor seeds selectedId and the caller fills levels. Each bind checks the row whose
 * level id equals selectedId. A row click stores the clicked level's id and rebinds every row, and
 * getSelectedActivityLevel maps the stored id back to its level.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CheckItemBinding;

import com.valtedor.app.R;
import com.valtedor.app.model.ActivityLevel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

public final class ActivityLevelAdapter extends RecyclerView.Adapter {

    public List<ActivityLevel> levels;
    /**
     * Kept as an id, so the selection follows the level even if levels is reordered; an id no
     * level has leaves every row unchecked.
     */
    public int selectedId;

    public final class ActivityLevelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CheckItemBinding binding;

        public ActivityLevelViewHolder(CheckItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (Objects.equals(view, binding.getRoot())) {
                // A holder reports NO_POSITION (-1) while its item is being removed or a rebind is
                // pending, and levels.get(-1) would throw.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                ActivityLevelAdapter.this.selectedId = ActivityLevelAdapter.this.levels.get(getAdapterPosition()).getId();
                // A full rebind is needed because the previously checked row's position is not
                // tracked; without it the old row would stay checked beside the new one.
                ActivityLevelAdapter.this.notifyDataSetChanged();
            }
        }
    }

    public ActivityLevelAdapter(int selectedId) {
        this.selectedId = selectedId;
        levels = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_acitivity_level, parent, false);
        // missingId is set before each lookup, so the exception names the first view not found;
        // for example, a found checkbox but absent txtDescription yields a message naming
        // txtDescription.
        int missingId = R.id.chb_level;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.chb_level);
        if (checkBox != null) {
            ConstraintLayout layout = (ConstraintLayout) view;
            missingId = R.id.txtDescription;
            TextView descriptionText = (TextView) ViewBindings.findChildViewById(view, R.id.txtDescription);
            if (descriptionText != null) {
                missingId = R.id.txt_name;
                TextView nameText = (TextView) ViewBindings.findChildViewById(view, R.id.txt_name);
                if (nameText != null) {
                    return new ActivityLevelViewHolder(new CheckItemBinding(layout, checkBox, layout, descriptionText, nameText, 0));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActivityLevelViewHolder levelHolder = (ActivityLevelViewHolder)holder;
        ActivityLevel activityLevel = levels.get(position);
        levelHolder.binding.subtitleText.setText(activityLevel.getTitle());
        levelHolder.binding.titleText.setText(activityLevel.getDescription());
        // The check depends only on id equality, so levels sharing an id all show checked.
        levelHolder.binding.checkBox.setChecked(selectedId == activityLevel.getId());
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    /**
     * Linear scan that returns the first level whose id equals selectedId, or null when levels is
     * empty or no level carries that id.
     */
    public final ActivityLevel getSelectedActivityLevel() {
        for (ActivityLevel activityLevel : levels) {
            if (activityLevel.getId() == selectedId)
                return activityLevel;
        }

        return null;
    }
}
