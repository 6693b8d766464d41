/*
 * Fills the user profile screen from a loaded UserProfile. It stores the profile on the activity,
 * loads the avatar, and fills the text fields. It then shows or hides the bio, the follow button,
 * two weekly bar charts and the expertise and group lists, each depending on whether its data is
 * present. Each chart reuses its first data set on a rebind and builds a new one otherwise. The
 * content layout is revealed and the progress dialog dismissed only at the end.
 */
package com.valtedor.app.modules.userProfile

import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.valtedor.app.R
import com.valtedor.app.model.UserProfile
import formatters.DistanceAxisFormatter
import formatters.StepsAxisFormatter

/** The activity's loaded profile, under the name the binder reads it by. */
private var UserProfileActivity.userProfile: UserProfile
    get() = profile
    set(value) {
        profile = value
    }

internal fun UserProfileActivity.bindProfile(profile: UserProfile) {
    // The profile is stored before any view is touched, so every later read goes through the
    // activity's profile property via the extension above.
    this.userProfile = profile
    Glide.with(applicationContext)
        .load(this.userProfile.avatar)
        .apply(requestOptions)
        .into(binding.imgAvatar)

    binding.txtName.text = "${this.userProfile.first_name} ${this.userProfile.last_name}"
    binding.txtLocation.text = "${this.userProfile.city} ، ${this.userProfile.zone}"
    binding.txtCode.text = "شناسه : ${this.userProfile.code}"
    binding.txtFollowingCount.text = this.userProfile.following_count.toString()
    binding.txtFollowersCount.text = this.userProfile.followers_count.toString()

    // isNullOrEmpty treats both null and an empty bio as no bio, and GONE makes the view take no
    // layout space.
    if (this.userProfile.bio.isNullOrEmpty()) {
        binding.txtBio.visibility = View.GONE
    } else {
        binding.txtBio.text = this.userProfile.bio
        binding.txtBio.visibility = View.VISIBLE
    }

    // The follow button is hidden only on the signed-in user's own profile
    val myUserId = resourceHelper.getString("id")?.toInt()
    // When no id is stored, myUserId is null and the button is shown; otherwise it is hidden only
    // when userId equals the stored id.
    binding.btnFollow.visibility = if (myUserId == null || userId != myUserId) View.VISIBLE else View.GONE

    binding.txtWeekTotalSteps.text = this.userProfile.week_total_steps.toString()
    binding.txtWeekAvgSteps.text = this.userProfile.week_avg_steps.toString()

    // An empty timeline hides the chart instead of drawing one with no bars.
    if (this.userProfile.weekly_steps_timeline.isNotEmpty()) {
        binding.chartSteps.getXAxis().setValueFormatter(StepsAxisFormatter(this))
        val stepsValues = ArrayList<BarEntry>()
        // Each entry becomes a bar at x equal to its position, so a three-item timeline gives bars
        // at x = 0, 1 and 2 with heights from steps.
        this.userProfile.weekly_steps_timeline.forEachIndexed { index, item ->
            stepsValues.add(BarEntry(index.toFloat(), item.steps.toFloat()))
        }

        // On a rebind, the first set's values are replaced in place. The set, the BarData and the
        // chart are then notified in that order so the chart recomputes its bounds before
        // redrawing.
        if (binding.chartSteps.getData() != null && binding.chartSteps.getData()!!.getDataSetCount() > 0) {
            // Reuse the existing data set and refresh the chart
            val set1 = binding.chartSteps.getData()!!.getDataSetByIndex(0) as BarDataSet
            set1.setValues(stepsValues)
            set1.notifyDataSetChanged()
            binding.chartSteps.getData()!!.notifyDataChanged()
            binding.chartSteps.notifyDataSetChanged()
        } else {
            // On the first bind, the chart gets a single set with value labels turned off on both
            // the set and the BarData. Bars are 0.4 x-units wide, leaving gaps between bars that
            // sit one unit apart.
            val set1 = BarDataSet(stepsValues, "data_set_1")
            set1.setDrawValues(false)
            set1.setColor(ContextCompat.getColor(applicationContext, R.color.colorSecondary))
            val stepsDataSets = arrayOf<IBarDataSet>(set1)
            binding.chartSteps.setData(BarData(*stepsDataSets).apply {
                setDrawValues(false)
                setBarWidth(0.4f)
            })
        }
        binding.chartSteps.visibility = View.VISIBLE
    } else {
        binding.chartSteps.visibility = View.GONE
    }

    binding.txtWeekTotalDistance.text = this.userProfile.week_total_distance.toString()
    binding.txtWeekAvgDistance.text = this.userProfile.week_avg_distance.toString()

    // The distance chart follows the same steps as the steps chart, using each item's distance as
    // the bar height.
    if (this.userProfile.weekly_distance_timeline.isNotEmpty()) {
        binding.chartDistance.getXAxis().setValueFormatter(DistanceAxisFormatter(this))
        val distanceValues = ArrayList<BarEntry>()
        this.userProfile.weekly_distance_timeline.forEachIndexed { index, item ->
            distanceValues.add(BarEntry(index.toFloat(), item.distance.toFloat()))
        }

        if (binding.chartDistance.getData() != null && binding.chartDistance.getData()!!.getDataSetCount() > 0) {
            // Reuse the existing data set and refresh the chart
            val set1 = binding.chartDistance.getData()!!.getDataSetByIndex(0) as BarDataSet
            set1.setValues(distanceValues)
            set1.notifyDataSetChanged()
            binding.chartDistance.getData()!!.notifyDataChanged()
            binding.chartDistance.notifyDataSetChanged()
        } else {
            val set1 = BarDataSet(distanceValues, "data_set_1")
            set1.setDrawValues(false)
            set1.setColor(ContextCompat.getColor(applicationContext, R.color.colorSecondary))
            val distanceDataSets = arrayOf<IBarDataSet>(set1)
            binding.chartDistance.setData(BarData(*distanceDataSets).apply {
                setDrawValues(false)
                setBarWidth(0.4f)
            })
        }
        binding.chartDistance.visibility = View.VISIBLE
    } else {
        binding.chartDistance.visibility = View.GONE
    }

    showWeekRanks()

    if (this.userProfile.expertises.isNotEmpty()) {
        // The adapter receives a mutable copy of the profile's expertise list.
        expertisesAdapter.expertises = this.userProfile.expertises.toMutableList()
        expertisesAdapter.notifyDataSetChanged()
        binding.layoutExpertises.visibility = View.VISIBLE
    } else {
        binding.layoutExpertises.visibility = View.GONE
    }

    // The count is written even when it is zero, so "0" appears alongside the no-groups message.
    binding.txtGroupsCount.text = this.userProfile.groups.size.toString()
    if (this.userProfile.groups.isNotEmpty()) {
        // The profile's groups list is handed to the adapter without copying it.
        groupsAdapter.groups = this.userProfile.groups
        groupsAdapter.notifyDataSetChanged()
        binding.layoutGroups.visibility = View.VISIBLE
        binding.txtNoGroups.visibility = View.GONE
    } else {
        binding.txtNoGroups.visibility = View.VISIBLE
        binding.layoutGroups.visibility = View.GONE
    }

    updateFollowButton()
    // The content appears only after every view above has been filled.
    binding.layoutContent.visibility = View.VISIBLE
    progressDialog.dismiss()
}
