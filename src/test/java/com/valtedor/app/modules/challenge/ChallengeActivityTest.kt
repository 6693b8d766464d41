/*
 * Tests ChallengeActivity opened with a challenge_id, using the Backend rule for the server and
 * PlayServicesHost for a map the test can read and tap. seed stores a "Park walk" challenge at a
 * given price, and open waits until that title is shown. confirm taps a button and then accepts
 * its dialog. The tests cover joining, starting and finishing with pedometer steps counted, a paid
 * join that waits for payment, deletion, retries after a failed load or a failed start, a refused
 * token sending the user to the splash, and the route drawn on the map.
 */
package com.valtedor.app.modules.challenge

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.Button
import com.valtedor.app.R
import com.valtedor.app.service.PedometerService
import android.net.Uri
import android.widget.TextView
import com.valtedor.app.modules.payment_result.PaymentResultActivity
import com.valtedor.app.modules.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import server.ChallengeEndpoints
import testsupport.AppRunner
import testsupport.Backend
import testsupport.PlayServicesHost

/** The challenge screen, opened with challenge_id as the group, my-challenges and search lists open it. */
@RunWith(AppRunner::class)
class ChallengeActivityTest {
    @get:Rule val backend = Backend()
    @get:Rule val play = PlayServicesHost()

    /**
     * The app's default preferences, where the challenge and step state are kept.
     */
    private val prefs get() = backend.context.getSharedPreferences(backend.context.packageName + "_preferences", Context.MODE_PRIVATE)

    private fun seed(price: Int): Int {
        // The owner is always a new user, so the signed-in user starts as a non-member who sees
        // the join button.
        val owner = backend.addUser("09120000099", "Ali", "Naderi").get("id").asInt
        return synchronized(backend.store) { ChallengeEndpoints.addChallenge(backend.store, 1, owner, "Park walk", price).get("id").asInt }
    }

    private fun open(id: Int): ChallengeActivity {
        // Waits on the title, the one field set by every challenge that seed creates.
        val screen = backend.open(ChallengeActivity::class.java, Intent().putExtra("challenge_id", id))
        backend.waitFor("the challenge") { screen.binding.txtTitle.text.toString() == "Park walk" }
        return screen
    }

