/*
 * Ties the fragment_profile layout to typed fields. inflate builds the view tree from that
 * resource and passes its root to bind, which looks up 51 child views by ID in the same order as
 * the fields. Only when every one is found does bind hand them to the private constructor. A
 * lookup that comes back empty ends bind with an exception, so any instance a caller holds has
 * every field set. The fields include image and text views, nested ConstraintLayouts, a TabLayout,
 * four progress bars, two BarCharts and two RecyclerViews, and getRoot exposes the outer
 * ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/** Binding of layout fragment_profile. */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Private, unlike the other fields, and read only through getRoot; it is the same object bind
   * received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and the other ConstraintLayout fields are found by ID beneath the root's children, so
   * each one is a descendant and never the root itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imgSettings;

  @NonNull
  public final ImageView imgNotifications;

  @NonNull
  public final TextView tvNotificationCount;

  @NonNull
  public final ImageView imgEditProfile;

  @NonNull
  public final ConstraintLayout cnsCoins;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final ConstraintLayout cnsUserInfo;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView txtId;

  @NonNull
  public final TextView tvBio;

  @NonNull
  public final ConstraintLayout cnsFollowers;

  @NonNull
  public final TextView tvFollowersCount;

  @NonNull
  public final ConstraintLayout cnsFollowing;

  @NonNull
  public final TextView tvFollowingCount;

  @NonNull
  public final ConstraintLayout cnsFindFriends;

  /**
   * A Material Components TabLayout; the binding only holds the reference and adds no tabs or
   * listeners.
   */
  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ConstraintLayout cnsRating;

  @NonNull
  public final TextView txtWeekRating;

  @NonNull
  public final TextView txtMonthRating;

  @NonNull
  public final TextView txtYearRating;

  /**
   * From here the rating fields alternate TextView and ProgressBar for zone, city, province and
   * country. The week, month and year rating fields above have no ProgressBar, and bind follows
   * the same alternating order.
   */
  @NonNull
  public final TextView txtZoneRating;

  @NonNull
  public final ProgressBar pgbZoneRating;

  @NonNull
  public final TextView txtCityRating;

  @NonNull
  public final ProgressBar pgbCityRating;

  @NonNull
  public final TextView txtProvinceRating;

  @NonNull
  public final ProgressBar pgbProvinceRating;

  @NonNull
  public final TextView txtCountryRating;

  @NonNull
  public final ProgressBar pgbCountryRating;

  @NonNull
  public final ConstraintLayout cnsDistanceChart;

  @NonNull
  public final TextView tvWeekTotalDistance;

  @NonNull
  public final TextView tvWeekAvgDistance;

  /**
   * A chart view from the MPAndroidChart library; nothing here sets data, axes or styling on it.
   */
  @NonNull
  public final BarChart chartDistance;

  @NonNull
  public final ConstraintLayout cnsStepsChart;

  @NonNull
  public final TextView tvWeekTotalSteps;

  @NonNull
  public final TextView tvWeekAvgSteps;

  @NonNull
  public final BarChart chartSteps;

  @NonNull
  public final ConstraintLayout expertiseLayout;

  /**
   * bind attaches no adapter or layout manager, and a RecyclerView without a layout manager lays
   * out no items, so both lists show nothing until something outside this class sets them up.
   */
  @NonNull
  public final RecyclerView rcvExpertises;

  @NonNull
  public final TextView tvGroupsCount;

  @NonNull
  public final RecyclerView rcvMyGroups;

  @NonNull
  public final TextView txtInviteFriends;

  @NonNull
  public final TextView txtMyWorkouts;

  @NonNull
  public final TextView txtMyEvents;

  @NonNull
  public final TextView txtMyChallenges;

  @NonNull
  public final TextView txtFaq;

  @NonNull
  public final TextView txtContactUs;

  @NonNull
  public final TextView txtLogout;

  /**
   * Last in the field list, the constructor parameters and the lookups in bind. The call at the
   * end of bind passes arguments by position, so a new view must go into the same slot in both the
   * parameter list and that call.
   */
  @NonNull
  public final TextView tvVersion;

  /**
   * The first parameter is the root and the rest follow the field order. Many parameters share a
   * type, especially the TextViews, so a reordering compiles yet binds the wrong widgets; being
   * private, it is called only from bind.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull ImageView imgSettings, @NonNull ImageView imgNotifications, @NonNull TextView tvNotificationCount, @NonNull ImageView imgEditProfile, @NonNull ConstraintLayout cnsCoins, @NonNull TextView tvCoins, @NonNull ConstraintLayout cnsUserInfo, @NonNull ImageView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvLocation, @NonNull TextView txtId, @NonNull TextView tvBio, @NonNull ConstraintLayout cnsFollowers, @NonNull TextView tvFollowersCount, @NonNull ConstraintLayout cnsFollowing, @NonNull TextView tvFollowingCount, @NonNull ConstraintLayout cnsFindFriends, @NonNull TabLayout tab, @NonNull ConstraintLayout cnsRating, @NonNull TextView txtWeekRating, @NonNull TextView txtMonthRating, @NonNull TextView txtYearRating, @NonNull TextView txtZoneRating, @NonNull ProgressBar pgbZoneRating, @NonNull TextView txtCityRating, @NonNull ProgressBar pgbCityRating, @NonNull TextView txtProvinceRating, @NonNull ProgressBar pgbProvinceRating, @NonNull TextView txtCountryRating, @NonNull ProgressBar pgbCountryRating, @NonNull ConstraintLayout cnsDistanceChart, @NonNull TextView tvWeekTotalDistance, @NonNull TextView tvWeekAvgDistance, @NonNull BarChart chartDistance, @NonNull ConstraintLayout cnsStepsChart, @NonNull TextView tvWeekTotalSteps, @NonNull TextView tvWeekAvgSteps, @NonNull BarChart chartSteps, @NonNull ConstraintLayout expertiseLayout, @NonNull RecyclerView rcvExpertises, @NonNull TextView tvGroupsCount, @NonNull RecyclerView rcvMyGroups, @NonNull TextView txtInviteFriends, @NonNull TextView txtMyWorkouts, @NonNull TextView txtMyEvents, @NonNull TextView txtMyChallenges, @NonNull TextView txtFaq, @NonNull TextView txtContactUs, @NonNull TextView txtLogout, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imgSettings = imgSettings;
    this.imgNotifications = imgNotifications;
    this.tvNotificationCount = tvNotificationCount;
    this.imgEditProfile = imgEditProfile;
    this.cnsCoins = cnsCoins;
    this.tvCoins = tvCoins;
    this.cnsUserInfo = cnsUserInfo;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvLocation = tvLocation;
    this.txtId = txtId;
    this.tvBio = tvBio;
    this.cnsFollowers = cnsFollowers;
    this.tvFollowersCount = tvFollowersCount;
    this.cnsFollowing = cnsFollowing;
    this.tvFollowingCount = tvFollowingCount;
    this.cnsFindFriends = cnsFindFriends;
    this.tab = tab;
    this.cnsRating = cnsRating;
    this.txtWeekRating = txtWeekRating;
    this.txtMonthRating = txtMonthRating;
    this.txtYearRating = txtYearRating;
    this.txtZoneRating = txtZoneRating;
    this.pgbZoneRating = pgbZoneRating;
    this.txtCityRating = txtCityRating;
    this.pgbCityRating = pgbCityRating;
    this.txtProvinceRating = txtProvinceRating;
    this.pgbProvinceRating = pgbProvinceRating;
    this.txtCountryRating = txtCountryRating;
    this.pgbCountryRating = pgbCountryRating;
    this.cnsDistanceChart = cnsDistanceChart;
    this.tvWeekTotalDistance = tvWeekTotalDistance;
    this.tvWeekAvgDistance = tvWeekAvgDistance;
    this.chartDistance = chartDistance;
    this.cnsStepsChart = cnsStepsChart;
    this.tvWeekTotalSteps = tvWeekTotalSteps;
    this.tvWeekAvgSteps = tvWeekAvgSteps;
    this.chartSteps = chartSteps;
    this.expertiseLayout = expertiseLayout;
    this.rcvExpertises = rcvExpertises;
    this.tvGroupsCount = tvGroupsCount;
    this.rcvMyGroups = rcvMyGroups;
    this.txtInviteFriends = txtInviteFriends;
    this.txtMyWorkouts = txtMyWorkouts;
    this.txtMyEvents = txtMyEvents;
    this.txtMyChallenges = txtMyChallenges;
    this.txtFaq = txtFaq;
    this.txtContactUs = txtContactUs;
    this.txtLogout = txtLogout;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, so the inflated tree and the binding
    // share one root.
    return rootView;
  }

  /**
   * With a null parent, the root gets no container layout parameters and is not attached anywhere.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is handed to the inflater only so it can build matching layout parameters;
    // attachToRoot stays false, and the attach below decides whether the view is added.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent. addView(View) keeps the layout parameters the
      // inflater already set from that parent, so the view is sized as the layout resource asks.
      parent.addView(root);
    }
    // All lookups happen in bind, so inflating here and binding an existing view go through the
    // same checks.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup sets id before searching, so on a break id holds the failing view. For example,
    // if tvCoins is missing, the six earlier lookups have passed, the 44 later ones never run, and
    // the message names tvCoins.
    int id;
    missingId: {
      id = R.id.contentLayout;
      // findChildViewById walks the direct children of rootView in order, calls findViewById on
      // each and returns the first match, or null when rootView is not a ViewGroup. When an ID
      // appears twice, the match under the earlier child wins.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.imgSettings;
      ImageView imgSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.imgNotifications;
      ImageView imgNotifications = ViewBindings.findChildViewById(rootView, id);
      if (imgNotifications == null) {
        break missingId;
      }

      id = R.id.tvNotificationCount;
      TextView tvNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationCount == null) {
        break missingId;
      }

      id = R.id.imgEditProfile;
      ImageView imgEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgEditProfile == null) {
        break missingId;
      }

      // Every lookup starts from rootView, not from the container field found before it, so
      // tvCoins is found wherever it sits in the tree, even if it is not inside cnsCoins.
      id = R.id.cnsCoins;
      ConstraintLayout cnsCoins = ViewBindings.findChildViewById(rootView, id);
      if (cnsCoins == null) {
        break missingId;
      }

      id = R.id.tvCoins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.cnsUserInfo;
      ConstraintLayout cnsUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (cnsUserInfo == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.txtId;
      TextView txtId = ViewBindings.findChildViewById(rootView, id);
      if (txtId == null) {
        break missingId;
      }

      id = R.id.tvBio;
      TextView tvBio = ViewBindings.findChildViewById(rootView, id);
      if (tvBio == null) {
        break missingId;
      }

      id = R.id.cnsFollowers;
      ConstraintLayout cnsFollowers = ViewBindings.findChildViewById(rootView, id);
      if (cnsFollowers == null) {
        break missingId;
      }

      id = R.id.tvFollowersCount;
      TextView tvFollowersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowersCount == null) {
        break missingId;
      }

      id = R.id.cnsFollowing;
      ConstraintLayout cnsFollowing = ViewBindings.findChildViewById(rootView, id);
      if (cnsFollowing == null) {
        break missingId;
      }

      id = R.id.tvFollowingCount;
      TextView tvFollowingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowingCount == null) {
        break missingId;
      }

      id = R.id.cnsFindFriends;
      ConstraintLayout cnsFindFriends = ViewBindings.findChildViewById(rootView, id);
      if (cnsFindFriends == null) {
        break missingId;
      }

      // The local is typed TabLayout, so a view with this ID of another class throws
      // ClassCastException at this assignment instead of yielding null.
      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.cnsRating;
      ConstraintLayout cnsRating = ViewBindings.findChildViewById(rootView, id);
      if (cnsRating == null) {
        break missingId;
      }

      id = R.id.txtWeekRating;
      TextView txtWeekRating = ViewBindings.findChildViewById(rootView, id);
      if (txtWeekRating == null) {
        break missingId;
      }

      id = R.id.txtMonthRating;
      TextView txtMonthRating = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthRating == null) {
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

      // Each ProgressBar lookup comes right after the TextView with the same prefix. Reordering
      // lookups changes which missing ID is reported first, but not the result when every view is
      // present.
      id = R.id.pgbZoneRating;
      ProgressBar pgbZoneRating = ViewBindings.findChildViewById(rootView, id);
      if (pgbZoneRating == null) {
        break missingId;
      }

      id = R.id.txtCityRating;
      TextView txtCityRating = ViewBindings.findChildViewById(rootView, id);
      if (txtCityRating == null) {
        break missingId;
      }

      id = R.id.pgbCityRating;
      ProgressBar pgbCityRating = ViewBindings.findChildViewById(rootView, id);
      if (pgbCityRating == null) {
        break missingId;
      }

      id = R.id.txtProvinceRating;
      TextView txtProvinceRating = ViewBindings.findChildViewById(rootView, id);
      if (txtProvinceRating == null) {
        break missingId;
      }

      id = R.id.pgbProvinceRating;
      ProgressBar pgbProvinceRating = ViewBindings.findChildViewById(rootView, id);
      if (pgbProvinceRating == null) {
        break missingId;
      }

      id = R.id.txtCountryRating;
      TextView txtCountryRating = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryRating == null) {
        break missingId;
      }

      id = R.id.pgbCountryRating;
      ProgressBar pgbCountryRating = ViewBindings.findChildViewById(rootView, id);
      if (pgbCountryRating == null) {
        break missingId;
      }

      id = R.id.cnsDistanceChart;
      ConstraintLayout cnsDistanceChart = ViewBindings.findChildViewById(rootView, id);
      if (cnsDistanceChart == null) {
        break missingId;
      }

      id = R.id.tvWeekTotalDistance;
      TextView tvWeekTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTotalDistance == null) {
        break missingId;
      }

      id = R.id.tvWeekAvgDistance;
      TextView tvWeekAvgDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekAvgDistance == null) {
        break missingId;
      }

      // The found view must be a BarChart or a subclass of it; otherwise the typed assignment
      // throws before the null check is reached.
      id = R.id.chartDistance;
      BarChart chartDistance = ViewBindings.findChildViewById(rootView, id);
      if (chartDistance == null) {
        break missingId;
      }

      id = R.id.cnsStepsChart;
      ConstraintLayout cnsStepsChart = ViewBindings.findChildViewById(rootView, id);
      if (cnsStepsChart == null) {
        break missingId;
      }

      id = R.id.tvWeekTotalSteps;
      TextView tvWeekTotalSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTotalSteps == null) {
        break missingId;
      }

      id = R.id.tvWeekAvgSteps;
      TextView tvWeekAvgSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekAvgSteps == null) {
        break missingId;
      }

      id = R.id.chartSteps;
      BarChart chartSteps = ViewBindings.findChildViewById(rootView, id);
      if (chartSteps == null) {
        break missingId;
      }

      id = R.id.expertiseLayout;
      ConstraintLayout expertiseLayout = ViewBindings.findChildViewById(rootView, id);
      if (expertiseLayout == null) {
        break missingId;
      }

      id = R.id.rcvExpertises;
      // The RecyclerView arrives with whatever its layout resource set on it; bind attaches
      // nothing.
      RecyclerView rcvExpertises = ViewBindings.findChildViewById(rootView, id);
      if (rcvExpertises == null) {
        break missingId;
      }

      id = R.id.tvGroupsCount;
      TextView tvGroupsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupsCount == null) {
        break missingId;
      }

      id = R.id.rcvMyGroups;
      RecyclerView rcvMyGroups = ViewBindings.findChildViewById(rootView, id);
      if (rcvMyGroups == null) {
        break missingId;
      }

      id = R.id.txtInviteFriends;
      TextView txtInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (txtInviteFriends == null) {
        break missingId;
      }

      id = R.id.txtMyWorkouts;
      TextView txtMyWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (txtMyWorkouts == null) {
        break missingId;
      }

      id = R.id.txtMyEvents;
      TextView txtMyEvents = ViewBindings.findChildViewById(rootView, id);
      if (txtMyEvents == null) {
        break missingId;
      }

      id = R.id.txtMyChallenges;
      TextView txtMyChallenges = ViewBindings.findChildViewById(rootView, id);
      if (txtMyChallenges == null) {
        break missingId;
      }

      id = R.id.txtFaq;
      TextView txtFaq = ViewBindings.findChildViewById(rootView, id);
      if (txtFaq == null) {
        break missingId;
      }

      id = R.id.txtContactUs;
      TextView txtContactUs = ViewBindings.findChildViewById(rootView, id);
      if (txtContactUs == null) {
        break missingId;
      }

      id = R.id.txtLogout;
      TextView txtLogout = ViewBindings.findChildViewById(rootView, id);
      if (txtLogout == null) {
        break missingId;
      }

      // If tvVersion alone is missing, every earlier view has already been found and is simply
      // dropped when the exception is thrown; no partial binding escapes.
      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only if all 51 lookups found a view. The first argument casts rootView to
      // ConstraintLayout, which throws ClassCastException for any other root type even though
      // every child was found.
      return new FragmentProfileBinding((ConstraintLayout) rootView, contentLayout, imgSettings, imgNotifications, tvNotificationCount, imgEditProfile, cnsCoins, tvCoins, cnsUserInfo, ivAvatar, tvName, tvLocation, txtId, tvBio, cnsFollowers, tvFollowersCount, cnsFollowing, tvFollowingCount, cnsFindFriends, tab, cnsRating, txtWeekRating, txtMonthRating, txtYearRating, txtZoneRating, pgbZoneRating, txtCityRating, pgbCityRating, txtProvinceRating, pgbProvinceRating, txtCountryRating, pgbCountryRating, cnsDistanceChart, tvWeekTotalDistance, tvWeekAvgDistance, chartDistance, cnsStepsChart, tvWeekTotalSteps, tvWeekAvgSteps, chartSteps, expertiseLayout, rcvExpertises, tvGroupsCount, rcvMyGroups, txtInviteFriends, txtMyWorkouts, txtMyEvents, txtMyChallenges, txtFaq, txtContactUs, txtLogout, tvVersion);
    }
    // For a missing tvCoins, the message ends with the package name followed by :id/tvCoins, taken
    // from getResourceName in its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a caller that wants to handle a missing
    // view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
