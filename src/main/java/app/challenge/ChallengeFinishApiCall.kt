/*
 * Ends the activity's current challenge on the server with a user-token PUT carrying its id, then
 * switches to the main thread to show a toast, store 0 as the current challenge id, dismiss the
 * loading dialog and tell the activity that the challenge has finished.
 */
package app.challenge

import api.AuthMode
import api.Request
import app.common.ToastFactory
import com.valtedor.app.modules.challenge.ChallengeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ChallengeFinishApiCall(private val activity: ChallengeActivity) {

    suspend fun call() {
        val api = activity.userApi
        val challengeId = activity.challengeId

        val postData = JSONObject()
        postData.put("challenge_id", challengeId)

        val url = api.baseUrl + "user/challenge/end"
        val request = api.Request(url, api.requestTypePut, body = postData.toString())
        request.authMode = AuthMode.USER_TOKEN

        request.execute()
        // The toast, dialog and activity callback are UI work, so they run on the main dispatcher.
        withContext(Dispatchers.Main) {
            ToastFactory.makeToast(
                activity.applicationContext,
                "چالش پایان یافت."
            ).show()
            activity.userPrefs.putInt("current_challenge_id", 0)
            activity.loadingDialog.dismiss()
            activity.onChallengeFinished()
        }
    }
}