    /** Taps a button, then the confirm dialog's "yes". */
    private fun confirm(button: View) {
        button.performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_negative).performClick()
    }

    /**
     * Null when the challenge has no member list, or when it has no row for that user.
     */
    private fun membership(id: Int, userId: Int) =
        synchronized(backend.store) { backend.store.challengeMembers[id]?.firstOrNull { it.get("user_id").asInt == userId } }

    @Test
    fun aMemberJoinsStartsAndFinishesAndStepsSentMeanwhileCountForIt() {
        val userId = backend.signIn().get("id").asInt
        val id = seed(100)
        val screen = open(id)
        assertEquals(View.VISIBLE, screen.binding.btnJoin.visibility)

        confirm(screen.binding.btnJoin)
        backend.waitFor("the start button") { screen.binding.btnStart.visibility == View.VISIBLE }
        assertEquals("1 شرکت کننده", screen.binding.txtMembersCount.text.toString())
        // The signed-in user starts with 250 coins, and joining at price 100 leaves 150.
        assertEquals(150f, synchronized(backend.store) { backend.store.users[userId]!!.get("coins").asFloat })

        confirm(screen.binding.btnStart)
        backend.waitFor("the finish button") { screen.binding.btnFinish.visibility == View.VISIBLE }
        // The running challenge's id is kept in preferences once started.
        assertEquals(id, prefs.getInt("current_challenge_id", 0))

        // the pedometer sends 510 steps (460 waiting, 50 new) with the running challenge
        prefs.edit().putInt("unsent_steps", 460).commit()
        val sensorManager = backend.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        shadowOf(sensorManager).addSensor(sensor)
        // The service is started after the step sensor is added to the manager.
        Robolectric.buildService(PedometerService::class.java).create().startCommand(0, 1)
        // Two counter readings 50 apart; added to the 460 waiting steps they give the 510 sent.
        for (value in floatArrayOf(3000f, 3050f)) {
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(value)).build())
        }
        // The -1 default keeps a missing key from looking like a finished upload.
        backend.waitFor("the steps upload") { prefs.getInt("unsent_steps", -1) == 0 }

        confirm(screen.binding.btnFinish)
        backend.waitFor("the finish") { backend.toastText() == "چالش پایان یافت." }
        // Finishing clears current_challenge_id; the -1 default makes a missing key fail this
        // check.
        assertEquals(0, prefs.getInt("current_challenge_id", -1))
        val member = membership(id, userId)!!
        // Status 3 after finishing, with all 510 steps credited to the membership.
        assertEquals(3, member.get("status").asInt)
        assertEquals(510, member.get("steps").asInt)
    }

    @Test
    fun aPaidChallengeWithoutEnoughCoinsOffersPaymentStaysUnjoinedWhileUnpaidAndJoinsOncePaid() {
        val userId = backend.signIn().get("id").asInt // 250 coins
        // A price of 400 against 250 coins is not enough, so joining offers a payment instead.
        val id = seed(400)
        val screen = open(id)

        confirm(screen.binding.btnJoin)
        val offer = ShadowDialog.getLatestDialog()
        assertEquals("امتیاز ناکافی", offer.findViewById<TextView>(R.id.txt_title).text.toString())
        assertTrue(offer.findViewById<TextView>(R.id.txt_message).text.toString().endsWith("150000 تومان"))
        // Accepting the offer creates a payment on the server and opens its page.
        offer.findViewById<Button>(R.id.btn_negative).performClick()

        val page = backend.waitFor("the payment page") { shadowOf(screen).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, page.action)
        val payment = synchronized(backend.store) { backend.store.payments.single() }
        // The page is the server's payment/<id> URL for the single payment created.
        assertEquals(backend.server.baseUrl() + "payment/" + payment.get("id").asInt, page.dataString)
        assertFalse(payment.get("paid").asBoolean)
        // While the payment is unpaid there is no membership, and the join button stays visible.
        assertNull(membership(id, userId))
        assertEquals(View.VISIBLE, screen.binding.btnJoin.visibility)

        // once the billing stand-in marks it paid, the result the gateway hands back joins it
        synchronized(backend.store) { payment.addProperty("paid", true) }
        // The deep link passes status=1 and the payment's id as transaction_id to
        // PaymentResultActivity.
        Robolectric.buildActivity(PaymentResultActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("valtedor://payment?status=1&transaction_id=${payment.get("id")}"))).setup()
        backend.waitFor("the start button") { screen.binding.btnStart.visibility == View.VISIBLE }
        // Coins stay at 250 because the join was paid through the payment, not with coins.
        assertEquals(250f, synchronized(backend.store) { backend.store.users[userId]!!.get("coins").asFloat })
    }

    @Test
    fun deletingAsksFirstThenRemovesTheChallengeOnTheServer() {
        val ownerId = backend.signIn().get("id").asInt
        val id = synchronized(backend.store) { ChallengeEndpoints.addChallenge(backend.store, 1, ownerId, "Park walk", 0).get("id").asInt }
        val screen = open(id)

        screen.binding.imgMore.performClick()
        // The screen's menu is a PopupWindow, found through the application's shadow.
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        menu.contentView.findViewById<View>(R.id.cnsDeleteChallenge).performClick()
        val ask = ShadowDialog.getLatestDialog()
        assertEquals("حذف چالش", ask.findViewById<TextView>(R.id.txt_title).text.toString())
        // The challenge is still stored while the confirmation dialog is open.
        assertEquals(1, synchronized(backend.store) { backend.store.challenges.size })
        ask.findViewById<Button>(R.id.btn_negative).performClick()

        backend.waitFor("the screen to close") { screen.isFinishing }
        // Deletion ends the screen with RESULT_OK.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("چالش شما با موفقیت حذف شد.", backend.toastText())
        assertTrue(synchronized(backend.store) { backend.store.challenges.isEmpty() })
    }

    @Test
    fun aChallengeThatFailsToLoadOffersRetry() {
        backend.signIn()
        // The store has no challenges yet, so loading challenge 1 fails and a retry dialog is
        // shown.
        val screen = backend.open(ChallengeActivity::class.java, Intent().putExtra("challenge_id", 1))
        backend.waitFor("the error dialog") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.txt_message)?.text?.toString() == "چالش پیدا نشد" }
        // The loading dialog is closed while the error is showing.
        assertFalse(screen.loadingDialog.isShowing)

        // it exists by the time the user retries
        seed(0)
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_positive).performClick()
        backend.waitFor("the challenge") { screen.binding.txtTitle.text.toString() == "Park walk" }
    }

    @Test
    fun aFailedStartOffersRetryWhichStartsItAgain() {
        val userId = backend.signIn().get("id").asInt
        val id = seed(0)
        synchronized(backend.store) { ChallengeEndpoints.addMember(backend.store, id, userId, 0) }
        val screen = open(id)
        // the membership is gone on the server by the time the user starts
        val member = synchronized(backend.store) { backend.store.challengeMembers[id]!!.removeAt(0) }

        confirm(screen.binding.btnStart)
        backend.waitFor("the error dialog") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.txt_message)?.text?.toString() == "شما عضو این چالش نیستید" }
        synchronized(backend.store) { backend.store.challengeMembers[id]!!.add(member) }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_positive).performClick()
        backend.waitFor("the start") { backend.toastText() == "چالش شروع شد." }
        // Status 2 after a successful start; the first failed attempt added no extra challenge.
        assertEquals(2, membership(id, userId)!!.get("status").asInt)
        assertEquals(1, synchronized(backend.store) { backend.store.challenges.size })
    }

    @Test
    fun aRefusedTokenReturnsToSplash() {
        backend.signIn()
        val id = seed(0)
        // With every token cleared, the server refuses the app's saved one.
        synchronized(backend.store) { backend.store.tokens.clear() }
        val screen = backend.open(ChallengeActivity::class.java, Intent().putExtra("challenge_id", id))
        // The splash is started from the application context, and the saved token is cleared.
        val splash = backend.waitFor("the splash screen") { shadowOf(screen.application).nextStartedActivity }
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        assertNull(backend.context.getSharedPreferences("credential_data", Context.MODE_PRIVATE).getString("token", null))
    }

    @Test
    fun theRouteIsOnTheMapAndAMarkerOpensItInAMapsApp() {
        backend.signIn()
        val id = seed(0)
        synchronized(backend.store) {
            // Three route points are added to the stored challenge as its coordinates.
            backend.store.challenges.single().add("coordinates", com.google.gson.JsonParser.parseString("""[{"lat":35.70,"lon":51.40},{"lat":35.71,"lon":51.41},{"lat":35.72,"lon":51.42}]"""))
        }
        open(id)
        // The route shows as two markers and one polyline through all three points.
        val markers = backend.waitFor("the route") { play.map.markers.takeIf { it.size == 2 && play.map.polylines.size == 1 } }
        assertEquals(3, play.map.polylines.single().points.size)

        play.map.tap(markers.last())
        val maps = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, maps.action)
        // The maps search query carries the coordinates in the app's number format, with 35.70
        // written as 35.7.
        assertEquals("https://www.google.com/maps/search/?api=1&query=35.7,51.4", maps.dataString)
    }
}
