/*
 * Starts the event on the backend, then on the main thread shows a toast and records it as the
 * current event while zeroing the current challenge and workout ids. It then dismisses the
 * progress dialog and reloads the event.
 */
package app.event.api

import app.common.ToastFactory
import com.valtedor.app.modules.event.EventActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun startEventCoroutine(activity: EventActivity) {
    activity.api.startEvent(activity.eventId)

    withContext(Dispatchers.Main) {
        ToastFactory.makeToast(activity.applicationContext, "رویداد شروع شد.").show()

        activity.sessionStore.putInt("current_challenge_id", 0)
        activity.sessionStore.putInt("current_workout_id", 0)
        activity.sessionStore.putInt("current_event_id", activity.eventId)

        activity.progressDialog.dismiss()

        activity.getEventApi()
    }
}
