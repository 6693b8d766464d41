/*
 * Shows the user's challenges in a paged vertical list. onCreate binds the layout, attaches the
 * adapter and an endless-scroll listener to the RecyclerView, and then calls callChallengesApi.
 * That method fetches the page numbered by `page` on an IO dispatcher, then switches to Main to
 * replace or extend the adapter's list and move `page` forward. Failures go to
 * ChallengeExceptionHandler, which restarts into SplashActivity on a 401 and otherwise shows a
 * dialog with retry and cancel actions. Tapping a challenge opens ChallengeActivity through a
 * result launcher whose result goes to ChallengesCallback.
 */
package com.valtedor.app.modules.myChallenges

import app.adapter.GroupChallengeAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toolbar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.lifecycleScope
import api.ApiException
import api.AuthMode
import api.ChallengeDataType
import api.UserApi
import api.Request
import callbacks.ChallengesCallback
import com.valtedor.app.R
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.Challenge
import com.valtedor.app.model.ChallengeData
import com.valtedor.app.modules.challenge.ChallengeActivity
import com.valtedor.app.modules.splash.SplashActivity
import app.common.CredentialStore2
import app.common.EndlessScrollListener
import app.common.ParserConfig
import app.common.SpacingItemDecoration
import app.common.ToastFactory
import databinding.ActivityMyChallengesBinding
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.plus
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import app.navargs.PrefsRestarter
import com.valtedor.app.utils.dpToPx
import com.valtedor.app.util.apiDialog

