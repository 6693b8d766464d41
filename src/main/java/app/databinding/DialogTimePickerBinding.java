/*
 * Binds the hour and minute picker dialog: the inflate methods create the view tree and bind
 * resolves its six children by id, then wraps them together with the root. bind stops at the first
 * id that resolves to null and throws an exception carrying that id's resource name. Two ids use
 * underscores, btn_submit and txt_title, unlike their camel-case field names, so renaming either
 * view in the layout means changing its lookup here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.shawnlin.numberpicker.NumberPicker;
import com.valtedor.app.R;

/** Binding of layout dialog_time_picker. */
public final class DialogTimePickerBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final NumberPicker npHour;

  @NonNull
  public final NumberPicker npMinute;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View view;

  public DialogTimePickerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit, @NonNull NumberPicker npHour, @NonNull NumberPicker npMinute, @NonNull TextView textView48, @NonNull TextView txtTitle, @NonNull View view) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.npHour = npHour;
    this.npMinute = npMinute;
    this.textView48 = textView48;
    this.txtTitle = txtTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; the caller owns placing the returned root.
   */
  @NonNull
  public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView, which requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimePickerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so the code after this block knows which view was
    // missing.
    missingId: {
      // The id is btn_submit while the field is btnSubmit; the mismatch is intentional to the
      // lookup and must stay in step with the layout.
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.npHour;
      NumberPicker npHour = ViewBindings.findChildViewById(rootView, id);
      if (npHour == null) {
        break missingId;
      }

      id = R.id.npMinute;
      NumberPicker npMinute = ViewBindings.findChildViewById(rootView, id);
      if (npMinute == null) {
        break missingId;
      }

      id = R.id.textView48;
      TextView textView48 = ViewBindings.findChildViewById(rootView, id);
      if (textView48 == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Looked up as a plain View, so any widget type carrying this id satisfies the check.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws if the root is not a
      // ConstraintLayout.
      return new DialogTimePickerBinding((ConstraintLayout) rootView, btnSubmit, npHour, npMinute, textView48, txtTitle, view);
    }
    // For example, if only txt_title is absent, the first four lookups pass, id is R.id.txt_title,
    // and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
