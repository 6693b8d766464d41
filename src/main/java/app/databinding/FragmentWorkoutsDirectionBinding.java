/*
 * Typed view holder for fragment_workouts_direction, exposing a progress bar, a RecyclerView, a
 * SwipeRefreshLayout and a placeholder TextView under a ConstraintLayout root. Each inflate
 * overload inflates without attaching, may add the root to the parent, and then hands off to bind.
 * bind checks the four ids one after another. It either returns a fully populated binding or
 * throws an exception naming the first absent id, so no partly filled binding is ever produced.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valtedor.app.R;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/** Binding of layout fragment_workouts_direction. */
public final class FragmentWorkoutsDirectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found through the id progress_bar, so renaming that id in the layout breaks bind even though
   * this field keeps its camelCase name.
   */
  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvWorkouts;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtPlaceholder;

  public FragmentWorkoutsDirectionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialProgressBar progressBar, @NonNull RecyclerView rcvWorkouts, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView txtPlaceholder) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rcvWorkouts = rcvWorkouts;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtPlaceholder = txtPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutsDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no layout parameters from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutsDirectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_workouts_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutsDirectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is assigned before each lookup so the failure path can report it; moving a lookup
      // without its id assignment would make the message name the wrong view.
      id = R.id.progress_bar;
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvWorkouts;
      RecyclerView rcvWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (rcvWorkouts == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.txtPlaceholder;
      TextView txtPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaceholder == null) {
        break missingId;
      }

      return new FragmentWorkoutsDirectionBinding((ConstraintLayout) rootView, progressBar, rcvWorkouts, swipeRefreshLayout, txtPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than a lookup-specific type, so callers that catch by
    // type must catch this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
