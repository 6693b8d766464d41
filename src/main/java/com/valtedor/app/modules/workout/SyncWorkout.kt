package com.valtedor.app.modules.workout

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Ends the current workout: the stored workout id goes back to none, the step service is told to
 * stop tracking the location, and the screen shows the start button again. The totals stay shown.
 */
suspend fun syncWorkout(activity: WorkoutActivity) {
    withContext(Dispatchers.Main) {
        activity.preferences.putInt("current_workout_id", WorkoutActivity.INITIAL_STATE)
        activity.broadcastManager.sendBroadcast(Intent("action_gps").putExtra("GPS_STATUS", false))
        activity.progressDialog.dismiss()
        activity.setResult(Activity.RESULT_OK)
        activity.workoutActive = false
        activity.refreshUi()
    }
}
