package app.profile

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ExpertiseAdapter
import app.adapter.GroupListAdapter
import app.common.CredentialStore2
import app.common.ImageCaptureIntentFactory
import app.common.ProgressDialog
import app.common.SpacingItemDecoration
import app.challenge.ChoiceDismissListener
import app.databinding.FragmentProfileBinding
import api.UserApi
import com.google.android.material.tabs.TabLayout
import com.valtedor.app.R
import com.valtedor.app.model.Group as GroupModel
import com.valtedor.app.model.InitResponse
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
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.ErrorDialogs
import util.ResultUtils
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.ContextCompat

class ProfileFragment : Fragment(), View.OnClickListener, GroupListAdapter.OnGroupClickListener {

    companion object {
        const val DEFAULT_TAB = 0
    }

    // region[Properties]
    private var binding: FragmentProfileBinding? = null
    private lateinit var profile: InitResponse

    // endregion

    // region[Adapters]
    private val userRepository by lazy { UserApi(requireContext()) }
    private val loadingDialog by lazy { ProgressDialog(requireActivity(), false) }
    private val shareAdapter by lazy { CredentialStore2(requireContext(), null) }
    /**
     * Avatars are loaded at 256 x 256 with a placeholder and no fade, so a reload does not flash.
     */
    private val avatarOptions: RequestOptions = RequestOptions()
        .override(256, 256)
        .placeholder(R.drawable.ic_user_placeholder).dontAnimate()
    private val groupsAdapter by lazy { GroupListAdapter() }
    private val expertisesAdapter by lazy { ExpertiseAdapter() }
    private val shareHelper by lazy { ImageCaptureIntentFactory(requireContext()) }
    // endregion

    // region[Animation]
    private val mainHandler = Handler(Looper.getMainLooper())
    private val refreshRunnable by lazy { RefreshRunnable(this) }
    private val scaleAnimation: Animation by lazy { AnimationUtils.loadAnimation(requireContext(), R.anim.scale_anim) }
    private var firstLoad = true
    // endregion

