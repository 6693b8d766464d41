/*
 * Sends an authenticated DELETE with the challenge_id as a JSON body, then switches to the main
 * thread to dismiss the loading dialog, show a toast, set RESULT_OK and finish the screen. The
 * return value of execute is not checked, so these UI steps run whenever execute returns without
 * throwing.
 */
package app.challenge

import android.app.Activity
import api.AuthMode
import api.Request
import app.common.ToastFactory
import com.valtedor.app.modules.challenge.ChallengeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun callDeleteChallengeApi(challengeActivity: ChallengeActivity) {
    val api = challengeActivity.userApi
    val challengeId = challengeActivity.challengeId
    val params = JSONObject()
    params.put("challenge_id", challengeId)
    val request = api.Request(api.baseUrl + "user/group/challenge", api.methodDelete, body = params.toString())
    request.authMode = AuthMode.USER_TOKEN
    request.execute()
    // The dialog, toast and finish calls touch the UI, so they are moved to the main dispatcher.
    withContext(Dispatchers.Main) {
        challengeActivity.loadingDialog.dismiss()
        ToastFactory.makeToast(
            challengeActivity.applicationContext,
            "چالش شما با موفقیت حذف شد."
        ).show()
        challengeActivity.setResult(Activity.RESULT_OK)
        challengeActivity.finish()
    }
}
