/*
 * Plain holder for the item_active_challenge views: a circular avatar and three TextViews under a
 * ConstraintLayout root. It has no inflate or bind method and does not implement ViewBinding, so
 * whoever constructs it must already have located every view.
 */
package app.databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for layout item_active_challenge.
 */
public final class ItemActiveChallengeBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView stepsText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  public ItemActiveChallengeBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatar, @NonNull TextView stepsText, @NonNull TextView timeText, @NonNull TextView titleText, int variant) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.stepsText = stepsText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
