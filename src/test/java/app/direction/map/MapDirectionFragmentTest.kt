/*
 * Drives MainActivity's Direction tab into its map page under Robolectric. The Backend rule serves
 * the API, and the PlayServicesHost rule provides the map, the location fixes and the
 * location-settings answer. openMapTab opens the tab, lays the window out and completes Dexter's
 * permission activity when one was started. The tests cover nearby items shown as markers and the
 * screens a second tap opens. They also cover a refused permission that keeps the camera on
 * defaultLatLng, and location switched on through the settings dialog.
 */
package app.direction.map

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.content.pm.PackageManager
import android.view.View
import app.direction.DirectionFragment
import app.eventdirection.EventDirectionDialog
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonObject
import com.valtedor.app.modules.challenge.ChallengeActivity
import com.valtedor.app.modules.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.EventEndpoints
import server.HomeEndpoints
import testsupport.AppRunner
import testsupport.Backend
import testsupport.PlayServicesHost

@RunWith(AppRunner::class)
class MapDirectionFragmentTest {
    @get:Rule val backend = Backend()
    @get:Rule val play = PlayServicesHost()

    @Test
    fun nearbyItemsBecomeMarkersAndASecondTapOpensTheirScreen() {
        val user = backend.signIn()
        synchronized(backend.store) {
            at(HomeEndpoints.addChallenge(backend.store, "Hill walk", "1403/05/12"), 35.721, 51.362)
            at(HomeEndpoints.addChallenge(backend.store, "Far walk", "1403/05/12"), 36.5, 52.0)
            val event = at(HomeEndpoints.addEvent(backend.store, "Park run", "1403/05/12"), 35.718, 51.359)
            at(EventEndpoints.addPlace(backend.store, "Gym"), 35.719, 51.361)
            // Membership with user_status 1 makes this the user's own event, so tapping it below
            // opens the route dialog.
            backend.store.eventMembers.getOrPut(event.get("id").asInt) { LinkedHashMap() }[user.get("id").asInt] = JsonObject().apply {
                addProperty("user_id", user.get("id").asInt)
                addProperty("user_status", 1)
                addProperty("joined_at", "2024-08-02 10:00:00")
            }
        }
        val map = openMapTab()

        play.moveTo(35.72, 51.36)
        // The test polls because the markers arrive asynchronously; the far challenge at 36.5,
        // 52.0 never gets a marker, so three is the full count.
        val markers = backend.waitFor("the nearby markers") { play.map.markers.takeIf { it.size == 3 } }
        assertEquals(listOf("C,1", "E,1", "P,1"), markers.map { it.tag })
        assertEquals(LatLng(35.72, 51.36), play.map.camera.target)
        assertEquals(View.VISIBLE, map.binding!!.grpContent.visibility)

        // a challenge the user has not joined: a label, then its page
        play.map.tap(markers[0])
        // The first tap adds the label as a fourth marker, which last() then picks for the second
        // tap.
        assertEquals(4, play.map.markers.size)
        play.map.tap(play.map.markers.last())
        val started = shadowOf(map.requireActivity()).nextStartedActivity
        assertEquals(ChallengeActivity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("challenge_id", 0))

        // the user's own event: its route dialog
        play.map.tap(markers[1])
        play.map.tap(play.map.markers.last())
        // Idling lets the dialog's fragment transaction commit before the dialog is looked up by
        // tag.
        backend.idle()
        assertEquals(1, (map.childFragmentManager.findFragmentByTag("tag") as EventDirectionDialog).requireArguments().getInt("EVENT_ID"))
    }

    @Test
    fun withoutTheLocationTheMapShowsWhatIsNearTheDefaultPoint() {
        backend.signIn()
        synchronized(backend.store) { at(HomeEndpoints.addChallenge(backend.store, "Hill walk", "1403/05/12"), 35.72, 51.36) }
        val map = openMapTab(allow = false)
        assertEquals("عدم دسترسی به GPS", backend.toastText())
        // With no fix the camera stays on defaultLatLng, and the challenge seeded at 35.72, 51.36
        // still gets its marker.
        assertEquals(map.defaultLatLng, play.map.camera.target)
        assertEquals(View.VISIBLE, map.binding!!.grpContent.visibility)
        backend.waitFor("the nearby marker") { play.map.markers.singleOrNull() }
    }

    @Test
    fun withTheLocationOffTheUserTurnsItOnThroughTheSettingsDialog() {
        backend.signIn()
        val locations = shadowOf(backend.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        // With both providers off and the host's location settings off, the grant leads to the
        // settings dialog instead of a fix.
        play.locationSettingsOn = false
        val map = openMapTab()
        val ask = shadowOf(map.requireActivity()).lastIntentSenderRequest
        assertTrue(ask != null)
        // Answering RESULT_OK through the activity's result registry plays the user accepting the
        // dialog; the fix that follows must then move the camera.
        map.requireActivity().activityResultRegistry.dispatchResult(ask.requestCode, Activity.RESULT_OK, null)
        play.moveTo(35.72, 51.36)
        assertEquals(LatLng(35.72, 51.36), play.map.camera.target)
        assertEquals(View.VISIBLE, map.binding!!.grpContent.visibility)
    }

    /**
     * Adds lat and lon to the item in place and returns it, so seeding calls can be wrapped around
     * it.
     */
    private fun at(item: JsonObject, lat: Double, lon: Double) = item.apply {
        addProperty("lat", lat)
        addProperty("lon", lon)
    }

    /** Main's Direction tab, then its map page; the user allows (or refuses) the location in Dexter's screen. */
    private fun openMapTab(allow: Boolean = true): MapDirectionFragment {
        // Granting before the activity opens covers the allowed case; a refusal is answered later,
        // in Dexter's own activity.
        if (allow) shadowOf(backend.context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = backend.open(MainActivity::class.java)
        main.binding.bottomBar.tab3Container.performClick()
        backend.idle()
        val direction = main.supportFragmentManager.fragments.filterIsInstance<DirectionFragment>().single()
        direction.binding.txtMap.performClick()
        // A fixed 480 by 800 layout gives the fragment's views a size before the test waits for a
        // created map.
        layout(main)
        val map = direction.childFragmentManager.fragments.filterIsInstance<MapDirectionFragment>().single()
        backend.waitFor("the map") { play.maps.isNotEmpty() }
        // This pops started activities until Dexter's turns up; when none was started, the
        // permission was already held and the block is skipped.
        generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className?.contains("dexter") == true }?.let { ask ->
            @Suppress("UNCHECKED_CAST")
            val dexter = Robolectric.buildActivity(Class.forName(ask.component!!.className) as Class<Activity>, ask).setup().get()
            // Only the refused case delivers a result, a denial of ACCESS_FINE_LOCATION.
            if (!allow) dexter.onRequestPermissionsResult(42, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
            backend.idle()
        }
        return map
    }

    private fun layout(activity: Activity) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)
        backend.idle()
    }
}
