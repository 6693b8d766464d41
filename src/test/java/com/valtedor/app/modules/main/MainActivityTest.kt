/*
 * Tests MainActivity's pager and its Home tab without the Backend rule. Each test starts a
 * StandInServer in @Before, points the app at it through the valtedor.api.url system property, and
 * stops it and clears the property in @After. signIn seeds a user and one event, then writes the
 * token and the extra_info_filled flag to shared preferences before an activity is built. waitFor
 * polls a condition while idling the main looper.
 */
package com.valtedor.app.modules.main

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import app.adapter.TabFragmentAdapter
import app.blog.BlogFragment
import app.direction.DirectionFragment
import app.home.HomeFragment
import app.modules.trend.TrendFragment
import app.profile.ProfileFragment
import com.valtedor.app.modules.event.EventActivity
import com.valtedor.app.modules.userExtraInfo.UserExtraInfoActivity
import com.valtedor.app.service.PedometerService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.HomeEndpoints
import server.StandInServer
import testsupport.AppRunner

/** MainActivity's tabs and the Home tab against the stand-in server. */
@RunWith(AppRunner::class)
class MainActivityTest {
    private lateinit var server: StandInServer
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        server = StandInServer.start(0)
        // The property must be set before any activity is built so the app reads this server's
        // address.
        System.setProperty("valtedor.api.url", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("valtedor.api.url")
    }

    /** A signed-in user (170 cm, goal 8000, 250 coins) who filled the extra info. */
    private fun signIn(extraInfoFilled: Boolean = true) {
        synchronized(server.store) {
            val user = server.store.addUser("09120000006", "Sara", "Rad")
            user.addProperty("height", 170)
            user.addProperty("weight", 70)
            user.addProperty("goal", 8000)
            user.addProperty("activity_rate", 2)
            user.addProperty("coins", 250)
            HomeEndpoints.addEvent(server.store, "Park run", "1403/05/12")
            // commit writes synchronously, so the token is stored before the activity reads it.
            context.getSharedPreferences("credential_data", Context.MODE_PRIVATE).edit()
                .putString("token", server.store.issueToken(user.get("id").asInt)).commit()
        }
        // packageName + "_preferences" is the default preferences file; its extra_info_filled flag
        // decides whether MainActivity shows the form.
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("extra_info_filled", extraInfoFilled).commit()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // The deadline is 10,000 ms. Each pass sleeps 20 ms and then idles the main looper so
        // callbacks posted by responses run, which gives at most about 500 passes.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * single() fails if the fragment manager holds zero or several HomeFragments.
     */
    private fun home(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    @Test
    fun opensOnHomeAndEachBottomBarTabShowsItsPage() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = main.binding.pager
        val pages = (pager.adapter as TabFragmentAdapter).fragments

        // The pager starts on index 2, which is Home, and the pedometer service has been started.
        assertEquals(2, pager.currentItem)
        assertEquals(PedometerService::class.java.name, shadowOf(main.application).nextStartedService.component!!.className)
        val bar = main.binding.bottomBar
        // The bar's tab 0, 1, 3 and 4 containers map to their pages, and the centre home icon
        // stands for index 2. Each click must show that page type and have it added.
        val expected = listOf(bar.tab0Container to BlogFragment::class.java, bar.tab1Container to TrendFragment::class.java,
            bar.tab3Container to DirectionFragment::class.java, bar.tab4Container to ProfileFragment::class.java,
            main.binding.homeIcon to HomeFragment::class.java)
        for ((tab, page) in expected) {
            tab.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(page.isInstance(pages[pager.currentItem]))
            assertTrue(pages[pager.currentItem].isAdded)
        }

        // the blog page loads the blog site
        val blog = pages[0] as BlogFragment
        assertEquals("https://store.example/blogs", shadowOf(blog.binding.webView as android.webkit.WebView).lastLoadedUrl)

        // Pressing back from the profile tab returns to Home instead of leaving.
        bar.tab4Container.performClick()
        main.onBackPressed()
        assertEquals(2, pager.currentItem)
    }

    @Test
    fun withoutExtraInfoItOpensTheFormAndCloses() {
        signIn(extraInfoFilled = false)

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().get()

        assertEquals(UserExtraInfoActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // With extra_info_filled false, the form is started and MainActivity finishes.
        assertTrue(main.isFinishing)
    }

    @Test
    fun homeShowsTheServersInitDataAndLiveSteps() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().get()
        val home = home(main)
        // The goal text is used as the sign that the init response reached the Home binding.
        waitFor("the init data") { home.binding?.txtGoal?.text?.toString() == "هدف : 8000" }
        val binding = home.binding!!

        assertEquals("متوسط", binding.txtLevel.text.toString())
        assertEquals("250 امتیاز", binding.txtCoins.text.toString())
        assertEquals(View.VISIBLE, binding.grpEvents.visibility)
        // The single event is the one signIn added, and no groups were seeded, so the groups block
        // stays hidden.
        assertEquals(1, binding.rcvEvents.adapter!!.itemCount)
        assertEquals(View.GONE, binding.grpGroups.visibility)

        // The event comes from the adapter's own list, so onEventClick gets the object the row
        // holds, and EVENT_ID 1 is expected.
        home.onEventClick(home.initResponseEvents().single())
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(EventActivity::class.java.name, opened.component!!.className)
        assertEquals(1, opened.getIntExtra("EVENT_ID", 0))

        // the pedometer's broadcast refreshes the ring from today's stored count
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putInt("today_total_steps", 1234).commit()
        // The step ring does not read the value directly; it is refreshed by this local broadcast
        // from the stored today_total_steps value of 1234.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("action_step_count"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1234", binding.txtSteps.text.toString())
    }

    @Test
    fun offlineHomeShowsTheCachedInitData() {
        signIn()
        val first = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup()
        waitFor("the init data") { home(first.get()).binding?.txtGoal?.text?.toString() == "هدف : 8000" }
        // The first activity is torn down and the server stopped, so the second launch can show
        // the goal only from data the first run cached.
        first.pause().stop().destroy()
        server.stop()

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().get()
        val home = home(main)
        waitFor("the cached data") { home.binding?.txtGoal?.text?.toString() == "هدف : 8000" }

        assertEquals("متوسط", home.binding!!.txtLevel.text.toString())
    }

    /**
     * Reads the events straight from the events list's EventAdapter.
     */
    private fun HomeFragment.initResponseEvents() =
        (binding!!.rcvEvents.adapter as app.adapter.EventAdapter).events
}
