/*
 * Binds the activity_my_events layout: inflate builds the view tree from that resource and hands
 * its root to bind. bind looks up five child views by id and stores them, together with the root,
 * in final fields. Both entry points end in bind, so a layout missing any of those ids fails the
 * same way, with a NullPointerException that names the first id not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valtedor.app.R;

public final class ActivityMyEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvEvents;

  @NonNull
  public final TextView txtPlaceholder;

  @NonNull
  public final TextView txtTitle;

  public ActivityMyEventsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack, @NonNull ProgressBar progressBar, @NonNull RecyclerView rcvEvents, @NonNull TextView txtPlaceholder, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.progressBar = progressBar;
    this.rcvEvents = rcvEvents;
    this.txtPlaceholder = txtPlaceholder;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater drops the root's layout_ attributes, since there is no
    // parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, even when a parent is given. The parent only supplies layout
    // params, and attaching through the inflater would return the parent instead of the layout
    // root that bind needs. Attaching is done by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_my_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyEventsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvEvents;
      RecyclerView rcvEvents = ViewBindings.findChildViewById(rootView, id);
      if (rcvEvents == null) {
        break missingId;
      }

      id = R.id.txtPlaceholder;
      TextView txtPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaceholder == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityMyEventsBinding((ConstraintLayout) rootView, imgBack, progressBar, rcvEvents, txtPlaceholder, txtTitle);
    }
    // Reached only through a break; turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
