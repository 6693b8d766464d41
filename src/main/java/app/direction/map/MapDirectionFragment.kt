/*
 * Shows a map that follows the user's location and, each time the camera stops, fetches the nearby
 * challenges, events and places around the camera centre and draws them as tagged markers. The
 * flow runs: onCreateView builds the binding, then the first onResume after it asks for the map
 * and creates the location clients, then onMapReady configures the map and asks for fine location
 * permission, which either starts location updates, runs a settings check, or falls back to a
 * default point. Every camera stop goes through onCameraIdle to getNearbyDirections, which fetches
 * on IO and then, on the main thread, replaces all markers and nearbyDirections. Marker taps read
 * the "type,id" tag: a first tap draws one labelled marker, tracked in selectedMarker, and a
 * second tap on that label opens a dialog or activity.
 */
package app.direction.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat.getColor
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import databinding.FragmentMapDirectionBinding
import app.databinding.MapMarkerBinding
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.valtedor.app.R
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.NearbyDirections
import com.valtedor.app.modules.challenge.ChallengeActivity
import com.valtedor.app.modules.event.EventActivity
import com.valtedor.app.modules.splash.SplashActivity
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import api.ApiClient
import api.ApiException
import api.AuthMode
import api.NearbyDirectionsType
import api.Request
import api.UserApi
import app.torvelix.TorveLixDialog
import com.valtedor.app.util.apiDialog
import app.eventdirection.EventDirectionDialog
import app.navargs.PrefsRestarter.restartActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationSettingsRequest
import app.common.CredentialStore2
import app.common.ParserConfig
import app.common.ToastFactory
import java.util.ArrayList

