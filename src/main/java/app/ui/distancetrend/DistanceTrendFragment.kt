/*
 * Shows a user's distance history as a bar chart, with average and total distance labels above it.
 * onCreateView builds the MideVioBinding by hand. onStart styles the chart once per view and
 * starts the first request. loadDistanceTrend fetches the data on an IO coroutine and applies it
 * on the main thread. setView creates the first bar data set, and later results replace its values
 * in place. The binding field is shared by all of these steps and is cleared in onDestroyView, so
 * any late result checks it before touching the views.
 */
package app.ui.distancetrend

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
import androidx.fragment.app.Fragment
import androidx.transition.AutoTransition
import androidx.viewbinding.ViewBindings
import api.ApiException
import api.AuthMode
import api.DistanceTrendResponseType
import api.UserApi
import api.Request
import app.common.ParserConfig
import app.common.ProgressDialog
import app.common.ToastFactory
import app.databinding.MideVioBinding
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.valtedor.app.R
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.DistanceTrend
import com.valtedor.app.modules.splash.SplashActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.tabclick.TabClickHandler
import marker.DistanceMarkerView
import com.valtedor.app.utils.dpToPx
import com.valtedor.app.util.apiDialog

/**
 * Fragment whose view state lives in binding and needsSetup; onDestroyView resets both, so the
 * next view gets a fresh binding and a fresh chart setup.
 */
class DistanceTrendFragment : Fragment() {

    @JvmField
    var binding: MideVioBinding? = null
    /**
     * Created lazily because requireActivity cannot be called before the fragment is attached; the
     * false argument is passed straight to ProgressDialog.
     */
    private val progressDialog by lazy {
        ProgressDialog(requireActivity(), false)
    }
    private val userApi by lazy {
        UserApi(requireContext())
    }

    companion object {
        const val selectedPeriodOption = 0
    }

    /**
     * Overshoot tension of 1f with a 200 ms duration; it is exposed as a field for code outside
     * this class.
     */
    @JvmField
    val transition = AutoTransition().apply {
        setInterpolator(OvershootInterpolator(1f))
        setDuration(200)
    }
    /**
     * True until onStart has configured the current view; onDestroyView sets it back to true so a
     * recreated view is configured again.
     */
    private var needsSetup = true
    @JvmField val selectedPeriodOption3 = 3
    @JvmField val selectedPeriodOption4 = 4
    @JvmField val selectedPeriodOption2 = 2
    @JvmField val selectedPeriodOption5 = 5
    /**
     * The same listener instance serves all four period labels and receives this fragment.
     */
    private val periodClickListener: View.OnClickListener = TabClickHandler(this)

