/*
 * Exercises FollowActivity's followers and followings tabs through the Backend rule. Each test
 * seeds users and follow links in backend.store, opens the screen on tab 0, and reads rows with
 * rows(). It then taps buttons and polls the store until the change shows there. Every store
 * access in these tests is wrapped in synchronized(backend.store).
 */
package com.valtedor.app.modules.followingsFollowers

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TabFragmentAdapter
import com.valtedor.app.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.valtedor.app.modules.userProfile.UserProfileActivity
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner
import testsupport.Backend

/** The followers and followings tabs, opened from the profile tab's counters, against the stand-in. */
@RunWith(AppRunner::class)
class FollowActivityTest {
    @get:Rule val backend = Backend()

    /** The rows of a tab's list once the server's page has landed, laid out. */
    private fun rows(screen: FollowActivity, tab: Int, count: Int): List<View> {
        // The page fragment comes from the pager's adapter by tab index. Its view is null until
        // the fragment is created, so the poll below uses safe calls.
        val page = (screen.getBinding().pager.adapter as TabFragmentAdapter).fragments[tab]
        // The poll succeeds only when the adapter holds exactly count items, so a page that is
        // still partly filled keeps the wait going; takeIf hands back the RecyclerView itself.
        val list = backend.waitFor("tab $tab") { page.view?.findViewById<RecyclerView>(R.id.rcvFollows)?.takeIf { it.adapter!!.itemCount == count } }
        // The list is measured and laid out by hand at 480x800, because a RecyclerView creates
        // child views only during layout; without this, childCount would be zero.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        // Only rows that fit in the laid-out height become children, so this lists the visible
        // rows, not every adapter item.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun listsTheServersUsersAndFollowAndUnfollowChangeTheServer() {
        val me = backend.signIn().get("id").asInt
        val ali = backend.addUser("09120000002", "Ali", "Moradi").get("id").asInt
        val reza = backend.addUser("09120000003", "Reza", "Amini").get("id").asInt
        synchronized(backend.store) {
            backend.store.followingOf(ali).add(me)
            backend.store.followingOf(me).add(reza)
        }

        val screen = backend.open(FollowActivity::class.java, Intent().putExtra("tab_index", 0))
        val follower = rows(screen, 0, 1).single()
        assertEquals("Ali", follower.text(R.id.txt_name))
        assertEquals("دنبال کردن", follower.text(R.id.btn_follow))
        follower.findViewById<Button>(R.id.btn_follow).performClick()
        backend.waitFor("the follow") { synchronized(backend.store) { backend.store.followingOf(me).contains(ali) } }

        // After following Ali, the followings tab should hold two users; idle() runs pending
        // main-thread work before the tab is read.
        screen.getBinding().pager.currentItem = 1
        backend.idle()
        val followings = rows(screen, 1, 2)
        // The expected order puts the older link, Reza, first and the newly followed Ali second.
        assertEquals(listOf("Reza", "Ali"), followings.map { it.text(R.id.txt_name) })
        assertEquals("دنبال نکردن", followings[0].text(R.id.btn_follow))
        followings[0].findViewById<Button>(R.id.btn_follow).performClick()
        backend.waitFor("the unfollow") { synchronized(backend.store) { !backend.store.followingOf(me).contains(reza) } }

        // Tapping a row's user-info area should start UserProfileActivity for that row's user.
        // getIntExtra defaults to 0, so a missing user_id fails the check.
        followings[1].findViewById<View>(R.id.cns_user_info).performClick()
        val profile = shadowOf(screen).nextStartedActivity
        assertEquals(UserProfileActivity::class.java.name, profile.component!!.className)
        assertEquals(ali, profile.getIntExtra("user_id", 0))
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        val me = backend.signIn().get("id").asInt
        // For i = 1 the phone is "09120000011" and for i = 12 it is "09120000022", so these
        // numbers never collide with the fixed 0912000000x users.
        for (i in 1..12) {
            val fan = backend.addUser("0912000%04d".format(i + 10), "Fan$i", "X").get("id").asInt
            synchronized(backend.store) { backend.store.followingOf(fan).add(me) }
        }
        val screen = backend.open(FollowActivity::class.java, Intent().putExtra("tab_index", 0))
        // The first page is expected to hold 10 of the 12 followers; the row's parent is the
        // RecyclerView itself.
        val list = rows(screen, 0, 10).first().parent as RecyclerView

        // Scrolling to item 9, re-laying out and nudging by 10 px makes the list reach its end.
        // rows() then waits for all 12 items, which requires a second page.
        list.scrollToPosition(9)
        list.layout(0, 0, 480, 800)
        list.scrollBy(0, 10)
        rows(screen, 0, 12)
    }

    @Test
    fun aPrivateAccountGetsARequestThatCanBeCancelled() {
        val me = backend.signIn().get("id").asInt
        val sima = backend.addUser("09120000004", "Sima", "Nik")
        val id = sima.get("id").asInt
        synchronized(backend.store) {
            // private_account is set on the object addUser returned, inside the lock, before the
            // screen loads.
            sima.addProperty("private_account", true)
            backend.store.followingOf(id).add(me)
        }

        val screen = backend.open(FollowActivity::class.java, Intent().putExtra("tab_index", 0))
        val row = rows(screen, 0, 1).single()
        row.findViewById<Button>(R.id.btn_follow).performClick()
        // Following a private user is expected to create a pending request, not a follow link.
        backend.waitFor("the request") { synchronized(backend.store) { backend.store.pendingOf(me).contains(id) } }
        // The row is read again after the request, and its button should now show the
        // cancel-request label.
        assertEquals("لغو درخواست", rows(screen, 0, 1).single().text(R.id.btn_follow))

        rows(screen, 0, 1).single().findViewById<Button>(R.id.btn_follow).performClick()
        backend.waitFor("the cancel") { synchronized(backend.store) { backend.store.pendingOf(me).isEmpty() } }
        // Cancelling empties my pending list and leaves no follow link to Sima.
        assertEquals(false, synchronized(backend.store) { backend.store.followingOf(me).contains(id) })
    }
}
