/*
 * Holds two views, a ConstraintLayout root and an ImageView, passed in already found; nothing here
 * inflates or looks them up, and getRoot returns the root.
 */
package app.binding;

import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding for layout item_challenge_image.
 */
public final class ItemChallengeImageBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  public ItemChallengeImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
