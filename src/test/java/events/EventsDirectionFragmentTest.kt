package events

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.direction.DirectionFragment
import app.eventdirection.EventDirectionDialog
import com.google.gson.JsonObject
import com.valtedor.app.R
import com.valtedor.app.modules.event.EventActivity
import com.valtedor.app.modules.main.MainActivity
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
    fun anEventOfTheUsersOpensItsRouteAnyOtherItsPage() {
        val user = backend.signIn().get("id").asInt
        synchronized(backend.store) {
            HomeEndpoints.addEvent(backend.store, "Park run", "1403/05/12")
            HomeEndpoints.addEvent(backend.store, "River walk", "1403/05/13")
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
        layout(list)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(EventActivity::class.java.name, started.component!!.className)
        assertEquals(2, started.getIntExtra("EVENT_ID", 0))

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        backend.idle()
        assertEquals(1, (page.childFragmentManager.findFragmentByTag("tag") as EventDirectionDialog).requireArguments().getInt("EVENT_ID"))
    }

    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 800)
        backend.idle()
    }
}
