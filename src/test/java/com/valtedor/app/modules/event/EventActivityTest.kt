/*
 * Exercises the event screen through the routes that lead to it: a row in the events list, an
 * EVENT_ID extra, a shared http link, the QR scanner's result and the payment relay. The seed(),
 * member() and avatars() helpers read and write backend.store directly. tap() and scan() click
 * through the confirmation dialog or the scanner exactly as a user would. Map drawing and map taps
 * are observed through the PlayServicesHost rule's map. The pedometer service and the default
 * preferences are driven directly, so the step upload can be checked against the running event.
 */
package com.valtedor.app.modules.event

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valtedor.app.R
import com.valtedor.app.modules.allEvents.AllEventsActivity
import com.valtedor.app.modules.barcode_scanner.BarcodeScannerActivity
import com.valtedor.app.modules.payment_result.PaymentResultActivity
import com.valtedor.app.modules.splash.SplashActivity
import com.valtedor.app.service.PedometerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import server.EventEndpoints
import server.HomeEndpoints
import testsupport.AppRunner
import testsupport.Backend
import testsupport.PlayServicesHost
import testsupport.QrCamera

/** The event screen as the home "more" list, the QR scanner and the payment relay reach it. */
@RunWith(AppRunner::class)
class EventActivityTest {
    @get:Rule val backend = Backend()
    /**
     * play.map records the polylines and markers the screen draws, and tapMap simulates a tap on
     * the map.
     */
    @get:Rule val play = PlayServicesHost()

    /**
     * This is the file name that the default SharedPreferences use, where the app keeps
     * current_event_id and unsent_steps.
     */
    private val prefs get() = backend.context.getSharedPreferences(backend.context.packageName + "_preferences", Context.MODE_PRIVATE)

    private fun seed(title: String, configure: JsonObject.() -> Unit) =
        synchronized(backend.store) { HomeEndpoints.addEvent(backend.store, title, "1403/05/12").apply(configure).get("id").asInt }

    /**
     * Null when the event has no member map yet or the user is not in it, which the unpaid-payment
     * check relies on.
     */
    private fun member(id: Int, userId: Int) = synchronized(backend.store) { backend.store.eventMembers[id]?.get(userId) }

    private fun avatars(screen: EventActivity) = with(screen.binding) {
        // The seven avatar slots are listed in their fixed order, so a result like VISIBLE
        // followed by six GONE means exactly the first slot is used.
        listOf(imgMember1, imgMember2, imgMember3, imgMember4, imgMember5, imgMember6, imgMember7).map { it.visibility }
    }

    /** Taps a button, then the dialog's button with this id. */
    private fun tap(button: View, dialogButton: Int = R.id.btn_negative) {
        // The default btn_negative is the dialog button these tests press to go ahead, both for
        // joining and for the low-coins offer.
        button.performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(dialogButton).performClick()
    }

    /** Start or Finish of a scan-required event: the scanner returns its result to the event screen. */
    private fun scan(screen: EventActivity, button: View, code: String) {
        button.performClick()
        val asked = shadowOf(screen).nextStartedActivityForResult
        assertEquals(BarcodeScannerActivity::class.java.name, asked.intent.component!!.className)
        val scanner = QrCamera.open(backend, asked.intent)
        QrCamera.scan(scanner, code)
        backend.waitFor("the scanner's result") { scanner.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        // The event screen gets only RESULT_OK with no data, and it is sent only after the scanner
        // itself has finished with RESULT_OK.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null)
    }

    @Test
    fun aUserOpensAnEventFromTheListJoinsStartsItByQrAndItsStepsCountTillTheFinish() {
        val userId = backend.signIn().get("id").asInt
        // Status 2 together with is_scan_require 1 makes Start and Finish go through the QR
        // scanner.
        val id = seed("Park run") { addProperty("status", 2); addProperty("is_scan_require", 1) }
        val list = backend.open(AllEventsActivity::class.java)
        val rcv = list.findViewById<RecyclerView>(R.id.rcvEvents)
        backend.waitFor("the list") { rcv.adapter!!.itemCount == 1 }
        // The list is laid out by hand so that its single row exists as a child view that can be
        // clicked.
        rcv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rcv.layout(0, 0, 480, 800)
        rcv.getChildAt(0).performClick()
        val screen = backend.open(EventActivity::class.java, shadowOf(list).nextStartedActivity)
        list.findViewById<View>(R.id.imgSearch).performClick()
        // The search icon opens the list again in an events-only mode.
        assertEquals(true, shadowOf(list).nextStartedActivity.getBooleanExtra("JUST_EVENT", false))
        backend.waitFor("the event") { screen.binding.txtEventTitle.text.toString() == "Park run" }
        assertEquals(View.VISIBLE, screen.binding.btnJoin.visibility)

        tap(screen.binding.btnJoin)
        backend.waitFor("the start button") { screen.binding.btnJoin.visibility == View.GONE && screen.binding.btnStart.visibility == View.VISIBLE }
        scan(screen, screen.binding.btnStart, "http://scanner.example/api/event/start?id=$id")
        backend.waitFor("the finish button") { screen.binding.btnStart.visibility == View.GONE && screen.binding.btnFinish.visibility == View.VISIBLE }
        // Starting the event stores its id, which the pedometer uses to send steps with the
        // running event.
        assertEquals(id, prefs.getInt("current_event_id", 0))

        // the pedometer sends 510 steps (460 waiting, 50 new) with the running event
        prefs.edit().putInt("unsent_steps", 460).commit()
        val sensorManager = backend.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The step counter must be registered before the service starts, so the service finds it
        // when it registers its listener.
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        shadowOf(sensorManager).addSensor(sensor)
        Robolectric.buildService(PedometerService::class.java).create().startCommand(0, 1)
        // Two counter readings 50 apart: only the difference, 3050 - 3000, counts as new steps.
        for (value in floatArrayOf(3000f, 3050f)) {
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(value)).build())
        }
        // unsent_steps dropping to 0 marks the finished upload.
        backend.waitFor("the steps upload") { prefs.getInt("unsent_steps", -1) == 0 }

