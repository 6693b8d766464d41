/*
 * Connects the fragment_insight layout to code. inflate builds the view tree and hands it to bind,
 * which looks up fifteen child views by ID, each against its expected type. Only when all of them
 * exist does bind call the private constructor, so bind is the only way to get an instance, and a
 * returned binding never has a missing field. The root is a NestedScrollView, and getRoot returns
 * it. The fields hold text views, one progress bar and two BarCharts from the MPAndroidChart
 * library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.BarChart;
import com.valtedor.app.R;

/** Binding of layout fragment_insight. */
public final class FragmentInsightBinding implements ViewBinding {
  /**
   * Private, unlike the other fields; callers reach it through getRoot, typed as NestedScrollView
   * rather than plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView txtTotalSteps;

  @NonNull
  public final TextView txtStepsFromDate;

  @NonNull
  public final TextView txtCalories;

  @NonNull
  public final TextView txtActiveTime;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtRankPercent;

  @NonNull
  public final TextView txtRankHint;

  @NonNull
  public final TextView txtWeekCalories;

  @NonNull
  public final TextView txtPastWeekCalories;

  /**
   * The only ProgressBar among the fields. bind assigns the view it finds to a ProgressBar local,
   * so a view of another class carrying this ID fails there with ClassCastException rather than
   * being stored.
   */
  @NonNull
  public final ProgressBar pgbWeekCaloriesGoal;

  @NonNull
  public final TextView txtDailyAverageSteps;

  /**
   * The binding holds only the chart reference and sets no data or styling on it.
   */
  @NonNull
  public final BarChart chartDailyAverageSteps;

  @NonNull
  public final TextView txtMostDailyStepsDate;

  @NonNull
  public final TextView txtMostDailySteps;

  @NonNull
  public final BarChart chartMostDailySteps;

  /**
   * Private, so instances come only from bind; the parameter order matches both the lookup order
   * in bind and the call at its end.
   */
  private FragmentInsightBinding(@NonNull NestedScrollView rootView, @NonNull TextView txtTotalSteps, @NonNull TextView txtStepsFromDate, @NonNull TextView txtCalories, @NonNull TextView txtActiveTime, @NonNull TextView txtDistance, @NonNull TextView txtRankPercent, @NonNull TextView txtRankHint, @NonNull TextView txtWeekCalories, @NonNull TextView txtPastWeekCalories, @NonNull ProgressBar pgbWeekCaloriesGoal, @NonNull TextView txtDailyAverageSteps, @NonNull BarChart chartDailyAverageSteps, @NonNull TextView txtMostDailyStepsDate, @NonNull TextView txtMostDailySteps, @NonNull BarChart chartMostDailySteps) {
    this.rootView = rootView;
    this.txtTotalSteps = txtTotalSteps;
    this.txtStepsFromDate = txtStepsFromDate;
    this.txtCalories = txtCalories;
    this.txtActiveTime = txtActiveTime;
    this.txtDistance = txtDistance;
    this.txtRankPercent = txtRankPercent;
    this.txtRankHint = txtRankHint;
    this.txtWeekCalories = txtWeekCalories;
    this.txtPastWeekCalories = txtPastWeekCalories;
    this.pgbWeekCaloriesGoal = pgbWeekCaloriesGoal;
    this.txtDailyAverageSteps = txtDailyAverageSteps;
    this.chartDailyAverageSteps = chartDailyAverageSteps;
    this.txtMostDailyStepsDate = txtMostDailyStepsDate;
    this.txtMostDailySteps = txtMostDailySteps;
    this.chartMostDailySteps = chartMostDailySteps;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflated root gets no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentInsightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInsightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater derive layout parameters from
    // it without adding the view. The attach, when requested, happens on the next lines and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_insight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInsightBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id before searching, so after a break id names the view that failed.
    // For example, if txtRankPercent is missing, the five earlier lookups have passed, the nine
    // later ones never run, and the message names txtRankPercent.
    int id;
    missingId: {
      id = R.id.txtTotalSteps;
      // findChildViewById searches under the children of rootView, not rootView itself, and
      // returns null when rootView is not a ViewGroup. A NestedScrollView holds at most one direct
      // child, so every lookup here goes through that single child.
      TextView txtTotalSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalSteps == null) {
        break missingId;
      }

      id = R.id.txtStepsFromDate;
      TextView txtStepsFromDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsFromDate == null) {
        break missingId;
      }

      id = R.id.txtCalories;
      TextView txtCalories = ViewBindings.findChildViewById(rootView, id);
      if (txtCalories == null) {
        break missingId;
      }

      id = R.id.txtActiveTime;
      TextView txtActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (txtActiveTime == null) {
        break missingId;
      }

      id = R.id.txtDistance;
      TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txtRankPercent;
      TextView txtRankPercent = ViewBindings.findChildViewById(rootView, id);
      if (txtRankPercent == null) {
        break missingId;
      }

      id = R.id.txtRankHint;
      TextView txtRankHint = ViewBindings.findChildViewById(rootView, id);
      if (txtRankHint == null) {
        break missingId;
      }

      id = R.id.txtWeekCalories;
      TextView txtWeekCalories = ViewBindings.findChildViewById(rootView, id);
      if (txtWeekCalories == null) {
        break missingId;
      }

      id = R.id.txtPastWeekCalories;
      TextView txtPastWeekCalories = ViewBindings.findChildViewById(rootView, id);
      if (txtPastWeekCalories == null) {
        break missingId;
      }

      id = R.id.pgbWeekCaloriesGoal;
      ProgressBar pgbWeekCaloriesGoal = ViewBindings.findChildViewById(rootView, id);
      if (pgbWeekCaloriesGoal == null) {
        break missingId;
      }

      id = R.id.txtDailyAverageSteps;
      TextView txtDailyAverageSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtDailyAverageSteps == null) {
        break missingId;
      }

      id = R.id.chartDailyAverageSteps;
      BarChart chartDailyAverageSteps = ViewBindings.findChildViewById(rootView, id);
      if (chartDailyAverageSteps == null) {
        break missingId;
      }

      id = R.id.txtMostDailyStepsDate;
      TextView txtMostDailyStepsDate = ViewBindings.findChildViewById(rootView, id);
      if (txtMostDailyStepsDate == null) {
        break missingId;
      }

      id = R.id.txtMostDailySteps;
      TextView txtMostDailySteps = ViewBindings.findChildViewById(rootView, id);
      if (txtMostDailySteps == null) {
        break missingId;
      }

      id = R.id.chartMostDailySteps;
      BarChart chartMostDailySteps = ViewBindings.findChildViewById(rootView, id);
      if (chartMostDailySteps == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeed; the cast requires rootView to be a
      // NestedScrollView, so binding a root of another type throws ClassCastException.
      return new FragmentInsightBinding((NestedScrollView) rootView, txtTotalSteps, txtStepsFromDate, txtCalories, txtActiveTime, txtDistance, txtRankPercent, txtRankHint, txtWeekCalories, txtPastWeekCalories, pgbWeekCaloriesGoal, txtDailyAverageSteps, chartDailyAverageSteps, txtMostDailyStepsDate, txtMostDailySteps, chartMostDailySteps);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
