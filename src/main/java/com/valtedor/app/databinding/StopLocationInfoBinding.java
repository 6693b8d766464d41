/*
 * Gives typed access to the two text views, txtScore and txtTitle, of layout stop_location_info.
 * inflate creates the layout and hands its root to bind. bind finds both views by id and builds
 * the binding, or throws naming the first one missing.
 */
package com.valtedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valtedor.app.R;

public final class StopLocationInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtScore;

  @NonNull
  public final TextView txtTitle;

  /**
   * Public, so a caller can build the binding from views it already has; bind is the path that
   * checks both views exist.
   */
  public StopLocationInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtScore, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtScore = txtScore;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopLocationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopLocationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false; the optional addView after it requires a non-null parent.
    View root = inflater.inflate(R.layout.stop_location_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopLocationInfoBinding bind(@NonNull View rootView) {
    int id;
    // txtScore is looked up first, so a layout missing both views reports txtScore. Success
    // returns from inside the block, and a break leads to the exception.
    missingId: {
      id = R.id.txtScore;
      TextView txtScore = ViewBindings.findChildViewById(rootView, id);
      if (txtScore == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or it throws ClassCastException.
      return new StopLocationInfoBinding((ConstraintLayout) rootView, txtScore, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