class MyChallengesActivity : AppCompatActivity(), View.OnClickListener,
    GroupChallengeAdapter.GroupChallengeClickListener {

    // Binds the layout's views, failing with the id of the first missing view.
    private val binding: ActivityMyChallengesBinding by lazy {
        // The view is inflated with a null parent, so the root gets its real parent only when
        // setContentView attaches it.
        val view = layoutInflater.inflate(R.layout.activity_my_challenges, null, false)
        // missingId is set before each lookup, so the thrown message names the view that failed.
        // For example, if imgBack and progress_bar are found but rcvChallenges is not, missingId
        // still holds R.id.rcvChallenges when the throw runs.
        var missingId = R.id.imgBack
        val imgBack = ViewBindings.findChildViewById<ImageView>(view, R.id.imgBack)
        if (imgBack != null) {
            missingId = R.id.progress_bar
            val progressBar = ViewBindings.findChildViewById<MaterialProgressBar>(view, R.id.progress_bar)
            if (progressBar != null) {
                missingId = R.id.rcvChallenges
                val rcvChallenges = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcvChallenges)
                if (rcvChallenges != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                    if (toolbar != null) {
                        missingId = R.id.txtPlaceholder
                        val txtPlaceholder = ViewBindings.findChildViewById<TextView>(view, R.id.txtPlaceholder)
                        if (txtPlaceholder != null) {
                            missingId = R.id.txtTitle
                            val txtTitle = ViewBindings.findChildViewById<TextView>(view, R.id.txtTitle)
                            if (txtTitle != null) {
                                // The cast assumes the layout root is a ConstraintLayout; any
                                // other root type throws ClassCastException here.
                                return@lazy ActivityMyChallengesBinding(
                                    view as ConstraintLayout,
                                    imgBack,
                                    progressBar,
                                    rcvChallenges,
                                    toolbar,
                                    txtPlaceholder,
                                    txtTitle
                                )
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private val adapter by lazy { GroupChallengeAdapter() }

    private val apiClient by lazy { UserApi(applicationContext) }

    /**
     * Next page to request. It starts at 1 and grows only after a non-empty page arrives, so an
     * empty or failed response leaves it unchanged and a retry asks for the same page again.
     */
    var page = 1

    /**
     * registerForActivityResult must run before the activity reaches STARTED, so the launcher is
     * created as a property initializer.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ChallengesCallback(this, 0)
    )

    /**
     * Lazy because the cast needs the RecyclerView's layout manager, which onCreate assigns before
     * it first reads this property.
     */
    val scrollListener by lazy {
        val layoutManager = binding.rcvChallenges.layoutManager as LinearLayoutManager
        EndlessScrollListener(
            layoutManager,
            ChallengesCallback(this, 1)
        )
    }

    /**
     * Holds the most recently received page; reading it before the first successful response
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var challenges: List<Challenge>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        adapter.listener = this
        binding.rcvChallenges.apply {
            layoutManager = LinearLayoutManager(
                applicationContext,
                LinearLayoutManager.VERTICAL,
                false
            )
            addItemDecoration(
                SpacingItemDecoration(
                    1,
                    16.dpToPx(),
                    false
                )
            )
            // The qualifier is needed because inside apply, a bare `adapter` names the
            // RecyclerView's own property.
            adapter = this@MyChallengesActivity.adapter
            // This must come after the layoutManager assignment so the listener's lazy cast finds
            // a LinearLayoutManager.
            addOnScrollListener(scrollListener)
        }
        binding.imgBack.setOnClickListener(this)
        callChallengesApi()
    }

    fun callChallengesApi() {
        binding.progressBar.visibility = View.VISIBLE
        val exceptionHandler = ChallengeExceptionHandler()
        // Adding Dispatchers.IO to lifecycleScope keeps the network call off the main thread while
        // tying the job to the activity's lifecycle.
        val coroutineScope = lifecycleScope + Dispatchers.IO
        coroutineScope.launch(exceptionHandler) {
            val request = apiClient.Request("${apiClient.baseUrl}user/challenges?page=$page", apiClient.methodGet)
            request.authMode = AuthMode.USER_TOKEN
            val result = request.execute()
            val response: ApiResponse<ChallengeData> = ParserConfig.gson
                .fromJson(result, ChallengeDataType().type)
            // If the response has no data, `!!` throws, and that reaches exceptionHandler just
            // like a network failure.
            val data = response.data!!

            // The adapter and the views are touched only on Main.
            withContext(Dispatchers.Main) {
                challenges = data.data

                // Worked case: page 1 with 10 items replaces the list, shows the RecyclerView and
                // sets page to 2. Page 2 with 0 items only hides the progress bar, so the list and
                // page stay as they were.
                if (challenges.isNotEmpty()) {
                    if (page == 1) {
                        // The data is copied into a mutable list so later pages can be appended
                        // with addAll.
                        val freshData = challenges.toMutableList()
                        adapter.setChallenges(freshData)
                    } else {
                        adapter.challenges.addAll(challenges)
                    }

                    // A full refresh is used because either branch may change the whole list.
                    adapter.notifyDataSetChanged()

                    binding.rcvChallenges.visibility = View.VISIBLE
                    binding.txtPlaceholder.visibility = View.GONE

                    page++
                } else if (page == 1) {
                    binding.txtPlaceholder.visibility = View.VISIBLE
                    binding.rcvChallenges.visibility = View.GONE
                }

                binding.progressBar.visibility = View.GONE
            }
        }
    }

    override fun onChallengeClick(challenge: Challenge) {
        val challengeId = challenge.id
        val intent = Intent(this, ChallengeActivity::class.java)
        intent.putExtra("challenge_id", challengeId)
        // The result of ChallengeActivity is delivered to the ChallengesCallback registered with
        // 0.
        resultLauncher.launch(intent, null)
    }

    override fun onClick(v: View) {
        // imgBack is the only view that has this listener set.
        if (v == binding.imgBack) {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Declared inner so it can reach binding, lifecycleScope and the activity context.
     */
    private inner class ChallengeExceptionHandler : CoroutineExceptionHandler {

        /**
         * The key must be CoroutineExceptionHandler's companion key so the coroutine context finds
         * this element as its exception handler.
         */
        override val key: CoroutineContext.Key<*> = CoroutineExceptionHandler

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // handleException may run on an IO thread, so the UI work is posted to Main.
            lifecycleScope.launch(Dispatchers.Main) {
                binding.progressBar.visibility = View.GONE

                if (exception is ApiException && exception.statusCode == 401) {
                    // Unauthorized: go back to the splash screen and ask the user to sign in again.
                    val appContext = applicationContext
                    // FLAG_ACTIVITY_NEW_TASK together with FLAG_ACTIVITY_CLEAR_TASK clears the
                    // existing task, so SplashActivity starts with no back stack under it.
                    val prefs = CredentialStore2(appContext, "credential_data").prefs
                    PrefsRestarter.restartActivity(
                        prefs,
                        appContext,
                        SplashActivity::class.java,
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    val toastMessage = "لطفا مجددا وارد حساب کاربری خود شوید."

                    ToastFactory.makeToast(appContext, toastMessage).show()
                } else {
                    // Any other failure, including parse errors and missing data, shows a dialog.
                    // Retry is handled by RefreshDialogListener and cancel by
                    // FinishDialogListener, both built on this activity.
                    apiDialog(
                        this@MyChallengesActivity,
                        exception
                    ) {
                        onRetry(
                            RefreshDialogListener(
                                this@MyChallengesActivity
                            )
                        )
                        onCancel(
                            FinishDialogListener(
                                this@MyChallengesActivity
                            )
                        )
                    }.show()
                }
            }
        }
    }
}
