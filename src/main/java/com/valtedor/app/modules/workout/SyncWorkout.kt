package com.valtedor.app.modules.workout

import android.app.Activity
import android.content.Intent
import api.AuthMode
import api.JsonUtils
import api.UserApi
import app.steps.sendSteps
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Ends the current workout: the server is told it ended (PUT user/activity/end; a failure reaches
 * the caller's CoroutineErrorHandler, whose dialog retries this), the stored workout id goes back
 * to none, the step service is told to stop tracking the location, and the screen shows the start
 * button again. The totals stay shown.
 */
suspend fun syncWorkout(activity: WorkoutActivity) {
    val api = UserApi(activity.applicationContext)
    // The pedometer's steps not sent yet (under 500) go first, with the workout's id.
    val unsentSteps = activity.preferences.getInt("unsent_steps", 0)
    if (unsentSteps > 0) sendSteps(activity.preferences, api, unsentSteps, 0.0, 0.0)
    val body = JsonUtils.singleIntObject("activity_id", activity.preferences.getInt("current_workout_id", 0))
    api.TextRequest(api.baseUrl + "user/activity/end", api.methodPut, null, body.toString(), null, 20).apply {
        authMode = AuthMode.USER_TOKEN
    }.execute()
    withContext(Dispatchers.Main) {
        activity.preferences.putInt("current_workout_id", WorkoutActivity.INITIAL_STATE)
        activity.broadcastManager.sendBroadcast(Intent("action_gps").putExtra("GPS_STATUS", false))
        activity.progressDialog.dismiss()
        activity.setResult(Activity.RESULT_OK)
        activity.workoutActive = false
        activity.refreshUi()
    }
}
