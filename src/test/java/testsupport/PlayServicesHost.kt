package testsupport

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.junit.rules.ExternalResource
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min

/**
 * A plain stand-in of the Google Play services app for tests (GUIDE section 4): under Robolectric
 * there is no Play services app, so SupportMapFragment/MapView.getMapAsync never answers and the
 * fused location client cannot connect. Project code and the libraries' public classes stay as they
 * are; this plays the host's side.
 *
 * Use: `@get:Rule val play = PlayServicesHost()` (one line; without a rule, [install]), then
 * - [map] / [maps]: every map the screens got (a [HostMap]: the real [GoogleMap] over a stand-in
 *   delegate that keeps markers, polylines, camera and listeners; [HostMap.tap] taps a marker,
 *   [HostMap.drag] pans the camera as a user would, [HostMap.optionsOf] a marker's options);
 * - [moveTo] (lat, lon): a location fix to every FusedLocationProviderClient callback (the pedometer,
 *   the map screens), remembered as the last fix and handed to later requests (a callback asking
 *   again hears it after the request's interval, as from the fused client);
 * - [locationSettingsOn]: false makes SettingsClient.checkLocationSettings fail resolvable.
 *
 * Maps: the library asks its host (MapsInitializer through `internal.zzcc`) for its creator; the
 * rule puts one there, built as java.lang.reflect.Proxy objects of the library's own delegate
 * interfaces (maps 20.1.0: ICreator is `zzf`, marker `zzaj`, polyline `zzar`, bitmap factory `zzk`).
 * Location: the client classes of play-services-location 21 (`zzbi`, `zzda`) talk to the host over
 * its binder; the shadows [FusedLocation] and [Settings] (named in robolectric.properties) answer in
 * its place.
 */
class PlayServicesHost : ExternalResource() {
    val maps: List<HostMap> get() = hostMaps.toList()

    /** The last map handed to a screen (fails when none was). */
    val map: HostMap get() = hostMaps.lastOrNull() ?: throw AssertionError("no screen asked for a map")

    var locationSettingsOn: Boolean
        get() = settingsOn
        set(value) { settingsOn = value }

    /** True keeps each map a screen asks for until [releaseMaps], so the screen's data can come first. */
    var holdMaps: Boolean
        get() = mapsHeld
        set(value) { mapsHeld = value }

    /** Hands the held maps to their screens. */
    fun releaseMaps() {
        mapsHeld = false
        heldMaps.toList().also { heldMaps.clear() }.forEach { it() }
        shadowIdle()
    }

