package events

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.direction.DirectionFragment
import app.eventdirection.EventDirectionDialog
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valtedor.app.R
import com.valtedor.app.modules.event.EventActivity
import com.valtedor.app.modules.main.MainActivity
import com.valtedor.app.modules.navigation.NavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import server.HomeEndpoints
import testsupport.AppRunner
import testsupport.Backend
import testsupport.PlayServicesHost

/** The Direction tab's events page. */
@RunWith(AppRunner::class)
class EventsDirectionFragmentTest {
    @get:Rule val backend = Backend()
    @get:Rule val play = PlayServicesHost()

    @Test
    fun anEventOfTheUsersOpensItsRouteAndNavigationAnyOtherItsPage() {
        val user = backend.signIn().get("id").asInt
        synchronized(backend.store) {
            // The test relies on events being numbered in the order added, so this is event 1 and
            // River walk is event 2. Its one route, id 7, has two points.
            HomeEndpoints.addEvent(backend.store, "Park run", "1403/05/12").add("routes", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("id", 7); addProperty("title", "Lake"); addProperty("coins", "20"); addProperty("color", "")
                    add("route", JsonArray().apply {
                        for ((lat, lon) in listOf(35.70 to 51.40, 35.71 to 51.41)) add(JsonObject().apply { addProperty("lat", lat); addProperty("lon", lon) })
                    })
                    add("stop_locations", JsonArray())
                })
            })
            HomeEndpoints.addEvent(backend.store, "River walk", "1403/05/13")
            // Membership is keyed by event id then user id, which makes event 1 the signed-in
            // user's.
            backend.store.eventMembers.getOrPut(1) { LinkedHashMap() }[user] = JsonObject().apply {
                addProperty("user_id", user); addProperty("user_status", 1); addProperty("joined_at", "2024-08-02 10:00:00")
            }
        }
        val main = backend.open(MainActivity::class.java)
        main.binding.bottomBar.tab3Container.performClick()
        val direction = main.supportFragmentManager.fragments.filterIsInstance<DirectionFragment>().single()
        direction.binding.txtEvents.performClick()
        backend.idle()
        val page = direction.childFragmentManager.fragments.filterIsInstance<EventsDirectionFragment>().single()
        val list = page.requireView().findViewById<RecyclerView>(R.id.rcvEvents)
        // the pager scrolls to the page smoothly: the page resumes (and loads) once it settles
        backend.waitFor("the events") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            list.adapter?.itemCount?.takeIf { it == 2 }
        }
        // RecyclerView creates its view holders during layout, so without this
        // findViewHolderForAdapterPosition gives null.
        layout(list)

        // Position 1 is River walk, event 2, which the user has not joined.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(EventActivity::class.java.name, started.component!!.className)
        assertEquals(2, started.getIntExtra("EVENT_ID", 0))

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        backend.idle()
        val dialog = page.childFragmentManager.findFragmentByTag("tag") as EventDirectionDialog
        // play.map is the last map handed out, here the dialog's; singleOrNull stays null until
        // exactly one polyline is on it.
        backend.waitFor("the route on the dialog's map") { play.map.polylines.singleOrNull() }

        // its route in navigation (type 10)
        dialog.requireView().findViewById<View>(R.id.secondaryButton).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(listOf(10, 1, 7), listOf(intent.getIntExtra("TYPE", 0), intent.getIntExtra("ID", 0), intent.getIntExtra("ROUTE_ID", 0)))
        // (the location is allowed: Dexter asks nothing)
        shadowOf(backend.context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val navigation = backend.open(NavigationActivity::class.java, intent)
        // maps[1] is the second map handed out, after the dialog's, so it is NavigationActivity's.
        val route = backend.waitFor("the route") { play.maps.getOrNull(1)?.polylines?.firstOrNull() }
        assertEquals(listOf(LatLng(35.70, 51.40), LatLng(35.71, 51.41)), route.points)

        // the route stays drawn once (start and end markers); one flat user marker follows the fixes,
        // which come after the request's interval (1 s)
        val map = play.maps[1]
        play.moveTo(35.705, 51.405)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val fix = play.moveTo(35.706, 51.406)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(1, 3, 35.706), listOf(map.polylines.size, map.markers.size, navigation.getLastLocation()?.latitude))
        val marker = map.markers.single { map.optionsOf(it).isFlat }
        // The fix carries no bearing, so the marker's rotation is compared with the Location
        // default of 0.
        assertEquals(listOf(LatLng(fix.latitude, fix.longitude), fix.bearing), listOf(marker.position, marker.rotation))
    }

    /**
     * Measures at exactly 480 by 800 px, lays out from the origin, then idles so work posted
     * during layout runs.
     */
    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 800)
        backend.idle()
    }
}