    /**
     * numColumns is sent as the filter query value, so loadDistanceTrend(2) requests
     * "user/Insights/distance?filter=2". The dialog is shown here and dismissed on every exit
     * path: success, detached view, or error.
     */
    fun loadDistanceTrend(numColumns: Int) {
        progressDialog.show()
        val handler = CoroutineExceptionHandler { _, th ->
            th.printStackTrace()
            // The handler can run on an IO thread, so the UI work moves to Main.
            GlobalScope.launch(Dispatchers.Main) {
                progressDialog.dismiss()
                // Checked before requireContext and requireActivity, which throw once the fragment
                // is detached.
                if (!isAdded) return@launch
                when {
                    th is ApiException && th.statusCode == 401 -> {
                        // Session expired: wipe stored credentials and restart from the splash screen
                        val context = requireContext()
                        // commit writes synchronously, so the credential store is already empty
                        // when the splash activity starts.
                        context.getSharedPreferences("credential_data", 0).edit()
                            .clear()
                            .commit()
                        // NEW_TASK together with CLEAR_TASK removes the current task, so Back
                        // cannot return to this screen.
                        context.startActivity(
                            Intent(context, SplashActivity::class.java).setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                        )
                        ToastFactory.makeToast(
                            context,
                            "لطفا مجددا وارد حساب کاربری خود شوید."
                        ).show()
                    }

                    else -> apiDialog(requireActivity(), th) {
                        // Retry repeats the request with the same filter value.
                        onRetry { loadDistanceTrend(numColumns) }
                        onCancel { requireActivity().onBackPressed() }
                    }.show()
                }
            }
        }
        // A null data field makes response.data!! throw inside this coroutine; that exception,
        // like a failed request, ends up in the handler above.
        CoroutineScope(Dispatchers.IO).launch(handler) {
            val api = this@DistanceTrendFragment.userApi
            val request = api.Request(api.baseUrl + "user/Insights/distance?filter=" + numColumns, api.methodGet)
            request.authMode = AuthMode.USER_TOKEN
            val json = request.execute()
            val response: ApiResponse<DistanceTrend> =
                ParserConfig.gson.fromJson(json, DistanceTrendResponseType().type)
            val trend = response.data!!
            withContext(Dispatchers.Main) {
                // The view may have been destroyed while the request was running; binding is then
                // null and the result is dropped.
                if (binding == null || !isAdded) {
                    progressDialog.dismiss()
                    return@withContext
                }
                val countdown = trend.timeline
                val num = StringBuilder()
                // A value of 12.5, for example, is shown as "12.5 Km"; the total below uses the
                // same format.
                num.append(trend.average_distance)
                num.append(" ")
                num.append("Km")
                val progressBlurEffect = num.toString()
                binding!!.txtAverage.setText(progressBlurEffect)
                val nums = trend.total_distance
                val num2 = StringBuilder()
                num2.append(nums)
                num2.append(" ")
                num2.append("Km")
                val progressBlurEffect2 = num2.toString()
                binding!!.txtTotal.setText(progressBlurEffect2)
                val list = countdown
                val axis = binding!!.chart.xAxis
                val arrayList = ArrayList<String?>(countdown.size)
                // Each timeline item's time becomes the label at its own index, so label i matches
                // the bar at x = i.
                for (item in list) {
                    arrayList.add(item.time)
                }
                axis.valueFormatter = IndexAxisValueFormatter(arrayList)
                val arrayList2 = ArrayList<BarEntry?>()
                val last = countdown.size - 1
                // A timeline of three items yields entries (0, d0), (1, d1) and (2, d2). An empty
                // timeline gives last = -1, so the range 0..-1 adds nothing.
                for (i in 0..last) {
                    arrayList2.add(
                        BarEntry(
                            i.toFloat(),
                            countdown[i].distance
                        )
                    )
                }
                // If the chart already holds a data set, its values are swapped in place and both
                // the data and the chart are told about the change. Otherwise setView builds a new
                // data set.
                if (binding!!.chart.data != null) {
                    val cVar = binding!!.chart.data
                    if (cVar.dataSetCount > 0) {
                        val next = cVar.getDataSetByIndex(0) as BarDataSet
                        next.values = arrayList2
                        binding!!.chart.data.notifyDataChanged()
                        binding!!.chart.notifyDataSetChanged()
                    } else {
                        setView(arrayList2)
                    }
                } else {
                    setView(arrayList2)
                }
                // The marker gets the index formatter assigned above and is attached to this chart
                // before it is redrawn.
                val distanceMarkerView = DistanceMarkerView(requireContext(), binding!!.chart.xAxis.valueFormatter)
                distanceMarkerView.setChartView(binding!!.chart)
                binding!!.chart.marker = distanceMarkerView
                binding!!.chart.invalidate()
                // The root is made visible only after the chart and both labels hold data.
                binding!!.root.setVisibility(View.VISIBLE)
                progressDialog.dismiss()
            }
        }
    }

    /**
     * Builds the first data set for the chart. The bars are drawn without value labels and use the
     * secondary color.
     */
    private fun setView(yVals1: ArrayList<BarEntry?>) {
        val barDataSet = BarDataSet(yVals1, "data_set_1")
        barDataSet.setDrawValues(false)
        barDataSet.setColor(ContextCompat.getColor(requireContext(), R.color.colorSecondary))
        val barData = BarData(barDataSet as IBarDataSet)
        barData.setDrawValues(false)
        // Bar width is measured in x units; entries are 1 apart, so 0.4f makes each bar fill 40%
        // of its slot.
        barData.barWidth = 0.4f
        binding!!.chart.data = barData
    }

