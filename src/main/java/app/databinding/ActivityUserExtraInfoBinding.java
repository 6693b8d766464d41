/*
 * Pairs a ConstraintLayout root with a FragmentContainerView, so a host can reach its fragment
 * container without an id lookup. getRoot returns the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityUserExtraInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FragmentContainerView navHostFragment;

  public ActivityUserExtraInfoBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView navHostFragment) {
    this.root = rootView;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
