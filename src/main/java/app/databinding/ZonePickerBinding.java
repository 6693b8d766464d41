/*
 * Holds typed references to the views of the dialog_zone_picker layout under a ConstraintLayout
 * root: a submit button, a RecyclerView of zones, a title and a plain View. inflate builds the
 * layout and passes its root to bind. bind looks up the four children in turn and constructs the
 * binding, or throws naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valtedor.app.R;

/** Binding of layout dialog_zone_picker. */
public final class ZonePickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final RecyclerView rcvZones;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View view;

  public ZonePickerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit, @NonNull RecyclerView rcvZones, @NonNull TextView txtTitle, @NonNull View view) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.rcvZones = rcvZones;
    this.txtTitle = txtTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZonePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZonePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attach set to false still lets the root take layout params
    // from the parent. The root is added below only on request, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_zone_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZonePickerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so a break leaves the id of the missing view. If
    // btn_submit exists but rcv_zones does not, id ends as R.id.rcv_zones, and getResourceName
    // turns it into the name shown in the message.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.rcv_zones;
      RecyclerView rcvZones = ViewBindings.findChildViewById(rootView, id);
      if (rcvZones == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ZonePickerBinding((ConstraintLayout) rootView, btnSubmit, rcvZones, txtTitle, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
