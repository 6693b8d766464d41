/*
 * Lists a group's challenges page by page, loading more as the user scrolls and starting over on
 * pull to refresh. onResume wires the RecyclerView, the scroll listener and refresh once per
 * created view, then calls loadChallenges. loadChallenges fetches the current page on the IO
 * dispatcher and applies it on the main thread. onChallengeChanged, called through the group
 * activity's challenge handler, triggers the same refresh once the tab is set up.
 */
package app.group.challenges

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiException
import api.AuthMode
import api.ChallengeDataType
import api.TextRequest
import api.UserApi
import app.adapter.GroupChallengeAdapter
import app.common.EndlessScrollListener
import app.common.ParserConfig
import app.common.SpacingItemDecoration
import app.common.ToastFactory
import app.databinding.ChallengesBinding
import com.valtedor.app.R
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.Challenge
import com.valtedor.app.model.ChallengeData
import com.valtedor.app.modules.challenge.ChallengeActivity
import com.valtedor.app.modules.group.GroupActivity
import com.valtedor.app.modules.splash.SplashActivity
import com.valtedor.app.util.apiDialog
import createchallenge.ChallengeRegistry
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The challenges tab of a group (argument "group_id"): the group's challenges page by page, with
 * pull to refresh. A challenge opens ChallengeActivity; when that returns RESULT_OK the group
 * screen is opened again on this tab (GroupActivityListener).
 */
class ChallengesFragment : Fragment(), GroupChallengeAdapter.GroupChallengeClickListener,
    SwipeRefreshLayout.OnRefreshListener, ChallengeRegistry.ChallengeListener {

    companion object {
        const val ZERO = 0
    }

    @JvmField
    var groupId = ZERO
    private var binding: ChallengesBinding? = null
    /**
     * The next page to request, starting at 1. It grows by one after each non-empty page and is
     * reset by onRefresh.
     */
    private var page = 1
    private var needsSetup = true
    private val adapter by lazy { GroupChallengeAdapter() }
    private val apiService by lazy { UserApi(requireContext()) }
    private val pageListener = GroupActivityListener(this, 0)
    /**
     * Lazy, so it is first created in onResume, after the RecyclerView already has its
     * LinearLayoutManager. Built earlier, the cast would fail on a null manager.
     */
    private val scrollListener by lazy {
        EndlessScrollListener(binding!!.rcvChallenges.layoutManager as LinearLayoutManager, pageListener)
    }
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. Results go to pageListener.
     */
    private val challengeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), pageListener::onActivityResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // As the posts tab with its registry: the group screen's challenge listeners become this
        // tab alone, so a challenge created there (GroupResultCallback) reloads it.
        val handler = (requireActivity() as GroupActivity).challengeHandler
        handler.listeners = ArrayList()
        handler.listeners.add(this)
    }

    /** Before the first load (or without a view) there is nothing to reload; onResume loads anyway. */
    override fun onChallengeChanged() {
        if (!needsSetup && binding != null) onRefresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChallengesBinding.inflate(inflater, container, false)
        arguments?.let { groupId = it.getInt("group_id") }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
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
                // The lazy listener is created only once per fragment, so after the view is
                // recreated it still holds the old manager. It is pointed at the new one here,
                // which is why this line must follow the assignment above.
                scrollListener.layoutManager = layoutManager
                // Converts 16 dp to pixels: at 480 dpi that is 480 / 160 * 16 = 48 px, and at 160
                // dpi it is 16 px.
                val spacing = (resources.displayMetrics.densityDpi / 160f * 16f).toInt()
                addItemDecoration(SpacingItemDecoration(1, spacing, true))
                adapter = this@ChallengesFragment.adapter
                addOnScrollListener(scrollListener)
            }
            binding!!.swipeRefreshLayout.setOnRefreshListener(this)
            loadChallenges()
            needsSetup = false
        }
    }

    override fun onRefresh() {
        binding!!.swipeRefreshLayout.isRefreshing = false
        page = 1
        scrollListener.reset()
        loadChallenges()
    }

    /** Requests the next page; the first page replaces the list, later ones are appended. */
    fun loadChallenges() {
        binding!!.progressBar.visibility = View.VISIBLE
        // The page is captured at call time so the response can be checked against page later. For
        // example, if page 3 is in flight and onRefresh resets page to 1, the page 3 result
        // arrives with requestPage 3 and is dropped.
        val requestPage = page
        val handler = CoroutineExceptionHandler { _, e ->
            e.printStackTrace()
            // The handler can run on the failing IO thread, so UI changes move to the main thread.
            // binding?. lets the progress bar be hidden safely even after the view is destroyed.
            GlobalScope.launch(Dispatchers.Main) {
                binding?.progressBar?.visibility = View.GONE
                if (!isAdded) return@launch
                if (e is ApiException && e.code == 401) {
                    val context = requireContext()
                    // commit writes the cleared credentials synchronously, before the splash
                    // screen starts in a new task with the old task cleared.
                    context.getSharedPreferences("credential_data", Context.MODE_PRIVATE).edit().clear().commit()
                    context.startActivity(Intent(context, SplashActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    ToastFactory.makeToast(context, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
                } else {
                    apiDialog(requireActivity(), e) {
                        onRetry(DismissAndRefreshListener(this@ChallengesFragment))
                        onCancel(DismissAndFinishListener(this@ChallengesFragment))
                    }.show()
                }
            }
        }
        CoroutineScope(Dispatchers.IO).launch(handler) {
            val url = "${apiService.baseUrl}user/group/challenges?group_id=$groupId&page=$requestPage"
            val request = apiService.TextRequest(url, apiService.methodGet)
            request.authMode = AuthMode.USER_TOKEN
            val json = request.execute()
            val response: ApiResponse<ChallengeData> = ParserConfig.gson.fromJson(json, ChallengeDataType().type)
            // data!! throws when the response carries no data, which ends in the handler above
            // like a network or parse error.
            val challenges = response.data!!.data
            withContext(Dispatchers.Main) {
                val view = binding ?: return@withContext
                if (requestPage != page) return@withContext
                if (challenges.isNotEmpty()) {
                    // The first page replaces the list with a mutable copy, which later pages
                    // extend with addAll.
                    if (page == 1) adapter.setChallenges(challenges.toMutableList())
                    else adapter.challenges.addAll(challenges)
                    adapter.notifyDataSetChanged()
                    view.rcvChallenges.visibility = View.VISIBLE
                    view.txtPlaceholder.visibility = View.GONE
                    // page advances only after rows arrive, so an empty later page leaves it
                    // unchanged and the next load asks for the same page again.
                    page++
                } else if (page == 1) {
                    view.txtPlaceholder.visibility = View.VISIBLE
                    view.rcvChallenges.visibility = View.GONE
                }
                view.progressBar.visibility = View.GONE
            }
        }
    }

    override fun onChallengeClick(challenge: Challenge) {
        challengeLauncher.launch(
            Intent(requireContext(), ChallengeActivity::class.java).putExtra("challenge_id", challenge.id)
        )
    }
}
