/*
 * Inflates the report abuse screen and binds its submit button, back image, reasons list, toolbar
 * and two text views. inflate always ends in bind, which checks the six required views in
 * declaration order and throws on the first one it cannot find. The binding is built only when
 * every view is found, so its fields are never null afterwards.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valtedor.app.R;

public final class ReportAbuseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView rcvReasons;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtTitle;

  public ReportAbuseBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit, @NonNull ImageView imgBack, @NonNull RecyclerView rcvReasons, @NonNull TextView textView50, @NonNull Toolbar toolbar, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.imgBack = imgBack;
    this.rcvReasons = rcvReasons;
    this.textView50 = textView50;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportAbuseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportAbuseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached, then adds the view only when asked, so the same bind path serves both
    // attached and detached use; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_report_abuse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportAbuseBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup fails it still holds that view's id
    // for the error message.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rcvReasons;
      RecyclerView rcvReasons = ViewBindings.findChildViewById(rootView, id);
      if (rcvReasons == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView textView50 = ViewBindings.findChildViewById(rootView, id);
      if (textView50 == null) {
        break missingId;
      }

      // The lookup is typed as the platform android.widget.Toolbar, so the view with this id has
      // to be that class or a subclass.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast needs the layout's top view to
      // be a ConstraintLayout.
      return new ReportAbuseBinding((ConstraintLayout) rootView, btnSubmit, imgBack, rcvReasons, textView50, toolbar, txtTitle);
    }
    // Runs only after a break, turning the failed id into its resource name, for example
    // package:id/entry, inside the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
