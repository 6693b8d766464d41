/*
 * Gives typed access to the views of layout fragment_posts: a posts RecyclerView and a placeholder
 * text. inflate creates the layout and passes its root to bind. bind looks up both views and
 * builds the binding, or throws NullPointerException naming the first id not found.
 */
package com.valtedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valtedor.app.R;

/** Binding of layout fragment_posts. */
public final class FragmentPostsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvPosts;

  @NonNull
  public final TextView txtPlaceholder;

  /**
   * Public, so views found elsewhere can be wrapped directly without the id checks that bind
   * performs.
   */
  public FragmentPostsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rcvPosts, @NonNull TextView txtPlaceholder) {
    this.rootView = rootView;
    this.rcvPosts = rcvPosts;
    this.txtPlaceholder = txtPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true it is added afterwards, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout id is rcv_posts while the field is rcvPosts, so renaming the id in the layout
      // changes R.id.rcv_posts, not the field.
      id = R.id.rcv_posts;
      RecyclerView rcvPosts = ViewBindings.findChildViewById(rootView, id);
      if (rcvPosts == null) {
        break missingId;
      }

      id = R.id.txtPlaceholder;
      TextView txtPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaceholder == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new FragmentPostsBinding((ConstraintLayout) rootView, rcvPosts, txtPlaceholder);
    }
    // Reached only by a break, with id naming the missing view, for example rcv_posts when the
    // list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
