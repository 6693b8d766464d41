/*
 * Sends an authenticated PUT to start the current challenge, then on the main thread shows a toast
 * and updates the stored ids. The dialog is dismissed and reloadChallenge is called last, so the
 * screen reloads only after the preference writes.
 */
package app.challenge

import api.AuthMode
import api.Request
import app.common.ToastFactory
import com.valtedor.app.modules.challenge.ChallengeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun startChallengeApi(challengeActivity: ChallengeActivity) {
    val api = challengeActivity.userApi
    val challengeId = challengeActivity.challengeId
    val params = JSONObject()
    params.put("challenge_id", challengeId)
    val request = api.Request(api.baseUrl + "user/challenge/start", api.methodPut, body = params.toString())
    request.authMode = AuthMode.USER_TOKEN
    request.execute()
    withContext(Dispatchers.Main) {
        ToastFactory.makeToast(
            challengeActivity.applicationContext,
            "چالش شروع شد."
        ).show()
        // The event and workout ids are set to 0 and the challenge id is stored, so after a start
        // only the current challenge key holds a nonzero id.
        challengeActivity.userPrefs.putInt("current_event_id", 0)
        challengeActivity.userPrefs.putInt("current_workout_id", 0)
        challengeActivity.userPrefs.putInt("current_challenge_id", challengeActivity.challengeId)
        challengeActivity.loadingDialog.dismiss()
        challengeActivity.reloadChallenge()
    }
}
