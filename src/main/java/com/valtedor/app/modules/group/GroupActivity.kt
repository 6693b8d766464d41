/*
 * Shows one group's screen: a header with avatar, cover, counts and active challenges, over a
 * tabbed pager of posts, steps, challenges and, for admins only, requests. onCreate resolves
 * groupId and starts callGroupApi, which fetches the group on an IO coroutine, builds the tab
 * adapter on the main thread and calls bindGroupData. bindGroupData sets the header and which
 * views are visible from membership_status and is_admin. Join, leave and delete each show
 * loadingDialog, call the server off the main thread and turn any failure into a retry dialog;
 * join and leave then rebuild the whole screen, while an edit result only rebinds the header. The
 * shared group field must be set by a fetch before bindGroupData or any onClick branch that reads
 * it runs.
 */
package com.valtedor.app.modules.group

import app.adapter.ChallengeAdapter
import app.adapter.TabFragmentAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import api.UserApi
import api.ApiException
import api.AuthType
import api.JoinGroupResponseType
import api.Request
import androidx.appcompat.app.AppCompatActivity
import app.group.challenges.ChallengesFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valtedor.app.R
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.Challenge
import com.valtedor.app.model.Group
import com.valtedor.app.model.MemberData
import com.valtedor.app.modules.challenge.ChallengeActivity
import createchallenge.ChallengeRegistry
import app.createpost.handlers.CallbackRegistry
import com.valtedor.app.modules.members.GroupMembersActivity
import com.valtedor.app.modules.reportAbuse.ReportAbuseActivity
import com.valtedor.app.modules.splash.SplashActivity
import app.common.CredentialStore2
import app.common.ParserConfig
import app.common.ProgressDialog
import app.common.SpacingItemDecoration
import app.common.ToastFactory
import databinding.GroupActivityBinding
import com.valtedor.app.util.apiDialog
import com.valtedor.app.util.dialog
import com.valtedor.app.utils.dpToPx
import app.group.handlers.DialogButtonListener
import app.group.handlers.GroupDeleteCoroutine
import app.group.handlers.GroupPopupClickListener
import app.group.handlers.GroupResultCallback
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.challenge.DialogDismissListener
import app.challenge.OptionDismissListener
import org.json.JSONObject
import app.group.dialog.PostChallengePickerDialog
import app.group.posts.PostsFragment
import app.dialogs.RequestsFragment
import app.navargs.PrefsRestarter
import app.group.steps.StepsFragment
import kotlin.math.abs
import kotlin.properties.Delegates

/**
 * The activity is its own listener for header clicks, active-challenge item clicks and app bar
 * scrolling, so all user input is routed through onClick, onChallengeClick and onOffsetChanged.
 */
