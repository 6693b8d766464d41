/*
 * Removes the activity's group on the server, then reports success and closes the screen. It sends
 * a DELETE request to the user groups endpoint with the group id as a JSON body, authenticated by
 * user token. After the request returns, it shows a toast on the main thread, sets RESULT_OK,
 * finishes the activity and dismisses its loading dialog.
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

class GroupDeleteCoroutine(private val activity: GroupActivity) {

    /** Delete group */
    suspend fun deleteGroup() {

        val apiClient = activity.apiClient

        val groupId = activity.groupId

        val jsonObject = JSONObject()
        jsonObject.put("group_id", groupId)

        apiClient.TextRequest(
            apiClient.baseUrl + "user/groups",
            method = apiClient.methodDelete,
            body = jsonObject.toString()
        ).apply {
            authMode = AuthMode.USER_TOKEN
        }.execute()

        // The toast, the result code and the dialog are UI work, so they run on the main
        // dispatcher, and only after execute() has returned.
        withContext(Dispatchers.Main) {
            ToastFactory.makeToast(activity.applicationContext, "گروه شما با موفقیت حذف شد.").show()
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
            // finish() only schedules the activity's teardown, so the loading dialog can still be
            // dismissed after it.
            activity.loadingDialog.dismiss()
        }
    }
}
