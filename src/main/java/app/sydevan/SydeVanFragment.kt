/*
 * Shows a user's weight trend: last weight, change and BMI as text, plus a line chart of
 * measurements for a selectable period. On the first onResume it configures the chart, wires the
 * tab and button listeners, and calls loadSydeVan. loadSydeVan fetches insights on an IO coroutine
 * and applies them on the main thread. Failures go to coroutineExceptionHandler: a 401 logs the
 * user out, anything else shows a retry/cancel dialog. firstLoad gates the one-time setup and is
 * set back to true by onDestroyView and by returning from the report screen, so the next onResume
 * configures and loads again.
 */
package app.sydevan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.transition.AutoTransition
import api.ApiException
import api.AuthMode
import api.UserApi
import api.SydeVanType
import api.TextRequest
import app.chart.WeightMarkerView
import app.databinding.DurationTabsBinding
import com.valtedor.app.util.apiDialog
import com.valtedor.app.utils.dpToPx
import app.ui.tabclick.TabClickHandler
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.utils.Utils
import com.valtedor.app.R
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.SydeVan
import com.valtedor.app.modules.raldeTix.RaldeTixActivity
import com.valtedor.app.modules.splash.SplashActivity
import app.common.ParserConfig
import app.common.ProgressDialog
import app.common.ToastFactory
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fragment for displaying weight trend data with interactive charts and period selection.
 * Shows weight progress over time with customizable time periods (7 days, 30 days, 6 months, 1 year).
 */
class SydeVanFragment : Fragment(), View.OnClickListener {
    /**
     * Set in onCreateView and nulled in onDestroyView; the error handler checks it before touching
     * any UI.
     */
    @JvmField
    var binding: DurationTabsBinding? = null
    /**
     * Runs for exceptions not caught inside loadJob, which runs on IO, so UI work is posted to
     * Main; the loading dialog is dismissed before anything else.
     */
    val coroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            GlobalScope.launch(Dispatchers.Main) {
                loadingDialog.dismiss()
                // Once the view is destroyed, neither the logout nor the error dialog is shown.
                if (binding == null) return@launch
                if (throwable is ApiException && throwable.code == 401) {
                    // session expired: clear the stored credentials and restart from the splash screen
                    val context = requireContext()
                    val sharedPreferences =
                        context.getSharedPreferences("credential_data", Context.MODE_PRIVATE)
                    // commit() writes synchronously, so the credentials are gone before the splash
                    // screen starts reading them.
                    sharedPreferences.edit().clear().commit()
                    // NEW_TASK together with CLEAR_TASK leaves the splash screen as the only
                    // activity in a fresh task.
                    context.startActivity(
                        Intent(context, SplashActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    )
                    ToastFactory.makeToast(
                        context,
                        "\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f."
                    ).show()
                } else {
                    // Other failures open apiDialog, whose retry and cancel listeners are given
                    // this fragment.
                    apiDialog(requireActivity(), throwable) {
                        onRetry(RetryListener(this@SydeVanFragment))
                        onCancel(CloseListener(this@SydeVanFragment))
                    }.show()
                }
            }
        }
    /**
     * Lazy, so requireActivity runs only once the fragment is attached; loadSydeVan, the error
     * handler and onDestroyView all use this one instance.
     */
    val loadingDialog by lazy {
        ProgressDialog(requireActivity(), false)
    }
    /**
     * Built from the context on first use, which happens inside the first load.
     */
    val apiClient by lazy { UserApi(requireContext()) }
    @JvmField
    val chartAnimator = AutoTransition().apply {
        setInterpolator(OvershootInterpolator(1F))
        setDuration(200L)
    }
    /**
     * True until the chart has been set up and data requested; onResume checks it.
     */
    var firstLoad = true
    /**
     * Kept so onDestroyView can cancel an in-flight request.
     */
    private var loadJob: Job? = null

