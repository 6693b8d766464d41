package app.torvelix

import app.adapter.RouteAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiException
import api.UserApi
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.valtedor.app.R
import com.valtedor.app.model.Challenge
import com.valtedor.app.modules.navigation.NavigationActivity
import com.valtedor.app.modules.splash.SplashActivity
import app.common.ProgressDialog
import app.common.SpacingItemDecoration
import app.common.ToastFactory
import app.databinding.DetailBinding
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.valtedor.app.util.apiDialog
import com.valtedor.app.utils.dpToPx

/**
 * The challenge direction Dialog.
 * Displays the selected challenge's route info on the map
 * and provides the possibility to activate navigation.
 */
class TorveLixDialog : DialogFragment(), View.OnClickListener, OnMapReadyCallback {

    /**
     * Handles failures of the challenge request: hides the loading dialog and either
     * sends the user back to the splash screen or shows the API error dialog.
     */
    private inner class ExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {

        override fun handleException(
            coroutineContext: CoroutineContext,
            throwable: Throwable
        ) {
            throwable.printStackTrace()
            // handleException can run on the IO thread that failed, so dismissing the dialog and
            // all UI work is relaunched on Main in the view lifecycle scope.
            viewLifecycleOwner.lifecycleScope
                .launch(Dispatchers.Main) {
                    loadingDialog.dismiss()
                    // Check if token is expired, relaunch user to the splash screen.
                    if (throwable is ApiException && throwable.statusCode == 401) {
                            val context = requireContext()
                            val preferences = context.getSharedPreferences(
                                "credential_data",
                                Context.MODE_PRIVATE
                            )
                            // commit() writes synchronously, so the cleared credentials are
                            // already stored before SplashActivity starts.
                            preferences.edit().clear().commit()

                            val intent = Intent(context, SplashActivity::class.java)
                            // NEW_TASK with CLEAR_TASK drops the whole back stack, so back
                            // navigation cannot return to this dialog once the session has ended.
                            val flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                            intent.flags = flags
                            context.startActivity(intent)
                            ToastFactory.makeToast(
                                context,
                                "\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f."
                            ).show()
                    } else {
                        // Any failure other than a 401 shows the API error dialog, and both of its
                        // buttons get listeners bound to this dialog.
                        apiDialog(requireActivity(), throwable) {
                                onRetry(
                                    ConfirmDismissListener(this@TorveLixDialog)
                                )
                                onCancel(
                                    CancelDismissListener(this@TorveLixDialog)
                                )
                            }
                            .show()
                    }
                }
        }
    }

    /**
     * Lazy created api.
     */
    private val challengeApi by lazy { UserApi(requireContext()) }

    /**
     * Lazy created activity loading dialog.
     */
    private val loadingDialog by lazy { ProgressDialog(requireActivity(), false) }

    /**
     * The selected challenge's id.
     */
    private var challengeId = DEFAULT_VALUE

    /**
     * The selected challenge.
     */
    private lateinit var challenge: Challenge

    /**
     * The Google map.
     */
    private var googleMap: GoogleMap? = null

    /**
     * Lazy created routes adapter.
     */
    private val routesAdapter by lazy { RouteAdapter() }

    /**
     * All routes colors.
     */
    private val routesColors by lazy {
        resources.getStringArray(R.array.routes_colors)
    }

    /**
     * The view binding.
     */
    private var binding: DetailBinding? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        // setStyle is called in init because it must run before the dialog is created to take
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.LightDialogTheme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get the selected challenge id from the arguments.
        arguments?.let {
            // getInt returns 0 for a missing key, which equals DEFAULT_VALUE. Without arguments,
            // challengeId also stays DEFAULT_VALUE.
            challengeId = it.getInt("challenge_id")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.dialog_challenge_direction, container, false)

        // Assign views to binding class.
        binding = DetailBinding.bind(view)

        // Request the map from the embedded map fragment.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map)
            as SupportMapFragment

        // The map arrives asynchronously through onMapReady. The fetch started below may complete
        // before it does.
        mapFragment.getMapAsync(this)

        binding!!.list.apply {
            // Set a vertical linear layout manager to the routes list.
            val manager = LinearLayoutManager(
                requireContext(), RecyclerView.VERTICAL,
                false
            )
            layoutManager = manager

            // Add list item decorations.
            addItemDecoration(
                SpacingItemDecoration(
                    RecyclerView.VERTICAL,
                    16.dpToPx(),
                    false
                )
            )

            // Set list adapter.
            adapter = routesAdapter
        }

