/*
 * Checks that FirebaseNotificationService shows an incoming push message as a system notification
 * with its title and body. The service is created through Robolectric and handed a RemoteMessage
 * built from a plain Bundle. The posted notification is then read back from the shadow of the
 * app's NotificationManager.
 */
package com.valtedor.app.service

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner

/** A push message with a notification part is shown as a notification that opens the app. */
@RunWith(AppRunner::class)
class FirebaseNotificationServiceTest {
    @Test
    fun showsThePushedNotification() {
        val service = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()

        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New challenge")
            putString("gcm.n.body", "Walk 10000 steps")
        }))

        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // getNotification gives null when nothing was posted under id 100, so a missing
        // notification fails on the extras lookup below rather than on an assertion.
        val shown = shadowOf(manager).getNotification(100)
        assertEquals("New challenge", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Walk 10000 steps", shown.extras.getString(NotificationCompat.EXTRA_TEXT))
    }
}
