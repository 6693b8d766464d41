/*
 * Shows one event's routes in a dialog, as a list and as a map that cannot be moved. onCreate
 * reads the event id from the arguments. onCreateView wires up the map, the list and the buttons,
 * then starts the load. getEventApi fetches the event on the IO dispatcher, then on the main
 * thread fills the adapter and, if a map is already held, draws each route with start and end
 * markers. onMapReady stores the map that getEventApi draws on. Failures end in either a fresh
 * sign-in or a retry/cancel dialog.
 */
package app.eventdirection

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
import com.valtedor.app.model.Event
import com.valtedor.app.modules.navigation.NavigationActivity
import com.valtedor.app.modules.splash.SplashActivity
import app.common.ProgressDialog
import app.common.SpacingItemDecoration
import app.common.ToastFactory
import app.databinding.DetailBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.valtedor.app.util.apiDialog
import com.valtedor.app.utils.dpToPx
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class EventDirectionDialog : DialogFragment(), View.OnClickListener, OnMapReadyCallback {

    private var _binding: DetailBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * Lazy, so requireContext runs on first use, after the fragment is attached.
     */
    private val eventApi by lazy { UserApi(requireContext()) }
    private val loadingDialog by lazy { ProgressDialog(requireActivity(), false) }
    private lateinit var event: Event
    private val routesAdapter: RouteAdapter by lazy { RouteAdapter() }
    /**
     * Read by route position in getEventApi, one color per route.
     */
    private val routesColors: Array<String> by lazy { resources.getStringArray(R.array.routes_colors) }

    /**
     * Stays 0 when no arguments are supplied.
     */
    private var eventId: Int = 0

    /**
     * Runs in the constructor, so the style is set before the dialog is created.
     */
    init {
        setStyle(STYLE_NO_TITLE, R.style.LightDialogTheme)
    }

    /**
     * Needs the view to exist, because it launches in viewLifecycleOwner's scope. It calls itself
     * again on retry and from onMapReady.
     */
    fun getEventApi() {
        loadingDialog.show()
        // The handler element catches any exception from the block below, including the one thrown
        // when data is null.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO + object : AbstractCoroutineContextElement(
            CoroutineExceptionHandler
        ), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.printStackTrace()
                // The handler can run on an IO thread, so the dialog and UI work are sent to Main.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    loadingDialog.dismiss()

                    // An expired session clears the stored credentials and restarts from the splash screen.
                    if (exception is ApiException && exception.code == 401) {
                        val context = requireContext()
                        val sharedPreference = context.getSharedPreferences(
                            "credential_data",
                            Context.MODE_PRIVATE
                        )
                        // commit writes synchronously, so the credentials are gone before the
                        // splash screen starts.
                        sharedPreference.edit().clear().commit()

                        val intent = Intent(context, SplashActivity::class.java).apply {
                            // Clearing the task removes this screen from the back stack.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                        context.startActivity(intent)

                        ToastFactory.makeToast(
                            context,
                            "\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f."
                        ).show()
                    } else {
                        apiDialog(requireActivity(), exception) {
                            onRetry {
                                // Retrying shows the loading dialog again and repeats the whole
                                // fetch.
                                getEventApi()
                            }
                            onCancel {
                                this@EventDirectionDialog.dismiss()
                            }
                        }.show()
                    }
                }
            }
        }) {
            // A null data field becomes an exception that the handler above deals with.
            val result = eventApi.getEvent(eventId).data!!
            withContext(Dispatchers.Main) {
                val adapter = getRoutesAdapter()
                // Route i gets routesColors[i], so the third route takes the third color. The
                // array must have at least as many entries as there are routes.
                result.routes.forEachIndexed { index, route ->
                    route.color = routesColors[index]
                }
                event = result
                adapter.routes = event.routes
                // The whole list is replaced, so every row is rebound.
                adapter.notifyDataSetChanged()

                // The map is drawn only when onMapReady has already run; otherwise onMapReady loads
                // the event again and draws it.
                googleMap?.run {
                    // Gathers the points of every route, so the camera fits all routes together.
                    val bounds = mutableListOf<LatLng>()
                    event.routes.forEach {
                        val polyLines = mutableListOf<LatLng>()
                        it.route.forEach {
                            polyLines.add(LatLng(it.lat, it.lon))
                        }
                        bounds.addAll(polyLines)
                        addPolyline(
                            PolylineOptions()
                                .color(Color.parseColor(it.color))
                                .width(5f)
                                .addAll(polyLines)
                        )

                        // first() and last() need each route to have at least one point.
                        addMarker(
                            MarkerOptions()
                                .position(polyLines.first())
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_start_point))
                        )
                        addMarker(
                            MarkerOptions()
                                .position(polyLines.last())
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_end_point))
                        )
                    }
                    // Pixel padding around the bounds passed to newLatLngBounds.
                    val padding = 48
                    animateCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            LatLngBounds.builder().apply { bounds.forEach { include(it) } }.build(),
                            padding
                        )
                    )
                }

                // Dismissed here only on success; the handler dismisses it on failure.
                loadingDialog.dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 when the "EVENT_ID" key is missing.
        arguments?.let {
            eventId = it.getInt("EVENT_ID")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DetailBinding.inflate(inflater, container, false)

        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment)
            .getMapAsync(this)

        binding.list.let {
            it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            it.addItemDecoration(
                SpacingItemDecoration(1, 16.dpToPx(), false)
            )
            // The same adapter instance that getEventApi later fills.
            it.adapter = getRoutesAdapter()
        }
        binding.primaryButton.setOnClickListener(this)
        binding.secondaryButton.setOnClickListener(this)


        // Starts before the map is ready, so this first load can finish with googleMap still null
        // and nothing drawn.
        getEventApi()

        return binding.root
    }

    override fun onClick(view: View) {
        // The two buttons are told apart by identity against the binding's views.
        if (view == binding.primaryButton) {
            val route = getRoutesAdapter().getSelectedRoute()
            // The map query uses the selected route's first point as "lat,lon".
            startActivity(
                Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("https://www.google.com/maps/search/?api=1&query=${route.route.first().lat},${route.route.first().lon}"))
            )
        } else if (view == binding.secondaryButton) {
            NavigationActivity.launch(
                this,
                10,
                eventId,
                getRoutesAdapter().getSelectedRoute().id
            )
        }
    }

    /**
     * Null until onMapReady runs. getEventApi draws only when it is set.
     */
    private var googleMap: GoogleMap? = null
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        map.uiSettings.isZoomControlsEnabled = false
        map.uiSettings.isCompassEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false
        map.uiSettings.isScrollGesturesEnabled = false
        // Turns off every gesture, including the scroll setting above.
        map.uiSettings.setAllGesturesEnabled(false)
        // Reloads only when an event is already held, that is, when a load finished before the map
        // was ready. The second load then draws on this map.
        if (this::event.isInitialized) getEventApi()
    }

    /**
     * Java callers see this method as routesAdapterOf; Kotlin callers use getRoutesAdapter.
     */
    @JvmName("routesAdapterOf")
    fun getRoutesAdapter() = routesAdapter

    companion object {
        const val DEFAULT_STATE = 0
    }
}
