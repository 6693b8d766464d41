/*
 * Holds typed references to the views of the dialog_post_challenge_picker layout: a
 * ConstraintLayout root, a Group, two TextViews and a plain View. inflate builds the layout and
 * hands its root to bind. bind looks up each child by id and either constructs the binding or
 * throws, naming the first id it could not find. Callers use getRoot as the dialog content and the
 * public fields for listeners and visibility.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valtedor.app.R;

/** Binding of layout dialog_post_challenge_picker. */
public final class PickerDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group grpChallenge;

  @NonNull
  public final TextView txtCreateChallenge;

  @NonNull
  public final TextView txtCreatePost;

  @NonNull
  public final View view;

  public PickerDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Group grpChallenge, @NonNull TextView txtCreateChallenge, @NonNull TextView txtCreatePost, @NonNull View view) {
    this.rootView = rootView;
    this.grpChallenge = grpChallenge;
    this.txtCreateChallenge = txtCreateChallenge;
    this.txtCreatePost = txtCreatePost;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root takes its layout params from it. Attaching happens
    // separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_post_challenge_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerDialogBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still holds the id of the view that
    // was not found. For example, a layout without txtCreatePost leaves id at R.id.txtCreatePost,
    // and the message names that resource.
    int id;
    missingId: {
      id = R.id.grpChallenge;
      Group grpChallenge = ViewBindings.findChildViewById(rootView, id);
      if (grpChallenge == null) {
        break missingId;
      }

      id = R.id.txtCreateChallenge;
      TextView txtCreateChallenge = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateChallenge == null) {
        break missingId;
      }

      id = R.id.txtCreatePost;
      TextView txtCreatePost = ViewBindings.findChildViewById(rootView, id);
      if (txtCreatePost == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new PickerDialogBinding((ConstraintLayout) rootView, grpChallenge, txtCreateChallenge, txtCreatePost, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
