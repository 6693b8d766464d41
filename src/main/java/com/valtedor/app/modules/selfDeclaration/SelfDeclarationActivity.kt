/*
 * Shows a fixed list of workout durations, lets the user pick one and posts its minute count to
 * the server, then shows the server's answer in a result dialog. The view binding is built by hand
 * on first use in onCreate, and the RecyclerView adapter holds both the list and the selected
 * position that the submit click reads. submitWorkout shows the loading dialog, runs the request
 * on the IO dispatcher and switches to the main thread to dismiss it and show the result. Any
 * failure goes to SubmitExceptionHandler, which also dismisses the loading dialog and then either
 * signs the user out on a 401 or offers a retry with the same minute value.
 */
package com.valtedor.app.modules.selfDeclaration

import app.adapter.WorkoutTimeAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiException
import api.AuthMode
import api.ResponseTypeToken
import api.UserApi
import api.Request
import androidx.appcompat.app.AppCompatActivity
import com.valtedor.app.R
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.SelfDeclarationResponse
import com.valtedor.app.model.WorkoutTime
import com.valtedor.app.modules.splash.SplashActivity
import app.common.ParserConfig
import app.common.ProgressDialog
import app.common.SpacingItemDecoration
import app.common.ToastFactory
import app.databinding.SelfDeclarationBinding
import dialogs.SelfDeclarationResultDialog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import com.valtedor.app.util.apiDialog
import com.valtedor.app.utils.dpToPx
import androidx.viewbinding.ViewBindings

class SelfDeclarationActivity : AppCompatActivity(), View.OnClickListener {
    companion object {
        const val INITIAL_VALUE = 0
    }

