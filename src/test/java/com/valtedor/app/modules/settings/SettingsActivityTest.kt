/*
 * Checks SettingsActivity's two system shortcuts with Robolectric alone, with no server. In the
 * battery test, the row first launches the system request to ignore battery optimisation for this
 * package. Once the shadow power manager reports the app as ignored and the screen is paused and
 * resumed, the arrow shows, the back image hides and a tap starts nothing. The second test fakes a
 * Xiaomi manufacturer and expects the startup row to be visible and to open the autostart
 * activity.
 */
package com.valtedor.app.modules.settings

import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import testsupport.AppRunner

/** Settings, opened from the profile tab's settings icon. */
@RunWith(AppRunner::class)
class SettingsActivityTest {
    @Test
    fun asksToIgnoreBatteryOptimisationUntilItIsIgnored() {
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val screen = controller.get()
        assertEquals(View.VISIBLE, screen.binding.imgBack.visibility)
        // Without the Xiaomi manufacturer set in the other test, the startup row stays hidden.
        assertEquals(View.GONE, screen.binding.cnsStartup.visibility)

        screen.binding.cnsBatteryOptimization.performClick()
        val request = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.action)
        // The request is addressed to this app through a "package:" data URI.
        assertEquals("package:" + screen.packageName, request.dataString)

        // the user allows it in the system screen and comes back
        val power = screen.getSystemService(Context.POWER_SERVICE) as PowerManager
        shadowOf(power).setIgnoringBatteryOptimizations(screen.packageName, true)
        // The pause and resume stand in for returning from the system screen. The assertions after
        // it expect the views to reflect the new power state.
        controller.pause().resume()
        assertEquals(View.VISIBLE, screen.binding.imgBatteryOptimizationArrow.visibility)
        assertEquals(View.GONE, screen.binding.imgBack.visibility)
        screen.binding.cnsBatteryOptimization.performClick()
        // Once optimisation is ignored, the row's tap records no started activity at all.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun onXiaomiPhonesItOpensTheAutostartScreen() {
        // Build.MANUFACTURER is a static final field, so it is set through reflection before the
        // activity is built.
        ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", "Xiaomi")
        val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, screen.binding.cnsStartup.visibility)

        screen.binding.cnsStartup.performClick()
        assertEquals("com.miui.permcenter.autostart.AutoStartManagementActivity",
            shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
