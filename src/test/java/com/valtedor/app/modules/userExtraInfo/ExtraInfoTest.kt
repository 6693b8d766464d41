package com.valtedor.app.modules.userExtraInfo

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.valtedor.app.R
import com.valtedor.app.modules.account.SignUpTest.Companion.current
import com.valtedor.app.modules.account.SignUpTest.Companion.idle
import com.valtedor.app.modules.account.SignUpTest.Companion.waitFor
import com.valtedor.app.modules.main.MainActivity
import com.valtedor.app.modules.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StandInServer
import testsupport.AppRunner

/** The extra-info wizard as MainActivity opens it, against the stand-in server. */
@RunWith(AppRunner::class)
class ExtraInfoTest {
    private lateinit var server: StandInServer
    /**
     * A getter, so each use asks ApplicationProvider for the current test's application.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Set in setup and read by the assertions on the server's copy of the user.
     */
    private var userId = 0

    @Before
    fun signedIn() {
        server = StandInServer.start(0)
        System.setProperty("valtedor.api.url", server.baseUrl())
        val token = synchronized(server.store) {
            userId = server.store.addUser("09121112233", "Mina", "Ahmadi").get("id").asInt
            server.store.issueToken(userId)
        }
        app.getSharedPreferences("credential_data", Context.MODE_PRIVATE).edit().putString("token", token).commit()
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun theWizardPostsHeightWeightActivityRateAndGoal() {
        val (activity, bmi) = openWizard("175", "70")
        // 70 / 1.75² = 70 / 3.0625 ≈ 22.857, which is shown to one decimal as 22.9.
        assertEquals("22.9", bmi.requireView().findViewById<TextView>(R.id.txt_bmi).text.toString())
        bmi.requireView().findViewById<View>(R.id.cns_submit).performClick()

        // Waits until the level step is current and its list holds all three levels, then returns
        // that fragment.
        val level = waitFor { (current(activity) as? ActivityLevelFragment)?.takeIf { f -> f.view?.findViewById<RecyclerView>(R.id.rcv_activity_levels)?.adapter?.itemCount == 3 } }
        val list = level.requireView().findViewById<RecyclerView>(R.id.rcv_activity_levels)
        // Exact 480×800 measure and layout create the child views that getChildAt reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        // The second visible child; the server later holds activity_rate 2 for it.
        list.getChildAt(1).performClick()
        level.requireView().findViewById<View>(R.id.cns_submit).performClick()

        val goal = waitFor { current(activity) as? StepGoalFragment }
        goal.requireView().findViewById<View>(R.id.cnsGoal).performClick()
        // Idling lets the goal dialog show before it is read.
        idle()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edtGoal).setText("8000")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_submit).performClick()
        goal.requireView().findViewById<View>(R.id.cns_submit).performClick()

        // Finishing the wizard starts MainActivity, and that intent is what ends the wait.
        val main = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        synchronized(server.store) {
            val user = server.store.users[userId]!!
            assertEquals(175, user.get("height").asInt)
            assertEquals(70, user.get("weight").asInt)
            assertEquals(2, user.get("activity_rate").asInt)
            assertEquals(8000, user.get("goal").asInt)
        }
        val prefs = app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("extra_info_filled", false))
        assertEquals(8000, prefs.getInt("daily_goal", 0))
    }

    @Test
    fun aZeroHeightLeavesTheBmiEmpty() {
        val (_, bmi) = openWizard("0", "70")
        // With a height of 0 the field stays empty, where 70 / 0² would give no finite value.
        assertEquals("", bmi.requireView().findViewById<TextView>(R.id.txt_bmi).text.toString())
    }

    @Test
    fun aRefusedTokenClearsTheCredentialsAndReturnsToSplash() {
        // With no issued tokens left, the server refuses the token stored in setup.
        synchronized(server.store) { server.store.tokens.clear() }
        val (_, bmi) = openWizard("160", "55")
        bmi.requireView().findViewById<View>(R.id.cns_submit).performClick()

        val splash = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        // Compares the flags for equality, so no other flag may be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.flags)
        // The whole credential_data file must be empty, not only the token key.
        assertTrue(app.getSharedPreferences("credential_data", Context.MODE_PRIVATE).all.isEmpty())
    }

    /** Opens the wizard and enters a height and a weight on its first step, the BMI. */
    private fun openWizard(height: String, weight: String): Pair<UserExtraInfoActivity, BmiFragment> {
        // The cast below fails unless the first fragment shown is BmiFragment.
        val activity = Robolectric.buildActivity(UserExtraInfoActivity::class.java, Intent(app, UserExtraInfoActivity::class.java)).setup().get()
        val bmi = current(activity) as BmiFragment
        bmi.requireView().findViewById<EditText>(R.id.edt_height).setText(height)
        bmi.requireView().findViewById<EditText>(R.id.edt_weight).setText(weight)
        return activity to bmi
    }
}
