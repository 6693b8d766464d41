/*
 * Runs a workout screen with a map, start and stop controls, and step, distance, active-time and
 * calorie figures read from the CredentialStore2 preferences. onCreate reads whether a workout is
 * active from the stored workout id. It also wires the click handling, asks for the map
 * asynchronously, builds the location request and starts PedometerService as a foreground service.
 * When the map is ready it is set up, centred on a fixed point, and a fine-location permission
 * check runs. While resumed, the activity listens for step-count local broadcasts and takes
 * location updates on the main looper, and onPause removes both.
 */
package com.valtedor.app.modules.workout

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.databinding.ActivityWorkoutBinding
import app.challenge.OptionDismissListener
import app.common.CredentialStore2
import app.common.ProgressDialog
import com.valtedor.app.util.dialog
import app.workout.dialog.StartWorkoutDialog
import api.UserApi
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.valtedor.app.R
import com.valtedor.app.service.PedometerService
import com.karumi.dexter.Dexter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import workout.CoroutineErrorHandler
import workout.LocationFixListener
import workout.LocationPermissionListener
import workout.WorkoutResultHandler

class WorkoutActivity : AppCompatActivity(), View.OnClickListener, OnMapReadyCallback {
    private val binding by lazy { ActivityWorkoutBinding.inflate(layoutInflater) }
    private val appHelper by lazy { UserApi(applicationContext) }
    val progressDialog by lazy { ProgressDialog(this, false) }
    val preferences by lazy { CredentialStore2(applicationContext, null) }
    val broadcastManager by lazy { LocalBroadcastManager.getInstance(applicationContext) }

    var map: GoogleMap? = null
    lateinit var locationManager: LocationManager
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var locationRequest: LocationRequest
    private lateinit var locationCallback: LocationCallback

    var workoutActive = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Any stored id above zero counts as an active workout; a missing key falls back to
        // INITIAL_STATE (0), so the screen starts in the inactive state.
        workoutActive = preferences.getInt("current_workout_id", INITIAL_STATE) > 0
        binding.imgBack.setOnClickListener(this)
        binding.txtStart.setOnClickListener(this)
        binding.txtStop.setOnClickListener(this)
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(applicationContext)
        // Asks for high-accuracy fixes every 2000 ms, with the fastest accepted rate also 2000 ms;
        // the request is only used once startLocationUpdates runs from onResume, after onCreate.
        locationRequest =
            LocationRequest.create().setInterval(2000).setFastestInterval(2000).setPriority(
                LocationRequest.PRIORITY_HIGH_ACCURACY
            )
        locationCallback = LocationFixListener(this)
        // Runs before any step broadcast arrives, so the stored totals and the matching start or
        // stop control show at once.
        refreshUi()
        ContextCompat.startForegroundService(
            applicationContext,
            Intent(applicationContext, PedometerService::class.java)
        )
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        googleMap.uiSettings.isCompassEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.uiSettings.isRotateGesturesEnabled = false
        googleMap.uiSettings.isTiltGesturesEnabled = false
        googleMap.uiSettings.isZoomControlsEnabled = false
        // Places the camera without animation at zoom 16; defaultLocation is a property
        // initializer, so it is already set when this callback runs.
        moveMap(defaultLocation, false)
        Dexter.withContext(applicationContext)
            .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            .withListener(LocationPermissionListener(this)).check()
    }

    override fun onClick(v: View) {
        when (v) {
            binding.imgBack -> onBackPressedDispatcher.onBackPressed()
            binding.txtStart -> {
                // Both coarse and fine permission must be granted, and then either the GPS or the
                // network provider must be on; only then does the start dialog open and the method
                // return early. Otherwise the if-expression yields one of two messages for the
                // toast: the first when permission is granted but both providers are off, the
                // second when a permission is missing.
                val start = if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    ) {
                        StartWorkoutDialog(this, WorkoutResultHandler(this, 0)).show()
                        return
                    }
                    "باید GPS دستگاه را روشن کنید."
                } else "عدم دسترسی به GPS"
                Toast.makeText(this, start, Toast.LENGTH_SHORT).show()
            }
            // Stop needs confirmation first; EndWorkoutCallback is attached to the negative button
            // and the positive one uses OptionDismissListener.TYPE_6.
            binding.txtStop -> dialog(this) {
                title = "پایان فعالیت"
                message = "از پایان این فعالیت مطمئن هستید؟"
                setNegativeButton("بله", EndWorkoutCallback(this@WorkoutActivity))
                setPositiveButton("خیر", OptionDismissListener.TYPE_6)
            }.show()
        }
    }

    /**
     * Both branches use zoom 16; while map is still null, before onMapReady, the safe calls make
     * this do nothing.
     */
    fun moveMap(latLng: LatLng, animsted: Boolean) {
        if (animsted) map?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
        else map?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * constructed, before it is started, which the Activity Result API requires.
     */
    val permissionLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(),
            WorkoutResultHandler(this, 2))

    /**
     * Exactly one of the two controls is visible: for example, workoutActive true gives start GONE
     * and stop VISIBLE, and false gives the reverse.
     */
    fun refreshUi() {
        updateStats()
        binding.txtStart.visibility = if (workoutActive) View.GONE else View.VISIBLE
        binding.txtStop.visibility = if (workoutActive) View.VISIBLE else View.GONE
        binding.root.visibility = View.VISIBLE
    }

    companion object {
        const val INITIAL_STATE = 0

        /**
         * Shows the progress dialog on the calling thread, so this must be called from the main
         * thread, then runs syncWorkout on Dispatchers.IO in a newly created CoroutineScope.
         */
        fun launchSync(activity: WorkoutActivity) {
            activity.progressDialog.show()
            CoroutineScope(Dispatchers.IO).launch(CoroutineErrorHandler(CoroutineExceptionHandler, activity)) {
                syncWorkout(activity)
            }
        }
    }

    /**
     * Missing keys fall back to 0 steps, 0.0 distance and calories, and "00:00" active time;
     * floats are printed with toString, so 1.5f shows as "1.5".
     */
    private fun updateStats() {
        binding.txtSteps.text = preferences.getInt("activity_total_steps", INITIAL_STATE)
            .toString()
        binding.txtDistance.text =
            preferences.getFloat("activity_distance", 0f).toString()
        binding.txtActiveTime.text =
            preferences.getString("activity_active_time", "00:00")
        binding.txtBurnedCalorie.text =
            preferences.getFloat("activity_calories", 0f).toString()
    }

    /**
     * Permissions are checked again because requestLocationUpdates needs them; if either is
     * missing, nothing is requested and no message is shown. Results are delivered on the main
     * looper.
     */
    fun startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            fusedLocationClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            )
        }
    }

    private val defaultLocation = LatLng(35.719864, 51.360697)

    /**
     * Acts only on the action_step_count action and only while workoutActive is true; otherwise
     * the shown figures keep their last values.
     */
    private val stepReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            if (intent.action == "action_step_count") {
                if (workoutActive) {
                    updateStats()
                }
            }
        }
    }

    /**
     * Removing the receiver and location updates here, and adding them back in onResume, ties both
     * to the resumed state so that repeated resumes do not register duplicate callbacks.
     */
    override fun onPause() {
        super.onPause()
        broadcastManager.unregisterReceiver(stepReceiver)
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    override fun onResume() {
        super.onResume()
        broadcastManager.registerReceiver(stepReceiver, IntentFilter("action_step_count"))
        startLocationUpdates()
    }
}
