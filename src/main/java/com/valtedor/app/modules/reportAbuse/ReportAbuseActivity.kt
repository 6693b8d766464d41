/*
 * Shows a list of report reasons for one item and sends the reason the user picks. onCreate reads
 * the item id and report type from the launching intent, wires the list and the two click targets,
 * then calls loadReasons. loadReasons sends a user-token GET for the given type, which fills the
 * adapter. A submit click checks the adapter's selection and calls submitReport, which POSTs the
 * item id and reason id and then closes the screen. Both requests share one progress dialog and
 * handle failures the same way: a 401 restarts the app at the splash screen, and any other error
 * opens a retry dialog.
 */
package com.valtedor.app.modules.reportAbuse

import app.adapter.ReportReasonAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toolbar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import api.UserApi
import api.ApiException
import api.AuthMode
import api.ReportReasonListType
import api.Request
import com.valtedor.app.R
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.ReportReason
import com.valtedor.app.modules.splash.SplashActivity
import app.common.CredentialStore2
import app.common.ParserConfig
import app.common.ProgressDialog
import app.common.SpacingItemDecoration
import app.common.ToastFactory
import databinding.ReportAbuseBinding
import java.net.HttpURLConnection
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.navargs.PrefsRestarter
import com.valtedor.app.util.apiDialog
import com.valtedor.app.utils.dpToPx

class ReportAbuseActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Builds the view binding by hand. The first access, in onCreate's setContentView, inflates
     * the layout. For example, if rcvReasons were absent, missingId would still be R.id.rcvReasons
     * when the nesting falls through.
     */
    private val binding: ReportAbuseBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_report_abuse, null, false)
        // Look up each required view, remembering the id of the first one that is missing
        var missingId = R.id.btnSubmit
        val btnSubmit = ViewBindings.findChildViewById<Button>(view, R.id.btnSubmit)
        if (btnSubmit != null) {
            missingId = R.id.imgBack
            val imgBack = ViewBindings.findChildViewById<ImageView>(view, R.id.imgBack)
            if (imgBack != null) {
                missingId = R.id.rcvReasons
                val rcvReasons = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcvReasons)
                if (rcvReasons != null) {
                    missingId = R.id.textView50
                    val textView50 = ViewBindings.findChildViewById<TextView>(view, R.id.textView50)
                    if (textView50 != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                        if (toolbar != null) {
                            missingId = R.id.txtTitle
                            val txtTitle = ViewBindings.findChildViewById<TextView>(view, R.id.txtTitle)
                            if (txtTitle != null) {
                                return@lazy ReportAbuseBinding(
                                    view as ConstraintLayout, btnSubmit, imgBack, rcvReasons,
                                    textView50, toolbar, txtTitle
                                )
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when one lookup returned null. Because missingId is set before
        // each lookup, it names that view's resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The adapter holds both the loaded reasons and the user's selectedId, and onClick reads both
     * of them.
     */
    private val reasonsAdapter by lazy {
        ReportReasonAdapter()
    }

    private val apiService by lazy {
        UserApi(applicationContext)
    }

    /**
     * This is a non-cancelable dialog that is shown at the start of each request. The success
     * block and every failure branch dismiss it.
     */
    private val progressDialog by lazy {
        ProgressDialog(this, isCancelable = false)
    }

    /**
     * Both fields stay UNSET until onCreate reads the extras. getIntExtra returns the default when
     * an extra is absent, so a missing extra is sent to the server as 0.
     */
    private var reportableId = UNSET
    private var reportType = UNSET

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Get intent extras
        reportableId = intent.getIntExtra("REPORTABLE_ID", UNSET)
        // This must run before loadReasons, because the request URL embeds reportType.
        reportType = intent.getIntExtra("REPORT_TYPE", UNSET)

        // Setup RecyclerView
        binding.rcvReasons.apply {
            layoutManager = LinearLayoutManager(applicationContext)
            // dpToPx converts the 16 dp gap to pixels, so the spacing follows the screen density.
            addItemDecoration(SpacingItemDecoration(RecyclerView.VERTICAL, 16.dpToPx(), true))
            adapter = reasonsAdapter
        }

        // Setup listeners
        binding.btnSubmit.setOnClickListener(this)
        binding.imgBack.setOnClickListener(this)

        // Load reasons from API
        loadReasons()
    }

    /**
     * The GET runs on the IO dispatcher within lifecycleScope. The body is parsed into
     * ApiResponse<List<ReportReason>>, and its data list replaces the adapter contents on the main
     * thread.
     */
    fun loadReasons() {
        progressDialog.show()
        val reasonsExceptionHandler =
            object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    exception.printStackTrace()
                    // The failure can arrive on an IO thread, so the handler launches on Main
                    // before touching the dialog or showing UI.
                    GlobalScope.launch(Dispatchers.Main) {
                        when (exception) {
                            is ApiException -> {
                                progressDialog.dismiss()
                                if (exception.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                    // Unauthorized: restart from the splash screen
                                    val appContext = applicationContext
                                    // The restart uses NEW_TASK together with CLEAR_TASK, so the
                                    // splash screen starts in a fresh task with the old back stack
                                    // removed. The credential preferences are handed to the
                                    // restarter.
                                    PrefsRestarter.restartActivity(
                                        CredentialStore2(appContext, "credential_data").prefs,
                                        appContext,
                                        SplashActivity::class.java,
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    )
                                    ToastFactory.makeToast(appContext, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
                                } else {
                                    // For other API errors, retry runs the whole load again and
                                    // cancel finishes the activity, since this screen offers no
                                    // choice without reasons.
                                    apiDialog(this@ReportAbuseActivity, exception) {
                                        onRetry { loadReasons() }
                                        onCancel { finish() }
                                    }.execute()
                                }
                            }

                            else -> {
                                // Any non-API failure lands here and gets the same dialog without
                                // the 401 check. This includes a parse error, or the exception
                                // thrown when data is null.
                                progressDialog.dismiss()
                                apiDialog(this@ReportAbuseActivity, exception) {
                                    onRetry { loadReasons() }
                                    onCancel { finish() }
                                }.execute()
                            }
                        }
                    }
                }
            }
        lifecycleScope.launch(Dispatchers.IO + reasonsExceptionHandler) {
            val api = apiService
            // With reportType 3, the URL becomes baseUrl followed by "report/reasons?type=3".
            val request = api.Request("${api.baseUrl}report/reasons?type=$reportType", api.methodGet)
            request.authMode = AuthMode.USER_TOKEN
            val response = request.send()
            val reasonsListType = ReportReasonListType()
            // ReportReasonListType supplies the full generic type. Gson needs that type to build
            // the nested list of ReportReason.
            val reasons = ParserConfig.gson
                .fromJson<ApiResponse<List<ReportReason>>>(response, reasonsListType.type).data!!
            withContext(Dispatchers.Main) {
                reasonsAdapter.reasons = reasons
                // A full refresh is used because the entire list was replaced rather than edited.
                reasonsAdapter.notifyDataSetChanged()
                binding.root.visibility = View.VISIBLE
                progressDialog.dismiss()
            }
        }
    }

    /**
     * Posts a JSON body that pairs the reported item with the chosen reason. For example,
     * reportableId 42 and reasonId 7 give {"reportable_id":42,"report_reason_id":7}.
     */
    fun submitReport(reasonId: Int) {
        progressDialog.show()
        val reportExceptionHandler =
            object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    exception.printStackTrace()
                    GlobalScope.launch(Dispatchers.Main) {
                        when (exception) {
                            is ApiException -> {
                                progressDialog.dismiss()
                                if (exception.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                    // Unauthorized: restart from the splash screen
                                    val appContext = applicationContext
                                    PrefsRestarter.restartActivity(
                                        CredentialStore2(appContext, "credential_data").prefs,
                                        appContext,
                                        SplashActivity::class.java,
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    )
                                    ToastFactory.makeToast(appContext, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
                                } else {
                                    apiDialog(this@ReportAbuseActivity, exception) {
                                        // Unlike loadReasons, cancel does nothing here, which
                                        // leaves the user on the screen with the list intact to
                                        // submit again. Retry resends the same reasonId.
                                        onRetry { submitReport(reasonId) }
                                        onCancel {}
                                    }.execute()
                                }
                            }

                            else -> {
                                progressDialog.dismiss()
                                apiDialog(this@ReportAbuseActivity, exception) {
                                    onRetry { submitReport(reasonId) }
                                    onCancel {}
                                }.execute()
                            }
                        }
                    }
                }
            }

        lifecycleScope.launch(Dispatchers.IO + reportExceptionHandler) {
            val api = apiService
            val params = JSONObject()
            params.put("reportable_id", reportableId)
            params.put("report_reason_id", reasonId)
            val request = api.Request(api.baseUrl + "report", api.methodPost, body = params.toString())
            request.authMode = AuthMode.USER_TOKEN
            // The response body is ignored, and success means only that send returned without
            // throwing.
            request.send()
            withContext(Dispatchers.Main) {
                ToastFactory.makeToast(applicationContext, "گزارش تخلف ثبت شد.").show()
                progressDialog.dismiss()
                // The toast uses the application context, so it stays visible after the activity
                // finishes.
                finish()
            }
        }
    }


    /**
     * Matches the clicked view by identity against the bound views, and clicks on any other view
     * fall through silently.
     */
    override fun onClick(v: View) {
        when (v) {
            binding.btnSubmit -> {
                // Get selected reason
                val selectedReason = reasonsAdapter
                    .reasons.find { it.id == reasonsAdapter.selectedId }

                // find returns null when no loaded reason has the adapter's selectedId, such as
                // before any selection. In that case a toast is shown and no request is made.
                if (selectedReason == null) {
                    ToastFactory.makeToast(applicationContext, "دلیل گزارش را انتخاب کنید.").show()
                    return
                }

                submitReport(selectedReason.id)
            }

            // Routing the back icon through the dispatcher makes it behave exactly like the system
            // back action, including any registered callbacks.
            binding.imgBack -> onBackPressedDispatcher.onBackPressed()
        }
    }

    companion object {
        /**
         * This is the default for both intent extras.
         */
        private const val UNSET = 0
    }
}