    override fun before() {
        hostMaps.clear()
        callbacks.clear()
        lastFix = null
        settingsOn = true
        mapsHeld = false
        heldMaps.clear()
        install()
        // the location screens ask through Dexter, whose one request at a time lives in a static:
        // a request an earlier test left open would refuse this test's
        com.karumi.dexter.Dexter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** The device is now at (lat, lon): every location callback hears it on its looper. */
    fun moveTo(lat: Double, lon: Double): Location {
        val fix = Location("fused").apply {
            latitude = lat
            longitude = lon
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        lastFix = fix
        callbacks.toList().forEach { (callback, handler) -> deliver(callback, handler, fix, 0) }
        shadowIdle()
        return fix
    }

    /** One map: the GoogleMap the screen got, and what the screen put on it. */
    class HostMap {
        val markers = mutableListOf<Marker>()
        val polylines = mutableListOf<Polyline>()
        var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        var myLocationEnabled = false
        val ui = mutableMapOf<String, Boolean>()
        private val markerOptions = mutableMapOf<Any, MarkerOptions>()
        private val listeners = mutableMapOf<String, Any>()
        val delegate: Any = delegateProxy()
        val googleMap = GoogleMap(delegate as com.google.android.gms.maps.internal.IGoogleMapDelegate)

        fun optionsOf(marker: Marker): MarkerOptions = markerOptions[delegateOf(marker)]!!

        /** The user taps the marker; true when the screen handled it. */
        fun tap(marker: Marker): Boolean {
            val listener = listeners["setOnMarkerClickListener"] ?: return false
            return call(listener, "zzb", delegateOf(marker)) as Boolean
        }

        /** The user taps the map at [latLng]. */
        fun tapMap(latLng: LatLng) {
            listeners["setOnMapClickListener"]?.let { call(it, "zzb", latLng) }
        }

        /** The user pans the map to [target]: move started (gesture), camera moved, camera idle. */
        fun drag(target: LatLng) {
            listeners["setOnCameraMoveStartedListener"]?.let { call(it, "zzb", 1) }
            move(CameraPosition(target, camera.zoom, camera.tilt, camera.bearing), null)
            shadowIdle()
        }

        private fun delegateOf(marker: Marker): Any =
            Marker::class.java.getDeclaredField("zza").apply { isAccessible = true }.get(marker)

        private fun move(to: CameraPosition, done: Any?) {
            camera = to
            main.post {
                done?.let { call(it, "zzc") } // CancelableCallback.onFinish
                listeners["setOnCameraIdleListener"]?.let { call(it, "zzb") }
            }
        }

        private fun delegateProxy(): Any = proxy("com.google.android.gms.maps.internal.IGoogleMapDelegate") { name, args ->
            when {
                name == "getCameraPosition" -> camera
                name == "getUiSettings" -> uiSettings()
                name == "moveCamera" || name.startsWith("animateCamera") -> {
                    val update = ObjectWrapper.unwrap<(CameraPosition) -> CameraPosition>(args[0] as IObjectWrapper)
                    move(update(camera), args.lastOrNull()?.takeIf { args.size > 1 })
                }
                name == "addMarker" -> markerProxy(args[0] as MarkerOptions).also { markers += Marker(it as com.google.android.gms.internal.maps.zzaj) }
                name == "addPolyline" -> polylineProxy(args[0] as PolylineOptions).also { polylines += Polyline(it as com.google.android.gms.internal.maps.zzar) }
                name == "clear" -> { markers.clear(); polylines.clear() }
                name == "setMyLocationEnabled" -> myLocationEnabled = args[0] as Boolean
                name == "isMyLocationEnabled" -> myLocationEnabled
                name == "getMyLocation" -> lastFix
                name == "setOnMapLoadedCallback" -> args[0]?.let { main.post { call(it, "zzb") } }
                name.startsWith("setOn") -> if (args[0] == null) listeners.remove(name) else listeners[name] = args[0]!!
                else -> null
            }
        }

        private fun uiSettings() = proxy("com.google.android.gms.maps.internal.IUiSettingsDelegate") { name, args ->
            when {
                name == "setAllGesturesEnabled" -> listOf("Rotate", "Scroll", "Tilt", "Zoom").forEach { ui[it + "GesturesEnabled"] = args[0] as Boolean }
                name.startsWith("set") -> ui[name.removePrefix("set")] = args[0] as Boolean
                name.startsWith("is") -> ui[name.removePrefix("is")] ?: true
                else -> null
            }
        }

        private fun markerProxy(options: MarkerOptions): Any {
            var tag: Any? = null
            var self: Any? = null
            return proxy("com.google.android.gms.internal.maps.zzaj") { name, args ->
                when (name) {
                    "zzj" -> options.position
                    "zzw" -> options.position(args[0] as LatLng)
                    "zze" -> options.rotation
                    "zzx" -> options.rotation(args[0] as Float)
                    "zzm" -> options.title
                    "zzA" -> options.title(args[0] as String?)
                    "zzl" -> options.snippet
                    "zzy" -> options.snippet(args[0] as String?)
                    "zzt" -> options.icon(BitmapDescriptor(args[0] as IObjectWrapper))
                    "zzs" -> options.flat(args[0] as Boolean)
                    "zzG" -> options.isFlat
                    "zzB" -> options.visible(args[0] as Boolean)
                    "zzI" -> options.isVisible
                    "zzd" -> options.alpha
                    "zzp" -> options.alpha(args[0] as Float)
                    "zzq" -> options.anchor(args[0] as Float, args[1] as Float)
                    "zzf" -> options.zIndex
                    "zzC" -> options.zIndex(args[0] as Float)
                    "zzz" -> tag = ObjectWrapper.unwrap(args[0] as IObjectWrapper)
                    "zzi" -> ObjectWrapper::class.java.getMethod("wrap", Any::class.java).invoke(null, tag) // a null tag too
                    "zzo" -> markers.removeAll { delegateOf(it) === self }
                    "zzk" -> "m" + System.identityHashCode(self)
                    else -> null
                }
            }.also { self = it; markerOptions[it] = options }
        }

        private fun polylineProxy(options: PolylineOptions): Any {
            var self: Any? = null
            return proxy("com.google.android.gms.internal.maps.zzar") { name, args ->
                when (name) {
                    "zzn" -> options.points
                    "zzw" -> options.points.run { clear(); @Suppress("UNCHECKED_CAST") addAll(args[0] as List<LatLng>) }
                    "zzf" -> options.color
                    "zzr" -> options.color(args[0] as Int)
                    "zzd" -> options.width
                    "zzB" -> options.width(args[0] as Float)
                    "zzp" -> polylines.removeAll { p -> Polyline::class.java.getDeclaredField("zza").apply { isAccessible = true }.get(p) === self }
                    "zzl" -> "pl" + System.identityHashCode(self)
                    else -> null
                }
            }.also { self = it }
        }
    }

    /** Play services' FusedLocationProviderClient (location 21: `zzbi`), answered by this host. */
    @Implements(className = "com.google.android.gms.internal.location.zzbi", isInAndroidSdk = false)
    class FusedLocation {
        @Implementation
        fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void> {
            // as the fused client: refused without a location permission; a callback registered again
            // keeps its registration and hears its next fix after the request's interval; a new one
            // hears the last fix at once
            val context = ApplicationProvider.getApplicationContext<Context>()
            if (listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .none { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED })
                throw SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission")
            val registered = callbacks.firstOrNull { it.first === callback }
            val handler = registered?.second ?: Handler(looper ?: Looper.myLooper()!!).also { callbacks += callback to it }
            lastFix?.let { deliver(callback, handler, it, if (registered != null) request.intervalMillis else 0) }
            return Tasks.forResult<Void>(null)
        }

        @Implementation
        fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
            callbacks.filter { it.first === callback }.forEach { it.second.removeCallbacksAndMessages(null) }
            callbacks.removeAll { it.first === callback }
            return Tasks.forResult<Void>(null)
        }

        @Implementation
        fun getLastLocation(): Task<Location?> = Tasks.forResult(lastFix)
    }

    /** Play services' SettingsClient (location 21: `zzda`), answered by this host. */
    @Implements(className = "com.google.android.gms.internal.location.zzda", isInAndroidSdk = false)
    class Settings {
        @Implementation
        fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> {
            if (settingsOn) {
                val states = LocationSettingsStates(true, true, false, true, true, false)
                return Tasks.forResult(LocationSettingsResponse(LocationSettingsResult(Status.RESULT_SUCCESS, states)))
            }
            val context = ApplicationProvider.getApplicationContext<Context>()
            val resolution = PendingIntent.getActivity(context, 0, Intent("android.settings.LOCATION_SOURCE_SETTINGS"), PendingIntent.FLAG_IMMUTABLE)
            return Tasks.forException(ResolvableApiException(Status(CommonStatusCodes.RESOLUTION_REQUIRED, null, resolution)))
        }
    }

    companion object {
        /** Puts this host's maps creator where the maps library looks for its host (the start command calls this). */
        @JvmStatic
        fun install() {
            val host = Class.forName("com.google.android.gms.maps.internal.zzcc")
            host.getDeclaredField("zzc").apply { isAccessible = true }.set(null, creator())
        }

        private val main get() = Handler(Looper.getMainLooper())
        private val hostMaps = mutableListOf<HostMap>()
        private val callbacks = mutableListOf<Pair<LocationCallback, Handler>>()
        private var lastFix: Location? = null
        private var settingsOn = true
        private var mapsHeld = false
        private val heldMaps = mutableListOf<() -> Unit>()

        /** Runs the main looper's due tasks; fails, instead of running without end, when they keep coming. */
        private fun shadowIdle() {
            val looper = org.robolectric.Shadows.shadowOf(Looper.getMainLooper())
            repeat(10_000) { if (looper.isIdle) return looper.idle() else looper.runOneTask() }
            throw AssertionError("the main looper is still busy after 10000 tasks")
        }

        /** The fix to the callback [delay] ms from now, in place of one still waiting for it. */
        private fun deliver(callback: LocationCallback, handler: Handler, fix: Location, delay: Long) {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ callback.onLocationResult(LocationResult.create(listOf(fix))) }, delay)
        }

