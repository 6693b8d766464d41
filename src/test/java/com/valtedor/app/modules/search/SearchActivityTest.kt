/*
 * Follows home's search shortcut from MainActivity into SearchActivity and checks text search over
 * users, groups and places seeded in the Backend store. Typing a query and advancing the main
 * looper produces results. Each result list is then laid out and its first row tapped, and each
 * started intent is checked for its target activity and id extra. The events list, with nothing
 * seeded for it, must be hidden.
 */
package com.valtedor.app.modules.search

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.valtedor.app.R
import com.valtedor.app.modules.group.GroupActivity
import com.valtedor.app.modules.main.MainActivity
import com.valtedor.app.modules.place.PlaceActivity
import com.valtedor.app.modules.userProfile.UserProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner
import testsupport.Backend
import java.time.Duration

/** Home's search shortcut and SearchActivity against the stand-in's users, groups and places. */
@RunWith(AppRunner::class)
class SearchActivityTest {
    @get:Rule val backend = Backend()

    /**
     * Builds a search row with an id and title and empty avatar and description, added straight
     * into the store's groups and places lists.
     */
    private fun item(id: Int, title: String) = JsonObject().apply {
        addProperty("id", id); addProperty("title", title); addProperty("avatar", ""); addProperty("description", "")
    }

    /**
     * Lays the list out in a 480 by 800 viewport so its first row exists, then taps it.
     */
    private fun clickFirst(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        list.getChildAt(0).performClick()
    }

    @Test
    fun homeSearchFindsUsersGroupsAndPlacesByTextAndOpensThem() {
        backend.signIn()
        val ali = backend.addUser("09120000002", "Ali", "Parkzadeh")
        // Of the two extra users only one has Park in the last name, and only group 7 and place 9
        // have it in the title, so each list should hold one row.
        backend.addUser("09120000003", "Reza", "Karimi")
        synchronized(backend.store) {
            backend.store.groups.add(item(7, "Park walkers"))
            backend.store.groups.add(item(8, "Chess club"))
            backend.store.places.add(item(9, "Park gym"))
        }
        val main = backend.open(MainActivity::class.java)
        main.findViewById<View>(R.id.imgSearch).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, started.component!!.className)

        val search = backend.open(SearchActivity::class.java, started)
        search.findViewById<EditText>(R.id.edt_search).setText("Park")
        // Advancing one second of looper time runs any delayed work the text change posted before
        // results are awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val users = search.findViewById<RecyclerView>(R.id.rcv_users)
        val groups = search.findViewById<RecyclerView>(R.id.rcv_groups)
        val places = search.findViewById<RecyclerView>(R.id.rcv_places)
        backend.waitFor("results") { users.adapter!!.itemCount == 1 }
        assertEquals(1, groups.adapter!!.itemCount)
        assertEquals(1, places.adapter!!.itemCount)
        // No events were seeded, and the events list must be hidden rather than shown empty.
        assertEquals(View.GONE, search.findViewById<View>(R.id.rcv_events).visibility)

        // Each list's first row is tapped in turn, and the started intent is read right after its
        // own click, before the next tap.
        clickFirst(users)
        val profile = shadowOf(search).nextStartedActivity
        assertEquals(UserProfileActivity::class.java.name, profile.component!!.className)
        assertEquals(ali.get("id").asInt, profile.getIntExtra("user_id", 0))
        clickFirst(groups)
        val group = shadowOf(search).nextStartedActivity
        assertEquals(GroupActivity::class.java.name, group.component!!.className)
        assertEquals(7, group.getIntExtra("group_id", 0))
        clickFirst(places)
        val place: Intent = shadowOf(search).nextStartedActivity
        assertEquals(PlaceActivity::class.java.name, place.component!!.className)
        assertEquals(9, place.getIntExtra("PLACE_ID", 0))
    }
}
