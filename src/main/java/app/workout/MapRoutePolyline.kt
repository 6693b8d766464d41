package app.workout

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.valtedor.app.R
import com.valtedor.app.model.Point

/**
 * A workout route on a map: the line through its points, a start and an end marker, and the
 * camera fitted to the route with a 48 dp margin. Needs at least one point.
 */
class MapRoutePolyline(private val context: Context) {

    val route: MutableList<Point> = ArrayList()

    fun render(map: GoogleMap, @ColorRes color: Int, width: Float) {
        val points = route.map { LatLng(it.lat, it.lon) }
        // Earlier overlays go first, so a second render does not draw the route twice.
        map.clear()
        map.addPolyline(PolylineOptions().addAll(points).color(ContextCompat.getColor(context, color)).width(width))
        map.addMarker(MarkerOptions().position(points.first()).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_start_point)))
        map.addMarker(MarkerOptions().position(points.last()).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_end_point)))
        val bounds = LatLngBounds.Builder()
        points.forEach { bounds.include(it) }
        val margin = (48 * context.resources.displayMetrics.density).toInt()
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), margin))
    }
}