    // region[Listeners]
    private val chartPadding by lazy {
        (requireContext().resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT * 6f).toInt()
    }
    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        // Position 0 shows the rating panel, 1 the distance chart and 2 the steps chart. Exactly
        // one panel is visible after any selection.
        override fun onTabSelected(tab: TabLayout.Tab?) {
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
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // The one-time setup is guarded by firstLoad, which is never reset. Later resumes of the
        // same fragment instance skip straight to loadProfile.
        if (firstLoad) {
            // Configure UI
            binding!!.imgSettings.visibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) View.VISIBLE else View.GONE

            binding!!.tab.addTab(binding!!.tab.newTab().setText("رتبه بندی"), 0, false)
            binding!!.tab.addTab(binding!!.tab.newTab().setText("مسافت"), 1, false)
            // Tab 2 is selected while it is added. tabListener is only attached near the end of
            // this block, so it does not run for this first selection, and the starting visibility
            // of the three chart panels comes from the layout.
            binding!!.tab.addTab(binding!!.tab.newTab().setText("قدم ها"), 2, true)
            scaleAnimation.setAnimationListener(ScaleAnimationListener(this))
            binding!!.cnsCoins.startAnimation(scaleAnimation)

            // Chart 1
            binding!!.chartSteps.description.isEnabled = false
            binding!!.chartSteps.setTouchEnabled(true)
            binding!!.chartSteps.isDragEnabled = true
            // Dragging is allowed but scaling and pinch zoom are off, so the user can only scroll
            // along the bars.
            binding!!.chartSteps.setScaleEnabled(false)

            binding!!.chartSteps.setPinchZoom(false)
            binding!!.chartSteps.setDrawGridBackground(false)
            binding!!.chartSteps.setDrawBarShadow(false)
            binding!!.chartSteps.setDrawValueAboveBar(true)
            // chartPadding divides densityDpi by DENSITY_DEFAULT as whole numbers before
            // multiplying by 6. So 480 dpi gives 3 * 6 = 18 px, 420 dpi gives 2 * 6 = 12 px, and
            // anything under 160 dpi gives 0.
            binding!!.chartSteps.setExtraOffsets(chartPadding.toFloat(),chartPadding.toFloat(),chartPadding.toFloat(),chartPadding.toFloat())

            // Only the left axis is drawn. The right one would repeat the same scale.
            binding!!.chartSteps.axisRight.isEnabled = false
            binding!!.chartSteps.legend.isEnabled = false

            val stepsXAxis = binding!!.chartSteps.xAxis
            stepsXAxis.setDrawGridLines(false)
            stepsXAxis.position = XAxis.XAxisPosition.BOTTOM
            // A granularity of 1 keeps x labels on whole indices, so scrolling never shows
            // fractional positions.
            stepsXAxis.granularity = 1f
            stepsXAxis.typeface = ResourcesCompat.getFont(requireContext(), R.font.iran_sans_fa_num)

            val chartSteps = binding!!.chartSteps.axisLeft
            chartSteps.setDrawGridLines(false)
            chartSteps.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            chartSteps.typeface = ResourcesCompat.getFont(requireContext(), R.font.iran_sans_fa_num)
            // The y axis is fixed to start at zero, so bars stay anchored to the baseline whatever
            // the data range.
            chartSteps.axisMinimum = 0f

            // Chart 2
            binding!!.chartDistance.description.isEnabled = false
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
                // reverseLayout is true, so items are ordered opposite to the normal layout
                // direction.
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
                addItemDecoration(
                    SpacingItemDecoration(
                        2, ResultUtils.dpToPx(16), true
                    )
                )
                adapter = expertisesAdapter
            }
            // Groups
            groupsAdapter.listener = this
            binding!!.rcvMyGroups.apply {
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
                // The density ratio here is also a whole-number quotient, so at 420 dpi the
                // spacing is 2 * 16 = 32 px. The expertises list gets its spacing from
                // ResultUtils.dpToPx instead.
                addItemDecoration(
                    SpacingItemDecoration(
                        2, (requireContext().resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT * 16f).toInt(), true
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

            firstLoad = false
        }

        // Load profile
        loadProfile()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any pending refresh is removed before binding is cleared, so a queued run cannot reach a
        // null binding.
        mainHandler.removeCallbacks(refreshRunnable)
        binding = null
    }
    // endregion

    // region[Logic]
    private fun loadProfile() {
        // Only the first load shows the blocking dialog. Once profile has been set, later resumes
        // refresh in the background.
        if (!this::profile.isInitialized) {
            loadingDialog.show()
        }
        // The job is tied to the view lifecycle, so it is cancelled when the view is destroyed.
        // Failures, including the null data case, go to ProfileExceptionHandler.
        viewLifecycleOwner.lifecycleScope.launch(
            Dispatchers.IO + ProfileExceptionHandler(
                CoroutineExceptionHandler,
                this@ProfileFragment
            )
        ) {
            // The non-null assertion throws when the response has no data. The coroutine then ends
            // here, and nothing is sent to the main thread.
            val userProfile: InitResponse = userRepository.getInit().data!!
            // Show the loaded profile on the main thread
            withContext(Dispatchers.Main) {
                // This is built on the main thread because it works with the fragment's views.
                ProfileUiUpdater(this@ProfileFragment, userProfile)
            }
        }
    }

    /**
     * This shows the current week's ranks. The month and year buttons fill the same views from
     * their own periods.
     */
    private fun bindRanks() {
        binding!!.txtZoneRating.text = profile.ranks.current_week.zone.rank.toString()
        binding!!.txtCityRating.text = profile.ranks.current_week.city.rank.toString()
        binding!!.txtProvinceRating.text = profile.ranks.current_week.province.rank.toString()
        binding!!.txtCountryRating.text = profile.ranks.current_week.country.rank.toString()

        binding!!.pgbZoneRating.max = profile.ranks.current_week.zone.max
        // The bar is inverted so that a better rank fills more of it. For example, rank 1 out of
        // max 100 gives progress 100 (full), and rank 100 gives progress 1. The same mapping is
        // used for every level and period below.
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
        GroupActivity.launch(this@ProfileFragment, group.id)
    }

    override fun onAddClickGroup() {
        onAddClick()
    }

    /**
     * The profile must have loaded before this runs, or reading the lateinit property throws. A
     * group can only be created once the user has at least one expertise and a non-blank bio.
     * Otherwise the dialog offers DialogAction 0.
     */
    private fun onAddClick() {
        if (
            profile.expertises.isEmpty() || // User has no expertise
            profile.bio.isNullOrBlank() // User has no biography
        ) {
            ErrorDialogs.build(requireActivity()) {
                cancelable = true
                message = "برای اینکه بتوانید گروه خود را ایجاد کنید باید تخصص و بیوگرافی خود را در پروفایل تکمیل نمایید."
                setNegativeButton("ویرایش پروفایل", DialogAction(this@ProfileFragment, 0))
            }.show()
        } else {
            startActivity(Intent(context, AddGroupActivity::class.java))
        }
    }

    /**
     * Views are matched against the current binding, so this relies on the view still existing
     * when a click arrives.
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
            // Both the id text and the invite link share the same referral message, built from
            // profile.code.
            binding!!.txtId,
            binding!!.txtInviteFriends -> {
                // Makes sure the share helper is created
                checkNotNull(shareHelper)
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
                // can share text.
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
            // FollowActivity gets 1 for the following list and 0 for the followers list.
            binding!!.cnsFollowing -> FollowActivity.launch(this, 1)
            binding!!.cnsFollowers -> FollowActivity.launch(this, 0)
            // Each period button gives itself colorSecondary and sets the other two to
            // lightTextColor, so only one period is highlighted at a time.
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

                // Same fields and rank-to-progress mapping as bindRanks, taken from current_month.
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
                // Same fields and rank-to-progress mapping as bindRanks, taken from current_year.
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
            binding!!.txtLogout -> ErrorDialogs.build(requireActivity()) {
                title = "خروج از حساب کاربری"
                message = "آیا مطمئن هستید؟"
                // The confirming choice is on the negative button and runs DialogAction 1. The
                // positive button takes ChoiceDismissListener.TYPE_5.
                setNegativeButton("بله", DialogAction(this@ProfileFragment, 1))
                setPositiveButton("خیر", ChoiceDismissListener.TYPE_5)
            }.show()
        }
    }
    // endregion
}
