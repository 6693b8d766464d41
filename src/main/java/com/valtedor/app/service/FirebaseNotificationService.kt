/*
 * Shows incoming Firebase Cloud Messaging notification payloads as a local notification that opens
 * SplashActivity when tapped, and passes each new FCM registration token to AdTrace. Notifications
 * go to the default channel, and every message reuses the same notification id.
 */
package com.valtedor.app.service

import androidx.core.app.NotificationCompat
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.valtedor.app.R
import com.valtedor.app.modules.splash.SplashActivity
import io.adtrace.sdk.AdTrace
import com.google.firebase.messaging.RemoteMessage

class FirebaseNotificationService : FirebaseMessagingService() {

    private val notificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private val channelId by lazy {
        getString(R.string.default_notification_channel)
    }

    /**
     * This id is fixed, so each new message's notification replaces the one shown before it.
     */
    private val notificationId = 100

    /**
     * FCM delivers notification messages to this method only while the app is in the foreground.
     * While the app is in the background, the system shows them itself.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        message.run {
            // Messages without a notification payload show nothing.
            notification?.let { remoteNotification ->

                val intent = Intent(this@FirebaseNotificationService, SplashActivity::class.java)
                // With FLAG_IMMUTABLE, whoever fires the PendingIntent cannot change the tap
                // intent.
                val pendingIntent = PendingIntent.getActivity(this@FirebaseNotificationService, 0, intent, PendingIntent.FLAG_IMMUTABLE)

                val builder = NotificationCompat.Builder(
                    this@FirebaseNotificationService, channelId
                )
                    .apply {
                        setDefaults(-1)
                        // Title and body may be null when the payload omits them.
                        setContentTitle(remoteNotification.title)
                        setContentText(remoteNotification.body)
                        // Small icon
                        setSmallIcon(R.drawable.ic_notification_logo)
                        setColor(ContextCompat.getColor(this@FirebaseNotificationService, R.color.colorSecondary))
                        setContentIntent(pendingIntent)
                    }
                    .build()

                notificationManager.notify(notificationId, builder)
            }
        }

    }

    /**
     * Called when the FCM registration token is updated.
     */
    override fun onNewToken(newToken: String) {
        // FCM calls this whenever it issues a new token, and the token is passed on unchanged
        // along with the application context.
        AdTrace.setPushToken(newToken, applicationContext)
    }

}
