/*
 * Opens AllCoachesActivity for a signed-in user while one other user is registered in the store as
 * a coach. The first test taps that coach's grid cell and follows the started intent into
 * UserProfileActivity. The second test checks that the search icon opens SearchActivity limited to
 * users.
 */
package com.valtedor.app.modules.allCoaches

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valtedor.app.R
import com.valtedor.app.modules.search.SearchActivity
import com.valtedor.app.modules.userProfile.UserProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import server.EventEndpoints
import testsupport.AppRunner
import testsupport.Backend

/** The coaches grid from the home "more" link. */
@RunWith(AppRunner::class)
class AllCoachesActivityTest {
    @get:Rule val backend = Backend()

    @Test
    fun aCoachOpensTheirProfile() {
        backend.signIn()
        val coach = backend.addUser("09120000077", "Reza", "Karimi")
        // The coach is first added as a plain user, then registered as a coach under that user's
        // JSON.
        synchronized(backend.store) { EventEndpoints.addCoach(backend.store, coach) }
        val screen = backend.open(AllCoachesActivity::class.java)
        val rcv = screen.findViewById<RecyclerView>(R.id.rcvCoaches)
        // A count of one means only the registered coach is listed; the signed-in user is not
        // among them.
        backend.waitFor("the list") { rcv.adapter!!.itemCount == 1 }
        // Measured and laid out so the grid creates a child view to tap.
        rcv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rcv.layout(0, 0, 480, 800)
        rcv.getChildAt(0).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(UserProfileActivity::class.java.name, opened.component!!.className)
        // The profile screen receives the coach's id as user_id.
        assertEquals(coach.get("id").asInt, opened.getIntExtra("user_id", 0))
        val profile = backend.open(UserProfileActivity::class.java, opened)
        // The profile title joins first and last name with a space.
        backend.waitFor("the coach's profile") { profile.binding.txtName.text.toString() == "Reza Karimi" }
    }

    @Test
    fun theSearchIconOpensUserSearch() {
        backend.signIn()
        val screen = backend.open(AllCoachesActivity::class.java)
        screen.findViewById<View>(R.id.imgSearch).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, opened.component!!.className)
        // Only JUST_USER is true; the other flags read false with a false default, so each is
        // either absent or false.
        assertTrue(opened.getBooleanExtra("JUST_USER", false))
        assertFalse(opened.getBooleanExtra("JUST_GROUP", false))
        assertFalse(opened.getBooleanExtra("JUST_EVENT", false))
        assertFalse(opened.getBooleanExtra("JUST_PLACE", false))
    }
}
