/*
 * Keeps the root and five TextViews of the item_workout layout: active time, calories, distance,
 * start date and steps. It does not implement ViewBinding and has no inflate or bind, so callers
 * construct it directly.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding for layout item_workout.
 */
public final class WorkoutItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView txtActiveTime;

  @NonNull
  public final TextView txtCalories;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtStartDate;

  @NonNull
  public final TextView txtSteps;

  /**
   * The constructor also accepts a ConstraintLayout, an ImageView and a TextView that it does not
   * store. Only the root and the five text fields are reachable afterwards.
   */
  public WorkoutItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintLayout14, @NonNull ImageView imageView23, @NonNull TextView textView40, @NonNull TextView txtActiveTime, @NonNull TextView txtCalories, @NonNull TextView txtDistance, @NonNull TextView txtStartDate, @NonNull TextView txtSteps) {
    this.rootView = rootView;
    this.txtActiveTime = txtActiveTime;
    this.txtCalories = txtCalories;
    this.txtDistance = txtDistance;
    this.txtStartDate = txtStartDate;
    this.txtSteps = txtSteps;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
