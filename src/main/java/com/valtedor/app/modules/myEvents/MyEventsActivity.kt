/*
 * Shows the events the user has joined as a paged list and opens an event when it is tapped.
 * callEventsApi requests the current page on an IO coroutine, parses it with the shared Gson from
 * ParserConfig and updates the adapter on the main thread, with page tracking which page to ask
 * for next. onCreate makes the first call, and a scroll listener is attached to the list for later
 * loads. Failures go to a handler that hides the progress bar and then either restarts at the
 * splash screen on 401 or shows an API dialog with retry and cancel.
 */
package com.valtedor.app.modules.myEvents

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiException
import api.AuthMode
import api.EventDataType
import api.TextRequest
import api.UserApi
import app.adapter.EventListAdapter
import app.common.EndlessScrollListener
import app.common.ParserConfig
import app.common.ToastFactory
import app.dispatch.SwitchingCallback
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.Event
import com.valtedor.app.model.EventData
import com.valtedor.app.modules.event.EventActivity
import com.valtedor.app.modules.splash.SplashActivity
import com.valtedor.app.util.apiDialog
import databinding.ActivityMyEventsBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The events the user has joined, page by page; a tap opens the event.
 */
class MyEventsActivity : AppCompatActivity(), View.OnClickListener, EventListAdapter.EventClickListener {
    private val binding by lazy { ActivityMyEventsBinding.inflate(layoutInflater) }
    private val apiClient by lazy { UserApi(applicationContext) }
    private val adapter by lazy { EventListAdapter() }

    /** Next page to request; it advances only after a non-empty page. */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        adapter.listener = this
        binding.rcvEvents.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@MyEventsActivity.adapter
            // The scroll listener gets the list's linear layout manager and a SwitchingCallback
            // that wraps this activity.
            addOnScrollListener(
                EndlessScrollListener(layoutManager as LinearLayoutManager, SwitchingCallback(this@MyEventsActivity))
            )
        }
        binding.imgBack.setOnClickListener(this)
        callEventsApi()
    }

    fun callEventsApi() {
        // The progress bar is shown for every request. It is hidden on both the success path and
        // the failure path.
        binding.progressBar.visibility = View.VISIBLE
        // Failures arrive on the IO thread, so the dialog and the restart run on Main.
        val handler = CoroutineExceptionHandler { _, error ->
            GlobalScope.launch(Dispatchers.Main) {
                binding.progressBar.visibility = View.GONE
                if (error is ApiException && error.code == 401) {
                    // Session expired: clear the stored credentials and start over at the splash.
                    val context = applicationContext
                    context.getSharedPreferences("credential_data", Context.MODE_PRIVATE).edit().clear().commit()
                    context.startActivity(
                        Intent(context, SplashActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    )
                    ToastFactory.makeToast(context, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
                } else apiDialog(this@MyEventsActivity, error) {
                    onRetry(MyEventsRetryListener(this@MyEventsActivity))
                    onCancel(MyEventsFinishListener(this@MyEventsActivity))
                }.show()
            }
        }
        CoroutineScope(Dispatchers.IO).launch(handler) {
            // The query asks for the current value of page. Example: after two non-empty pages,
            // page is 3.
            val request = apiClient.TextRequest(apiClient.baseUrl + "user/events?page=$page", apiClient.methodGet)
            request.authMode = AuthMode.USER_TOKEN
            val response = request.execute()
            // If the response has no data object, the !! throws, and the handler below turns that
            // into an API dialog.
            val events = ParserConfig.gson.fromJson<ApiResponse<EventData>>(response, EventDataType().type).data!!.data
            withContext(Dispatchers.Main) {
                // Example: page 1 returns 10 events, so the list is replaced and page becomes 2.
                // If page 2 then comes back empty, nothing changes and page stays 2, so the next
                // load asks for page 2 again.
                if (events.isNotEmpty()) {
                    // Page 1 replaces the list; later pages are appended.
                    if (page == 1) adapter.events = events.toMutableList() else adapter.events.addAll(events)
                    adapter.notifyDataSetChanged()
                    binding.rcvEvents.visibility = View.VISIBLE
                    binding.txtPlaceholder.visibility = View.GONE
                    page++
                } else if (page == 1) {
                    binding.txtPlaceholder.visibility = View.VISIBLE
                    binding.rcvEvents.visibility = View.GONE
                }
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    override fun onEventClick(event: Event) {
        // Only the event's id is passed to the event screen.
        EventActivity.start(this, event.id)
    }

    override fun onClick(v: View) {
        // Back goes through the back-pressed dispatcher, so any registered back callbacks run
        // before the screen closes.
        if (v == binding.imgBack) onBackPressedDispatcher.onBackPressed()
    }
}
