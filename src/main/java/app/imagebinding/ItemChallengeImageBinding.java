package app.imagebinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * View binding for a layout whose root is the image itself (item_image, item_image_viewer).
 */
public final class ItemChallengeImageBinding {
  @NonNull
  public final View root;

  @NonNull
  public final View image;

  public ItemChallengeImageBinding(@NonNull View root, @NonNull View image) {
    this.root = root;
    this.image = image;
  }

  @NonNull
  public View getRoot() {
    return root;
  }
}
