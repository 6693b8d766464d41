/*
 * Fetches the challenge for the activity's entity id through the lazily created API service. On
 * the main thread it then stores the challenge on the activity, shows the route and dismisses the
 * progress dialog.
 */
package navigation

import com.valtedor.app.modules.navigation.NavigationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChallengeLoader(private val activity: NavigationActivity) {

    suspend fun loadChallenge() {
        val challenge = activity.apiServiceLazy.value
            .getChallenge(activity.entityId).data!!
        withContext(Dispatchers.Main) {
            activity.challenge = challenge
            NavigationActivity.showRoute(activity)
            activity.progressDialog.dismiss()
        }
    }
}
