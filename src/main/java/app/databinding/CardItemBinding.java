/*
 * Holds the views of a card item, a CardView root, an image and a title label, together with the
 * variant number supplied by the caller. The constructor's if-chain over variants 1 to 5 and
 * getCard's switch over 0 to 4 both end with the same references, so variant is recorded but picks
 * no different view.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public final class CardItemBinding {
  // Layout variant this binding was created for
  public final int variant;

  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  public CardItemBinding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull TextView titleText, int variant) {
    this.variant = variant;
    // Variants 1 to 5 each get their own branch, and every other value, including 0 and negatives,
    // takes the innermost one. All six branches assign the same views.
    if (variant != 1) {
      if (variant != 2) {
        if (variant != 3) {
          if (variant != 4) {
            if (variant != 5) {
              this.rootView = rootView;
              this.image = image;
              this.titleText = titleText;
              return;
            }
            this.rootView = rootView;
            this.image = image;
            this.titleText = titleText;
            return;
          }
          this.rootView = rootView;
          this.image = image;
          this.titleText = titleText;
          return;
        }
        this.rootView = rootView;
        this.image = image;
        this.titleText = titleText;
        return;
      }
      this.rootView = rootView;
      this.image = image;
      this.titleText = titleText;
      return;
    }
    this.rootView = rootView;
    this.image = image;
    this.titleText = titleText;
  }

  @NonNull
  public CardView getCard() {
    // For example, variant 3 hits case 3 and variant 9 hits default, and both return rootView.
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
