/*
 * Holds the views of one item_service_picker row exactly as passed to the constructor: the root,
 * its check box, the inner content layout and the name text. There is no inflate or bind here, so
 * whoever builds it must find and supply every view.
 */
package app.pickerbinding;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding for layout item_service_picker.
 */
public final class ItemServicePickerBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView txtName;

  public ItemServicePickerBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ConstraintLayout content, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.content = content;
    this.txtName = txtName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
