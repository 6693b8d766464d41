/*
 * Shows the signed-in user's profile screen: avatar, coins, follow counts, weekly step and
 * distance bar charts, regional ranks, groups and expertises, plus a menu of links to other
 * screens. Each onResume configures the view once per view instance, then calls loadProfile, which
 * fetches the init data on the IO dispatcher and hands it to ProfileUiUpdater on the main thread.
 * ProfileUiUpdater stores the result in profile, which the click handlers, rank binding and chart
 * axis formatters read afterwards. Load failures go to ProfileExceptionHandler, which either
 * restarts the app at the splash screen on a 401 or offers retry and cancel. A coin pulse
 * animation loops through ScaleAnimationListener and RefreshRunnable on mainHandler until the view
 * is destroyed.
 */
package app.profile

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.valtedor.app.R
import app.adapter.ExpertiseAdapter
import app.adapter.GroupListAdapter
import api.ApiException
import com.valtedor.app.util.apiDialog
import com.valtedor.app.util.dialog
import api.DialogHelper
import app.common.CustomDialog
import app.common.ToastFactory
import com.valtedor.app.model.InitResponse
import com.valtedor.app.modules.splash.SplashActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.CredentialStore2
import app.common.ImageCaptureIntentFactory
import app.common.ProgressDialog
import app.common.SpacingItemDecoration
import app.challenge.ChoiceDismissListener
import app.databinding.FragmentProfileBinding
import api.UserApi
import com.google.android.material.tabs.TabLayout
import com.valtedor.app.model.Group as GroupModel
import com.valtedor.app.modules.addGroup.AddGroupActivity
import com.valtedor.app.modules.editProfile.EditProfileActivity
import com.valtedor.app.modules.followingsFollowers.FollowActivity
import com.valtedor.app.modules.group.GroupActivity
import com.valtedor.app.modules.myChallenges.MyChallengesActivity
import com.valtedor.app.modules.myEvents.MyEventsActivity
import com.valtedor.app.modules.notifications.NotificationsActivity
import com.valtedor.app.modules.search.SearchActivity
import com.valtedor.app.modules.settings.SettingsActivity
import com.valtedor.app.modules.store.StoreActivity
import com.valtedor.app.modules.webView.WebViewActivity
import com.valtedor.app.modules.workouts.WorkoutsActivity
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.withContext
import com.valtedor.app.utils.dpToPx
import androidx.core.content.res.ResourcesCompat

class ProfileFragment : Fragment(), View.OnClickListener, GroupListAdapter.OnGroupClickListener {

    companion object {
        const val DEFAULT_TAB = 0
    }

    // region[Properties]
    private var binding: FragmentProfileBinding? = null
    /**
     * Assigned only by ProfileUiUpdater once a load succeeds. Code that reads it, such as the
     * share text, openAddGroup and the rank tabs, assumes a load has already finished, because a
     * lateinit read before assignment throws.
     */
    private lateinit var profile: InitResponse

    // endregion

    // region[Adapters]
    private val userRepository by lazy { UserApi(requireContext()) }
    /**
     * The second constructor argument is passed as false. loadProfile shows this dialog only while
     * no profile has been loaded yet, and both ProfileUiUpdater and the exception handler dismiss
     * it.
     */
    private val loadingDialog by lazy { ProgressDialog(requireActivity(), false) }
    /**
     * Its only use here is ProfileUiUpdater writing the loaded coin value under the key "coins".
     */
    private val shareAdapter by lazy { CredentialStore2(requireContext(), null) }
    /**
     * Every avatar load shares these options: a 256 by 256 target size, a placeholder drawable
     * while loading, and no transition animation.
     */
    private val avatarOptions: RequestOptions = RequestOptions()
        .override(256, 256)
        .placeholder(R.drawable.ic_user_placeholder).dontAnimate()
    /**
     * The factory object implements Function0, so lazy calls its invoke once and reuses the same
     * adapter for every later view.
     */
    private val groupsAdapter by lazy(ProfileGroupsFactory)
    /**
     * Also created once through lazy, and it outlives the view. When a later load returns no
     * expertises, the adapter keeps its earlier list and only the layout is hidden.
     */
    private val expertisesAdapter by lazy(ProfileSingletonFactory)
    private val shareHelper by lazy { ImageCaptureIntentFactory(requireContext()) }
    // endregion

