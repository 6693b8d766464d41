/*
 * Tests RaldeTixActivity, the weight entry screen, against a StandInServer started on a free port
 * before each test. Its base URL goes into the valtedor.api.url system property and is cleared
 * afterwards. To sign in, a test writes a token from the server's store into the credential_data
 * preferences before building the activity with Robolectric. The main test then sets the weight
 * pickers, picks a date and a time through their dialogs, submits, and reads the stored weight
 * entry. waitFor polls while idling the main looper, since the server's answer is handled on the
 * main thread after a network call.
 */
package com.valtedor.app.modules.raldeTix

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.shawnlin.numberpicker.NumberPicker
import com.valtedor.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StandInServer
import testsupport.AppRunner

/** Weight entry, as the weight trend opens it: pickers, Persian date, time, then user/weight. */
@RunWith(AppRunner::class)
class RaldeTixActivityTest {
    private lateinit var server: StandInServer
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        // Port 0 lets the server pick any free port, so baseUrl() is read only after start.
        server = StandInServer.start(0)
        System.setProperty("valtedor.api.url", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("valtedor.api.url")
    }

    /**
     * Polls every 20 ms for up to 10 seconds, idling the main looper between checks so posted
     * callbacks run. On timeout it throws AssertionError naming what was awaited.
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
    fun withNoSavedWeightThePickerStartsAtItsMinimum() {
        val activity = Robolectric.buildActivity(RaldeTixActivity::class.java,
            Intent(context, RaldeTixActivity::class.java)).setup().get()
        // With no token and no saved weight, the integer picker must sit at 1.
        assertEquals(1, activity.findViewById<NumberPicker>(R.id.npInteger).value)
    }

    @Test
    fun thePickedWeightDateAndTimeReachTheServer() {
        val userId = synchronized(server.store) {
            val id = server.store.addUser("09120000046", "Sara", "Rad").get("id").asInt
            context.getSharedPreferences("credential_data", Context.MODE_PRIVATE).edit()
                .putString("token", server.store.issueToken(id)).commit()
            // a later measure of the same day, entered before
            server.store.weightsOf(id).add(com.google.gson.JsonObject().apply { addProperty("weight", 81.4f); addProperty("at", "2026-12-11 19:10:00") })
            // The user's weight field matches the later entry, so the final check shows a
            // back-dated entry does not overwrite it.
            server.store.users.get(id)!!.addProperty("weight", 81)
            id
        }
        val activity = Robolectric.buildActivity(RaldeTixActivity::class.java,
            Intent(context, RaldeTixActivity::class.java)).setup().get()
        // 72 on the integer picker and 5 on the decimal picker combine to the 72.5 checked in the
        // store.
        activity.findViewById<NumberPicker>(R.id.npInteger).value = 72
        activity.findViewById<NumberPicker>(R.id.npDecimal).value = 5

        activity.findViewById<View>(R.id.cnsDate).performClick()
        val date = ShadowDialog.getLatestDialog()
        date.findViewById<NumberPicker>(R.id.npYear).value = 1405
        date.findViewById<NumberPicker>(R.id.npMonth).value = 8
        date.findViewById<NumberPicker>(R.id.npDay).value = 20
        date.findViewById<View>(R.id.btnSubmit).performClick()
        activity.findViewById<View>(R.id.cnsTime).performClick()
        val time = ShadowDialog.getLatestDialog()
        time.findViewById<NumberPicker>(R.id.npHour).value = 9
        time.findViewById<NumberPicker>(R.id.npMinute).value = 5
        // The time dialog's submit button is btn_submit, while the date dialog's is btnSubmit.
        time.findViewById<View>(R.id.btn_submit).performClick()
        activity.findViewById<View>(R.id.btnSubmit).performClick()
        // The activity finishes only after the server answers, so the store is read after this
        // wait.
        waitFor("the answer") { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        synchronized(server.store) {
            val entry = server.store.weightsOf(userId).last()
            // The new entry is appended last, after the earlier stored one.
            assertEquals(72.5f, entry.get("weight").asFloat)
            // 20 Azar 1405
            assertEquals("2026-12-11 09:05:00", entry.get("at").asString)
            // the user's weight stays the latest measure's
            assertEquals(81, server.store.users.get(userId)!!.get("weight").asInt)
        }
    }
}
