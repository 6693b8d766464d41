package app.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

public final class DetailBinding {
  // Layout variant this binding was created for
  public final int variant;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final RecyclerView list;

  /**
   * Only the root, both buttons and the list are stored. The card, guidelines, map container and
   * eight text views are passed but not kept. Variant 1 and every other value store the same
   * fields.
   */
  public DetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button primaryButton,
      @NonNull Button secondaryButton, @NonNull CardView cardView, @NonNull Guideline bottomView,
      @NonNull FragmentContainerView mapLayout, @NonNull RecyclerView list,
      @NonNull Guideline guidelineEnd, @NonNull TextView chatText,
      @NonNull TextView codeText, @NonNull TextView countText, @NonNull TextView keyText,
      @NonNull TextView titleText, @NonNull TextView toText, @NonNull TextView valueText,
      @NonNull TextView viewText, int variant) {
    this.variant = variant;
    if (variant != 1) {
      this.root = rootView;
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.list = list;
      return;
    }
    this.root = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.list = list;
  }
}
