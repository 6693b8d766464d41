/*
 * Holds the views of an avatar row, a constraint-layout root, a circular image and a name label,
 * together with a variant number chosen by the caller. The constructor and getRoot both branch on
 * variant, but each path stores or returns the same objects, so variant changes nothing except its
 * own field.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AvatarItemBinding {
  // Layout variant this binding was created for
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView nameText;

  public AvatarItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView nameText, int variant) {
    this.variant = variant;
    // Any int is accepted. Values other than 1, 2 and 3, such as 0 or -1, reach the innermost
    // branch.
    if (variant != 1) {
      if (variant != 2) {
        if (variant != 3) {
          this.rootView = rootView;
          this.avatar = avatar;
          this.nameText = nameText;
          return;
        }
        this.rootView = rootView;
        this.avatar = avatar;
        this.nameText = nameText;
        return;
      }
      this.rootView = rootView;
      this.avatar = avatar;
      this.nameText = nameText;
      return;
    }
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      case 2:
        return rootView;
      default:
        return rootView;
    }
  }
}
