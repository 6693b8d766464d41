/*
 * Binds the weight trend screen, holding a LineChart, a button named btnRaldeTix, period selector
 * text views for 7 days, 30 days, 6 months and 1 year, summary text views for BMI, difference,
 * last measure and period, plus three inner containers and four plain Views. bind resolves
 * nineteen children by id in alphabetical order of their names and throws on the first id it
 * cannot find. Nothing about the chart or period selection is configured here; the class only
 * gathers references for the code that drives the screen. The field names come from the layout
 * ids, so renaming an id there renames the matching field and lookup here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.LineChart;
import com.valtedor.app.R;

/** Binding of layout fragment_weight_trend. */
public final class DurationTabsBinding implements ViewBinding {
  /**
   * Private; callers get the root through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRaldeTix;

  /**
   * Stored as found; data sets, axes and styling are left to whoever holds the binding.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final ConstraintLayout cnsPeriods;

  @NonNull
  public final ConstraintLayout constraintLayout23;

  @NonNull
  public final ConstraintLayout constraintLayout24;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView47;

  /**
   * The four period labels are separate fields in the order 1 year, 30 days, 6 months, 7 days,
   * which is alphabetical by field name rather than by period length.
   */
  @NonNull
  public final TextView txt1Year;

  @NonNull
  public final TextView txt30Days;

  @NonNull
  public final TextView txt6Month;

  @NonNull
  public final TextView txt7Days;

  @NonNull
  public final TextView txtBmi;

  @NonNull
  public final TextView txtDifference;

  @NonNull
  public final TextView txtLastMeasure;

  @NonNull
  public final TextView txtPeriod;

  /**
   * vSelectedPeriod and the three viewN fields are typed as plain View, so bind accepts any widget
   * carrying these ids.
   */
  @NonNull
  public final View vSelectedPeriod;

  @NonNull
  public final View view1;

  @NonNull
  public final View view13;

  @NonNull
  public final View view2;

  /**
   * Twenty arguments; the ten TextView and four View parameters can be passed in the wrong order
   * without a compile error, and a View parameter even accepts a TextView, so keep this order in
   * step with bind.
   */
  public DurationTabsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRaldeTix, @NonNull LineChart chart, @NonNull ConstraintLayout cnsPeriods, @NonNull ConstraintLayout constraintLayout23, @NonNull ConstraintLayout constraintLayout24, @NonNull TextView textView46, @NonNull TextView textView47, @NonNull TextView txt1Year, @NonNull TextView txt30Days, @NonNull TextView txt6Month, @NonNull TextView txt7Days, @NonNull TextView txtBmi, @NonNull TextView txtDifference, @NonNull TextView txtLastMeasure, @NonNull TextView txtPeriod, @NonNull View vSelectedPeriod, @NonNull View view1, @NonNull View view13, @NonNull View view2) {
    this.rootView = rootView;
    this.btnRaldeTix = btnRaldeTix;
    this.chart = chart;
    this.cnsPeriods = cnsPeriods;
    this.constraintLayout23 = constraintLayout23;
    this.constraintLayout24 = constraintLayout24;
    this.textView46 = textView46;
    this.textView47 = textView47;
    this.txt1Year = txt1Year;
    this.txt30Days = txt30Days;
    this.txt6Month = txt6Month;
    this.txt7Days = txt7Days;
    this.txtBmi = txtBmi;
    this.txtDifference = txtDifference;
    this.txtLastMeasure = txtLastMeasure;
    this.txtPeriod = txtPeriod;
    this.vSelectedPeriod = vSelectedPeriod;
    this.view1 = view1;
    this.view13 = view13;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; the caller must place getRoot() itself.
   */
  @NonNull
  public static DurationTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DurationTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params; attaching is left to addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_weight_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DurationTabsBinding bind(@NonNull View rootView) {
    int id;
    // Each break below leaves id on the view that was not found; the lookups run in alphabetical
    // name order.
    missingId: {
      id = R.id.btnRaldeTix;
      Button btnRaldeTix = ViewBindings.findChildViewById(rootView, id);
      if (btnRaldeTix == null) {
        break missingId;
      }

      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.cnsPeriods;
      ConstraintLayout cnsPeriods = ViewBindings.findChildViewById(rootView, id);
      if (cnsPeriods == null) {
        break missingId;
      }

      id = R.id.constraintLayout23;
      ConstraintLayout constraintLayout23 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout23 == null) {
        break missingId;
      }

      id = R.id.constraintLayout24;
      ConstraintLayout constraintLayout24 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout24 == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = ViewBindings.findChildViewById(rootView, id);
      if (textView46 == null) {
        break missingId;
      }

      id = R.id.textView47;
      TextView textView47 = ViewBindings.findChildViewById(rootView, id);
      if (textView47 == null) {
        break missingId;
      }

      id = R.id.txt1Year;
      TextView txt1Year = ViewBindings.findChildViewById(rootView, id);
      if (txt1Year == null) {
        break missingId;
      }

      id = R.id.txt30Days;
      TextView txt30Days = ViewBindings.findChildViewById(rootView, id);
      if (txt30Days == null) {
        break missingId;
      }

      id = R.id.txt6Month;
      TextView txt6Month = ViewBindings.findChildViewById(rootView, id);
      if (txt6Month == null) {
        break missingId;
      }

      id = R.id.txt7Days;
      TextView txt7Days = ViewBindings.findChildViewById(rootView, id);
      if (txt7Days == null) {
        break missingId;
      }

      id = R.id.txtBmi;
      TextView txtBmi = ViewBindings.findChildViewById(rootView, id);
      if (txtBmi == null) {
        break missingId;
      }

      id = R.id.txtDifference;
      TextView txtDifference = ViewBindings.findChildViewById(rootView, id);
      if (txtDifference == null) {
        break missingId;
      }

      id = R.id.txtLastMeasure;
      TextView txtLastMeasure = ViewBindings.findChildViewById(rootView, id);
      if (txtLastMeasure == null) {
        break missingId;
      }

      id = R.id.txtPeriod;
      TextView txtPeriod = ViewBindings.findChildViewById(rootView, id);
      if (txtPeriod == null) {
        break missingId;
      }

      id = R.id.vSelectedPeriod;
      View vSelectedPeriod = ViewBindings.findChildViewById(rootView, id);
      if (vSelectedPeriod == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // view13 is checked before view2 because of that alphabetical order, so when both are
      // missing, view13 is the one reported.
      id = R.id.view13;
      View view13 = ViewBindings.findChildViewById(rootView, id);
      if (view13 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the cast throws if the root is not a
      // ConstraintLayout.
      return new DurationTabsBinding((ConstraintLayout) rootView, btnRaldeTix, chart, cnsPeriods, constraintLayout23, constraintLayout24, textView46, textView47, txt1Year, txt30Days, txt6Month, txt7Days, txtBmi, txtDifference, txtLastMeasure, txtPeriod, vSelectedPeriod, view1, view13, view2);
    }
    // If both txtBmi and view2 are missing, only txtBmi is named, since its lookup comes first and
    // the break skips every later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
