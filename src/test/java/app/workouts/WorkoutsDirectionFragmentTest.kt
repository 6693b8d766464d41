/*
 * Checks the Direction tab's workouts page under Robolectric, with the Backend rule's store seeded
 * directly under its lock and PlayServicesHost supplying the map. The first test covers paging,
 * starring and unstarring, the summary dialog with its route, and restarting a workout. The second
 * has the server refuse a star and checks the rollback and the retry. Each check waits on the
 * backend until the list, the store or the map catches up, and every row lookup goes through a
 * fixed 480 by 800 layout so that RecyclerView has bound holders to find.
 */
package app.workouts

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.direction.DirectionFragment
import app.workout.WorkoutDialogFragment
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonObject
import com.valtedor.app.R
import com.valtedor.app.modules.main.MainActivity
import com.valtedor.app.modules.workout.WorkoutActivity
import app.adapter.WorkoutDirectionAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.DirectionEndpoints
import testsupport.AppRunner
import testsupport.Backend
import testsupport.PlayServicesHost

/** The Direction tab's first page: the user's workouts. */
@RunWith(AppRunner::class)
class WorkoutsDirectionFragmentTest {
    @get:Rule val backend = Backend()
    @get:Rule val play = PlayServicesHost()

    @Test
    fun workoutsPageInTwoStarAndOpenWithTheirRoute() {
        val user = backend.signIn().get("id").asInt
        synchronized(backend.store) {
            // Twelve workouts are added, so the list needs two pages: ten arrive first, and the
            // last two arrive only after the tenth row is shown.
            repeat(12) { DirectionEndpoints.addWorkout(backend.store, user, null, 4000) }
            // the newest workout walked 2000 steps along two fixes
            for ((lat, lon) in listOf(35.70 to 51.40, 35.71 to 51.41)) {
                backend.store.stepsOf(user).add(JsonObject().apply {
                    // activity_id 12 ties both records to the twelfth and newest workout, so its
                    // summary should total 1000 + 1000 = 2000 steps.
                    addProperty("steps", 1000); addProperty("at", "2024-08-02 10:00:00"); addProperty("activity_id", 12)
                    addProperty("lat", lat); addProperty("lon", lon)
                })
            }
        }
        val (main, list) = openWorkoutsPage()
        val direction = main.supportFragmentManager.fragments.filterIsInstance<DirectionFragment>().single()
        // Each waitFor lambda yields null until its condition holds, so takeIf turns a count check
        // into a wait.
        backend.waitFor("the first page") { list.adapter!!.itemCount.takeIf { it == 10 } }
        layout(list)
        // Scrolling to position 9, the last row of the first page, and laying out again is what
        // makes the list ask for the next page.
        list.scrollToPosition(9)
        layout(list)
        backend.waitFor("the second page") { list.adapter!!.itemCount.takeIf { it == 12 } }

        // star the newest, then take the star back
        list.scrollToPosition(0)
        layout(list)
        row(list).findViewById<View>(R.id.imgFavorite).performClick()
        // Row 0 is the newest workout, which is index 11 in the store's activities, the twelfth
        // one added.
        backend.waitFor("the star on the server") { synchronized(backend.store) { backend.store.activities[11].get("is_favorite").asBoolean } }
        row(list).findViewById<View>(R.id.imgFavorite).performClick()
        backend.waitFor("the star taken back") { synchronized(backend.store) { !backend.store.activities[11].get("is_favorite").asBoolean } }

        // a row opens its summary with the route on a map; restart opens the workout screen
        row(list).performClick()
        backend.idle()
        val dialog = direction.childFragmentManager.fragments.filterIsInstance<WorkoutDialogFragment>().single()
        // The dialog's step label carries the 2000 steps summed from the two records.
        assertEquals("2000 قدم", dialog.requireView().findViewById<TextView>(R.id.txtSteps).text.toString())
        val route = backend.waitFor("the route") { play.map.polylines.firstOrNull() }
        // The polyline's points are the two fixes, in the order they were stored.
        assertEquals(listOf(LatLng(35.70, 51.40), LatLng(35.71, 51.41)), route.points)
        assertEquals(2, play.map.markers.size)
        dialog.requireView().findViewById<View>(R.id.btnRestart).performClick()
        assertEquals(WorkoutActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        backend.idle()
        // The restart click also dismisses the dialog, besides starting the workout screen.
        assertTrue(!dialog.isAdded)
    }

    @Test
    fun aStarTheServerRefusesGoesBackAndOffersARetry() {
        val user = backend.signIn().get("id").asInt
        val workout = synchronized(backend.store) { DirectionEndpoints.addWorkout(backend.store, user, null, 4000) }
        val (_, list) = openWorkoutsPage()
        backend.waitFor("the workout") { list.adapter!!.itemCount.takeIf { it == 1 } }
        // meanwhile the workout is no longer the user's
        synchronized(backend.store) { workout.addProperty("user_id", 0) }
        row(list).findViewById<View>(R.id.imgFavorite).performClick()
        val dialog = backend.waitFor("the error dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals("no such activity", dialog.findViewById<TextView>(R.id.txt_message).text.toString())
        // The star is rolled back in the adapter's data rather than left on after the refusal.
        assertFalse((list.adapter as WorkoutDirectionAdapter).workouts[0].is_favorite)

        // Ownership is restored before the retry button is pressed, so the repeated request
        // succeeds.
        synchronized(backend.store) { workout.addProperty("user_id", user) }
        dialog.findViewById<View>(R.id.btn_positive).performClick()
        backend.waitFor("the star on the server") { synchronized(backend.store) { workout.get("is_favorite").asBoolean } }
    }

    /** Main's Direction tab; its first page, the workouts, and their list. */
    private fun openWorkoutsPage(): Pair<MainActivity, RecyclerView> {
        val main = backend.open(MainActivity::class.java)
        main.binding.bottomBar.tab3Container.performClick()
        val direction = main.supportFragmentManager.fragments.filterIsInstance<DirectionFragment>().single()
        layout(main.window.decorView)
        val page = direction.childFragmentManager.fragments.filterIsInstance<WorkoutsDirectionFragment>().single()
        return main to page.requireView().findViewById(R.id.rcvWorkouts)
    }

    /** The first row as shown now (a changed row gets a new holder). */
    private fun row(list: RecyclerView): View {
        layout(list)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    private fun layout(view: View) {
        // Both specs are EXACTLY, so every call yields the same 480 by 800 frame whatever the
        // content; idling afterwards lets posted binds and requests run.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 800)
        backend.idle()
    }
}
