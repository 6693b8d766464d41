/*
 * Holds the views of a selectable row, a constraint-layout root, a RadioButton and a title label,
 * together with the caller's variant number. The constructor walks an if-chain over variants 1 to
 * 5 and getRoot a switch over 0 to 4. Every path stores or returns the same references, so variant
 * only records which case the caller meant.
 */
package app.databinding;

import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RadioItemBinding {
  // Layout variant this binding was created for
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView titleText;

  /**
   * Two parameters share the ConstraintLayout type, and only the first, rootView, is stored and
   * returned by getRoot. Swapping them would compile but change which layout getRoot returns.
   */
  public RadioItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
      @NonNull RadioButton radioButton, @NonNull TextView titleText, int variant) {
    this.variant = variant;
    if (variant != 1) {
      if (variant != 2) {
        if (variant != 3) {
          if (variant != 4) {
            if (variant != 5) {
              this.rootView = rootView;
              this.radioButton = radioButton;
              this.titleText = titleText;
              return;
            }
            this.rootView = rootView;
            this.radioButton = radioButton;
            this.titleText = titleText;
            return;
          }
          this.rootView = rootView;
          this.radioButton = radioButton;
          this.titleText = titleText;
          return;
        }
        this.rootView = rootView;
        this.radioButton = radioButton;
        this.titleText = titleText;
        return;
      }
      this.rootView = rootView;
      this.radioButton = radioButton;
      this.titleText = titleText;
      return;
    }
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // For example, variant 5 has no case of its own and takes default, returning the same
    // rootView.
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      case 2:
        return rootView;
      case 3:
        return rootView;
      case 4:
        return rootView;
      default:
        return rootView;
    }
  }
}
