/*
 * Holds references to the root, two guidelines, a RecyclerView and three text views of one screen.
 * There is no inflate or bind here, so a caller must find each view itself and pass it to the
 * public constructor; getRoot returns the root it was given.
 */
package com.valtedor.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentActivityLevelBinding implements ViewBinding {
  /**
   * The root is a public field, and getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout cnsSubmit;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final RecyclerView rcvActivityLevels;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Nothing here checks the arguments; they are stored exactly as passed.
   */
  public FragmentActivityLevelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cnsSubmit, @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull RecyclerView rcvActivityLevels, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
    this.root = rootView;
    this.cnsSubmit = cnsSubmit;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.rcvActivityLevels = rcvActivityLevels;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
