/*
 * Takes the current user out of the activity's group and then closes the screen. It posts the
 * group id as JSON to the leave endpoint with user-token authentication. Once the request returns,
 * it shows a confirmation toast on the main thread, returns RESULT_OK and dismisses the loading
 * dialog.
 */
package app.group.handlers

import android.app.Activity
import api.AuthMode
import api.TextRequest
import app.common.ToastFactory
import com.valtedor.app.modules.group.GroupActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class GroupLeaveCoroutine(private val activity: GroupActivity) {

    /** Leave group */
    suspend fun leaveGroup() {

        val apiClient = activity.apiClient

        val groupId = activity.groupId

        val jsonObject = JSONObject()
        jsonObject.put("group_id", groupId)

        // Leaving uses POST on a separate endpoint rather than the DELETE used for removing a
        // group; the body carries only group_id.
        apiClient.TextRequest(
            apiClient.baseUrl + "user/group/leave",
            method = apiClient.methodPost,
            body = jsonObject.toString()
        ).apply {
            authMode = AuthMode.USER_TOKEN
        }.execute()

        // The toast uses the application context because the activity finishes right after; the
        // OK result code is set before finishing.
        withContext(Dispatchers.Main) {
            ToastFactory.makeToast(activity.applicationContext, "با موفقیت گروه را ترک کردید").show()
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
            activity.loadingDialog.dismiss()
        }
    }
}
