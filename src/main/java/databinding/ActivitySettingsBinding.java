/*
 * Binds the activity_settings layout: inflate builds the tree from that resource and passes its
 * root to bind. bind fetches six child views by id and stores them, with the root, in public final
 * fields. Both entry points end in bind, which either returns a binding with every field set or
 * throws. getRoot returns the same root view that bind received.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtedor.app.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout cnsBatteryOptimization;

  @NonNull
  public final ConstraintLayout cnsStartup;

  @NonNull
  public final Group grpBatteryOptimization;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBatteryOptimizationArrow;

  public ActivitySettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cnsBatteryOptimization, @NonNull ConstraintLayout cnsStartup, @NonNull Group grpBatteryOptimization, @NonNull ImageView imgArrow, @NonNull ImageView imgBack, @NonNull ImageView imgBatteryOptimizationArrow) {
    this.root = rootView;
    this.cnsBatteryOptimization = cnsBatteryOptimization;
    this.cnsStartup = cnsStartup;
    this.grpBatteryOptimization = grpBatteryOptimization;
    this.imgArrow = imgArrow;
    this.imgBack = imgBack;
    this.imgBatteryOptimizationArrow = imgBatteryOptimizationArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root's layout_ attributes, since there is no parent
    // to generate layout params from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params suited to that
    // parent while still returning the root itself; attaching through the inflater would return
    // the parent instead. The addView below then attaches it, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view; the first one missing is named in the exception. */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so its last value survives a break and can name the id
    // that failed.
    int id;
    missingId: {
      id = R.id.cnsBatteryOptimization;
      ConstraintLayout cnsBatteryOptimization = ViewBindings.findChildViewById(rootView, id);
      if (cnsBatteryOptimization == null) {
        break missingId;
      }

      id = R.id.cnsStartup;
      ConstraintLayout cnsStartup = ViewBindings.findChildViewById(rootView, id);
      if (cnsStartup == null) {
        break missingId;
      }

      id = R.id.grpBatteryOptimization;
      Group grpBatteryOptimization = ViewBindings.findChildViewById(rootView, id);
      if (grpBatteryOptimization == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgBatteryOptimizationArrow;
      ImageView imgBatteryOptimizationArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgBatteryOptimizationArrow == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The three ImageViews, imgArrow,
      // imgBack and imgBatteryOptimizationArrow, share a type, so swapping two of them compiles
      // but binds the wrong views. The cast also needs the layout root to be a ConstraintLayout.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, cnsBatteryOptimization, cnsStartup, grpBatteryOptimization, imgArrow, imgBack, imgBatteryOptimizationArrow);
    }
    // Only reachable through a break, with id set to the lookup that returned null. For example,
    // if cnsStartup is absent, the message names cnsStartup even when later views are missing as
    // well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
