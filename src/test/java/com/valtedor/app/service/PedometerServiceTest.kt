package com.valtedor.app.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import app.home.HomeFragment
import com.valtedor.app.modules.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import server.StandInServer
import testsupport.AppRunner

/** Step-counter events through PedometerService, as MainActivity starts it, to the prefs, Home and the server. */
@RunWith(AppRunner::class)
class PedometerServiceTest {
    private lateinit var server: StandInServer
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Same file name as PreferenceManager's default preferences, the file the test reads the step
     * totals and flags from.
     */
    private val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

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

    /**
     * Checks the condition first, then sleeps 20 ms and idles the main looper so results posted
     * from worker threads land. After 10 seconds it fails with an AssertionError naming what it
     * waited for.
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
    fun fiftyStepsReachTodaysCountHomeAndWhenDueTheServer() {
        val userId = synchronized(server.store) {
            val user = server.store.addUser("09120000016", "Sara", "Rad")
            user.addProperty("height", 170)
            user.addProperty("goal", 8000)
            val id = user.get("id").asInt
            context.getSharedPreferences("credential_data", Context.MODE_PRIVATE).edit()
                .putString("token", server.store.issueToken(id)).commit()
            id
        }
        // 460 steps counted earlier and not sent yet: 50 more make the 500 that are due
        prefs.edit().putBoolean("extra_info_filled", true).putInt("today_total_steps", 460).putInt("unsent_steps", 460).commit()
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        shadowOf(sensorManager).addSensor(sensor)

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        waitFor("the home screen") { home.binding?.txtSteps?.text?.toString() == "460" }
        val started = shadowOf(main.application).nextStartedService
        // startCommand passes flags 0 and start id 1, as if the system had delivered the recorded
        // intent.
        Robolectric.buildService(PedometerService::class.java, started).create().startCommand(0, 1)

        // the counter reports its running total since boot: the first reading is the baseline
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(3000f)).build())
        // 3050 minus the 3000 baseline is 50 steps, so today's total goes from 460 to 510.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(3050f)).build())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(510, prefs.getInt("today_total_steps", 0))
        assertEquals("510", home.binding!!.txtSteps.text.toString())
        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertEquals("امروز : 510 قدم", notifications.getNotification(200).extras.getString(NotificationCompat.EXTRA_TITLE))
        // The default of -1 keeps an absent key from passing as an upload that already happened.
        waitFor("the upload") { prefs.getInt("unsent_steps", -1) == 0 }
        synchronized(server.store) {
            assertEquals(510, server.store.stepsOf(userId).single().get("steps").asInt)
        }
    }
}
