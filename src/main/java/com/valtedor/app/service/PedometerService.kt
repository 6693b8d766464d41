package com.valtedor.app.service

import a0.l_2
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.LocationManager
import android.os.IBinder
import android.os.Looper
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.d_2
import androidx.work.f_2
import api.UserApi
import com.google.android.gms.location.LocationRequest
import com.valtedor.app.R
import com.valtedor.app.modules.splash.SplashActivity
import app.common.CredentialStore2
import java.util.Calendar
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import q1.k_2
import r1.j_2
import steps.StepsExceptionHandler
import steps.StepsLocationCallback
import work.WorkoutPageLoader

class PedometerService : Service(), SensorEventListener {

    override fun onBind(p0: Intent?): IBinder? {
        return null
    }

    class DailyWorker(context: Context, params: WorkerParameters) :
        Worker(context, params) {
        override fun g(): ListenableWorker.a_2 {

            return ListenableWorker.a_2.c_2()
        }
    }

    private val notificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private val sensorManager by lazy {
        getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    private val stepSensor by lazy {
        sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
    }

    private val dataHelper by lazy { UserApi(this) }

    private val preferences by lazy { CredentialStore2(this) }

    private val localBroadcastManager by lazy {
        x0.a_2.a(this)
    }

    private val workManager: k_2 by lazy {
        j_2.d(this)
    }

    private val locationManager by lazy {
        getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    private val dailyWorkerTag = "DAILY_WORKER"

    private val pedometerChannelId by lazy {
        getString(R.string.pedometer_notification_channel)
    }
    private val defaultChannelId by lazy {
        getString(R.string.default_notification_channel)
    }
    private val ongoingNotificationId = 200
    private val goalNotificationId = 201

    private var initialSteps: Int = 0

    private var accumulatedSteps: Int = 0

    private var syncScheduled = false

    private fun buildOngoingNotification(): Notification {

        val today = "${preferences.getInt("today_total_steps", 0)} قدم"
        val yesterday = "${preferences.getInt("yesterday_total_steps", 0)} قدم"

        val notificationIntent =
            Intent(this@PedometerService, SplashActivity::class.java)
        val pendingNotificationIntent =
            PendingIntent.getActivity(this@PedometerService, 0, notificationIntent, 0)

        return l_2(
            this,
            pedometerChannelId
        )
            .apply {
                d("امروز : $today")
                c("دیروز : $yesterday")
                // Small icon
                s.icon = R.drawable.ic_notification_logo
                o = b0.a_2.b(this@PedometerService, R.color.colorSecondary)
                g = pendingNotificationIntent
                // Only alert once
                f(8, true)
            }
            .a()
    }


    private fun scheduleDailyWorker() {

        var today = Calendar.getInstance()
        val now = Calendar.getInstance()
        // If both readings landed on the same millisecond, moving now 1 ms ahead keeps delta from
        // being zero.
        if (today.timeInMillis == now.timeInMillis) {
            now.add(Calendar.MILLISECOND, +1)
        }
        // Milliseconds are not reset, so the target falls within one second after midnight.
        today[Calendar.HOUR_OF_DAY] = 0
        today[Calendar.MINUTE] = 0
        today[Calendar.SECOND] = 0
        // Once truncated, today is at or before now, so a day is added to reach the next midnight.
        // For example, at 22:30 delta is 5,400,000 ms.
        if (today.before(now)) {
            today.add(Calendar.HOUR_OF_DAY, 24)
        }

        val delta: Long = today.timeInMillis - now.timeInMillis

        // Run the worker at the next midnight
        val builder = f_2.a_2(DailyWorker::class.java)
        builder.b.g = TimeUnit.MILLISECONDS.toMillis(delta)
        // The start time is current time plus delay, so a delay near Long.MAX_VALUE would
        // overflow.
        if (Long.MAX_VALUE - System.currentTimeMillis() <= builder.b.g) {
            throw IllegalArgumentException("The given initial delay is too large and will cause an overflow!")
        }
        builder.b.j = q1.a_2.i
        builder.c.add(dailyWorkerTag)
        val constraints = builder.a()

        workManager
            .a(dailyWorkerTag, d_2.REPLACE, Collections.singletonList(constraints))
        val observable = workManager.b(constraints.a)
        observable.f(WorkoutPageLoader(this))

    }

    override fun onCreate() {
        super.onCreate()

        locationCallback = StepsLocationCallback(this)

        scheduleDailyWorker()
    }

    lateinit var locationCallback: q5.b_2

    override fun onDestroy() {

        super.onDestroy()

        // This must match the listener registered in onStartCommand, or step events keep arriving
        // after destroy.
        sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER))

        localBroadcastManager.d(gpsReceiver)
    }

    private var lastLatitude = 0.0
    private var lastLongitude = 0.0

