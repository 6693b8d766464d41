package work

import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import com.valtedor.app.service.PedometerService
import java.util.Calendar

/**
 * Watches the midnight worker. When it has run, the day's counters roll over (today's steps become
 * yesterday's, today's figures start from zero) and the worker is scheduled for the next midnight.
 */
class WorkoutPageLoader(private val service: PedometerService) : Observer<WorkInfo> {

    override fun onChanged(info: WorkInfo?) {
        if (info?.state != WorkInfo.State.SUCCEEDED) return
        val prefs = service.preferences
        val now = Calendar.getInstance()
        prefs.putInt("yesterday_total_steps", prefs.getInt("today_total_steps", 0))
        prefs.putInt("today_total_steps", 0)
        prefs.putFloat("today_calories", 0.0f)
        prefs.putFloat("today_distance", 0.0f)
        prefs.putString("today_active_time", "0:0")
        prefs.putString("steps_timeline", null)
        prefs.putBoolean("goal_achieved_notification_has_shown", false)
        // Same year-month-day form (zero-based month) as the splash screen and the step counter.
        prefs.putString("last_saved_date", "${now[Calendar.YEAR]}-${now[Calendar.MONTH]}-${now[Calendar.DAY_OF_MONTH]}")
        service.scheduleDailyWorker()
    }
}
