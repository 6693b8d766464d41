/*
 * Presents workout time options as a single-choice list of radio rows. The checked state lives
 * only in selectedPosition. Binding checks the radio button whose row matches it, and a tap on a
 * row stores that row's position and rebinds all rows.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.databinding.RadioItemBinding;

import com.valtedor.app.R;
import com.valtedor.app.model.WorkoutTime;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;

public final class WorkoutTimeAdapter extends RecyclerView.Adapter {

    /**
     * Starts at 0, so the first option is checked until the user taps another.
     */
    public int selectedPosition;
    /**
     * Starts as Kotlin's read-only empty list, so callers assign a new list rather than adding to
     * this one.
     */
    public List<WorkoutTime> workoutTimes = CollectionsKt.emptyList();

    @Override
    public int getItemCount() {
        return this.workoutTimes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workout_time, parent, false);
        // The inflated root serves both as the binding root and as its second argument, so
        // item_workout_time must have a ConstraintLayout at its top.
        ConstraintLayout root = (ConstraintLayout) view;
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.rdbTime;
        RadioButton rdbTime = (RadioButton) ViewBindings.findChildViewById(view, R.id.rdbTime);
        if (rdbTime != null) {
            missingId = R.id.txtTitle;
            TextView txtTitle = (TextView) ViewBindings.findChildViewById(view, R.id.txtTitle);
            if (txtTitle != null) {
                RadioItemBinding binding = new RadioItemBinding(root, root, rdbTime, txtTitle, 4);
                return new WorkoutTimeAdapter.WorkoutTimeHolder(binding);
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WorkoutTimeAdapter.WorkoutTimeHolder holder = (WorkoutTimeAdapter.WorkoutTimeHolder) viewHolder;
        WorkoutTime workoutTime = this.workoutTimes.get(position);
        holder.binding.titleText.setText(workoutTime.getTitle());
        // E.g. with selectedPosition 2, only the row at position 2 is checked and every other
        // bound row is unchecked, which clears any stale state on a recycled holder.
        holder.binding.radioButton.setChecked(holder.getAdapterPosition() == this.selectedPosition);
    }

    public final class WorkoutTimeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RadioItemBinding binding;

        public WorkoutTimeHolder(RadioItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (Intrinsics.areEqual(view, binding.getRoot())) {
                // The radio button's own state is never read; only this stored position decides
                // what is checked on the next bind.
                selectedPosition = this.getAdapterPosition();
                // refresh the rows so only the selected one stays checked
                WorkoutTimeAdapter.this.notifyDataSetChanged();
            }
        }
    }
}
