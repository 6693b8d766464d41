/*
 * Inflates the verification layout and binds a submit container, six EditText fields and two
 * TextViews. The one-argument inflate delegates with no parent and no attaching. The
 * three-argument form inflates detached and adds the view to parent if asked, and both forms end
 * in bind. bind resolves the ids in a fixed order (cnsSubmit, edtCode1 through edtCode6,
 * txtResend, txtTimer) and either returns a binding holding them all or throws, naming the first
 * absent id. getRoot returns the ConstraintLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtedor.app.R;

public final class FragmentVerificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout cnsSubmit;

  @NonNull
  public final EditText edtCode1;

  @NonNull
  public final EditText edtCode2;

  @NonNull
  public final EditText edtCode3;

  @NonNull
  public final EditText edtCode4;

  @NonNull
  public final EditText edtCode5;

  @NonNull
  public final EditText edtCode6;

  @NonNull
  public final TextView txtResend;

  @NonNull
  public final TextView txtTimer;

  public FragmentVerificationBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cnsSubmit, @NonNull EditText edtCode1, @NonNull EditText edtCode2, @NonNull EditText edtCode3, @NonNull EditText edtCode4, @NonNull EditText edtCode5, @NonNull EditText edtCode6, @NonNull TextView txtResend, @NonNull TextView txtTimer) {
    this.root = rootView;
    this.cnsSubmit = cnsSubmit;
    this.edtCode1 = edtCode1;
    this.edtCode2 = edtCode2;
    this.edtCode3 = edtCode3;
    this.edtCode4 = edtCode4;
    this.edtCode5 = edtCode5;
    this.edtCode6 = edtCode6;
    this.txtResend = txtResend;
    this.txtTimer = txtTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, inflate has no container to build layout params from, so the root's
    // layout_* attributes are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated detached so that inflate returns the layout root itself, not parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_verification, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view; the first one missing is named in the exception. */
  @NonNull
  public static FragmentVerificationBinding bind(@NonNull View rootView) {
    // After any break, id still holds the last id tried, which is the missing one.
    int id;
    missingId: {
      id = R.id.cnsSubmit;
      // findChildViewById is generic, so the result is assigned without an explicit cast. A view
      // of another class under this id fails at the assignment with ClassCastException.
      ConstraintLayout cnsSubmit = ViewBindings.findChildViewById(rootView, id);
      if (cnsSubmit == null) {
        break missingId;
      }

      id = R.id.edtCode1;
      // The six code fields are checked one by one. If, say, edtCode4 is absent, the first three
      // are found and then discarded, and the message names edtCode4.
      EditText edtCode1 = ViewBindings.findChildViewById(rootView, id);
      if (edtCode1 == null) {
        break missingId;
      }

      id = R.id.edtCode2;
      EditText edtCode2 = ViewBindings.findChildViewById(rootView, id);
      if (edtCode2 == null) {
        break missingId;
      }

      id = R.id.edtCode3;
      EditText edtCode3 = ViewBindings.findChildViewById(rootView, id);
      if (edtCode3 == null) {
        break missingId;
      }

      id = R.id.edtCode4;
      EditText edtCode4 = ViewBindings.findChildViewById(rootView, id);
      if (edtCode4 == null) {
        break missingId;
      }

      id = R.id.edtCode5;
      EditText edtCode5 = ViewBindings.findChildViewById(rootView, id);
      if (edtCode5 == null) {
        break missingId;
      }

      id = R.id.edtCode6;
      EditText edtCode6 = ViewBindings.findChildViewById(rootView, id);
      if (edtCode6 == null) {
        break missingId;
      }

      id = R.id.txtResend;
      TextView txtResend = ViewBindings.findChildViewById(rootView, id);
      if (txtResend == null) {
        break missingId;
      }

      id = R.id.txtTimer;
      TextView txtTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtTimer == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so rootView must be a ConstraintLayout.
      return new FragmentVerificationBinding((ConstraintLayout) rootView, cnsSubmit, edtCode1, edtCode2, edtCode3, edtCode4, edtCode5, edtCode6, txtResend, txtTimer);
    }
    // The message has the form package:id/entry, for example ending in id/txtTimer when only the
    // timer is missing. getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
