/*
 * Builds typed references to the views of the fragment_insert_mobile layout. inflate creates the
 * view tree from that resource and passes it to bind, which finds each child by ID and only then
 * calls the constructor. If any ID cannot be found under the root, bind throws instead of
 * returning a partly filled binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtedor.app.R;

public final class FragmentInsertMobileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CheckBox chbTerms;

  @NonNull
  public final ConstraintLayout cnsSubmit;

  @NonNull
  public final EditText edtMobile;

  @NonNull
  public final TextView txtTerms;

  public FragmentInsertMobileBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox chbTerms, @NonNull ConstraintLayout cnsSubmit, @NonNull EditText edtMobile, @NonNull TextView txtTerms) {
    this.root = rootView;
    this.chbTerms = chbTerms;
    this.cnsSubmit = cnsSubmit;
    this.edtMobile = edtMobile;
    this.txtTerms = txtTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Uses no parent, so the inflated root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentInsertMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInsertMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout parameters
    // that fit it, while adding the view stays with the branch below; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_insert_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view; the first one missing is named in the exception. */
  @NonNull
  public static FragmentInsertMobileBinding bind(@NonNull View rootView) {
    // Trace: with chbTerms found and cnsSubmit absent, id is R.id.cnsSubmit at the break, the
    // edtMobile and txtTerms lookups never run, and the message names cnsSubmit.
    int id;
    missingId: {
      id = R.id.chbTerms;
      CheckBox chbTerms = ViewBindings.findChildViewById(rootView, id);
      if (chbTerms == null) {
        break missingId;
      }

      id = R.id.cnsSubmit;
      ConstraintLayout cnsSubmit = ViewBindings.findChildViewById(rootView, id);
      if (cnsSubmit == null) {
        break missingId;
      }

      id = R.id.edtMobile;
      EditText edtMobile = ViewBindings.findChildViewById(rootView, id);
      if (edtMobile == null) {
        break missingId;
      }

      id = R.id.txtTerms;
      TextView txtTerms = ViewBindings.findChildViewById(rootView, id);
      if (txtTerms == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after all four lookups succeed.
      return new FragmentInsertMobileBinding((ConstraintLayout) rootView, chbTerms, cnsSubmit, edtMobile, txtTerms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
