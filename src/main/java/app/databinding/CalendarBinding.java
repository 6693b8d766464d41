/*
 * Holds typed references to the containers, a referral code field and three value text views of a
 * form, built only through the constructor since it has no inflate or bind.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class CalendarBinding implements ViewBinding {
  /**
   * Public here, and the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout cnsCity;

  @NonNull
  public final ConstraintLayout cnsSubmit;

  @NonNull
  public final ConstraintLayout cnsZone;

  @NonNull
  public final EditText edtReferralCode;

  @NonNull
  public final ConstraintLayout cnsCalendar;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView cityView;

  @NonNull
  public final TextView zoneView;

  /**
   * Callers must pass arguments in this declared order; the ConstraintLayout parameters share a
   * type, so swapping two of them still compiles.
   */
  public CalendarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cnsBirthDate, @NonNull ConstraintLayout cnsCity, @NonNull ConstraintLayout cnsSubmit, @NonNull ConstraintLayout cnsZone, @NonNull EditText edtReferralCode, @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView txtBirthDate, @NonNull TextView txtCity, @NonNull TextView txtZone) {
    this.root = rootView;
    this.cnsCity = cnsCity;
    this.cnsSubmit = cnsSubmit;
    this.cnsZone = cnsZone;
    this.edtReferralCode = edtReferralCode;
    // Fields take new names: cnsCalendar holds cnsBirthDate and dateView holds txtBirthDate, while
    // cityView and zoneView hold txtCity and txtZone.
    this.cnsCalendar = cnsBirthDate;
    this.dateView = txtBirthDate;
    this.cityView = txtCity;
    this.zoneView = txtZone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
