/*
 * Counts steps from the device step-counter sensor in a foreground service and adds each new
 * increment to daily, workout and unsent totals in CredentialStore2. An ongoing notification shows
 * today's and yesterday's totals. onStartCommand starts the foreground notification and registers
 * the sensor listener and the GPS receiver. onSensorChanged then does the bookkeeping, fires a
 * one-time goal notification and launches a server sync once at least 500 unsent steps have piled
 * up. A local "action_gps" broadcast switches fused location updates on or off. onCreate schedules
 * and observes a unique work request for the next midnight, and onDestroy undoes the
 * registrations.
 */
package com.valtedor.app.service

import androidx.core.app.NotificationCompat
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
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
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
import steps.StepsExceptionHandler
import steps.StepsLocationCallback
import work.WorkoutPageLoader
import app.steps.syncStepsToServer

class PedometerService : Service(), SensorEventListener {

    /**
     * Returning null means the service cannot be bound, so it only runs through onStartCommand.
     */
    override fun onBind(p0: Intent?): IBinder? {
        return null
    }

    /**
     * scheduleDailyWorker enqueues this worker to run at the next midnight, and its state changes
     * reach the WorkoutPageLoader observer attached there.
     */
    class DailyWorker(context: Context, params: WorkerParameters) :
        Worker(context, params) {
        override fun doWork(): ListenableWorker.Result {

            return ListenableWorker.Result.success()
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

    /**
     * This property is itself a Lazy<UserApi>, not a delegated property, so callers reach the
     * UserApi through dataHelper.value, which builds it on first access.
     */
    val dataHelper = lazy { UserApi(this) }

    val preferences by lazy { CredentialStore2(this) }

    private val localBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(this)
    }

    private val workManager: WorkManager by lazy {
        WorkManager.getInstance(this)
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

    /**
     * The first step-counter event stores its reading here as the baseline. The sensor reports a
     * running total, so all counting is measured from this value.
     */
    private var initialSteps: Int = 0

    /**
     * Holds the steps already credited since the baseline. Subtracting it makes each event add
     * only the steps that are new since the previous event.
     */
    private var accumulatedSteps: Int = 0

    /**
     * Set when a sync coroutine is launched, so later events with 500 or more unsent steps do not
     * launch another one.
     */
    var syncScheduled = false

    /**
     * The totals are read when the notification is built, so it must be rebuilt after each
     * preferences update to show new numbers.
     */
    private fun buildOngoingNotification(): Notification {

        // Both totals default to 0 when their keys are absent.
        val today = "${preferences.getInt("today_total_steps", 0)} قدم"
        val yesterday = "${preferences.getInt("yesterday_total_steps", 0)} قدم"

        val notificationIntent =
            Intent(this@PedometerService, SplashActivity::class.java)
        val pendingNotificationIntent =
            PendingIntent.getActivity(this@PedometerService, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)

        return NotificationCompat.Builder(
            this,
            pedometerChannelId
        )
            .apply {
                setContentTitle("امروز : $today")
                setContentText("دیروز : $yesterday")
                // Small icon
                setSmallIcon(R.drawable.ic_notification_logo)
                setColor(ContextCompat.getColor(this@PedometerService, R.color.colorSecondary))
                setContentIntent(pendingNotificationIntent)
                // Only alert once
                setOnlyAlertOnce(true)
            }
            .build()
    }


    /**
     * Computes the delay from now to the next midnight. A copy of the current time has its hour,
     * minute and second set to zero, which puts it before now. Adding 24 hours then moves it to
     * the coming midnight. At 22:30, for example, the delay is about 1.5 hours. The MILLISECOND
     * field is left as it was read.
     */
    fun scheduleDailyWorker() {

        var today = Calendar.getInstance()
        val now = Calendar.getInstance()
        if (today.timeInMillis == now.timeInMillis) {
            now.add(Calendar.MILLISECOND, +1)
        }
        today[Calendar.HOUR_OF_DAY] = 0
        today[Calendar.MINUTE] = 0
        today[Calendar.SECOND] = 0
        if (today.before(now)) {
            today.add(Calendar.HOUR_OF_DAY, 24)
        }

        val delta: Long = today.timeInMillis - now.timeInMillis

        // Run the worker at the next midnight
        val builder = OneTimeWorkRequest.Builder(DailyWorker::class.java)
        builder.setInitialDelay(delta, TimeUnit.MILLISECONDS)
        builder.setConstraints(Constraints.NONE)
        builder.addTag(dailyWorkerTag)
        val constraints = builder.build()

        // REPLACE under the fixed unique name cancels any pending daily request, so repeated calls
        // keep only one scheduled at a time.
        workManager
            .enqueueUniqueWork(dailyWorkerTag, ExistingWorkPolicy.REPLACE, Collections.singletonList(constraints))
        val observable = workManager.getWorkInfoByIdLiveData(constraints.id)
        val observer = WorkoutPageLoader(this)
        // The observer on any earlier request is detached before one is attached to the new
        // request, so a second call does not leave the old observer registered. observeForever
        // must be called on the main thread, which is where onCreate runs.
        removeWorkObserver?.invoke()
        observable.observeForever(observer)
        removeWorkObserver = { observable.removeObserver(observer) }

    }

    override fun onCreate() {
        super.onCreate()

        // This must be set before gpsReceiver or onDestroy use the lateinit field, and onCreate
        // runs before both of them.
        locationCallback = StepsLocationCallback(this)

        scheduleDailyWorker()
    }

    lateinit var locationCallback: LocationCallback

    private var removeWorkObserver: (() -> Unit)? = null

    override fun onDestroy() {

        super.onDestroy()

        // Each cleanup mirrors a registration. The sensor listener and GPS receiver come from
        // onStartCommand, location updates from gpsReceiver, and the work observer from
        // scheduleDailyWorker.
        sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER))

        localBroadcastManager.unregisterReceiver(gpsReceiver)

        fusedLocationClient.removeLocationUpdates(locationCallback)

        removeWorkObserver?.invoke()
        removeWorkObserver = null
    }

