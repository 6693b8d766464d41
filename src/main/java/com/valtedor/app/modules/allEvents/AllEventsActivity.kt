/*
 * Shows events from the user API in a three-column grid and loads more pages as the list scrolls.
 * onCreate sets up the grid, its spacing, the adapter's click listener and an endless-scroll
 * listener, then starts the first load. callEventsApi fetches the current page on the IO
 * dispatcher, parses it, and on the main thread either replaces or extends the adapter's items.
 * The page counter is the only state shared between loads, and it advances only after a non-empty
 * page. A 401 error clears stored credentials and restarts at the splash screen; any other failure
 * shows a dialog to retry or close.
 */
package com.valtedor.app.modules.allEvents

import app.adapter.EventGridAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.reflect.TypeToken
import app.databinding.ActivityAllEventsBinding
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.Event
import com.valtedor.app.model.EventData
import com.valtedor.app.modules.event.EventActivity
import com.valtedor.app.modules.search.SearchActivity
import com.valtedor.app.modules.splash.SplashActivity
import com.valtedor.app.utils.RtlGridLayoutManager
import com.valtedor.app.util.apiDialog
import com.valtedor.app.utils.dpToPx
import app.common.EndlessScrollListener
import app.common.SpacingItemDecoration
import app.common.ParserConfig
import app.common.ToastFactory
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.ApiException
import api.AuthMode
import api.UserApi
import api.Request

class AllEventsActivity : AppCompatActivity(), View.OnClickListener, EventGridAdapter.OnEventClickListener {

    private val binding by lazy { ActivityAllEventsBinding.inflate(layoutInflater) }
    private val adapter by lazy { EventGridAdapter() }
    private val apiClient by lazy { UserApi(applicationContext) }
    private lateinit var events: List<Event>
    /**
     * Next page to request. A retry or a later scroll after an empty result asks for the same page
     * again.
     */
    private var page = 1

    fun callEventsApi() {
        binding.progressBar.visibility = View.VISIBLE
        // The handler catches every failure from the IO coroutine, including parse errors, and
        // switches to the main thread to update the UI.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            GlobalScope.launch(Dispatchers.Main) {
                binding.progressBar.visibility = View.GONE
                if (exception is ApiException && exception.code == 401) {
                    // Session expired: drop stored credentials and restart from the splash screen
                    val context = applicationContext
                    val sharedPreferences =
                        context.getSharedPreferences("credential_data", Context.MODE_PRIVATE)
                    // commit() writes synchronously, so the credentials are gone before the splash
                    // screen starts.
                    sharedPreferences.edit().clear().commit()
                    context.startActivity(
                        Intent(context, SplashActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    )
                    ToastFactory.makeToast(
                        context,
                        "\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f."
                    ).show()
                } else {
                    apiDialog(this@AllEventsActivity, exception) {
                        // Retrying reuses the unchanged page, so the failed page is requested
                        // again.
                        onRetry { callEventsApi() }
                        onCancel { finish() }
                    }.show()
                }
            }
        }
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            val url = "${apiClient.baseUrl}events?page=$page"
            val request = apiClient.Request(url, apiClient.methodGet)
            request.authMode = AuthMode.USER_TOKEN
            val response = request.execute()
            val listType = object : TypeToken<ApiResponse<EventData>>() {}.type
            val data =
                ParserConfig.gson.fromJson<ApiResponse<EventData>>(response, listType).data!!.data
            withContext(Dispatchers.Main) {
                events = data
                if (events.isNotEmpty()) {
                    // Page 1 replaces the list and later pages append. For example, 20 items on
                    // page 1 move the counter to 2, and the next scroll appends page 2.
                    if (page == 1) adapter.events = events.toMutableList()
                    else adapter.events.addAll(events)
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
        val id: Int = event.id
        // EventActivity receives the event's id under the "EVENT_ID" key.
        startActivity(Intent(this@AllEventsActivity, EventActivity::class.java)
                .putExtra("EVENT_ID", id))
    }


    override fun onClick(v: View) {
        // Back and search clicks are routed by comparing the clicked view with the bound views.
        if (v == binding.imgBack) {
            onBackPressed()
        } else if (v == binding.imgSearch) {
            startActivity(
                Intent(applicationContext, SearchActivity::class.java)
                    .putExtra("JUST_USER", false)
                    .putExtra("JUST_GROUP", false)
                    .putExtra("JUST_EVENT", true)
                    .putExtra("JUST_PLACE", false)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        adapter.listener = this
        val rcvEvents = binding.rcvEvents
        rcvEvents.layoutManager =
            RtlGridLayoutManager(rcvEvents.context, 3)
        rcvEvents.addItemDecoration(
            SpacingItemDecoration(3,
                16.dpToPx(), true)
        )
        rcvEvents.adapter = adapter
        (binding.rcvEvents.layoutManager as LinearLayoutManager).apply {
            rcvEvents.addOnScrollListener(
                EndlessScrollListener(
                    this
                ) { _, _, _ -> callEventsApi() }
            )
        }

        binding.imgBack.setOnClickListener(this)
        binding.imgSearch.setOnClickListener(this)
        // The first load requests page 1. Later pages are triggered only by the scroll listener or
        // by a retry.
        callEventsApi()
    }

    companion object {
        private const val DEFAULT_FLAG = 0b0
    }

}
