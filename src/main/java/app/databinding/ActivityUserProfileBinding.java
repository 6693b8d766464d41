/*
 * Binds the user profile layout's views to typed fields. inflate builds the view tree without
 * attaching it, adds it to a parent only on request, then hands it to bind. bind finds the 39
 * child views by id, one at a time in a fixed order, and either returns a filled instance or
 * throws at the first id it cannot find. The constructor just stores what it is given. getRoot
 * returns the ConstraintLayout that bind cast from the top of the tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;
import com.valtedor.app.R;

public final class ActivityUserProfileBinding implements ViewBinding {
  /**
   * Never looked up by id: bind casts the view it was given to this type. The tree's top view must
   * therefore itself be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btnFollow;

  @NonNull
  public final BarChart chartDistance;

  @NonNull
  public final BarChart chartSteps;

  @NonNull
  public final ConstraintLayout cnsDistanceChart;

  @NonNull
  public final ConstraintLayout cnsRating;

  @NonNull
  public final ConstraintLayout cnsStepsChart;

  @NonNull
  public final ConstraintLayout constraintLayout10;

  /**
   * Three ImageViews for avatar, back and report. bind only finds them by id and sets no image or
   * click handler on them.
   */
  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgReport;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutExpertises;

  @NonNull
  public final ConstraintLayout layoutGroups;

  /**
   * One ProgressBar per region (city, country, province and zone), each matched by name with a
   * txt…Rating field. bind requires all four.
   */
  @NonNull
  public final ProgressBar pgbCityRating;

  @NonNull
  public final ProgressBar pgbCountryRating;

  @NonNull
  public final ProgressBar pgbProvinceRating;

  @NonNull
  public final ProgressBar pgbZoneRating;

  /**
   * Two RecyclerViews. bind only checks that they exist and attaches no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rcvExpertises;

  @NonNull
  public final RecyclerView rcvMyGroups;

  /**
   * A Material TabLayout. bind locates it but adds no tabs or listeners.
   */
  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView txtBio;

  @NonNull
  public final TextView txtCityRating;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtCountryRating;

  @NonNull
  public final TextView txtFollowersCount;

  @NonNull
  public final TextView txtFollowingCount;

  @NonNull
  public final TextView txtGroupsCount;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtMonthRating;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNoGroups;

  @NonNull
  public final TextView txtProvinceRating;

  @NonNull
  public final TextView txtWeekAvgDistance;

  @NonNull
  public final TextView txtWeekAvgSteps;

  @NonNull
  public final TextView txtWeekRating;

  @NonNull
  public final TextView txtWeekTotalDistance;

  @NonNull
  public final TextView txtWeekTotalSteps;

  @NonNull
  public final TextView txtYearRating;

  @NonNull
  public final TextView txtZoneRating;

  /**
   * Only stores its 40 arguments in the fields of the same name, with no lookups or checks. A
   * caller that skips bind must supply every view in parameter order. Many parameters share a
   * type, so a swapped pair still compiles and binds the wrong view.
   */
  public ActivityUserProfileBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFollow, @NonNull BarChart chartDistance, @NonNull BarChart chartSteps, @NonNull ConstraintLayout cnsDistanceChart, @NonNull ConstraintLayout cnsRating, @NonNull ConstraintLayout cnsStepsChart, @NonNull ConstraintLayout constraintLayout10, @NonNull ImageView imgAvatar, @NonNull ImageView imgBack, @NonNull ImageView imgReport, @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutExpertises, @NonNull ConstraintLayout layoutGroups, @NonNull ProgressBar pgbCityRating, @NonNull ProgressBar pgbCountryRating, @NonNull ProgressBar pgbProvinceRating, @NonNull ProgressBar pgbZoneRating, @NonNull RecyclerView rcvExpertises, @NonNull RecyclerView rcvMyGroups, @NonNull TabLayout tab, @NonNull TextView txtBio, @NonNull TextView txtCityRating, @NonNull TextView txtCode, @NonNull TextView txtCountryRating, @NonNull TextView txtFollowersCount, @NonNull TextView txtFollowingCount, @NonNull TextView txtGroupsCount, @NonNull TextView txtLocation, @NonNull TextView txtMonthRating, @NonNull TextView txtName, @NonNull TextView txtNoGroups, @NonNull TextView txtProvinceRating, @NonNull TextView txtWeekAvgDistance, @NonNull TextView txtWeekAvgSteps, @NonNull TextView txtWeekRating, @NonNull TextView txtWeekTotalDistance, @NonNull TextView txtWeekTotalSteps, @NonNull TextView txtYearRating, @NonNull TextView txtZoneRating) {
    this.root = rootView;
    this.btnFollow = btnFollow;
    this.chartDistance = chartDistance;
    this.chartSteps = chartSteps;
    this.cnsDistanceChart = cnsDistanceChart;
    this.cnsRating = cnsRating;
    this.cnsStepsChart = cnsStepsChart;
    this.constraintLayout10 = constraintLayout10;
    this.imgAvatar = imgAvatar;
    this.imgBack = imgBack;
    this.imgReport = imgReport;
    this.layoutContent = layoutContent;
    this.layoutExpertises = layoutExpertises;
    this.layoutGroups = layoutGroups;
    this.pgbCityRating = pgbCityRating;
    this.pgbCountryRating = pgbCountryRating;
    this.pgbProvinceRating = pgbProvinceRating;
    this.pgbZoneRating = pgbZoneRating;
    this.rcvExpertises = rcvExpertises;
    this.rcvMyGroups = rcvMyGroups;
    this.tab = tab;
    this.txtBio = txtBio;
    this.txtCityRating = txtCityRating;
    this.txtCode = txtCode;
    this.txtCountryRating = txtCountryRating;
    this.txtFollowersCount = txtFollowersCount;
    this.txtFollowingCount = txtFollowingCount;
    this.txtGroupsCount = txtGroupsCount;
    this.txtLocation = txtLocation;
    this.txtMonthRating = txtMonthRating;
    this.txtName = txtName;
    this.txtNoGroups = txtNoGroups;
    this.txtProvinceRating = txtProvinceRating;
    this.txtWeekAvgDistance = txtWeekAvgDistance;
    this.txtWeekAvgSteps = txtWeekAvgSteps;
    this.txtWeekRating = txtWeekRating;
    this.txtWeekTotalDistance = txtWeekTotalDistance;
    this.txtWeekTotalSteps = txtWeekTotalSteps;
    this.txtYearRating = txtYearRating;
    this.txtZoneRating = txtZoneRating;
  }

  /**
   * Satisfies ViewBinding by returning the root stored at construction. For instances built by
   * bind, this is the view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent, so the inflated root's XML layout params are not resolved against any parent
   * and the view comes back detached.
   */
  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false. Asked to attach, LayoutInflater would return parent instead of
    // the new view, and bind needs the layout's own top view. A non-null parent still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    // Attaching needs a non-null parent. If parent is null and attachToParent is true, addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If it then throws for a missing view, the new tree has
    // already been added to parent.
    return bind(root);
  }

  /** Looks up every bound view; the first one missing is named in the exception. */
  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed. Each step assigns it right before its lookup.
    int id;
    // The labeled block gives every failed check a single exit to the throw below. The block ends
    // in a return, so control reaches the throw only through a break.
    missingId: {
      id = R.id.btnFollow;
      // findChildViewById searches rootView's descendants and returns null when none has the id.
      // The result goes into a typed local, so a view of another class at this id throws
      // ClassCastException here instead of producing the missing-view message.
      Button btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.chartDistance;
      BarChart chartDistance = ViewBindings.findChildViewById(rootView, id);
      if (chartDistance == null) {
        break missingId;
      }

      id = R.id.chartSteps;
      BarChart chartSteps = ViewBindings.findChildViewById(rootView, id);
      if (chartSteps == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of field name, and that order decides which id is
      // reported when several are absent. For example, if cnsRating and txtName are both missing,
      // bind stops at cnsRating and never searches for txtName.
      id = R.id.cnsDistanceChart;
      ConstraintLayout cnsDistanceChart = ViewBindings.findChildViewById(rootView, id);
      if (cnsDistanceChart == null) {
        break missingId;
      }

      id = R.id.cnsRating;
      ConstraintLayout cnsRating = ViewBindings.findChildViewById(rootView, id);
      if (cnsRating == null) {
        break missingId;
      }

      id = R.id.cnsStepsChart;
      ConstraintLayout cnsStepsChart = ViewBindings.findChildViewById(rootView, id);
      if (cnsStepsChart == null) {
        break missingId;
      }

      id = R.id.constraintLayout10;
      ConstraintLayout constraintLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout10 == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgReport;
      ImageView imgReport = ViewBindings.findChildViewById(rootView, id);
      if (imgReport == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutExpertises;
      ConstraintLayout layoutExpertises = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpertises == null) {
        break missingId;
      }

      id = R.id.layoutGroups;
      ConstraintLayout layoutGroups = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroups == null) {
        break missingId;
      }

      id = R.id.pgbCityRating;
      ProgressBar pgbCityRating = ViewBindings.findChildViewById(rootView, id);
      if (pgbCityRating == null) {
        break missingId;
      }

      id = R.id.pgbCountryRating;
      ProgressBar pgbCountryRating = ViewBindings.findChildViewById(rootView, id);
      if (pgbCountryRating == null) {
        break missingId;
      }

      id = R.id.pgbProvinceRating;
      ProgressBar pgbProvinceRating = ViewBindings.findChildViewById(rootView, id);
      if (pgbProvinceRating == null) {
        break missingId;
      }

      id = R.id.pgbZoneRating;
      ProgressBar pgbZoneRating = ViewBindings.findChildViewById(rootView, id);
      if (pgbZoneRating == null) {
        break missingId;
      }

      // No view is optional: every lookup is null-checked with no tolerant path, so every field of
      // a binding returned from bind is non-null.
      id = R.id.rcvExpertises;
      RecyclerView rcvExpertises = ViewBindings.findChildViewById(rootView, id);
      if (rcvExpertises == null) {
        break missingId;
      }

      id = R.id.rcvMyGroups;
      RecyclerView rcvMyGroups = ViewBindings.findChildViewById(rootView, id);
      if (rcvMyGroups == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.txtBio;
      TextView txtBio = ViewBindings.findChildViewById(rootView, id);
      if (txtBio == null) {
        break missingId;
      }

      id = R.id.txtCityRating;
      TextView txtCityRating = ViewBindings.findChildViewById(rootView, id);
      if (txtCityRating == null) {
        break missingId;
      }

      id = R.id.txtCode;
      TextView txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txtCountryRating;
      TextView txtCountryRating = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryRating == null) {
        break missingId;
      }

      id = R.id.txtFollowersCount;
      TextView txtFollowersCount = ViewBindings.findChildViewById(rootView, id);
      if (txtFollowersCount == null) {
        break missingId;
      }

      id = R.id.txtFollowingCount;
      TextView txtFollowingCount = ViewBindings.findChildViewById(rootView, id);
      if (txtFollowingCount == null) {
        break missingId;
      }

      id = R.id.txtGroupsCount;
      TextView txtGroupsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupsCount == null) {
        break missingId;
      }

      id = R.id.txtLocation;
      TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.txtMonthRating;
      TextView txtMonthRating = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthRating == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtNoGroups;
      TextView txtNoGroups = ViewBindings.findChildViewById(rootView, id);
      if (txtNoGroups == null) {
        break missingId;
      }

      id = R.id.txtProvinceRating;
      TextView txtProvinceRating = ViewBindings.findChildViewById(rootView, id);
      if (txtProvinceRating == null) {
        break missingId;
      }

      id = R.id.txtWeekAvgDistance;
      TextView txtWeekAvgDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtWeekAvgDistance == null) {
        break missingId;
      }

      id = R.id.txtWeekAvgSteps;
      TextView txtWeekAvgSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtWeekAvgSteps == null) {
        break missingId;
      }

      id = R.id.txtWeekRating;
      TextView txtWeekRating = ViewBindings.findChildViewById(rootView, id);
      if (txtWeekRating == null) {
        break missingId;
      }

      id = R.id.txtWeekTotalDistance;
      TextView txtWeekTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtWeekTotalDistance == null) {
        break missingId;
      }

      id = R.id.txtWeekTotalSteps;
      TextView txtWeekTotalSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtWeekTotalSteps == null) {
        break missingId;
      }

      id = R.id.txtYearRating;
      TextView txtYearRating = ViewBindings.findChildViewById(rootView, id);
      if (txtYearRating == null) {
        break missingId;
      }

      id = R.id.txtZoneRating;
      TextView txtZoneRating = ViewBindings.findChildViewById(rootView, id);
      if (txtZoneRating == null) {
        break missingId;
      }

      // Reached only when all 39 lookups returned non-null. rootView is cast without a check, so a
      // tree whose top view is not a ConstraintLayout throws ClassCastException here, after every
      // lookup has already run.
      return new ActivityUserProfileBinding((ConstraintLayout) rootView, btnFollow, chartDistance, chartSteps, cnsDistanceChart, cnsRating, cnsStepsChart, constraintLayout10, imgAvatar, imgBack, imgReport, layoutContent, layoutExpertises, layoutGroups, pgbCityRating, pgbCountryRating, pgbProvinceRating, pgbZoneRating, rcvExpertises, rcvMyGroups, tab, txtBio, txtCityRating, txtCode, txtCountryRating, txtFollowersCount, txtFollowingCount, txtGroupsCount, txtLocation, txtMonthRating, txtName, txtNoGroups, txtProvinceRating, txtWeekAvgDistance, txtWeekAvgSteps, txtWeekRating, txtWeekTotalDistance, txtWeekTotalSteps, txtYearRating, txtZoneRating);
    }
    // getResourceName turns the failed numeric id into its full package:type/entry name for the
    // message, using rootView's resources. An id those resources do not know would raise
    // Resources.NotFoundException instead of this error.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate methods either give a binding
    // with every field set or fail. For example, a layout lacking only txtBio yields "Missing
    // required view with ID: " followed by that id's full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
