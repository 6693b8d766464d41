/*
 * Follows home's screenshot button from MainActivity through ScreenshotActivity to the share
 * chooser. Before each test a StandInServer starts on a free port, its URL is set as a system
 * property, and FileProvider's cached roots are cleared. The test signs in through a stored token,
 * builds MainActivity and taps HomeFragment's screenshot icon. It checks that a non-empty image
 * file was written and passed as IMAGE_PATH. Finally it expects sharing to send that file as a
 * content Uri under the app's provider authority.
 */
package com.valtedor.app.modules.screenshot

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import app.home.HomeFragment
import com.valtedor.app.modules.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import server.StandInServer
import testsupport.AppRunner
import java.io.File

/** Home's screenshot shortcut: the saved picture opens in ScreenshotActivity and is shared through the FileProvider. */
@RunWith(AppRunner::class)
class ScreenshotActivityTest {
    private lateinit var server: StandInServer
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        server = StandInServer.start(0)
        System.setProperty("valtedor.api.url", server.baseUrl())
        // FileProvider keeps the roots it first read for the whole run, while Robolectric gives each
        // test new storage folders: drop what an earlier test left
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("valtedor.api.url")
    }

    @Test
    fun theHomeScreenshotIsSavedShownAndShared() {
        synchronized(server.store) {
            val user = server.store.addUser("09120000066", "Sara", "Rad")
            // A height is stored on the user before the screen loads its profile.
            user.addProperty("height", 170)
            context.getSharedPreferences("credential_data", Context.MODE_PRIVATE).edit()
                .putString("token", server.store.issueToken(user.get("id").asInt)).commit()
        }
        // Both preference writes happen before MainActivity is built, and the test then expects
        // exactly one HomeFragment.
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("extra_info_filled", true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().get()
        // Idling lets fragment transactions and queued work finish, so the HomeFragment and its
        // binding exist.
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        home.binding!!.imgScreenshot.performClick()
        val opened = shadowOf(main).nextStartedActivity
        val path = opened.getStringExtra("IMAGE_PATH")!!
        // A non-empty file shows the picture was written before ScreenshotActivity was started.
        assertTrue(File(path).length() > 0)

        val screenshot = Robolectric.buildActivity(ScreenshotActivity::class.java, opened).setup().get()
        screenshot.getBinding().btnShare.performClick()

        val chooser = shadowOf(screenshot).nextStartedActivity
        // The share intent is wrapped in a chooser and read back from EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.valtedor.app.provider", uri.authority)
        // The stream is a content Uri from FileProvider rather than a plain file path, and its
        // path ends with the saved file's name.
        assertTrue(uri.path!!.endsWith(File(path).name))
    }
}