    // region[Animation]
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A single instance is reused, so removeCallbacks in onDestroyView can find and drop the
     * pending run that ScaleAnimationListener posted.
     */
    private val refreshRunnable by lazy { RefreshRunnable(this) }
    private val scaleAnimation: Animation by lazy { AnimationUtils.loadAnimation(requireContext(), R.anim.scale_anim) }
    /**
     * Set to false at the end of the setup block in onResume and back to true in onDestroyView.
     * This way a recreated view gets its tabs, charts, lists and listeners configured again.
     */
    private var firstLoad = true
    // endregion

    // region[Listeners]
    private val chartPadding by lazy {
        (requireContext().resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT * 6f).toInt()
    }
    /**
     * Tab positions match the order in which onResume adds the tabs: 0 shows the rating block, 1
     * shows the distance chart, and 2 shows the steps chart. The other two blocks are hidden each
     * time.
     */
    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A null tab changes nothing. The listener is registered after the tabs are added, so
            // selecting tab 2 during setup does not run this code, and the first visibility comes
            // from the layout.
            tab?.let { tabSelected ->
                binding!!.cnsStepsChart.visibility = if (tabSelected.position == 2) View.VISIBLE else View.GONE
                binding!!.cnsDistanceChart.visibility = if (tabSelected.position == 1) View.VISIBLE else View.GONE
                binding!!.cnsRating.visibility = if (tabSelected.position != 0) View.GONE else View.VISIBLE
            }
        }
    }
    // endregion

    // region[Lifecycle Callbacks]
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without being attached; the fragment manager attaches the returned
        // root.
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Setup runs here rather than when the view is created. Because loadProfile is called on every
     * resume, the screen refreshes after returning from the editor, store or any other screen
     * opened from it.
     */
    override fun onResume() {
        super.onResume()
        // The per-view setup is guarded by firstLoad, which onDestroyView resets. Later resumes of
        // the same view skip straight to loadProfile.
        if (firstLoad) {
            // Configure UI
            binding!!.imgSettings.visibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) View.VISIBLE else View.GONE

            // Each tab is added at an explicit index. Only the third one passes true, so the steps
            // tab starts out selected.
            binding!!.tab.addTab(binding!!.tab.newTab().setText("رتبه بندی"), 0, false)
            binding!!.tab.addTab(binding!!.tab.newTab().setText("مسافت"), 1, false)
            binding!!.tab.addTab(binding!!.tab.newTab().setText("قدم ها"), 2, true)
            // Starts the coin pulse cycle. When the animation ends, the listener posts
            // RefreshRunnable three seconds later, and that runnable starts the same animation
            // again.
            scaleAnimation.setAnimationListener(ScaleAnimationListener(this))
            binding!!.cnsCoins.startAnimation(scaleAnimation)

            // Chart 1
            binding!!.chartSteps.description.isEnabled = false
            // Touch and drag stay enabled while scaling and pinch zoom are turned off, so the user
            // can drag the chart but cannot zoom it.
            binding!!.chartSteps.setTouchEnabled(true)
            binding!!.chartSteps.isDragEnabled = true
            binding!!.chartSteps.setScaleEnabled(false)

            binding!!.chartSteps.setPinchZoom(false)
            binding!!.chartSteps.setDrawGridBackground(false)
            binding!!.chartSteps.setDrawBarShadow(false)
            binding!!.chartSteps.setDrawValueAboveBar(true)
            // chartPadding divides densityDpi by DENSITY_DEFAULT as a fraction before
            // multiplying by 6. So 480 dpi gives 18 px, 420 dpi gives 15 px, and 120 dpi gives 4 px.
            binding!!.chartSteps.setExtraOffsets(chartPadding.toFloat(),chartPadding.toFloat(),chartPadding.toFloat(),chartPadding.toFloat())

            // Only the left axis is drawn, and no legend is shown, because each chart holds a
            // single data set.
            binding!!.chartSteps.axisRight.isEnabled = false
            binding!!.chartSteps.legend.isEnabled = false

            val stepsXAxis = binding!!.chartSteps.xAxis
            stepsXAxis.setDrawGridLines(false)
            stepsXAxis.position = XAxis.XAxisPosition.BOTTOM
            // A granularity of 1 keeps x labels on whole numbers. StepAxisFormatter turns each
            // label value into an index into weekly_steps_timeline.
            stepsXAxis.granularity = 1f
            stepsXAxis.typeface = ResourcesCompat.getFont(requireContext(), R.font.iran_sans_fa_num)

            val chartSteps = binding!!.chartSteps.axisLeft
            chartSteps.setDrawGridLines(false)
            chartSteps.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            chartSteps.typeface = ResourcesCompat.getFont(requireContext(), R.font.iran_sans_fa_num)
            // Fixing the minimum at 0 makes bars start from zero even when every day has a high
            // count.
            chartSteps.axisMinimum = 0f

            // Chart 2
            binding!!.chartDistance.description.isEnabled = false
            // Configured the same way as the steps chart, with the same padding and drag-only
            // interaction.
            binding!!.chartDistance.setTouchEnabled(true)
            binding!!.chartDistance.isDragEnabled = true
            binding!!.chartDistance.setScaleEnabled(false)
            binding!!.chartDistance.setPinchZoom(false)
            binding!!.chartDistance.setDrawGridBackground(false)
            binding!!.chartDistance.setDrawBarShadow(false)
            binding!!.chartDistance.setDrawValueAboveBar(true)
            binding!!.chartDistance.setExtraOffsets(chartPadding.toFloat(),chartPadding.toFloat(),chartPadding.toFloat(),chartPadding.toFloat())
            binding!!.chartDistance.axisRight.isEnabled = false
            binding!!.chartDistance.legend.isEnabled = false

            // Chart Axis
            val distanceXAxis = binding!!.chartDistance.xAxis
            distanceXAxis.setDrawGridLines(false)
            distanceXAxis.position = XAxis.XAxisPosition.BOTTOM
            // Labels fall on whole bar indices, and DistanceAxisFormatter maps each one into
            // weekly_distance_timeline.
            distanceXAxis.granularity = 1f
            distanceXAxis.typeface = ResourcesCompat.getFont(requireContext(), R.font.iran_sans_fa_num)

            val distanceAxis = binding!!.chartDistance.axisLeft
            distanceAxis.setDrawGridLines(false)
            distanceAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            distanceAxis.typeface = ResourcesCompat.getFont(requireContext(), R.font.iran_sans_fa_num)
            distanceAxis.axisMinimum = 0f

            // Configure lists
            // Expertises
            binding!!.rcvExpertises.apply {
                // The third argument, true, sets reverseLayout, so the first item is placed at the
                // right edge of the horizontal list.
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
                addItemDecoration(
                    SpacingItemDecoration(
                        2, 16.dpToPx(), true
                    )
                )
                adapter = expertisesAdapter
            }
            // Groups
            groupsAdapter.listener = this
            binding!!.rcvMyGroups.apply {
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
                // The density ratio here is a fractional quotient, so at 420 dpi the
                // spacing is 42 px. The expertises list gets its spacing from
                // ResultUtils.dpToPx instead.
                addItemDecoration(
                    SpacingItemDecoration(
                        2, (requireContext().resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT * 16f).toInt(), true
                    )
                )
                adapter = groupsAdapter
            }

            // Register Listeners
            binding!!.tab.addOnTabSelectedListener(tabListener)

            // Register On Click callbacks
            binding!!.imgNotifications.setOnClickListener(this)
            binding!!.imgSettings.setOnClickListener(this)
            binding!!.cnsCoins.setOnClickListener(this)
            binding!!.cnsUserInfo.setOnClickListener(this)
            binding!!.txtInviteFriends.setOnClickListener(this)
            binding!!.txtId.setOnClickListener(this)
            binding!!.cnsFollowers.setOnClickListener(this)
            binding!!.cnsFollowing.setOnClickListener(this)
            binding!!.txtWeekRating.setOnClickListener(this)
            binding!!.txtMonthRating.setOnClickListener(this)
            binding!!.txtYearRating.setOnClickListener(this)
            binding!!.cnsFindFriends.setOnClickListener(this)
            binding!!.txtMyWorkouts.setOnClickListener(this)
            binding!!.txtMyEvents.setOnClickListener(this)
            binding!!.txtMyChallenges.setOnClickListener(this)
            binding!!.txtLogout.setOnClickListener(this)
            binding!!.txtFaq.setOnClickListener(this)
            binding!!.txtContactUs.setOnClickListener(this)
            binding!!.imgEditProfile.setOnClickListener(this)

            // Cleared only after every listener has been registered, so a resume that skips this
            // block still finds the full setup in place.
            firstLoad = false
        }

        // Load profile
        loadProfile()
    }

    /**
     * Runs the cleanup in order: first the pending pulse is dropped so RefreshRunnable cannot fire
     * against a dead view, then binding is released. Resetting firstLoad makes the next view get
     * configured from scratch.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mainHandler.removeCallbacks(refreshRunnable)
        binding = null
        firstLoad = true
    }
    // endregion

    // region[Logic]
    private fun loadProfile() {
        // The loading dialog appears only before the first successful load. Later refreshes from
        // onResume update the screen without blocking it.
        if (!this::profile.isInitialized) {
            loadingDialog.show()
        }
        // The coroutine is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed. Any uncaught failure in it, including a null data field, reaches
        // ProfileExceptionHandler instead of crashing the app.
        viewLifecycleOwner.lifecycleScope.launch(
            Dispatchers.IO + ProfileExceptionHandler(
                this@ProfileFragment
            )
        ) {
            val userProfile: InitResponse = userRepository.getInit().data!!
            // Show the loaded profile on the main thread
            withContext(Dispatchers.Main) {
                // The view can only be touched on the main thread, so the fetched response is
                // applied after switching back to Main.
                ProfileUiUpdater(this@ProfileFragment, userProfile)()
            }
        }
    }

    /**
     * Shows the current week's ranks. Progress is max minus rank plus one, so a better rank fills
     * more of the bar. For example, with max 200, rank 1 gives progress 200 (full), and rank 200
     * gives progress 1.
     */
    private fun bindRanks() {
        binding!!.txtZoneRating.text = profile.ranks.current_week.zone.rank.toString()
        binding!!.txtCityRating.text = profile.ranks.current_week.city.rank.toString()
        binding!!.txtProvinceRating.text = profile.ranks.current_week.province.rank.toString()
        binding!!.txtCountryRating.text = profile.ranks.current_week.country.rank.toString()

        binding!!.pgbZoneRating.max = profile.ranks.current_week.zone.max
        // The same inverted-progress formula is used for all four regions and, in onClick, for the
        // month and year periods.
        binding!!.pgbZoneRating.progress = profile.ranks.current_week.zone.max - profile.ranks.current_week.zone.rank + 1

        binding!!.pgbCityRating.max = profile.ranks.current_week.city.max
        binding!!.pgbCityRating.progress = profile.ranks.current_week.city.max - profile.ranks.current_week.city.rank + 1

        binding!!.pgbProvinceRating.max = profile.ranks.current_week.province.max
        binding!!.pgbProvinceRating.progress = profile.ranks.current_week.province.max - profile.ranks.current_week.province.rank + 1

        binding!!.pgbCountryRating.max = profile.ranks.current_week.country.max
        binding!!.pgbCountryRating.progress = profile.ranks.current_week.country.max - profile.ranks.current_week.country.rank + 1
    }
    // endregion

    // region[Callbacks]
    override fun onGroupClick(group: GroupModel) {
        // Opens the group screen by its id, started through the fragment.
        GroupActivity.startFromFragment(this@ProfileFragment, group.id)
    }

    override fun onAddClick() {
        openAddGroup()
    }

    /**
     * Group creation is allowed only when the profile has at least one expertise and a non-blank
     * bio. ProfileUiUpdater shows a bio that is only whitespace, but this check still treats such
     * a bio as missing.
     */
    private fun openAddGroup() {
        if (
            profile.expertises.isEmpty() || // User has no expertise
            profile.bio.isNullOrBlank() // User has no biography
        ) {
            dialog(requireActivity()) {
                cancelable = true
                message = "برای اینکه بتوانید گروه خود را ایجاد کنید باید تخصص و بیوگرافی خود را در پروفایل تکمیل نمایید."
                // DialogAction kind 0 dismisses the dialog and opens EditProfileActivity.
                setNegativeButton("ویرایش پروفایل", DialogAction(this@ProfileFragment, 0))
            }.show()
        } else {
            startActivity(Intent(context, AddGroupActivity::class.java))
        }
    }

    /**
     * Each branch compares the clicked view with the current binding's views. This relies on
     * binding being set, which holds for as long as the views that received the click exist.
     */
    override fun onClick(view: View?) {
        when (view) {
            binding!!.imgNotifications -> startActivity(Intent(context, NotificationsActivity::class.java))
            binding!!.imgSettings -> {
                startActivity(Intent(requireContext(), SettingsActivity::class.java))
            }
            binding!!.cnsCoins -> {
                StoreActivity.start(this)
            }
            binding!!.imgEditProfile, binding!!.cnsUserInfo -> startActivity(Intent(requireContext(), EditProfileActivity::class.java))
            binding!!.txtId,
            binding!!.txtInviteFriends -> {
                // Makes sure the share helper is created
                checkNotNull(shareHelper)
                // The text embeds profile.code, so it needs a loaded profile. Both the id label
                // and the invite label produce the same share.
                val shareBody: String =
                    """
                        سلام دوست خوبم، من با نمونه اپ روزانه پیاده روی میکنم و امتیاز کسب میکنم، میخواهم تو را به رقابت پیاده روی روزانه دعوت کنم، پس نمونه اپ رو نصب کن و کد معرف را بزن تا ببینیم کدام ورزشکاریم.
                        
                        کد معرف ${profile.code}
                        
                        نصب از کافه بازار:
                        https://cafebazaar.ir/app/com.example.app
                        
                        نصب از مایکت:
                        https://myket.ir/app/com.example.app
                        
                        نصب از سیب اپ (نسخه iOS):
                        https://sibapp.com/applications/ExampleApp
                    """.trimIndent()

                // A plain-text ACTION_SEND wrapped in a chooser lets the user pick any app that
                // accepts shared text.
                val message = Intent()
                message.action = Intent.ACTION_SEND
                message.putExtra(
                    Intent.EXTRA_TEXT,
                    shareBody
                )
                message.type = "text/plain"
                startActivity(
                    Intent.createChooser(
                        message,
                        "معرفی به دوستان"
                    )
                )
            }
            binding!!.cnsFindFriends -> SearchActivity.start(this@ProfileFragment, true)
            // The second argument is 1 for the following count and 0 for the followers count.
            binding!!.cnsFollowing -> FollowActivity.launch(this, 1)
            binding!!.cnsFollowers -> FollowActivity.launch(this, 0)
            // The week period highlights its own label, dims the other two, and reuses bindRanks.
            // The month and year branches below repeat the same steps inline with their own rank
            // fields.
            binding!!.txtWeekRating -> {
                binding!!.txtWeekRating.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorSecondary
                    )
                )
                binding!!.txtMonthRating.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.lightTextColor
                    )
                )
                binding!!.txtYearRating.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.lightTextColor
                    )
                )
                // This call to bindRanks is the same week binding that ProfileUiUpdater runs after
                // every load.
                bindRanks()
            }
            binding!!.txtMonthRating -> {
                binding!!.txtWeekRating.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.lightTextColor
                    )
                )
                binding!!.txtMonthRating.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorSecondary
                    )
                )
                binding!!.txtYearRating.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.lightTextColor
                    )
                )

                // Same text and inverted-progress layout as bindRanks, but read from
                // current_month.
                binding!!.txtZoneRating.text = profile.ranks.current_month.zone.rank.toString()
                binding!!.txtCityRating.text = profile.ranks.current_month.city.rank.toString()
                binding!!.txtProvinceRating.text = profile.ranks.current_month.province.rank.toString()
                binding!!.txtCountryRating.text = profile.ranks.current_month.country.rank.toString()

                binding!!.pgbZoneRating.max = profile.ranks.current_month.zone.max
                binding!!.pgbZoneRating.progress = profile.ranks.current_month.zone.max - profile.ranks.current_month.zone.rank + 1
                binding!!.pgbCityRating.max = profile.ranks.current_month.city.max
                binding!!.pgbCityRating.progress = profile.ranks.current_month.city.max - profile.ranks.current_month.city.rank + 1
                binding!!.pgbProvinceRating.max = profile.ranks.current_month.province.max
                binding!!.pgbProvinceRating.progress = profile.ranks.current_month.province.max - profile.ranks.current_month.province.rank + 1
                binding!!.pgbCountryRating.max = profile.ranks.current_month.country.max
                binding!!.pgbCountryRating.progress = profile.ranks.current_month.country.max - profile.ranks.current_month.country.rank + 1
            }
            binding!!.txtYearRating -> {
                binding!!.txtWeekRating.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.lightTextColor
                    )
                )
                binding!!.txtMonthRating.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.lightTextColor
                    )
                )
                binding!!.txtYearRating.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorSecondary
                    )
                )
                // Same layout again, read from current_year. Rank 1 with max 50 gives progress 50,
                // a full bar.
                binding!!.txtZoneRating.text = profile.ranks.current_year.zone.rank.toString()
                binding!!.txtCityRating.text = profile.ranks.current_year.city.rank.toString()
                binding!!.txtProvinceRating.text = profile.ranks.current_year.province.rank.toString()
                binding!!.txtCountryRating.text = profile.ranks.current_year.country.rank.toString()

                binding!!.pgbZoneRating.max = profile.ranks.current_year.zone.max
                binding!!.pgbZoneRating.progress = profile.ranks.current_year.zone.max - profile.ranks.current_year.zone.rank + 1
                binding!!.pgbCityRating.max = profile.ranks.current_year.city.max
                binding!!.pgbCityRating.progress = profile.ranks.current_year.city.max - profile.ranks.current_year.city.rank + 1
                binding!!.pgbProvinceRating.max = profile.ranks.current_year.province.max
                binding!!.pgbProvinceRating.progress = profile.ranks.current_year.province.max - profile.ranks.current_year.province.rank + 1
                binding!!.pgbCountryRating.max = profile.ranks.current_year.country.max
                binding!!.pgbCountryRating.progress = profile.ranks.current_year.country.max - profile.ranks.current_year.country.rank + 1
            }
            binding!!.txtMyWorkouts -> startActivity(Intent(context, WorkoutsActivity::class.java))
            binding!!.txtMyEvents -> startActivity(Intent(context, MyEventsActivity::class.java))
            binding!!.txtMyChallenges -> startActivity(Intent(context, MyChallengesActivity::class.java))
            binding!!.txtFaq -> WebViewActivity.launch(this, "https://shop.example/frequently-asked-questions")
            binding!!.txtContactUs -> WebViewActivity.launch(this, "https://shop.example/contact-us")
            // The negative button is wired to DialogAction kind 1, the logout path. The positive
            // button only receives the ChoiceDismissListener constant.
            binding!!.txtLogout -> dialog(requireActivity()) {
                title = "خروج از حساب کاربری"
                message = "آیا مطمئن هستید؟"
                setNegativeButton("بله", DialogAction(this@ProfileFragment, 1))
                setPositiveButton("خیر", ChoiceDismissListener.TYPE_5)
            }.show()
        }
    }
    // endregion
    private object ProfileGroupsFactory : Function0<GroupListAdapter> {
        /**
         * Called once, through lazy, on first use of groupsAdapter.
         */
        override fun invoke(): GroupListAdapter = GroupListAdapter(true)

    }

    private object ProfileSingletonFactory : Function0<ExpertiseAdapter> {
        /**
         * Called once, through lazy, on first use of expertisesAdapter.
         */
        override fun invoke(): ExpertiseAdapter = ExpertiseAdapter(false)

    }
    /**
     * Registered under CoroutineExceptionHandler.Key, so the launch in loadProfile routes its
     * uncaught exceptions here. Cancellation does not reach it, so leaving the screen shows no
     * error.
     */
    private class ProfileExceptionHandler(private val fragment: ProfileFragment): AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler{
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The handler may be called on the IO thread where the failure happened. Relaunching
            // on Main in the view-lifecycle scope makes it safe to touch dialogs and the view, and
            // the work is dropped if the view is already gone.
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                fragment.loadingDialog.dismiss()
                if (exception is ApiException && exception.code == 401){
                    // Session expired: wipe stored credentials and restart from the splash screen
                    val ctx = fragment.requireContext()
                    val sp = ctx.getSharedPreferences("credential_data", Context.MODE_PRIVATE)
                    // commit writes synchronously, so the cleared credentials are on disk before
                    // the splash activity starts.
                    sp.edit().clear().commit()
                    // CLEAR_TASK together with NEW_TASK removes every existing activity of the
                    // task, so the user cannot navigate back into the signed-out screens.
                    val intent = Intent(ctx, SplashActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    ctx.startActivity(intent)
                    ToastFactory.makeToast(ctx,"لطفا مجددا وارد حساب کاربری خود شوید.").show()
                } else {
                    // Any other failure, including a null response body, shows an error dialog.
                    // Retry runs loadProfile again, and cancel closes the host activity.
                    val apiErrorDialog = apiDialog(fragment.requireActivity(), exception){
                        onRetry(RetryAction(fragment))
                        onCancel(DismissAction(fragment))
                    }
                    apiErrorDialog.show()
                }
            }

        }
    }

    private class RetryAction(private val fragment: ProfileFragment): DialogHelper.DialogListener {
        override fun onClick(dialog: CustomDialog) {
            // When no profile was loaded yet, this retry shows the loading dialog again before
            // fetching.
            fragment.loadProfile()
        }

    }
    private class DismissAction(private val fragment: ProfileFragment): DialogHelper.DialogListener {
        override fun onClick(dialog: CustomDialog) {
            // Closes the whole host activity, not just the dialog, since the screen has no data to
            // show.
            fragment.requireActivity().finish()
        }

    }
    class StepAxisFormatter(val fragment: ProfileFragment): ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            val profile = fragment.profile
            return if (profile != null ) {
                // The label value is the bar index that ProfileUiUpdater assigned. For example,
                // value 3.0 becomes index 3, and that timeline entry's day is shown under the
                // fourth bar.
                profile.weekly_steps_timeline[value.toInt()].day
            } else {
                ""
            }
        }

    }
    class DistanceAxisFormatter(val fragment: ProfileFragment): ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            val profile = fragment.profile
            return if (profile != null ) {
                // Same mapping for the distance chart: bar index to the day of that
                // weekly_distance_timeline entry.
                profile.weekly_distance_timeline[value.toInt()].day
            } else {
                ""
            }
        }

    }
    /**
     * Runs on the main thread and fills the whole screen from one response. Assigning profile
     * first matters because bindRanks, the axis formatters and later clicks all read it.
     */
    private class ProfileUiUpdater(val fragment: ProfileFragment, val response: InitResponse) {
        operator fun invoke(){
            fragment.profile = response
            // Only the coin value from the response is stored here, through a call to put.
            fragment.shareAdapter.put<Number>("coins", response.coins)

            val profileBinding = fragment.binding!!
            // The badge shows how many notifies arrived, for example 3 gives "3". An empty list
            // hides the badge instead of showing 0.
            if (response.notifies.isNotEmpty()) {
                profileBinding.tvNotificationCount.text = response.notifies.size.toString()
                profileBinding.tvNotificationCount.visibility = View.VISIBLE
            } else {
                profileBinding.tvNotificationCount.visibility = View.GONE
            }

            // The avatar loads asynchronously into ivAvatar with the shared size and placeholder
            // options.
            val glideRequest = Glide.with(fragment.requireContext()).load(response.avatar).apply(fragment.avatarOptions)
            glideRequest.into(profileBinding.ivAvatar)
            profileBinding.tvCoins.text = "${response.coins.toInt()} امتیاز"
            profileBinding.tvName.text = "${response.first_name} ${response.last_name}"
            profileBinding.tvLocation.text = "${response.city} ، ${response.zone}"
            profileBinding.txtId.text = "شناسه : ${response.code}"
            profileBinding.tvFollowingCount.text = response.following.size.toString()
            profileBinding.tvFollowersCount.text = response.followers.size.toString()
            // Null or empty hides the bio view. Text made only of whitespace is still shown.
            if (response.bio.isNullOrEmpty()) {
                profileBinding.tvBio.visibility = View.GONE
            } else {
                profileBinding.tvBio.text = response.bio
                profileBinding.tvBio.visibility = View.VISIBLE
            }
            profileBinding.tvWeekTotalSteps.text = response.week_total_steps.toString()
            profileBinding.tvWeekAvgSteps.text = response.week_avg_steps.toString()
            // With an empty timeline the chart is hidden and its old data and formatter stay
            // untouched.
            if (response.weekly_steps_timeline.isNotEmpty()){
                profileBinding.chartSteps.xAxis.valueFormatter = StepAxisFormatter(fragment)
                val entries: MutableList<BarEntry> = ArrayList()
                // Creates one bar per day, with x as the list index and y as the step count. Seven
                // entries give bars at x = 0 through 6.
                for (index in 0..response.weekly_steps_timeline.size - 1) {
                    val timeline = response.weekly_steps_timeline[index]
                    entries.add(BarEntry(index.toFloat(),timeline.steps.toFloat()))
                }
                val chartData = profileBinding.chartSteps.data
                val entryDataSet: BarDataSet
                // When the chart already holds a data set from an earlier load, only its values
                // are replaced and both the data and the chart are notified. A data set is built
                // only on the first load of each view.
                if (chartData != null && chartData.dataSetCount > 0) {
                    entryDataSet = chartData.getDataSetByIndex(0) as BarDataSet
                    entryDataSet.values = entries
                    chartData.notifyDataChanged()
                    profileBinding.chartSteps.notifyDataSetChanged()
                } else {
                    // New data sets hide per-bar value labels and use the secondary color. The bar
                    // width is 0.4 of each x unit.
                    entryDataSet = BarDataSet(entries, "data_set_1")
                    entryDataSet.setDrawValues(false)
                    entryDataSet.color = ContextCompat.getColor(fragment.requireContext(),R.color.colorSecondary)
                    val barData = BarData(
                        entryDataSet
                    )
                    barData.setDrawValues(false)
                    barData.barWidth = 0.4f
                    profileBinding.chartSteps.data = barData
                }
                // invalidate redraws the chart in both branches.
                profileBinding.chartSteps.invalidate()
                profileBinding.chartSteps.visibility = View.VISIBLE
            } else {
                profileBinding.chartSteps.visibility = View.GONE
            }
            profileBinding.tvWeekTotalDistance.text = response.week_total_distance.toString()
            profileBinding.tvWeekAvgDistance.text = response.week_avg_distance.toString()
            if (response.weekly_distance_timeline.isNotEmpty()){
                profileBinding.chartDistance.xAxis.valueFormatter = DistanceAxisFormatter(fragment)
                val entries: MutableList<BarEntry> = ArrayList()
                for (index in 0..response.weekly_distance_timeline.size - 1) {
                    val timeline = response.weekly_distance_timeline[index]
                    // The distance is passed directly as the y value of each bar, without
                    // conversion.
                    entries.add(BarEntry(index.toFloat(),timeline.distance))
                }
                val chartData = profileBinding.chartDistance.data
                val entryDataSet: BarDataSet
                // Same reuse rule as the steps chart: replace the values when a data set already
                // exists, and build a new one only on the first load.
                if (chartData != null && chartData.dataSetCount > 0) {
                    entryDataSet = chartData.getDataSetByIndex(0) as BarDataSet
                    entryDataSet.values = entries
                    chartData.notifyDataChanged()
                    profileBinding.chartDistance.notifyDataSetChanged()
                } else {
                    entryDataSet = BarDataSet(entries, "data_set_1")
                    entryDataSet.setDrawValues(false)
                    entryDataSet.color = ContextCompat.getColor(fragment.requireContext(),R.color.colorSecondary)
                    val barData = BarData(
                        entryDataSet
                    )
                    barData.setDrawValues(false)
                    barData.barWidth = 0.4f
                    profileBinding.chartDistance.data = barData
                }
                profileBinding.chartDistance.invalidate()
                profileBinding.chartDistance.visibility = View.VISIBLE
            } else {
                profileBinding.chartDistance.visibility = View.GONE
            }
            // After each load, the rank numbers show the current week again.
            fragment.bindRanks()

            profileBinding.tvGroupsCount.text = response.groups.size.toString()
            // The whole list is replaced and redrawn. The count label uses the size of the same
            // list.
            fragment.groupsAdapter.groups = response.groups
            fragment.groupsAdapter.notifyDataSetChanged()

            if (response.expertises.isNotEmpty() ) {
                // A copy of the list is handed to the adapter.
                fragment.expertisesAdapter.expertises = response.expertises.toList()
                fragment.expertisesAdapter.notifyDataSetChanged()
                profileBinding.expertiseLayout.visibility = View.VISIBLE
            } else {
                profileBinding.expertiseLayout.visibility = View.GONE
            }
            profileBinding.tvVersion.text = "نسخه 1.8.14"
            // The content stays hidden until the first response fills it, and after that the
            // loading dialog is removed.
            profileBinding.contentLayout.visibility = View.VISIBLE
            fragment.loadingDialog.dismiss()
        }
    }

    /** Plays the coins pulse again a moment after it ends (see RefreshRunnable). */
    private class ScaleAnimationListener(private val fragment: ProfileFragment) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {
            // Waits three seconds between pulses. The post goes through mainHandler so
            // onDestroyView can cancel it.
            fragment.mainHandler.postDelayed(fragment.refreshRunnable, 3000L)
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }

    /** Starts the coins pulse again while the view exists; onDestroyView drops a pending run. */
    private class RefreshRunnable(private val fragment: ProfileFragment) : Runnable {
        override fun run() {
            // Safe-call access skips the restart when binding is null.
            fragment.binding?.cnsCoins?.startAnimation(fragment.scaleAnimation)
        }
    }

    /**
     * Dialog buttons of this screen: kind 0 opens the profile editor (to add expertises and a bio),
     * kind 1 logs out (clears the stored credentials and starts again from the splash screen).
     */
    private class DialogAction(private val fragment: ProfileFragment, private val kind: Int) : DialogHelper.DialogListener {
        override fun onClick(customDialog: CustomDialog) {
            // The dialog is dismissed before either action, so it does not stay open over the next
            // screen.
            customDialog.dismiss()
            val ctx = fragment.requireContext()
            if (kind == 0) {
                fragment.startActivity(Intent(ctx, EditProfileActivity::class.java))
            } else {
                // Logout clears the stored credentials and starts a new task at the splash screen.
                // It does the same thing as the 401 path in ProfileExceptionHandler, but without
                // the toast.
                ctx.getSharedPreferences("credential_data", Context.MODE_PRIVATE).edit().clear().commit()
                ctx.startActivity(Intent(ctx, SplashActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }
}
