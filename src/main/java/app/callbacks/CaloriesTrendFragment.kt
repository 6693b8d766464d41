/*
 * Fetches a user's calorie insights for a chosen period and shows the average, the total and a bar
 * chart over time. onCreateView builds the binding by hand. onResume styles the chart and wires
 * the period tabs once per view, then loads the default period. loadCaloriesTrend makes the
 * request and parses it on an IO coroutine, then switches to the main thread to fill the views.
 * Failures reach a coroutine exception handler, which either clears credentials and restarts at
 * the splash screen on a 401 or offers a retry/cancel dialog; onDestroyView clears the binding and
 * the setup flag so a recreated view is set up again.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import api.ApiException
import api.AuthMode
import api.CaloriesTrendType
import api.UserApi
import api.Request
import app.common.ParserConfig
import app.common.ProgressDialog
import app.common.ToastFactory
import androidx.transition.AutoTransition
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import app.databinding.MideVioBinding
import app.ui.tabclick.TabClickHandler
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.valtedor.app.R
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.CalorieTimeline
import com.valtedor.app.model.CaloriesTrend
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
import java.text.NumberFormat

class CaloriesTrendFragment : Fragment() {
  /**
   * Holds the binding only between onCreateView and onDestroyView; code that runs after an async
   * load checks it for null before touching views.
   */
  @JvmField var _binding: MideVioBinding? = null
  /**
   * Throws if read while no view exists, so use it only while the view is alive.
   */
  val binding get() = _binding!!

  /**
   * Created lazily on first use because requireActivity needs the fragment to be attached.
   */
  private val loadingDialog by lazy { ProgressDialog(requireActivity(), false) }
  private val apiService by lazy { UserApi(requireContext()) }

  @JvmField val transition = AutoTransition().apply {
    setInterpolator(OvershootInterpolator(1f))
    setDuration(200)
  }
  private val numberFormat by lazy { NumberFormat.getInstance() }

  @JvmField val defaultPeriod = 2
  @JvmField val period3 = 3
  @JvmField val period4 = 4
  @JvmField val period5 = 5
  /**
   * One handler instance is shared by all four period tabs and is given this fragment.
   */
  private val clickListener = TabClickHandler(this)

  /**
   * The period goes straight into the filter query parameter; for example, 2 yields a URL ending
   * in calories?filter=2. The loading dialog shown here is dismissed on success, when the view is
   * gone, and on error.
   */
  fun loadCaloriesTrend(period: Int) {
    loadingDialog.show()

    // Catches any failure in the IO coroutine, including a response with no data, which throws at
    // the non-null assertion below.
    val handler = CoroutineExceptionHandler { _, throwable ->
      throwable.printStackTrace()
      // The handler runs on the failing worker thread, so dialog and navigation work moves to the
      // main thread.
      GlobalScope.launch(Dispatchers.Main) {
        loadingDialog.dismiss()
        // The fragment may have been detached while the request ran, and requireContext or
        // requireActivity would then throw.
        if (!isAdded) return@launch

        when {
          // Session expired: drop the stored credentials and restart from the splash screen
          throwable is ApiException && throwable.statusCode == 401 -> {
            val context = requireContext()
            // commit writes synchronously, so the credentials are gone before the splash screen
            // starts.
            context.getSharedPreferences(
              "credential_data",
              Context.MODE_PRIVATE
            ).edit().clear().commit()
            context.startActivity(
              Intent(
                context,
                SplashActivity::class.java
              )
                .setFlags(
                  Intent.FLAG_ACTIVITY_NEW_TASK or
                      Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
            )
            ToastFactory.makeToast(
              context,
              "لطفا مجددا وارد حساب کاربری خود شوید."
            ).show()
          }

          else ->
            apiDialog(requireActivity(), throwable
            ) {
              // Retry calls this method again with the same period, which shows the loading dialog
              // anew.
              onRetry {
                loadCaloriesTrend(period)
              }
              onCancel {
                // Cancelling closes the whole host activity, not just this fragment.
                requireActivity().finish()
              }
            }.show()
        }
      }
    }

    CoroutineScope(Dispatchers.IO).launch(handler) {
      val api = apiService
      val request = api.Request(
        "${api.baseUrl}user/Insights/calories?filter=$period",
        api.methodGet
      )
      request.authMode = AuthMode.USER_TOKEN
      // This is a blocking call, which is why the coroutine runs on Dispatchers.IO.
      val intTrend = request.execute()
      val jsonTrend = ParserConfig.gson
        .fromJson<ApiResponse<CaloriesTrend>>(intTrend, CaloriesTrendType().type)
      val parsedResponse = jsonTrend as ApiResponse<CaloriesTrend>

      // A null data field throws here, and control passes to the error handler.
      val trend = parsedResponse.data!!

      withContext(Dispatchers.Main) {
        // The view may have been destroyed during the request; the result is then dropped, but the
        // dialog is still dismissed.
        if (_binding == null) {
          loadingDialog.dismiss()
          return@withContext
        }
        binding.let {
          it.txtAverage.text =
            numberFormat.format(trend.average_calories)
        }

        binding.txtTotal.text =
          numberFormat.format(trend.total_calories)

        val timeline: List<CalorieTimeline> =
          trend.timeline

        val xAxis = binding.chart.xAxis
        // Labels are matched by position, so the label at index i belongs to the bar at x = i.
        xAxis.valueFormatter = IndexAxisValueFormatter(timeline.map { it.time })

        // Bars sit at x = 0, 1, 2 and so on; a seven-item timeline gives x from 0 to 6.
        val entryList = timeline.indices.map {
          BarEntry(it.toFloat(), timeline[it].calories)
        }

        val chartData = binding.chart.data

        // After the first load the existing data set is reused, so a period change only swaps
        // entries and keeps the color and value settings.
        if (chartData != null &&
          chartData.dataSetCount > 0
        ) {
          val barDataSets = chartData.getDataSetByIndex(0) as BarDataSet
          barDataSets.values = entryList
          barDataSets.notifyDataSetChanged()
          chartData.notifyDataChanged()
          binding.chart.notifyDataSetChanged()
        } else {
          val dataSet = BarDataSet(entryList, "data_set_1")
          dataSet.setDrawValues(false)
          dataSet.color = ContextCompat.getColor(requireContext(), R.color.colorSecondary)

          val data = BarData(dataSet)
          data.setDrawValues(false)
          // Bar width is in x-axis units, so each bar fills 0.4 of its one-unit slot and leaves
          // 0.6 as a gap.
          data.barWidth = 0.4f

          binding.chart.data = data
        }

        // A new marker is built on every load so it reads the formatter that holds the current
        // labels.
        val marker = ChartMarkerView(
          requireContext(),
          binding.chart.xAxis.valueFormatter
        )
        marker.setChartView(binding.chart)
        binding.chart.marker = marker

        binding.chart.invalidate()

        // Content is made visible only after data has been bound.
        binding.root.visibility = View.VISIBLE
        loadingDialog.dismiss()
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    // Not attached to the container here; the fragment manager adds the returned view itself.
    val vin = inflater.inflate(R.layout.fragment_calories_trend, container, false)

    // Every child view of the layout is required; a missing one is reported by its resource name
    fun <T : View> findRequired(id: Int): T = vin.findViewById<T>(id)
      ?: throw NullPointerException("Missing required view with ID: ".plus(vin.resources.getResourceName(id)))

    // Arguments must follow the binding constructor's order, and reordering them would assign
    // views to the wrong fields.
    _binding = MideVioBinding(vin as ConstraintLayout, findRequired(R.id.chart),
      findRequired(R.id.cnsPeriods), findRequired(R.id.constraintLayout23),
      findRequired(R.id.constraintLayout24), findRequired(R.id.textView46),
      findRequired(R.id.textView47), findRequired(R.id.txt1Year),
      findRequired(R.id.txt30Days), findRequired(R.id.txt6Month),
      findRequired(R.id.txt7Days), findRequired(R.id.txtAverage),
      findRequired(R.id.txtTotal), findRequired<View>(R.id.vSelectedPeriod),
      findRequired<View>(R.id.view1), findRequired<View>(R.id.view13),
      findRequired<View>(R.id.view2)
    )

    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
    // Resetting the flag lets onResume style and wire the next view, which starts unconfigured.
    needsSetup = true
  }

  private var needsSetup = true

  override fun onResume() {
    super.onResume()

    // Chart styling and click listeners are applied only once per view, even if onResume
    // runs again.
    if (needsSetup) {
      // The seven-day tab starts out marked as selected.
      binding.txt7Days.isSelected = true
      binding.cnsPeriods.clipToOutline = true

      binding.chart.run {
        description.isEnabled = false

        setTouchEnabled(true)
        setDragEnabled(true)
        setScaleEnabled(true)
        setPinchZoom(false)
        setDrawGridBackground(false)
        setDrawBarShadow(false)
        setDrawValueAboveBar(true)
        setExtraOffsets(
          6f.dpToPx(),
          6f.dpToPx(),
          6f.dpToPx(),
          6f.dpToPx()
        )
        axisRight.isEnabled = false
        legend.isEnabled = false
        // The animation runs once during setup, not on later data loads.
        animateXY(500, 500)

        xAxis.run {
          setDrawGridLines(false)
          position = XAxis.XAxisPosition.BOTTOM
          // Granularity 1 keeps axis labels on whole indices, so each label lines up with one bar.
          granularity = 1f
          typeface = ResourcesCompat.getFont(requireContext(), R.font.iran_sans_fa_num)
          axisLineColor = ContextCompat.getColor(requireContext(), R.color.grey300)
          textColor = ContextCompat.getColor(requireContext(), R.color.grey500)
        }

        axisLeft.run {
          setDrawGridLines(false)
          setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
          typeface = ResourcesCompat.getFont(requireContext(), R.font.iran_sans_fa_num)
          // The y axis starts at zero so bar heights compare directly.
          axisMinimum = 0f
          setDrawAxisLine(false)
          setDrawGridLines(true)
          gridColor = ContextCompat.getColor(requireContext(), R.color.grey300)
          textColor = ContextCompat.getColor(requireContext(), R.color.grey500)
        }
      }

      binding.txt7Days.setOnClickListener(clickListener)
      binding.txt6Month.setOnClickListener(clickListener)
      binding.txt1Year.setOnClickListener(clickListener)
      binding.txt30Days.setOnClickListener(clickListener)
      // The default period loads once per new view, so resuming from the background does not fetch
      // again.
      loadCaloriesTrend(defaultPeriod)

      // Cleared only after wiring, so a later onResume on the same view skips this block.
      needsSetup = false
    }
  }

  companion object {
    const val PERIOD_NONE = 0
  }
}
