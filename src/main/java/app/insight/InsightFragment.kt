/*
 * Shows a step-insights screen that refreshes each time the fragment resumes. The data is fetched
 * on an IO coroutine, parsed with Gson and then written on the main thread into text views, a
 * weekly calorie progress bar and two bar charts. Chart styling is applied once per view, tracked
 * by chartsNeedSetup, which onDestroyView resets along with the binding. A progress dialog appears
 * only on the first load. Failures go to a handler that either clears stored credentials and
 * restarts at the splash screen on a 401, or shows a dialog whose retry reruns the load.
 */
package app.insight

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import api.ApiException
import api.AuthMode
import api.InsightResponseType
import api.UserApi
import api.Request
import app.common.ParserConfig
import app.common.ProgressDialog
import app.common.ToastFactory
import app.databinding.FragmentInsightBinding
import app.home.StepTimeAxisFormatter
import com.valtedor.app.util.apiDialog
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.valtedor.app.R
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.InsightData
import com.valtedor.app.modules.splash.SplashActivity
import java.text.NumberFormat
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InsightFragment : Fragment() {


    /**
     * Non-null only between onCreateView and onDestroyView. The network callbacks check it for
     * null before touching views, because a response can arrive after the view is gone.
     */
    private var binding: FragmentInsightBinding? = null
    /**
     * Lazy because requireContext throws before the fragment is attached. The first access happens
     * in loadInsightData, which runs from onResume.
     */
    private val apiClient by lazy { UserApi(requireContext()) }
    /**
     * Not cancelable, so the user cannot dismiss it during the first load. It is dismissed either
     * after the views are filled or in the error handler.
     */
    private val progressDialog by lazy { ProgressDialog(requireActivity(), isCancelable = false) }
    /**
     * Uses the default locale, so the step counts follow the device's grouping. For example, 12345
     * shows as "12,345" in an English locale.
     */
    private val numberFormat by lazy { NumberFormat.getInstance() }
    /**
     * Set only after a successful response. Whether it is initialized decides if the blocking
     * progress dialog is shown.
     */
    private lateinit var insightData: InsightData


    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        binding = FragmentInsightBinding.inflate(inflater, viewGroup, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // A new view gets new charts, so they are styled again when it is resumed.
        chartsNeedSetup = true
    }

    /**
     * True for every new view until its charts have been styled.
     */
    private var chartsNeedSetup = true

    override fun onResume() {
        super.onResume()
        // Chart styling runs once per view. Later resumes only reload the data.
        if (chartsNeedSetup) {
            // Both charts get the same styling: no description, legend or right axis, and drag and
            // scale enabled without pinch zoom.
            binding!!.apply {
                chartDailyAverageSteps.description.isEnabled = false
                chartDailyAverageSteps.setTouchEnabled(true)
                chartDailyAverageSteps.setDragEnabled(true)
                chartDailyAverageSteps.setScaleEnabled(true)
                chartDailyAverageSteps.setPinchZoom(false)
                chartDailyAverageSteps.setDrawGridBackground(false)
                chartDailyAverageSteps.setDrawBarShadow(false)
                chartDailyAverageSteps.setDrawValueAboveBar(true)

                chartDailyAverageSteps.axisRight.isEnabled = false
                chartDailyAverageSteps.legend.isEnabled = false

                chartDailyAverageSteps.xAxis.apply {
                    setDrawGridLines(false)
                    position = XAxis.XAxisPosition.BOTTOM
                    // A granularity of 1 keeps X labels on whole indexes, matching the bars placed
                    // at x = 0, 1, 2 and so on. The axis formatter is therefore asked only for
                    // positions in the timeline.
                    granularity = 1f
                    typeface = ResourcesCompat.getFont(requireContext(), R.font.iran_sans_fa_num)
                    axisLineColor = ContextCompat.getColor(requireContext(), R.color.grey300)
                    textColor = ContextCompat.getColor(requireContext(), R.color.grey500)
                }


                chartDailyAverageSteps.axisLeft.apply {
                    setDrawGridLines(false)
                    setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
                    typeface = ResourcesCompat.getFont(requireContext(), R.font.iran_sans_fa_num)

                    // Bars start from zero even when every value in the week is large.
                    axisMinimum = 0f

                    setDrawAxisLine(false)
                    // This overrides the false set at the top of this block, so the left axis does
                    // draw horizontal grid lines.
                    setDrawGridLines(true)
                    gridColor = ContextCompat.getColor(requireContext(), R.color.grey300)
                    textColor = ContextCompat.getColor(requireContext(), R.color.grey500)
                }

                chartMostDailySteps.description.isEnabled = false
                chartMostDailySteps.setTouchEnabled(true)
                chartMostDailySteps.setDragEnabled(true)
                chartMostDailySteps.setScaleEnabled(true)
                chartMostDailySteps.setPinchZoom(false)
                chartMostDailySteps.setDrawGridBackground(false)
                chartMostDailySteps.setDrawBarShadow(false)
                chartMostDailySteps.setDrawValueAboveBar(true)

                chartMostDailySteps.axisRight.isEnabled = false
                chartMostDailySteps.legend.isEnabled = false

                chartMostDailySteps.xAxis.apply {
                    setDrawGridLines(false)
                    position = XAxis.XAxisPosition.BOTTOM
                    granularity = 1f
                    typeface = ResourcesCompat.getFont(requireContext(), R.font.iran_sans_fa_num)
                    axisLineColor = ContextCompat.getColor(requireContext(), R.color.grey300)
                    textColor = ContextCompat.getColor(requireContext(), R.color.grey500)
                }

                chartMostDailySteps.axisLeft.apply {
                    setDrawGridLines(false)
                    setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
                    typeface = ResourcesCompat.getFont(requireContext(), R.font.iran_sans_fa_num)

                    axisMinimum = 0f

                    setDrawAxisLine(false)
                    setDrawGridLines(true)
                    gridColor = ContextCompat.getColor(requireContext(), R.color.grey300)
                    textColor = ContextCompat.getColor(requireContext(), R.color.grey500)
                }
            }
            chartsNeedSetup = false
        }
        loadInsightData()
    }

    private fun loadInsightData() {
        // Later loads refresh silently while the old values stay on screen.
        if (!this::insightData.isInitialized) progressDialog.show()
        // The handler may run on the IO thread where the failure happened, so all UI work is moved
        // to the main thread.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            GlobalScope.launch(Dispatchers.Main) {
                // If the view was destroyed meanwhile, no dialog or navigation is attempted.
                if (binding == null) return@launch
                progressDialog.dismiss()
                if ((throwable is ApiException) && throwable.code == 401) {
                    // Session expired: clear stored credentials and restart from the splash screen
                    val context = requireContext()
                    val sharedPreferences = context.getSharedPreferences("credential_data", Context.MODE_PRIVATE)
                    // commit writes synchronously, so the preferences are cleared before the new
                    // task starts.
                    sharedPreferences.edit().clear().commit()
                    // NEW_TASK together with CLEAR_TASK removes the current back stack, so the
                    // user cannot go back to this screen.
                    context.startActivity(
                            Intent(context, SplashActivity::class.java)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    )
                    ToastFactory.makeToast(context, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
                } else {
                    // All other failures land here, including non-401 ApiExceptions and parsing
                    // errors. Retry calls loadInsightData again, and it shows no progress dialog
                    // if data was loaded before.
                    apiDialog(requireActivity(), throwable) {
                        onRetry {
                            loadInsightData()
                        }
                        onCancel {}
                    }.show()
                }
            }
        }


        // A fresh scope is created on each call and is not tied to the fragment lifecycle, which
        // is why the main-thread block checks binding. Exceptions from the request, the parsing or
        // the null check on data all reach the handler.
        CoroutineScope(Dispatchers.IO).launch(coroutineExceptionHandler) {
            val json = apiClient.Request(apiClient.baseUrl + "user/Insights", apiClient.methodGet)
                    .also { it.authMode = AuthMode.USER_TOKEN }
                    .execute()
            // InsightResponseType supplies the full generic type, so Gson can build
            // ApiResponse<InsightData> rather than a raw map.
            val apiResponse = ParserConfig.gson.fromJson<ApiResponse<InsightData>>(json, InsightResponseType().type)
            // A null data field throws here and is handled like any non-401 failure, which shows
            // the retry dialog.
            val insightData1 = apiResponse.data!!

            withContext(Dispatchers.Main) {
                if (binding == null) return@withContext
                // Assigned on the main thread, after the view check, so the next load knows data
                // was already shown.
                insightData = insightData1


                binding!!.apply {
                    txtTotalSteps.text = numberFormat.format(insightData.totality.steps)
                    txtStepsFromDate.text = insightData.totality.from_date
                    // Uses the default locale with one decimal place, so 123.456 shows as "123.5".
                    // The distance below uses two decimal places.
                    txtCalories.text = String.format("%.1f", insightData.totality.calories)
                    txtActiveTime.text = insightData.totality.active_time
                    txtDistance.text = String.format("%.2f", insightData.totality.distance)
                    txtRankPercent.text =
                            "${insightData.rate.rate_percent}%"
                    txtRankHint.text =
                            "شما بطور متوسط از ${insightData.rate.average_percent}% کل کاربران فعال تر هستید."
                    // toInt truncates rather than rounds, so 249.9 shows as 249.
                    txtWeekCalories.text =
                            "${insightData.current_week_calories.calories.toInt()}"
                    txtPastWeekCalories.text = "هفته گذشته : ${insightData.current_week_calories.last_week_calories.toInt()} کالری"
                    // max is set before progress so the new progress is measured against the new
                    // goal. ProgressBar clamps progress to max, so a goal of 2000 with 2500
                    // calories shows a full bar.
                    pgbWeekCaloriesGoal.max =
                            insightData.current_week_calories.calories_goal.toInt()
                    pgbWeekCaloriesGoal.progress =
                            insightData.current_week_calories.calories.toInt()
                    txtDailyAverageSteps.text = numberFormat.format(insightData.daily_average.steps)

                    val weekLabels = insightData.daily_average.timeline
                    // The formatter gets the same timeline list whose positions become the bar x
                    // values, so each label lines up with its bar.
                    chartDailyAverageSteps.xAxis.valueFormatter = StepTimeAxisFormatter(weekLabels)

                    val dataVal1: ArrayList<BarEntry> = ArrayList()
                    // An empty timeline gives the range 0..-1, which adds no entries and leaves
                    // the chart with no bars.
                    for (i in 0..weekLabels.size - 1) {
                        dataVal1.add(BarEntry(i.toFloat(), weekLabels[i].steps.toFloat()))
                    }

                    // On a reload within the same view, the existing data set is reused. Its
                    // values are swapped, then the set, the data and the chart are notified in
                    // turn, so the axis ranges are recomputed before the redraw.
                    if (chartDailyAverageSteps.data != null &&
                            chartDailyAverageSteps.data.dataSetCount > 0) {
                        val set1 = chartDailyAverageSteps.data.getDataSetByIndex(0) as BarDataSet
                        set1.values = dataVal1
                        set1.notifyDataSetChanged()
                        chartDailyAverageSteps.data.notifyDataChanged()
                        chartDailyAverageSteps.notifyDataSetChanged()
                    } else {
                        // Reached on the first load for each view, because a newly inflated chart
                        // has no data.
                        val set1 = BarDataSet(dataVal1, "data_set_1")
                        set1.setDrawValues(false)
                        set1.color = ContextCompat.getColor(requireContext(), R.color.colorSecondary)
                        val data = BarData(set1)
                        data.setDrawValues(false)
                        // Widths are in x-axis units, so each bar fills 40% of the one-unit slot
                        // at its index.
                        data.barWidth = 0.4f


                        chartDailyAverageSteps.data = data
                    }

                    // Forces a redraw with the new or replaced entries.
                    chartDailyAverageSteps.invalidate()

                    txtMostDailyStepsDate.text = insightData.daily_max.datetime
                    txtMostDailySteps.text = numberFormat.format(insightData.daily_max.steps)


                    // The most-daily-steps chart follows the same update-or-create steps as the
                    // daily-average chart.
                    val dailyWeekLabels = insightData.daily_max.timeline

                    chartMostDailySteps.xAxis.valueFormatter = StepTimeAxisFormatter(dailyWeekLabels)

                    val dataVal2: ArrayList<BarEntry> = ArrayList()
                    for (i in 0..dailyWeekLabels.size - 1) {
                        dataVal2.add(BarEntry(i.toFloat(), dailyWeekLabels[i].steps.toFloat()))
                    }

                    if (chartMostDailySteps.data != null &&
                            chartMostDailySteps.data.dataSetCount > 0) {
                        val set1 = chartMostDailySteps.data.getDataSetByIndex(0) as BarDataSet
                        set1.values = dataVal2
                        set1.notifyDataSetChanged()
                        chartMostDailySteps.data.notifyDataChanged()
                        chartMostDailySteps.notifyDataSetChanged()
                    } else {
                        val set1 = BarDataSet(dataVal2, "data_set_1")
                        set1.setDrawValues(false)
                        set1.color = ContextCompat.getColor(requireContext(), R.color.colorSecondary)
                        val data = BarData(set1)
                        data.setDrawValues(false)
                        data.barWidth = 0.4f
                        chartMostDailySteps.data = data
                    }
                    chartMostDailySteps.invalidate()

                    // The root is made visible only once every field and chart has been filled.
                    root.visibility = View.VISIBLE
                }

                // The dialog is dismissed only after the views are filled, and it is also called
                // on reloads where it was never shown.
                progressDialog.dismiss()
            }
        }
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }

}
