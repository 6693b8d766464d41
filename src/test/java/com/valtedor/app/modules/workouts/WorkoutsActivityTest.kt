/*
 * Tests WorkoutsActivity as opened from Profile's "my workouts" entry through the Backend rule.
 * openFromProfile opens Main, switches to the fourth tab, runs an optional hook and taps the
 * entry, then opens the recorded intent. One test seeds eleven workouts and checks that the first
 * ten load first and the eleventh loads after scrolling to the end. The other refuses the token
 * and expects Splash with the stored token gone.
 */
package com.valtedor.app.modules.workouts

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TabFragmentAdapter
import app.profile.ProfileFragment
import com.google.gson.JsonObject
import com.valtedor.app.R
import com.valtedor.app.modules.main.MainActivity
import com.valtedor.app.modules.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import server.DirectionEndpoints
import testsupport.AppRunner
import testsupport.Backend

/** The workout history from Profile's "my workouts". */
@RunWith(AppRunner::class)
class WorkoutsActivityTest {
    @get:Rule val backend = Backend()

    private fun openFromProfile(before: () -> Unit = {}): WorkoutsActivity {
        val main = backend.open(MainActivity::class.java)
        main.binding.bottomBar.tab4Container.performClick()
        backend.idle()
        val profile = (main.binding.pager.adapter as TabFragmentAdapter).fragments[main.binding.pager.currentItem] as ProfileFragment
        // The hook runs after Profile has loaded but before the tap, so a change it makes reaches
        // only the workouts screen's requests.
        before()
        profile.requireView().findViewById<View>(R.id.txtMyWorkouts).performClick()
        return backend.open(WorkoutsActivity::class.java, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun listsTheUsersWorkoutsNewestFirstInPages() {
        val user = backend.signIn().get("id").asInt
        synchronized(backend.store) {
            // Eleven workouts make the list span two pages. The first row must show this record's
            // 1500 steps, so workout 11 is listed first.
            repeat(11) { DirectionEndpoints.addWorkout(backend.store, user, null, 4000) }
            backend.store.stepsOf(user).add(JsonObject().apply {
                addProperty("steps", 1500); addProperty("at", "2024-08-02 10:00:00"); addProperty("activity_id", 11)
            })
        }
        val screen = openFromProfile()
        val list = screen.findViewById<RecyclerView>(R.id.rcvWorkouts)
        // 10 of the 11 workouts arrive on the first page.
        backend.waitFor("the first page") { list.adapter!!.itemCount.takeIf { it == 10 } }
        layout(list)
        assertEquals("1500 قدم", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.txtSteps).text.toString())
        // Scrolling to the last loaded row and laying out again is what brings the second page.
        list.scrollToPosition(9)
        layout(list)
        backend.waitFor("the second page") { list.adapter!!.itemCount.takeIf { it == 11 } }
    }

    @Test
    fun aRefusedTokenReturnsToSplash() {
        backend.signIn()
        val app = backend.context as android.app.Application
        val screen = openFromProfile {
            synchronized(backend.store) { backend.store.tokens.clear() }
            // Drains the intents recorded so far, so the wait below sees only the one started
            // after the refusal.
            while (shadowOf(app).nextStartedActivity != null) Unit
        }
        val next = backend.waitFor("the splash") { shadowOf(app).nextStartedActivity }
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        assertNull(backend.context.getSharedPreferences("credential_data", Context.MODE_PRIVATE).getString("token", null))
        screen.finish()
    }

    /**
     * Gives the view an exact 480×800 measure and layout so rows exist, then idles so pending work
     * runs.
     */
    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 800)
        backend.idle()
    }
}
