/*
 * Checks the Direction tab's challenges page, a challenge's route dialog and NavigationActivity
 * under Robolectric. The Backend rule's store is seeded directly, and PlayServicesHost provides
 * the maps and the location fixes. The first test follows the user from the nearby list, through
 * picking a route, into navigation, where the camera tracks fixes until the map is dragged. The
 * other tests start navigation from an intent built by hillWalkNavigation and cover a failed load
 * with a retry, a route that arrives before its map, and leaving and returning without the
 * location permission. route builds the route JSON that all of them share.
 */
package challenges

import android.Manifest
import android.app.Application
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.direction.DirectionFragment
import app.torvelix.TorveLixDialog
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valtedor.app.R
import com.valtedor.app.modules.main.MainActivity
import com.valtedor.app.modules.navigation.NavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.ChallengeEndpoints
import testsupport.AppRunner
import testsupport.Backend
import testsupport.PlayServicesHost

/** The Direction tab's nearby challenges, a challenge's routes, and navigation along one. */
@RunWith(AppRunner::class)
class ChallengesFragmentTest {
    @get:Rule val backend = Backend()
    @get:Rule val play = PlayServicesHost()

    @Test
    fun aNearbyChallengesRouteOpensNavigationWithTheRouteDrawn() {
        val user = backend.signIn().get("id").asInt
        synchronized(backend.store) {
            val store = backend.store
            // the user's phone last sent steps from here
            store.stepsOf(user).add(JsonObject().apply {
                addProperty("steps", 10); addProperty("at", "2024-08-02 10:00:00"); addProperty("lat", 35.70); addProperty("lon", 51.40)
            })
            // Far walk sits about a degree away from the user's last position and Hill walk about
            // 0.01 degree away, so the list is expected to hold only Hill walk.
            ChallengeEndpoints.addChallenge(store, 0, user, "Far walk", 0).apply { addProperty("lat", 36.5); addProperty("lon", 52.0) }
            ChallengeEndpoints.addChallenge(store, 0, user, "Hill walk", 0).apply {
                addProperty("lat", 35.71); addProperty("lon", 51.41)
                add("routes", JsonArray().apply {
                    add(route(1, "Short", listOf(35.710 to 51.410, 35.712 to 51.412)))
                    add(route(2, "Long", listOf(35.710 to 51.410, 35.715 to 51.415, 35.720 to 51.420)))
                })
            }
        }
        // Granting fine location up front means no permission prompt is needed when navigation
        // starts.
        shadowOf(backend.context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = backend.open(MainActivity::class.java)
        main.binding.bottomBar.tab3Container.performClick()
        val direction = main.supportFragmentManager.fragments.filterIsInstance<DirectionFragment>().single()
        direction.binding.txtChallenges.performClick()
        layout(main.window.decorView)
        val page = direction.childFragmentManager.fragments.filterIsInstance<ChallengesFragment>().single()
        val list = page.requireView().findViewById<RecyclerView>(R.id.rcvChallenges)
        backend.waitFor("the nearby challenge") { list.adapter!!.itemCount.takeIf { it == 1 } }
        layout(list)

        // the row's dialog draws both routes; the user picks the long one and navigates
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        backend.idle()
        val dialog = direction.childFragmentManager.fragments.filterIsInstance<TorveLixDialog>().single()
        // There is one polyline per route, one for Short and one for Long.
        backend.waitFor("the routes on the dialog's map") { play.map.polylines.takeIf { it.size == 2 } }
        val routes = dialog.requireView().findViewById<RecyclerView>(R.id.list)
        layout(routes)
        // Position 1 is the Long route, id 2, and secondaryButton then starts navigation with it.
        routes.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        dialog.requireView().findViewById<View>(R.id.secondaryButton).performClick()
        val intent = shadowOf(main).nextStartedActivity
        // TYPE 11 is the same value hillWalkNavigation uses for a challenge. ID 2 is Hill walk,
        // the second challenge added, and ROUTE_ID 2 is the Long route.
        assertEquals(listOf(11, 2, 2), listOf(intent.getIntExtra("TYPE", 0), intent.getIntExtra("ID", 0), intent.getIntExtra("ROUTE_ID", 0)))

        val navigation = backend.open(NavigationActivity::class.java, intent)
        // Index 1 is the second map created, the first one being the dialog's.
        val map = backend.waitFor("the navigation map") { play.maps.getOrNull(1)?.takeIf { it.polylines.isNotEmpty() } }
        assertEquals(listOf(LatLng(35.710, 51.410), LatLng(35.715, 51.415), LatLng(35.720, 51.420)), map.polylines.single().points)
        // start, end, and the stop with its label
        assertEquals(4, map.markers.size)
        // The camera opens on the route's first point.
        assertEquals(LatLng(35.710, 51.410), map.camera.target)

        // the location is allowed (Dexter asks nothing): the camera follows each fix
        play.moveTo(35.711, 51.411)
        assertEquals(LatLng(35.711, 51.411), map.camera.target)
        // After a drag, the next fix leaves the camera where the user put it instead of following.
        map.drag(LatLng(35.8, 51.5))
        play.moveTo(35.712, 51.412)
        assertEquals(LatLng(35.8, 51.5), map.camera.target)
        navigation.finish()
    }

    @Test
    fun aChallengeRouteThatFailsToLoadIsLoadedAgainByRetry() {
        val intent = hillWalkNavigation()
        // Taking the challenge out of the store makes the route load fail and show the error
        // dialog; the removed object is kept so it can be put back.
        val challenge = synchronized(backend.store) { backend.store.challenges.single().also { backend.store.challenges.remove(it) } }
        shadowOf(backend.context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        backend.open(NavigationActivity::class.java, intent)
        // waitFor returns the retry button once the latest dialog has one.
        val retry = backend.waitFor("the error dialog") { ShadowDialog.getLatestDialog()?.findViewById<Button>(R.id.btn_positive) }

        // it exists by the time the user retries, which loads the challenge again (not an event)
        synchronized(backend.store) { backend.store.challenges.add(challenge) }
        retry.performClick()
        val map = backend.waitFor("the route") { play.map.takeIf { it.polylines.isNotEmpty() } }
        assertEquals(listOf(LatLng(35.710, 51.410), LatLng(35.712, 51.412)), map.polylines.single().points)
    }

    @Test
    fun aRouteThatLoadsBeforeItsMapIsDrawnOnceTheMapIsReadyAndFollowsTheUser() {
        val intent = hillWalkNavigation()
        shadowOf(backend.context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // holdMaps keeps the map from becoming ready, so the route has to load first.
        play.holdMaps = true
        val navigation = backend.open(NavigationActivity::class.java, intent)
        // The score text 30 is the route's coins value, which shows that the route has arrived
        // while the map is still held.
        backend.waitFor("the route's score") { navigation.findViewById<TextView>(R.id.txtRouteScore).text.toString().takeIf { it == "30" } }

        play.releaseMaps()
        // Releasing the map must draw the already loaded route right away.
        assertEquals(listOf(LatLng(35.710, 51.410), LatLng(35.712, 51.412)), play.map.polylines.single().points)
        play.moveTo(35.711, 51.411)
        assertEquals(LatLng(35.711, 51.411), play.map.camera.target)
    }

    @Test
    fun aUserWhoRefusesTheLocationLeavesTheAppAndReturnsToTheRoute() {
        // No permission is granted here, unlike in the other navigation tests.
        val navigation = Robolectric.buildActivity(NavigationActivity::class.java, hillWalkNavigation()).setup()
        backend.waitFor("the route") { play.map.takeIf { it.polylines.isNotEmpty() } }

        // The lifecycle walk mimics leaving the app and coming back, and the activity must still
        // be running afterwards.
        navigation.pause().stop().restart().start().resume()
        backend.idle()
        assertEquals(false, navigation.get().isFinishing)
    }

    /** Signs in and adds a challenge with one short route; the intent navigates along it. */
    private fun hillWalkNavigation(): Intent {
        val user = backend.signIn().get("id").asInt
        val challenge = synchronized(backend.store) {
            ChallengeEndpoints.addChallenge(backend.store, 0, user, "Hill walk", 0).apply {
                add("routes", JsonArray().apply { add(route(1, "Short", listOf(35.710 to 51.410, 35.712 to 51.412))) })
            }
        }
        // Route id 1 is the only route added, the Short one.
        return Intent(backend.context, NavigationActivity::class.java)
            .putExtra("TYPE", 11).putExtra("ID", challenge.get("id").asInt).putExtra("ROUTE_ID", 1)
    }

    private fun route(id: Int, title: String, points: List<Pair<Double, Double>>) = JsonObject().apply {
        addProperty("id", id)
        addProperty("title", title)
        // coins is sent as a string, and it is what the navigation screen shows as the route's
        // score.
        addProperty("coins", "30")
        addProperty("color", "")
        add("route", JsonArray().apply { points.forEach { (lat, lon) -> add(JsonObject().apply { addProperty("lat", lat); addProperty("lon", lon) }) } })
        add("stop_locations", JsonArray().apply {
            // There is one stop, on the route's second point, named Fountain and worth 5 coins.
            add(JsonObject().apply { addProperty("coins", 5); addProperty("lat", points[1].first); addProperty("lon", points[1].second); addProperty("name", "Fountain") })
        })
    }

    private fun layout(view: View) {
        // Same fixed 480 by 800 layout as in the workouts test, followed by idling the backend.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 800)
        backend.idle()
    }
}
