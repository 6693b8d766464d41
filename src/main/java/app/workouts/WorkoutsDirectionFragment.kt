/*
 * Shows a paged, pull-to-refresh list of workouts fetched from the user API, and lets the user
 * open a workout in a dialog or toggle it as a favorite. onResume wires the RecyclerView, the
 * endless scroll listener and the refresh listener, then starts the first load. loadWorkouts
 * fetches the current page on an IO coroutine, then on Main either replaces or appends the adapter
 * data and advances page. A 401 from either request sends the user back to the splash screen, and
 * any other failure shows a dialog offering a retry. The view binding exists only between
 * onCreateView and onDestroyView, so async callbacks check _binding before touching views.
 */
package app.workouts

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import api.ApiException
import api.AuthMode
import api.UserApi
import api.Request
import app.adapter.WorkoutDirectionAdapter
import app.adapter.WorkoutDirectionAdapter.OnWorkoutActionListener
import app.common.CredentialStore2
import app.common.EndlessScrollListener
import app.common.SpacingItemDecoration
import app.common.ToastFactory
import app.databinding.FragmentWorkoutsDirectionBinding
import app.dispatch.SwitchingCallback
import com.valtedor.app.util.apiDialog
import com.valtedor.app.utils.dpToPx
import app.navargs.PrefsRestarter.restartActivity
import app.shared.SharedInstances
import app.workout.WorkoutDialogFragment
import app.workout.WorkoutDialogListener
import com.valtedor.app.R
import com.valtedor.app.model.Workout
import com.valtedor.app.modules.splash.SplashActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import org.json.JSONObject

/**
 * A simple [Fragment] subclass.
 */
