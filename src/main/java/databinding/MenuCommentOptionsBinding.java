/*
 * Builds the comment options menu and hands out its delete, edit and report rows as final fields.
 * Both inflate overloads end in bind, which looks each row up by id in a fixed order and stops at
 * the first one missing. The constructor only stores what bind has found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valtedor.app.R;

public final class MenuCommentOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cnsDelete;

  @NonNull
  public final ConstraintLayout cnsEdit;

  @NonNull
  public final ConstraintLayout cnsReport;

  public MenuCommentOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cnsDelete, @NonNull ConstraintLayout cnsEdit, @NonNull ConstraintLayout cnsReport) {
    this.rootView = rootView;
    this.cnsDelete = cnsDelete;
    this.cnsEdit = cnsEdit;
    this.cnsReport = cnsReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCommentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuCommentOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and adds the view by hand, so the layout's own root is what bind
    // receives; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_comment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuCommentOptionsBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so the error after the labelled block names the exact row that was
    // absent.
    int id;
    missingId: {
      id = R.id.cnsDelete;
      ConstraintLayout cnsDelete = ViewBindings.findChildViewById(rootView, id);
      if (cnsDelete == null) {
        break missingId;
      }

      id = R.id.cnsEdit;
      ConstraintLayout cnsEdit = ViewBindings.findChildViewById(rootView, id);
      if (cnsEdit == null) {
        break missingId;
      }

      id = R.id.cnsReport;
      ConstraintLayout cnsReport = ViewBindings.findChildViewById(rootView, id);
      if (cnsReport == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new MenuCommentOptionsBinding((ConstraintLayout) rootView, cnsDelete, cnsEdit, cnsReport);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
