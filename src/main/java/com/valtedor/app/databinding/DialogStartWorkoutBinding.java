/*
 * Gives typed access to the views of layout dialog_start_workout: two text fields, a start button
 * and a progress container. inflate creates the views and passes the root to bind. bind looks up
 * each one by id and builds the binding through the private constructor, or throws naming the
 * first id it could not find.
 */
package com.valtedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valtedor.app.R;

/** Binding of layout dialog_start_workout. */
public final class DialogStartWorkoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtTitle;

  @NonNull
  public final EditText edtGoal;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ConstraintLayout cnsProgress;

  /**
   * Private: instances come only from bind, after all four views have been found.
   */
  private DialogStartWorkoutBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtTitle, @NonNull EditText edtGoal, @NonNull Button btnStart, @NonNull ConstraintLayout cnsProgress) {
    this.rootView = rootView;
    this.edtTitle = edtTitle;
    this.edtGoal = edtGoal;
    this.btnStart = btnStart;
    this.cnsProgress = cnsProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout parameters from the XML are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartWorkoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root; attaching, when asked, is done next
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_start_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartWorkoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null leaves the block with id set to the missing
    // one; success returns from inside the block.
    missingId: {
      id = R.id.edtTitle;
      EditText edtTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtTitle == null) {
        break missingId;
      }

      id = R.id.edtGoal;
      EditText edtGoal = ViewBindings.findChildViewById(rootView, id);
      if (edtGoal == null) {
        break missingId;
      }

      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cnsProgress;
      ConstraintLayout cnsProgress = ViewBindings.findChildViewById(rootView, id);
      if (cnsProgress == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which fails with ClassCastException for any other
      // root type.
      return new DialogStartWorkoutBinding((ConstraintLayout) rootView, edtTitle, edtGoal, btnStart, cnsProgress);
    }
    // Reached only after a break; the exception text names the missing id, for example the full
    // resource name of btnStart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
