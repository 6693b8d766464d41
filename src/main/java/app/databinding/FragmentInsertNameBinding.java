/*
 * Inflates the fragment_insert_name layout and gathers its submit container and two EditTexts into
 * one object. Both inflate overloads end in bind, which resolves each ID beneath the root before
 * the constructor runs. A missing view stops bind with an exception, so no instance is built with
 * an empty field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtedor.app.R;

public final class FragmentInsertNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout cnsSubmit;

  @NonNull
  public final EditText edtLastName;

  @NonNull
  public final EditText edtName;

  /**
   * Public, so code that already holds the views can skip the lookups in bind. The two EditTexts
   * share a type, so their position in the call alone decides which field gets which.
   */
  public FragmentInsertNameBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cnsSubmit, @NonNull EditText edtLastName, @NonNull EditText edtName) {
    this.root = rootView;
    this.cnsSubmit = cnsSubmit;
    this.edtLastName = edtLastName;
    this.edtName = edtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentInsertNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInsertNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only shapes the layout
    // parameters, and adding the view is left to the attachToParent branch, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_insert_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view; the first one missing is named in the exception. */
  @NonNull
  public static FragmentInsertNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cnsSubmit;
      ConstraintLayout cnsSubmit = ViewBindings.findChildViewById(rootView, id);
      if (cnsSubmit == null) {
        break missingId;
      }

      id = R.id.edtLastName;
      EditText edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view; rootView must itself be a
      // ConstraintLayout or the cast throws.
      return new FragmentInsertNameBinding((ConstraintLayout) rootView, cnsSubmit, edtLastName, edtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