        /** A proxy of a library interface; [handle] gets the method name and arguments. */
        private fun proxy(type: String, handle: (String, Array<Any?>) -> Any?): Any {
            val iface = Class.forName(type)
            return Proxy.newProxyInstance(iface.classLoader, arrayOf(iface)) { self, method, args ->
                val a = args ?: emptyArray()
                when (method.name) {
                    "equals" -> self === a[0]
                    "hashCode" -> System.identityHashCode(self)
                    "toString" -> "PlayServicesHost." + iface.simpleName
                    "asBinder" -> null
                    // the map objects' own equals/hashCode go through the delegate (zzE/zzD/zzy, zzg/zzh)
                    else -> if (method.returnType == Boolean::class.javaPrimitiveType && a.size == 1 && method.parameterTypes[0] == iface) {
                        self === a[0]
                    } else {
                        handle(method.name, a).takeIf { method.returnType != Void.TYPE }
                            ?.takeIf { method.returnType.isPrimitive.not() || it::class.javaObjectType == boxed(method.returnType) }
                            ?: defaultOf(method.returnType, self)
                    }
                }
            }
        }

        private fun boxed(type: Class<*>): Class<*> = java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(type, 1), 0)::class.java

        private fun defaultOf(type: Class<*>, self: Any): Any? = when (type) {
            Boolean::class.javaPrimitiveType -> false
            Int::class.javaPrimitiveType -> System.identityHashCode(self)
            Float::class.javaPrimitiveType -> 0f
            Double::class.javaPrimitiveType -> 0.0
            else -> null
        }

        private fun call(target: Any, name: String, vararg args: Any?): Any? =
            target.javaClass.methods.first { it.name == name && it.parameterCount == args.size }.apply { isAccessible = true }.invoke(target, *args)

        /** The creator the maps library asks its host for, and the factories and views it hands out. */
        private fun creator(): Any {
            val cameraUpdates = proxy("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate") { name, args ->
                val update: (CameraPosition) -> CameraPosition = when (name) {
                    "newCameraPosition" -> { _ -> args[0] as CameraPosition }
                    "newLatLng" -> { c -> CameraPosition(args[0] as LatLng, c.zoom, c.tilt, c.bearing) }
                    "newLatLngZoom" -> { c -> CameraPosition(args[0] as LatLng, args[1] as Float, c.tilt, c.bearing) }
                    "newLatLngBounds", "newLatLngBoundsWithSize" -> { c -> fit(args[0] as LatLngBounds, c) }
                    "zoomTo" -> { c -> CameraPosition(c.target, args[0] as Float, c.tilt, c.bearing) }
                    "zoomBy", "zoomByWithFocus" -> { c -> CameraPosition(c.target, c.zoom + args[0] as Float, c.tilt, c.bearing) }
                    "zoomIn" -> { c -> CameraPosition(c.target, c.zoom + 1, c.tilt, c.bearing) }
                    "zoomOut" -> { c -> CameraPosition(c.target, c.zoom - 1, c.tilt, c.bearing) }
                    else -> { c -> c }
                }
                ObjectWrapper.wrap(update)
            }
            // BitmapDescriptorFactory: the descriptor wraps what it was made from (resource id, bitmap, hue ...)
            val bitmaps = proxy("com.google.android.gms.internal.maps.zzk") { _, args -> ObjectWrapper.wrap(args.firstOrNull() ?: "default") }
            fun view(context: Any?) = FrameLayout(context as? Context ?: ApplicationProvider.getApplicationContext())
            fun mapHolder(type: String, context: Context?): Any {
                var hostMap: HostMap? = null
                fun mapOf() = hostMap ?: HostMap().also { hostMap = it; hostMaps += it }
                return proxy(type) { name, args ->
                    when (name) {
                        "onCreateView" -> ObjectWrapper.wrap(view(ObjectWrapper.unwrap<Any>(args[0] as IObjectWrapper).let { (it as? android.view.LayoutInflater)?.context }))
                        "getView" -> ObjectWrapper.wrap(view(context))
                        "getMap" -> mapOf().delegate
                        "isReady" -> true
                        "getMapAsync" -> args[0]!!.let { callback ->
                            val answer = { call(callback, "zzb", mapOf().delegate); Unit }
                            if (mapsHeld) heldMaps += answer else main.post(answer)
                        }
                        else -> null
                    }
                }
            }
            return proxy("com.google.android.gms.maps.internal.zzf") { name, args ->
                when (name) {
                    "zzd" -> 1 // the legacy renderer: nothing to load
                    "zze" -> cameraUpdates
                    "zzj" -> bitmaps
                    "zzf" -> mapHolder("com.google.android.gms.maps.internal.IMapFragmentDelegate", null)
                    "zzg" -> mapHolder("com.google.android.gms.maps.internal.IMapViewDelegate",
                        ObjectWrapper.unwrap<Any>(args[0] as IObjectWrapper) as Context)
                    else -> null
                }
            }
        }

        /** The camera that shows [bounds]: its centre, zoomed to its larger span. */
        private fun fit(bounds: LatLngBounds, c: CameraPosition): CameraPosition {
            val span = max(bounds.northeast.latitude - bounds.southwest.latitude,
                bounds.northeast.longitude - bounds.southwest.longitude)
            val zoom = if (span <= 0) 21f else min(21.0, ln(360.0 / span) / ln(2.0)).toFloat()
            return CameraPosition(bounds.center, zoom, c.tilt, c.bearing)
        }
    }
}
