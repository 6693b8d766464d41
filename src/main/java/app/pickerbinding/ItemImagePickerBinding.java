/*
 * Binds the two image views of item_image_picker to fields, either on a view that already exists
 * (bind) or on one it inflates first (inflate, which ends in bind). bind looks each child up by id
 * in a fixed order and stops at the first one absent, throwing with that id's resource name, so a
 * returned binding always holds both views.
 */
package app.pickerbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.valtedor.app.R;

/**
 * View binding for layout item_image_picker.
 */
public final class ItemImagePickerBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView clickTarget;

  @NonNull
  public final ImageView picture;

  public ItemImagePickerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clickTarget, @NonNull ImageView picture) {
    this.rootView = rootView;
    this.clickTarget = clickTarget;
    this.picture = picture;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the call returns the layout's own root rather than parent, which bind
    // needs; parent only lends layout params here, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_delete;
      // The view with id img_delete fills clickTarget, so an error names img_delete, not the
      // field.
      ImageView clickTarget = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clickTarget == null) {
        break missingId;
      }
      id = R.id.img_picture;
      ImageView picture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }
      // The root must itself be a ConstraintLayout, or this cast throws.
      return new ItemImagePickerBinding((ConstraintLayout) rootView, clickTarget, picture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
