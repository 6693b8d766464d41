/*
 * Keeps a follow row's root, follow button, user info block, avatar and two text views as public
 * final fields. It has no inflate or bind, so the caller finds the views and passes them in.
 * getRoot returns the same root as the public field.
 */
package layoutbinding;

import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for layout item_follow.
 */
public final class FollowItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button followButton;

  @NonNull
  public final ConstraintLayout userInfo;

  /**
   * A CircleImageView from the hdodenhof library, which draws the picture clipped to a circle.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView nameText;

  public FollowItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button followButton, @NonNull ConstraintLayout userInfo, @NonNull ConstraintLayout constraintLayout5, @NonNull CircleImageView avatar, @NonNull TextView locationText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.followButton = followButton;
    this.userInfo = userInfo;
    this.avatar = avatar;
    this.locationText = locationText;
    this.nameText = nameText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
