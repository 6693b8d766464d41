/*
 * Holds references to a gender choice dialog's root, submit button, two rows with radio buttons
 * and labels, a title and a plain View, set only through the constructor since there is no inflate
 * or bind. Nothing here links the two radio buttons, so any exclusive selection between them has
 * to be handled by the code that uses this binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogGenderPickerBinding implements ViewBinding {
  /**
   * Public, and the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout cnsFemale;

  @NonNull
  public final ConstraintLayout cnsMale;

  @NonNull
  public final RadioButton rdbFemale;

  @NonNull
  public final RadioButton rdbMale;

  @NonNull
  public final TextView txtFemale;

  @NonNull
  public final TextView txtMale;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View view;

  /**
   * Arguments bind by position; the three TextView and two RadioButton parameters can be swapped
   * without a compile error.
   */
  public DialogGenderPickerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit, @NonNull ConstraintLayout cnsFemale, @NonNull ConstraintLayout cnsMale, @NonNull RadioButton rdbFemale, @NonNull RadioButton rdbMale, @NonNull TextView txtFemale, @NonNull TextView txtMale, @NonNull TextView txtTitle, @NonNull View view) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cnsFemale = cnsFemale;
    this.cnsMale = cnsMale;
    this.rdbFemale = rdbFemale;
    this.rdbMale = rdbMale;
    this.txtFemale = txtFemale;
    this.txtMale = txtMale;
    this.txtTitle = txtTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
