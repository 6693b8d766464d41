/*
 * Binds the fragment_events_direction layout: inflate builds the view tree from that resource,
 * optionally adds it to a parent, and passes the root to bind. bind looks up four child views by
 * id and stores them with the root. Only the three-argument inflate exists, so callers always
 * supply a parent, or null, and the attach flag. A missing id stops bind with a
 * NullPointerException naming it.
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
 * View binding for layout fragment_events_direction.
 */
public final class FragmentEventsDirectionBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvEvents;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtPlaceholder;

  public FragmentEventsDirectionBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar, @NonNull RecyclerView rcvEvents, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView txtPlaceholder) {
    this.root = rootView;
    this.progressBar = progressBar;
    this.rcvEvents = rcvEvents;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtPlaceholder = txtPlaceholder;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEventsDirectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is false so the inflater returns the layout root rather than the parent.
    // Attaching is done below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_events_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsDirectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      // The explicit cast is checked here, so a view of another class under this id throws
      // ClassCastException before the null check runs; a missing view casts to null and breaks out
      // normally.
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rcvEvents;
      RecyclerView rcvEvents = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvEvents == null) {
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
      // The layout root must be a ConstraintLayout for this cast; it ends up in the public field
      // root, which getRoot returns.
      return new FragmentEventsDirectionBinding((ConstraintLayout) rootView, progressBar, rcvEvents, swipeRefreshLayout, txtPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
