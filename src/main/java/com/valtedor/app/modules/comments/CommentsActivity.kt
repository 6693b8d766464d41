/*
 * Shows the comments of one group post and lets the user add, edit or delete them. onCreate reads
 * the group, post, admin and membership values from intent extras, sets up the list and calls
 * loadPostDetail, which fetches the post on an IO coroutine and fills the adapter on the main
 * thread. Posting, deleting and coming back from the edit screen with RESULT_OK all end by calling
 * loadPostDetail again, so the list is always fetched again rather than changed in place. Each
 * network method shows the shared progressDialog first and dismisses it either on success or in
 * its own exception handler. That handler sends a 401 back to SplashActivity and shows a
 * retry/cancel dialog for any other error.
 */
package com.valtedor.app.modules.comments

import com.valtedor.app.modules.editComment.EditCommentActivity
import app.adapter.CommentAdapter
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiException
import api.AuthMode
import api.GroupPostResponseType
import api.TextRequest
import api.UserApi
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.CommentData
import com.valtedor.app.model.GroupPostData
import com.valtedor.app.modules.splash.SplashActivity
import app.common.CredentialStore2
import app.common.ParserConfig
import app.common.ProgressDialog
import app.common.SpacingItemDecoration
import app.common.ToastFactory
import app.databinding.ActivityCommentsBinding
import databinding.MenuCommentOptionsBinding
import com.valtedor.app.util.apiDialog
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.navargs.PrefsRestarter.restartActivity

class CommentsActivity : AppCompatActivity(), View.OnClickListener, CommentAdapter.OnCommentClickListener {

    private val binding by lazy { ActivityCommentsBinding.inflate(layoutInflater) }
    /**
     * Ties the edit screen started in onMoreInfoClick to onActivityResult; only a result carrying
     * this code, 10, triggers a reload.
     */
    private val requestCode = 10
    /**
     * The notNull delegate throws if read before onCreate assigns it; a missing extra gives 0, not
     * an error.
     */
    private var postId by Delegates.notNull<Int>()
    /**
     * Assigned only after a load succeeds; nothing here reads it before that.
     */
    private lateinit var postData: GroupPostData
    private val apiClient by lazy { UserApi(applicationContext) }
    /**
     * Never null after onCreate because getIntExtra falls back to 0, which is why the !! in
     * loadPostDetail holds.
     */
    private var groupId: Int? = null
    private var isAdmin: Int? = null
    private var membershipStatus: Int? = null
    private lateinit var commentAdapter: CommentAdapter
    private val progressDialog by lazy { ProgressDialog(this, false) }
    private val preferences by lazy { CredentialStore2(applicationContext) }
    // The names app/comments/DeleteCommentCoroutine.kt uses for the client, the dialog and the reload.
    internal val userApi get() = apiClient
    internal val loadingDialog get() = progressDialog
    internal fun refreshComments() = loadPostDetail()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // All four extras default to 0 when absent, so a missing membership_status hides the
        // comment box and a missing IS_ADMIN means not admin.
        groupId = intent.getIntExtra("group_id", 0)
        isAdmin = intent.getIntExtra("IS_ADMIN", 0)
        membershipStatus = intent.getIntExtra("membership_status", 0)
        postId = intent.getIntExtra("post_id", 0)

        // Only members may write new comments
        if (membershipStatus != 1) {
            binding.cnsNewComment.visibility = View.GONE
        } else {
            binding.cnsNewComment.visibility = View.VISIBLE
        }

        commentAdapter = CommentAdapter(applicationContext)
        commentAdapter.listener = this
        binding.rcvComments.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // 16dp spacing between comments
        binding.rcvComments.addItemDecoration(
            SpacingItemDecoration(
                1,
                (resources.displayMetrics.densityDpi / 160f * 16.0f).toInt(),
                false
            )
        )
        binding.rcvComments.adapter = commentAdapter

        binding.imgBack.setOnClickListener(this)
        binding.txtAdd.setOnClickListener(this)

