/*
 * Binds the activity_workouts layout: inflate builds the tree from that resource and passes its
 * root to bind. bind finds six child views by id and stores them, with the private root, in final
 * fields. Several field names differ from their ids, so the lookups in bind are the only place
 * that ties each field to its id. Any missing id ends in a NullPointerException that names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ActivityWorkoutsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RecyclerView list;

  /**
   * This is the platform android.widget.Toolbar. If the view under the toolbar id is another
   * Toolbar class, the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView placeholderText;

  @NonNull
  public final TextView title;

  public ActivityWorkoutsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconBack, @NonNull MaterialProgressBar progressBar, @NonNull RecyclerView list, @NonNull Toolbar toolbar, @NonNull TextView placeholderText, @NonNull TextView title) {
    this.rootView = rootView;
    this.iconBack = iconBack;
    this.progressBar = progressBar;
    this.list = list;
    this.toolbar = toolbar;
    this.placeholderText = placeholderText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkoutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkoutsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_workouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkoutsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id img_back fills the field iconBack. Later lookups likewise map progress_bar to
      // progressBar, rcvWorkouts to list and txt_title to title, so renaming an id means changing
      // the matching line here.
      id = R.id.img_back;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvWorkouts;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtPlaceholder;
      TextView placeholderText = ViewBindings.findChildViewById(rootView, id);
      if (placeholderText == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Argument order follows the constructor. placeholderText and title are both TextViews, so
      // swapping them compiles but shows each text in the other view.
      return new ActivityWorkoutsBinding((ConstraintLayout) rootView, iconBack, progressBar, list, toolbar, placeholderText, title);
    }
    // id still holds the failed lookup here, so the message carries that resource's name; for
    // example, the name of txt_title when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
