/*
 * Holds references to four tab containers, their icons and labels, plus a spacer, filled only
 * through the constructor because there is no inflate or bind here. Fields are grouped by tab
 * index, while the constructor takes its arguments in alphabetical order of their names, so the
 * assignments do the regrouping.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of the bottom bar included in activity_main. Tab 0 is the blog, 1 the trend, 3 directions
 * and 4 the profile; tab 2 (home) is the activity's own home icon.
 */
public final class BottomBarBinding {
  /**
   * Public, and also the value getRoot returns, even though the class does not implement
   * ViewBinding.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout tab0Container;

  @NonNull
  public final ImageView tab0Icon;

  @NonNull
  public final TextView tab0Label;

  @NonNull
  public final ConstraintLayout tab1Container;

  @NonNull
  public final ImageView tab1Icon;

  @NonNull
  public final TextView tab1Label;

  @NonNull
  public final ConstraintLayout tab3Container;

  @NonNull
  public final ImageView tab3Icon;

  @NonNull
  public final TextView tab3Label;

  @NonNull
  public final ConstraintLayout tab4Container;

  @NonNull
  public final ImageView tab4Icon;

  @NonNull
  public final TextView tab4Label;

  @NonNull
  public final Space space;

  /**
   * Argument order matters: views of the same type passed in tab order instead of this
   * alphabetical order would compile and land in the wrong tab fields.
   */
  public BottomBarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cnsBlog,
      @NonNull ConstraintLayout cnsProfile, @NonNull ConstraintLayout cnsStore,
      @NonNull ConstraintLayout cnsTrend, @NonNull ImageView imgBlog, @NonNull ImageView imgProfile,
      @NonNull ImageView imgStore, @NonNull ImageView imgTrend, @NonNull Space space,
      @NonNull TextView txtBlog, @NonNull TextView txtProfile, @NonNull TextView txtStore,
      @NonNull TextView txtTrend) {
    this.rootView = rootView;
    this.tab0Container = cnsBlog;
    this.tab0Icon = imgBlog;
    this.tab0Label = txtBlog;
    this.tab1Container = cnsTrend;
    this.tab1Icon = imgTrend;
    this.tab1Label = txtTrend;
    // Tab 3 takes the views passed as cnsStore, imgStore and txtStore.
    this.tab3Container = cnsStore;
    this.tab3Icon = imgStore;
    this.tab3Label = txtStore;
    this.tab4Container = cnsProfile;
    this.tab4Icon = imgProfile;
    this.tab4Label = txtProfile;
    this.space = space;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
