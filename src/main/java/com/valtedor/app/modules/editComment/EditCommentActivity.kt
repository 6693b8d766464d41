/*
 * Lets the user edit an existing comment and send the new text with a PUT request. onCreate loads
 * the CommentData from the launching intent into `comment` and pre-fills the edit field. onClick
 * routes the back button and the toolbar, and the toolbar calls submitComment only when the field
 * is non-empty. submitComment shows the progress dialog and sends the request on the IO
 * dispatcher. On success it returns RESULT_OK and finishes; on failure an exception handler either
 * clears credentials on a 401 or shows a dialog with retry.
 */
package com.valtedor.app.modules.editComment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import api.ApiException
import api.AuthMode
import api.UserApi
import api.Request
import app.common.ProgressDialog
import app.common.ToastFactory
import com.valtedor.app.databinding.ActivityEditCommentBinding
import com.valtedor.app.model.CommentData
import com.valtedor.app.modules.splash.SplashActivity
import com.valtedor.app.util.apiDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class EditCommentActivity : AppCompatActivity(), View.OnClickListener{

    companion object{
        const val NO_VALUE = 0
    }

    val binding by lazy { ActivityEditCommentBinding.inflate(layoutInflater) }
    val apiClient by lazy { UserApi(applicationContext) }
    val progressDialog by lazy { ProgressDialog(this, false) }
    /**
     * Set in onCreate from the "comment_data" extra; submitComment reads its id, so that method
     * must not run before onCreate.
     */
    lateinit var  comment:CommentData

    fun submitComment() {
        progressDialog.show()
        // Catches any exception thrown in the IO coroutine, including failures from
        // request.execute(), then switches to Main because dialogs and activity starts must run on
        // the UI thread.
        val handler = CoroutineExceptionHandler { _, exception ->
            lifecycleScope.launch(Dispatchers.Main) {
                progressDialog.dismiss()
                if ((exception as? ApiException)?.statusCode == 401) {
                    // Session expired: drop stored credentials and restart from the splash screen
                    applicationContext.let { context ->
                        val sharedPreferences =
                            context.getSharedPreferences(
                                "credential_data",
                                MODE_PRIVATE
                            )
                        // commit() writes synchronously, so the credentials are cleared before the
                        // splash screen starts.
                        sharedPreferences.edit().clear().commit()
                        context.startActivity(
                            Intent(
                                context,
                                SplashActivity::class.java
                            ).setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        or Intent.FLAG_ACTIVITY_NEW_TASK
                            )
                        )
                        ToastFactory.makeToast(
                            context,
                            "لطفا مجددا وارد حساب کاربری خود شوید."
                        ).show()
                    }
                } else {
                    apiDialog(this@EditCommentActivity, exception) {
                        // Retry calls submitComment again, which reads the current edit text and
                        // shows the progress dialog anew.
                        onRetry { submitComment() }
                        onCancel { }
                    }.show()
                }
            }
        }
        // Building the params and calling execute() both run off the main thread; the Main block
        // below is reached only if execute() returns without throwing.
        lifecycleScope.launch(Dispatchers.IO + handler) {
            val api = apiClient
            val commentId = comment.id
            val text = binding.edtComment.text.toString()
            val params = JSONObject()
            params.put("comment_id", commentId)
            params.put("comment", text)
            val request = api.Request(
                api.baseUrl + "user/group/post/comments",
                api.methodPut,
                null,
                params.toString()
            )
            request.authMode = AuthMode.USER_TOKEN
            request.execute()

            withContext(Dispatchers.Main) {
                progressDialog.dismiss()
                ToastFactory.makeToast(applicationContext, "نظر شما با موفقیت تغییر یافت", 0)
                    .show()
                // Tells the calling activity that the comment was changed.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

    }

    override fun onClick(view: View) {
        when (view) {
            binding.imgBack ->{
                onBackPressed()
            }
            binding.toolbar ->
                if(binding.edtComment.length()>0) {
                    submitComment()
                } else{
                    ToastFactory.makeToast(this, "متن نظر خود را وارد کنید", 0).show()
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The cast throws if the extra is missing or is not a CommentData.
        comment = intent.getSerializableExtra("comment_data") as CommentData
        binding.imgBack.setOnClickListener(this)
        binding.toolbar.setOnClickListener(this)
        binding.edtComment.setText(comment.comment)
        // Puts the cursor at the end of the pre-filled text.
        binding.edtComment.setSelection(binding.edtComment.length())
    }

}
