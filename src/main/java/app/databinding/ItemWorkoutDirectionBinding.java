/*
 * Holds the item_workout_direction views, one ImageView and three TextViews under a
 * ConstraintLayout root, in public final fields set by the constructor. It has no inflate or bind
 * step, so the caller must find the views itself.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding for layout item_workout_direction.
 */
public final class ItemWorkoutDirectionBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * The three TextView parameters share a type, so their order here alone decides which field gets
   * which view.
   */
  public ItemWorkoutDirectionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView favoriteIcon, @NonNull TextView distanceText, @NonNull TextView timeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.favoriteIcon = favoriteIcon;
    this.distanceText = distanceText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
