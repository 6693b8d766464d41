/*
 * Posts a batch of new steps to the server, then stores the returned coin balance and today's and
 * the current activity's totals in the credential store. The PedometerService extension passes its
 * preferences, user API and last coordinates to sendSteps, then clears its syncScheduled flag on
 * the main thread.
 */
package app.steps

import api.AuthMode
import api.Request
import api.UserApi
import app.common.CredentialStore2
import com.google.gson.reflect.TypeToken
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.SendStepsResponse
import com.valtedor.app.service.PedometerService
import app.common.ParserConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Отправка новых шагов на сервер и сохранение полученной статистики
 */
suspend fun PedometerService.syncStepsToServer(newStepsCount: Int) {
    sendSteps(preferences, dataHelper.value, newStepsCount, lastLatitude, lastLongitude)
    withContext(Dispatchers.Main) {
        // Runs only after sendSteps has returned without throwing.
        syncScheduled = false
    }
    return
}

/**
 * The pedometer's request (user/steps/new), also sent by the workout screen with the steps left
 * unsent when a workout ends. Coordinates of 0.0 are left out.
 */
suspend fun sendSteps(preferences: CredentialStore2, userDataLoader: UserApi, newStepsCount: Int, lat: Double, lon: Double) {
    // A stored id of 0 counts as none, and that key is then left out of the request body.
    val challengeId = preferences.getInt("current_challenge_id", 0)
    val eventId = preferences.getInt("current_event_id", 0)
    val activityId = preferences.getInt("current_workout_id", 0)

    val alreadySendedWorkout = JSONObject().apply {
        put("new_steps", newStepsCount)
        if (challengeId != 0) put("challenge_id", challengeId)
        if (eventId != 0) put("event_id", eventId)
        if (activityId != 0) put("activity_id", activityId)
        // Координаты отправляются только если обе известны
        if (lat != 0.0 && lon != 0.0) {
            put("lat", lat)
            put("lon", lon)
        }
    }
    val request = userDataLoader.Request(
        userDataLoader.baseUrl + "user/steps/new",
        userDataLoader.methodPost,
        body = alreadySendedWorkout.toString()
    )
    request.authMode = AuthMode.USER_TOKEN
    val response = request.execute()
    // The body is parsed as ApiResponse<SendStepsResponse>; if data is null, the !! throws before
    // any preference is written.
    val endResponse = ParserConfig.gson.fromJson<ApiResponse<SendStepsResponse>>(
        response,
        object : TypeToken<ApiResponse<SendStepsResponse>>() {}.type
    ).data!!
    // Every preference write in this block happens on the main thread.
    withContext(Dispatchers.Main) {
        preferences.putNumber("coins", endResponse.coins)

        // Subtracts the sent count instead of zeroing, so steps counted while the request was in
        // flight stay unsent: 120 unsent with 100 sent leaves 20.
        preferences.putInt("unsent_steps", preferences.getInt("unsent_steps", 0) - newStepsCount)

        preferences.putNumber("today_calories", endResponse.today_calories)
        preferences.putNumber("today_distance", endResponse.today_distance)
        preferences.put("today_active_time", endResponse.today_active_time)
        preferences.put("steps_timeline", endResponse.today_steps_timeline.toMutableList())
        // These activity totals are stored apart from today's totals above.
        preferences.putNumber("activity_calories", endResponse.calories)
        preferences.putNumber("activity_distance", endResponse.distance)
        preferences.put("activity_active_time", endResponse.active_time)
    }
}