    override fun onSensorChanged(event: SensorEvent?) {

        event?.let {
            if (it.sensor?.type == Sensor.TYPE_STEP_COUNTER) {

                val steps = event.values[0].toInt()

                // The step counter reports a running total, so the first reading becomes the
                // baseline. A reading of 0 leaves the baseline unset until a nonzero one arrives.
                if (initialSteps == ZERO) {
                    initialSteps = steps
                }

                // This gives the steps not yet counted. For example, with a baseline of 1000, 30
                // already counted and a reading of 1042, delta is 12.
                val delta = steps - initialSteps - accumulatedSteps

                // Stored totals change only on a positive delta, but accumulatedSteps below is
                // advanced by every delta.
                if (delta > 0) {

                    // Workout steps grow only while a stored workout id greater than 0 exists.
                    if (preferences.getInt("current_workout_id", 0) > 0) {
                        val total = preferences.getInt("activity_total_steps", 0)

                        val newTotal = total + delta

                        preferences.putInt("activity_total_steps", newTotal)
                    }



                    val today = preferences.getInt("today_total_steps", 0)

                    val newToday = today.plus(delta)

                    preferences.putInt("today_total_steps", newToday)


                    val unsentSteps = preferences.getInt("unsent_steps", 0)

                    val newUnsentSteps = unsentSteps.plus(delta)

                    preferences.putInt("unsent_steps", newUnsentSteps)

                    val calendar = Calendar.getInstance()

                    // Calendar.MONTH is zero-based (January is 0), so anything that reads this
                    // string must use the same convention.
                    preferences.putString(
                        "last_saved_date",
                        "${calendar[Calendar.YEAR]}-${calendar[Calendar.MONTH]}-${calendar[Calendar.DAY_OF_MONTH]}"
                    )

                    // The flag is set before notifying, so the goal notification shows at most
                    // once while the flag stays true. With no daily_goal stored, the goal is 0 and
                    // the first step triggers it.
                    if (
                        !preferences.getBoolean("goal_achieved_notification_has_shown", false)

                        && preferences.getInt("today_total_steps", 0) >= preferences.getInt("daily_goal", 0)
                    ) {

                        preferences.putBoolean("goal_achieved_notification_has_shown", true)

                        val completedGoalNotificationIntent =
                            Intent(this@PedometerService, SplashActivity::class.java)
                        val completedGoalPendingNotificationIntent =
                            PendingIntent.getActivity(
                                this@PedometerService,
                                0,
                                completedGoalNotificationIntent,
                                0
                            )

                        val completedGoalNotification =
                            l_2(
                                this,
                                defaultChannelId
                            )
                                .apply {
                                    e(-1)
                                    d("\uD83D\uDD25 تبریک!")
                                    c("به هدف روزانه رسیدید")
                                    s.icon = R.drawable.ic_notification_logo
                                    o = b0.a_2
                                        .b(this@PedometerService, R.color.colorSecondary)
                                    g = completedGoalPendingNotificationIntent
                                }
                                .a()

                        notificationManager.notify(
                            goalNotificationId,
                            completedGoalNotification
                        )
                    }
                    // This is rebuilt after the saves above so it shows the new totals. Reusing
                    // the foreground id replaces the ongoing notification in place.
                    notificationManager.notify(
                        ongoingNotificationId,
                        buildOngoingNotification()
                    )

                    val savedUnsentSteps = preferences.getInt("unsent_steps", 0)

                    // Once 500 unsent steps build up, syncScheduled blocks further launches until
                    // the coroutine clears it. Failures go to the handler.
                    if (savedUnsentSteps >= 500 && !syncScheduled) {

                        syncScheduled = true

                        val handler = StepsExceptionHandler(CoroutineExceptionHandler.Key, this)
                        CoroutineScope(Dispatchers.IO).launch(handler) {
                            syncScheduled = false
                        }
                    }
                }

                accumulatedSteps += delta

                // This is broadcast on every counter event, even when no new step was counted.
                localBroadcastManager.c(Intent("action_step_count"))
            }
        }
    }

    override fun onAccuracyChanged(p0: Sensor?, p1: Int) {
    }

    private val gpsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            intent?.let {


                if (it.action == "action_gps") {
                    if (it.getBooleanExtra("GPS_STATUS", false)) {

                        // Updates are delivered on the main looper.
                        fusedLocationClient.d(locationRequest, locationCallback, Looper.getMainLooper())
                    }
                    else {
                        // Updates stop and the last coordinates reset to 0.0 when GPS_STATUS is
                        // false or missing.
                        fusedLocationClient.c(locationCallback)
                        lastLatitude = 0.0
                        lastLongitude = 0.0
                    }
                }
            }
        }
    }

    val fusedLocationClient by lazy {

        q5.a_2(this.applicationContext)
    }

    private object LocationRequestProvider: Function0<LocationRequest> {
        override fun invoke(): LocationRequest =
            LocationRequest.K()
                .apply {
                    M(20 * 1000)
                    L(15 * 1000)
                    N(LocationRequest.PRIORITY_HIGH_ACCURACY)
                }

    }

    private val locationRequest by lazy(LocationRequestProvider)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // This runs on every start command so the service stays in the foreground. The
        // notification reads totals saved by onSensorChanged.
        startForeground(ongoingNotificationId, buildOngoingNotification())

        sensorManager.registerListener(
            this,
            stepSensor,
            SensorManager.SENSOR_DELAY_FASTEST
        )

        localBroadcastManager.b(gpsReceiver, IntentFilter("action_gps"))

        // After a kill the system recreates the service with a null intent, which re-registers the
        // sensor and receiver.
        return START_STICKY
    }

    companion object {

        private const val ZERO = 0

    }
}
