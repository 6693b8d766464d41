/*
 * Binds the workout screen's views, a back image and six text views under a ConstraintLayout root,
 * to fields. inflate creates the tree unattached, adds it to parent only when asked, and passes it
 * to bind. bind looks up the seven child views by id in field order and either returns an instance
 * or throws, naming the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valtedor.app.R;

public final class ActivityWorkoutBinding implements ViewBinding {
  /**
   * Private, unlike the view fields, so outside code reaches the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView txtActiveTime;

  @NonNull
  public final TextView txtBurnedCalorie;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtStart;

  @NonNull
  public final TextView txtSteps;

  @NonNull
  public final TextView txtStop;

  /**
   * Stores its eight arguments unchanged. Six are TextViews, so an argument in the wrong position
   * still compiles and binds the wrong view.
   */
  public ActivityWorkoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack, @NonNull TextView txtActiveTime, @NonNull TextView txtBurnedCalorie, @NonNull TextView txtDistance, @NonNull TextView txtStart, @NonNull TextView txtSteps, @NonNull TextView txtStop) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.txtActiveTime = txtActiveTime;
    this.txtBurnedCalorie = txtBurnedCalorie;
    this.txtDistance = txtDistance;
    this.txtStart = txtStart;
    this.txtSteps = txtSteps;
    this.txtStop = txtStop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the call returns the new view rather than parent. Attaching
    // is done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.txtActiveTime;
      TextView txtActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (txtActiveTime == null) {
        break missingId;
      }

      id = R.id.txtBurnedCalorie;
      TextView txtBurnedCalorie = ViewBindings.findChildViewById(rootView, id);
      if (txtBurnedCalorie == null) {
        break missingId;
      }

      id = R.id.txtDistance;
      TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txtStart;
      TextView txtStart = ViewBindings.findChildViewById(rootView, id);
      if (txtStart == null) {
        break missingId;
      }

      id = R.id.txtSteps;
      TextView txtSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtSteps == null) {
        break missingId;
      }

      id = R.id.txtStop;
      TextView txtStop = ViewBindings.findChildViewById(rootView, id);
      if (txtStop == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The unchecked cast throws ClassCastException
      // if the top view is not a ConstraintLayout.
      return new ActivityWorkoutBinding((ConstraintLayout) rootView, imgBack, txtActiveTime, txtBurnedCalorie, txtDistance, txtStart, txtSteps, txtStop);
    }
    // Turns the failed id into its full resource name for the message. For example, a layout
    // lacking only txtStop passes the first six lookups and fails on that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
