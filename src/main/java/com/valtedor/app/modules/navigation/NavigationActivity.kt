/*
 * Shows one route of an event or a challenge on a Google map and tracks the device's location
 * along it. Launch extras choose the kind (TYPE 10 is an event, anything else a challenge), the
 * entity and the route. onCreate prepares location objects and starts an API load, while the map
 * arrives separately through onMapReady. Whichever of the two finishes second draws the route,
 * because showRoute only draws once both the map and the data exist. Drawing then asks for fine
 * location permission and starts fused updates, which LocationUpdateCallback handles through the
 * public getters and setters. Load failures go to ErrorHandler, which either sends the user back
 * to the splash screen or offers a retry.
 */
package com.valtedor.app.modules.navigation

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.view.View

import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import api.ApiException
import api.ApiService

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.valtedor.app.R
import com.valtedor.app.databinding.ActivityNavigationBinding
import com.valtedor.app.databinding.StopLocationInfoBinding
import com.valtedor.app.model.Challenge
import com.valtedor.app.model.Event
import com.valtedor.app.model.Route
import com.valtedor.app.modules.splash.SplashActivity
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

import app.common.ProgressDialog
import app.common.CredentialStore2
import app.common.ToastFactory

import app.navargs.PrefsRestarter.restartActivity

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.google.android.gms.maps.model.Marker

import com.valtedor.app.util.apiDialog
import navigation.LocationUpdateCallback
import com.valtedor.app.utils.dpToPx

class NavigationActivity : AppCompatActivity(), View.OnClickListener, OnMapReadyCallback {

    /**
     * The binding is inflated on first access, which is the setContentView call in onCreate.
     */
    private val bindingLazy: Lazy<ActivityNavigationBinding> =
        lazy { ActivityNavigationBinding.inflate(layoutInflater) }
    /**
     * Built with the application context, so the service does not hold on to this activity.
     */
    val apiServiceLazy: Lazy<ApiService> =
        lazy { ApiService(applicationContext) }
    private val progressDialogLazy: Lazy<ProgressDialog> =
        lazy { ProgressDialog(this@NavigationActivity, false) }

    /**
     * Stays null until onMapReady, and showRoute skips all drawing while it is null.
     */
    private var googleMap: GoogleMap? = null
    private lateinit var locationManager: LocationManager
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationRequest: LocationRequest
    private lateinit var locationCallback: LocationCallback
    /**
     * Most recent fix. The location callback writes it through setLastLocation, and it stays null
     * until the first update arrives.
     */
    private var lastLocation: Location? = null
    var mapOverlay: Marker? = null

    private var event: Event? = null
    var challenge: Challenge? = null
    private var route: Route? = null
    /**
     * Cleared when the user drags the map and set again by the current-location button. The
     * callbacks read it through getFollowLocation.
     */
    private var followLocation = true
    /**
     * Set from the TYPE extra in onCreate. The value 10 selects the event path here, in showRoute
     * and in ErrorHandler's retry.
     */
    private var type = INITIAL_TYPE
    var entityId = 0
    private var routeId = 0

    // The navigation/ callbacks (Java) read and set this state through these.
    fun getGoogleMap() = googleMap
    fun getLastLocation() = lastLocation
    fun setLastLocation(location: Location?) {
        lastLocation = location
    }
    fun getFollowLocation() = followLocation
    fun getPermissionLauncher() = permissionLauncher

    /**
     * Receives the result of the location-settings resolution dialog. A result code of -1
     * (Activity.RESULT_OK) starts location updates, and any other result does nothing.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            when (it.resultCode) {
                -1 -> startLocationUpdates()
            }
        }

    companion object {
        val INITIAL_TYPE = 0

        /**
         * Starts this screen from a fragment with the TYPE, ID and ROUTE_ID extras that onCreate
         * reads back.
         */
        fun launch(activity: Fragment, type: Int, id: Int, routeId: Int) {
            activity.startActivity(
                Intent(activity.requireContext(), NavigationActivity::class.java)
                    .putExtra("TYPE", type)
                    .putExtra("ID", id)
                    .putExtra("ROUTE_ID", routeId)
            )
        }

