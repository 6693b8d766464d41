/*
 * Lets the user choose a point by moving the map, by searching by text or by jumping to the
 * current location, and returns the camera target as a PickedLocation result. onCreate binds the
 * views, wires the click and text listeners, and requests the map asynchronously. onMapReady then
 * configures the map and centres it on the incoming picked_location or on defaultLatLng. Text
 * changes and camera-idle events both replace the single countDownTimer, so after a one-second
 * pause either searchLocation or reverseGeocode runs on an IO coroutine. Location updates are
 * requested through startLocationUpdates and removed in onPause.
 */
package com.valtedor.app.modules.locationPicker

import app.adapter.LocationAdapter
import android.Manifest
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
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
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.valtedor.app.R
import com.valtedor.app.model.Location
import com.valtedor.app.model.PickedLocation
import com.karumi.dexter.Dexter
import common.KeyboardHelper
import app.common.SpacingItemDecoration
import databinding.ActivityLocationPickerBinding
import geocoding.LocationPermissionListener
import geocoding.LocationUpdateCallback
import geocoding.LocationNameErrorHandler
import geocoding.reverseGeocode as reverseGeocodeTask
import geocoding.SearchLocationErrorHandler
import geocoding.searchLocation as searchTask
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class LocationPickerActivity : AppCompatActivity(), View.OnClickListener, OnMapReadyCallback, GoogleMap.OnCameraIdleListener, LocationAdapter.LocationSelectListener {

    // Inflates the layout and binds its views; fails naming the first missing one.
    val binding: ActivityLocationPickerBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_location_picker, null, false)
        // missingId is updated before each lookup, so the throw after run names the view whose
        // lookup returned null.
        var missingId = R.id.btnSendLocation
        run {
            val btnSendLocation = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@run
            missingId = R.id.cnsPinText
            val cnsPinText = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.cnsSearch
            val cnsSearch = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.crdSearchResult
            val crdSearchResult = ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@run
            missingId = R.id.edtSearch
            val edtSearch = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@run
            missingId = R.id.fabCurrentLocation
            val fabCurrentLocation = ViewBindings.findChildViewById<FloatingActionButton>(view, missingId) ?: return@run
            missingId = R.id.grpPin
            val grpPin = ViewBindings.findChildViewById<Group>(view, missingId) ?: return@run
            missingId = R.id.grpSearchPlaceholder
            val grpSearchPlaceholder = ViewBindings.findChildViewById<Group>(view, missingId) ?: return@run
            missingId = R.id.imageView17
            val imageView17 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.imgClear
            val imgClear = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.imgPin
            val imgPin = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.imgPlaceholder
            val imgPlaceholder = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.map
            val map = ViewBindings.findChildViewById<FragmentContainerView>(view, missingId) ?: return@run
            missingId = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<MaterialProgressBar>(view, missingId) ?: return@run
            missingId = R.id.rcvSearchResult
            val rcvSearchResult = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            missingId = R.id.txtLocationName
            val txtLocationName = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.txtPlaceholder
            val txtPlaceholder = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.vSearchBackground
            val vSearchBackground = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            // Reached only when all lookups succeed, and the root must be a ConstraintLayout or
            // the cast throws.
            return@lazy ActivityLocationPickerBinding(view as ConstraintLayout, btnSendLocation,
                cnsPinText, cnsSearch, crdSearchResult, edtSearch, fabCurrentLocation,
                grpPin, grpSearchPlaceholder, imageView17, imgClear, imgPin,
                imgPlaceholder, map, progressBar, rcvSearchResult, txtLocationName, txtPlaceholder,
                vSearchBackground)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    val locationHelper by lazy { UserApi(applicationContext) }
    /**
     * closeSearch uses this to hide the soft keyboard.
     */
    val permissionHelper by lazy { KeyboardHelper(applicationContext) }
    val searchAdapter by lazy(SearchAdapterFactory)
    /**
     * This is the camera target used when the intent carries no picked_location.
     */
    val defaultLatLng = LatLng(35.719864, 51.360697)
    /**
     * The lateinit fields below are assigned in onCreate, and reading one earlier throws.
     */
    lateinit var locationManager: LocationManager
    lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var locationRequest: LocationRequest
    lateinit var locationCallback: LocationCallback
    /**
     * The field stays null until onMapReady, so calls made through the safe-call operator on it do
     * nothing before then.
     */
    var googleMap: GoogleMap? = null
    var locations: List<Location>? = null
    /**
     * When this is set, the current-location button moves the camera here instead of starting the
     * permission check.
     */
    var currentLatLng: LatLng? = null
    /**
     * The field is true after the search field is tapped and false after closeSearch, and it
     * decides whether back closes the search or leaves the screen.
     */
    var searchActive = false
    var pickedLocation: PickedLocation? = null
    /**
     * Search typing and camera idling share this one timer, so starting either cancels whichever
     * is pending.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Registration happens as a field initializer, which is before the activity starts, as the
     * result API requires. Updates start only on an OK result while the GPS provider is enabled.
     */
    val settingsLauncher: ActivityResultLauncher<IntentSenderRequest> = registerForActivityResult(StartIntentSenderForResult()) {
        if (it.resultCode == RESULT_OK && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) startLocationUpdates()
    }
    val searchTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        // "ab" (length 2) schedules a search, while "a" or empty text hides the result card. A
        // timer that is already running is left alone, but SearchDebounceTimer re-checks the field
        // length before it searches.
        override fun afterTextChanged(text: Editable?) {
            if (text != null && text.length > 1) {
                // Cancelling first means only the timer from the latest keystroke can fire.
                countDownTimer?.cancel()
                countDownTimer = SearchDebounceTimer(this@LocationPickerActivity,
                    text).start()
            } else binding.crdSearchResult.visibility = View.GONE
        }
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        setContentView(binding.root)
        // The cast allows null, which onMapReady turns into defaultLatLng.
        pickedLocation = intent.getSerializableExtra("picked_location") as PickedLocation?
        searchAdapter.listener = this
        binding.rcvSearchResult.run {
            layoutManager = LinearLayoutManager(context,
                RecyclerView.VERTICAL,
                false)
            // At 420 dpi, 420 / 160f = 2.625, so the spacing is 42 px.
            addItemDecoration(SpacingItemDecoration(2,
                (context.resources.displayMetrics.densityDpi / 160f * 16).toInt(),
                false))
            adapter = searchAdapter
        }
        binding.run {
            // Every view wired here routes its clicks to onClick, which tells them apart by
            // identity.
            edtSearch.addTextChangedListener(searchTextWatcher)
            edtSearch.setOnClickListener(this@LocationPickerActivity)
            vSearchBackground.setOnClickListener(this@LocationPickerActivity)
            imgClear.setOnClickListener(this@LocationPickerActivity)
            fabCurrentLocation.setOnClickListener(this@LocationPickerActivity)
            btnSendLocation.setOnClickListener(this@LocationPickerActivity)
        }
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this@LocationPickerActivity)
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(applicationContext)
        // The request asks for high-accuracy fixes about every 2 seconds and accepts none faster.
        locationRequest = LocationRequest.create().apply {
            setInterval(2000L)
            setFastestInterval(2000L)
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }
        // One instance is kept because removeLocationUpdates in onPause must receive the same
        // callback that was registered.
        locationCallback = LocationUpdateCallback(this@LocationPickerActivity)
    }

    override fun onMapReady(map: GoogleMap) {
        // Built-in controls and rotation are turned off, and camera idle events drive the reverse
        // geocoding.
        googleMap = map.apply {
            uiSettings.setCompassEnabled(false)
            uiSettings.setMapToolbarEnabled(false)
            uiSettings.setIndoorLevelPickerEnabled(false)
            uiSettings.setMyLocationButtonEnabled(false)
            uiSettings.setRotateGesturesEnabled(false)
            uiSettings.setZoomControlsEnabled(false)
            setOnCameraIdleListener(this@LocationPickerActivity)
        }
        // Opens without animation at the incoming picked location, or at defaultLatLng if there is
        // none.
        moveCamera(pickedLocation?.let {
            LatLng(it.lat, it.lng)
        } ?: defaultLatLng, false)
    }

    override fun onLocationSelected(location: Location) {
        // false keeps the query text while the results card and overlay close.
        closeSearch(false)
        moveCamera(LatLng(location.lat, location.lon), true)
    }

    override fun onCameraIdle() {
        // Each idle restarts the one-second timer, so when the camera stops twice within a second
        // only the later position is geocoded.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                reverseGeocode(googleMap?.cameraPosition!!.target)
            }
        }.start()
    }

    override fun onClick(it: View) {
        when (it) {
            binding.edtSearch -> {
                searchActive = true
                // Only the overlay is shown here; the results card becomes visible elsewhere.
                binding.vSearchBackground.visibility = View.VISIBLE
            }
            // Tapping the overlay or the clear icon closes the search and empties the field.
            binding.vSearchBackground, binding.imgClear -> closeSearch(true)
            // With a known position the camera animates there, and otherwise Dexter checks the
            // fine-location permission and reports to LocationPermissionListener.
            binding.fabCurrentLocation -> if (currentLatLng != null) moveCamera(currentLatLng!!,
                true) else Dexter.withContext(applicationContext)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION).withListener(
                    LocationPermissionListener(
                        this@LocationPickerActivity)).check()
            binding.btnSendLocation -> {
                // The current camera target becomes the result. Because it uses the same
                // "picked_location" key that onCreate reads, the caller can pass it back to reopen
                // at that spot.
                pickedLocation = PickedLocation(lat = googleMap?.cameraPosition?.target?.latitude!!,
                    lng = googleMap?.cameraPosition?.target?.longitude!!)
                setResult(RESULT_OK, Intent().putExtra("picked_location", pickedLocation))
                finish()
            }
        }
    }

    fun closeSearch(clearText: Boolean) {
        searchActive = false
        // Clearing the text also runs the watcher with empty text, which hides the results card.
        if (clearText) binding.edtSearch.setText(null)
        permissionHelper.hideKeyboard(this@LocationPickerActivity)
        binding.crdSearchResult.visibility = View.GONE
        binding.vSearchBackground.visibility = View.GONE
    }

    fun reverseGeocode(latLng: LatLng) {
        // Exceptions thrown by the task go to this handler, which is built with the activity and
        // the coordinates.
        val handler = LocationNameErrorHandler(CoroutineExceptionHandler, this, latLng)
        CoroutineScope(Dispatchers.IO).launch(handler) { reverseGeocodeTask(latLng) }
    }

    fun searchLocation(query: String) {
        // The progress bar replaces the clear icon, and INVISIBLE keeps the icon's layout space.
        binding.progressBar.visibility = View.VISIBLE
        binding.imgClear.visibility = View.INVISIBLE
        val handler = SearchLocationErrorHandler(CoroutineExceptionHandler, this, query)
        CoroutineScope(Dispatchers.IO).launch(handler) { searchTask(query) }
    }

    fun moveCamera(position: LatLng, animate: Boolean) {
        // Both paths use zoom 16. User actions animate, while the initial placement moves
        // instantly.
        if (animate) googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(position,
            16f)) else googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(position,
            16f))
    }

    fun startLocationUpdates() {
        // Location results are delivered on the main thread.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
    }

    override fun onBackPressed() {
        // Back closes an open search first, and only a second press leaves the screen.
        if (searchActive) closeSearch(true)
        else super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Updates stop whenever the activity pauses.
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    override fun onDestroy() {
        // Cancelling here stops a pending search or reverse geocode from firing after destruction.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }


}
