/*
 * Calls RebootReceiver directly with a boot-completed intent and checks, through the shadow
 * application, whether it asked for PedometerService to start. Both cases use the same signed-in
 * state, so only the step-counter system feature differs between them.
 */
package com.valtedor.app.utils

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import com.valtedor.app.service.PedometerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner

/** After a reboot the step counting restarts only for a signed-in user with the extra info, on a phone with a step counter. */
@RunWith(AppRunner::class)
class RebootReceiverTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    /**
     * Writes a token to credential_data and sets extra_info_filled in the default prefs, the two
     * values that stand for a signed-in user with extra info.
     */
    private fun signedIn() {
        context.getSharedPreferences("credential_data", Context.MODE_PRIVATE).edit().putString("token", "t").commit()
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("extra_info_filled", true).commit()
    }

    @Test
    fun restartsThePedometerAfterBoot() {
        signedIn()
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER, true)

        RebootReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))

        // nextStartedService takes the oldest recorded start intent. Its component must name
        // PedometerService, and the !! fails the test if nothing was started.
        assertEquals(PedometerService::class.java.name, shadowOf(context).nextStartedService.component!!.className)
    }

    @Test
    fun withoutAStepCounterNothingStarts() {
        signedIn()
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER, false)

        RebootReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))

        assertNull(shadowOf(context).nextStartedService)
    }
}