class GroupActivity : AppCompatActivity(),
        View.OnClickListener,
        ChallengeAdapter.OnChallengeClickListener,
        AppBarLayout.OnOffsetChangedListener {
    /**
     * Assigned only on the main thread inside a fetch's withContext block, and read by
     * bindGroupData and onClick; reading it before the first fetch returns throws.
     */
    lateinit var group: Group
    val apiClient: UserApi by lazy { UserApi(applicationContext) }
    val loadingDialog: ProgressDialog by lazy { ProgressDialog(this, false) }
    /**
     * Glide loads both images with an override size and no animation: 256 by 256 for the avatar
     * and 600 by 200 for the cover.
     */
    val avatarRequestOptions by lazy { RequestOptions.overrideOf(256, 256).dontAnimate() }
    val coverRequestOptions by lazy { RequestOptions.overrideOf(600, 200).dontAnimate() }
    val challengesAdapter: ChallengeAdapter by lazy { ChallengeAdapter() }
    /**
     * Creates the shared CallbackRegistry on first use if none exists, then returns that instance,
     * so every screen that goes through this path uses the same registry.
     */
    val newPostHandler by lazy {
        if (CallbackRegistry.instance == null) CallbackRegistry.instance = CallbackRegistry()
        CallbackRegistry.instance as CallbackRegistry
    }
    /**
     * Same pattern as newPostHandler: ChallengeRegistry.instance is created once if missing and
     * then reused.
     */
    val challengeHandler by lazy {
        if (ChallengeRegistry.instance == null) ChallengeRegistry.instance = ChallengeRegistry()
        ChallengeRegistry.instance as ChallengeRegistry
    }
    /**
     * Delegates.notNull throws if groupId is read before onCreate assigns it, so the fetch methods
     * must run only after onCreate.
     */
    var groupId: Int by Delegates.notNull()

    /**
     * The result code is ignored, so returning from the edit screen always refetches the group,
     * but only the header is rebound and the existing tabs and fragments are kept.
     */
    private val editGroupLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { callGroupApiWithoutSetData() }
    // A saved post (RESULT_OK) also reloads the posts tab through its listeners, then the header.
    val createPostLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { GroupResultCallback(this, 0).onActivityResult(it) }
    // A saved challenge (RESULT_OK) also reloads the challenges tab through its listeners, then the header.
    val challengeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { GroupResultCallback(this, 2).onActivityResult(it) }

    /**
     * Opening an active challenge goes through challengeLauncher, so its result is handled by the
     * same GroupResultCallback with code 2 as a newly created challenge.
     */
    override fun onChallengeClick(challenge: Challenge) {
        challengeLauncher.launch(Intent(this, ChallengeActivity::class.java).putExtra("challenge_id", challenge.id))
    }

    companion object {
        /**
         * All three entry points put the id under group_id, the key onCreate reads when the intent
         * is not an app link.
         */
        fun start(activity: Activity, groupId: Int) {
            val intent = Intent(activity.applicationContext, GroupActivity::class.java)
            intent.putExtra("group_id", groupId)
            activity.startActivity(intent)
        }
        /**
         * Lets the caller receive this screen's result, for example the RESULT_OK that
         * GroupDeleteCoroutine sets before the screen closes.
         */
        fun startForResult(activity: Activity, groupId: Int, resultLauncher: ActivityResultLauncher<Intent>) {
            val intent = Intent(activity.applicationContext, GroupActivity::class.java)
            intent.putExtra("group_id", groupId)
            resultLauncher.launch(intent)
        }
        fun startFromFragment(fragment: Fragment, groupId: Int) {
            val intent = Intent(fragment.requireContext(), GroupActivity::class.java)
            intent.putExtra("group_id", groupId)
            fragment.startActivity(intent)
        }
    }


    /**
     * Performs the full load: it shows the progress dialog, fetches the group on Dispatchers.IO,
     * then on the main thread builds a new tab adapter, binds the header and reveals the layout. A
     * 401 clears the task and restarts at the splash screen. Any other error shows a retry dialog,
     * and cancelling it finishes the activity because there is no group to show.
     */
    fun callGroupApi() {
        loadingDialog.show()
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, error ->
            GlobalScope.launch(Dispatchers.Main) {
                loadingDialog.dismiss()
                if (error is ApiException && error.code == 401) {
                    // Unauthorized: restart from the splash screen
                    val context = applicationContext
                    PrefsRestarter.restartActivity(CredentialStore2(context, "credential_data").prefs, context,
                            SplashActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ToastFactory.makeToast(context, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
                } else {
                    apiDialog(this@GroupActivity, error) {
                        onRetry { callGroupApi() }
                        onCancel { finish() }
                    }.show()
                }
            }
        }) {
            // If the response carries no data, the !! throws and the exception handler shows the
            // retry dialog.
            val fetchedGroup = apiClient.getGroup(groupId).data!!
            withContext(Dispatchers.Main) {
                group = fetchedGroup
                // Inside each fragment's apply block a bare groupId would be that fragment's own.
                val groupId = this@GroupActivity.groupId
                // A new adapter and new fragments are built on every call, so a join or leave
                // reload recreates every tab. The fragments receive group_id, and the posts tab
                // also receives the admin flag and membership status.
                val adapter = TabFragmentAdapter(this@GroupActivity).apply {
                    addFragment(PostsFragment().apply {
                        arguments = Bundle().apply {
                            putInt("group_id",groupId)
                            putInt("IS_ADMIN", group.is_admin)
                            putInt("membership_status", group.membership_status)
                        }
                    },"پست ها")
                    addFragment(StepsFragment().apply { arguments = Bundle().apply { putInt("group_id",groupId) } },"قدم ها")
                    addFragment(ChallengesFragment().apply { arguments = Bundle().apply { putInt("group_id",groupId) } },"چالش ها")
                    // Only admins get a fourth tab, so the tab count is 3 for members and 4 for
                    // admins.
                    if (group.is_admin == 1) addFragment(RequestsFragment().apply { arguments = Bundle().apply { putInt("group_id",groupId) } },"پیشنهاد ها")
                }
                binding.vpg.adapter = adapter
                // With no tab_index extra, the last tab opens: index 2, the challenges tab, for a
                // non-admin, and index 3, the requests tab, for an admin.
                binding.vpg.setCurrentItem(intent.getIntExtra("tab_index", adapter.itemCount - 1), false)
                // The mediator is attached after the adapter is set, and it labels each tab from
                // adapter.titles by position.
                TabLayoutMediator(binding.tab, binding.vpg) {
                    tab, position -> tab.text = adapter.titles[position]
                }.attach()
                bindGroupData()
                // The root is made visible only after the adapter and header are ready.
                binding.root.visibility = View.VISIBLE
                loadingDialog.dismiss()
            }

        }
    }

    /**
     * A lighter refresh used after editing: it reassigns group and rebinds the header without
     * touching the pager. Its error handling matches callGroupApi, and cancel also finishes the
     * screen.
     */
    fun callGroupApiWithoutSetData() {
        loadingDialog.show()
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, error ->
            GlobalScope.launch(Dispatchers.Main) {
                loadingDialog.dismiss()
                if (error is ApiException && error.code == 401) {
                    // Unauthorized: restart from the splash screen
                    val context = applicationContext
                    PrefsRestarter.restartActivity(CredentialStore2(context, "credential_data").prefs, context,
                            SplashActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ToastFactory.makeToast(context, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
                } else {
                    apiDialog(this@GroupActivity, error) {
                        onRetry { callGroupApiWithoutSetData() }
                        onCancel { finish() }
                    }.show()
                }
            }
        }) {
            val response = apiClient.getGroup(groupId)
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                group = response.data!!
                bindGroupData()
            }

        }
    }

    /**
     * Joins by POSTing a JSON body holding group_id, authenticated with the user token. Success
     * means the request and parse finish without throwing. It then shows a toast and calls
     * callGroupApi, so tabs and buttons reflect the new membership.
     */
    fun callJoinGroupApi() {
        loadingDialog.show()
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, error ->
            GlobalScope.launch(Dispatchers.Main) {
                loadingDialog.dismiss()
                if (error is ApiException && error.code == 401) {
                    // Unauthorized: restart from the splash screen
                    val context = applicationContext
                    PrefsRestarter.restartActivity(CredentialStore2(context, "credential_data").prefs, context,
                            SplashActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ToastFactory.makeToast(context, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
                } else {
                    apiDialog(this@GroupActivity, error) {
                        onRetry { callJoinGroupApi() }
                        onCancel { }
                    }.show()
                }
            }
        }) {
            val params = JSONObject()
            params.put("group_id", groupId)
            val request = apiClient.Request(apiClient.baseUrl + "user/group/join", apiClient.methodPost, body = params.toString())
            request.authType = AuthType.USER_TOKEN
            // The parsed response is not inspected further; a body Gson cannot parse throws and
            // reaches the exception handler's retry dialog.
            val apiResponse: ApiResponse<Any> = ParserConfig.gson.fromJson(request.execute(), JoinGroupResponseType().type)
            withContext(Dispatchers.Main) {
                ToastFactory.makeToast(applicationContext, "با موفقیت به گروه ملحق شدید").show()
                callGroupApi()
                loadingDialog.dismiss()
            }

        }
    }

    /**
     * Unlike the fetch methods, an error here has no 401 branch: every failure shows a retry
     * dialog, and cancel leaves the screen open as it was.
     */
    fun callDeleteGroupApi() {
        loadingDialog.show()
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, error ->
            GlobalScope.launch(Dispatchers.Main) {
                loadingDialog.dismiss()
                apiDialog(this@GroupActivity, error) {
                    onRetry { callDeleteGroupApi() }
                    onCancel { }
                }.show()
            }
        }) {
            // A deleted group cannot be shown, so the screen closes once the server call
            // returns without error.
            // GroupDeleteCoroutine toasts and sets RESULT_OK first, so the list that opened this
            // screen reloads without the group.
            GroupDeleteCoroutine(this@GroupActivity).deleteGroup()
        }
    }

    /**
     * After the server call returns, it dismisses the dialog and runs the full load, because
     * leaving changes membership_status and with it which views bindGroupData shows.
     */
    fun callLeaveGroupApi() {
        loadingDialog.show()
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, error ->
            GlobalScope.launch(Dispatchers.Main) {
                loadingDialog.dismiss()
                apiDialog(this@GroupActivity, error) {
                    onRetry { callLeaveGroupApi() }
                    onCancel { }
                }.show()
            }
        }) {
            apiClient.leaveGroup(groupId)
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                callGroupApi()
            }
        }
    }

    /**
     * Only membership status 1 (joined) and 2 (not joined) leave the button enabled, so a pending
     * request cannot be tapped. Only status 2 of a non-admin gets white text on the solid
     * secondary background. For example, (2, 0) gives an enabled join button in white on solid,
     * while (1, 0) and (3, 0) get primary text on the grey outline.
     */
    private fun updateJoinButton(membershipStatus: Int, isAdmin: Int) {
        binding.btnStatus.isEnabled = (membershipStatus == 1 || membershipStatus == 2)
        binding.btnStatus.text = if(membershipStatus == 1) "ترک" else if(membershipStatus == 2) "ملحق" else "در انتظار تایید"
        binding.btnStatus.setTextColor(ContextCompat.getColor(applicationContext,
                if (isAdmin == 1) R.color.primaryTextColor else if(membershipStatus == 1) R.color.primaryTextColor else if(membershipStatus == 2) R.color.white else R.color.primaryTextColor
        ))
        binding.btnStatus.background = ContextCompat.getDrawable(applicationContext,
                if (isAdmin == 1) R.drawable.btn_outline_light_grey_round
                else if (membershipStatus == 1) R.drawable.btn_outline_light_grey_round
                else if (membershipStatus == 2) R.drawable.btn_solid_secondary_round
                else R.drawable.btn_outline_light_grey_round
        )
    }

    /**
     * Redraws the header from the current group after each fetch. The member count comes from the
     * size of the members list, and the active-challenge row is hidden when that list is empty.
     */
    fun bindGroupData() {
        binding.imgMore.visibility = if(group.is_admin == 1) View.VISIBLE else View.GONE
        binding.txtToolbarTitle.text = group.title
        Glide.with(binding.root.context).load(group.avatar).apply(avatarRequestOptions).into(binding.imgPic)
        Glide.with(binding.root.context).load(group.cover).apply(coverRequestOptions).into(binding.imgCover)
        binding.txtTitle.text = group.title
        binding.txtDesc.text = group.description
        binding.txtType.text = if(group.is_public == 0) "خصوصی" else "عمومی"
        binding.txtChallengeCount.text = group.challenges_count.toString()
        binding.txtPostCount.text = group.posts_count.toString()
        binding.txtMemberCount.text = group.members.size.toString()

        if(group.active_challenges.isNotEmpty()) {
            // toList copies the challenges into the adapter, and notifyDataSetChanged redraws the
            // whole row.
            challengesAdapter.challenges = group.active_challenges.toList()
            challengesAdapter.notifyDataSetChanged()
            binding.grpActiveChallenges.visibility = View.VISIBLE
        } else { binding.grpActiveChallenges.visibility = View.GONE }

        // Values 1, 2 and 3 are handled; any other status leaves the fab, share button, tabs and
        // pager as they were. In every case an admin has the status button hidden instead of
        // updated.
        when(group.membership_status) {
            1 -> { // joined
                binding.fabAdd.visibility = View.VISIBLE
                binding.btnShare.visibility = View.VISIBLE
                binding.tab.visibility = View.VISIBLE
                binding.vpg.visibility = View.VISIBLE
                if (group.is_admin != 1) updateJoinButton(1, group.is_admin) else binding.btnStatus.visibility = View.GONE
            }
            2 -> { // not joined
                binding.fabAdd.visibility = View.GONE
                binding.btnShare.visibility = View.VISIBLE
                // A private group hides its tabs and pager from users who are not members or whose
                // request is still pending; a public group shows them.
                if (group.is_public == 1) {
                    binding.tab.visibility = View.VISIBLE
                    binding.vpg.visibility = View.VISIBLE
                } else {
                    binding.tab.visibility = View.GONE
                    binding.vpg.visibility = View.GONE
                }
                if(group.is_admin != 1) updateJoinButton(2,group.is_admin) else binding.btnStatus.visibility = View.GONE
            }
            3 -> { // join request pending
                 binding.fabAdd.visibility = View.GONE
                 binding.btnShare.visibility = View.GONE
                 if (group.is_public == 1) {
                     binding.tab.visibility = View.VISIBLE
                     binding.vpg.visibility = View.VISIBLE
                 } else {
                     binding.tab.visibility = View.GONE
                     binding.vpg.visibility = View.GONE
                 }
                 if (group.is_admin != 1) updateJoinButton(3,group.is_admin) else binding.btnStatus.visibility = View.GONE
            }
        }
    }

    /**
     * Views are matched by identity against the binding's fields, so only the views registered in
     * onCreate reach a branch.
     */
    override fun onClick(view: View?) {
        when(view) {
            binding.imgBack -> {
                onBackPressedDispatcher.onBackPressed()
            }
            binding.imgReport -> {
                startActivity(Intent(applicationContext, ReportAbuseActivity::class.java).putExtra("REPORTABLE_ID", groupId).putExtra("REPORT_TYPE", 2))
            }
            binding.imgMore -> {
                // A new popup is inflated on each tap. Outside touch and focusability let it close
                // on a tap elsewhere or on back. Each menu item gets the PopupWindow and an action
                // code, 0 for edit and 1 for delete.
                val popup = layoutInflater.inflate(R.layout.menu_group_options, null, false) as ConstraintLayout
                val pw = PopupWindow(popup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                pw.isOutsideTouchable = true
                pw.isFocusable = true
                pw.showAsDropDown(binding.imgMore, 0, 0, Gravity.BOTTOM)

                val cnsEditGroup: ConstraintLayout = popup.findViewById(R.id.cnsEditGroup)
                cnsEditGroup.setOnClickListener(GroupPopupClickListener(pw, this@GroupActivity, 0))
                val cnsDeleteGroup: ConstraintLayout = popup.findViewById(R.id.cnsDeleteGroup)
                cnsDeleteGroup.setOnClickListener(GroupPopupClickListener(pw, this@GroupActivity, 1))
            }
            binding.cnsMember -> {
                // Passes the group's full member list as a serializable extra instead of having
                // the members screen fetch it again.
                startActivity(Intent(applicationContext, GroupMembersActivity::class.java).putExtra("group_members", group.members as ArrayList<MemberData>))
            }
            binding.fabAdd -> {
                // The picker dialog receives is_admin, the same flag used elsewhere to choose what
                // an admin can create.
                object : PostChallengePickerDialog(this@GroupActivity, group.is_admin) { }.show()
            }
            binding.btnShare -> {
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    // The shared text contains the group title and a link ending in the group id,
                    // in the same form onCreate parses when the app is opened from such a link.
                    putExtra(Intent.EXTRA_TEXT, "اپلیکیشن نمونه را از کافه بازار، مایکت یا سیب اپ نصب کنید و با کلیک روی لینک زیر به گروه ${group.title} بپیوندید:\nhttp://app.example/api/link/group?id=${group.id}")
                    type = "text/plain"
                }
                val shareIntent = Intent.createChooser(sendIntent, null)
                startActivity(shareIntent)
            }
            // Admins get a management dialog. A joined member gets a leave confirmation whose
            // positive button is handled by DialogButtonListener with code 0. A non-member joins
            // directly. Status 3 has no branch, and updateJoinButton keeps the button disabled for
            // it anyway.
            binding.btnStatus -> {
                if (group.is_admin == 1) {
                    dialog {
                        cancelable = true
                        title = "مدیریت گروه"
                        message = "ویرایش و افزودن نفرات"
                        setPositiveButton("ویرایش", OptionDismissListener.TYPE_3)
                    }.show()
                } else when(group.membership_status) {
                    1 -> {
                        dialog {
                            cancelable = true
                            title = "ترک گروه"
                            message = "آیا مطمئن هستید؟"
                            setPositiveButton("بله", DialogButtonListener(this@GroupActivity, 0))
                            setNegativeButton("خیر", DialogDismissListener.TYPE_3)
                        }.show()
                    }
                    2 -> {
                        callJoinGroupApi()
                    }
                }
            }
        }
    }

    /**
     * Inflated lazily without a parent, and first touched by setContentView in onCreate, so every
     * later binding access reuses the same views.
     */
    val binding by lazy {
        GroupActivityBinding.bind(layoutInflater.inflate(R.layout.activity_group, null, false))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val appLinkAction = intent.action
        val appLinkData: String? = intent.dataString
        // For an ACTION_VIEW app link, the fixed link prefix is stripped and the rest is parsed as
        // an int, so a link ending in id=42 gives 42. Otherwise the group_id extra is used,
        // defaulting to 0.
        groupId = if(Intent.ACTION_VIEW == appLinkAction && appLinkData != null) appLinkData.replace("http://app.example/api/link/group?id=", "").toInt() else intent.getIntExtra("group_id",0)
        // The listener is set before any data arrives, so taps on challenges bound later already
        // reach onChallengeClick.
        challengesAdapter.listener = this

        binding.rcvActiveChallenges.run {
            // A horizontal layout with reverseLayout true places the first active challenge at the
            // right end and fills leftward.
            layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, true)
            addItemDecoration(SpacingItemDecoration(2, 16.dpToPx(), true))
            adapter = challengesAdapter
        }

        binding.run {
            imgBack.setOnClickListener(this@GroupActivity)
            imgReport.setOnClickListener(this@GroupActivity)
            imgMore.setOnClickListener(this@GroupActivity)
            cnsMember.setOnClickListener(this@GroupActivity)
            appBarLayout.addOnOffsetChangedListener(this@GroupActivity)
            fabAdd.setOnClickListener(this@GroupActivity)
            btnStatus.setOnClickListener(this@GroupActivity)
            btnShare.setOnClickListener(this@GroupActivity)
        }
        // The first full load runs only after the click listeners are attached, so the layout
        // becomes visible with its listeners already in place.
        callGroupApi()

    }

    /**
     * The toolbar background fades in as the app bar collapses. An offset of 0 gives alpha 0, and
     * an offset equal to minus totalScrollRange gives 1. For example, a range of 300 and an offset
     * of -150 give 0.5.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val alpha = abs(verticalOffset).toFloat() / binding.appBarLayout.totalScrollRange
        binding.cnsToolbarBg.alpha = alpha
    }
}
