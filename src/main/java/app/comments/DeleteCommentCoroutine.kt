/*
 * Deletes one comment through a DELETE request that carries the comment_id in a JSON body and uses
 * the user token, then updates the screen.
 */
package app.comments

import api.AuthMode
import api.TextRequest
import app.common.ToastFactory
import com.valtedor.app.modules.comments.CommentsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun CommentsActivity.deleteCommentCoroutine(commentId: Int) {

    val request = userApi.TextRequest(

        userApi.baseUrl + "user/group/post/comments",
        userApi.methodDelete,
        body = JSONObject().also {

            json -> json.put("comment_id", commentId)

        }.toString()

    )

    request.authMode = AuthMode.USER_TOKEN
    request.execute()

    // Dismissing the dialog, showing the toast and refreshing the list all touch the UI, so they
    // run on the main dispatcher once the request returns.
    withContext(Dispatchers.Main) {

            loadingDialog.dismiss()
            ToastFactory.makeToast(applicationContext, "نظر شما با موفقیت حذف شد", 0).show()
            refreshComments()
    }
}
