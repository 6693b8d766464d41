/*
 * Shows a user's active time for a chosen period as two summary texts and a bar chart.
 * onCreateView inflates the binding, and the first onStart for that view configures the chart,
 * attaches one click listener to the four period tabs and loads the 7-day period. A tap moves the
 * selection bar, recolors the tab texts and calls loadMideVio with a period code. loadMideVio
 * fetches and parses JSON on an IO coroutine, then fills the texts and chart on the main thread.
 * On failure, a 401 clears stored credentials and restarts at SplashActivity, and other errors
 * show a dialog with a retry option.
 */
package midevio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.core.view.updateLayoutParams
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.transition.AutoTransition
import androidx.fragment.app.Fragment
import app.databinding.MideVioBinding
import app.common.ParserConfig
import app.common.ProgressDialog
import app.common.ToastFactory
import api.MideVioType
import api.ApiException
import api.AuthMode
import api.UserApi
import api.ApiRequest
import com.valtedor.app.R
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.valtedor.app.model.MideVio
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.modules.splash.SplashActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import marker.ChartMarkerView
import com.valtedor.app.util.apiDialog
import com.valtedor.app.utils.dpToPx

class MideVioFragment : Fragment() {
    companion object {
        /**
         * Base for the period codes below, which come out as 2, 3, 4 and 5.
         */
        const val ZERO = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so async callbacks must check it for null
     * before touching views.
     */
    @JvmField var binding: MideVioBinding? = null
    /**
     * Lazy because requireActivity only works once the fragment is attached, so the dialog is
     * built on its first show.
     */
    private val progressDialog by lazy {
        ProgressDialog(requireActivity(), false)
    }
    private val apiClient by lazy { UserApi(requireContext()) }
    private val animationAutoTransition: AutoTransition = AutoTransition().apply {
        setInterpolator(OvershootInterpolator(1f))
        setDuration(200L)
    }
    /**
     * Guards the one-time setup in onStart and is set back to true in onDestroyView so a recreated
     * view is set up again.
     */
    private var firstCall: Boolean = true
    /**
     * Each code is both sent as the filter query value and compared with the tapped view's child
     * index.
     */
    private val d7Days: Int = ZERO + 2
    private val d30Days: Int = ZERO + 3
    private val m6Months = ZERO + 4
    private val y1Year = ZERO + 5
    // The names app/ui/tabclick/TabClickHandler reads for the transition and the four period codes.
    @JvmField val chartAnimation = animationAutoTransition
    @JvmField val defaultPeriod = d7Days
    @JvmField val periodThree = d30Days
    @JvmField val periodFour = m6Months
    @JvmField val periodFive = y1Year
    /**
     * Dispatches on the tapped view's position in its parent, not on its id, so the 7-day, 30-day
     * and 6-month tabs must sit at child indices 2, 3 and 4. Any other index takes the 1-year
     * branch. For example, a tap on the child at index 3 highlights txt30Days and requests
     * filter=3.
     */
    private val clickListener = View.OnClickListener {
        val currentBinding = binding ?: return@OnClickListener

        // The tapped view's parent must be a ViewGroup, or this cast throws ClassCastException.
        val parent = it.parent as ViewGroup
        val groupIndex = parent.indexOfChild(it)

        when (groupIndex) {
            d7Days -> {
                // Sizes the selection bar to the tapped tab's width and asks the tab row to lay
                // out again.
                currentBinding.vSelectedPeriod.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = currentBinding.txt7Days.width
                    currentBinding.txt7Days.parent.requestLayout()
                }
                currentBinding.txt7Days.setTextColor(requireContext().getColor(R.color.white))
                currentBinding.txt30Days.setTextColor(requireContext().getColor(R.color.grey500))
                currentBinding.txt6Month.setTextColor(requireContext().getColor(R.color.grey500))
                currentBinding.txt1Year.setTextColor(requireContext().getColor(R.color.grey500))
                // Each tap starts a new request without cancelling earlier ones, so whichever
                // finishes last fills the chart.
                loadMideVio(d7Days)
            }
            d30Days -> {
                currentBinding.vSelectedPeriod.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = currentBinding.txt30Days.width
                    currentBinding.txt30Days.parent.requestLayout()
                }
                currentBinding.txt7Days.setTextColor(requireContext().getColor(R.color.grey500))
                currentBinding.txt30Days.setTextColor(requireContext().getColor(R.color.white))
                currentBinding.txt6Month.setTextColor(requireContext().getColor(R.color.grey500))
                currentBinding.txt1Year.setTextColor(requireContext().getColor(R.color.grey500))
                loadMideVio(d30Days)
            }
            m6Months -> {
                currentBinding.vSelectedPeriod.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = currentBinding.txt6Month.width
                    currentBinding.txt6Month.parent.requestLayout()
                }
                currentBinding.txt7Days.setTextColor(requireContext().getColor(R.color.grey500))
                currentBinding.txt30Days.setTextColor(requireContext().getColor(R.color.grey500))
                currentBinding.txt6Month.setTextColor(requireContext().getColor(R.color.white))
                currentBinding.txt1Year.setTextColor(requireContext().getColor(R.color.grey500))
                loadMideVio(m6Months)
            }
            else -> {
                currentBinding.vSelectedPeriod.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = currentBinding.txt1Year.width
                    currentBinding.txt1Year.parent.requestLayout()
                }
                currentBinding.txt7Days.setTextColor(requireContext().getColor(R.color.grey500))
                currentBinding.txt30Days.setTextColor(requireContext().getColor(R.color.grey500))
                currentBinding.txt6Month.setTextColor(requireContext().getColor(R.color.grey500))
                currentBinding.txt1Year.setTextColor(requireContext().getColor(R.color.white))
                loadMideVio(y1Year)
            }
        }
    }

    /**
     * Needs the fragment to be attached, because the progress dialog and API client are created
     * from its activity and context.
     */
    fun loadMideVio(filter: Int) {
        progressDialog.show()
        // Any throwable from the IO coroutine ends up here, including network errors, parse errors
        // and the NPE from a null data field. It switches to the main thread before touching the
        // UI.
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            GlobalScope.launch(Dispatchers.Main) {
                progressDialog.dismiss()
                // If the fragment has been detached by then, only the dialog is dismissed.
                if (!isAdded) return@launch

                if (throwable is ApiException && throwable.code == 401) {
                    val ctx = requireContext()
                    // commit writes synchronously, so the credentials are cleared before the
                    // splash screen starts. The two intent flags then clear the current task.
                    ctx.getSharedPreferences("credential_data", Context.MODE_PRIVATE)
                        .edit()
                        .clear()
                        .commit()
                    ctx.startActivity(
                        Intent(ctx, SplashActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    )
                    ToastFactory.makeToast(ctx, "لطفا مجددا وارد حساب کاربری خود شوید.")
                        .show()
                } else {
                    // Retry calls loadMideVio again with the same filter, which shows the progress
                    // dialog again.
                    apiDialog(requireActivity(), throwable) {
                        this.onRetry {
                            loadMideVio(filter)
                        }
                        this.onCancel {

                        }
                    }.show()
                }
            }
        }
        // A new scope is created per call and is not tied to the view's lifecycle. Work can finish
        // after the view is gone, which is why binding is checked on return.
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch(errorHandler) {

            // The path is appended directly to baseUrl. For example, filter 2 gives
            // "user/Insights/activeTime?filter=2" after the base.
            val request = apiClient.ApiRequest(
                "${apiClient.baseUrl}user/Insights/activeTime?filter=$filter",
                apiClient.methodGet
            )
            request.authMode = AuthMode.USER_TOKEN
            val response = request.execute()

            // The raw response is parsed with the shared Gson into ApiResponse<MideVio> using
            // MideVioType's generic type.
            @Suppress("UNCHECKED_CAST")
            val mideVio =
                (ParserConfig.gson.fromJson(response, MideVioType().type) as ApiResponse<MideVio>).data!!
            withContext(Dispatchers.Main) {
                // A destroyed view leaves binding null, so the dialog is dismissed and nothing is
                // drawn.
                val binding = binding ?: run { progressDialog.dismiss(); return@withContext }
                binding!!.txtAverage.text = mideVio.average_active_time
                binding!!.txtTotal.text = mideVio.total_active_time

                // Each timeline item becomes one bar. Its list index is the x position, its
                // seconds value is the height and its time text is the x label. For example, items
                // ("A", 120) and ("B", 45) give entries (0, 120) and (1, 45), and label 0 is "A".
                val trendList = mideVio.timeline
                val barChart = binding!!.chart
                val xAxis = barChart.getXAxis()
                val trendlistLabel = trendList.map { it.time }
                xAxis.valueFormatter = IndexAxisValueFormatter(trendlistLabel)
                val yAxis = barChart.getAxisLeft()
                yAxis.valueFormatter = SecondsValueFormatter()
                val values: ArrayList<BarEntry> = ArrayList()
                trendList.forEachIndexed { index, item ->
                    values.add(BarEntry(index.toFloat(), item.seconds.toFloat()))
                }
                // Later loads reuse the first data set and swap in its values, keeping the color
                // and width set on the first load. The chart must be told about the change before
                // it redraws.
                if (barChart.data != null && barChart.data.dataSetCount > 0) {
                    (barChart.data.getDataSetByIndex(0) as BarDataSet).apply {
                        setValues(values)
                        notifyDataSetChanged()
                    }
                    barChart.data.notifyDataChanged()
                    barChart.notifyDataSetChanged()
                } else {
                    val set1: BarDataSet //data bar chart
                    set1 = BarDataSet(values, "data_set_1")
                    set1.setDrawValues(false)
                    set1.setColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorSecondary
                        )
                    )
                    val data = BarData(set1)
                    data.setDrawValues(false)
                    // Bar width is in x units. With entries one unit apart, each bar fills 40% of
                    // its slot.
                    data.barWidth = 0.4f
                    barChart.data = data
                }

                // The marker is rebuilt on every load with the current x formatter, so it reads
                // labels from the new timeline.
                val mv: ChartMarkerView =
                    ChartMarkerView(requireContext(), barChart.getXAxis().valueFormatter)
                mv.setChartView(barChart)
                barChart.setMarker(mv) // Set the marker to the chart

                barChart.invalidate() // refresh
                // The root is made visible here, once data is in place.
                binding!!.root.visibility = View.VISIBLE
                progressDialog.dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MideVioBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null binding is what pending callbacks check for. Resetting firstCall makes the next
        // view go through setup again.
        binding = null
        firstCall = true
    }

    override fun onStart() {
        super.onStart()
        // Chart setup, listener wiring and the initial load run only once per view.
        // Later onStart calls do not reload.
        if (firstCall) {
            // onStart runs while the view exists, after onCreateView and before onDestroyView, so
            // binding is set here.
            val currentBinding = binding!!
            // Marked selected to match the 7-day load started at the end of this block.
            currentBinding.txt7Days.isSelected = true
            currentBinding.cnsPeriods.clipToOutline = true
            val barChart = currentBinding.chart
            barChart.description.isEnabled = false
            barChart.setTouchEnabled(true)
            barChart.setDragEnabled(true)
            barChart.setScaleEnabled(true)
            barChart.setPinchZoom(false)
            barChart.setDrawGridBackground(false)
            barChart.setDrawBarShadow(false)
            barChart.setDrawValueAboveBar(true)

            // Adds 6 dp of padding on each side of the chart, converted to pixels.
            barChart.setExtraOffsets(6f.dpToPx(), 6f.dpToPx(), 6f.dpToPx(), 6f.dpToPx())
            barChart.axisRight.isEnabled = false
            barChart.legend.isEnabled = false
            barChart.animateXY(500, 500)

            val x = barChart.getXAxis()
            x.setDrawGridLines(false)
            x.position = XAxis.XAxisPosition.BOTTOM
            // Granularity 1 keeps x labels on whole-number indices, which is what
            // IndexAxisValueFormatter looks up.
            x.granularity = 1f
            x.typeface = ResourcesCompat.getFont(requireContext(), R.font.iran_sans_fa_num)
            x.axisLineColor = ContextCompat.getColor(
                requireContext(),
                R.color.grey300
            )
            x.textColor = ContextCompat.getColor(
                requireContext(),
                R.color.grey500
            )

            val y = barChart.getAxisLeft()
            y.setDrawGridLines(false)
            y.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            y.typeface = ResourcesCompat.getFont(requireContext(), R.font.iran_sans_fa_num)
            // Bars are measured from a fixed zero baseline rather than from the smallest value.
            y.axisMinimum = 0f
            y.setDrawAxisLine(false)
            y.setDrawGridLines(true)
            y.gridColor = ContextCompat.getColor(
                requireContext(),
                R.color.grey300
            )
            y.textColor = ContextCompat.getColor(
                requireContext(),
                R.color.grey500
            )

            currentBinding.txt7Days.setOnClickListener(clickListener)
            currentBinding.txt30Days.setOnClickListener(clickListener)
            currentBinding.txt6Month.setOnClickListener(clickListener)
            currentBinding.txt1Year.setOnClickListener(clickListener)

            loadMideVio(d7Days)

            // Cleared only after setup, so later onStart calls for the same view skip all of this
            // and do not reload.
            firstCall = false
        }
    }
}
