/*
 * Tests WorkoutActivity with the Backend rule and PlayServicesHost, which exposes the created maps
 * and moves the location fix. The first test grants location and adds a shadow step counter,
 * enters from Home's start image and starts the pedometer service from the recorded intent. It
 * then names a workout, feeds counter totals, checks the steps shown and the steps and route held
 * by the server, and checks what finishing leaves in the server and preferences. The second test
 * checks that start is refused first with no location provider, then with no goal, and that
 * nothing reaches the server.
 */
package com.valtedor.app.modules.workout

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.LocationManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.home.HomeFragment
import com.google.android.gms.maps.model.LatLng
import com.valtedor.app.R
import com.valtedor.app.modules.main.MainActivity
import com.valtedor.app.service.PedometerService
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import server.DirectionEndpoints
import testsupport.AppRunner
import testsupport.Backend
import testsupport.PlayServicesHost

@RunWith(AppRunner::class)
class WorkoutActivityTest {
    @get:Rule val backend = Backend()
    @get:Rule val play = PlayServicesHost()

    @Test
    fun aWorkoutStartedFromHomeIsCreatedCountsStepsAndFinishes() {
        backend.signIn()
        val app = backend.context as Application
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // With the feature present, this test expects Home's start tap to lead to the workout
        // screen.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER, true)
        val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Registering a step-counter sensor with the shadow manager gives listeners a sensor to
        // receive events from.
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        shadowOf(sensorManager).addSensor(sensor)

        // Home's start button opens the workout screen, which starts the pedometer and asks for the location
        val main = backend.open(MainActivity::class.java)
        main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding!!.imgStart.performClick()
        val workout = backend.open(WorkoutActivity::class.java, shadowOf(main).nextStartedActivity)
        // Robolectric only records the service start. The service is built from that intent and
        // given one start command with flags 0 and start id 1.
        Robolectric.buildService(PedometerService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        backend.waitFor("the map") { play.maps.isNotEmpty() }
        // Sets the fix that the camera must follow and that the route's first point must carry.
        play.moveTo(35.70, 51.40)
        assertEquals(LatLng(35.70, 51.40), play.map.camera.target)

        // start: title and goal
        workout.findViewById<View>(R.id.txtStart).performClick()
        val start = ShadowDialog.getLatestDialog()
        start.findViewById<EditText>(R.id.edtTitle).setText("Evening walk")
        start.findViewById<EditText>(R.id.edtGoal).setText("5000")
        start.findViewById<Button>(R.id.btnStart).performClick()
        backend.waitFor("the stop button") { workout.findViewById<View>(R.id.txtStop).visibility == View.VISIBLE }
        synchronized(backend.store) { assertEquals("Evening walk", backend.store.activities.single().get("title").asString) }

        // 600 steps: shown, and sent with the workout's id and the last fix
        for (total in listOf(3000f, 3600f)) {
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(total)).build())
        }
        backend.idle()
        assertEquals("600", workout.findViewById<TextView>(R.id.txtSteps).text.toString())
        val sent = backend.waitFor("the workout's steps on the server") {
            // Polls the server's view of the workout until it shows 600 steps, then returns it for
            // the route check.
            synchronized(backend.store) { DirectionEndpoints.view(backend.store, backend.store.activities.single()).takeIf { it.get("steps").asInt == 600 } }
        }
        assertEquals(35.70, sent.getAsJsonArray("route")[0].asJsonObject.get("lat").asDouble, 1e-9)

        // 50 more steps, under the 500 the pedometer sends at: they go with the workout when it ends
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(3650f)).build())
        backend.idle()

        // stop: "yes" finishes it on the server
        workout.findViewById<View>(R.id.txtStop).performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_negative).performClick()
        backend.waitFor("the start button") { workout.findViewById<View>(R.id.txtStart).visibility == View.VISIBLE }
        synchronized(backend.store) { assertEquals(DirectionEndpoints.ENDED, backend.store.activities.single().get("status").asInt) }
        // The -1 default tells a missing key apart from the 0 written when the workout ends.
        assertEquals(0, app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).getInt("current_workout_id", -1))
        assertEquals("650", workout.findViewById<TextView>(R.id.txtSteps).text.toString())
        // The server's 650 includes the 50 held steps, and unsent_steps drops back to 0.
        synchronized(backend.store) { assertEquals(650, DirectionEndpoints.view(backend.store, backend.store.activities.single()).get("steps").asInt) }
        assertEquals(0, app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).getInt("unsent_steps", -1))
    }

    @Test
    fun startNeedsALocationProviderAndAGoal() {
        backend.signIn()
        val app = backend.context as Application
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // With both providers off, start only shows the GPS toast.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val workout = backend.open(WorkoutActivity::class.java)
        workout.findViewById<View>(R.id.txtStart).performClick()
        assertEquals("باید GPS دستگاه را روشن کنید.", ShadowToast.getTextOfLatestToast())

        // The network provider alone is enough to get past that check to the start dialog.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        workout.findViewById<View>(R.id.txtStart).performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnStart).performClick()
        // The goal field was left empty, so start stops at this toast and creates no workout.
        assertEquals("تعداد قدم فعالیت را وارد کنید.", backend.toastText())
        synchronized(backend.store) { assertEquals(0, backend.store.activities.size) }
    }
}
