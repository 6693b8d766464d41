/*
 * Binds the group list screen's views to fields: back and search images, a ProgressBar, a
 * RecyclerView of groups and a placeholder TextView, all under a ConstraintLayout root. inflate
 * builds the tree, optionally adds it to parent, then calls bind. bind finds the five child views
 * by id and either returns a binding or throws, naming the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valtedor.app.R;

public final class AllGroupsBinding implements ViewBinding {
  /**
   * Private, so getRoot is the only way to read it, and it is the same view that bind was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvGroups;

  @NonNull
  public final TextView txtPlaceholder;

  public AllGroupsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack, @NonNull ImageView imgSearch, @NonNull ProgressBar progressBar, @NonNull RecyclerView rcvGroups, @NonNull TextView txtPlaceholder) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgSearch = imgSearch;
    this.progressBar = progressBar;
    this.rcvGroups = rcvGroups;
    this.txtPlaceholder = txtPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind requires.
    // Passing parent still lets the root's XML layout params apply.
    View root = inflater.inflate(R.layout.all_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllGroupsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break the throw below reports that id.
    int id;
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvGroups;
      RecyclerView rcvGroups = ViewBindings.findChildViewById(rootView, id);
      if (rcvGroups == null) {
        break missingId;
      }

      // Last lookup. If only txtPlaceholder is absent, the first four lookups pass and the message
      // names txtPlaceholder's id.
      id = R.id.txtPlaceholder;
      TextView txtPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaceholder == null) {
        break missingId;
      }

      // The root is cast without a check, so bind requires a ConstraintLayout at the top of the
      // tree.
      return new AllGroupsBinding((ConstraintLayout) rootView, imgBack, imgSearch, progressBar, rcvGroups, txtPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
