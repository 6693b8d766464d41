/*
 * Shows a paged, vertically scrolling list of nearby challenges fetched with the user's token,
 * with pull-to-refresh and load-more on scroll. onResume wires the RecyclerView once per view and
 * calls loadChallenges, which runs the request on an IO coroutine and switches to Main to fill the
 * adapter. The page counter is shared by loadChallenges, onRefresh and the scroll listener.
 * Failures go to ChallengesExceptionHandler, which sends the user to the splash screen on a 401 or
 * otherwise shows a dialog with retry and cancel actions. Tapping a row opens a TorveLixDialog for
 * that challenge.
 */
package challenges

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
import api.ChallengeDataType
import api.UserApi
import api.Request
import app.adapter.GroupChallengeAdapter
import app.torvelix.TorveLixDialog
import app.common.CredentialStore2
import app.common.EndlessScrollListener
import app.common.ParserConfig
import app.common.SpacingItemDecoration
import app.common.ToastFactory
import app.databinding.ChallengesBinding
import app.navargs.PrefsRestarter
import com.valtedor.app.R
import com.valtedor.app.modules.splash.SplashActivity
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.Challenge
import com.valtedor.app.model.ChallengeData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.valtedor.app.util.apiDialog
import com.valtedor.app.utils.dpToPx

class ChallengesFragment : Fragment(), GroupChallengeAdapter.GroupChallengeClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    companion object {
        const val INITIAL_PAGE = 0
    }

    /**
     * True whenever a view exists that has not been wired yet; onDestroyView sets it back so a
     * recreated view gets its layout manager, decoration and listeners again.
     */
    private var needsSetup: Boolean = true

    private var binding: ChallengesBinding? = null
    /**
     * Next page to request, starting at 1; it advances only after a page returns items, so an
     * empty page is requested again on the next scroll rather than skipped.
     */
    private var page = 1
    /**
     * Kept so onRefresh and onDestroyView can cancel a request still in flight.
     */
    private var loadJob: Job? = null

    private lateinit var challenges: List<Challenge>
    private val adapter: GroupChallengeAdapter by lazy {
        GroupChallengeAdapter()
    }
    private val apiService: UserApi by lazy {
        UserApi(requireContext())
    }
    /**
     * Built lazily on first use inside onResume, after the layout manager is set, because the
     * initializer reads it from the bound RecyclerView. Its page argument is ignored;
     * loadChallenges reads the fragment's own page field.
     */
    private val scrollListener: EndlessScrollListener by lazy {
        EndlessScrollListener(binding!!.rcvChallenges.layoutManager as LinearLayoutManager, object :
            EndlessScrollListener.OnLoadMoreListener {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                loadChallenges()
            }
        })
    }

    /**
     * Installed on every load coroutine, it receives whatever the request, the parsing or the
     * casts throw, including the NullPointerException raised when data is null.
     */
    class ChallengesExceptionHandler(private val fragment: ChallengesFragment) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The handler can run on an IO thread, so the view work is posted to the main thread.
            GlobalScope.launch(Dispatchers.Main) {
                fragment.binding!!.progressBar.visibility = View.GONE
                when {
                    // An expired session sends the user back to the splash screen.
                    exception is ApiException && exception.code == 401 -> {
                        // On a 401 the app restarts at SplashActivity with a cleared task, using
                        // the preferences of the credential_data store, and then a toast is shown.
                        val requireContext = fragment.requireContext()
                        PrefsRestarter.restartActivity(
                            CredentialStore2(requireContext, "credential_data").prefs,
                            requireContext,
                            SplashActivity::class.java,
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                        ToastFactory.makeToast(
                            requireContext,
                            "لطفا مجددا وارد حساب کاربری خود شوید."
                        )
                            .show()
                    }
                    else -> {
                        // Any other error goes to apiDialog, with RetryAction and DismissAction
                        // bound to this fragment.
                        apiDialog(fragment.requireActivity(), exception) {
                            onRetry(RetryAction(fragment))
                            onCancel(DismissAction(fragment))
                        }
                            .show()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChallengesBinding.inflate(
            inflater,
            container,
            false
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadJob?.cancel()
        binding = null
        needsSetup = true
    }

    override fun onResume() {
        super.onResume()
        if (needsSetup) {
            binding!!.swipeRefreshLayout.setColorSchemeResources(R.color.colorSecondary)
            adapter.listener = this
            binding!!.rcvChallenges.run {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                // The lazy listener may have been built for an earlier view, so it is given the
                // current layout manager each time setup runs.
                scrollListener.layoutManager = layoutManager
                addItemDecoration(
                    SpacingItemDecoration(
                        RecyclerView.VERTICAL,
                        16.dpToPx(),
                        true
                    )
                )
                adapter = this@ChallengesFragment.adapter
                addOnScrollListener(scrollListener)
            }
            binding!!.swipeRefreshLayout.setOnRefreshListener(this)
            loadChallenges()
            needsSetup = false
        }
    }

    override fun onRefresh() {
        // The swipe spinner is hidden at once because the progress bar shows loading instead. The
        // old job is cancelled so a late result from before the reset cannot be appended to the
        // new first page.
        binding!!.swipeRefreshLayout.isRefreshing = false
        loadJob?.cancel()
        page = 1
        scrollListener.reset()
        loadChallenges()
    }

    fun loadChallenges() {
        binding!!.progressBar.visibility = View.VISIBLE
        // The network call and the Gson parsing run on Dispatchers.IO; only the adapter and view
        // updates switch to Main.
        loadJob = CoroutineScope(Dispatchers.IO).launch(ChallengesExceptionHandler(this@ChallengesFragment)) {
            val url = "${apiService.baseUrl}challenges/near?page=$page"
            val request = apiService.Request(url, apiService.methodGet)
            request.authMode = AuthMode.USER_TOKEN
            val response = request.execute()
            val result = ParserConfig.gson.fromJson(
                response,
                ChallengeDataType().type
            ) as ApiResponse<*>
            val challengeData = result.data!! as ChallengeData
            withContext(Dispatchers.Main) {
                challenges = challengeData.data
                // Example: page 1 returns 10 items, which replace the list, and page becomes 2.
                // Page 2 returns 5, which are appended, and page becomes 3. If page 3 is empty
                // nothing changes and page stays 3.
                when {
                    challenges.isNotEmpty() -> {
                        // The first page replaces the list, later pages are appended.
                        when (page) {
                            1 -> adapter.setChallenges(challenges.toMutableList())
                            else -> adapter.challenges.addAll(challenges)
                        }
                        adapter.notifyDataSetChanged()
                        binding!!.rcvChallenges.visibility = View.VISIBLE
                        binding!!.txtPlaceholder.visibility = View.GONE
                        page++
                    }
                    // An empty first page shows the placeholder and hides the list; an empty later
                    // page matches neither branch and leaves the current list visible.
                    page == 1 -> {
                        binding!!.txtPlaceholder.visibility = View.VISIBLE
                        binding!!.rcvChallenges.visibility = View.GONE
                    }
                }
                binding!!.progressBar.visibility = View.GONE
            }
        }
    }

    override fun onChallengeClick(challenge: Challenge) {
        // The challenge id is passed in the dialog's arguments under challenge_id.
        val dialog = TorveLixDialog().apply {
            arguments = Bundle().apply {
                putInt("challenge_id", challenge.id)
            }
        }
        dialog.show(parentFragmentManager, "tag")
    }
}
