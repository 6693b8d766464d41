/*
 * Inflates the requests layout and binds four child views into final fields. inflate always
 * inflates detached, adds the result to parent itself if asked, then hands it to bind. bind looks
 * up each view by id in a fixed order and either builds the binding or throws, naming the first id
 * it could not find. Callers reach the list, refresh layout, progress bar and placeholder text
 * through the public fields and the root through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.valtedor.app.R;

/**
 * View binding for layout fragment_requests.
 */
public final class FragmentRequestsBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvRequests;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtPlaceholder;

  public FragmentRequestsBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar, @NonNull RecyclerView rcvRequests, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView txtPlaceholder) {
    this.root = rootView;
    this.progressBar = progressBar;
    this.rcvRequests = rcvRequests;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtPlaceholder = txtPlaceholder;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRequestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, and bind
    // needs that root; parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_requests, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw below only when a view is missing.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rcvRequests;
      RecyclerView rcvRequests = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvRequests == null) {
        break missingId;
      }
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      id = R.id.txtPlaceholder;
      TextView txtPlaceholder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPlaceholder == null) {
        break missingId;
      }
      // rootView itself is cast rather than looked up, so it must be a ConstraintLayout or this
      // throws ClassCastException.
      return new FragmentRequestsBinding((ConstraintLayout) rootView, progressBar, rcvRequests, swipeRefreshLayout, txtPlaceholder);
    }
    // getResourceName yields a package:id/name string. For example, if progressBar is found but
    // the RecyclerView is not, the message ends in id/rcvRequests.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
