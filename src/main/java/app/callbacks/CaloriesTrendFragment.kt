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
import androidx.fragment.app.n_2
import api.ApiException
import api.AuthMode
import api.CaloriesTrendType
import api.UserApi
import api.Request
import app.common.ParserConfig
import app.common.ProgressDialog
import app.common.ToastFactory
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

class CaloriesTrendFragment : n_2() {
  private var _binding: MideVioBinding? = null
  private val binding get() = _binding!!

  private val loadingDialog by lazy { ProgressDialog(I0(), false) }
  private val apiService by lazy { UserApi(K0()) }

  private val transition = k1.a_2().apply {
    K(OvershootInterpolator(1f))
    J(200)
  }
  private val numberFormat by lazy { NumberFormat.getInstance() }

  private val defaultPeriod = 2
  private val period3 = 3
  private val period4 = 4
  private val period5 = 5
  private val clickListener = TabClickHandler(this)

  fun loadCaloriesTrend(period: Int) {
    loadingDialog.show()

    // Runs for any failure in the IO block below, including a missing data field. The loading
    // dialog is dismissed first, on the main thread, so it never stays up after an error.
    val handler = CoroutineExceptionHandler { _, throwable ->
      throwable.printStackTrace()
      GlobalScope.launch(Dispatchers.Main) {
        loadingDialog.dismiss()

        when {
          // Session expired: drop the stored credentials and restart from the splash screen
          throwable is ApiException && throwable.statusCode == 401 -> {
            val context = K0()
            // commit() writes synchronously, so the stored credentials are already empty when the
            // splash screen starts.
            context.getSharedPreferences(
              "credential_data",
              Context.MODE_PRIVATE
            ).edit().clear().commit()
            // NEW_TASK together with CLEAR_TASK drops the current back stack, so Back cannot
            // return to this screen with the old session.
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
            apiDialog(I0(), throwable
            ) {
              // Retry repeats the request with the same period the failed call used.
              onRetry {
                loadCaloriesTrend(period)
              }
              onCancel {
                I0().finish()
              }
            }.a()
        }
      }
    }

    CoroutineScope(Dispatchers.IO).launch(handler) {
      val api = apiService
      val request = api.Request(
        "${api.baseUrl}user/Insights/calories?filter=$period",
        api.client
      )
      request.authMode = AuthMode.USER_TOKEN
      val intTrend = request.execute()
      val jsonTrend = ParserConfig.parserOptions
        .b(intTrend, CaloriesTrendType().b)
      val parsedResponse = jsonTrend as ApiResponse<CaloriesTrend>

      // An absent data field throws here and goes to the handler above, which shows the retry
      // dialog.
      val trend = parsedResponse.data!!

      // Every view update and the dialog dismissal happen on the main thread. Parsing stays on IO.
      withContext(Dispatchers.Main) {
        binding.let {
          it.averageText.text =
            numberFormat.format(trend.average_calories)
        }

        binding.totalText.text =
          numberFormat.format(trend.total_calories)

        val timeline: List<CalorieTimeline> =
          trend.timeline

        val xAxis = binding.chart.xAxis
        xAxis.g = IndexAxisValueFormatter(timeline.map { it.time })

        // The x value is the entry's position in the timeline, which matches the index labels set
        // above. Seven timeline items give bars at x = 0..6, labelled with their time strings.
        val entryList = timeline.indices.map {
          BarEntry(it.toFloat(), timeline[it].calories)
        }

        val chartData = binding.chart.data

        // A chart with no data yet gets a new BarDataSet. Otherwise the set already on the chart
        // receives the new entries, so styling is not rebuilt.
        if (chartData != null &&
          chartData.c() > 0
        ) {
          val barDataSets = chartData.b(0) as BarDataSet
          barDataSets.o = entryList
          barDataSets.o0()
          chartData.a()
          binding.chart.l()
        } else {
          val dataSet = BarDataSet(entryList, "data_set_1")
          dataSet.k = false
          dataSet.n0(ContextCompat.getColor(K0(), R.color.colorSecondary))

          val data = BarData(dataSet)
          data.h(false)
          data.j = 0.4f

          binding.chart.data = data
        }

        // The marker is rebuilt on every load so it uses the current x-axis formatter.
        val marker = ChartMarkerView(
          K0(),
          binding.chart.xAxis.d()
        )
        marker.setChartView(binding.chart)
        binding.chart.marker = marker

        binding.chart.invalidate()

        // The content stays hidden until the first successful load fills both totals and the
        // chart.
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
    val vin = inflater.inflate(R.layout.fragment_calories_trend, container, false)

    // Every child view of the layout is required; a missing one is reported by its resource name
    fun <T : View> findRequired(id: Int): T = vin.findViewById<T>(id)
      ?: throw NullPointerException("Missing required view with ID: ".plus(vin.resources.getResourceName(id)))

    _binding = MideVioBinding(vin as ConstraintLayout, findRequired(R.id.chart),
      findRequired(R.id.cnsPeriods), findRequired(R.id.constraintLayout23),
      findRequired(R.id.constraintLayout24), findRequired(R.id.textView46),
      findRequired(R.id.textView47), findRequired(R.id.txt1Year),
      findRequired(R.id.txt30Days), findRequired(R.id.txt6Month),
      findRequired(R.id.txt7Days), findRequired(R.id.txtAverage),
      findRequired(R.id.txtTotal), findRequired<View>(R.id.vSelectedPeriod),
      findRequired<View>(R.id.view1), findRequired<View>(R.id.view13),
      findRequired<View>(R.id.view2), 1
    )

    return binding.root
  }

  override fun p0() {
    P = true
    // The view is gone after this point. Any later use of binding throws.
    _binding = null
  }

  private var needsSetup = true

  override fun w0() {
    P = true

    // Chart styling and click listeners are applied only once per fragment instance, even if w0
    // runs again.
    if (needsSetup) {
      // This is preselected to match defaultPeriod, which the first load uses.
      binding.period2Text.isSelected = true
      binding.cnsPeriods.clipToOutline = true

      binding.chart.run {
        description.a = false

        setTouchEnabled(true)
        setDragEnabled(true)
        setScaleEnabled(true)
        setPinchZoom(false)
        setDrawGridBackground(false)
        setDrawBarShadow(false)
        setDrawValueAboveBar(true)
        m(
          6f.dpToPx(),
          6f.dpToPx(),
          6f.dpToPx(),
          6f.dpToPx()
        )
        axisRight.a = false
        legend.a = false
        e(500, 500)

        xAxis.run {
          r = false
          D = 2
          f(1f)
          d = ResourcesCompat.getFont(K0(), R.font.iran_sans_fa_num)
          j = ContextCompat.getColor(K0(), R.color.grey300)
          f = ContextCompat.getColor(K0(), R.color.grey500)
        }

        axisLeft.run {
          r = false
          I = 1
          d = ResourcesCompat.getFont(K0(), R.font.iran_sans_fa_num)
          e(0f)
          s = false
          r = true
          h = ContextCompat.getColor(K0(), R.color.grey300)
          f = ContextCompat.getColor(K0(), R.color.grey500)
        }
      }

      binding.period2Text.setOnClickListener(clickListener)
      binding.period4Layout.setOnClickListener(clickListener)
      binding.period5Layout.setOnClickListener(clickListener)
      binding.period3Layout.setOnClickListener(clickListener)
      loadCaloriesTrend(defaultPeriod)

      needsSetup = false
    }
  }

  companion object {
    const val PERIOD_NONE = 0
  }
}
