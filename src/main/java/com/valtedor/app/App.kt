/*
 * Sets up process-wide services when the application starts. On Android 8.0 and later it registers
 * two notification channels, then it initializes the AdTrace SDK and adds a lifecycle callback
 * that reports each activity resume and pause to it. Last, it requests the Firebase Messaging
 * token and passes the finished task to SwitchingCallback.
 */
package com.valtedor.app

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import app.dispatch.SwitchingCallback
import com.google.firebase.messaging.FirebaseMessaging
import io.adtrace.sdk.AdTrace
import io.adtrace.sdk.AdTraceConfig

class App : Application() {
    companion object { const val NO_FLAGS = 0 }

    /**
     * These are lazy so getSystemService and getString first run inside onCreate, after the base
     * context is attached; in a plain property initializer they would run before that.
     */
    private val notificationManagerLazy = lazy { getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }
    private val pedometerChannelIdLazy = lazy { getString(R.string.pedometer_notification_channel) }
    private val defaultChannelIdLazy = lazy { getString(R.string.default_notification_channel) }

    override fun onCreate() {
        super.onCreate()
        // Notification channels exist only from API 26. Creating a channel whose ID already exists
        // does not add a duplicate, so running this on every launch is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel(pedometerChannelIdLazy.value, "سرویس گام شمار", NotificationManager.IMPORTANCE_DEFAULT)
                .also {
                    it.setShowBadge(false)
                    notificationManagerLazy.value.createNotificationChannel(it)
                }
            NotificationChannel(defaultChannelIdLazy.value, "اعلان ها", NotificationManager.IMPORTANCE_DEFAULT)
                .also {
                    it.enableVibration(true)
                    notificationManagerLazy.value.createNotificationChannel(it)
                }
        }
        val adtraceConfig = AdTraceConfig(this, "awlqzh65man1", "production")
        AdTrace.onCreate(adtraceConfig)
        // Registered after AdTrace.onCreate, so each forwarded resume or pause reaches an SDK that
        // is already configured.
        registerActivityLifecycleCallbacks(AdTraceActivityCallbacks())

        // The listener runs once the token task finishes, whether the fetch succeeded or failed.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            // SwitchingCallback (kind 9) hands a successfully fetched token to AdTrace.
            SwitchingCallback(this).onComplete(it)
        }
    }

    /**
     * A nested class, not inner, so it holds no reference to App; only resume and pause are
     * forwarded, and the other callbacks do nothing.
     */
    class AdTraceActivityCallbacks : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
            AdTrace.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            AdTrace.onPause()
        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

    }
}