        scan(screen, screen.binding.btnFinish, "http://scanner.example/api/event/end?id=$id")
        backend.waitFor("the summary") { screen.binding.txtSteps.text.toString() == "510" }
        // Finishing clears current_event_id and marks the membership user_status 3.
        assertEquals(0, prefs.getInt("current_event_id", -1))
        assertEquals(3, member(id, userId)!!.get("user_status").asInt)
    }

    @Test
    fun aPaidEventWithTooFewCoinsOffersPaymentAndJoinsOnlyOncePaid() {
        val userId = backend.signIn().get("id").asInt
        val id = seed("Night ride") { addProperty("price", 400) }
        val screen = backend.open(EventActivity::class.java, Intent().putExtra("EVENT_ID", id))
        backend.waitFor("the event") { screen.binding.txtEventTitle.text.toString() == "Night ride" }

        tap(screen.binding.btnJoin)
        // The join is refused locally for lack of coins, with no member record; this dialog's
        // btn_negative opens the payment page.
        assertEquals("امتیاز ناکافی", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txt_title).text.toString())
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_negative).performClick()
        val page = backend.waitFor("the payment page") { shadowOf(screen).nextStartedActivity }
        val payment = synchronized(backend.store) { backend.store.payments.single() }
        // The page URL is the server base URL plus payment/ and the id of the single payment
        // record just created.
        assertEquals(backend.server.baseUrl() + "payment/" + payment.get("id").asInt, page.dataString)

        // the gateway returns unpaid: the user stays out of the event
        Robolectric.buildActivity(PaymentResultActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("valtedor://payment?status=0&transaction_id=${payment.get("id")}"))).setup()
        backend.idle()
        // A relay with status=0 leaves the user out of the event and the Join button still
        // visible.
        assertNull(member(id, userId))
        assertEquals(View.VISIBLE, screen.binding.btnJoin.visibility)

        // once paid, the result the gateway hands back joins the event
        synchronized(backend.store) { payment.addProperty("paid", true) }
        Robolectric.buildActivity(PaymentResultActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("valtedor://payment?status=1&transaction_id=${payment.get("id")}"))).setup()
        backend.waitFor("the start button") { screen.binding.btnJoin.visibility == View.GONE && screen.binding.btnStart.visibility == View.VISIBLE }
        // The test expects 250 coins on the user once the paid join has gone through.
        assertEquals(250f, synchronized(backend.store) { backend.store.users[userId]!!.get("coins").asFloat })
    }

    @Test
    fun aSharedLinkOpensTheEventWithItsRouteAndItsShareReportAndDirections() {
        backend.signIn()
        val id = seed("Lake loop") {
            // Three route points are expected to give one polyline of three points and two
            // markers.
            add("coordinates", JsonParser.parseString("""[{"lat":35.70,"lon":51.40},{"lat":35.71,"lon":51.41},{"lat":35.72,"lon":51.42}]"""))
        }
        val screen = backend.open(EventActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("http://events.example/api/link/event?id=$id")))
        backend.waitFor("the event") { screen.binding.txtEventTitle.text.toString() == "Lake loop" }
        assertEquals(3, play.map.polylines.single().points.size)
        assertEquals(2, play.map.markers.size)

        screen.binding.imgShare.performClick()
        // Sharing starts a chooser, and the actual share intent sits inside it as EXTRA_INTENT.
        val share = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text ends with the same link that opened the screen.
        assertEquals(true, share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("http://events.example/api/link/event?id=$id"))
        screen.binding.imgReport.performClick()
        val report = shadowOf(screen).nextStartedActivity
        assertEquals(id, report.getIntExtra("REPORTABLE_ID", 0))
        // Reporting passes the event id with REPORT_TYPE 1.
        assertEquals(1, report.getIntExtra("REPORT_TYPE", 0))
        play.map.tapMap(LatLng(35.71, 51.41))
        assertEquals("https://www.google.com/maps/search/?api=1&query=35.7,51.4", shadowOf(screen).nextStartedActivity.dataString)
    }

    @Test
    fun anEventShowsOnlyWhatItHasItsRouteServicesFeaturesAndOneAvatarPerMember() {
        backend.signIn()
        val bare = seed("Bare walk") { }
        val screen = backend.open(EventActivity::class.java, Intent().putExtra("EVENT_ID", bare))
        backend.waitFor("the event") { screen.binding.txtEventTitle.text.toString() == "Bare walk" }
        // An event with no route, services or features hides the map, the services list, the
        // features text and every avatar.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.map).visibility)
        assertEquals(View.GONE, screen.binding.rcvServices.visibility)
        assertEquals(View.GONE, screen.binding.txtFeatures.visibility)
        assertEquals(List(7) { View.GONE }, avatars(screen))

        // one member: one avatar
        val duo = seed("Duo walk") { }
        // Only the second user joins; the signed-in user is not a member, so one avatar is shown
        // for one member.
        synchronized(backend.store) { EventEndpoints.join(backend.store, duo, backend.addUser("09120000002", "Ali", "Nik").get("id").asInt) }
        val second = backend.open(EventActivity::class.java, Intent().putExtra("EVENT_ID", duo))
        backend.waitFor("the event") { second.binding.txtEventTitle.text.toString() == "Duo walk" }
        assertEquals(listOf(View.VISIBLE) + List(6) { View.GONE }, avatars(second))
    }

    @Test
    fun aFailedLoadOffersRetryWhichLoadsTheEvent() {
        backend.signIn()
        // No event exists yet, so loading id 1 fails; the test passes only if the first event
        // seeded later gets id 1.
        val screen = backend.open(EventActivity::class.java, Intent().putExtra("EVENT_ID", 1))
        // The retry dialog is told apart from other dialogs by having a btn_positive.
        val dialog = backend.waitFor("the retry dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.btn_positive) != null } }
        seed("Late start") { }
        dialog.findViewById<Button>(R.id.btn_positive).performClick()
        backend.waitFor("the event") { screen.binding.txtEventTitle.text.toString() == "Late start" }
    }

    @Test
    fun aRefusedStartOffersRetryWhichStartsTheEvent() {
        val userId = backend.signIn().get("id").asInt
        val id = seed("Hill run") { addProperty("status", 2) }
        synchronized(backend.store) { EventEndpoints.join(backend.store, id, userId) }
        val screen = backend.open(EventActivity::class.java, Intent().putExtra("EVENT_ID", id))
        // takeIf returns null until the button is visible, so waitFor keeps polling.
        backend.waitFor("the start button") { screen.binding.btnStart.takeIf { it.visibility == View.VISIBLE } }

        // the server has lost the membership: the start is refused (404)
        synchronized(backend.store) { backend.store.eventMembers[id]!!.remove(userId) }
        tap(screen.binding.btnStart)
        val dialog = backend.waitFor("the retry dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.btn_positive) != null } }
        // The membership is restored before retrying, so the second start request succeeds.
        synchronized(backend.store) { EventEndpoints.join(backend.store, id, userId) }
        dialog.findViewById<Button>(R.id.btn_positive).performClick()
        // A successful start sets the member's user_status to 2.
        backend.waitFor("the start") { member(id, userId)?.get("user_status")?.asInt?.takeIf { it == 2 } }
    }

    @Test
    fun anExpiredSessionOnTheEventsListReturnsToSplash() {
        backend.signIn()
        synchronized(backend.store) { backend.store.tokens.clear() }
        val list = backend.open(AllEventsActivity::class.java)
        // Splash is started from the application rather than from the list activity, so that is
        // where the started intent is read.
        val splash = backend.waitFor("the splash screen") { shadowOf(list.application).nextStartedActivity }
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        assertNull(backend.context.getSharedPreferences("credential_data", Context.MODE_PRIVATE).getString("token", null))
    }
}
