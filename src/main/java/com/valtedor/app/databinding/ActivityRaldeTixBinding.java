/*
 * Gives typed access to the views of layout activity_ralde_tix. An instance comes from inflate,
 * which inflates the layout and hands its root to bind, or from bind on a view already inflated.
 * bind looks up each view by id under the root and passes them, with the root cast to
 * ConstraintLayout, to the constructor. The first missing view stops the lookup with an exception
 * that names it.
 */
package com.valtedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shawnlin.numberpicker.NumberPicker;
import com.valtedor.app.R;

public final class ActivityRaldeTixBinding implements ViewBinding {
  /**
   * The layout's root, exposed as a public field; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout cnsDate;

  @NonNull
  public final ConstraintLayout cnsTime;

  @NonNull
  public final EditText edtComment;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final NumberPicker npDecimal;

  @NonNull
  public final NumberPicker npInteger;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtTime;

  /**
   * Public, so a caller can also build the binding from views it found itself; nothing here checks
   * that they come from one layout.
   */
  public ActivityRaldeTixBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit, @NonNull ConstraintLayout cnsDate, @NonNull ConstraintLayout cnsTime, @NonNull EditText edtComment, @NonNull ImageView imgBack, @NonNull NumberPicker npDecimal, @NonNull NumberPicker npInteger, @NonNull TextView txtDate, @NonNull TextView txtTime) {
    this.root = rootView;
    this.btnSubmit = btnSubmit;
    this.cnsDate = cnsDate;
    this.cnsTime = cnsTime;
    this.edtComment = edtComment;
    this.imgBack = imgBack;
    this.npDecimal = npDecimal;
    this.npInteger = npInteger;
    this.txtDate = txtDate;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityRaldeTixBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against a container, and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRaldeTixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so the returned root is
    // the layout's own root and not the parent; parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.activity_ralde_tix, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view; the first one missing is named in the exception. */
  @NonNull
  public static ActivityRaldeTixBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block while id still holds the failing id.
    // Success returns from inside the block, so the lines after it run only on failure.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cnsDate;
      ConstraintLayout cnsDate = ViewBindings.findChildViewById(rootView, id);
      if (cnsDate == null) {
        break missingId;
      }

      id = R.id.cnsTime;
      ConstraintLayout cnsTime = ViewBindings.findChildViewById(rootView, id);
      if (cnsTime == null) {
        break missingId;
      }

      id = R.id.edtComment;
      EditText edtComment = ViewBindings.findChildViewById(rootView, id);
      if (edtComment == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.npDecimal;
      NumberPicker npDecimal = ViewBindings.findChildViewById(rootView, id);
      if (npDecimal == null) {
        break missingId;
      }

      id = R.id.npInteger;
      NumberPicker npInteger = ViewBindings.findChildViewById(rootView, id);
      if (npInteger == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout.
      return new ActivityRaldeTixBinding((ConstraintLayout) rootView, btnSubmit, cnsDate, cnsTime, edtComment, imgBack, npDecimal, npInteger, txtDate, txtTime);
    }
    // getResourceName gives the full package:type/entry form. For example, if edtComment is absent
    // the lookups stop there, id is R.id.edtComment, and the message ends with the app package
    // followed by id/edtComment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
