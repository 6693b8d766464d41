/*
 * Checks that MyEventsActivity lists only the events the signed-in user joined, and that a tapped
 * row starts EventActivity with that event's id. Two events are seeded but only one is joined
 * through EventEndpoints.join, so the list must settle at one row carrying the joined event's
 * title.
 */
package com.valtedor.app.modules.myEvents

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valtedor.app.R
import com.valtedor.app.modules.event.EventActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import server.EventEndpoints
import server.HomeEndpoints
import testsupport.AppRunner
import testsupport.Backend

/** The user's events, as the profile's "my events" opens them. */
@RunWith(AppRunner::class)
class MyEventsActivityTest {
    @get:Rule val backend = Backend()

    @Test
    fun myEventsListsTheEventsIJoinedAndOpensOne() {
        val userId = backend.signIn().get("id").asInt
        // The block returns the joined event's id, taken with also after the join, for the
        // EVENT_ID check at the end.
        val joined = synchronized(backend.store) {
            HomeEndpoints.addEvent(backend.store, "Not mine", "1403/05/12")
            HomeEndpoints.addEvent(backend.store, "Hill walk", "1403/05/14").get("id").asInt.also {
                EventEndpoints.join(backend.store, it, userId)
            }
        }
        val screen = backend.open(MyEventsActivity::class.java)
        val rcv = screen.findViewById<RecyclerView>(R.id.rcvEvents)
        backend.waitFor("the list") { rcv.adapter!!.itemCount == 1 }
        // RecyclerView creates no child views until measured and laid out, so this gives
        // getChildAt(0) a row to read and click.
        rcv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rcv.layout(0, 0, 480, 800)
        assertEquals("Hill walk", rcv.getChildAt(0).findViewById<TextView>(R.id.txtTitle).text.toString())
        rcv.getChildAt(0).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(EventActivity::class.java.name, opened.component!!.className)
        assertEquals(joined, opened.getIntExtra("EVENT_ID", 0))
    }
}
