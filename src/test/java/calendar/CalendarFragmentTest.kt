/*
 * Runs MainActivity against a local StandInServer and checks the calendar opened from Home against
 * the month's events and challenges. The server's address reaches the app through a system
 * property. The test seeds a user, one event and one challenge for this month, and one event a
 * year back, and it stores the user's token in preferences before the activity is built. waitFor
 * polls with the main looper idled between checks, and dayCells searches the view tree for
 * tappable day numbers.
 */
package calendar

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.home.HomeFragment
import calendar2.PersianDate
import com.valtedor.app.R
import com.valtedor.app.modules.challenge.ChallengeActivity
import com.valtedor.app.modules.event.EventActivity
import com.valtedor.app.modules.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.HomeEndpoints
import server.StandInServer
import testsupport.AppRunner

/** The calendar from Home's calendar shortcut, with the server's events and challenges of the month. */
@RunWith(AppRunner::class)
class CalendarFragmentTest {
    private lateinit var server: StandInServer
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        // The URL property is set right after the server starts so that the app reads this
        // server's address; stopServer clears it again so that no later test reaches a stopped
        // server.
        server = StandInServer.start(0)
        System.setProperty("valtedor.api.url", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("valtedor.api.url")
    }

    /**
     * Checks every 20 ms for up to 10 seconds and idles the main looper each round so that
     * responses posted back to it get handled; on timeout it throws an AssertionError naming what
     * it waited for.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * This is a recursive depth-first walk: a clickable txt_day TextView whose text is exactly the
     * day yields itself, a ViewGroup yields its children's matches, and anything else yields
     * nothing. Non-clickable cells with the same number are skipped.
     */
    private fun dayCells(view: View, day: String): List<TextView> = when {
        view is TextView && view.id == R.id.txt_day && view.text.toString() == day && view.isClickable -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { dayCells(view.getChildAt(it), day) }
        else -> emptyList()
    }

    @Test
    fun showsTheMonthsEventsAndADayTapListsThem() {
        val today = TodayProvider.INSTANCE.invoke() as PersianDate
        // This is the first of the current Persian month, zero-padded; for example, year 1403 and
        // month 5 give 1403/05/01.
        val thisMonth = "%d/%02d/%02d".format(today.year, today.month, 1)
        synchronized(server.store) {
            val user = server.store.addUser("09120000026", "Sara", "Rad")
            user.addProperty("height", 170)
            user.addProperty("goal", 8000)
            HomeEndpoints.addEvent(server.store, "Park run", thisMonth)
            HomeEndpoints.addChallenge(server.store, "Ten thousand", thisMonth)
            // Same month and day one year earlier, so this event must not show in this month.
            HomeEndpoints.addEvent(server.store, "Last year's run", "%d/%02d/%02d".format(today.year - 1, today.month, 1))
            context.getSharedPreferences("credential_data", Context.MODE_PRIVATE).edit()
                .putString("token", server.store.issueToken(user.get("id").asInt)).commit()
        }
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("extra_info_filled", true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // The goal label showing 8000, the seeded goal, marks that Home has loaded the user.
        waitFor("the home screen") { home.binding?.txtGoal?.text?.toString() == "هدف : 8000" }

        home.binding!!.imgCalendar.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val calendar = home.childFragmentManager.fragments.filterIsInstance<CalendarFragment>().single()
        waitFor("the month's events") { calendar.calendarEvents != null }

        assertEquals(View.VISIBLE, home.binding!!.grpCalendar.visibility)
        // Only day 1 has entries, and the event from a year back is left out.
        assertEquals(listOf(1), calendar.calendarEvents.map { it.day })
        assertEquals(listOf("Park run"), calendar.calendarAdapter.events!!.single().events.map { it.title })

        waitFor("the day cells") { dayCells(calendar.binding.vpgMonth, "1").isNotEmpty() }
        dayCells(calendar.binding.vpgMonth, "1").first().performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, calendar.binding.rcvEvents.visibility)
        assertEquals(listOf("Park run"), calendar.eventsAdapter.events.map { it.title })
        assertEquals(listOf("Ten thousand"), calendar.challengesAdapter.challenges.map { it.title })

        // The click handlers are called directly with the listed items, and each must start its
        // own screen.
        calendar.onEventClick(calendar.eventsAdapter.events.single())
        assertEquals(EventActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        calendar.onChallengeClick(calendar.challengesAdapter.challenges.single())
        assertEquals(ChallengeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