class WorkoutsDirectionFragment : Fragment(), OnWorkoutActionListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Gates the one-time setup in onResume; onDestroyView sets it back to true so a recreated view
     * is set up again.
     */
    private var firstLoad: Boolean = true

    private var _binding: FragmentWorkoutsDirectionBinding? = null

    /**
     * Throws if read while _binding is null, so use it only between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Lazy and held by the fragment, so the same adapter and its list survive view recreation and
     * are reattached in onResume.
     */
    private val adapter: WorkoutDirectionAdapter by lazy { WorkoutDirectionAdapter() }

    private val apiClient: UserApi by lazy { UserApi(requireContext()) }

    /**
     * Next page to request, starting at DEFAULT_PAGE; it advances only after a non-empty page
     * arrives and returns to DEFAULT_PAGE on refresh.
     */
    private var page = DEFAULT_PAGE

    private lateinit var workouts: List<Workout>

    /**
     * Read once when the fragment is constructed and passed to each workout dialog as its
     * listener.
     */
    private val dialogStyle: WorkoutDialogListener = SharedInstances.workoutDialogListener

    /**
     * Reads the RecyclerView's layout manager on first access, so that manager must already be
     * set, as onResume does just before touching this field.
     */
    private val scrollListener: EndlessScrollListener by lazy {
        EndlessScrollListener((binding.rcvWorkouts.layoutManager as LinearLayoutManager), SwitchingCallback(this))
    }

    fun loadWorkouts() {
        binding.progressBar.visibility = View.VISIBLE
        // Captures the page being requested, so a reply can be matched against page when it
        // arrives.
        val requestPage = page

        // Catches any failure in the load coroutine, including the null data case on the fetch
        // line, and handles it on the main thread.
        val handler = CoroutineExceptionHandler { _, throwable ->
            GlobalScope.launch(Dispatchers.Main) {
                // The view may already be gone when the failure arrives; leave it alone then.
                if (_binding == null) return@launch
                binding.progressBar.visibility = View.GONE
                if ((throwable is ApiException) && (throwable.code == 401)) {   // due to expired token
                    val mainActivity = requireContext()
                    val spm = CredentialStore2(
                            mainActivity,
                            "credential_data"
                    )
                    val credentialsPrefs = spm.prefs
                    restartActivity(credentialsPrefs,
                            mainActivity,
                            SplashActivity::class.java,
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    )

                    ToastFactory.makeToast(
                            mainActivity,
                            "لطفا مجددا وارد حساب کاربری خود شوید."
                    )
                            .show()
                } else {
                    // Any non-401 failure shows a dialog whose retry and cancel actions are bound
                    // to this fragment.
                    apiDialog(
                            requireActivity(),
                            throwable
                    ) {
                        onRetry(RetryWorkoutsAction(this@WorkoutsDirectionFragment))
                        onCancel(DismissWorkoutsAction(this@WorkoutsDirectionFragment))
                    }
                            .show()
                }
            }
        }
        CoroutineScope(Dispatchers.IO).launch(handler) {
            // Blocking network fetch for requestPage; a null data field throws here and goes to
            // the handler.
            val workoutList = apiClient.getActivities(requestPage).data!!.data
            withContext(Dispatchers.Main) {
                // Drops stale replies: if a refresh reset page to 1 while page 3 was loading, the
                // page 3 result is discarded because 3 != 1.
                if (_binding == null || requestPage != page) return@withContext
                workouts = workoutList
                if (!workouts.isNullOrEmpty()) {
                    // Page 1 replaces the list, as after a refresh; later pages are appended to
                    // it.
                    if (page == 1) {
                        adapter.workouts = workouts.toMutableList()
                    } else {
                        adapter.workouts.addAll(workouts)
                    }
                    adapter.notifyDataSetChanged()
                    binding.rcvWorkouts.visibility = View.VISIBLE
                    binding.txtPlaceholder.visibility = View.GONE
                    // Advances only on a non-empty reply; an empty later page leaves page and list
                    // unchanged, so the next scroll asks for the same page again.
                    page++
                } else if (page == 1) {
                    binding.txtPlaceholder.visibility = View.VISIBLE
                    binding.rcvWorkouts.visibility = View.GONE
                }
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Flips the favorite state and redraws the row before the request runs, so the UI responds at
     * once; toggleFavoriteApi undoes the flip if the request fails.
     */
    override fun onFavoriteClick(workout: Workout, position: Int) {
        workout.is_favorite = !workout.is_favorite

        adapter.notifyItemChanged(position)

        // send API request & handle errors if occur
        toggleFavoriteApi(workout, position)
    }

    private fun toggleFavoriteApi(workout: Workout, position: Int) {
        // On failure this handler flips is_favorite back and redraws the row at position,
        // restoring the state from before the click.
        val handler = CoroutineExceptionHandler { _, throwable ->
            GlobalScope.launch(Dispatchers.Main) {
                // restoring previous workout & adapter states
                workout.is_favorite = !workout.is_favorite

                adapter.notifyItemChanged(position)

                if ((throwable is ApiException) && (throwable.code == 401)) {   // due to expired token
                    val mainActivity = requireContext()
                    // clearing sharedprefs
                    val credentialsPrefs = mainActivity.getSharedPreferences(
                            "credential_data",
                            Context.MODE_PRIVATE
                    )
                    // Removes every entry in the credential preferences; commit writes
                    // synchronously before the splash activity starts.
                    val editor = credentialsPrefs.edit()
                    editor.clear()
                    editor.commit()

                    // start Splash activity
                    val intent = Intent(mainActivity, SplashActivity::class.java)
                    intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

                    mainActivity.startActivity(intent)

                    ToastFactory.makeToast(
                            mainActivity,
                            "لطفا مجددا وارد حساب کاربری خود شوید."
                    )
                            .show()
                } else {
                    // The retry action repeats the request for the same workout and position;
                    // cancel does nothing and leaves the reverted state.
                    apiDialog(
                            requireActivity(),
                            throwable
                    ) {
                        onRetry(RetryToggleAction(this@WorkoutsDirectionFragment, workout, position))
                        onCancel(object : api.DialogHelper.DialogListener {
                            override fun onClick(dialog: app.common.CustomDialog) {
                            }
                        })

                    }
                            .show()
                }
            }
        }
        CoroutineScope(Dispatchers.IO).launch(handler) {
            // The endpoint follows the already-flipped state: a workout that was not a favorite is
            // now true and is posted to favorite; otherwise it is posted to unfavorite.
            if (workout.is_favorite) {
                val params = JSONObject()
                params.put("activity_id", workout.id)
                val request = apiClient.Request(
                        apiClient.baseUrl + "user/activity/favorite",
                        apiClient.methodPost,
                        body = params.toString()
                )
                // Both requests carry the user token, so an expired token gives the 401 that the
                // handler turns into a new login.
                request.authMode = AuthMode.USER_TOKEN
                request.execute()
            } else {
                val params = JSONObject()
                params.put("activity_id", workout.id)
                val request = apiClient.Request(
                        apiClient.baseUrl + "user/activity/unfavorite",
                        apiClient.methodPost,
                        body = params.toString()
                )
                request.authMode = AuthMode.USER_TOKEN
                request.execute()
            }
        }
    }

    override fun onWorkoutClick(workout: Workout) {
        val bundle = Bundle()
        // The dialog reads the workout back from its arguments under this key, so Workout must be
        // Serializable.
        bundle.putSerializable("WORKOUT", workout)
        val modal = app.workout.WorkoutDialogFragment()
        modal.listener = dialogStyle
        modal.arguments = bundle
        modal.show(parentFragmentManager, "tag")
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
                /* layout = */ R.layout.fragment_workouts_direction,
                /* root = */ container,
                /* attachToRoot = */ false
        )
        // id of the child view currently looked up, reported if it is missing
        var id = R.id.progress_bar
        // Each lookup runs only after the previous one succeeds; if rcvWorkouts is missing, id
        // holds its ID and the exception names it.
        val progressBar = ViewBindings.findChildViewById<MaterialProgressBar>(view, R.id.progress_bar)
        if (progressBar != null) {
            id = R.id.rcvWorkouts
            val rcvWorkouts = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcvWorkouts)
            if (rcvWorkouts != null) {
                id = R.id.swipeRefreshLayout
                val swipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipeRefreshLayout)
                if (swipeRefreshLayout != null) {
                    id = R.id.txtPlaceholder
                    val txtPlaceholder = ViewBindings.findChildViewById<TextView>(view, R.id.txtPlaceholder)
                    if (txtPlaceholder != null) {
                        // Casts the inflated root to ConstraintLayout, so the layout's root must
                        // be that type.
                        _binding = FragmentWorkoutsDirectionBinding(
                                view as ConstraintLayout,
                                progressBar,
                                rcvWorkouts,
                                swipeRefreshLayout,
                                txtPlaceholder
                        )
                        return binding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        private const val DEFAULT_PAGE: Int = 1
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view is not kept alive; pending callbacks see null
        // and skip UI work.
        _binding = null
        firstLoad = true
    }

    /**
     * Triggered by the pull gesture: clears the spinner at once, since the progress bar shows
     * loading, and restarts from page 1.
     */
    override fun onRefresh() {
        binding.swipeRefreshLayout.isRefreshing = false
        page = DEFAULT_PAGE
        // Resets the scroll listener's paging state along with page, so scrolling keeps paging in
        // step after a refresh.
        scrollListener.reset()
        loadWorkouts()
    }

    override fun onResume() {
        super.onResume()
        // Setup and the first load run only on the first resume of each view. Later resumes keep
        // the current list.
        if (firstLoad) {
            with(binding) {

                // swipe refresh layout
                swipeRefreshLayout.setColorSchemeResources(R.color.colorSecondary)

                // recyclerview
                adapter.listener = this@WorkoutsDirectionFragment
                with(rcvWorkouts) {
                    // Must be set before scrollListener is first read on the next line, since its
                    // lazy initializer reads this manager.
                    layoutManager = LinearLayoutManager(context)
                    // Points the listener at this view's layout manager; the lazy listener
                    // outlives the view, so a recreated view needs this update.
                    scrollListener.layoutManager = layoutManager
                    addItemDecoration(SpacingItemDecoration(1, 16.dpToPx(), true))
                    adapter = this@WorkoutsDirectionFragment.adapter
                    addOnScrollListener(scrollListener)
                }

                // swipe refresh
                swipeRefreshLayout.setOnRefreshListener(this@WorkoutsDirectionFragment)

                // loading workouts
                loadWorkouts()

                // Cleared only after the first load has started, so later resumes of this view
                // keep the current list and page.
                firstLoad = false
            }
        }
    }

}
