package com.valtedor.app.modules.selfDeclaration

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.home.HomeFragment
import com.valtedor.app.R
import com.valtedor.app.modules.main.MainActivity
import dialogs.SelfDeclarationResultDialog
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

/** Self-declaration, as Home's start shortcut opens it on a phone without a step counter. */
@RunWith(AppRunner::class)
class SelfDeclarationActivityTest {
    private lateinit var server: StandInServer
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        server = StandInServer.start(0)
        System.setProperty("valtedor.api.url", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        // System properties are global to the JVM, so clearing this keeps a later test from
        // reading the URL of a server that has already stopped.
        System.clearProperty("valtedor.api.url")
    }

    /**
     * Polls every 20 ms and idles the main looper after each sleep, so work posted to the main
     * thread (such as delivered responses) can run between checks. The condition is tested first,
     * so a condition that is already true returns without idling. After 10 s it fails, naming the
     * awaited thing.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun thePickedDurationReachesTheServerAndTheResultShows() {
        // The store is locked because server threads may use it at the same time. The block
        // returns the new user's id for the check at the end.
        val userId = synchronized(server.store) {
            val user = server.store.addUser("09120000036", "Sara", "Rad")
            user.addProperty("height", 170)
            val id = user.get("id").asInt
            context.getSharedPreferences("credential_data", Context.MODE_PRIVATE).edit()
                .putString("token", server.store.issueToken(id)).commit()
            id
        }
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("extra_info_filled", true).commit()
        // Without the step counter, the start tap below is expected to lead to self-declaration,
        // as the assertion after it checks.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER, false)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding!!.imgStart.performClick()
        // Robolectric only records the started intent. The test builds the next activity itself
        // from that intent.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(SelfDeclarationActivity::class.java.name, opened.component!!.className)

        val activity = Robolectric.buildActivity(SelfDeclarationActivity::class.java, opened).setup().get()
        val times = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcvTimes)
        // Measuring and laying out the list makes it create view holders. Without this, the lookup
        // by adapter position below finds none.
        times.measure(0, 0)
        times.layout(0, 0, 1000, 3000)

        // Picks the item at adapter position 1. The assertions tie it to 0:30:00 and 3600 steps,
        // which is 120 steps a minute.
        times.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.findViewById<android.view.View>(R.id.btnSubmit).performClick()
        // The submission goes to the server, so the dialog appears only after the response
        // arrives.
        waitFor("the result") { ShadowDialog.getLatestDialog() is SelfDeclarationResultDialog }

        val result = ShadowDialog.getLatestDialog()
        assertEquals("3600", result.findViewById<TextView>(R.id.txtSteps).text.toString())
        assertEquals("0:30:00", result.findViewById<TextView>(R.id.txtActiveTime).text.toString())
        synchronized(server.store) {
            // single() also fails if the submit stored no record or more than one.
            val record = server.store.stepsOf(userId).single()
            assertEquals(3600, record.get("steps").asInt)
            assertTrue(record.get("self_declared").asBoolean)
        }
    }
}
