/*
 * Drives the launcher and account screens under Robolectric against a StandInServer that is
 * started before each test and stopped after it. The app's API URL is pointed at that server
 * through a system property. Tests find the visible screen with current, which idles the main
 * looper and reads the navigation host's primary fragment. Server calls finish off the main
 * thread, so waitFor polls that fragment, or a started intent, until it appears. Each flow ends by
 * checking both the app's shared preferences and server.store, which is always read inside
 * synchronized(server.store). splashOpens hides the Dexter permission step, so a test sees only
 * where the splash leads.
 */
package com.valtedor.app.modules.account

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.Status
import com.karumi.dexter.DexterActivity
import com.valtedor.app.R
import com.valtedor.app.modules.intro.IntroActivity
import com.valtedor.app.modules.main.MainActivity
import com.valtedor.app.modules.splash.SplashActivity
import com.valtedor.app.modules.terms.TermsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import testsupport.AppRunner

/** The sign-in screens from the launcher, against the stand-in server. */
@RunWith(AppRunner::class)
class SignUpTest {
    /**
     * Assigned in startServer before every test and stopped in stopServer after it, so no server
     * state carries from one test to the next.
     */
    private lateinit var server: StandInServer
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        server = StandInServer.start(0)
        // Set before any activity is built in the test, so that requests from the screens go to
        // this run's server.
        System.setProperty("valtedor.api.url", server.baseUrl())
        // Granted on the application's shadow before any screen starts.
        shadowOf(app).grantPermissions("android.permission.ACTIVITY_RECOGNITION")
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun aNewUserGoesFromSplashThroughIntroAndSignUpToMain() {
        // first start: the intro
        val intro = splashOpens()
        // On a first start the splash sends the user to the intro.
        assertEquals(IntroActivity::class.java.name, intro.component!!.className)
        val introScreen = Robolectric.buildActivity(IntroActivity::class.java, intro).setup().get()
        val next = introScreen.findViewById<View>(R.id.txt_next)
        // Four taps on next get through the intro; the intro then starts the splash again, which
        // is what the next assertion reads.
        repeat(4) { next.performClick(); idle() }
        val again = shadowOf(introScreen).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, again.component!!.className)

        // the splash again: no token yet, so the account screens
        val account = splashOpens()
        assertEquals(AccountActivity::class.java.name, account.component!!.className)
        val activity = Robolectric.buildActivity(AccountActivity::class.java, account).setup().get()

        var screen = current(activity) as InsertMobileFragment
        // The number is typed without its leading 0, but the server keys it as 09121234567; every
        // later lookup in this test uses that form.
        screen.requireView().findViewById<EditText>(R.id.edtMobile).setText("9121234567")
        screen.requireView().findViewById<CheckBox>(R.id.chbTerms).isChecked = true
        screen.requireView().findViewById<View>(R.id.cnsSubmit).performClick()
        val verification = waitFor { current(activity) as? VerificationFragment }

        // smsCode reads the code the server issued for that number, and the !! fails the test if
        // no code was ever requested.
        typeCode(verification, server.smsCode("09121234567")!!)
        val gender = waitFor { current(activity) as? SelectGenderFragment }
        gender.requireView().findViewById<View>(R.id.cnsMan).performClick()
        gender.requireView().findViewById<View>(R.id.cnsSubmit).performClick()
        idle()

        val name = waitFor { current(activity) as? InsertNameFragment }
        name.requireView().findViewById<EditText>(R.id.edtName).setText("Sara")
        name.requireView().findViewById<EditText>(R.id.edtLastName).setText("Karimi")
        name.requireView().findViewById<View>(R.id.cnsSubmit).performClick()
        idle()