        loadPostDetail()
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.imgBack -> {
                onBackPressed()
            }
            binding.txtAdd -> {
                // Counts every character, so text made only of spaces still passes and is sent.
                if (binding.edtComment.length() > 0)
                    postNewComment()
                else
                    ToastFactory.makeToast(
                        this,
                        "متن نظر خود را وارد کنید",
                        Toast.LENGTH_SHORT
                    ).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // this.requestCode is the field; the parameter of the same name shadows it.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            loadPostDetail()
        }
    }

    private fun postNewComment() {
        progressDialog.show()
        // Runs for any exception thrown in the coroutine below, including a failed request, and
        // switches to the main thread because it may be called on an IO thread.
        val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
            GlobalScope.launch(Dispatchers.Main) {
                progressDialog.dismiss()
                // Session expired: clear stored credentials and go back to splash
                if (throwable is ApiException && throwable.code == 401) {
                    restartActivity(
                        CredentialStore2(applicationContext, "credential_data").prefs,
                        applicationContext,
                        SplashActivity::class.java,
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    ToastFactory.makeToast(
                        applicationContext,
                        "لطفا مجددا وارد حساب کاربری خود شوید."
                    ).show()
                } else {
                    // Retry calls postNewComment again, which reads the field anew, so whatever
                    // text is still there is sent; cancel closes the whole screen.
                    apiDialog(this@CommentsActivity, throwable) {
                        onRetry { postNewComment() }
                        onCancel { finish() }
                    }.show()
                }
            }
        }

        // The comment text is read inside this coroutine, after progressDialog is already showing.
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            val json = JSONObject()
            json.put("post_id", postId)
            json.put("comment", binding.edtComment.text.toString())

            // The response body is ignored; reaching the next step means the request did not
            // throw.
            apiClient.TextRequest(
                "${apiClient.baseUrl}user/group/post/comments",
                apiClient.methodPost,
                body = json.toString()
            ).apply { authMode = AuthMode.USER_TOKEN }.execute()

            withContext(Dispatchers.Main) {
                progressDialog.dismiss()
                ToastFactory.makeToast(
                    applicationContext,
                    "نظر شما با موفقیت ثبت شد",
                    Toast.LENGTH_SHORT
                ).show()
                // Clears the field only after success, so on failure the text stays for a retry.
                binding.edtComment.setText(null)
                // Lets the caller know which post changed; set again after each later post or
                // delete.
                setResult(RESULT_OK, Intent().putExtra("post_id", postId))
                loadPostDetail()
            }
        }
    }

    /** CommentsReloadListener's name for loadPostDetail. */
    fun reload() = loadPostDetail()

    /** CommentsUpdateListener's name for postNewComment: sends the typed comment again. */
    fun update() = postNewComment()

    private fun loadPostDetail() {
        progressDialog.show()
        // Same handling as in postNewComment, but retry repeats the load and cancel closes the
        // screen.
        val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
            GlobalScope.launch(Dispatchers.Main) {
                progressDialog.dismiss()
                // Session expired: clear stored credentials and go back to splash
                if (throwable is ApiException && throwable.code == 401) {
                    restartActivity(
                        CredentialStore2(applicationContext, "credential_data").prefs,
                        applicationContext,
                        SplashActivity::class.java,
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    ToastFactory.makeToast(
                        applicationContext,
                        "لطفا مجددا وارد حساب کاربری خود شوید."
                    ).show()
                } else {
                    apiDialog(this@CommentsActivity, throwable) {
                        onRetry { loadPostDetail() }
                        onCancel { finish() }
                    }.show()
                }
            }
        }

        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            // For group 5 and post 12 the path ends in user/group/posts?group_id=5&post_id=12.
            val response = apiClient.TextRequest(
                "${apiClient.baseUrl}user/group/posts?group_id=${groupId!!}&post_id=$postId",
                apiClient.methodGet
            ).apply { authMode = AuthMode.USER_TOKEN }.execute()

            // The cast is unchecked; the Gson type token decides what actually gets built.
            val parsedResponse = ParserConfig.gson.fromJson(
                response,
                GroupPostResponseType().type
            ) as ApiResponse<GroupPostData>
            withContext(Dispatchers.Main) {
                // If data is null this throws inside the coroutine, reaches the exception handler
                // and shows the error dialog instead of the list.
                postData = parsedResponse.data!!

                if (postData.comments != null && postData.comments!!.isNotEmpty()) {
                    binding.rcvComments.visibility = View.VISIBLE
                    binding.grpPlaceholder.visibility = View.GONE
                    commentAdapter.comments = postData.comments!!
                    commentAdapter.notifyDataSetChanged()
                } else {
                    // The adapter is not cleared here, so after deleting the last comment it still
                    // holds the old list while the RecyclerView is hidden.
                    binding.rcvComments.visibility = View.GONE
                    binding.grpPlaceholder.visibility = View.VISIBLE
                }
                progressDialog.dismiss()
            }
        }
    }

    override fun onMoreInfoClick(comment: CommentData, anchor: View) {
        val bindingPop = MenuCommentOptionsBinding.inflate(layoutInflater)
        // The author may edit and delete; a group admin may only delete
        val userId = preferences.getString("id")!!.toInt()
        // The author gets both edit and delete; a non-author who is not admin (isAdmin != 1) gets
        // neither; a non-author admin gets delete only.
        if (userId == comment.user_id) {
            bindingPop.cnsEdit.visibility = View.VISIBLE
            bindingPop.cnsDelete.visibility = View.VISIBLE
        } else if (isAdmin != 1) {
            bindingPop.cnsEdit.visibility = View.GONE
            bindingPop.cnsDelete.visibility = View.GONE
        } else {
            bindingPop.cnsEdit.visibility = View.GONE
            bindingPop.cnsDelete.visibility = View.VISIBLE
        }
        val popupWindow = PopupWindow(bindingPop.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        val xOff = 0
        // Shifting up by the anchor's height makes the popup cover the anchor instead of opening
        // below it, for example 48 px up for a 48 px anchor.
        val yOff = -anchor.height
        popupWindow.showAsDropDown(anchor, xOff, yOff, Gravity.BOTTOM)
        bindingPop.cnsEdit.setOnClickListener {
            popupWindow.dismiss()
            // The edited comment is not applied here; onActivityResult reloads the whole post when
            // the edit screen returns RESULT_OK.
            startActivityForResult(Intent(this, EditCommentActivity::class.java).putExtra("comment_data", comment), requestCode)
        }
        bindingPop.cnsDelete.setOnClickListener {
            popupWindow.dismiss()
            // Only the comment id is passed; the post id comes from the postId field.
            deleteComment(comment.id)
        }
        // This option's visibility is never changed above, so every user sees it; it only shows a
        // toast and sends no request.
        bindingPop.cnsReport.setOnClickListener {
            popupWindow.dismiss()
            ToastFactory.makeToast(this, "نظر شما گزارش شد.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun deleteComment(commentId: Int) {
        progressDialog.show()
        // Retry deletes the same commentId again; cancel closes the screen.
        val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
            GlobalScope.launch(Dispatchers.Main) {
                progressDialog.dismiss()
                // Session expired: clear stored credentials and go back to splash
                if (throwable is ApiException && throwable.code == 401) {
                    restartActivity(
                        CredentialStore2(applicationContext, "credential_data").prefs,
                        applicationContext,
                        SplashActivity::class.java,
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    ToastFactory.makeToast(
                        applicationContext,
                        "لطفا مجددا وارد حساب کاربری خود شوید."
                    ).show()
                } else {
                    apiDialog(this@CommentsActivity, throwable) {
                        onRetry { deleteComment(commentId) }
                        onCancel { finish() }
                    }.show()
                }
            }
        }

        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            // For post 12 and comment 7 the path ends in user/group/posts/12/comments/7.
            apiClient.TextRequest(
                "${apiClient.baseUrl}user/group/posts/$postId/comments/$commentId",
                apiClient.methodDelete
            ).apply { authMode = AuthMode.USER_TOKEN }.execute()

            withContext(Dispatchers.Main) {
                progressDialog.dismiss()
                ToastFactory.makeToast(applicationContext, "نظر شما حذف شد.", Toast.LENGTH_SHORT)
                    .show()
                // Same result as after posting, so the caller learns the post's comments changed.
                setResult(RESULT_OK, Intent().putExtra("post_id", postId))
                loadPostDetail()
            }
        }
    }

    companion object
}
