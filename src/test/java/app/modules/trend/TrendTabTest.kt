/*
 * Opens MainActivity on the Trend tab under Robolectric with a local StandInServer and checks its
 * six pages. In pager order these are active time, distance, weight, calories, steps and insight.
 * signIn seeds one user with steps and weights at times relative to today. show selects a page and
 * resumes it by hand, and waitFor polls while advancing the main looper. The tests check the
 * seven-day figures, the reload after a period tab is chosen, and the retry dialogs shown while
 * the server is down.
 */
package app.modules.trend

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import app.adapter.TabFragmentAdapter
import app.callbacks.CaloriesTrendFragment
import app.databinding.MideVioBinding
import app.insight.InsightFragment
import app.sydevan.SydeVanFragment
import app.ui.distancetrend.DistanceTrendFragment
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.google.gson.JsonObject
import com.valtedor.app.modules.main.MainActivity
import midevio.MideVioFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sb.StepsTrendFragment
import server.StandInServer
import testsupport.AppRunner
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** The Trend tab (MainActivity tab 1) and its six pages against the stand-in server. */
@RunWith(AppRunner::class)
class TrendTabTest {
    private lateinit var server: StandInServer
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val at = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    /**
     * Read once per test instance; every seeded time and every expected label is relative to it.
     */
    private val today = LocalDate.now()

    @Before
    fun startServer() {
        server = StandInServer.start(0)
        System.setProperty("valtedor.api.url", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("valtedor.api.url")
    }

    /** A signed-in user 170 cm, 70 kg, with steps today, yesterday and three months ago, and three weights. */
    private fun signIn(token: String? = null) {
        synchronized(server.store) {
            val user = server.store.addUser("09120000007", "Sara", "Rad")
            user.addProperty("height", 170)
            user.addProperty("weight", 70)
            user.addProperty("goal", 8000)
            val id = user.get("id").asInt
            step(id, 10000, today.minusMonths(3).atTime(9, 0))
            step(id, 2000, today.minusDays(1).atTime(18, 0))
            // Midnight counts as today, so today's chart point holds 4000 steps and the seven days
            // hold 6000 in all.
            step(id, 4000, today.atStartOfDay())
            weight(id, 72f, today.minusDays(5).atTime(8, 0))
            weight(id, 71.5f, today.minusDays(1).atTime(8, 0))
            // measured earlier that day, entered later: the 08:00 measure stays the latest
            weight(id, 71.8f, today.minusDays(1).atTime(6, 40))
            // When a token is given, it is mapped to the rebuilt user, so a token the app already
            // holds stays valid after a server restart.
            server.store.tokens[token ?: server.store.issueToken(id)] = id
            context.getSharedPreferences("credential_data", Context.MODE_PRIVATE).edit()
                .putString("token", server.store.tokens.entries.first { it.value == id }.key).commit()
        }
        // Sets extra_info_filled in the default preferences file, the same file CredentialStore2
        // uses when its name is null.
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("extra_info_filled", true).commit()
    }

    private fun step(userId: Int, steps: Int, time: LocalDateTime) {
        server.store.stepsOf(userId).add(JsonObject().apply { addProperty("steps", steps); addProperty("at", time.format(at)) })
    }

    private fun weight(userId: Int, weight: Float, time: LocalDateTime) {
        server.store.weightsOf(userId).add(JsonObject().apply { addProperty("weight", weight); addProperty("at", time.format(at)) })
    }

    private lateinit var trend: TrendFragment

    /** Opens MainActivity on the Trend tab as a tab_index caller does and returns its pages. */
    private fun openTrendTab(): Pair<MainActivity, List<Fragment>> {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(context, MainActivity::class.java).putExtra("tab_index", 1)).setup().get()
        // Idling the main looper lets MainActivity attach its fragments before TrendFragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        trend = main.supportFragmentManager.fragments.filterIsInstance<TrendFragment>().single()
        return main to (trend.binding!!.vpg.adapter as TabFragmentAdapter).fragments
    }

