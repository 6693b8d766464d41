/*
 * Wraps the fragment_select_gender layout in a typed holder for its root and five child views, so
 * callers use fields instead of repeated lookups. Either inflate overload inflates the layout
 * without attaching it, may add it to the parent, and then calls bind. bind finds each child by id
 * in a fixed order and builds the holder. A missing child ends the search early and becomes an
 * exception, so a returned binding always holds every view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtedor.app.R;

public final class FragmentSelectGenderBinding implements ViewBinding {
  /**
   * Public here, unlike the private rootView of the other bindings; getRoot returns this same
   * object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout cnsMan;

  @NonNull
  public final ConstraintLayout cnsSubmit;

  @NonNull
  public final ConstraintLayout cnsWoman;

  @NonNull
  public final ImageView imgManCheck;

  @NonNull
  public final ImageView imgWomanCheck;

  public FragmentSelectGenderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cnsMan, @NonNull ConstraintLayout cnsSubmit, @NonNull ConstraintLayout cnsWoman, @NonNull ImageView imgManCheck, @NonNull ImageView imgWomanCheck) {
    this.root = rootView;
    this.cnsMan = cnsMan;
    this.cnsSubmit = cnsSubmit;
    this.cnsWoman = cnsWoman;
    this.imgManCheck = imgManCheck;
    this.imgWomanCheck = imgWomanCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSelectGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here (third argument false); attaching happens afterwards through
    // addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view; the first one missing is named in the exception. */
  @NonNull
  public static FragmentSelectGenderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that came back
    // null.
    int id;
    missingId: {
      id = R.id.cnsMan;
      ConstraintLayout cnsMan = ViewBindings.findChildViewById(rootView, id);
      if (cnsMan == null) {
        break missingId;
      }

      id = R.id.cnsSubmit;
      ConstraintLayout cnsSubmit = ViewBindings.findChildViewById(rootView, id);
      if (cnsSubmit == null) {
        break missingId;
      }

      id = R.id.cnsWoman;
      ConstraintLayout cnsWoman = ViewBindings.findChildViewById(rootView, id);
      if (cnsWoman == null) {
        break missingId;
      }

      id = R.id.imgManCheck;
      ImageView imgManCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgManCheck == null) {
        break missingId;
      }

      id = R.id.imgWomanCheck;
      ImageView imgWomanCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgWomanCheck == null) {
        break missingId;
      }

      // The cast assumes the top-level element is a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new FragmentSelectGenderBinding((ConstraintLayout) rootView, cnsMan, cnsSubmit, cnsWoman, imgManCheck, imgWomanCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. If cnsWoman is absent, id still equals R.id.cnsWoman, and the
    // message ends with that view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
