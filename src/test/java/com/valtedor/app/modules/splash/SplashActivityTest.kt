/*
 * Checks SplashActivity's launch routing for a user who has a token, has passed the intro and
 * holds the activity-recognition permission. The stored date is yesterday's and a workout id of 7
 * is still saved. After launch and an idle looper, WorkoutActivity must be the next activity.
 * Today's 4321 steps must move to yesterday_total_steps, today's count must go back to 0, and the
 * saved date must become today's.
 */
package com.valtedor.app.modules.splash

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.valtedor.app.modules.workout.WorkoutActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner
import java.util.Calendar

/** The launcher's routing for a signed-in user on a new day. */
@RunWith(AppRunner::class)
class SplashActivityTest {

    @Test
    fun aNewDayMovesTodaysStepsToYesterdayAndAnOpenWorkoutResumes() {
        val app: Application = ApplicationProvider.getApplicationContext()
        shadowOf(app).grantPermissions("android.permission.ACTIVITY_RECOGNITION")
        app.getSharedPreferences("credential_data", Context.MODE_PRIVATE).edit().putString("token", "t").commit()
        val prefs = app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
        // The key is year-month-day with Calendar's zero-based month and no zero padding. The
        // final assertion builds today's key the same way.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        prefs.edit().putBoolean("INTRO_PASSED", true).putInt("today_total_steps", 4321).putInt("current_workout_id", 7)
            .putString("last_saved_date", "${yesterday.get(Calendar.YEAR)}-${yesterday.get(Calendar.MONTH)}-${yesterday.get(Calendar.DAY_OF_MONTH)}")
            .commit()

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Idling lets any work the splash posted to the main thread run before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(WorkoutActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertEquals(4321, prefs.getInt("yesterday_total_steps", 0))
        // The -1 default tells a missing key apart from a stored 0.
        assertEquals(0, prefs.getInt("today_total_steps", -1))
        val today = Calendar.getInstance()
        assertEquals("${today.get(Calendar.YEAR)}-${today.get(Calendar.MONTH)}-${today.get(Calendar.DAY_OF_MONTH)}", prefs.getString("last_saved_date", null))
    }
}
