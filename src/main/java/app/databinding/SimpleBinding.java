/*
 * Wraps a single constraint-layout root with a variant number. The constructor's branches for 1, 2
 * and all other values store the same root, and getRoot returns it for every variant, including
 * negatives.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SimpleBinding {
  // Layout variant this binding was created for
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  public SimpleBinding(@NonNull ConstraintLayout rootView, int variant) {
    this.variant = variant;
    if (variant != 1) {
      if (variant != 2) {
        this.rootView = rootView;
        return;
      }
      this.rootView = rootView;
      return;
    }
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      default:
        return rootView;
    }
  }

}
