/*
 * Shows one group's posts in a list and reacts to the list adapter's clicks: the options popup,
 * image viewing, comments, likes and author profiles. The list is fetched for groupId on an IO
 * coroutine, and the UI is updated on the main thread only while a view binding exists. It is
 * fetched again when the comments or post screens return RESULT_OK, when CallbackRegistry calls
 * onUpdate, and after a delete. The firstLoad flag links onResume, onUpdate and onDestroyView so
 * that list setup and the first fetch happen once per created view. Every network call shares one
 * error path: a 401 restarts to SplashActivity with a toast, and any other error shows apiDialog
 * with a retry that repeats the same call.
 */
package app.group.posts

import app.adapter.GroupPostAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import api.ApiException
import api.AuthMode
import api.GroupPostListResponseType
import api.LikeResponseType
import api.UserApi
import api.Request
import com.valtedor.app.util.apiDialog
import com.valtedor.app.R
import com.valtedor.app.databinding.FragmentPostsBinding
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.GroupPostData
import com.valtedor.app.modules.comments.CommentsActivity
import app.createpost.handlers.CallbackRegistry
import com.valtedor.app.modules.imageViewer.ImageViewerActivity
import com.valtedor.app.modules.splash.SplashActivity
import com.valtedor.app.modules.userProfile.UserProfileActivity
import app.common.CredentialStore2
import app.common.ParserConfig
import app.common.ProgressDialog
import app.common.SpacingItemDecoration
import app.common.ToastFactory
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.navargs.PrefsRestarter

class PostsFragment : Fragment(), GroupPostAdapter.GroupPostListener, CallbackRegistry.Callback {

    /**
     * Non-null only from onCreateView until onDestroyView; callPostsApi checks it because a fetch
     * can finish after the view is gone.
     */
    private var binding: FragmentPostsBinding? = null
    /**
     * Assigned only inside callPostsApi on the main thread, so reading it before the first
     * successful fetch throws UninitializedPropertyAccessException.
     */
    lateinit var posts: List<GroupPostData>
    /**
     * Both values come from the fragment arguments; the code treats 1 as member or admin, and
     * Bundle.getInt gives 0 when a key is absent.
     */
    var membershipStatus: Int? = null
    var isAdmin: Int? = null

    /**
     * Built on first use through requireActivity, so that first use must happen while the fragment
     * is attached.
     */
    val progressDialog by lazy { ProgressDialog(requireActivity(), false) }
    private val userApi by lazy { UserApi(requireContext()) }
    /**
     * Kept as a field, so it outlives a destroyed view; onResume attaches it again to each new
     * RecyclerView.
     */
    val postsAdapter by lazy { GroupPostAdapter(requireContext()) }
    private val sessionPrefs by lazy { CredentialStore2(requireContext()) }

