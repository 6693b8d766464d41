/*
 * Keeps final references to the steps goal screen's views and exposes the outer ConstraintLayout
 * through the ViewBinding contract. Building it requires the ten child views to be found already
 * and passed in constructor order. Nothing here locates or checks them.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FragmentStepsGoalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout cnsGoal;

  @NonNull
  public final ConstraintLayout cnsSubmit;

  /**
   * The two Guideline fields are zero-size anchors that constraints position against, not visible
   * content.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView imageView2;

  /**
   * nested is a NestedScrollView, so the content inside it scrolls and cooperates with
   * nested-scrolling parents.
   */
  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView txtGoal;

  public FragmentStepsGoalBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cnsGoal, @NonNull ConstraintLayout cnsSubmit, @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull ImageView imageView2, @NonNull NestedScrollView nested, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView txtGoal) {
    this.root = rootView;
    this.cnsGoal = cnsGoal;
    this.cnsSubmit = cnsSubmit;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.imageView2 = imageView2;
    this.nested = nested;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.txtGoal = txtGoal;
  }

  /**
   * Satisfies ViewBinding.getRoot with the narrower ConstraintLayout type and returns the rootView
   * passed to the constructor.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
