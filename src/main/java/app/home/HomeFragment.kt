/*
 * Drives the home screen. It loads an InitResponse from UserApi, falling back to a cached JSON
 * copy when the host can't be reached. It stores selected fields in preferences and binds the data
 * to a step arc, a bar chart and four horizontal lists of groups, events, coaches and places. On
 * each view, onResume runs the chart, list and click setup once, guarded by needsChartSetup, then
 * calls callInitApi on every resume; onDestroyView drops the binding and resets that flag so the
 * next view is set up again. Step updates arrive as local broadcasts and are redrawn from
 * preferences, and taps on icons and list items open other activities.
 */
package app.home

import app.adapter.CoachHorizontalAdapter
import app.adapter.EventAdapter
import app.adapter.NearbyGroupAdapter
import app.adapter.PlaceAdapter
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.drawToBitmap
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.add
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiException
import api.UserApi
import calendar.CalendarFragment
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.google.gson.reflect.TypeToken
import com.valtedor.app.R
import com.valtedor.app.model.Coach
import com.valtedor.app.model.Event
import com.valtedor.app.model.Group
import com.valtedor.app.model.InitResponse
import com.valtedor.app.model.Place
import com.valtedor.app.model.StepTimeline
import com.valtedor.app.modules.allCoaches.AllCoachesActivity
import com.valtedor.app.modules.allEvents.AllEventsActivity
import com.valtedor.app.modules.allGroups.AllGroupsActivity
import com.valtedor.app.modules.allPlaces.AllPlacesActivity
import com.valtedor.app.modules.barcode_scanner.BarcodeScannerActivity
import com.valtedor.app.modules.event.EventActivity
import com.valtedor.app.modules.group.GroupActivity
import com.valtedor.app.modules.notifications.NotificationsActivity
import com.valtedor.app.modules.place.PlaceActivity
import com.valtedor.app.modules.screenshot.ScreenshotActivity
import com.valtedor.app.modules.search.SearchActivity
import com.valtedor.app.modules.selfDeclaration.SelfDeclarationActivity
import com.valtedor.app.modules.splash.SplashActivity
import com.valtedor.app.modules.store.StoreActivity
import com.valtedor.app.modules.userProfile.UserProfileActivity
import com.valtedor.app.modules.workout.WorkoutActivity
import app.common.CacheHolder
import app.common.CredentialStore2
import app.common.ProgressDialog
import app.common.ParserConfig
import app.home.ScreenshotHelperProvider
import app.common.SpacingItemDecoration
import app.common.ToastFactory
import databinding.FragmentHomeBinding
import java.io.File
import java.io.FileOutputStream
import java.net.SocketException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.home.ScrollRunnableProvider
import com.valtedor.app.util.apiDialog
import util.toJson