    /**
     * Registered in a property initializer, which satisfies the rule that
     * registerForActivityResult runs before the fragment is created. Any result other than
     * RESULT_OK leaves the list unchanged.
     */
    private val commentsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                callPostsApi(groupId)
            }
        }
    /**
     * Public so other code can launch a screen with it; a RESULT_OK return reloads the posts in
     * the same way as commentsLauncher.
     */
    val postLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                callPostsApi(groupId)
            }
        }

    /**
     * True until onResume has set up the list and made the first fetch, and set back to true
     * whenever the view is destroyed.
     */
    private var firstLoad = true
    /**
     * Delegates.notNull throws IllegalStateException on any read before onCreateView sets it,
     * which happens only when arguments are present.
     */
    var groupId: Int by Delegates.notNull()

    // ---- Lifecycle ----

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creates the shared registry on first use so the registration below has somewhere to go.
        if (CallbackRegistry.instance == null) {
            CallbackRegistry.instance = CallbackRegistry()
        }
        val handler = CallbackRegistry.instance as CallbackRegistry
        // the callback list is shared by all registrations
        val callbacks = handler.listeners
        // The contains check stops a duplicate entry; a duplicate would deliver each onUpdate to
        // this fragment twice.
        if (!callbacks.contains(this)) {
            handler.listeners.add(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container, and the binding is then built by hand from
        // the looked-up children.
        val view = inflater.inflate(R.layout.fragment_posts, container, false)
        // Fails fast with the resource name of a child the layout lacks, instead of failing later
        // on a null view.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val rcvPosts = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcv_posts)
            ?: missingView(R.id.rcv_posts)
        val txtPlaceholder = ViewBindings.findChildViewById<TextView>(view, R.id.txtPlaceholder)
            ?: missingView(R.id.txtPlaceholder)
        binding = FragmentPostsBinding(view as ConstraintLayout, rcvPosts, txtPlaceholder)
        // Read here rather than in onCreate, so every recreated view reads the arguments again
        // before onResume uses groupId.
        arguments?.let {
            groupId = it.getInt("group_id")
            isAdmin = it.getInt("IS_ADMIN")
            membershipStatus = it.getInt("membership_status")
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing binding lets late network callbacks detect that no view exists.
        binding = null
        // Reset so the next view gets its layout manager, decoration and adapter, and a fresh
        // fetch, in onResume.
        firstLoad = true
    }

    override fun onDestroy() {
        (CallbackRegistry.instance as? CallbackRegistry)?.listeners?.remove(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Setup and the first fetch run once per created view. firstLoad also tells onUpdate
        // whether a fetch has already happened.
        if (firstLoad) {
            postsAdapter.listener = this
            with(binding!!.rcvPosts) {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                val context = requireContext()
                // 16dp spacing, using the density factor
                val space = (context.resources.displayMetrics.densityDpi / 160f * 16.0f).toInt()
                addItemDecoration(SpacingItemDecoration(1, space, false))
                adapter = postsAdapter
            }
            callPostsApi(groupId)
            firstLoad = false
        }
    }

    // ---- Options menu ----

    override fun onMoreInfoClick(postResponse: GroupPostData, view: View) {
        // Inflated with no parent because the PopupWindow becomes its host.
        val popupView = layoutInflater.inflate(R.layout.menu_post_options, null, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + popupView.resources.getResourceName(id))

        // These lookups keep no result; they only throw through missingView when the popup layout
        // lacks one of these views.
        ViewBindings.findChildViewById<ImageView>(popupView, R.id.appCompatImageView12)
            ?: missingView(R.id.appCompatImageView12)
        ViewBindings.findChildViewById<ImageView>(popupView, R.id.appCompatImageView13)
            ?: missingView(R.id.appCompatImageView13)
        ViewBindings.findChildViewById<ImageView>(popupView, R.id.appCompatImageView130)
            ?: missingView(R.id.appCompatImageView130)
        ViewBindings.findChildViewById<TextView>(popupView, R.id.appCompatTextView)
            ?: missingView(R.id.appCompatTextView)
        ViewBindings.findChildViewById<TextView>(popupView, R.id.appCompatTextView1)
            ?: missingView(R.id.appCompatTextView1)
        ViewBindings.findChildViewById<TextView>(popupView, R.id.appCompatTextView10)
            ?: missingView(R.id.appCompatTextView10)
        val cnsDelete = ViewBindings.findChildViewById<ConstraintLayout>(popupView, R.id.cns_delete)
            ?: missingView(R.id.cns_delete)
        val cnsEdit = ViewBindings.findChildViewById<ConstraintLayout>(popupView, R.id.cns_edit)
            ?: missingView(R.id.cns_edit)
        val cnsReport = ViewBindings.findChildViewById<ConstraintLayout>(popupView, R.id.cnsReport)
            ?: missingView(R.id.cnsReport)
        val layout = popupView as ConstraintLayout

        // only the author may edit; the author or a group admin may delete
        if (Integer.parseInt(sessionPrefs.getString("id")!!) == postResponse.user_id) {
            cnsEdit.visibility = View.VISIBLE
            cnsDelete.visibility = View.VISIBLE
        } else if (isAdmin != 1) {
            cnsEdit.visibility = View.GONE
            cnsDelete.visibility = View.GONE
        } else {
            cnsEdit.visibility = View.GONE
            cnsDelete.visibility = View.VISIBLE
        }

        val popupWindow = PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        // A y offset of minus the anchor's height moves the popup up so it starts at the anchor's
        // top edge instead of below it.
        popupWindow.showAsDropDown(view, 0, -view.height, Gravity.BOTTOM)

        // Edit and report go through PostMenuClickListener, which gets the popup, this fragment,
        // the post and the code 0 for edit or 2 for report.
        cnsEdit.setOnClickListener(PostMenuClickListener(popupWindow, this, postResponse, 0))
        cnsDelete.setOnClickListener {
            // The popup is dismissed before the delete request starts, so it is closed by the time
            // the progress dialog appears.
            popupWindow.dismiss()
            callDeletePostApi(postResponse.id)
        }
        cnsReport.setOnClickListener(PostMenuClickListener(popupWindow, this, postResponse, 2))
    }

    override fun onPostImageClick(postResponse: GroupPostData, position: Int) {
        // Every image URL is collected in order, and the !! throws if any URL is null; position
        // tells the viewer which image to open first.
        val images = ArrayList<String>()
        for (data in postResponse.images) {
            images.add(data.url!!)
        }
        startActivity(
            Intent(context, ImageViewerActivity::class.java)
                .putExtra("images", images)
                .putExtra("selected_position", position)
        )
    }

    override fun onCommentClick(postResponse: GroupPostData) {
        // Launched through commentsLauncher so a RESULT_OK return reloads the list. The !! on
        // isAdmin and membershipStatus throws if the fragment had no arguments.
        commentsLauncher.launch(
            Intent(context, CommentsActivity::class.java)
                .putExtra("group_id", groupId)
                .putExtra("IS_ADMIN", isAdmin!!)
                .putExtra("membership_status", membershipStatus!!)
                .putExtra("post_id", postResponse.id)
        )
    }

    override fun onLikeClick(postResponse: GroupPostData) {
        // Only status 1 may like; clicks from anyone else are ignored with no request.
        if (membershipStatus == 1) {
            // toggle the like locally before the request completes
            val id = postResponse.id
            // Example: likes_count 5 with is_liked false becomes is_liked true with count 6; a
            // second tap gives false and 5 again.
            if (postsAdapter.posts.isNotEmpty()) {
                for (data in postsAdapter.posts) {
                    if (data.id == id) {
                        data.is_liked = !data.is_liked
                        data.likes_count = if (!data.is_liked) data.likes_count - 1 else data.likes_count + 1
                    }
                }
                postsAdapter.notifyDataSetChanged()
            }
            // Sent after the local change; if it fails, its error handler applies the same toggle
            // again to undo it.
            callLikeDislikePostApi(postResponse.id)
        }
    }

    override fun onUserInfoClick(postResponse: GroupPostData) {
        // Tapping your own name does nothing; only other users' profiles open. The parse here can
        // throw in the same ways as in onMoreInfoClick.
        if (Integer.parseInt(sessionPrefs.getString("id")!!) != postResponse.user_id) {
            UserProfileActivity.openProfile(this, postResponse.user_id)
        }
    }

    override fun onUpdate() {
        // While firstLoad is true, onResume is about to fetch anyway, so skipping here avoids a
        // duplicate request.
        if (!firstLoad) {
            callPostsApi(groupId)
        }
    }

    fun callDeletePostApi(postId: Int) {
        // On success this dialog is not dismissed here; callPostsApi shows it again and dismisses
        // it when the reload finishes.
        progressDialog.show()
        // Runs for any exception in the coroutine below and moves back to the main thread to touch
        // UI. The flags start SplashActivity as a new task and clear the existing one.
        val exceptionHandler = CoroutineExceptionHandler { _, e ->
            GlobalScope.launch(Dispatchers.Main) {
                progressDialog.dismiss()
                if (e is ApiException && e.code == 401) {
                    val context = requireContext()
                    PrefsRestarter.restartActivity(
                        CredentialStore2(context, "credential_data").prefs,
                        context,
                        SplashActivity::class.java,
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    ToastFactory.makeToast(
                        context,
                        "\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f."
                    ).show()
                } else {
                    apiDialog(requireActivity(), e) {
                        // Retry calls the whole method again, so the progress dialog is shown
                        // again and a new request is sent.
                        onRetry { callDeletePostApi(postId) }
                        onCancel { }
                    }.show()
                }
            }
        }
        // A new scope is made for each call, and it is not cancelled with the fragment; a
        // successful delete then reloads the list on the main thread.
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            userApi.deletePost(postId)
            withContext(Dispatchers.Main) {
                callPostsApi(groupId)
            }
        }
    }

    fun callLikeDislikePostApi(postId: Int) {
        // Undoes the optimistic toggle from onLikeClick by flipping is_liked again: 6 and true go
        // back to 5 and false. It then takes the same 401 or dialog path as the other calls.
        val exceptionHandler = CoroutineExceptionHandler { _, e ->
            GlobalScope.launch(Dispatchers.Main) {
                // revert the local like toggle
                if (postsAdapter.posts.isNotEmpty()) {
                    for (data in postsAdapter.posts) {
                        if (data.id == postId) {
                            data.is_liked = !data.is_liked
                            data.likes_count = if (!data.is_liked) data.likes_count - 1 else data.likes_count + 1
                        }
                    }
                    postsAdapter.notifyDataSetChanged()
                }
                if (e is ApiException && e.code == 401) {
                    val context = requireContext()
                    PrefsRestarter.restartActivity(
                        CredentialStore2(context, "credential_data").prefs,
                        context,
                        SplashActivity::class.java,
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    ToastFactory.makeToast(
                        context,
                        "\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f."
                    ).show()
                } else {
                    apiDialog(requireActivity(), e) {
                        onRetry { callLikeDislikePostApi(postId) }
                        onCancel { }
                    }.show()
                }
            }
        }
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            // The body is a JSON object holding only post_id.
            val params = JSONObject()
            params.put("post_id", postId)
            val request = userApi.Request(
                userApi.baseUrl + "user/group/post/likes",
                userApi.methodPost,
                body = params.toString()
            )
            // Sends the request with the user's token rather than unauthenticated.
            request.authMode = AuthMode.USER_TOKEN
            val response = request.execute()
            // The parsed data is not used, but its !! turns a response with null data into an
            // exception, which runs the revert in the handler.
            ParserConfig.gson.fromJson<ApiResponse<Any>>(response, LikeResponseType().type).data!!
            withContext(Dispatchers.Main) { }
        }
    }

    fun callPostsApi(groupId: Int) {
        // Shown before the request and dismissed on every path: error, view gone, or after the
        // list is updated.
        progressDialog.show()
        val exceptionHandler = CoroutineExceptionHandler { _, e ->
            GlobalScope.launch(Dispatchers.Main) {
                progressDialog.dismiss()
                // requireContext and requireActivity throw once the fragment is detached, so the
                // handler stops after dismissing the dialog.
                if (!isAdded) return@launch
                if (e is ApiException && e.code == 401) {
                    val context = requireContext()
                    PrefsRestarter.restartActivity(
                        CredentialStore2(context, "credential_data").prefs,
                        context,
                        SplashActivity::class.java,
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    ToastFactory.makeToast(
                        context,
                        "\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f."
                    ).show()
                } else {
                    apiDialog(requireActivity(), e) {
                        onRetry { callPostsApi(groupId) }
                        onCancel { }
                    }.show()
                }
            }
        }
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            // group_id is sent as a query parameter on a GET.
            val request = userApi.Request("${userApi.baseUrl}user/group/posts?group_id=$groupId", userApi.methodGet)
            request.authMode = AuthMode.USER_TOKEN
            val response = request.execute()
            // A null data field throws at the !! and reaches the exception handler, which shows a
            // retry dialog.
            val list = ParserConfig.gson.fromJson<ApiResponse<List<GroupPostData>>>(
                response,
                GroupPostListResponseType().type
            ).data!!
            withContext(Dispatchers.Main) {
                // posts is updated even when the view is gone, but the adapter is updated only
                // below.
                posts = list
                if (binding == null) {
                    progressDialog.dismiss()
                    return@withContext
                }
                // A non-empty list replaces the adapter's data and shows the RecyclerView. An
                // empty list only swaps in the placeholder, so the adapter keeps its old items,
                // hidden.
                if (posts.isNotEmpty()) {
                    binding!!.txtPlaceholder.visibility = View.GONE
                    binding!!.rcvPosts.visibility = View.VISIBLE
                    postsAdapter.posts = posts
                    postsAdapter.notifyDataSetChanged()
                } else {
                    binding!!.rcvPosts.visibility = View.GONE
                    binding!!.txtPlaceholder.visibility = View.VISIBLE
                }
                progressDialog.dismiss()
            }
        }
    }

    companion object

}
