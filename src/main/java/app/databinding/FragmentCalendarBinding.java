/*
 * Bundles the views of one layout behind final typed fields, including two RecyclerViews, a
 * ViewPager2, a MaterialProgressBar and a NestedScrollView. The public constructor stores each
 * argument in the matching field, and getRoot returns the outer ConstraintLayout. No inflation or
 * lookup happens here, so the caller supplies every view itself.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  @NonNull
  public final AppCompatTextView appCompatTextView3;

  @NonNull
  public final ConstraintLayout constraintLayout9;

  /**
   * A Barrier draws nothing and sits at the outermost edge of the views it references, so views
   * constrained to it shift when those views change size.
   */
  @NonNull
  public final Barrier eventsBarrier;

  @NonNull
  public final AppCompatImageView imgNextMonth;

  @NonNull
  public final AppCompatImageView imgPreviousMonth;

  @NonNull
  public final Guideline leftGuideline;

  /**
   * A separate object from root, since root is typed ConstraintLayout; getRoot never returns this
   * scroll container.
   */
  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvChallenges;

  @NonNull
  public final RecyclerView rcvEvents;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final AppCompatTextView txtChallengesPlaceholder;

  @NonNull
  public final AppCompatTextView txtEventsPlaceholder;

  @NonNull
  public final AppCompatTextView txtMonth;

  @NonNull
  public final View vDivider;

  @NonNull
  public final ViewPager2 vpgMonth;

  /**
   * The parameters are positional, and several share a type, such as the five AppCompatTextViews,
   * the two Guidelines and the two RecyclerViews. Swapping two of the same type compiles without
   * error, so the argument order must match the field list.
   */
  public FragmentCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull ConstraintLayout constraintLayout9, @NonNull Barrier eventsBarrier, @NonNull AppCompatImageView imgNextMonth, @NonNull AppCompatImageView imgPreviousMonth, @NonNull Guideline leftGuideline, @NonNull NestedScrollView nested, @NonNull MaterialProgressBar progressBar, @NonNull RecyclerView rcvChallenges, @NonNull RecyclerView rcvEvents, @NonNull Guideline rightGuideline, @NonNull AppCompatTextView txtChallengesPlaceholder, @NonNull AppCompatTextView txtEventsPlaceholder, @NonNull AppCompatTextView txtMonth, @NonNull View vDivider, @NonNull ViewPager2 vpgMonth) {
    this.root = rootView;
    this.appCompatTextView2 = appCompatTextView2;
    this.appCompatTextView3 = appCompatTextView3;
    this.constraintLayout9 = constraintLayout9;
    this.eventsBarrier = eventsBarrier;
    this.imgNextMonth = imgNextMonth;
    this.imgPreviousMonth = imgPreviousMonth;
    this.leftGuideline = leftGuideline;
    this.nested = nested;
    this.progressBar = progressBar;
    this.rcvChallenges = rcvChallenges;
    this.rcvEvents = rcvEvents;
    this.rightGuideline = rightGuideline;
    this.txtChallengesPlaceholder = txtChallengesPlaceholder;
    this.txtEventsPlaceholder = txtEventsPlaceholder;
    this.txtMonth = txtMonth;
    this.vDivider = vDivider;
    this.vpgMonth = vpgMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