        // Set click listeners.
        binding!!.primaryButton.setOnClickListener(this)
        binding!!.secondaryButton.setOnClickListener(this)

        // The fetch starts only after the adapter and listeners are set, because processResponse
        // fills routesAdapter.
        fetchChallenge()

        return binding!!.root
    }

    override fun onClick(view: View) {
        when (view) {
            binding!!.primaryButton -> {
                // The selected route's first point becomes the search query as "lat,lon". For
                // example, lat 35.7 and lon 51.4 give ...?api=1&query=35.7,51.4.
                val selectedRoute = routesAdapter.getSelectedRoute()

                startActivity(
                    Intent(Intent.ACTION_VIEW)
                        .setData(
                            Uri.parse(
                                "https://www.google.com/maps/search/" +
                                        "?api=1&query=${selectedRoute.route.first().lat}" +
                                        ",${selectedRoute.route.first().lon}"
                            )
                        )
                )
            }
            binding!!.secondaryButton -> {
                NavigationActivity.launch(
                    this,
                    11,
                    challengeId,
                    routesAdapter.getSelectedRoute().id
                )
            }
        }
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map

        // All gestures, zoom and the toolbar are off, so the map stays a fixed preview framed by
        // the camera fit in processResponse.
        with(map.uiSettings) {
            isZoomControlsEnabled = false
            isZoomGesturesEnabled = false
            isScrollGesturesEnabled = false
            isRotateGesturesEnabled = false
            isMapToolbarEnabled = false
        }

        // If the challenge arrived before the map, draw it now.
        if (::challenge.isInitialized) {
            viewLifecycleOwner.lifecycleScope.launch { processResponse(challenge) }
        }
    }

    /**
     * Fetch the selected challenge from the back-end.
     */
    fun fetchChallenge() {
        // Show the loading dialog progress.
        loadingDialog.show()

        // Fetch the challenge from the back-end.
        viewLifecycleOwner.lifecycleScope
            .launch(
                Dispatchers.IO +
                        ExceptionHandler(
                            CoroutineExceptionHandler
                        )
            ) {
                val response = challengeApi.getChallenge(challengeId)
                // A null payload fails the `!!` and goes to ExceptionHandler like any other
                // request failure; view and adapter work is left to processResponse, which
                // switches to Main.
                processResponse(response.data!! as Challenge)
            }
    }

    /**
     * Assign the fetched challenge to the routes list and the map on the main thread.
     */
    private suspend fun processResponse(data: Challenge) {
        withContext(Dispatchers.Main) {
            // Set color to the challenge's routes.
            data.routes.forEachIndexed { index, route ->
                route.color = routesColors[index]
            }

            // Colors were assigned by route position, so route i gets the i-th entry of
            // routes_colors. The list and the polylines below both read that same color.
            challenge = data
            routesAdapter.routes = challenge.routes
            routesAdapter.notifyDataSetChanged()

            // googleMap is set only in onMapReady. If the map is not ready when the response
            // arrives, drawing is skipped here and onMapReady draws it once the map is ready.
            googleMap?.let {
                val latLngList = mutableListOf<LatLng>()
                challenge.routes.forEach { route ->
                    val latLogList = route.route.map { point ->
                        LatLng(
                            point.lat,
                            point.lon
                        )
                    }

                    // Points from every route go into one list so the camera bounds cover all
                    // routes, not just the last one.
                    latLngList.addAll(latLogList)

                    // Add a polyline to the map.
                    val polylineOptions = PolylineOptions()
                    polylineOptions.color(Color.parseColor(route.color))
                    polylineOptions.width(5F)
                    polylineOptions.addAll(latLogList)

                    it.addPolyline(polylineOptions)

                    // Add start point marker to the map.
                    val startMarkerOptions = MarkerOptions()
                    // The first point of each route gets the start marker and the last point gets
                    // the end marker. For a single-point route, both markers fall on the same
                    // spot.
                    startMarkerOptions.position(latLogList.first())
                    startMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_start_point))
                    it.addMarker(startMarkerOptions)

                    // Add end point marker to the map.
                    val endMarkerOptions = MarkerOptions()
                    endMarkerOptions.position(latLogList.last())
                    endMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_end_point))
                    it.addMarker(endMarkerOptions)
                }

                // Fit the camera to all route points.
                val builder = LatLngBounds.builder()
                latLngList.forEach { latLng ->
                    builder.include(latLng)
                }

                val bounds = builder.build()
                // The padding of 48 is in pixels and keeps the outer markers and lines off the map
                // edge.
                it.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 48))
            }

            // Hide the loading dialog progress.
            loadingDialog.dismiss()
        }
    }
}
