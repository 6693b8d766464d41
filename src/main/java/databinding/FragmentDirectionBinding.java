/*
 * Holds a root ConstraintLayout and seven views, among them four TextViews and a ViewPager2, in
 * public final fields set once by the constructor. There is no inflate or bind, so callers must
 * pass views they have already found.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/**
 * View binding for layout fragment_direction.
 */
public final class FragmentDirectionBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cnsTabs;

  @NonNull
  public final TextView txtChallenges;

  @NonNull
  public final TextView txtEvents;

  @NonNull
  public final TextView txtMap;

  @NonNull
  public final TextView txtWorkouts;

  @NonNull
  public final View vSelectedTab;

  @NonNull
  public final ViewPager2 pager;

  /**
   * The four TextView parameters come in a row, so their order must match the fields, or each text
   * field is tied to the wrong view without any compile error.
   */
  public FragmentDirectionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cnsTabs, @NonNull TextView txtChallenges, @NonNull TextView txtEvents, @NonNull TextView txtMap, @NonNull TextView txtWorkouts, @NonNull View vSelectedTab, @NonNull View view1, @NonNull View view13, @NonNull View view2, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.cnsTabs = cnsTabs;
    this.txtChallenges = txtChallenges;
    this.txtEvents = txtEvents;
    this.txtMap = txtMap;
    this.txtWorkouts = txtWorkouts;
    this.vSelectedTab = vSelectedTab;
    this.pager = pager;
  }

  /**
   * Not declared by any interface here; it returns the root stored by the constructor.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
