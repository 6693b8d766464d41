/*
 * Inflates the fragment_follow layout and gathers five of its child views, plus the root, into
 * final fields. inflate builds the tree and hands the root to bind, which checks each id in turn.
 * The first id that finds no view stops bind, and its resource name goes into a
 * NullPointerException, so a binding returned by bind has no null field. getRoot exposes the
 * private root for the caller to attach or display.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valtedor.app.R;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/** Binding of layout fragment_follow. */
public final class FragmentFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group grpPlaceholder;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvFollows;

  @NonNull
  public final TextView txtPlaceholder;

  public FragmentFollowBinding(@NonNull ConstraintLayout rootView, @NonNull Group grpPlaceholder, @NonNull ImageView imageView15, @NonNull MaterialProgressBar progressBar, @NonNull RecyclerView rcvFollows, @NonNull TextView txtPlaceholder) {
    this.rootView = rootView;
    this.grpPlaceholder = grpPlaceholder;
    this.imageView15 = imageView15;
    this.progressBar = progressBar;
    this.rcvFollows = rcvFollows;
    this.txtPlaceholder = txtPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and its layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives layout params suited to that parent and
    // keeps root as the layout's own root. attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Group is a ConstraintLayout helper that is itself a View, so it is found by id like the
      // others.
      id = R.id.grpPlaceholder;
      Group grpPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (grpPlaceholder == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvFollows;
      RecyclerView rcvFollows = ViewBindings.findChildViewById(rootView, id);
      if (rcvFollows == null) {
        break missingId;
      }

      id = R.id.txtPlaceholder;
      TextView txtPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaceholder == null) {
        break missingId;
      }

      // The cast requires the root element of fragment_follow to be a ConstraintLayout.
      return new FragmentFollowBinding((ConstraintLayout) rootView, grpPlaceholder, imageView15, progressBar, rcvFollows, txtPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