    /**
     * These hold the last known coordinates, and gpsReceiver resets both to 0.0 when GPS is
     * switched off.
     */
    var lastLatitude = 0.0
    var lastLongitude = 0.0

    override fun onSensorChanged(event: SensorEvent?) {

        event?.let {
            if (it.sensor?.type == Sensor.TYPE_STEP_COUNTER) {

                // The step counter gives its running total as a float in values[0].
                val steps = event.values[0].toInt()

                // A baseline of 0 is treated as unset, so the first event only records the
                // baseline and yields a delta of 0.
                if (initialSteps == ZERO) {
                    initialSteps = steps
                }

                // Example: a first event of 1000 sets the baseline and gives a delta of 0. A next
                // event of 1012 gives 1012 - 1000 - 0 = 12, and accumulatedSteps becomes 12. An
                // event of 1020 then gives 1020 - 1000 - 12 = 8.
                val delta = steps - initialSteps - accumulatedSteps

                if (delta > 0) {

                    // Workout steps are counted only while a workout id greater than 0 is stored.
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

                    // Records the date of the last credited step, built from the Calendar's year,
                    // month and day fields.
                    preferences.putString(
                        "last_saved_date",
                        "${calendar[Calendar.YEAR]}-${calendar[Calendar.MONTH]}-${calendar[Calendar.DAY_OF_MONTH]}"
                    )

                    // The flag is set before notifying, so the goal notification fires only while
                    // the stored flag is false. If no daily_goal is stored, the goal reads as 0,
                    // and the first credited step meets it.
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
                                PendingIntent.FLAG_IMMUTABLE
                            )

                        val completedGoalNotification =
                            NotificationCompat.Builder(
                                this,
                                defaultChannelId
                            )
                                .apply {
                                    setDefaults(-1)
                                    setContentTitle("\uD83D\uDD25 تبریک!")
                                    setContentText("به هدف روزانه رسیدید")
                                    setSmallIcon(R.drawable.ic_notification_logo)
                                    setColor(ContextCompat
                                        .getColor(this@PedometerService, R.color.colorSecondary))
                                    setContentIntent(completedGoalPendingNotificationIntent)
                                }
                                .build()

                        // This uses its own id, 201, so it does not replace the ongoing
                        // notification under 200.
                        notificationManager.notify(
                            goalNotificationId,
                            completedGoalNotification
                        )
                    }
                    // This uses the same id as startForeground, so it replaces the foreground
                    // notification in place with the new totals. setOnlyAlertOnce keeps these
                    // updates from alerting again.
                    notificationManager.notify(
                        ongoingNotificationId,
                        buildOngoingNotification()
                    )

                    // The value is read again after the write above, so it includes this event's
                    // delta.
                    val savedUnsentSteps = preferences.getInt("unsent_steps", 0)

                    if (savedUnsentSteps >= 500 && !syncScheduled) {

                        syncScheduled = true

                        // The sync runs on Dispatchers.IO, off the thread that delivers sensor
                        // events, and any exception thrown there goes to StepsExceptionHandler.
                        val handler = StepsExceptionHandler(CoroutineExceptionHandler.Key, this)
                        CoroutineScope(Dispatchers.IO).launch(handler) {
                            syncStepsToServer(savedUnsentSteps)
                        }
                    }
                }

                // After this line, accumulatedSteps equals the latest reading minus the baseline,
                // whatever the sign of delta.
                accumulatedSteps += delta

                // This broadcast is sent after every step-counter event, including events that
                // credit no steps.
                localBroadcastManager.sendBroadcast(Intent("action_step_count"))
            }
        }
    }

    override fun onAccuracyChanged(p0: Sensor?, p1: Int) {
    }

    /**
     * onStartCommand registers this receiver for "action_gps". The GPS_STATUS extra defaults to
     * false, so a missing extra turns location updates off.
     */
    private val gpsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            intent?.let {


                if (it.action == "action_gps") {
                    if (it.getBooleanExtra("GPS_STATUS", false)) {

                        // Updates use the single shared locationRequest and are delivered on the
                        // main looper.
                        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
                    }
                    else {
                        fusedLocationClient.removeLocationUpdates(locationCallback)
                        lastLatitude = 0.0
                        lastLongitude = 0.0
                    }
                }
            }
        }
    }

    /**
     * The client is built from the application context on first use.
     */
    val fusedLocationClient by lazy {

        LocationServices.getFusedLocationProviderClient(this.applicationContext)
    }

    /**
     * Serves as the initializer for locationRequest: updates every 20 seconds, no faster than
     * every 15 seconds, at high accuracy.
     */
    private object LocationRequestProvider: Function0<LocationRequest> {
        override fun invoke(): LocationRequest =
            LocationRequest.create()
                .apply {
                    setInterval(20 * 1000)
                    setFastestInterval(15 * 1000)
                    setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                }

    }

    private val locationRequest by lazy(LocationRequestProvider)

    /**
     * startForeground comes first, so the service is in the foreground with its ongoing
     * notification before any work starts. START_STICKY asks the system to restart the service
     * after it is killed. The restart calls this method again with a null intent, which registers
     * the listener and receiver again.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        startForeground(ongoingNotificationId, buildOngoingNotification())

        sensorManager.registerListener(
            this,
            stepSensor,
            SensorManager.SENSOR_DELAY_FASTEST
        )

        localBroadcastManager.registerReceiver(gpsReceiver, IntentFilter("action_gps"))

        return START_STICKY
    }

    companion object {

        /**
         * onSensorChanged treats this value as a baseline that has not been set yet.
         */
        private const val ZERO = 0

    }
}
