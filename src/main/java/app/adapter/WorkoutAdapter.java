/*
 * Shows a list of workouts, one row per entry in workouts, with start date, distance, active time,
 * calories and steps. onCreateViewHolder inflates item_workout and collects eight child views into
 * a binding, throwing if any is absent. onBindViewHolder writes the workout at that position into
 * five of the text views. Rows have no click handling.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.databinding.WorkoutItemBinding;

import com.valtedor.app.R;
import com.valtedor.app.model.Workout;

import java.util.ArrayList;
import java.util.List;
import android.view.LayoutInflater;

public final class WorkoutAdapter extends RecyclerView.Adapter {

    /**
     * Public and read on each bind; code that replaces or edits it has to notify the adapter,
     * which does not do so itself.
     */
    public List<Workout> workouts = new ArrayList<>();

    @Override
    public int getItemCount() {
        return this.workouts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workout, parent, false);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.constraintLayout14;
        ConstraintLayout constraintLayout14 = (ConstraintLayout) ViewBindings.findChildViewById(view,
                R.id.constraintLayout14);
        // Each nested check moves missingId forward before the next lookup, so the message reports
        // the first child that is absent; e.g. a row with all views but txtSteps reports txtSteps.
        if (constraintLayout14 != null) {
            missingId = R.id.imageView23;
            ImageView imageView23 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView23);
            if (imageView23 != null) {
                missingId = R.id.textView40;
                TextView textView40 = (TextView) ViewBindings.findChildViewById(view, R.id.textView40);
                if (textView40 != null) {
                    missingId = R.id.txtActiveTime;
                    TextView txtActiveTime = (TextView) ViewBindings.findChildViewById(view, R.id.txtActiveTime);
                    if (txtActiveTime != null) {
                        missingId = R.id.txtCalories;
                        TextView txtCalories = (TextView) ViewBindings.findChildViewById(view, R.id.txtCalories);
                        if (txtCalories != null) {
                            missingId = R.id.txtDistance;
                            TextView txtDistance = (TextView) ViewBindings.findChildViewById(view, R.id.txtDistance);
                            if (txtDistance != null) {
                                missingId = R.id.txtStartDate;
                                TextView txtStartDate = (TextView) ViewBindings.findChildViewById(view,
                                        R.id.txtStartDate);
                                if (txtStartDate != null) {
                                    missingId = R.id.txtSteps;
                                    TextView txtSteps = (TextView) ViewBindings.findChildViewById(view, R.id.txtSteps);
                                    if (txtSteps != null) {
                                        // The inflated view is itself the root, so item_workout
                                        // must have a ConstraintLayout at its top.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        WorkoutItemBinding binding = new WorkoutItemBinding(root, constraintLayout14,
                                                imageView23, textView40, txtActiveTime, txtCalories, txtDistance,
                                                txtStartDate, txtSteps);
                                        return new WorkoutAdapter.WorkoutHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WorkoutAdapter.WorkoutHolder holder = (WorkoutAdapter.WorkoutHolder) viewHolder;
        Workout workout = this.workouts.get(position);
        // Start date and active time are shown as the strings the model returns, with no
        // formatting here.
        holder.binding.txtStartDate.setText(workout.getStarted_at());
        // Distance is turned into text first, so setText shows the value itself instead of taking
        // a numeric overload.
        holder.binding.txtDistance.setText(String.valueOf(workout.getDistance()));
        holder.binding.txtActiveTime.setText(workout.getToday_active_time());
        // Calories and steps are joined by string concatenation to a space and a Persian unit
        // word; e.g. a value of 250 becomes "250 " followed by that word.
        holder.binding.txtCalories.setText(workout.getCalories() + " کالری");
        holder.binding.txtSteps.setText(workout.getSteps() + " قدم");
    }

    /**
     * Only holds the binding; no listener is attached, so taps on workout rows are not reported.
     */
    public final class WorkoutHolder extends RecyclerView.ViewHolder {

        public WorkoutItemBinding binding;

        public WorkoutHolder(WorkoutItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