    /** Taps the page's tab in the strip, as the user does, and waits until the page shows its data. */
    private fun show(pages: List<Fragment>, index: Int) {
        trend.binding!!.tab.getTabAt(index)!!.select()
        // The strip scrolls the pager; under Robolectric the scroll never settles, so the pager's
        // adapter never resumes the page it shows. Resume it as the adapter does once it settles.
        val shown = (trend.binding!!.vpg.adapter as TabFragmentAdapter).fragments[trend.binding!!.vpg.currentItem]
        trend.childFragmentManager.beginTransaction().apply {
            for (page in pages) setMaxLifecycle(page, if (page === shown) Lifecycle.State.RESUMED else Lifecycle.State.STARTED)
        }.commitNow()
        // A page counts as loaded once its root view is VISIBLE.
        waitFor("page $index") { pages[index].view?.visibility == View.VISIBLE }
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Polls for up to 10 s. The real 20 ms sleep gives the server's replies time to arrive,
        // and idleFor runs main-looper tasks due within the next 50 ms.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }
    }

    private fun entries(chart: Chart<*>) = chart.data.getDataSetByIndex(0).let { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).y } }

    private fun labels(chart: Chart<*>) = (chart.xAxis.valueFormatter as IndexAxisValueFormatter).values.toList()

    /**
     * The four period pages share the MideVioBinding layout. The calories page exposes it as
     * _binding, and any other page type fails the cast in the else branch.
     */
    private fun periodBinding(page: Fragment): MideVioBinding = when (page) {
        is MideVioFragment -> page.binding!!
        is DistanceTrendFragment -> page.binding!!
        is CaloriesTrendFragment -> page._binding!!
        else -> (page as StepsTrendFragment).binding!!
    }

    @Test
    fun eachPageShowsTheServersFiguresForSevenDays() {
        signIn()
        val (_, pages) = openTrendTab()
        for (index in pages.indices) show(pages, index)

        val active = (pages[0] as MideVioFragment).binding!!
        // The expected times equal half a second per step: 6000 steps give 3000 s, shown as
        // 0:50:00, and 3000 / 7 ≈ 428 s gives 0:07:08. The last two points, 1000 and 2000, are
        // yesterday's 2000 steps and today's 4000 steps halved.
        assertEquals("0:50:00", active.txtTotal.text.toString())
        assertEquals("0:07:08", active.txtAverage.text.toString())
        assertEquals(listOf(0f, 0f, 0f, 0f, 0f, 1000f, 2000f), entries(active.chart))
        assertEquals(today.format(DateTimeFormatter.ofPattern("MM-dd")), labels(active.chart).last())

        val distance = (pages[1] as DistanceTrendFragment).binding!!
        // The figures work out to about 0.705 m per step: 6000 steps give 4.23 km, and 4000 give
        // the 2.82 of today's point. The average, 4.23 / 7, shows as 0.6.
        assertEquals("4.23 Km", distance.txtTotal.text.toString())
        assertEquals("0.6 Km", distance.txtAverage.text.toString())
        assertEquals(2.82f, entries(distance.chart).last(), 0.001f)
        assertNotNull(distance.chart.marker)

        val weight = (pages[2] as SydeVanFragment).binding!!
        assertEquals("71.5 Kg", weight.txtLastMeasure.text.toString()) // 08:00, not the 06:40 one entered after it
        // The difference is the last measure minus the first, 71.5 − 72. BMI uses 71.5 over 1.70²
        // = 24.7, not the profile's 70 kg.
        assertEquals("-0.5 Kg", weight.txtDifference.text.toString())
        assertEquals("BMI 24.7", weight.txtBmi.text.toString())
        // There is one point per day, so yesterday's 06:40 measure adds no point.
        assertEquals(listOf(72f, 71.5f), entries(weight.chart))

        val calories = (pages[3] as CaloriesTrendFragment).binding
        // The figures work out to 0.035 kcal per step: 6000 steps give 210, 210 / 7 = 30, and
        // today's 4000 steps give 140.
        assertEquals("210", calories.txtTotal.text.toString())
        assertEquals("30", calories.txtAverage.text.toString())
        assertEquals(140f, entries(calories.chart).last())

        val steps = (pages[4] as StepsTrendFragment).binding!!
        assertEquals("6,000", steps.txtTotal.text.toString())
        // 857 is 6000 / 7 with the fraction dropped.
        assertEquals("857", steps.txtAverage.text.toString())
        assertEquals(7, entries(steps.chart).size)

        val insight = (pages[5] as InsightFragment).view!!
        fun text(name: String) = insight.findViewById<android.widget.TextView>(context.resources.getIdentifier(name, "id", context.packageName)).text.toString()
        // The insight totals count all 16,000 seeded steps, with the 10,000 day three months ago
        // as the best. The average still covers only the last seven days.
        assertEquals("16,000", text("txtTotalSteps"))
        assertEquals("10,000", text("txtMostDailySteps"))
        assertEquals(today.minusMonths(3).toString(), text("txtMostDailyStepsDate"))
        assertEquals("857", text("txtDailyAverageSteps"))
        assertEquals("100%", text("txtRankPercent"))
    }

    @Test
    fun aPeriodTabReloadsWithThatPeriod() {
        signIn()
        val (_, pages) = openTrendTab()
        for (index in pages.indices) show(pages, index)

        for (page in listOf(pages[0], pages[1], pages[3], pages[4])) {
            val binding = periodBinding(page)
            binding.txt6Month.performClick()
            // Six months give six entries; with the current month last, the month of the
            // 10000-step day sits at index 2.
            waitFor("six months on ${page.javaClass.simpleName}") { binding.chart.data.getDataSetByIndex(0).entryCount == 6 }
            // substring(0, 7) keeps the yyyy-MM part of the date.
            assertEquals(today.minusMonths(3).toString().substring(0, 7), labels(binding.chart)[2])
        }
        // 8000 s is half a second for each of the 16000 steps, the same ratio as in the seven-day
        // figure.
        assertEquals("2:13:20", (pages[0] as MideVioFragment).binding!!.txtTotal.text.toString())
        assertEquals("16,000", (pages[4] as StepsTrendFragment).binding!!.txtTotal.text.toString())
        assertEquals(true, (pages[4] as StepsTrendFragment).binding!!.txt6Month.isSelected)

        val weight = (pages[2] as SydeVanFragment)
        weight.binding!!.txt1Year.performClick()
        // Both measures fall within the year, which gives two labels; selectedPeriod confirms that
        // the fragment took the year choice.
        waitFor("a year of weights") { labels(weight.binding!!.chart).size == 2 && weight.selectedPeriod == 5 }
        assertEquals("1 سال گذشته", weight.binding!!.txtPeriod.text.toString())
    }

    @Test
    fun aFailedCallShowsTheRetryDialogAndRetryLoadsThePage() {
        signIn()
        val token = context.getSharedPreferences("credential_data", Context.MODE_PRIVATE).getString("token", null)
        // The port is kept so that the restarted server answers at the address the app already
        // uses.
        val port = server.port()
        server.stop()
        val (_, pages) = openTrendTab()
        // the active-time, distance and insight pages load once the tab opens (the rest when shown)
        waitFor("the retry dialogs") { ShadowDialog.getShownDialogs().count { it.isShowing } >= 3 }
        // No page turns VISIBLE while its load has failed.
        assertEquals(true, pages.all { it.view?.visibility != View.VISIBLE })

        // The restarted server's store is empty, so the user is rebuilt and bound to the old
        // token.
        server = StandInServer.start(port)
        signIn(token)
        for (dialog in ShadowDialog.getShownDialogs().filter { it.isShowing }) {
            // btn_positive is the retry button of each failure dialog.
            dialog.findViewById<View>(com.valtedor.app.R.id.btn_positive).performClick()
        }
        waitFor("the pages loaded on retry") { listOf(0, 1, 5).all { pages[it].view?.visibility == View.VISIBLE } }
        // The steps page loads only when it is shown, so it is shown after the retry and still
        // gets the server's figures.
        show(pages, 4)
        assertEquals("6,000", (pages[4] as StepsTrendFragment).binding!!.txtTotal.text.toString())
    }
}
