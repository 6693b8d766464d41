/*
 * Groups the item_group_challenge views: a circular avatar and four TextViews inside a
 * ConstraintLayout root. The class only stores references and neither inflates nor searches. Its
 * getRoot is a plain accessor, since the class does not implement ViewBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for layout item_group_challenge.
 */
public final class ItemGroupChallengeBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView membersCountText;

  @NonNull
  public final TextView stepsText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Each field is assigned once here and never changes, because all of them are final.
   */
  public ItemGroupChallengeBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatar, @NonNull TextView membersCountText, @NonNull TextView stepsText, @NonNull TextView timeText, @NonNull TextView titleText, @NonNull View view8, int variant) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.membersCountText = membersCountText;
    this.stepsText = stepsText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