        // takeIf holds off until the fragment is attached and has a view, because requireView
        // would throw before that.
        val city = waitFor { (current(activity) as? SelectCityFragment)?.takeIf { it.isAdded && it.view != null } }
        // Returns null while a dialog is still showing, so the wait ends only once it closes. That
        // way the getLatestDialog calls below find the pickers opened next, not an earlier dialog.
        waitFor { if (ShadowDialog.getLatestDialog()?.isShowing == true) null else true }
        city.requireView().findViewById<View>(R.id.cns_birth_date).performClick()
        idle()
        // The birth-date dialog is accepted as it opens, with no date changed.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmit).performClick()
        city.requireView().findViewById<View>(R.id.cns_city).performClick()
        idle()
        // In both the city list and the zone list, the first row is picked, then that dialog's
        // submit is tapped.
        pickFirst(ShadowDialog.getLatestDialog().findViewById(R.id.rcv_cities))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_submit).performClick()
        city.requireView().findViewById<View>(R.id.cns_zone).performClick()
        idle()
        pickFirst(ShadowDialog.getLatestDialog().findViewById(R.id.rcv_zones))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_submit).performClick()
        city.requireView().findViewById<View>(R.id.cns_submit).performClick()

        // Submitting the city screen finishes sign-up by starting MainActivity.
        val main = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // The session token is saved under "token" in the credential_data preferences; null here
        // means sign-up did not store one.
        val token = app.getSharedPreferences("credential_data", Context.MODE_PRIVATE).getString("token", null)
        assertNotNull(token)
        synchronized(server.store) {
            val user = server.store.userByMobile("09121234567")
            assertNotNull(user)
            assertEquals("Sara", user.get("first_name").asString)
            // gender is 1 because the cnsMan choice was tapped on the gender screen.
            assertEquals(1, user.get("gender").asInt)
            assertEquals(1, user.get("zone_id").asInt)
            // The server's tokens map ties the app's saved token to this user's id.
            assertEquals(user.get("id").asInt, server.store.tokens[token])
        }
    }

    @Test
    fun anExistingUserLogsInWithTheSmsCode() {
        // The user is put straight into the store before any screen opens, so the flow is a login;
        // after the code it goes directly to MainActivity.
        val id = synchronized(server.store) { server.store.addUser("09351112222", "Ali", "Rezaei").get("id").asInt }
        val activity = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        val screen = current(activity) as InsertMobileFragment
        screen.requireView().findViewById<EditText>(R.id.edtMobile).setText("9351112222")
        screen.requireView().findViewById<CheckBox>(R.id.chbTerms).isChecked = true
        screen.requireView().findViewById<View>(R.id.cnsSubmit).performClick()
        val verification = waitFor { current(activity) as? VerificationFragment }

        typeCode(verification, server.smsCode("09351112222")!!)
        val main = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        val token = app.getSharedPreferences("credential_data", Context.MODE_PRIVATE).getString("token", null)
        synchronized(server.store) { assertEquals(id, server.store.tokens[token]) }
        // Default preferences live in the file named packageName + "_preferences".
        val prefs = app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
        assertEquals(id.toString(), prefs.getString("id", null))
        // The default is true, so a false result shows the stored value rather than the fallback.
        assertEquals(false, prefs.getBoolean("extra_info_filled", true))
    }

    @Test
    fun theRetrievedSmsFillsTheCodeAndGoesOn() {
        val activity = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        val screen = current(activity) as InsertMobileFragment
        screen.requireView().findViewById<EditText>(R.id.edtMobile).setText("9127654321")
        screen.requireView().findViewById<CheckBox>(R.id.chbTerms).isChecked = true
        screen.requireView().findViewById<View>(R.id.cnsSubmit).performClick()
        waitFor { current(activity) as? VerificationFragment }

        val code = server.smsCode("09127654321")!!
        // The broadcast takes the shape of SmsRetriever's success intent, with setPackage limiting
        // it to this app. The code is embedded in surrounding text, so the app has to pick it out
        // of the message.
        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(app.packageName)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS)
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Code: $code is your Valtedor code"))
        // Reaching the gender screen without typing anything shows the code was filled in and
        // submitted.
        waitFor { current(activity) as? SelectGenderFragment }
    }

    @Test
    fun aWrongMobileShowsItsToastAndAsksNothing() {
        val activity = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        val screen = current(activity) as InsertMobileFragment
        // The number starts with 8 rather than 9; it is rejected on the phone, so no request
        // reaches the server.
        screen.requireView().findViewById<EditText>(R.id.edtMobile).setText("8121234567")
        screen.requireView().findViewById<CheckBox>(R.id.chbTerms).isChecked = true
        screen.requireView().findViewById<View>(R.id.cnsSubmit).performClick()
        idle()
        assertEquals("شماره موبایل وارد شده صحیح نیست.", toastText())
        // The same fragment instance is still shown, so no navigation happened.
        assertEquals(screen, current(activity))
        // An empty codes table shows that no SMS code was requested.
        synchronized(server.store) { assertEquals(0, server.store.codes.size) }
    }

    @Test
    fun theTermsLinkOpensTheTermsPage() {
        val activity = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        (current(activity) as InsertMobileFragment).requireView().findViewById<View>(R.id.txtTerms).performClick()
        val terms = shadowOf(activity).nextStartedActivity
        assertEquals(TermsActivity::class.java.name, terms.component!!.className)
        val page = Robolectric.buildActivity(TermsActivity::class.java, terms).setup().get()
        // Checks the URL that the terms page loaded into its WebView.
        assertEquals("https://shop.company.example/privacy-police", shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    /** Starts the launcher, lets Dexter answer its permission request, and returns where it goes. */
    private fun splashOpens(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        val next = shadowOf(splash).nextStartedActivity
        // If the splash went straight to another screen, there is no permission step to resolve.
        if (next.component!!.className != DexterActivity::class.java.name) {
            return next
        }
        // Runs DexterActivity with the splash's own intent so its permission request gets
        // answered; the splash then starts its real next screen.
        Robolectric.buildActivity(DexterActivity::class.java, next).setup()
        return waitFor { shadowOf(splash).nextStartedActivity }
    }

    private fun typeCode(screen: VerificationFragment, code: String) {
        // Six boxes, one digit each; a code longer than six characters would throw
        // IndexOutOfBoundsException from boxes[i].
        val boxes = listOf(R.id.edtCode1, R.id.edtCode2, R.id.edtCode3, R.id.edtCode4, R.id.edtCode5, R.id.edtCode6)
        code.forEachIndexed { i, digit -> screen.requireView().findViewById<EditText>(boxes[i]).setText(digit.toString()) }
        idle()
    }

    private fun pickFirst(list: RecyclerView) {
        // A RecyclerView inside a dialog has no size under Robolectric until it is measured and
        // laid out; before that it has no child views and getChildAt(0) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        list.getChildAt(0).performClick()
    }

    companion object {
        /**
         * Idles first so that pending fragment transactions and navigation have run. Returns null
         * when the activity has no navigation host fragment.
         */
        fun current(activity: FragmentActivity): Fragment? {
            idle()
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) ?: return null
            // The fragment that the navigation host currently shows.
            return host.childFragmentManager.primaryNavigationFragment
        }

        /** The app's toasts carry their own text view (ToastFactory). */
        fun toastText() = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

        /**
         * Runs every task already queued on the main looper.
         */
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /** Idles the main looper until the value shows (the app's calls run on IO threads). */
        fun <T> waitFor(value: () -> T?): T {
            val end = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < end) {
                idle()
                value()?.let { return it }
                Thread.sleep(20)
            }
            // Fails the test with an AssertionError once the 10 seconds pass with nothing
            // returned.
            throw AssertionError("timed out")
        }
    }
}
