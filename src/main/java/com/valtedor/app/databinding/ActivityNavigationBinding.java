/*
 * Holds typed references to the activity_navigation layout's btnExit, fabCurrentLocation and
 * txtRouteScore, plus its ConstraintLayout root. Both inflate overloads create the view tree and
 * pass it to bind. bind finds the three children in that order and either constructs the binding
 * or throws an exception that names the first missing id.
 */
package com.valtedor.app.databinding;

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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valtedor.app.R;

public final class ActivityNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExit;

  /**
   * Typed as the Material Components FloatingActionButton, so the layout element with this id must
   * be that class or a subclass for bind's assignment to succeed.
   */
  @NonNull
  public final FloatingActionButton fabCurrentLocation;

  @NonNull
  public final TextView txtRouteScore;

  public ActivityNavigationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnExit, @NonNull FloatingActionButton fabCurrentLocation, @NonNull TextView txtRouteScore) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.fabCurrentLocation = fabCurrentLocation;
    this.txtRouteScore = txtRouteScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches the view; the parent is used only for layout params, and attaching
    // happens below when requested.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    // id keeps the id of the lookup in progress, which the exception message after the block
    // relies on.
    int id;
    missingId: {
      id = R.id.btnExit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.fabCurrentLocation;
      FloatingActionButton fabCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabCurrentLocation == null) {
        break missingId;
      }

      id = R.id.txtRouteScore;
      TextView txtRouteScore = ViewBindings.findChildViewById(rootView, id);
      if (txtRouteScore == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root throws
      // ClassCastException.
      return new ActivityNavigationBinding((ConstraintLayout) rootView, btnExit, fabCurrentLocation, txtRouteScore);
    }
    // For example, if btnExit is found but fabCurrentLocation is not, id is
    // R.id.fabCurrentLocation and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