class HomeFragment : Fragment(), View.OnClickListener,
    NearbyGroupAdapter.OnNearbyGroupClickListener,
    EventAdapter.OnEventClickListener, CoachHorizontalAdapter.HorizontalCoachClickListener,
    PlaceAdapter.PlaceClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; internal so CnsContentLayoutListener
     * can reach cnsContent. Every !! on it assumes a live view.
     */
    internal var binding: FragmentHomeBinding? = null

    /**
     * Last response bound to the UI, from the network or the cache. While null, callInitApi shows
     * the progress dialog and onResume does not register stepReceiver.
     */
    private var initResponse: InitResponse? = null

    private var shouldFinish: Boolean = false

    /**
     * The lazy delegates defer requireContext and requireActivity until first use, because a
     * fragment has no context when it is constructed. cacheStore keeps the JSON of the last
     * successful response under "init_data".
     */
    private val cacheStore: CacheHolder by lazy {
        CacheHolder(requireContext())
    }
    private val apiService: UserApi by lazy {
        UserApi(requireContext())
    }

    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(requireActivity(), false)
    }

    /**
     * Receives coins and daily_goal from each successful load and supplies today_total_steps and
     * steps_timeline to the step UI.
     */
    private val userPrefs: CredentialStore2 by lazy {
        CredentialStore2(requireContext(), null)
    }

    /**
     * Holds height and weight as strings; updateStepsUi parses height back with toInt.
     */
    private val heightWeightPrefs: CredentialStore2 by lazy {
        CredentialStore2(requireContext())
    }

    private val broadcastManager: LocalBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(requireContext())
    }

    private val screenshotHelper: ScreenshotHelperProvider by lazy {
        ScreenshotHelperProvider(requireContext())
    }

    /**
     * The adapters are fragment fields, so they outlive a destroyed view; onResume reattaches them
     * and their click listeners to each new RecyclerView.
     */
    private val groupAdapter: NearbyGroupAdapter by lazy {
        NearbyGroupAdapter()
    }
    private val eventAdapter: EventAdapter by lazy {
        EventAdapter()
    }
    private val coachAdapter: CoachHorizontalAdapter by lazy {
        CoachHorizontalAdapter()
    }
    private val placeAdapter: PlaceAdapter by lazy {
        PlaceAdapter()
    }

    /**
     * Bound to the main looper; onDestroyView removes any pending refreshRunnable posts from it.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val refreshRunnable by lazy { ScrollRunnableProvider(this) }

    private val scaleAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.scale_anim)
    }

    /**
     * True whenever the current view still needs its chart, list and click setup; onResume clears
     * it and onDestroyView sets it again.
     */
    private var needsChartSetup = true

    /**
     * densityDpi / 160f is the density factor. At 480 dpi it is 3, giving 18 px. At 240 dpi it is
     * 1.5, giving 9 px.
     */
    private val horizontalPadding: Int by lazy {
        val dim = requireContext().resources
        val dens = dim.displayMetrics.densityDpi
        val density = dens / 160f
        (6F * density).toInt()
    }

    /**
     * Recomputes the step card from preferences rather than from initResponse, so it serves both a
     * fresh load and each step broadcast.
     */
    fun updateStepsUi() {
        val totalSteps = userPrefs.getInt("today_total_steps", 0)
        // The goal is the arc's max, which bindInitResponse sets from the response's goal before
        // calling here.
        val goal = binding!!.arcProgress.max
        val isGoalReached = totalSteps >= goal
        val progressColor = if (isGoalReached) R.color.green else R.color.colorSecondary

        binding!!.arcProgress.apply {
            // Progress is capped at max once the goal is reached; a goal of 8000 with 9500 steps
            // shows a full arc, while txtSteps still shows 9500.
            progress = if (isGoalReached) max else totalSteps
        }

        binding!!.arcProgress.apply {
            finishedStrokeColor = ContextCompat.getColor(requireContext(), progressColor)
        }

        binding!!.txtSteps.apply {
            setTextColor(ContextCompat.getColor(requireContext(), progressColor))
        }

        // Requires a stored height. callInitApi writes it before the first bind, and the cache
        // only exists after such a write. A missing value throws here.
        val height = heightWeightPrefs.getString("height")!!.toInt()

        // With a height of 180, the factor is 37 + 45 = 82.
        val factor = 37 + height / 4F

        // Continuing, 1000 steps give 82000, and dividing by 100000 gives 0.82, shown as "0.82".
        val distance = totalSteps * factor
        val distanceInKm = distance / 100000F

        // 10000 steps give 6000 seconds, which is 1 hour and 40 minutes, shown as "01:40".
        val elapsedTimeSec = (totalSteps * 0.6F).toInt()
        val hours = elapsedTimeSec / 3600
        val minutes = (elapsedTimeSec % 3600) / 60

        // 10000 steps give 300.0 in txtBurnedCalorie.
        val calories = totalSteps * 0.03F

        binding!!.apply {
            txtSteps.text = totalSteps.toString()
            txtDistance.text = String.format("%.2f", distanceInKm)
            txtActiveTime.text = "${String.format("%02d", hours)}:${String.format("%02d", minutes)}"
            txtBurnedCalorie.text = String.format("%.1f", calories)
            // Coins are read from userPrefs, which callInitApi updates with the response's coins.
            txtCoins.text =
                "${userPrefs.getFloat("coins", 0f).toInt()} امتیاز"
        }
    }

    /**
     * Draws one bar per timeline entry, using the list index as the x value. The axis formatter
     * maps each index back to that entry's time, so both must be built from the same list.
     */
    fun updateChart(steps: List<StepTimeline>) {
        binding!!.chartSteps.xAxis.valueFormatter = StepTimeAxisFormatter(steps)
        val entries = mutableListOf<BarEntry>()

        for (i in steps.indices) {
            entries.add(BarEntry(i.toFloat(), steps[i].steps.toFloat()))
        }

        // If the chart already holds a data set, only its entries are swapped. The notify chain
        // (data set, chart data, chart) then runs so the library recomputes bounds before
        // redrawing.
        if (binding!!.chartSteps.data != null && binding!!.chartSteps.data.dataSetCount > 0) {
            val set1 = binding!!.chartSteps
                .data.getDataSetByIndex(0) as BarDataSet
            set1.values = entries
            set1.notifyDataSetChanged()
            binding!!.chartSteps.data.notifyDataChanged()
            binding!!.chartSteps.notifyDataSetChanged()
            binding!!.chartSteps.invalidate()
        } else {
            val set = BarDataSet(entries, "data_set_1")
            set.setDrawValues(false)
            set.color = ContextCompat.getColor(requireContext(), R.color.colorSecondary)
            val data = BarData(set)
            data.setDrawValues(false)
            data.barWidth = 0.4f
            binding!!.chartSteps.data = data
            binding!!.chartSteps.invalidate()
        }
    }

    /**
     * Writes every section of the screen from the response. Any section whose list is empty is
     * hidden instead of showing an empty strip.
     */
    fun bindInitResponse(response: InitResponse) {
        initResponse = response

        binding!!.apply {

            // The badge shows the number of notifies; three entries show "3".
            if (initResponse!!.notifies.isNotEmpty()) {
                txtUnreadNotification.text = initResponse!!.notifies.size.toString()
                txtUnreadNotification.visibility = View.VISIBLE
            } else {
                txtUnreadNotification.visibility = View.GONE
            }


            // This must run before the updateStepsUi call below, which reads the arc's max as the
            // goal.
            arcProgress.max = initResponse!!.goal
            txtCoins.text = "${initResponse!!.coins.toInt()} امتیاز"
            txtGoal.text = "هدف : ${initResponse!!.goal}"
            // Integer division, so a goal of 7501 labels the midpoint 3750.
            txtGoalHalf.text = ((initResponse!!.goal / 2).toString())
            txtGoalEnd.text = initResponse!!.goal.toString()
            txtLevel.text = initResponse!!.activity_rate_title

            if (initResponse!!.near_groups.isNotEmpty()) {
                // Each adapter gets its whole list replaced and a full refresh.
                groupAdapter.groups = initResponse!!.near_groups
                groupAdapter.notifyDataSetChanged()
                grpGroups.visibility = View.VISIBLE
            } else {
                grpGroups.visibility = View.GONE
            }

            if (initResponse!!.events.isNotEmpty()) {
                eventAdapter.events = initResponse!!.events
                eventAdapter.notifyDataSetChanged()
                grpEvents.visibility = View.VISIBLE
            } else {
                grpEvents.visibility = View.GONE
            }

            if (initResponse!!.coachs.isNotEmpty()) {
                coachAdapter.coaches = initResponse!!.coachs
                coachAdapter.notifyDataSetChanged()
                grpCoaches.visibility = View.VISIBLE
            } else {
                grpCoaches.visibility = View.GONE
            }

            if (initResponse!!.near_places.isNotEmpty()) {
                placeAdapter.places = initResponse!!.near_places
                placeAdapter.notifyDataSetChanged()
                grpPlaces.visibility = View.VISIBLE
            } else {
                grpPlaces.visibility = View.GONE
            }
            updateStepsUi()
            updateChart(initResponse!!.today_steps_timeline)

            // The root is made visible only here, once data has been bound.
            root.visibility = View.VISIBLE
            // Step broadcasts are only received after a bind, since updateStepsUi needs the arc
            // max and the stored height.
            broadcastManager.registerReceiver(stepReceiver, IntentFilter("action_step_count"))
        }
    }

    /**
     * Fetches init data on IO, then on Main caches it, copies selected fields to preferences and
     * binds it. Any failure goes to exceptionHandler.
     */
    fun callInitApi() {
        // The spinner shows only on the first load; later calls from onResume refresh the existing
        // content silently.
        if (initResponse == null)
            progressDialog.show()
        // The handler runs on whichever thread failed, so it switches to Main on the view
        // lifecycle scope before touching dialogs or views.
        val exceptionHandler = CoroutineExceptionHandler { _, e ->
            e.printStackTrace()
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                progressDialog
                    .dismiss()
                // On a 401 the credentials are wiped and the app restarts at SplashActivity, with
                // the current task cleared.
                if (e is ApiException && e.code == 401) {
                    val context = requireContext()
                    // Destroy all credential data
                    val credentialDataPref = context
                        .getSharedPreferences("credential_data", Context.MODE_PRIVATE)
                    // commit() writes synchronously, so the cleared credentials are saved before
                    // the splash screen starts.
                    credentialDataPref.edit().clear().commit()
                    // Goto SplashActivity
                    context.startActivity(
                        Intent(context, SplashActivity::class.java)
                            .setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                        Intent.FLAG_ACTIVITY_NEW_TASK
                            )
                    )
                    // Toast the 401 message
                    ToastFactory.makeToast(
                        context,
                        "لطفا مجددا وارد حساب کاربری خود شوید."
                    )
                        .show()
                } else {
                    // Only host-lookup and socket failures fall back to the cache. Any other
                    // error, including a null data field, leads to the retry dialog.
                    if (e is UnknownHostException || e is SocketException) {
                        // Maybe loss connection, try load from cache
                        if (cacheStore.cache.getString("init_data", null) != null) {
                            // Load initResponse
                            val localInitString = cacheStore.cache
                                .getString("init_data", null)
                            // The cached string is the toJson output from the last success, parsed
                            // back with the shared Gson instance.
                            val cachedResponse: InitResponse = ParserConfig.gson.fromJson(
                                localInitString,
                                object : TypeToken<InitResponse>() {}.type
                            )
                            bindInitResponse(cachedResponse)
                            // Returning here skips the error dialog, so the cached screen is shown
                            // with no error message.
                            return@launch
                        }
                    }
                    // Retry calls callInitApi again; cancel finishes the hosting activity.
                    apiDialog(requireActivity(), e) {
                        onRetry { callInitApi() }
                        onCancel { requireActivity().finish() }
                    }
                        .show()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO + exceptionHandler) {
            // A response whose data is null throws here and reaches exceptionHandler.
            val response = apiService.getInit().data!!
            withContext(Dispatchers.Main) {
                initResponse = response
                // The cache and preferences are written before bindInitResponse, because
                // updateStepsUi reads height and coins back from preferences.
                cacheStore.cache
                    .putString("init_data", toJson(initResponse!!))
                userPrefs
                    .putFloat("coins", response.coins)
                userPrefs
                    .putInt("daily_goal", response.goal)
                heightWeightPrefs
                    .putString("height", response.height.toString())
                heightWeightPrefs
                    .putString("weight", response.weight.toString())
                bindInitResponse(initResponse!!)
                progressDialog
                    .dismiss()
            }
        }
    }

    /**
     * Item taps open detail screens keyed by the item's id; event, coach and group screens are
     * started through helpers that take this fragment.
     */
    override fun onEventClick(event: Event) {
        EventActivity.startFromFragment(this, event.id)
    }


    /**
     * PlaceActivity receives the id as the "PLACE_ID" extra.
     */
    override fun onPlaceClick(place: Place) {
        startActivity(
            Intent(requireContext(), PlaceActivity::class.java)
                .putExtra("PLACE_ID", place.id)
        )
    }

    override fun onCoachClick(coach: Coach) {
        UserProfileActivity.openProfile(this, coach.id)
    }

    override fun onNearbyGroupClick(group: Group) {
        GroupActivity.startFromFragment(this, group.id)
    }

    /**
     * Handles "action_step_count" broadcasts by redrawing the step card and, when a stored
     * timeline exists, the chart. It is registered in bindInitResponse and onResume and
     * unregistered in onDestroyView.
     */
    private val stepReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                if (it.action == "action_step_count") {

                    updateStepsUi()

                    // The timeline is stored as JSON in userPrefs; with no stored value the chart
                    // keeps its current bars.
                    val chartJson = userPrefs.getString("steps_timeline", null)

                    if (chartJson != null) {
                        val stepList: List<StepTimeline> = ParserConfig.gson.fromJson(
                            chartJson,
                            object : TypeToken<List<StepTimeline>>() {}.type
                        )
                        updateChart(stepList)
                    }
                }
            }

        }
    }

    /**
     * registerForActivityResult must be called before the fragment reaches the created state, and
     * a property initializer meets that.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A RESULT_OK from the workout screen reloads the init data, so steps, coins and goal are
        // refreshed.
        if (it.resultCode == Activity.RESULT_OK) {
            callInitApi()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new binding is created for each view; its listeners, adapters and chart settings are
        // applied later in onResume.
        binding = FragmentHomeBinding.inflate(inflater, container, false)

        // Stretch the content to at least the ruler's height once both are laid out
        if (binding!!.cnsContent.isLaidOut && !binding!!.cnsContent.isLayoutRequested) {
            // Shared check: if cnsContent is shorter than vRuler, it takes vRuler's measured
            // height. For example, 1200 against 1500 becomes 1500, while 1600 is left as it is.
            val listener = object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing itself first makes the listener run only once; the layoutParams
                    // change below requests another layout that would otherwise trigger it again.
                    v.removeOnLayoutChangeListener(this)
                    if (binding!!.cnsContent.measuredHeight
                        < binding!!.vRuler.measuredHeight
                    ) {
                        val layoutParams = binding!!.cnsContent.layoutParams
                        layoutParams.height = binding!!.vRuler.measuredHeight
                        binding!!.cnsContent.layoutParams = layoutParams
                    }
                }
            }

            // If the ruler is already measured, the check runs now. Its current bounds are passed
            // as both new and old, since only measured heights are used.
            if (binding!!.vRuler.isLaidOut && !binding!!.vRuler.isLayoutRequested) {
                listener.onLayoutChange(
                    binding!!.vRuler, binding!!.vRuler.left, binding!!.vRuler.top, binding!!.vRuler.right,
                    binding!!.vRuler.bottom, binding!!.vRuler.left, binding!!.vRuler.top,
                    binding!!.vRuler.right, binding!!.vRuler.bottom
                )
            } else {
                binding!!.vRuler.addOnLayoutChangeListener(listener)
            }
        } else {
            // A freshly inflated view is normally not laid out yet, so this is the usual path:
            // wait for cnsContent's layout, then for vRuler's if it isn't ready.
            binding!!.cnsContent.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    if (binding!!.vRuler.isLaidOut && !binding!!.vRuler.isLayoutRequested) {
                        if (v.measuredHeight
                            < binding!!.vRuler.measuredHeight
                        ) {
                            val layoutParams = binding!!.cnsContent.layoutParams
                            layoutParams.height = binding!!.vRuler.measuredHeight
                            binding!!.cnsContent.layoutParams = layoutParams
                        }
                    } else {
                        // Deferred to vRuler's next layout, where CnsContentLayoutListener
                        // compares v (cnsContent) with vRuler.
                        binding!!.vRuler.addOnLayoutChangeListener(CnsContentLayoutListener(v, this@HomeFragment))
                    }
                }
            })
        }

        return binding!!.root
    }

    /**
     * Dispatches by comparing the clicked view with views of the binding; the listeners are
     * attached in onResume.
     */
    override fun onClick(v: View?) {
        binding!!.apply {
            when (v) {
                imgNotifications -> {
                    startActivity(
                        Intent(
                            activity,
                            NotificationsActivity::class.java
                        )
                    )
                }

                imgCalendar -> {
                    // Each tap replaces the CalendarFragment in calendarFragment and shows
                    // grpCalendar. Tapping vCalendarBackground only hides the group.
                    childFragmentManager.commit {
                        setReorderingAllowed(true)
                        replace<CalendarFragment>(R.id.calendarFragment)
                    }
                    grpCalendar.visibility = View.VISIBLE
                }

                vCalendarBackground -> {
                    grpCalendar.visibility = View.GONE
                }


                cnsCoins -> {
                    StoreActivity.start(this@HomeFragment)
                }

                imgSearch -> {
                    SearchActivity.start(this@HomeFragment)
                }

                // Renders the root view into a bitmap and saves it as a JPEG in the app's external
                // DCIM folder, named by the current time in milliseconds.
                imgScreenshot -> {
                    var os: FileOutputStream? = null
                    var imgPath: String? = null
                    try {
                        val saveDir: String =
                            screenshotHelper.context.getExternalFilesDir(Environment.DIRECTORY_DCIM)?.absolutePath
                                ?: "null"
                        val path =
                            "$saveDir/${System.currentTimeMillis()}.jpg"
                        val bitmap: Bitmap =
                            root.drawToBitmap(Bitmap.Config.ARGB_8888)
                        os = FileOutputStream(File(path))
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
                        // imgPath is set only after compress returns, so any failure, which is
                        // caught and printed, leaves it null and no screen opens.
                        imgPath = path
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    } finally {
                        // The stream is flushed and closed whether saving succeeded or failed.
                        os?.flush()
                        os?.close()
                    }

                    if (imgPath != null) {
                        startActivity(
                            Intent(requireContext(), ScreenshotActivity::class.java)
                                .putExtra("IMAGE_PATH", imgPath)
                        )
                    }
                }

                imgBarcodeReader -> {
                    startActivity(
                        Intent(requireContext(), BarcodeScannerActivity::class.java),
                    )
                }


                imgStart -> {

                    // Devices with a step counter open WorkoutActivity through resultLauncher, so
                    // a RESULT_OK reloads the data. Other devices get SelfDeclarationActivity with
                    // no result handling.
                    val hasStepSensor = requireContext().packageManager
                        .hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)

                    if (hasStepSensor) {
                        resultLauncher.launch(
                            Intent(requireContext(), WorkoutActivity::class.java)
                        )
                    } else {
                        startActivity(
                            Intent(requireContext(), SelfDeclarationActivity::class.java)
                        )
                    }


                }

                txtMoreGroups -> {
                    startActivity(
                        Intent(
                            activity,
                            AllGroupsActivity::class.java
                        )
                    )
                }

                txtMoreEvents -> {
                    startActivity(Intent(activity, AllEventsActivity::class.java))
                }

                txtMoreCoaches -> {
                    startActivity(Intent(activity, AllCoachesActivity::class.java))
                }

                txtMorePlaces -> {
                    startActivity(Intent(activity, AllPlacesActivity::class.java))
                }

            }
        }
    }

    /**
     * Clears state tied to the view: the receiver is unregistered, pending runnables are dropped
     * and the binding is released. needsChartSetup is reset so onResume sets up the next view from
     * scratch.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        broadcastManager.unregisterReceiver(stepReceiver)
        mainHandler.removeCallbacks(refreshRunnable)
        binding = null
        needsChartSetup = true
    }

    override fun onResume() {
        super.onResume()


        // Checked before any binding access; finishing returns before setup and loading.
        if (shouldFinish) {
            requireActivity().finish()
            return
        }

        // Guarded so item decorations and listeners are added once per view; without the guard
        // each resume would add another SpacingItemDecoration.
        if (needsChartSetup) {
            binding!!.chartSteps.apply {
                description.isEnabled = false
                setTouchEnabled(true)
                isDragEnabled = true
                setScaleEnabled(true)
                setPinchZoom(false)
                setDrawGridBackground(false)
                setDrawBarShadow(false)
                setDrawValueAboveBar(true)
                // horizontalPadding is used on all four sides of the chart.
                setExtraOffsets(
                    horizontalPadding.toFloat(), horizontalPadding.toFloat(),
                    horizontalPadding.toFloat(), horizontalPadding.toFloat()
                )
                axisRight.isEnabled = false
                legend.isEnabled = false
            }

            val xAxis = binding!!.chartSteps.xAxis
            xAxis.setDrawGridLines(false)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            // Granularity 1 keeps x labels on whole indices, which StepTimeAxisFormatter turns
            // into list positions through toInt.
            xAxis.granularity = 1f
            xAxis.typeface = ResourcesCompat.getFont(requireContext(), R.font.iran_sans_fa_num)
            xAxis.axisLineColor = ContextCompat.getColor(requireContext(), R.color.grey300)
            xAxis.textColor = ContextCompat.getColor(requireContext(), R.color.grey500)

            val axisLeft = binding!!.chartSteps.axisLeft
            axisLeft.setDrawGridLines(false)
            axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            axisLeft.typeface = ResourcesCompat.getFont(requireContext(), R.font.iran_sans_fa_num)
            // The y axis starts at 0 and shows two labels.
            axisLeft.axisMinimum = 0f
            axisLeft.setDrawAxisLine(false)
            axisLeft.labelCount = 2
            axisLeft.setDrawGridLines(true)
            axisLeft.gridColor = ContextCompat.getColor(requireContext(), R.color.grey300)
            axisLeft.textColor = ContextCompat.getColor(requireContext(), R.color.grey500)

            scaleAnimation.setAnimationListener(CoinsAnimationListener(this))
            binding!!.cnsCoins.startAnimation(scaleAnimation)

            groupAdapter.listener = this
            binding!!.rcvGroups.apply {
                // The third argument reverses the layout order of each horizontal list.
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)
                // Density factor times 16. At 480 dpi that is 3 × 16 = 48 px.
                val spacing = (requireContext().resources.displayMetrics.densityDpi / 160f * 16F).toInt()
                addItemDecoration(SpacingItemDecoration(2, spacing, true))
                adapter = groupAdapter
            }

            eventAdapter.listener = this
            binding!!.rcvEvents.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)
                val spacing = (requireContext().resources.displayMetrics.densityDpi / 160f * 16F).toInt()
                addItemDecoration(SpacingItemDecoration(2, spacing, true))
                adapter = eventAdapter
            }

            coachAdapter.listener = this
            binding!!.rcvCoaches.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)
                val spacing = (requireContext().resources.displayMetrics.densityDpi / 160f * 16F).toInt()
                addItemDecoration(SpacingItemDecoration(2, spacing, true))
                adapter = coachAdapter
            }

            placeAdapter.listener = this
            binding!!.rcvPlaces.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)
                val spacing = (requireContext().resources.displayMetrics.densityDpi / 160f * 16F).toInt()
                addItemDecoration(SpacingItemDecoration(2, spacing, true))
                adapter = placeAdapter
            }

            // Hide the scroll hint arrow once the content has been scrolled
            binding!!.nestedScrollView.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                    binding?.imgScrollArrow?.visibility =
                        if (scrollY > 0) View.GONE else View.VISIBLE
                }
            )

            binding!!.apply {
                // Every header icon and "more" link is routed to onClick.
                imgNotifications.setOnClickListener(this@HomeFragment)
                imgCalendar.setOnClickListener(this@HomeFragment)
                vCalendarBackground.setOnClickListener(this@HomeFragment)
                cnsCoins.setOnClickListener(this@HomeFragment)
                imgSearch.setOnClickListener(this@HomeFragment)
                imgScreenshot.setOnClickListener(this@HomeFragment)
                imgBarcodeReader.setOnClickListener(this@HomeFragment)
                imgStart.setOnClickListener(this@HomeFragment)
                txtMoreGroups.setOnClickListener(this@HomeFragment)
                txtMoreEvents.setOnClickListener(this@HomeFragment)
                txtMoreCoaches.setOnClickListener(this@HomeFragment)
                txtMorePlaces.setOnClickListener(this@HomeFragment)
            }

            needsChartSetup = false
        }

        // Runs on every resume, not only the first.
        callInitApi()
        if (initResponse != null) {
            // Registers again when data is already bound, for example after the view is rebuilt.
            // On the first resume initResponse is null, and bindInitResponse registers once data
            // arrives.
            broadcastManager.registerReceiver(stepReceiver, IntentFilter("action_step_count"))
        }
    }

}
