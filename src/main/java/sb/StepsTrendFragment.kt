/*
 * Shows a user's step statistics: a request to the steps insights endpoint, filtered by a period
 * number, is parsed into a StepsTrend. Its average and total fill two text views, and its timeline
 * becomes one bar per entry in a bar chart. onCreateView binds the layout views by hand, onResume
 * configures the chart and period tabs once per view and starts the first load, and onDestroyView
 * drops the binding and rearms that setup. The binding and the needsSetup flag are the shared
 * state, so a load that finishes after its view is gone only hides the progress dialog. Failures
 * go to a coroutine exception handler that either signs the user out on HTTP 401 or offers retry
 * and cancel.
 */
package sb

import api.ApiClient
import api.ApiException
import api.AuthMode
import api.StepsTrendType
import api.TextRequest
import api.UserApi
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.databinding.MideVioBinding
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import androidx.transition.AutoTransition
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.valtedor.app.R
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.StepsTrend
import com.valtedor.app.modules.splash.SplashActivity
import app.ui.tabclick.TabClickHandler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.valtedor.app.util.apiDialog
import com.valtedor.app.utils.dpToPx
import app.common.ParserConfig
import app.common.ProgressDialog
import app.common.ToastFactory
import marker.ChartMarkerView
import java.text.NumberFormat

class StepsTrendFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; null means no view exists, which
     * loadStepsTrend checks before touching any widget.
     */
    @JvmField var binding: MideVioBinding? = null
    /**
     * Lazy because requireActivity only succeeds once attached; shown at the start of each load
     * and dismissed on each outcome path in loadStepsTrend.
     */
    val loadingDialog: ProgressDialog by lazy { ProgressDialog(requireActivity(), false) }
    val apiClient: UserApi by lazy { UserApi(requireContext()) }
    /**
     * Configured with an overshoot tension of 1 and a 200 ms duration.
     */
    @JvmField val chartAnimator: AutoTransition = AutoTransition().apply {
        setInterpolator(OvershootInterpolator(1f))
        setDuration(200L)
    }
    /**
     * Formats step counts with the default locale's grouping, e.g. 12345 becomes 12,345 in an
     * English locale.
     */
    val numberFormat: NumberFormat by lazy { NumberFormat.getInstance() }
    /**
     * True until onResume has configured the current view; reset by onDestroyView so a rebuilt
     * view is configured again instead of keeping chart defaults.
     */
    var needsSetup: Boolean = true

    /**
     * Filter value sent by the first load in onResume.
     */
    @JvmField val periodSelected: Int = 2
    @JvmField val periodIdThree: Int = 3
    @JvmField val periodIdFour: Int = 4
    @JvmField val periodIdFive: Int = 5
    val periodClickListener: View.OnClickListener = TabClickHandler(this)

    /**
     * Sends period as the filter query parameter, so the server decides which range each number
     * means. The request and parse run on the IO dispatcher and only the view update returns to
     * Main; a throw in the request, the parse or the UI block lands in the handler below.
     */
    fun loadStepsTrend(period: Int) {
        loadingDialog.show()
        val coroutineExceptionHandler: CoroutineExceptionHandler =
            CoroutineExceptionHandler { _, throwable ->
                throwable.printStackTrace()
                // The handler is not bound to the main thread, so its UI work is posted to Main;
                // isAdded guards against a fragment that left its activity while the request was
                // pending.
                GlobalScope.launch(Dispatchers.Main) {
                    loadingDialog.dismiss()
                    if (!isAdded) return@launch
                    // A 401 means the stored user token was rejected: the saved credentials are
                    // wiped with commit, which writes before returning, so the preferences are
                    // already empty when SplashActivity starts.
                    if (throwable is ApiException && throwable.code == 401) {
                        val applicationContext = requireContext()
                        applicationContext.getSharedPreferences("credential_data", Context.MODE_PRIVATE)
                            .edit()
                            .clear()
                            .commit()
                        // CLEAR_TASK only takes effect together with NEW_TASK; the pair starts a
                        // fresh task at SplashActivity and drops this activity's back stack.
                        applicationContext.startActivity(
                            Intent(
                                applicationContext,
                                SplashActivity::class.java
                            ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        )
                        ToastFactory.makeToast(
                            applicationContext,
                            "\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f."
                        ).show()
                    } else {
                        // Any other failure, including a response without data, shows the API
                        // dialog, whose retry action is given this fragment and the same period.
                        apiDialog(requireActivity(), throwable) {
                            onRetry(RetryAction(this@StepsTrendFragment, period))
                            onCancel(CancelAction(this@StepsTrendFragment))
                        }.show()
                    }
                }
            }
        CoroutineScope(Dispatchers.IO).launch(coroutineExceptionHandler) {
            val api = apiClient
            // The request is authenticated with the user token.
            val apiResponse: String = api.TextRequest("${api.baseUrl}user/Insights/steps?filter=${period}", api.methodGet).apply {
                authMode = AuthMode.USER_TOKEN
            }.execute()
            // StepsTrendType supplies the generic type Gson needs; data!! throws if the response
            // has no data, and that exception reaches the handler above and ends in the dialog.
            val stepsTrend: StepsTrend =
                ParserConfig.gson.fromJson<ApiResponse<*>>(apiResponse, StepsTrendType().type).data!! as StepsTrend
            withContext(Dispatchers.Main) {
                // The view may have been destroyed during the request; the dialog is still
                // dismissed so it does not stay on screen.
                if (binding == null) {
                    loadingDialog.dismiss()
                    return@withContext
                }
                binding!!.apply {
                    txtAverage.text = numberFormat.format(stepsTrend.average_steps)
                    txtTotal.text = numberFormat.format(stepsTrend.total_steps)

                    val selectedFilterData = stepsTrend.timeline
                    // Labels are indexed by bar position, so entry i's time is shown under bar i;
                    // the granularity of 1 set in onResume keeps one label per integer x.
                    chart.xAxis.valueFormatter = IndexAxisValueFormatter(selectedFilterData.map { it.time })

                    val valueDataSet = ArrayList<BarEntry>().apply {
                        // Each entry becomes a bar at x equal to its index: a timeline with 500, 0
                        // and 800 steps yields bars at x 0, 1 and 2. An empty timeline gives the
                        // empty range 0..-1 and no bars.
                        for (i in 0..selectedFilterData.size - 1) {
                            add(BarEntry(i.toFloat(), selectedFilterData[i].steps.toFloat()))
                        }
                    }
                    // After the first load the existing data set is reused and only its values
                    // replaced, keeping its colour and settings; the three notify calls let the
                    // set, the BarData and the chart recompute their bounds before invalidate.
                    if (chart.data != null && chart.data.dataSetCount > 0) {
                        val dataSet = chart.data.getDataSetByIndex(0) as BarDataSet
                        dataSet.values = valueDataSet
                        dataSet.notifyDataSetChanged()
                        chart.data.notifyDataChanged()
                        chart.notifyDataSetChanged()
                    } else {
                        // First load: builds the single data set with value labels hidden and the
                        // secondary colour, and a bar width of 0.4 x-units so bars one unit apart
                        // leave a gap.
                        val dataSet = BarDataSet(valueDataSet, "data_set_1")
                        dataSet.setDrawValues(false)
                        dataSet.setColor(ContextCompat.getColor(requireContext(), R.color.colorSecondary))
                        chart.data = BarData(dataSet).apply {
                            setDrawValues(false)
                            barWidth = 0.4f
                        }
                    }

                    // A new marker is attached on each load so it uses the formatter built from
                    // the current timeline labels.
                    val marker = ChartMarkerView(
                        requireContext(),
                        chart.xAxis.valueFormatter
                    )
                    marker.setChartView(chart)
                    chart.setMarker(marker)
                    chart.invalidate()
                    // The root is made visible only after data is bound.
                    root.isVisible = true
                    loadingDialog.dismiss()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Views are looked up one by one, and missingId holds the id being looked up, so the error
        // below names the first view that was absent.
        val result = inflater.inflate(R.layout.fragment_steps_trend, container, false)
        // Id of the first required view that could not be found in the layout
        var missingId = R.id.chart
        // Each failed lookup leaves the run block early and falls through to the throw; the
        // successful path returns the root from inside the block.
        run {
            val chart = ViewBindings.findChildViewById<BarChart>(result, R.id.chart) ?: return@run
            missingId = R.id.cnsPeriods
            val cnsPeriods = ViewBindings.findChildViewById<ConstraintLayout>(result, R.id.cnsPeriods) ?: return@run
            missingId = R.id.constraintLayout23
            val constraintLayout23 =
                ViewBindings.findChildViewById<ConstraintLayout>(result, R.id.constraintLayout23) ?: return@run
            missingId = R.id.constraintLayout24
            val constraintLayout24 =
                ViewBindings.findChildViewById<ConstraintLayout>(result, R.id.constraintLayout24) ?: return@run
            missingId = R.id.textView46
            val textView46 = ViewBindings.findChildViewById<TextView>(result, R.id.textView46) ?: return@run
            missingId = R.id.textView47
            val textView47 = ViewBindings.findChildViewById<TextView>(result, R.id.textView47) ?: return@run
            missingId = R.id.txt1Year
            val txt1Year = ViewBindings.findChildViewById<TextView>(result, R.id.txt1Year) ?: return@run
            missingId = R.id.txt30Days
            val txt30Days = ViewBindings.findChildViewById<TextView>(result, R.id.txt30Days) ?: return@run
            missingId = R.id.txt6Month
            val txt6Month = ViewBindings.findChildViewById<TextView>(result, R.id.txt6Month) ?: return@run
            missingId = R.id.txt7Days
            val txt7Days = ViewBindings.findChildViewById<TextView>(result, R.id.txt7Days) ?: return@run
            missingId = R.id.txtAverage
            val txtAverage = ViewBindings.findChildViewById<TextView>(result, R.id.txtAverage) ?: return@run
            missingId = R.id.txtTotal
            val txtTotal = ViewBindings.findChildViewById<TextView>(result, R.id.txtTotal) ?: return@run
            missingId = R.id.vSelectedPeriod
            val vSelectedPeriod = ViewBindings.findChildViewById<View>(result, R.id.vSelectedPeriod) ?: return@run
            missingId = R.id.view1
            val view1 = ViewBindings.findChildViewById<View>(result, R.id.view1) ?: return@run
            missingId = R.id.view13
            val view13 = ViewBindings.findChildViewById<View>(result, R.id.view13) ?: return@run
            missingId = R.id.view2
            val view2 = ViewBindings.findChildViewById<View>(result, R.id.view2) ?: return@run
            // The inflated root is cast to ConstraintLayout, so the layout's top element must be
            // one.
            binding = MideVioBinding(
                result as ConstraintLayout,
                chart,
                cnsPeriods,
                constraintLayout23,
                constraintLayout24,
                textView46,
                textView47,
                txt1Year,
                txt30Days,
                txt6Month,
                txt7Days,
                txtAverage,
                txtTotal,
                vSelectedPeriod,
                view1,
                view13,
                view2,
            )
            return binding!!.root
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its
        // package:type/name form for the message.
        val resourceName = result.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets a pending load detect the gone view; rearming needsSetup makes
        // the next onResume set up the new view.
        binding = null
        needsSetup = true
    }

    override fun onResume() {
        super.onResume()
        // Setup runs once per view: resuming without a new view skips it, so no second load is
        // started.
        if (!needsSetup) return
        binding!!.apply {
            // txt7Days starts selected, and the first load below requests periodSelected (2).
            txt7Days.isSelected = true
            cnsPeriods.clipToOutline = true
            chart.description.isEnabled = false
            chart.setTouchEnabled(true)
            chart.setDragEnabled(true)
            chart.setScaleEnabled(true)
            // With pinch zoom off, MPAndroidChart scales the x and y axes separately.
            chart.setPinchZoom(false)
            chart.setDrawGridBackground(false)
            chart.setDrawBarShadow(false)
            chart.setDrawValueAboveBar(true)
            chart.setExtraOffsets(
                6f.dpToPx(),
                6f.dpToPx(),
                6f.dpToPx(),
                6f.dpToPx()
            )
            chart.axisRight.isEnabled = false
            chart.legend.isEnabled = false
            chart.animateXY(500, 500)
            chart.xAxis.let {
                it.setDrawGridLines(false)
                it.position = XAxis.XAxisPosition.BOTTOM
                // Granularity 1 stops the axis from placing labels between bars, where the index
                // formatter has no entry.
                it.granularity = 1f
                it.typeface = ResourcesCompat.getFont(requireContext(), R.font.iran_sans_fa_num)
                it.axisLineColor = ContextCompat.getColor(requireContext(), R.color.grey300)
                it.textColor = ContextCompat.getColor(requireContext(), R.color.grey500)
            }
            chart.axisLeft.let {
                it.setDrawGridLines(false)
                it.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
                it.typeface = ResourcesCompat.getFont(requireContext(), R.font.iran_sans_fa_num)
                // The y-axis starts at zero steps rather than at the smallest value in the data.
                it.axisMinimum = 0f
                it.setDrawAxisLine(false)
                it.setDrawGridLines(true)
                it.gridColor = ContextCompat.getColor(requireContext(), R.color.grey300)
                it.textColor = ContextCompat.getColor(requireContext(), R.color.grey500)
            }
            // All four period tabs share one listener.
            txt1Year.setOnClickListener(periodClickListener)
            txt7Days.setOnClickListener(periodClickListener)
            txt30Days.setOnClickListener(periodClickListener)
            txt6Month.setOnClickListener(periodClickListener)
            loadStepsTrend(periodSelected)
            // The flag is cleared right after the load starts, whatever its outcome, so a failed
            // first load is not repeated by a later onResume.
            needsSetup = false
        }
    }

    companion object {
        const val unsetPeriod: Int = 0
    }

}
