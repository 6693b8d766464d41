/*
 * Keeps references to the item_search_location views: a nested ConstraintLayout, an ImageView, a
 * TextView and a plain View named vDivider, under a ConstraintLayout root. The caller creates and
 * passes in every view; this class only keeps them in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding for layout item_search_location.
 */
public final class ItemSearchLocationBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cnsContent;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final View vDivider;

  /**
   * rootView and cnsContent share a type, so passing them in swapped order compiles but binds the
   * wrong containers.
   */
  public ItemSearchLocationBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cnsContent, @NonNull ImageView imageView, @NonNull TextView txtName, @NonNull View vDivider) {
    this.rootView = rootView;
    this.cnsContent = cnsContent;
    this.imageView = imageView;
    this.txtName = txtName;
    this.vDivider = vDivider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