    /**
     * Builds the binding by hand instead of calling an inflate helper, looking up each child view
     * by ID.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_distance_trend, container, false)
        // Returns Nothing, so each ?: missingView(...) leaves the looked-up view non-null. A
        // missing ID throws with its resource name.
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val chart = ViewBindings.findChildViewById<BarChart>(view, R.id.chart) ?: missingView(R.id.chart)
        val cnsPeriods = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cnsPeriods) ?: missingView(R.id.cnsPeriods)
        val constraintLayout23 = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraintLayout23) ?: missingView(R.id.constraintLayout23)
        val constraintLayout24 = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraintLayout24) ?: missingView(R.id.constraintLayout24)
        val textView46 = ViewBindings.findChildViewById<TextView>(view, R.id.textView46) ?: missingView(R.id.textView46)
        val textView47 = ViewBindings.findChildViewById<TextView>(view, R.id.textView47) ?: missingView(R.id.textView47)
        val txt1Year = ViewBindings.findChildViewById<TextView>(view, R.id.txt1Year) ?: missingView(R.id.txt1Year)
        val txt30Days = ViewBindings.findChildViewById<TextView>(view, R.id.txt30Days) ?: missingView(R.id.txt30Days)
        val txt6Month = ViewBindings.findChildViewById<TextView>(view, R.id.txt6Month) ?: missingView(R.id.txt6Month)
        val txt7Days = ViewBindings.findChildViewById<TextView>(view, R.id.txt7Days) ?: missingView(R.id.txt7Days)
        val txtAverage = ViewBindings.findChildViewById<TextView>(view, R.id.txtAverage) ?: missingView(R.id.txtAverage)
        val txtTotal = ViewBindings.findChildViewById<TextView>(view, R.id.txtTotal) ?: missingView(R.id.txtTotal)
        val vSelectedPeriod = ViewBindings.findChildViewById<View>(view, R.id.vSelectedPeriod) ?: missingView(R.id.vSelectedPeriod)
        val view1 = ViewBindings.findChildViewById<View>(view, R.id.view1) ?: missingView(R.id.view1)
        val view13 = ViewBindings.findChildViewById<View>(view, R.id.view13) ?: missingView(R.id.view13)
        val view2 = ViewBindings.findChildViewById<View>(view, R.id.view2) ?: missingView(R.id.view2)
        // The inflated root must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        val mideVioBinding = MideVioBinding(
            view as ConstraintLayout,
            chart, // BarChart
            cnsPeriods, // ConstraintLayout
            constraintLayout23,
            constraintLayout24,
            textView46, // TextView
            textView47, // TextView
            txt1Year, // TextView
            txt30Days, // TextView
            txt6Month, // TextView
            txt7Days, // TextView
            txtAverage, // TextView
            txtTotal, // TextView
            vSelectedPeriod, // View
            view1, // View
            view13, // View
            view2,
        )
        binding = mideVioBinding
        return mideVioBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references; a request still in flight then finds binding null and
        // skips the UI update.
        binding = null
        needsSetup = true
    }

    /**
     * Runs after onCreateView, so binding is set here. The needsSetup guard keeps a stop/start
     * cycle from repeating the styling and the initial request.
     */
    override fun onStart() {
        super.onStart()
        if (needsSetup) {
            val mideVioBinding = binding!!
            // Marks the 7-day label as selected; the first request below uses
            // selectedPeriodOption2.
            mideVioBinding.txt7Days.isSelected = true
            binding!!.cnsPeriods.setClipToOutline(true)
            binding!!.chart.description.isEnabled = false
            binding!!.chart.setTouchEnabled(true)
            binding!!.chart.setDragEnabled(true)
            binding!!.chart.setScaleEnabled(true)
            binding!!.chart.setPinchZoom(false)
            binding!!.chart.setDrawGridBackground(false)
            binding!!.chart.setDrawBarShadow(false)
            binding!!.chart.setDrawValueAboveBar(true)
            // Passes 6f through dpToPx for each of the left, top, right and bottom offsets.
            binding!!.chart.setExtraOffsets(
                6f.dpToPx(),
                6f.dpToPx(),
                6f.dpToPx(),
                6f.dpToPx()
            )
            binding!!.chart.axisRight.isEnabled = false
            binding!!.chart.legend.isEnabled = false
            binding!!.chart.animateXY(500, 500)
            val xAxis = binding!!.chart.xAxis
            xAxis.setDrawGridLines(false)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            // Granularity 1f keeps x labels on whole indices, which match the positions of the
            // IndexAxisValueFormatter labels.
            xAxis.granularity = 1f
            xAxis.typeface = ResourcesCompat.getFont(requireContext(), R.font.iran_sans_fa_num)
            xAxis.axisLineColor = ContextCompat.getColor(
                requireContext(),
                R.color.grey300
            )
            xAxis.textColor = ContextCompat.getColor(requireContext(), R.color.grey500)
            val axisLeft = binding!!.chart.axisLeft
            axisLeft.setDrawGridLines(false)
            axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            axisLeft.typeface = ResourcesCompat.getFont(requireContext(), R.font.iran_sans_fa_num)
            // Fixing the minimum at 0 makes every bar start from zero distance, whatever the
            // smallest value is.
            axisLeft.axisMinimum = 0f
            axisLeft.setDrawAxisLine(false)
            // This later call enables the left axis grid lines drawn in grey300; the horizontal
            // lines act as the chart's value guides.
            axisLeft.setDrawGridLines(true)
            axisLeft.gridColor = ContextCompat.getColor(
                requireContext(),
                R.color.grey300
            )
            axisLeft.textColor = ContextCompat.getColor(requireContext(), R.color.grey500)
            // The four period labels share one listener.
            binding!!.txt7Days.setOnClickListener(periodClickListener)
            binding!!.txt30Days.setOnClickListener(periodClickListener)
            binding!!.txt6Month.setOnClickListener(periodClickListener)
            binding!!.txt1Year.setOnClickListener(periodClickListener)
            loadDistanceTrend(selectedPeriodOption2)
            // Set after the request has started, so the request runs only once for each view.
            needsSetup = false
        }
    }
}