    // Inflates the layout and binds every required child view
    private val binding: SelfDeclarationBinding by lazy {
        // The view is inflated with no parent and attachToRoot false. It is attached only when
        // onCreate passes binding.root to setContentView, and that first access is when every
        // lookup below runs.
        val rootView = layoutInflater.inflate(R.layout.activity_self_declaration, null, false)
        // Each step sets missingId before its lookup, so a null result leaves the failing view's
        // id in place. For example, if btnSubmit and imageView26 are found but imgBack is not, the
        // exception names imgBack.
        var missingId = R.id.btnSubmit
        val btnSubmit = ViewBindings.findChildViewById(rootView, R.id.btnSubmit) as Button?
        if (btnSubmit != null) {
            missingId = R.id.imageView26
            val imageView26 = ViewBindings.findChildViewById(rootView, R.id.imageView26) as ImageView?
            if (imageView26 != null) {
                missingId = R.id.imgBack
                val imgBack = ViewBindings.findChildViewById(rootView, R.id.imgBack) as ImageView?
                if (imgBack != null) {
                    missingId = R.id.rcvTimes
                    val rcvTimes = ViewBindings.findChildViewById(rootView, R.id.rcvTimes) as RecyclerView?
                    if (rcvTimes != null) {
                        missingId = R.id.textView57
                        val textView57 = ViewBindings.findChildViewById(rootView, R.id.textView57) as TextView?
                        if (textView57 != null) {
                            missingId = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar) as Toolbar?
                            if (toolbar != null) {
                                missingId = R.id.txtTitle
                                val txtTitle = ViewBindings.findChildViewById(rootView, R.id.txtTitle) as TextView?
                                if (txtTitle != null) {
                                    // rootView is cast to ConstraintLayout, so the layout's root
                                    // element must be one.
                                    return@lazy SelfDeclarationBinding(
                                        rootView as ConstraintLayout,
                                        btnSubmit,
                                        imageView26,
                                        imgBack,
                                        rcvTimes,
                                        textView57,
                                        toolbar,
                                        txtTitle
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName gives the full
        // package:type/name form for the missing id.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private val apiClient by lazy {
        UserApi(applicationContext)
    }

    /**
     * The same instance is shown in submitWorkout and dismissed on both the success path and the
     * error path, so those calls act on one dialog.
     */
    private val loadingDialog by lazy {
        ProgressDialog(this, false)
    }

    /**
     * Despite the name, this is the RecyclerView adapter. It keeps workoutTimes and
     * selectedPosition, which onClick reads when submitting.
     */
    private val viewModel by lazy {
        WorkoutTimeAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        with(binding.rcvTimes) {
            layoutManager = LinearLayoutManager(
                /* context = */ context,
                /* orientation = */ RecyclerView.VERTICAL,
                /* reverseLayout = */ false
            )
            addItemDecoration(
                SpacingItemDecoration(
                    /* orientation = */ RecyclerView.VERTICAL,
                    /* spaceSize = */ 16.dpToPx(),
                    /* includeEdges = */ true
                )
            )
            adapter = viewModel
        }

        with(binding) {
            imgBack.setOnClickListener(this@SelfDeclarationActivity)
            btnSubmit.setOnClickListener(this@SelfDeclarationActivity)
        }

        // Only minute is submitted; title is the text shown in the list.
        val list = arrayListOf(
            WorkoutTime(
                title = "15 دقیقه",
                minute = 15
            ),
            WorkoutTime(
                title = "30 دقیقه",
                minute = 30
            ),
            WorkoutTime(
                title = "45 دقیقه",
                minute = 45
            ),
            WorkoutTime(
                title = "1 ساعت",
                minute = 60
            ),
            WorkoutTime(
                title = "2 ساعت",
                minute = 120
            )
        )
        // The adapter was attached earlier without this list. notifyDataSetChanged makes it redraw
        // with the five entries.
        viewModel.workoutTimes = list
        viewModel.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.imgBack -> onBackPressed()
            // Sends the minute of the selected row, so with selectedPosition 3 the request carries
            // 60.
            binding.btnSubmit -> submitWorkout(viewModel.workoutTimes[viewModel.selectedPosition].minute)
        }

    }

    fun submitWorkout(
        minute: Int
    ) {
        loadingDialog.show()
        // Each call builds a new IO-dispatcher scope. The handler passed to launch receives any
        // exception thrown in the block, such as a failed request, a parse error or a null data
        // field.
        CoroutineScope(Dispatchers.IO).launch(
            SubmitExceptionHandler(
                activity = this,
                minute = minute
            )
        ) {
            val body = JSONObject()
            // The body sent is a JSON object such as {"active_time":15}.
            body.put("active_time", minute)

            val request = apiClient.Request(
                apiClient.baseUrl + "user/selfDeclaration",
                apiClient.methodPost,
                body = body.toString()
            )
            request.authMode = AuthMode.USER_TOKEN
            val result = request.execute()

            // ResponseTypeToken supplies the generic type so Gson can build
            // ApiResponse<SelfDeclarationResponse>. The `!!` throws when data is null, and the
            // handler then shows the retry dialog.
            val response =
                ParserConfig.gson.fromJson<ApiResponse<SelfDeclarationResponse>>(result, ResponseTypeToken().type).data!!

            // Dialogs may only be touched on the main thread, so both UI steps are moved there.
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                SelfDeclarationResultDialog(
                    context = this@SelfDeclarationActivity,
                    response = response,
                    dismissHandler = { finish() }
                ).show()
            }

        }
    }

    /**
     * The handler is registered under the CoroutineExceptionHandler key, so the coroutine finds it
     * in its context. It keeps the activity and the minute value so a retry can resend the same
     * duration.
     */
    private class SubmitExceptionHandler(
        private val activity: SelfDeclarationActivity,
        private val minute: Int
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            exception.printStackTrace()
            // handleException can run on the IO thread, so all dialog and activity work is posted
            // to the main dispatcher.
            GlobalScope.launch(Dispatchers.Main) {
                with(activity) {
                    loadingDialog.dismiss()
                    // Only an ApiException with code 401 signs the user out. Other codes and other
                    // exception types fall through to the retry dialog.
                    if (exception is ApiException && exception.code == 401) {
                        // Session expired: drop the stored credentials and restart from the splash screen
                        val appContext = applicationContext
                        val sharedPreferences =
                            appContext.getSharedPreferences("credential_data", Context.MODE_PRIVATE)
                        // commit writes the cleared preferences synchronously, before the splash
                        // screen starts and reads them.
                        sharedPreferences.edit().clear().commit()
                        // NEW_TASK is required when starting from the application context.
                        // CLEAR_TASK removes this activity from the task, so Back cannot return to
                        // it.
                        appContext.startActivity(
                            Intent(appContext, SplashActivity::class.java)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        )
                        ToastFactory.makeToast(
                            appContext,
                            "\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f."
                        ).show()
                    } else
                        apiDialog(activity, exception) {
                            // Retry calls submitWorkout again, which shows the loading dialog and
                            // launches a fresh coroutine with a new handler for the same minute.
                            onRetry { submitWorkout(minute) }
                            // Cancel only closes the dialog, and the user stays on this screen
                            // with the list still shown.
                            onCancel { }
                        }.show()
                }
            }
        }
    }
}
