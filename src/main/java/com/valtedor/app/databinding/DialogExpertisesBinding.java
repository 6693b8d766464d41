/*
 * Gives typed access to the views of layout dialog_expertises: two spinners, a container, a
 * RecyclerView, a button and a progress container. inflate builds the view tree and passes its
 * root to bind. bind finds each view by id and calls the private constructor. A missing view
 * aborts with a NullPointerException carrying the id's resource name.
 */
package com.valtedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valtedor.app.R;

/** Binding of layout dialog_expertises. */
public final class DialogExpertisesBinding implements ViewBinding {
  /**
   * Private, unlike the view fields; callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner spnMainExpertise;

  @NonNull
  public final ConstraintLayout cnsSubExpertise;

  @NonNull
  public final Spinner spnSubExpertise;

  @NonNull
  public final RecyclerView rcvExpertises;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout cnsProgress;

  /**
   * Private, so bind is the only way to get an instance, and every instance has had all six views
   * found.
   */
  private DialogExpertisesBinding(@NonNull ConstraintLayout rootView, @NonNull Spinner spnMainExpertise, @NonNull ConstraintLayout cnsSubExpertise, @NonNull Spinner spnSubExpertise, @NonNull RecyclerView rcvExpertises, @NonNull Button btnSubmit, @NonNull ConstraintLayout cnsProgress) {
    this.rootView = rootView;
    this.spnMainExpertise = spnMainExpertise;
    this.cnsSubExpertise = cnsSubExpertise;
    this.spnSubExpertise = spnSubExpertise;
    this.rcvExpertises = rcvExpertises;
    this.btnSubmit = btnSubmit;
    this.cnsProgress = cnsProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExpertisesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and its XML layout parameters are not
    // applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpertisesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here; attaching happens below, so bind receives the layout root
    // rather than parent.
    View root = inflater.inflate(R.layout.dialog_expertises, parent, false);
    // addView dereferences parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpertisesBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block, keeping in id the first id that was not found;
    // the return inside the block is the only way past it on success.
    missingId: {
      id = R.id.spnMainExpertise;
      Spinner spnMainExpertise = ViewBindings.findChildViewById(rootView, id);
      if (spnMainExpertise == null) {
        break missingId;
      }

      id = R.id.cnsSubExpertise;
      ConstraintLayout cnsSubExpertise = ViewBindings.findChildViewById(rootView, id);
      if (cnsSubExpertise == null) {
        break missingId;
      }

      id = R.id.spnSubExpertise;
      Spinner spnSubExpertise = ViewBindings.findChildViewById(rootView, id);
      if (spnSubExpertise == null) {
        break missingId;
      }

      id = R.id.rcvExpertises;
      RecyclerView rcvExpertises = ViewBindings.findChildViewById(rootView, id);
      if (rcvExpertises == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cnsProgress;
      ConstraintLayout cnsProgress = ViewBindings.findChildViewById(rootView, id);
      if (cnsProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new DialogExpertisesBinding((ConstraintLayout) rootView, spnMainExpertise, cnsSubExpertise, spnSubExpertise, rcvExpertises, btnSubmit, cnsProgress);
    }
    // For example, a layout without spnSubExpertise stops at that lookup, and the message names
    // that id with its package and type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
