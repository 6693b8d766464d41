/*
 * Ends the event on the backend, then on the main thread shows a toast, resets the stored current
 * event id to 0, dismisses the progress dialog and reloads the event.
 */
package app.event.api

import app.common.ToastFactory
import com.valtedor.app.modules.event.EventActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun finishEventCoroutine(activity: EventActivity) {
    activity.api.endEvent(activity.eventId)

    withContext(Dispatchers.Main) {
        ToastFactory.makeToast(activity.applicationContext, "رویداد پایان یافت.").show()

        activity.sessionStore.putInt("current_event_id", 0)

        activity.progressDialog.dismiss()

        activity.getEventApi()
    }
}
