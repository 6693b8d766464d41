/*
 * Shows another user's public profile, loaded from the server, with rank progress bars, step and
 * distance charts, expertise and group lists, and a follow button. onCreate gets the user id from
 * a view link or an intent extra, builds the tabs, charts and lists, then calls loadProfile, which
 * fetches the profile on an IO coroutine and assigns profile on the main thread. The click and
 * follow handlers all read that shared profile. A follow click first changes profile's follow
 * fields and redraws the button, then starts the matching network call. The follow call's response
 * can then replace the status the click set.
 */
package com.valtedor.app.modules.userProfile

import app.adapter.ExpertiseAdapter
import app.adapter.GroupListAdapter
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import api.AuthType
import api.UserApi
import api.Request
import com.bumptech.glide.request.RequestOptions
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.valtedor.app.R
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.FollowResponse
import com.valtedor.app.model.Group
import com.valtedor.app.model.UserProfile
import com.valtedor.app.modules.group.GroupActivity
import com.valtedor.app.modules.reportAbuse.ReportAbuseActivity
import app.databinding.ActivityUserProfileBinding
import com.valtedor.app.utils.dpToPx
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.common.CredentialStore2
import app.common.ParserConfig
import app.common.ProgressDialog
import app.common.SpacingItemDecoration

class UserProfileActivity : AppCompatActivity(), View.OnClickListener, GroupListAdapter.OnGroupClickListener {
    /**
     * Built on first use, with the application context rather than the activity.
     */
    private val apiClient by lazy {
        UserApi(applicationContext)
    }
    /**
     * Assigned only on the main thread inside loadProfile; reading it earlier, for example from a
     * follow or rating click before the first load finishes, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var profile: UserProfile
    val progressDialog by lazy { ProgressDialog(this, false) }
    val resourceHelper by lazy { CredentialStore2(applicationContext) }
    /**
     * Glide options that request a 256x256 image, show a placeholder while loading and skip the
     * fade-in.
     */
    val requestOptions = RequestOptions()
        .override(256, 256)
        .placeholder(R.drawable.ic_user_placeholder)
        .dontAnimate()
    val groupsAdapter by lazy {
        GroupListAdapter(false)
    }
    val expertisesAdapter by lazy {
        ExpertiseAdapter(false)
    }
    /**
     * densityDpi / DENSITY_DEFAULT is float division and is done before the multiply. 480 dpi
     * gives 3 * 6 = 18, and 420 dpi gives 2.625 * 6 = 15.
     */
    private val spacingDp by lazy {
        (applicationContext.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT * 6.0f).toInt()
    }

    val binding by lazy {
        ActivityUserProfileBinding.inflate(layoutInflater)
    }

    /**
     * Stays 0 when the launching intent has neither a view link nor a "user_id" extra.
     */
    private var userId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        if (intent.action == Intent.ACTION_VIEW && intent.dataString != null) {
            // Strips a fixed link prefix and parses what is left as the id; if anything besides
            // digits remains, toInt throws NumberFormatException and onCreate fails.
            userId = intent.dataString!!.replace("http://social.example/api/link/user?id=", "").toInt()
        } else {
            userId = intent.getIntExtra("user_id", 0)
        }

        // setup tabs
        binding.tab.addTab(binding.tab.newTab().apply {
            // Tabs are added at positions 0, 1 and 2 to match TAB_INDEX_RANK, TAB_INDEX_DISTANCE
            // and TAB_INDEX_STEPS, which the tab listener compares against.
            text = "رتبه بندی"
        }, 0, false)
        binding.tab.addTab(binding.tab.newTab().apply {
            text = "مسافت"
        }, 1, false)
        binding.tab.addTab(binding.tab.newTab().apply {
            // This tab is selected on creation, but the listener is only attached further down, so
            // this first selection does not run onTabSelected; the layout's own visibilities apply
            // until the user switches tabs.
            text = "قدم ها"
        }, 2, true)

        // configure charts
        configureChart(binding.chartSteps)
        configureChart(binding.chartDistance)

        // reverseLayout is true, so the first expertise is placed at the end side of the
        // horizontal list.
        binding.rcvExpertises.layoutManager =
            LinearLayoutManager(binding.rcvExpertises.context, LinearLayoutManager.HORIZONTAL, true)
        binding.rcvExpertises.addItemDecoration(SpacingItemDecoration(2, 16.dpToPx(), true))
        binding.rcvExpertises.adapter = expertisesAdapter

