/*
 * Loads events page by page into a list, with pull-to-refresh and scroll-triggered paging.
 * onResume sets things up once per view and loads the first page. getEventsApi fetches on an IO
 * coroutine and applies the results on the main thread only if the view still exists and the page
 * has not changed since the request. A 401 restarts the app at the splash screen; other errors
 * open a retry dialog.
 */
package events

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiException
import api.AuthMode
import api.EventDataResponseType
import api.TextRequest
import api.UserApi
import app.adapter.EventListAdapter
import app.common.CredentialStore2
import app.common.EndlessScrollListener
import app.common.ParserConfig
import app.common.SpacingItemDecoration
import app.common.ToastFactory
import app.dispatch.SwitchingCallback
import app.eventdirection.EventDirectionDialog
import app.navargs.PrefsRestarter
import com.valtedor.app.R
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.Event
import com.valtedor.app.model.EventData
import com.valtedor.app.modules.event.EventActivity
import com.valtedor.app.modules.splash.SplashActivity
import com.valtedor.app.util.apiDialog
import com.valtedor.app.utils.dpToPx
import databinding.FragmentEventsDirectionBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Events page of the direction tab: the events, a page at a time. An event the user takes part
 * in opens its route dialog; any other opens the event screen.
 */
class EventsDirectionFragment : Fragment(), EventListAdapter.EventClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set only between onCreateView and onDestroyView; background work reads it nullably to find
     * out whether the view still exists.
     */
    private var binding: FragmentEventsDirectionBinding? = null
    /**
     * Makes the setup in onResume happen once per view rather than on every resume.
     */
    private var needsSetup = true
    /**
     * Number of the next page to request; it grows only after a non-empty page arrives.
     */
    private var page = 1

    /**
     * Created once, it outlives view recreation and is attached again to each new list.
     */
    private val adapter by lazy { EventListAdapter() }
    private val apiService by lazy { UserApi(requireContext()) }

    /** Read after the layout manager is set in onResume; the next page loads through getEventsApi. */
    private val scrollListener by lazy {
        EndlessScrollListener(binding!!.rcvEvents.layoutManager as LinearLayoutManager, SwitchingCallback(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEventsDirectionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Resets the view-tied state so the next view repeats the full setup and starts again at page
     * 1.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        needsSetup = true
        page = 1
    }

    override fun onResume() {
        super.onResume()
        if (needsSetup) {
            binding!!.swipeRefreshLayout.setColorSchemeResources(R.color.colorSecondary)
            adapter.listener = this
            binding!!.rcvEvents.run {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                addItemDecoration(SpacingItemDecoration(RecyclerView.VERTICAL, 16.dpToPx(), true))
                adapter = this@EventsDirectionFragment.adapter
                // The listener was built for the first view's layout manager, so each setup gives
                // it the current one.
                scrollListener.layoutManager = layoutManager
                addOnScrollListener(scrollListener)
            }
            binding!!.swipeRefreshLayout.setOnRefreshListener(this)
            getEventsApi()
            needsSetup = false
        }
    }

    override fun onRefresh() {
        // The swipe spinner is hidden at once; progressBar shows the load instead.
        binding!!.swipeRefreshLayout.isRefreshing = false
        // The first page replaces the list, so paging starts over.
        page = 1
        scrollListener.reset()
        getEventsApi()
    }

    fun getEventsApi() {
        binding!!.progressBar.visibility = View.VISIBLE
        // Captures the page for this call so a response for an older page can be recognised and
        // dropped.
        val requestedPage = page
        // Exceptions thrown in the IO coroutine arrive here off the main thread, so the UI work is
        // posted to Main.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            GlobalScope.launch(Dispatchers.Main) {
                binding?.progressBar?.visibility = View.GONE
                // A 401 restarts at the splash screen in a fresh task with the back stack cleared
                // and the credential prefs handed over, then shows a toast.
                if (exception is ApiException && exception.code == 401) {
                    val context = context ?: return@launch
                    PrefsRestarter.restartActivity(
                        CredentialStore2(context, "credential_data").prefs, context, SplashActivity::class.java,
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    ToastFactory.makeToast(context, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
                } else {
                    // Skipped if the fragment has no activity; Retry calls getEventsApi again,
                    // which requests whatever page is current then.
                    apiDialog(activity ?: return@launch, exception) {
                        onRetry { it.dismiss(); getEventsApi() }
                        onCancel { it.dismiss() }
                    }.show()
                }
            }
        }
        // This scope is not tied to the fragment, so the result handling below checks the view and
        // the page before touching anything.
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            val request = apiService.TextRequest("${apiService.baseUrl}events?page=$requestedPage", apiService.methodGet)
            request.authMode = AuthMode.USER_TOKEN
            // A response with null data throws at the !!, and the exception handler then shows the
            // error dialog.
            val events = ParserConfig.gson.fromJson<ApiResponse<EventData>>(
                request.execute(), EventDataResponseType().type
            ).data!!.data
            withContext(Dispatchers.Main) {
                val view = binding ?: return@withContext
                // Example: page 2 is in flight and the user refreshes, so page becomes 1; the late
                // page-2 result has requestedPage 2, not 1, and is dropped.
                if (requestedPage != page) return@withContext
                when {
                    events.isNotEmpty() -> {
                        // Page 1 replaces the list, so a refresh shows fresh data; later pages are
                        // appended.
                        if (page == 1) adapter.events = events.toMutableList() else adapter.events.addAll(events)
                        adapter.notifyDataSetChanged()
                        view.rcvEvents.visibility = View.VISIBLE
                        view.txtPlaceholder.visibility = View.GONE
                        // Moves on only after a non-empty page, so a failed load asks again.
                        page++
                    }
                    // An empty first page shows the placeholder; an empty later page leaves the
                    // list and page unchanged.
                    page == 1 -> {
                        view.txtPlaceholder.visibility = View.VISIBLE
                        view.rcvEvents.visibility = View.GONE
                    }
                }
                view.progressBar.visibility = View.GONE
            }
        }
    }

    override fun onEventClick(event: Event) {
        // Members get the route dialog with the event id as an argument; everyone else gets the
        // event screen.
        if (event.is_member) {
            EventDirectionDialog().apply {
                arguments = Bundle().apply { putInt("EVENT_ID", event.id) }
            }.show(childFragmentManager, "tag")
        } else {
            EventActivity.startFromFragment(this, event.id)
        }
    }
}
