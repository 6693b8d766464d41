package com.valtedor.app.service

import a0.l_2
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import b0.a_2
import com.google.firebase.messaging.FirebaseMessagingService
import com.valtedor.app.R
import com.valtedor.app.modules.splash.SplashActivity
import appcompat.delegate.u_2
import io.adtrace.sdk.AdTrace
import m8.t_2

class FirebaseNotificationService : FirebaseMessagingService() {

    private val notificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private val channelId by lazy {
        getString(R.string.default_notification_channel)
    }

    private val notificationId = 100

    override fun c(message: t_2) {
        message.run {
            // When the message has no notification payload, one is built from n, but only if
            // u_2.C(n) accepts it.
            if (o == null && u_2.C(n)) {
                o = t_2.b_2(u_2(n), null)
            }

            // Messages that still have no notification after the step above show nothing.
            o?.let { remoteNotification ->

                val intent = Intent(this@FirebaseNotificationService, SplashActivity::class.java)
                // Request code 0 with the same target intent means all these PendingIntents match
                // and resolve to one shared instance.
                val pendingIntent = PendingIntent.getActivity(this@FirebaseNotificationService, 0, intent, 0)

                val builder = l_2(
                    this@FirebaseNotificationService, channelId
                )
                    .apply {
                        e(-1)
                        d(remoteNotification.a)
                        c(remoteNotification.b)
                        // Small icon
                        s.icon = R.drawable.ic_notification_logo
                        o = a_2.b(this@FirebaseNotificationService, R.color.colorSecondary)
                        g = pendingIntent
                    }
                    .a()

                // The id is fixed at 100, so each new message replaces the previous one instead of
                // stacking.
                notificationManager.notify(notificationId, builder)
            }
        }

    }

    /**
     * Called when the FCM registration token is updated.
     */
    override fun d(newToken: String) {
        // Every refreshed token is passed to AdTrace, so it always holds the current one.
        AdTrace.setPushToken(newToken, applicationContext)
    }

}
