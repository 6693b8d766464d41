/*
 * Shows a paged list of workouts fetched from a user API. onCreate attaches the lazily built
 * binding, sets up the RecyclerView with a vertical layout, spacing, the adapter and a scroll
 * listener, then asks for the first page. getWorkoutsApi loads the page held in `page` on the IO
 * dispatcher, then on the main thread replaces or extends the adapter's rows and switches between
 * list and placeholder. Failures go to WorkoutsErrorHandler, which answers a 401 by clearing
 * stored credentials and restarting at the splash screen, and any other error with a retry/cancel
 * dialog.
 */
package com.valtedor.app.modules.workouts

import app.adapter.WorkoutAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toolbar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.lifecycleScope
import com.valtedor.app.R
import com.valtedor.app.modules.splash.SplashActivity
import app.common.EndlessScrollListener
import app.common.ProgressDialog
import app.common.SpacingItemDecoration
import app.common.ToastFactory
import databinding.ActivityWorkoutsBinding
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import api.ApiException
import api.UserApi
import paging.WorkoutPageLoader
import com.valtedor.app.util.apiDialog
import com.valtedor.app.utils.dpToPx
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WorkoutsActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Built on first access, which setContentView in onCreate triggers. Each lookup sets `id`
     * before its null check, so when the chain falls through, `id` names the view that was
     * missing. For example, with txtPlaceholder absent, `id` is R.id.txtPlaceholder at the throw.
     */
    private val binding: ActivityWorkoutsBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_workouts, null, false)
        // Bind every required view; the first one missing from the layout is reported
        var id = R.id.img_back
        val iconBack = ViewBindings.findChildViewById<ImageView>(view, R.id.img_back)
        if (iconBack != null) {
            id = R.id.progress_bar
            val progressBar = ViewBindings.findChildViewById<MaterialProgressBar>(view, R.id.progress_bar)
            if (progressBar != null) {
                id = R.id.rcvWorkouts
                val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcvWorkouts)
                if (list != null) {
                    id = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                    if (toolbar != null) {
                        id = R.id.txtPlaceholder
                        val placeholderText = ViewBindings.findChildViewById<TextView>(view, R.id.txtPlaceholder)
                        if (placeholderText != null) {
                            id = R.id.txt_title
                            val title = ViewBindings.findChildViewById<TextView>(view, R.id.txt_title)
                            if (title != null) {
                                // The root view is cast to ConstraintLayout, so the layout's root
                                // must be that type or a ClassCastException is thrown instead.
                                return@lazy ActivityWorkoutsBinding(
                                    view as ConstraintLayout, iconBack, progressBar, list,
                                    toolbar, placeholderText, title
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    private val adapter: WorkoutAdapter by lazy {
        WorkoutAdapter()
    }

    private val api: UserApi by lazy { UserApi(applicationContext) }

    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(this, false)
    }

    /**
     * Next page number to request, starting at 1. It advances only after a non-empty page arrives,
     * so an empty response leaves it unchanged and the next call asks for the same page again.
     */
    private var page = 1

    fun getWorkoutsApi() {
        // Shown before launching. Both the main-thread block below and the error handler dismiss
        // it.
        progressDialog.show()
        val handler = WorkoutsErrorHandler(this)
        lifecycleScope.launch(Dispatchers.IO + handler) {
            // If the response holds no data, `!!` throws. That exception, like a network failure,
            // reaches WorkoutsErrorHandler because the handler is part of this coroutine's
            // context.
            val workouts = api.getActivities(page).data!!.data
            // Views are updated on the main thread
            withContext(Dispatchers.Main) {
                // Trace: page 1 with 10 items replaces the rows and sets `page` to 2. Page 2 with
                // 10 items appends, giving 20 rows, and sets `page` to 3. An empty page 3 changes
                // nothing and leaves `page` at 3.
                if (workouts.isNotEmpty()) {
                    if (page == 1) {
                        adapter.workouts = workouts.toMutableList()
                    } else {
                        adapter.workouts.addAll(workouts)
                    }
                    adapter.notifyDataSetChanged()
                    binding.list.visibility = View.VISIBLE
                    binding.placeholderText.visibility = View.GONE
                    page++
                } else if (page == 1) {
                    binding.placeholderText.visibility = View.VISIBLE
                    binding.list.visibility = View.GONE
                }
                // Done on every successful load, whether rows or the placeholder end up showing.
                binding.root.visibility = View.VISIBLE
                progressDialog.dismiss()
            }
        }
    }

    override fun onClick(v: View) {
        // Only the back icon is handled. Clicks from any other view are ignored.
        when (v) {
            binding.iconBack -> {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.list.apply {
            layoutManager = LinearLayoutManager(
                applicationContext, LinearLayoutManager.VERTICAL, false
            )
            addItemDecoration(
                SpacingItemDecoration(
                    LinearLayoutManager.VERTICAL,
                    16.dpToPx(), true
                )
            )
            // The label is needed because inside apply a bare `adapter` would mean the
            // RecyclerView's own property.
            adapter = this@WorkoutsActivity.adapter
            // The cast holds because layoutManager was set to a LinearLayoutManager a few lines
            // above.
            addOnScrollListener(
                EndlessScrollListener(
                    layoutManager as LinearLayoutManager,
                    WorkoutPageLoader(this@WorkoutsActivity)
                )
            )
        }
        binding.iconBack.setOnClickListener(this)
        // Starts the first fetch with `page` still at 1.
        getWorkoutsApi()
    }

    /**
     * Keeps the activity so it can reach its dialog, context and scope. handleException may run on
     * the IO thread, so all UI work is relaunched on Main.
     */
    private class WorkoutsErrorHandler(
        private val activity: WorkoutsActivity
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.progressDialog.dismiss()
                if (exception is ApiException && exception.code == 401) {

                    // Unauthorized: clear the stored credentials and restart from the splash screen
                    activity.applicationContext.getSharedPreferences(
                        "credential_data", Context.MODE_PRIVATE
                    ).edit().clear().commit()
                    // NEW_TASK is needed to start an activity from the application context.
                    // CLEAR_TASK drops the current task, so going back cannot return to this
                    // screen.
                    activity.applicationContext.startActivity(
                        Intent(
                            activity.applicationContext,
                            SplashActivity::class.java
                        ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    )
                    ToastFactory.makeToast(
                        activity.applicationContext,
                        "لطفا مجددا وارد حساب کاربری خود شوید."
                    ).show()
                } else {
                    // Any other exception gets a dialog whose retry and cancel listeners are built
                    // around this activity.
                    apiDialog(activity, exception) {
                        onRetry(
                            WorkoutsActionListener(
                                activity
                            )
                        )
                        onCancel(
                            WorkoutsFinishListener(
                                activity
                            )
                        )
                    }.show()
                }
            }
        }
    }
}