        @SuppressLint("SetTextI18n")
        fun showRoute(activity: NavigationActivity) {
            // Type 10 is an event, anything else a challenge
            activity.route = if (activity.type == 10)
                // find returns null when no route has routeId, and then nothing is drawn and the
                // score text becomes null.
                activity.event!!.routes.find { it.id == activity.routeId }
            else
                activity.challenge!!.routes.find { it.id == activity.routeId }
            activity.binding.txtRouteScore.text = activity.route?.coins
            // The permission request inside this block runs only when the map exists, even if no
            // route matched. A call made before the map is ready therefore only sets text and
            // visibility, and onMapReady calls again later to draw.
            activity.googleMap?.let { map ->
                activity.route?.let { route ->
                    val points = route.route.map { LatLng(it.lat, it.lon) }
                    // The route polyline runs through all route points in order, and its width is
                    // converted from dp to pixels. An empty point list would make first() and
                    // last() below throw.
                    map.addPolyline(
                        PolylineOptions()
                            .color(Color.parseColor("#7f5468ff"))
                            .width(12f.dpToPx())
                            .addAll(points)
                    )
                    map.addMarker(
                        MarkerOptions()
                            .position(points.first())
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_start_point))
                    )
                    map.addMarker(
                        MarkerOptions()
                            .position(points.last())
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_end_point))
                    )
                    // Each stop gets two markers at the same position: the stop icon, and a
                    // rendered info card showing the stop's name and coins.
                    route.stop_locations.forEach { location ->
                        val latLng = LatLng(location.lat, location.lon)
                        map.addMarker(
                            MarkerOptions()
                                .position(latLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_stop_location))
                        )
                        val markerBinding = StopLocationInfoBinding.inflate(activity.layoutInflater)
                        markerBinding.txtTitle.text = location.name
                        markerBinding.txtScore.text = "${location.coins} امتیاز"
                        // The anchor's v value of 2.2 places the point 2.2 image heights below the
                        // card's top edge, so the card floats above the stop icon instead of
                        // covering it.
                        val anchorMarker = MarkerOptions()
                            .position(latLng)
                            .anchor(0.5f, 2.2f)
                        // Render the info view into a bitmap to use as the marker icon
                        val view = markerBinding.root
                        // UNSPECIFIED lets the view take its natural size, and layout must run
                        // before draw or the view would render with zero bounds.
                        val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        view.measure(measureSpec, measureSpec)
                        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                        val bitmap = Bitmap.createBitmap(
                            view.measuredWidth,
                            view.measuredHeight,
                            Bitmap.Config.ARGB_8888
                        )
                        // The bitmap is cleared to transparent so that only the drawn view shows
                        // on the map.
                        bitmap.eraseColor(Color.TRANSPARENT)
                        view.draw(Canvas(bitmap))
                        anchorMarker.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                        map.addMarker(anchorMarker)
                    }
                    // The camera starts at the route's first point at zoom 18, while following
                    // stays on until the user drags the map.
                    activity.googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(points.first(), 18f))
                }
                activity.requestLocationPermission()
            }
            // This runs on every call, whether or not the map or the route existed.
            activity.binding.root.visibility = View.VISIBLE
        }
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.uiSettings.setCompassEnabled(false)
        googleMap.uiSettings.setRotateGesturesEnabled(false)
        googleMap.uiSettings.setZoomControlsEnabled(false)
        // Only camera moves caused by a user gesture turn following off. Moves made in code, such
        // as animateCamera, leave it on.
        googleMap.setOnCameraMoveStartedListener { reason ->
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE)
                followLocation = false
        }
        // Data that came before the map is drawn now.
        if (event != null || challenge != null) showRoute(this)
    }

    /**
     * Any exception, including the NullPointerException thrown when the response has no data, is
     * caught by ErrorHandler. ErrorHandler then dismisses the dialog that was shown here.
     */
    fun fetchEventApi() {
        progressDialog.show()
        lifecycleScope.launch(Dispatchers.IO + ErrorHandler(this)) {
            val event = apiService.getEvent(entityId).data!!
            // State and the map may only be touched on the main thread, so the result is handed
            // back there before drawing.
            withContext(Dispatchers.Main) {
                this@NavigationActivity.event = event
                showRoute(this@NavigationActivity)
                progressDialog.dismiss()
            }
        }
    }

    /**
     * Tilts the camera 45° at zoom 19 and turns it to the fix's bearing. Nothing happens without a
     * fix.
     */
    fun moveCameraToCurrentLocation() {
        if (lastLocation != null) {
            googleMap?.animateCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition(
                        LatLng(
                            lastLocation!!.latitude,
                            lastLocation!!.longitude
                        ), 19f, 45f, lastLocation!!.bearing
                    )
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        type = intent.getIntExtra("TYPE", INITIAL_TYPE)
        entityId = intent.getIntExtra("ID", 0)
        routeId = intent.getIntExtra("ROUTE_ID", 0)
        binding.fabCurrentLocation.setOnClickListener(this)
        binding.btnExit.setOnClickListener(this)
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(applicationContext)
        // Asks for high-accuracy fixes about once per second. The same request is reused for the
        // settings check in requestLocationPermission.
        locationRequest = LocationRequest.create().apply {
            setInterval(1000)
            setFastestInterval(1000)
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }
        // This callback receives every update, and onDestroy removes it.
        locationCallback = LocationUpdateCallback(this)
        if (type == 10)
            fetchEventApi()
        else
            fetchChallengeApi()
    }

    fun fetchChallengeApi() {
        run {
            progressDialog.show()
            lifecycleScope.launch(Dispatchers.IO + ErrorHandler(this@NavigationActivity)) {
                val challenge =
                    apiService.getChallenge(intent.getIntExtra("ID", 0)).data
                withContext(Dispatchers.Main) {
                    this@NavigationActivity.challenge = challenge
                    showRoute(this@NavigationActivity)
                    progressDialog.dismiss()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the fused updates that onResume or the permission flow may have started.
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    @SuppressLint("MissingPermission")
    private fun requestLocationPermission() {
        // The flow has four paths. Granted with GPS or network location on starts updates at once.
        // Granted with both off runs a settings check, and a resolvable failure shows the system
        // dialog whose result permissionLauncher handles. Denied shows a toast.
        Dexter.withContext(applicationContext)
            .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    // Either provider is enough, so the settings check only runs when both are
                    // off.
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    )
                        startLocationUpdates()
                    else {
                        val settingsRequest = LocationSettingsRequest.Builder()
                            .addLocationRequest(locationRequest)
                            .setAlwaysShow(true)
                            .build()
                        LocationServices.getSettingsClient(applicationContext)
                            .checkLocationSettings(settingsRequest)
                            .addOnCompleteListener { task ->
                                if (task.isSuccessful)
                                    startLocationUpdates()
                                else
                                    (task.exception as? ResolvableApiException)?.let {
                                        permissionLauncher.launch(
                                            IntentSenderRequest.Builder(it.resolution).build()
                                        )
                                    }
                            }
                    }
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    ToastFactory.makeToast(
                        applicationContext,
                        "عدم دسترسی به GPS"
                    ).show()
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest,
                    token: PermissionToken
                ) {
                    // No rationale is shown, and the request goes straight on to the system
                    // prompt.
                    token.continuePermissionRequest()
                }
            }).check()
    }

    private val binding get() = bindingLazy.value

    private val apiService get() = apiServiceLazy.value

    val progressDialog get() = progressDialogLazy.value

    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        // Updates are delivered on the main looper, so the callback can touch the map directly.
        // Calling this again with the same callback replaces the earlier request instead of adding
        // a second one.
        fusedLocationClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.getMainLooper()
        )
    }

    override fun onClick(view: View?) {
        when (view) {
            // Re-enables following. With no fix yet, the permission and settings flow runs again
            // so that updates can start.
            binding.fabCurrentLocation -> {
                followLocation = true
                if (lastLocation != null)
                    moveCameraToCurrentLocation()
                else
                    requestLocationPermission()
            }
            binding.btnExit -> finish()
        }
    }

    /**
     * Restarts updates when coming back to the screen, but only once data has loaded and
     * permission is already granted. Before the data loads, showRoute starts the flow itself.
     */
    override fun onResume() {
        super.onResume()
        if ((event != null || challenge != null) && ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            startLocationUpdates()
    }

    /**
     * Shared by the event and challenge loads to dismiss the progress dialog and report failures;
     * a retry loads the screen's own kind again.
     */
    private class ErrorHandler(private val activity: NavigationActivity) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * Registered under the CoroutineExceptionHandler key, so a failure in either launch lands
         * here on an IO thread and is moved to the main thread for UI work.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.progressDialog.dismiss()
                // A 401 response restarts the app at SplashActivity in a new, cleared task,
                // passing the credential preferences to restartActivity. It shows a sign-in
                // message and skips the retry dialog.
                if (exception is ApiException && exception.code == 401) {
                    val applicationContext = activity.applicationContext
                    restartActivity(
                        CredentialStore2(applicationContext, "credential_data").prefs,
                        applicationContext,
                        SplashActivity::class.java,
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    ToastFactory.makeToast(
                        applicationContext,
                        "لطفا مجددا وارد حساب کاربری خود شوید."
                    ).show()
                    return@launch
                }
                apiDialog(activity, exception) {
                    onRetry {
                        // Retry runs the load again with the same type and ID. Cancel closes the
                        // screen.
                        if (activity.type == 10) activity.fetchEventApi() else activity.fetchChallengeApi()
                    }
                    onCancel {
                        activity.finish()
                    }
                }.show()
            }
        }
    }
}
