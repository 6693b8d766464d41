/*
 * Shows a paged list of users that is either the signed-in user's followers or their followings,
 * depending on the is_following argument, and lets the user open a profile or follow, unfollow or
 * withdraw a request from a row. onCreateView builds the binding, and onStart wires the
 * RecyclerView and starts the first page load once per view. Each page fetch runs on the IO
 * dispatcher and hands its result to updateFollows on the main thread, which fills the shared
 * adapter and advances page. Follow button taps change the clicked User in place and redraw first,
 * then call the server, and each request's exception handler reverts that change. A 401 from any
 * request restarts into SplashActivity with a cleared task, and other failures show a retry
 * dialog.
 */
package app.follow

import app.adapter.UserFollowAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import api.ApiClient
import api.ApiException
import api.AuthMode
import api.Request
import api.UserApi
import com.google.gson.reflect.TypeToken
import com.valtedor.app.R
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.User
import com.valtedor.app.model.UserData
import com.valtedor.app.modules.splash.SplashActivity
import com.valtedor.app.modules.userProfile.UserProfileActivity
import databinding.FragmentFollowBinding
import com.valtedor.app.util.apiDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import app.navargs.PrefsRestarter.restartActivity
import app.common.EndlessScrollListener
import app.common.ParserConfig
import app.common.CredentialStore2
import app.common.SpacingItemDecoration
import app.common.ToastFactory
import kotlin.properties.Delegates

class FollowFragment : Fragment(), UserFollowAdapter.UserActionListener {

