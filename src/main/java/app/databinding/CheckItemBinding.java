/*
 * Holds the views of a checkable row, a constraint-layout root, a CheckBox and title and subtitle
 * labels, together with a variant number. The constructor splits on variant 1 versus all other
 * values, and getRoot splits on 0 versus the rest. Each path yields the same views, so variant
 * only records which layout the caller meant.
 */
package app.databinding;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CheckItemBinding {
  // Layout variant this binding was created for
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public CheckItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ConstraintLayout icon, @NonNull TextView titleText,
      @NonNull TextView subtitleText, int variant) {
    this.variant = variant;
    if (variant != 1) {
      this.rootView = rootView;
      this.checkBox = checkBox;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      return;
    }
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Any variant, for example 0 or 7, returns the root that was passed to the constructor.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
