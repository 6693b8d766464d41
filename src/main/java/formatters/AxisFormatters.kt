package formatters

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import com.valtedor.app.modules.userProfile.UserProfileActivity

/**
 * X-axis labels of the public profile's steps chart: bars sit at x = list index, so each label is
 * the day of that timeline entry.
 */
class StepsAxisFormatter(val activity: UserProfileActivity) : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String =
        activity.profile.weekly_steps_timeline[value.toInt()].day
}

/**
 * X-axis labels of the public profile's distance chart, one day per bar.
 */
class DistanceAxisFormatter(val activity: UserProfileActivity) : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String =
        activity.profile.weekly_distance_timeline[value.toInt()].day
}
