/*
 * Lists workouts as rows showing a title built from the start date, distance in km, active time,
 * and a favorite icon tinted by is_favorite. The holder listens on both the row and the favorite
 * icon. onClick picks the callback by which view was tapped: onWorkoutClick for the row, and
 * onFavoriteClick with the position for the icon. Binding always recomputes the tint, so a changed
 * favorite flag appears once the row is rebound.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.databinding.ItemWorkoutDirectionBinding;

import com.valtedor.app.R;
import com.valtedor.app.model.Workout;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;

public final class WorkoutDirectionAdapter extends RecyclerView.Adapter {

    /**
     * Read directly by bind and clicks; the adapter never notifies about changes to it.
     */
    public List<Workout> workouts = new ArrayList<>();
    /**
     * If left null, every tap is dropped.
     */
    public WorkoutDirectionAdapter.OnWorkoutActionListener listener;

    @Override
    public int getItemCount() {
        return this.workouts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workout_direction, parent,
                false);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.imgFavorite;
        // Lookups go in order and update missingId beforehand, so the failure names the first
        // absent view, e.g. txtTime when imgFavorite and txtDistance exist.
        ImageView imgFavorite = (ImageView) ViewBindings.findChildViewById(view, R.id.imgFavorite);
        if (imgFavorite != null) {
            missingId = R.id.txtDistance;
            TextView txtDistance = (TextView) ViewBindings.findChildViewById(view, R.id.txtDistance);
            if (txtDistance != null) {
                missingId = R.id.txtTime;
                TextView txtTime = (TextView) ViewBindings.findChildViewById(view, R.id.txtTime);
                if (txtTime != null) {
                    missingId = R.id.txtTitle;
                    TextView txtTitle = (TextView) ViewBindings.findChildViewById(view, R.id.txtTitle);
                    if (txtTitle != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        ItemWorkoutDirectionBinding binding = new ItemWorkoutDirectionBinding(root, imgFavorite,
                                txtDistance, txtTime, txtTitle);
                        return new WorkoutDirectionAdapter.WorkoutDirectionHolder(binding);
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WorkoutDirectionAdapter.WorkoutDirectionHolder holder = (WorkoutDirectionAdapter.WorkoutDirectionHolder) viewHolder;
        // The title is a fixed prefix joined to the human-readable start date, and distance gets "
        // km" appended, e.g. 5 becomes "5 km". The star is tinted yellow for favorites and
        // lightTextColor otherwise.
        Workout workout = this.workouts.get(position);
        ((TextView) holder.binding.titleText).setText(Intrinsics.stringPlus("فعالیت روز ", workout.getStarted_at_human()));
        ((TextView) holder.binding.distanceText).setText(workout.getDistance() + " km");
        ((TextView) holder.binding.timeText).setText(workout.getActive_time());
        ((ImageView) holder.binding.favoriteIcon).setColorFilter(ContextCompat.getColor(holder.binding.getRoot().getContext(),
                workout.is_favorite() ? R.color.yellow : R.color.lightTextColor));
    }

    public final class WorkoutDirectionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ItemWorkoutDirectionBinding binding;

        public WorkoutDirectionHolder(ItemWorkoutDirectionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The favorite icon gets this listener too; as the tapped child it receives its own
            // clicks, which is why onClick compares the view.
            binding.getRoot().setOnClickListener(this);
            ((ImageView) binding.favoriteIcon).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // No action for rows without a current position, which would index the list at -1.
            if (this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (Intrinsics.areEqual(view, binding.getRoot())) {
                if (listener != null) {
                    listener.onWorkoutClick(workouts.get(this.getAdapterPosition()));
                }
            } else if (Intrinsics.areEqual(view, binding.favoriteIcon)) {
                // Favorite taps also pass the current adapter position, the row whose tint depends
                // on this item's is_favorite.
                if (listener != null) {
                    listener.onFavoriteClick(workouts.get(this.getAdapterPosition()), this.getAdapterPosition());
                }
            }

        }
    }

    public interface OnWorkoutActionListener {
        void onWorkoutClick(Workout item);
        void onFavoriteClick(Workout item, int position);
    }
}