    // filter values of the periods sent to the weight insights API
    @JvmField
    val periodShort = 2
    @JvmField
    val periodMedium = 3
    @JvmField
    val periodLong = 4
    @JvmField
    val periodYear = 5
    /**
     * Read each time loadSydeVan builds its URL; starts at periodShort, matching the 7-day tab
     * marked selected in onResume.
     */
    @JvmField
    var selectedPeriod = periodShort
    /**
     * One handler, given this fragment, shared by all four period tabs.
     */
    val periodClickListener: View.OnClickListener = TabClickHandler(this)
    /**
     * Registered as a field initializer, i.e. before the fragment is created, which the Activity
     * Result API requires. Any result resets firstLoad, so the next onResume reloads.
     */
    val reportLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            firstLoad = true
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        val parent = inflater.inflate(R.layout.fragment_weight_trend, container, false)

        // every view of the layout is required
        fun <T : View> findRequired(id: Int): T = parent.findViewById<T>(id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + parent.resources.getResourceName(id)
            )

        // Arguments follow the binding constructor's parameter order; the cast requires the layout
        // root to be a ConstraintLayout.
        val binding = DurationTabsBinding(
            parent as ConstraintLayout,
            findRequired(R.id.btnRaldeTix),
            findRequired(R.id.chart),
            findRequired(R.id.cnsPeriods),
            findRequired(R.id.constraintLayout23),
            findRequired(R.id.constraintLayout24),
            findRequired(R.id.textView46),
            findRequired(R.id.textView47),
            findRequired(R.id.txt1Year),
            findRequired(R.id.txt30Days),
            findRequired(R.id.txt6Month),
            findRequired(R.id.txt7Days),
            findRequired(R.id.txtBmi),
            findRequired(R.id.txtDifference),
            findRequired(R.id.txtLastMeasure),
            findRequired(R.id.txtPeriod),
            findRequired(R.id.vSelectedPeriod),
            findRequired(R.id.view1),
            findRequired(R.id.view13),
            findRequired(R.id.view2),
        )
        this.binding = binding
        return parent
    }

    override fun onClick(v: View?) {
        when (v) {
            // Only the report button is handled; other views fall through the when.
            binding!!.btnRaldeTix -> {
                val intent = Intent(context, RaldeTixActivity::class.java)
                // Started through reportLauncher so that coming back triggers a reload.
                reportLauncher.launch(intent)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadJob?.cancel()
        loadingDialog.dismiss()
        // Lets a recreated view be configured and loaded again on its next onResume.
        firstLoad = true
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Later resumes skip this block and keep the chart as it is.
        if (firstLoad) {
            binding!!.txt7Days.isSelected = true
            // Clips the tab container's children to its background outline, such as rounded
            // corners.
            binding!!.cnsPeriods.clipToOutline = true
            binding!!.chart.getDescription().apply {
                isEnabled = false
            }

            // enable touch gestures
            binding!!.chart.setTouchEnabled(true)
            binding!!.chart.setDragEnabled(true)
            binding!!.chart.setScaleEnabled(true)
            // With pinch zoom off, the X and Y axes scale independently.
            binding!!.chart.setPinchZoom(false)
            binding!!.chart.setDrawGridBackground(false)
            // 6 dp converted to pixels on each side.
            binding!!.chart.setExtraOffsets(6f.dpToPx(), 6f.dpToPx(), 6f.dpToPx(), 6f.dpToPx())
            binding!!.chart.axisRight.isEnabled = false

            // hide legend
            binding!!.chart.getLegend().isEnabled = false
            binding!!.chart.animateXY(500, 500)

            binding!!.chart.xAxis.apply {
                setDrawGridLines(false)
                position = XAxis.XAxisPosition.BOTTOM
                // Granularity 1 puts labels only at whole x values, which are the entry indices.
                granularity = 1f
                typeface = ResourcesCompat.getFont(requireContext(), R.font.iran_sans_fa_num)
                axisLineColor = ContextCompat.getColor(requireContext(), R.color.grey300)
                textColor = ContextCompat.getColor(requireContext(), R.color.grey500)
            }
            binding!!.chart.axisLeft.apply {
                setDrawGridLines(false)
                setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
                typeface = ResourcesCompat.getFont(requireContext(), R.font.iran_sans_fa_num)
                // The Y axis always starts at zero, whatever the lowest weight is.
                axisMinimum = 0f
                setDrawAxisLine(false)
                setDrawGridLines(true)
                gridColor = ContextCompat.getColor(requireContext(), R.color.grey300)
                textColor = ContextCompat.getColor(requireContext(), R.color.grey500)
            }

            binding!!.txt7Days.setOnClickListener(periodClickListener)
            binding!!.txt30Days.setOnClickListener(periodClickListener)
            binding!!.txt6Month.setOnClickListener(periodClickListener)
            binding!!.txt1Year.setOnClickListener(periodClickListener)
            binding!!.btnRaldeTix.setOnClickListener(this)

            loadSydeVan()

            // Cleared after the load is started, not when it finishes.
            firstLoad = false
        }
    }

    /**
     * Shows the loading dialog, then performs an authenticated GET for the selected period. The
     * response is parsed as ApiResponse<SydeVan>, and a null data field throws, which sends
     * control to the error handler. The results go into the text views and the chart.
     */
    fun loadSydeVan() {
        loadingDialog.show()
        loadJob = CoroutineScope(Dispatchers.IO).launch(coroutineExceptionHandler) {
            val request = apiClient.TextRequest(
                "${apiClient.baseUrl}user/Insights/weight?filter=$selectedPeriod",
                apiClient.methodGet
            )
            request.authMode = AuthMode.USER_TOKEN
            // SydeVanType supplies the full generic type, which Gson cannot recover from the
            // erased class.
            val sydeVan = ParserConfig.gson.fromJson<ApiResponse<SydeVan>>(
                request.execute(), SydeVanType().type
            ).data!!
            withContext(Dispatchers.Main) {
                binding!!.txtLastMeasure.text = "${sydeVan.last_weight} Kg"
                binding!!.txtDifference.text = "${sydeVan.balance} Kg"
                binding!!.txtBmi.text = "BMI " + sydeVan.bmi

                // Entries that are null or have no weight are dropped, and the rest are reindexed.
                // Example: [A 70, null, B without weight, C 71] yields points (0,70) and (1,71)
                // labelled A.time and C.time.
                val validMeasures =
                    sydeVan.timeline.filterNotNull().filter { mesure -> mesure.weight != null }

                // format X axis

                binding!!.chart.xAxis.valueFormatter = IndexAxisValueFormatter(
                    validMeasures.map { timeline ->
                        timeline.time
                    }
                )

                val values = arrayListOf<Entry>()
                repeat(validMeasures.size) { i ->
                    values.add(
                        Entry(i.toFloat(), validMeasures[i].weight!!)
                    )
                }

                // If a dataset already exists, its values are replaced and each layer is notified.
                // Otherwise a new dataset is built and styled.
                if (binding!!.chart.getData() != null &&
                    binding!!.chart.getData().dataSetCount > 0
                ) {
                    val set1 = binding!!.chart.getData().getDataSetByIndex(0) as LineDataSet
                    set1.values = values
                    set1.notifyDataSetChanged()
                    binding!!.chart.getData().notifyDataChanged()
                    binding!!.chart.notifyDataSetChanged()
                } else {
                    // create a dataset and give it a type
                    val set1 = LineDataSet(values, "data_set_1").apply {
                        // Draws smooth horizontal Bezier curves between points.
                        mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                        setDrawHorizontalHighlightIndicator(true)
                        setDrawCircles(true)
                        setDrawFilled(false)
                        lineWidth = 2f
                        setColor(
                            ContextCompat.getColor(requireContext(), R.color.colorSecondary)
                        )
                        // The highlight lines are enabled but drawn transparent, so nothing
                        // visible appears on selection.
                        highLightColor = ContextCompat.getColor(requireContext(), R.color.transparent)
                        circleRadius = 4f
                        setCircleColor(
                            ContextCompat.getColor(requireContext(), R.color.colorSecondary)
                        )
                        setDrawValues(false)
                    }

                    // create a data object with the data sets
                    val data = LineData(set1)
                    data.setDrawValues(false)
                    binding!!.chart.data = data
                }

                // The marker gets the same formatter, so it can show the time label of the
                // selected point.
                val mv = WeightMarkerView(
                    requireContext(), binding!!.chart.xAxis.valueFormatter
                )
                mv.setChartView(binding!!.chart) // For bounds control
                binding!!.chart.marker = mv
                // redraw
                binding!!.chart.invalidate()
                // The root is made visible only after data has been applied.
                binding!!.root.visibility = View.VISIBLE
                loadingDialog.dismiss()
            }
        }
    }
}