    /**
     * Lazy because requireContext only works once the fragment is attached; the same UserApi
     * instance serves every request of this fragment.
     */
    private val apiHelperLazy = lazy { UserApi(requireContext()) }
    /**
     * The adapter and its users list outlive the view, since onDestroyView does not clear them, so
     * a recreated view gets the list that was already loaded.
     */
    private val adapterLazy = lazy { UserFollowAdapter() }
    private var firstLoad = true
    private lateinit var selectedUser: User
    /**
     * Set from arguments in onCreateView; if the fragment has no arguments, reading it in onStart
     * throws IllegalStateException from Delegates.notNull.
     */
    var isFollowing: Boolean by Delegates.notNull()
    private var userId: Int by Delegates.notNull()
    /**
     * Next page to request; updateFollows raises it only after a page that returned users, and
     * onDestroyView does not reset it.
     */
    private var page = 1
    private lateinit var follows: List<User>
    /**
     * Non-null only between onCreateView and onDestroyView; the async callbacks check it for null
     * before touching views.
     */
    private var binding: FragmentFollowBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_follow, container, false)
        // Remembers which required view was not found
        var id = R.id.grpPlaceholder
        val grpPlaceholder = ViewBindings.findChildViewById<Group>(view, id)
        if (grpPlaceholder != null) {
            id = R.id.imageView15
            val imageView15 = ViewBindings.findChildViewById<ImageView>(view, id)
            if (imageView15 != null) {
                id = R.id.progressBar
                val progressBar = ViewBindings.findChildViewById<MaterialProgressBar>(view, id)
                if (progressBar != null) {
                    id = R.id.rcvFollows
                    val rcvFollows = ViewBindings.findChildViewById<RecyclerView>(view, id)
                    if (rcvFollows != null) {
                        id = R.id.txtPlaceholder
                        val txtPlaceholder = ViewBindings.findChildViewById<TextView>(view, id)
                        if (txtPlaceholder != null) {
                            binding = FragmentFollowBinding(
                                view as ConstraintLayout, grpPlaceholder, imageView15,
                                progressBar, rcvFollows, txtPlaceholder
                            )
                            // A bundle without the key yields false, which selects the followers
                            // list.
                            arguments?.let {
                                isFollowing = it.getBoolean("is_following")
                            }
                            return binding!!.root
                        }
                    }
                }
            }
        }
        // Reached only when one of the five views is absent from the inflated layout.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes pending request callbacks return early instead of touching a
        // destroyed view.
        binding = null
        // Makes onStart wire up the next view again; page is left as is, so after recreation the
        // first load asks for the current page and, when page is above 1, appends to the kept
        // list.
        firstLoad = true
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, and this flag keeps the setup and first
        // request to once per view.
        if (firstLoad) {
            adapterLazy.value.listener = this
            binding!!.rcvFollows.run {
                layoutManager = LinearLayoutManager(requireContext())
                addItemDecoration(
                    SpacingItemDecoration(
                        1, (requireContext().resources.displayMetrics.densityDpi / 160f * 16.0f).toInt(), true
                    )
                )
                adapter = adapterLazy.value
                // Scroll loads use the same endpoint choice as the first load, and the shared page
                // field decides which page is asked for.
                addOnScrollListener(
                    EndlessScrollListener(layoutManager as LinearLayoutManager) { _, _, _ ->
                        if (isFollowing) getFollowingsApi()
                        else getFollowersApi()
                    }
                )
            }
//      Api calls
            if (isFollowing) getFollowingsApi()
            else getFollowersApi()
            firstLoad = false
        }
    }

    private fun updateFollows() {
        // Every user returned by the followings endpoint is marked as followed, so their buttons
        // start in the followed state.
        if (isFollowing) follows.forEach { it.is_following = true }
        if (follows.isNotEmpty()) {
            // Page 1 replaces the list and later pages append: a first page of 3 users sets 3 rows
            // and moves page to 2, and a second page of 3 grows the list to 6.
            if (page == 1) adapterLazy.value.users = follows.toMutableList()
            else adapterLazy.value.users.addAll(follows)
            adapterLazy.value.notifyDataSetChanged()
            binding!!.rcvFollows.visibility = View.VISIBLE
            binding!!.grpPlaceholder.visibility = View.GONE
            page++
        } else if (page == 1) {
            binding!!.grpPlaceholder.visibility = View.VISIBLE
            binding!!.rcvFollows.visibility = View.GONE
        }
    }

    /*
    * Requests
    */

    private fun callDeletePendingApi(user: Int) {
        // Keeps the clicked user, because selectedUser can be replaced by another tap before this
        // request fails.
        val target = selectedUser
        val handler = CoroutineExceptionHandler { _, e ->
            e.printStackTrace()
            // The exception handler runs on the IO thread, so the rollback and dialogs are posted
            // to the main thread.
            GlobalScope.launch(Dispatchers.Main) {
                // Undoes the optimistic 0 -> 2 change from onFollowButtonClick on this call's user.
                target.following_status = 0
                adapterLazy.value.notifyDataSetChanged()

                if (e is ApiException && e.code == 401) {
                    val context = requireContext()
                    // Reads the prefs of the credential_data store and starts SplashActivity with
                    // NEW_TASK and CLEAR_TASK, which drops this activity's back stack before the
                    // toast is shown.
                    restartActivity(
                        CredentialStore2(context, "credential_data").prefs, context,
                        SplashActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    ToastFactory.makeToast(context, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
                } else apiDialog(requireActivity(), e) {
                    // Retry puts the kept user back into selectedUser, because the new call reads
                    // its target from that field.
                    onRetry { selectedUser = target; callDeletePendingApi(user) }
                    onCancel { }
                }.show()
            }
        }

        CoroutineScope(Dispatchers.IO).launch(handler) {
            apiHelperLazy.value.deletePending(user)
            // On success there is nothing to do on the main thread, since onFollowButtonClick
            // already changed the row.
            withContext(Dispatchers.Main) { }
        }
    }

    private fun callFollowApi(user: Int) {
        val target = selectedUser
        val handler = CoroutineExceptionHandler { _, e ->
            e.printStackTrace()
            GlobalScope.launch(Dispatchers.Main) {
                // For a private account this goes back to is_following false with status 2, which
                // is what a tap from status 2 started from; for a public account it only flips
                // is_following back.
                if (target.private_account) {
                    target.is_following = false
                    target.following_status = 2
                } else target.is_following = !target.is_following
                adapterLazy.value.notifyDataSetChanged()

                if (e is ApiException && e.code == 401) {
                    val context = requireContext()
                    restartActivity(
                        CredentialStore2(context, "credential_data").prefs, context,
                        SplashActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    ToastFactory.makeToast(context, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
                } else apiDialog(requireActivity(), e) {
                    onRetry { selectedUser = target; callFollowApi(user) }
                    onCancel { }
                }.show()
            }
        }

        CoroutineScope(Dispatchers.IO).launch(handler) {
            // The non-null assertion turns a response without data into an exception, so the
            // handler rolls the row back the same way as for a failed request.
            apiHelperLazy.value.follow(user).data!!
            withContext(Dispatchers.Main) { }
        }
    }

    private fun callUnfollowApi(user: Int) {
        val target = selectedUser
        val handler = CoroutineExceptionHandler { _, e ->
            e.printStackTrace()
            GlobalScope.launch(Dispatchers.Main) {
                // Flips is_following back and sets status 1 whatever the account type, so a public
                // account also ends up with status 1 after a failed unfollow.
                target.is_following = !target.is_following
                target.following_status = 1
                adapterLazy.value.notifyDataSetChanged()

                if (e is ApiException && e.code == 401) {
                    val context = requireContext()
                    restartActivity(
                        CredentialStore2(context, "credential_data").prefs, context,
                        SplashActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    ToastFactory.makeToast(context, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
                } else apiDialog(requireActivity(), e) {
                    onRetry { selectedUser = target; callUnfollowApi(user) }
                    onCancel { }
                }.show()
            }
        }

        CoroutineScope(Dispatchers.IO).launch(handler) {
            apiHelperLazy.value.unfollow(user)
            withContext(Dispatchers.Main) { }
        }
    }

    fun getFollowersApi() {
        // Shown before the request starts; both the success path and the error handler hide it
        // again.
        binding!!.progressBar.visibility = View.VISIBLE

        val handler = CoroutineExceptionHandler { _, e ->
            e.printStackTrace()
            GlobalScope.launch(Dispatchers.Main) {
                // The view may be gone by the time the request fails, and then the error is
                // dropped without a dialog.
                if (binding == null) return@launch
                binding!!.progressBar.visibility = View.GONE
                if (e is ApiException && e.code == 401) {
                    val context = requireContext()
                    restartActivity(
                        CredentialStore2(context, "credential_data").prefs, context,
                        SplashActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    ToastFactory.makeToast(context, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
                } else apiDialog(requireActivity(), e) {
                    onRetry { getFollowersApi() }
                    // Cancelling the dialog closes the whole activity, not just this list.
                    onCancel { requireActivity().finish() }
                }.show()
            }
        }

        CoroutineScope(Dispatchers.IO).launch(handler) {
            val apiClient = apiHelperLazy.value
            // Requests the current value of page, read when the coroutine runs, with the user
            // token for authentication.
            val request = apiClient.Request("${apiClient.baseUrl}user/followers?page=$page", apiClient.methodGet)
            request.authMode = AuthMode.USER_TOKEN
            val json = request.execute()
            // The TypeToken keeps the generic type ApiResponse<UserData> for Gson; a missing outer
            // data field throws and goes to the handler's retry dialog.
            val result = ParserConfig.gson.fromJson<ApiResponse<UserData>>(
                json, object : TypeToken<ApiResponse<UserData>>() {}.type
            ).data!!.data

            withContext(Dispatchers.Main) {
                if (binding == null) return@withContext
                binding!!.progressBar.visibility = View.GONE
                // Stored in the field because updateFollows takes its input from follows rather
                // than from a parameter.
                follows = result
                updateFollows()
            }
        }
    }

    /**
     * Same flow as getFollowersApi against the followings endpoint; updateFollows then marks every
     * returned user as followed.
     */
    fun getFollowingsApi() {
        binding!!.progressBar.visibility = View.VISIBLE

        val handler = CoroutineExceptionHandler { _, e ->
            e.printStackTrace()
            GlobalScope.launch(Dispatchers.Main) {
                if (binding == null) return@launch
                binding!!.progressBar.visibility = View.GONE
                if (e is ApiException && e.code == 401) {
                    val context = requireContext()
                    restartActivity(
                        CredentialStore2(context, "credential_data").prefs, context,
                        SplashActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    ToastFactory.makeToast(context, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
                } else apiDialog(requireActivity(), e) {
                    onRetry { getFollowingsApi() }
                    onCancel { requireActivity().finish() }
                }.show()
            }
        }

        CoroutineScope(Dispatchers.IO).launch(handler) {
            val apiClient = apiHelperLazy.value
            val request = apiClient.Request("${apiClient.baseUrl}user/followings?page=$page", apiClient.methodGet)
            request.authMode = AuthMode.USER_TOKEN
            val json = request.execute()
            val result = ParserConfig.gson.fromJson<ApiResponse<UserData>>(
                json, object : TypeToken<ApiResponse<UserData>>() {}.type
            ).data!!.data

            withContext(Dispatchers.Main) {
                if (binding == null) return@withContext
                binding!!.progressBar.visibility = View.GONE
                follows = result
                updateFollows()
            }
        }
    }

    override fun onUserClick(user: User) {
        // Stores the user as the current selection before opening that user's profile by user_id.
        selectedUser = user
        UserProfileActivity.openProfile(this, user.user_id)
    }

    /**
     * Changes the tapped user before any request and redraws at the end, so the row changes at
     * once and the request handlers only have to undo it on failure.
     */
    override fun onFollowButtonClick(user: User) {
        selectedUser = user
        userId = user.user_id
        if (user.private_account) {
            // Status 0 moves to 2 with a pending-request delete, 1 moves to 2 with an unfollow, 2
            // moves to 0 with a follow; any other status changes nothing and only redraws.
            when (user.following_status) {
                0 -> {
                    user.is_following = false
                    user.following_status = 2
                    callDeletePendingApi(userId)
                }
                1 -> {
                    user.is_following = false
                    user.following_status = 2
                    callUnfollowApi(userId)
                }
                2 -> {
                    user.is_following = false
                    user.following_status = 0
                    callFollowApi(userId)
                }
            }
        } else {
            // The request is picked from is_following before it is flipped: a followed public user
            // gets an unfollow call, then is_following becomes false.
            if (user.is_following) callUnfollowApi(userId)
            else callFollowApi(userId)
            user.is_following = !user.is_following
        }
        adapterLazy.value.notifyDataSetChanged()
    }

    companion object
}
