/*
 * Binds the fragment_steps layout: a ConstraintLayout root holding a filter container, an image, a
 * RecyclerView and a Spinner. Both inflate overloads lead into bind, which resolves the four
 * children by id in constructor order and builds the binding only once all are found. The resource
 * ids use snake_case (cns_filter, rcv_steps, spn_filter) while the fields use camelCase, so the
 * exception message names the resource, not the field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valtedor.app.R;

/** Binding of layout fragment_steps. */
public final class FragmentStepsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cnsFilter;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView rcvSteps;

  @NonNull
  public final Spinner spnFilter;

  public FragmentStepsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cnsFilter, @NonNull ImageView imageView, @NonNull RecyclerView rcvSteps, @NonNull Spinner spnFilter) {
    this.rootView = rootView;
    this.cnsFilter = cnsFilter;
    this.imageView = imageView;
    this.rcvSteps = rcvSteps;
    this.spnFilter = spnFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so inflation can give the root layout parameters; nothing is
    // attached here, which is why addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStepsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id is reported when several views are absent. cns_filter is
      // checked first, so it is reported ahead of a later missing rcv_steps.
      id = R.id.cns_filter;
      ConstraintLayout cnsFilter = ViewBindings.findChildViewById(rootView, id);
      if (cnsFilter == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rcv_steps;
      RecyclerView rcvSteps = ViewBindings.findChildViewById(rootView, id);
      if (rcvSteps == null) {
        break missingId;
      }

      id = R.id.spn_filter;
      Spinner spnFilter = ViewBindings.findChildViewById(rootView, id);
      if (spnFilter == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the passed view is not a ConstraintLayout, even
      // when every child is present.
      return new FragmentStepsBinding((ConstraintLayout) rootView, cnsFilter, imageView, rcvSteps, spnFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