        // Set before the adapter is attached, so group taps reach onGroupClick.
        groupsAdapter.listener = this
        binding.rcvMyGroups.layoutManager =
            LinearLayoutManager(binding.rcvMyGroups.context, LinearLayoutManager.HORIZONTAL, true)
        binding.rcvMyGroups.addItemDecoration(
            SpacingItemDecoration(
                2,
                (applicationContext.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT * 16.0f).toInt(),
                true
            )
        )
        binding.rcvMyGroups.adapter = groupsAdapter

        binding.tab.addOnTabSelectedListener(tabSelectedListener)

        binding.imgBack.setOnClickListener(this)
        binding.imgReport.setOnClickListener(this)
        binding.btnFollow.setOnClickListener(this)
        binding.txtWeekRating.setOnClickListener(this)
        binding.txtMonthRating.setOnClickListener(this)
        binding.txtYearRating.setOnClickListener(this)

        // Runs last, after the views and listeners are set up, because the result is bound into
        // them.
        loadProfile()
    }

    /**
     * Sets the same look and behaviour on the steps chart and the distance chart. It adds no data.
     */
    private fun configureChart(chart: BarChart) {

        // disable descriptions
        chart.description.isEnabled = false

        // touch gestures
        chart.setTouchEnabled(true)
        chart.isDragEnabled = true
        chart.setScaleEnabled(true)
        // With pinch zoom off, MPAndroidChart scales the X and Y axes separately when the user
        // zooms.
        chart.setPinchZoom(false)

        // set background
        chart.setDrawGridBackground(false)
        chart.setDrawBarShadow(false)
        chart.setDrawValueAboveBar(true)

        // set padding
        chart.setExtraOffsets(
            spacingDp.toFloat(),
            spacingDp.toFloat(),
            spacingDp.toFloat(),
            spacingDp.toFloat()
        )

        // hide right axis
        val axisRight: YAxis = chart.axisRight
        axisRight.isEnabled = false

        // remove legend
        val legend: Legend = chart.legend
        legend.isEnabled = false

        // handle x axis
        val xAxis: XAxis = chart.xAxis
        xAxis.setDrawGridLines(false)
        // A granularity of 1 keeps X-axis labels on whole-number steps, one per bar, even when
        // zoomed in.
        xAxis.setGranularity(1.0f)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.typeface = ResourcesCompat.getFont(applicationContext, R.font.iran_sans_fa_num)

        val leftAxis: YAxis = chart.axisLeft
        leftAxis.setDrawGridLines(false)
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.typeface = ResourcesCompat.getFont(applicationContext, R.font.iran_sans_fa_num)
        // Fixes the Y axis at 0, so bar heights are measured from zero and not from the smallest
        // value.
        leftAxis.axisMinimum = 0.0f
    }

    /**
     * Only selection matters here; reselecting or leaving a tab does nothing.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Exactly one of the three containers is visible after each selection, chosen by
            // comparing the tab position with the TAB_INDEX constants; a null tab changes nothing.
            tab?.let {
                binding.cnsStepsChart.visibility =
                    if (tab.position == TAB_INDEX_STEPS) View.VISIBLE else View.GONE
                binding.cnsDistanceChart.visibility =
                    if (tab.position == TAB_INDEX_DISTANCE) View.VISIBLE else View.GONE
                binding.cnsRating.visibility =
                    if (tab.position == TAB_INDEX_RANK) View.VISIBLE else View.GONE
            }
        }

    }

    init {
        // Registered from the constructor, which the Activity Result API allows because
        // registration must happen before the activity is started. On RESULT_OK the profile is
        // fetched again.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                loadProfile()
            }
        }
    }

    override fun onAddClick() {

    }

    override fun onGroupClick(group: Group) {
        // Opens the group screen by id only; the Group object itself is not passed on.
        GroupActivity.start(this@UserProfileActivity, group.id)
    }

    /**
     * Views are matched by reference (===) against the binding's views, one branch per clickable
     * view registered in onCreate.
     */
    override fun onClick(v: View) {
        if (v === binding.imgBack) {
            onBackPressedDispatcher.onBackPressed()
            return
        }
        if (v === binding.imgReport) {
            // Sends the viewed user's id as the reportable id, together with a fixed report type.
            startActivity(Intent(applicationContext, ReportAbuseActivity::class.java).putExtra("REPORTABLE_ID", userId).putExtra("REPORT_TYPE", 6))
            return
        }
        if (v === binding.btnFollow) {
            // Private accounts follow a three-state cycle: accepted goes to not following with an
            // unfollow call, pending goes to not following with a pending-request delete, and not
            // following goes to pending with a follow call. A status outside these three matches
            // no branch, so no call is made, but the button is still redrawn.
            if (profile.private_account) {
                when (profile.following_status) {
                    FOLLOW_ACCEPTED -> {
                        profile.is_following = false
                        profile.following_status = NOT_FOLLOWING
                        callUnfollowApi()
                    }
                    FOLLOW_PENDING -> {
                        profile.is_following = false
                        profile.following_status = NOT_FOLLOWING
                        callDeletePendingApi()
                    }
                    NOT_FOLLOWING -> {
                        profile.is_following = false
                        profile.following_status = FOLLOW_PENDING
                        callFollowApi()
                    }
                }
            } else {
                // For public accounts the call is chosen from the old is_following value, and the
                // flag is only flipped afterwards, so a user who was followed gets callUnfollowApi
                // and ends with is_following false.
                if (profile.is_following) {
                    callUnfollowApi()
                } else {
                    callFollowApi()
                }
                profile.is_following = !profile.is_following
            }
            // Redraws from the state guessed above right away, before any network call has
            // finished.
            updateFollowButton()
            return
        }
        if (v === binding.txtWeekRating) {
            binding.txtWeekRating.setTextColor(ContextCompat.getColor(this, R.color.colorSecondary))
            binding.txtMonthRating.setTextColor(ContextCompat.getColor(this, R.color.lightTextColor))
            binding.txtYearRating.setTextColor(ContextCompat.getColor(this, R.color.lightTextColor))

            // Week ranks are drawn by showWeekRanks; the month and year branches below repeat the
            // same mapping for their own period.
            showWeekRanks()
        } else if (v === binding.txtMonthRating) {
            binding.txtWeekRating.setTextColor(ContextCompat.getColor(this, R.color.lightTextColor))
            binding.txtMonthRating.setTextColor(ContextCompat.getColor(this, R.color.colorSecondary))
            binding.txtYearRating.setTextColor(ContextCompat.getColor(this, R.color.lightTextColor))

            binding.txtZoneRating.text = profile.ranks.current_month.zone.rank.toString()
            binding.txtCityRating.text = profile.ranks.current_month.city.rank.toString()
            binding.txtProvinceRating.text = profile.ranks.current_month.province.rank.toString()
            binding.txtCountryRating.text = profile.ranks.current_month.country.rank.toString()
            binding.pgbZoneRating.max = profile.ranks.current_month.zone.max
            binding.pgbZoneRating.progress = profile.ranks.current_month.zone.max - profile.ranks.current_month.zone.rank + 1
            binding.pgbCityRating.max = profile.ranks.current_month.city.max
            binding.pgbCityRating.progress = profile.ranks.current_month.city.max - profile.ranks.current_month.city.rank + 1
            binding.pgbProvinceRating.max = profile.ranks.current_month.province.max
            binding.pgbProvinceRating.progress = profile.ranks.current_month.province.max - profile.ranks.current_month.province.rank + 1
            binding.pgbCountryRating.max = profile.ranks.current_month.country.max
            binding.pgbCountryRating.progress = profile.ranks.current_month.country.max - profile.ranks.current_month.country.rank + 1
        } else if (v === binding.txtYearRating) {
            binding.txtWeekRating.setTextColor(ContextCompat.getColor(this, R.color.lightTextColor))
            binding.txtMonthRating.setTextColor(ContextCompat.getColor(this, R.color.lightTextColor))
            binding.txtYearRating.setTextColor(ContextCompat.getColor(this, R.color.colorSecondary))

            binding.txtZoneRating.text = profile.ranks.current_year.zone.rank.toString()
            binding.txtCityRating.text = profile.ranks.current_year.city.rank.toString()
            binding.txtProvinceRating.text = profile.ranks.current_year.province.rank.toString()
            binding.txtCountryRating.text = profile.ranks.current_year.country.rank.toString()
            binding.pgbZoneRating.max = profile.ranks.current_year.zone.max
            binding.pgbZoneRating.progress = profile.ranks.current_year.zone.max - profile.ranks.current_year.zone.rank + 1
            binding.pgbCityRating.max = profile.ranks.current_year.city.max
            binding.pgbCityRating.progress = profile.ranks.current_year.city.max - profile.ranks.current_year.city.rank + 1
            binding.pgbProvinceRating.max = profile.ranks.current_year.province.max
            binding.pgbProvinceRating.progress = profile.ranks.current_year.province.max - profile.ranks.current_year.province.rank + 1
            binding.pgbCountryRating.max = profile.ranks.current_year.country.max
            binding.pgbCountryRating.progress = profile.ranks.current_year.country.max - profile.ranks.current_year.country.rank + 1
        }
    }

    /**
     * Fills the four rank labels and progress bars from the current week's ranks. Each bar is
     * inverted so that a better rank fills more of it: progress = max - rank + 1, so rank 1 of 100
     * gives 100 (full) and rank 100 of 100 gives 1.
     */
    fun showWeekRanks() {
        binding.txtZoneRating.text = profile.ranks.current_week.zone.rank.toString()
        binding.txtCityRating.text = profile.ranks.current_week.city.rank.toString()
        binding.txtProvinceRating.text = profile.ranks.current_week.province.rank.toString()
        binding.txtCountryRating.text = profile.ranks.current_week.country.rank.toString()
        binding.pgbZoneRating.max = profile.ranks.current_week.zone.max
        binding.pgbZoneRating.progress = profile.ranks.current_week.zone.max - profile.ranks.current_week.zone.rank + 1
        binding.pgbCityRating.max = profile.ranks.current_week.city.max
        binding.pgbCityRating.progress = profile.ranks.current_week.city.max - profile.ranks.current_week.city.rank + 1
        binding.pgbProvinceRating.max = profile.ranks.current_week.province.max
        binding.pgbProvinceRating.progress = profile.ranks.current_week.province.max - profile.ranks.current_week.province.rank + 1
        binding.pgbCountryRating.max = profile.ranks.current_week.country.max
        binding.pgbCountryRating.progress = profile.ranks.current_week.country.max - profile.ranks.current_week.country.rank + 1
    }

    /**
     * Draws the button from profile alone, so it can be called after any change to the follow
     * fields. For private accounts constraintLayout10 is visible only once the follow is accepted;
     * for public accounts it is always visible. A private-account status outside the three
     * constants leaves the views as they were.
     */
    fun updateFollowButton() {
        if (profile.private_account) {
            when (profile.following_status) {
                FOLLOW_ACCEPTED -> {
                    binding.constraintLayout10.visibility = View.VISIBLE
                    binding.btnFollow.text = "دنبال نکردن"
                    binding.btnFollow.setBackgroundResource(R.drawable.btn_outline_secondary_round)
                    binding.btnFollow.setTextColor(ContextCompat.getColor(binding.btnFollow.context, R.color.colorSecondary))
                }
                FOLLOW_PENDING -> {
                    binding.constraintLayout10.visibility = View.GONE
                    binding.btnFollow.text = "لغو درخواست"
                    binding.btnFollow.setBackgroundResource(R.drawable.btn_outline_secondary_round)
                    binding.btnFollow.setTextColor(ContextCompat.getColor(binding.btnFollow.context, R.color.colorSecondary))
                }
                NOT_FOLLOWING -> {
                    binding.constraintLayout10.visibility = View.GONE
                    binding.btnFollow.text = "دنبال کردن"
                    binding.btnFollow.setBackgroundResource(R.drawable.btn_solid_secondary_round)
                    binding.btnFollow.setTextColor(ContextCompat.getColor(binding.btnFollow.context, R.color.white))
                }
            }
        } else {
            binding.constraintLayout10.visibility = View.VISIBLE
            if (profile.is_following) {
                binding.btnFollow.text = "دنبال نکردن"
                binding.btnFollow.setBackgroundResource(R.drawable.btn_outline_secondary_round)
                binding.btnFollow.setTextColor(ContextCompat.getColor(binding.btnFollow.context, R.color.colorSecondary))
            } else {
                binding.btnFollow.text = "دنبال کردن"
                binding.btnFollow.setBackgroundResource(R.drawable.btn_solid_secondary_round)
                binding.btnFollow.setTextColor(ContextCompat.getColor(binding.btnFollow.context, R.color.white))
            }
        }
    }

    fun loadProfile() {
        // Shown on the main thread before the coroutine starts; it is dismissed only on the
        // success path below.
        progressDialog.show()
        // Errors from the request or parsing go to handleProfileError on the main thread.
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, e ->
            GlobalScope.launch(Dispatchers.Main) { handleProfileError(e) }
        }) {
            // The request, parsing and the null check on data all run on the IO dispatcher.
            val api = apiClient
            val request = api.Request("${api.baseUrl}user/publicProfile?user_id=$userId", api.methodGet)
            request.authType = AuthType.USER_TOKEN
            val json = request.execute()
            val response: ApiResponse<UserProfile> =
                ParserConfig.gson.fromJson(json, object : TypeToken<ApiResponse<UserProfile>>() {}.type)
            // A response without data throws NullPointerException here, and the exception handler
            // above passes it to handleProfileError.
            val loadedProfile = response.data!!
            // profile is assigned on the main thread, before bindProfile runs, so the UI and click
            // handlers only see a complete profile.
            withContext(Dispatchers.Main) {
                profile = loadedProfile
                progressDialog.dismiss()
                bindProfile(loadedProfile)
            }
        }
    }

    /**
     * On success, the server's follow_request_status replaces the status onClick set, for example
     * pending or accepted for a private account, and the button is redrawn from it. A failure goes
     * to handleActionError with the follow listeners.
     */
    fun callFollowApi() {
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, e ->
            GlobalScope.launch(Dispatchers.Main) { handleActionError(e, ProfileFollowListener(this@UserProfileActivity), ProfileFollowDismissListener.INSTANCE) }
        }) {
            val response: FollowResponse = apiClient.follow(userId).data!!
            withContext(Dispatchers.Main) {
                profile.following_status = response.follow_request_status
                updateFollowButton()
            }
        }
    }

    /**
     * The response is not read; on success the button is only redrawn from the state onClick
     * already set.
     */
    fun callUnfollowApi() {
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, e ->
            GlobalScope.launch(Dispatchers.Main) { handleActionError(e, ProfileUnfollowListener(this@UserProfileActivity), ProfileUnfollowDismissListener.INSTANCE) }
        }) {
            apiClient.unfollow(userId)
            withContext(Dispatchers.Main) {
                updateFollowButton()
            }
        }
    }

    /**
     * On success nothing changes on the main thread, because onClick already set NOT_FOLLOWING and
     * redrew the button before this call.
     */
    fun callDeletePendingApi() {
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, e ->
            GlobalScope.launch(Dispatchers.Main) { handleActionError(e, ProfileDeletePendingListener(this@UserProfileActivity), ProfileDismissListener.INSTANCE) }
        }) {
            apiClient.deletePending(userId)
            withContext(Dispatchers.Main) {
            }
        }
    }

    companion object {
        // values of UserProfile.following_status
        private const val FOLLOW_PENDING = 0
        /**
         * Compared with following_status in both onClick and updateFollowButton, and with
         * follow_request_status from the follow response.
         */
        private const val FOLLOW_ACCEPTED = 1
        private const val NOT_FOLLOWING = 2

        /**
         * Positions of the tabs in the order onCreate adds them.
         */
        private const val TAB_INDEX_RANK = 0
        private const val TAB_INDEX_DISTANCE = 1
        private const val TAB_INDEX_STEPS = 2

        /**
         * Starts this screen from a fragment, passing the id in the "user_id" extra that onCreate
         * reads when the intent is not a view link. requireContext throws if the fragment is not
         * attached.
         */
        fun openProfile(host: Fragment, userId: Int) {
            host.startActivity(
                Intent(
                    host.requireContext(),
                    UserProfileActivity::class.java
                ).putExtra("user_id", userId)
            )
        }
    }
}
