/*
 * Holds final, typed references to the views of one layout whose root is a ConstraintLayout. The
 * public constructor copies each argument into the field with the same name and position, and
 * getRoot hands that root back as the ViewBinding root. Nothing here inflates a layout or looks up
 * a view, so whoever builds an instance must already hold every view and pass them in the declared
 * order.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class FragmentBmiBinding implements ViewBinding {
  /**
   * Filled from the constructor parameter rootView rather than from a parameter named root;
   * getRoot returns this field.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout cnsBmiChart;

  @NonNull
  public final ConstraintLayout cnsRoot;

  @NonNull
  public final ConstraintLayout cnsSubmit;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final EditText edtHeight;

  @NonNull
  public final EditText edtWeight;

  /**
   * A ConstraintLayout Group draws nothing itself; visibility set on it is applied to every view
   * it references, so toggling it shows or hides several views at once.
   */
  @NonNull
  public final Group grpIndicator;

  /**
   * Guidelines draw nothing and only serve as anchors for constraints; moving one's position moves
   * every view constrained to it.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView imgIndicator;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView textView;

  /**
   * Fields are ordered by name compared as plain strings, which puts textView10 and textView11
   * ahead of textView2; the constructor parameters follow the same order.
   */
  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView txtBmi;

  @NonNull
  public final TextView txtBmiIndicator;

  @NonNull
  public final View vBlue;

  @NonNull
  public final View vGreen;

  @NonNull
  public final View vIndicator;

  @NonNull
  public final View vRed;

  @NonNull
  public final View vYellow;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  public FragmentBmiBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cnsBmiChart, @NonNull ConstraintLayout cnsRoot, @NonNull ConstraintLayout cnsSubmit, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4, @NonNull EditText edtHeight, @NonNull EditText edtWeight, @NonNull Group grpIndicator, @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull ImageView imgIndicator, @NonNull TextView text, @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView textView, @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView txtBmi, @NonNull TextView txtBmiIndicator, @NonNull View vBlue, @NonNull View vGreen, @NonNull View vIndicator, @NonNull View vRed, @NonNull View vYellow, @NonNull View view4, @NonNull View view5, @NonNull View view6, @NonNull View view7) {
    this.root = rootView;
    this.cnsBmiChart = cnsBmiChart;
    this.cnsRoot = cnsRoot;
    this.cnsSubmit = cnsSubmit;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.edtHeight = edtHeight;
    this.edtWeight = edtWeight;
    this.grpIndicator = grpIndicator;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.imgIndicator = imgIndicator;
    this.text = text;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.textView = textView;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.txtBmi = txtBmi;
    this.txtBmiIndicator = txtBmiIndicator;
    this.vBlue = vBlue;
    this.vGreen = vGreen;
    this.vIndicator = vIndicator;
    this.vRed = vRed;
    this.vYellow = vYellow;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
