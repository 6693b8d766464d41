/*
 * Holds the item_award views, a circular image and three TextViews beneath a ConstraintLayout
 * root, as public final fields fixed at construction. No inflation or lookup happens here; the
 * caller creates the views and passes them in.
 */
package app.databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for layout item_award.
 */
public final class ItemAwardBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView winnerNameText;

  /**
   * Arguments are stored exactly as given, with no null checks.
   */
  public ItemAwardBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView image, @NonNull TextView coinText, @NonNull TextView titleText, @NonNull TextView winnerNameText, int variant) {
    this.rootView = rootView;
    this.image = image;
    this.coinText = coinText;
    this.titleText = titleText;
    this.winnerNameText = winnerNameText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