class MapDirectionFragment : Fragment(), View.OnClickListener, OnMapReadyCallback,
                             GoogleMap.OnCameraIdleListener,
                             GoogleMap.OnMarkerClickListener {
  /**
   * Non-null only between onCreateView and onDestroyView; every binding!! use outside that window
   * throws.
   */
  @JvmField var binding: FragmentMapDirectionBinding? = null

  /**
   * The latest parsed response; onMarkerClick looks ids up here, so a tapped marker whose id is
   * not in it is ignored.
   */
  var nearbyDirections: NearbyDirections? = null

  /**
   * Null until onMapReady, so moveCamera and the googleMap? calls before that do nothing.
   */
  var googleMap: GoogleMap? = null

  lateinit var locationManager: LocationManager

  lateinit var fusedLocationClient: FusedLocationProviderClient

  lateinit var locationRequest: LocationRequest

  lateinit var locationCallback: LocationCallback

  @JvmField var userLatLng: LatLng? = null

  /**
   * The single labelled marker drawn over a tapped one; it is kept so the previous label can be
   * removed and a tap on the label itself can be recognised.
   */
  var selectedMarker: Marker? = null

  /**
   * Reset to true in onDestroyView so that a recreated view gets a fresh map callback and click
   * listener on its next resume.
   */
  var shouldInitMap = true

  /**
   * Set once updates have been started, so that later resumes restart the updates that onPause
   * removed.
   */
  private var locationUpdatesRequested = false

  /**
   * Camera target used when location permission is denied.
   */
  @JvmField val defaultLatLng = LatLng(35.719864, 51.360697)

  /**
   * Lazy so that requireContext is only called on first use, after the fragment is attached.
   */
  val apiClient by lazy { UserApi(requireContext()) }

  /**
   * Created as a field initialiser because activity result launchers have to be registered before
   * the fragment is created; its handler gets 1, whereas the settings task handler gets 0.
   */
  @JvmField val permissionLauncher = registerForActivityResult(
      ActivityResultContracts.StartIntentSenderForResult(), ResolutionResultHandler(this, 1))

  /**
   * Stores the map, turns off the built-in controls and gestures listed below, routes camera-idle
   * and marker-click events to this fragment, shows the getting-location group and starts the
   * permission flow.
   */
  override fun onMapReady(map: GoogleMap) {
    googleMap = map

    with(map.uiSettings) {
      isCompassEnabled = false
      isMapToolbarEnabled = false
      isIndoorLevelPickerEnabled = false
      isMyLocationButtonEnabled = false
      isRotateGesturesEnabled = false
      isZoomControlsEnabled = false
    }

    map.apply {
      setOnCameraIdleListener(this@MapDirectionFragment)
      setOnMarkerClickListener(this@MapDirectionFragment)
    }

    // The denial path in requestLocationPermission swaps this group for grpContent.
    binding!!.grpGettingLocation.visibility = View.VISIBLE

    requestLocationPermission()
  }

  /**
   * Shows the progress bar and then loads the nearby items for latLng on IO; on success it redraws
   * every marker, and on failure the handler below hides the bar and either forces a new login or
   * offers a retry for the same latLng.
   */
  fun getNearbyDirections(latLng: LatLng) {
    binding!!.progressBar.visibility = View.VISIBLE

    // Any throwable from the IO coroutine, including ones thrown while drawing in the main-thread
    // block, ends up here; the UI work is launched again on Main because the handler may run on an
    // IO thread.
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
      throwable.printStackTrace()

      viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
        binding!!.progressBar.visibility = View.GONE
        // Only an ApiException with status 401 takes the re-login path through restartActivity and
        // SplashActivity; every other error shows apiDialog, which can retry or cancel.
        val isUnauthorized = throwable is ApiException && throwable.statusCode == 401
        if (isUnauthorized) {
          val context = requireContext()
          restartActivity(CredentialStore2(context, "credential_data").prefs, context,
              SplashActivity::class.java, 268468224)
          ToastFactory.makeToast(context, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
        } else {
          apiDialog(requireActivity(), throwable) {
            onRetry(MoveToLocationListener(this@MapDirectionFragment, latLng))
            onCancel(ExitOnDismissListener(this@MapDirectionFragment))
          }.show()
        }
      }
    }

    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO + exceptionHandler) {
      // baseUrl and methodGet come from the apiClient receiver; for example, latLng (35.7, 51.36)
      // requests "map/allNears?lat=35.7&lon=51.36" on it.
      val response: String = apiClient.run {
        Request("${baseUrl}map/allNears?lat=${latLng.latitude}&lon=${latLng.longitude}",
            methodGet).apply {
          authMode = AuthMode.USER_TOKEN
        }.execute()
      }
      // A missing data field makes data!! throw, which routes to the exception handler and its
      // dialog.
      val directions: NearbyDirections = ParserConfig.gson.fromJson<ApiResponse<NearbyDirections>>(
          response, NearbyDirectionsType().type).data!!

      withContext(Dispatchers.Main) {
        val map = googleMap
        nearbyDirections = directions

        if (map != null) {
          // clear also removes the labelled marker, so the reference is dropped to keep the next
          // tap from treating a removed marker as selected.
          map.clear()
          selectedMarker = null

          //add challenges
          ArrayList<Marker>().apply {
            // A null lat or lon throws here, after some markers may already be added; the
            // exception handler then hides the progress bar.
            directions.challenges.forEach {
              val marker = map.addMarker(with(MarkerOptions()) {
                position(LatLng(it.lat!!, it.lon!!))
                icon(
                    BitmapDescriptorFactory.fromResource(R.mipmap.ic_challenge_marker))
              })!!

              // The tag format is "type,id", for example "C,12", and onMarkerClick parses it back.
              marker.tag = "C,${it.id}"

              add(marker)
            }
          }

          //add events
          ArrayList<Marker>().apply {
            directions.events.forEach {
              val marker = map.addMarker(with(MarkerOptions()) {
                position(LatLng(it.lat!!, it.lon!!))
                icon(
                    BitmapDescriptorFactory.fromResource(R.mipmap.ic_event_marker))
              })!!

              marker.tag = "E,${it.id}"

              add(marker)
            }
          }

          //add places
          ArrayList<Marker>().apply {
            directions.places.forEach {
              val marker = map.addMarker(with(MarkerOptions()) {
                position(LatLng(it.lat!!, it.lon!!))
                icon(
                    BitmapDescriptorFactory.fromResource(R.mipmap.ic_place_marker))
              })!!

              marker.tag = "P,${it.id}"

              add(marker)
            }
          }
        }

        binding!!.progressBar.visibility = View.GONE
      }
    }
  }

  /**
   * Parses the tag into its type letter and Int id and looks the item up in nearbyDirections. The
   * method always returns true, which consumes the click so the map does not run its default
   * camera move and info window.
   */
  override fun onMarkerClick(marker: Marker): Boolean {
    val tag = marker.tag!!
    val parts = tag.toString().split(",")
    val type = parts[0]
    // toInt throws on a non-numeric id; every tag set in this class ends in an Int id.
    val id = parts[1].toInt()

    when (type) {
      "C" -> {
        //challenge

        val challenge = nearbyDirections?.challenges?.firstOrNull { it.id == id } ?: return true

        // First tap: the previous label is removed and a red-tinted bubble, drawn from the
        // MapMarkerBinding view, is placed at the tapped position.
        if (marker != selectedMarker) {
          selectedMarker?.remove()

          val markerBinding = MapMarkerBinding.inflate(layoutInflater)
          markerBinding.titleText.apply {
            text = challenge.title
            backgroundTintList = ColorStateList.valueOf(getColor(requireContext(), R.color.red))
          }
          markerBinding.imageIcon.setColorFilter(getColor(requireContext(), R.color.red))

          val newMarker = googleMap!!.addMarker(with(MarkerOptions()) {
            position(
                marker.position)
            // The anchor y of 2.2 places the point 2.2 bitmap heights below the top, so a bitmap
            // 40 px tall sits with its bottom edge 48 px above the tapped marker.
            anchor(0.5F, 2.2F)
            icon(markerBinding.root.convertToBitmap()
                .let { bitmap ->
                  BitmapDescriptorFactory.fromBitmap(bitmap)
                })
          })

          // The label gets the same tag as the tapped marker, so tapping the label matches
          // selectedMarker and reaches the else branch.
          newMarker!!.tag = "C,${challenge.id}"
          selectedMarker = newMarker
        } else {
          // Second tap, on the label: members get TorveLixDialog with challenge_id; everyone else
          // goes to ChallengeActivity.
          if (challenge.is_member) {
            TorveLixDialog().apply {
              arguments = Bundle().apply { putInt("challenge_id", challenge.id) }
            }.show(childFragmentManager, "tag")
          } else {
            ChallengeActivity.startFromFragment(this, id)
          }
        }
      }
      "E" -> {
        //event

        val event = nearbyDirections?.events?.firstOrNull { it.id == id } ?: return true

        // Same two-tap flow as for challenges, with a green label, EventDirectionDialog for
        // members and EventActivity otherwise.
        if (marker != selectedMarker) {
          selectedMarker?.remove()

          val markerBinding = MapMarkerBinding.inflate(layoutInflater)
          markerBinding.titleText.apply {
            text = event.title
            backgroundTintList = ColorStateList.valueOf(getColor(requireContext(), R.color.green))
          }
          markerBinding.imageIcon.setColorFilter(getColor(requireContext(), R.color.green))

          val newMarker = googleMap!!.addMarker(with(MarkerOptions()) {
            position(
                marker.position)
            anchor(0.5F, 2.2F)
            icon(markerBinding.root.convertToBitmap()
                .let { bitmap ->
                  BitmapDescriptorFactory.fromBitmap(bitmap)
                })
          })

          // id equals event.id here because the lookup matched on it.
          newMarker!!.tag = "E,${id}"
          selectedMarker = newMarker
        } else {
          if (event.is_member) {
            EventDirectionDialog().apply {
              arguments = Bundle().apply { putInt("EVENT_ID", event.id) }
            }.show(
                childFragmentManager, "tag")
          } else {
            EventActivity.startFromFragment(this, id)
          }
        }
      }
      "P" -> {
        //place
      }
    }

    return true
  }

  override fun onClick(view: View) {
    when (view) {
      // With a known user position the camera animates there; otherwise the whole permission and
      // settings flow runs again.
      binding!!.fabCurrentLocation -> {
        if (userLatLng != null) {
          moveCamera(userLatLng!!, true)
        } else {
          requestLocationPermission()
        }
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()

    binding = null
    // Forces the setup in onResume to run again for the next view, since the map callback and
    // click listener belonged to the destroyed view.
    shouldInitMap = true
  }

  override fun onPause() {
    super.onPause()

    // This relies on fusedLocationClient and locationCallback being set by an earlier onResume.
    fusedLocationClient.removeLocationUpdates(locationCallback)
  }

  override fun onResume() {
    super.onResume()

    // Setup on the first resume after each view creation. The lateinit fields assigned here are needed by
    // requestLocationPermission, startLocationUpdates and onPause, and onPause only runs after a
    // resume.
    if (shouldInitMap) {
      // The cast throws if the R.id.map container does not hold a SupportMapFragment.
      val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
      mapFragment.getMapAsync(this)

      val context = requireContext()
      locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
      fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

      // Requests high-accuracy fixes every 2000 ms, with no faster delivery than that; the same
      // request is also used for the settings check.
      locationRequest = LocationRequest.create().apply {
        interval = 2000L
        fastestInterval = 2000L
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
      }

      locationCallback = LocationUpdateCallback(this)

      binding!!.fabCurrentLocation.setOnClickListener(this)

      shouldInitMap = false
    } else if (locationUpdatesRequested) {
      startLocationUpdates()
    }
  }

  /**
   * Inflates the layout and looks up each view the binding needs, throwing a NullPointerException
   * that names the missing resource. The binding constructor takes the views by position, so the
   * argument order must match it.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    val root = inflater.inflate(R.layout.fragment_map_direction, container, false)
    val contentId = R.id.constraintLayout26
    val content = root.findViewById<ConstraintLayout>(contentId) ?: throw NullPointerException(
        "Missing required view with ID: " + root.getResources().getResourceName(contentId))

    val fabId = R.id.fabCurrentLocation
    val fab = root.findViewById<FloatingActionButton>(fabId) ?: throw NullPointerException(
        "Missing required view with ID: " + root.getResources().getResourceName(fabId))

    val gpsPBId = R.id.gps_progress_bar
    val gpsPB =
        root.findViewById<MaterialProgressBar>(gpsPBId) ?: throw NullPointerException(
            "Missing required view with ID: " + root.getResources().getResourceName(gpsPBId))

    val grpContentId = R.id.grpContent
    val grpContent = root.findViewById<Group>(grpContentId) ?: throw NullPointerException(
        "Missing required view with ID: " + root.getResources().getResourceName(grpContentId))

    val grpGLId = R.id.grpGettingLocation
    val grpGL = root.findViewById<Group>(grpGLId) ?: throw NullPointerException(
        "Missing required view with ID: " + root.getResources().getResourceName(grpGLId))

    val mapFragId = R.id.map
    val mapFrag = root.findViewById<FragmentContainerView>(mapFragId) ?: throw NullPointerException(
        "Missing required view with ID: " + root.getResources().getResourceName(mapFragId))

    val progId = R.id.progressBar
    val prog = root.findViewById<MaterialProgressBar>(progId) ?: throw NullPointerException(
        "Missing required view with ID: " + root.getResources().getResourceName(progId))

    val textId1 = R.id.textView51
    val text1 = root.findViewById<TextView>(textId1) ?: throw NullPointerException(
        "Missing required view with ID: " + root.getResources().getResourceName(textId1))

    val textId2 = R.id.textView53
    val text2 = root.findViewById<TextView>(textId2) ?: throw NullPointerException(
        "Missing required view with ID: " + root.getResources().getResourceName(textId2))

    val textId3 = R.id.textView54
    val text3 = root.findViewById<TextView>(textId3) ?: throw NullPointerException(
        "Missing required view with ID: " + root.getResources().getResourceName(textId3))

    val viewId14 = R.id.view14
    val view14 = root.findViewById<View>(viewId14) ?: throw NullPointerException(
        "Missing required view with ID: " + root.getResources().getResourceName(viewId14))

    val viewId15 = R.id.view15
    val view15 = root.findViewById<View>(viewId15) ?: throw NullPointerException(
        "Missing required view with ID: " + root.getResources().getResourceName(viewId15))

    val viewId16 = R.id.view16
    val view16 = root.findViewById<View>(viewId16) ?: throw NullPointerException(
        "Missing required view with ID: " + root.getResources().getResourceName(viewId16))

    // The root cast throws unless the layout root is a ConstraintLayout.
    binding = FragmentMapDirectionBinding(root as ConstraintLayout, content, fab, gpsPB,
        grpContent, grpGL,
        mapFrag, prog, text1, text2, text3,
        view14, view15, view16)
    return root
  }

  /**
   * Asks for fine location through Dexter. On grant it enables the my-location layer and either
   * starts updates or, when both providers are off, runs a settings check. On denial it shows a
   * toast, jumps to defaultLatLng and reveals the content group.
   */
  fun requestLocationPermission() {
    Dexter.withContext(requireContext())
        .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        .withListener(object : PermissionListener {
          override fun onPermissionGranted(response: PermissionGrantedResponse) {
            // Set only after the grant, since enabling the my-location layer requires the
            // permission.
            googleMap?.isMyLocationEnabled = true
            // Only when both GPS and network providers are off is the settings check run.
            // setAlwaysShow asks for the resolution dialog, which ResolutionResultHandler handles
            // on failure.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER).not() &&
                locationManager.isProviderEnabled(
                    LocationManager.NETWORK_PROVIDER).not()) {
              val settingsRequest = LocationSettingsRequest.Builder()
                  .addLocationRequest(locationRequest)
                  .setAlwaysShow(true)
                  .build()

              val settingsClient = LocationServices.getSettingsClient(requireContext())

              val task = settingsClient.checkLocationSettings(settingsRequest)

              task.addOnCompleteListener(ResolutionResultHandler(this@MapDirectionFragment, 0))
            } else {
              startLocationUpdates()
            }
          }

          override fun onPermissionDenied(response: PermissionDeniedResponse) {
            ToastFactory.makeToast(requireContext(), "عدم دسترسی به GPS").show()

            // An instant move still ends in a camera-idle event, which triggers a fetch around the
            // default point.
            moveCamera(defaultLatLng, false)
            binding!!.grpGettingLocation.visibility = View.GONE
            binding!!.grpContent.visibility = View.VISIBLE
          }

          override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest,
              token: PermissionToken) {
            // Continues straight to the system prompt without showing a custom rationale.
            token.continuePermissionRequest()
          }
        })
        .check()
  }

  /**
   * Both branches use zoom level 16; animate selects a smooth pan over an instant jump.
   */
  fun moveCamera(latLng: LatLng, animate: Boolean) {
    if (animate) {
      googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16F))
    } else {
      googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16F))
    }
  }

  /**
   * The lint check is suppressed here; in this class the calls come from the permission-granted
   * branch and from resumes after that.
   */
  @SuppressLint("MissingPermission")
  fun startLocationUpdates() {
    locationUpdatesRequested = true
    fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback,
        Looper.getMainLooper())
  }

  override fun onCameraIdle() {
    // Every camera stop, including ones caused by user pans and moveCamera, issues a new request
    // for the current centre.
    val target = googleMap!!.cameraPosition.target

    getNearbyDirections(target)
  }
}

// Draws the view off-screen at its natural size onto a transparent bitmap.
private fun View.convertToBitmap(): Bitmap {
  // An UNSPECIFIED spec with size 0 lets the view take its wanted size; if it measures 0 wide or
  // high, createBitmap throws.
  val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
  measure(spec, spec)
  layout(0, 0, measuredWidth, measuredHeight)
  val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
  bitmap.eraseColor(Color.TRANSPARENT)
  draw(Canvas(bitmap))
  return bitmap
}
