/*
 * Gives typed access to the six child views of activity_comments. inflate creates the tree without
 * attaching it, adds it to a parent if asked, then calls bind. bind searches the tree for each id
 * in turn and builds the binding only when all six are present; otherwise it throws
 * NullPointerException with the missing id's name. The root itself is not looked up but cast to
 * ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valtedor.app.R;

public final class ActivityCommentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cnsNewComment;

  @NonNull
  public final EditText edtComment;

  @NonNull
  public final Group grpPlaceholder;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView rcvComments;

  @NonNull
  public final TextView txtAdd;

  public ActivityCommentsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cnsNewComment, @NonNull EditText edtComment, @NonNull Group grpPlaceholder, @NonNull ImageView imgBack, @NonNull RecyclerView rcvComments, @NonNull TextView txtAdd) {
    this.rootView = rootView;
    this.cnsNewComment = cnsNewComment;
    this.edtComment = edtComment;
    this.grpPlaceholder = grpPlaceholder;
    this.imgBack = imgBack;
    this.rcvComments = rcvComments;
    this.txtAdd = txtAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's root; parent, when given, only
    // supplies LayoutParams until addView.
    View root = inflater.inflate(R.layout.activity_comments, parent, false);
    // Adding happens before bind, so a layout with a missing view is already inside parent when
    // bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentsBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the one throw below. The order of lookups decides which id is
    // reported when several are missing, e.g. edtComment before txtAdd.
    missingId: {
      id = R.id.cnsNewComment;
      ConstraintLayout cnsNewComment = ViewBindings.findChildViewById(rootView, id);
      if (cnsNewComment == null) {
        break missingId;
      }

      id = R.id.edtComment;
      EditText edtComment = ViewBindings.findChildViewById(rootView, id);
      if (edtComment == null) {
        break missingId;
      }

      // grpPlaceholder is a ConstraintLayout Group, itself a View, so it is found like the others;
      // its visibility is applied to every view it references.
      id = R.id.grpPlaceholder;
      Group grpPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (grpPlaceholder == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rcvComments;
      RecyclerView rcvComments = ViewBindings.findChildViewById(rootView, id);
      if (rcvComments == null) {
        break missingId;
      }

      id = R.id.txtAdd;
      TextView txtAdd = ViewBindings.findChildViewById(rootView, id);
      if (txtAdd == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast can still throw
      // ClassCastException.
      return new ActivityCommentsBinding((ConstraintLayout) rootView, cnsNewComment, edtComment, grpPlaceholder, imgBack, rcvComments, txtAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
