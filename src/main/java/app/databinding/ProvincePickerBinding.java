/*
 * Groups the views of a province picker under a ConstraintLayout root: a submit button, a search
 * field, an image, a RecyclerView of provinces, a placeholder text and a plain View. It has no
 * inflate or bind methods, so a caller finds the views itself and passes each one to the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ProvincePickerBinding implements ViewBinding {
  /**
   * This field is private, unlike the others, so callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final RecyclerView rcvProvinces;

  @NonNull
  public final TextView txtPlaceholder;

  @NonNull
  public final View view;

  public ProvincePickerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit, @NonNull EditText edtSearch, @NonNull ImageView imageView22, @NonNull RecyclerView rcvProvinces, @NonNull TextView txtPlaceholder, @NonNull View view) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtSearch = edtSearch;
    this.imageView22 = imageView22;
    this.rcvProvinces = rcvProvinces;
    this.txtPlaceholder = txtPlaceholder;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
