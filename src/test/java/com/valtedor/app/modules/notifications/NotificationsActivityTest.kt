/*
 * Exercises NotificationsActivity through the Backend rule in four ways: accepting a follow
 * request from the bell's card, tapping an unseen notification, paging the notification list, and
 * rejecting a request from FollowRequestsActivity reached through the more button. Each test seeds
 * the store under its lock and opens the screen. It then polls with waitFor until the background
 * load reaches the adapter, and lays the list out so rows exist before any click. Outcomes are
 * checked both in the store (pending and following sets, is_viewed) and in the views.
 */
package com.valtedor.app.modules.notifications

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valtedor.app.R
import com.valtedor.app.modules.event.EventActivity
import com.valtedor.app.modules.followRequests.FollowRequestsActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import server.SocialEndpoints
import testsupport.AppRunner
import testsupport.Backend

/** Home's bell: follow requests and notifications against the stand-in. */
@RunWith(AppRunner::class)
class NotificationsActivityTest {
    @get:Rule val backend = Backend()
    /**
     * Read through the rule on every access, and locked on by the tests whenever they touch it.
     */
    private val store get() = backend.store

    /**
     * A fixed 480 by 800 viewport makes the list create its child views; apply returns the same
     * list so a click can be chained on.
     */
    private fun laidOut(list: RecyclerView) = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 800)
    }

    @Test
    fun aFollowRequestIsAcceptedFromNotifications() {
        val me = backend.signIn().get("id").asInt
        val ali = backend.addUser("09120000002", "Ali", "Karimi").get("id").asInt
        // Adding the signed-in id to the other user's pending set yields exactly one request row.
        // Accepting must move that id into the following set and leave the pending set empty.
        synchronized(store) { store.pendingOf(ali).add(me) }
        val screen = backend.open(NotificationsActivity::class.java)
        val requests = screen.findViewById<RecyclerView>(R.id.rcvRequests)
        backend.waitFor("the request") { requests.adapter!!.itemCount == 1 }

        laidOut(requests).getChildAt(0).findViewById<View>(R.id.btn_accept).performClick()
        backend.waitFor("the accepted request") { synchronized(store) { store.followingOf(ali).contains(me) } }
        // The card is hidden only after the store shows the accepted follow, so this wait follows
        // the store wait.
        backend.waitFor("the card hidden") { screen.findViewById<View>(R.id.cnsRequests).visibility == View.GONE }
        assertEquals(emptySet<Int>(), synchronized(store) { store.pendingOf(ali).toSet() })
    }

    @Test
    fun tappingAnUnseenNotificationMarksItSeenAndOpensItsEvent() {
        val me = backend.signIn().get("id").asInt
        // addNotify returns the stored object itself, kept so the test can watch its is_viewed
        // field turn to 1.
        val notify = synchronized(store) { SocialEndpoints.addNotify(store, me, "EVENT", 5, "Park run starts") }
        val screen = backend.open(NotificationsActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.rcvNotifications)
        backend.waitFor("the notification") { list.adapter!!.itemCount == 1 }

        laidOut(list).getChildAt(0).performClick()
        backend.waitFor("marked seen") { synchronized(store) { notify.get("is_viewed").asInt == 1 } }
        // The started activity is polled for as well, since it may appear only after the mark-seen
        // call completes.
        val opened = backend.waitFor("the event") { shadowOf(screen).nextStartedActivity }
        assertEquals(EventActivity::class.java.name, opened.component!!.className)
        assertEquals(5, opened.getIntExtra("EVENT_ID", 0))
    }

    @Test
    fun theSecondPageComesWhenTheListIsScrolledToItsEnd() {
        val me = backend.signIn().get("id").asInt
        // Twelve notifications at ten a page: the first load gives 10, and the tall 8000-pixel
        // layout below exposes the list's end so the remaining 2 arrive.
        synchronized(store) { for (i in 1..12) SocialEndpoints.addNotify(store, me, "EVENT", i, "Event $i") }
        val list = backend.open(NotificationsActivity::class.java).findViewById<RecyclerView>(R.id.rcvNotifications)
        backend.waitFor("the first page") { list.adapter!!.itemCount == 10 }
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 8000)
        backend.waitFor("both pages") { list.adapter!!.itemCount == 12 }
    }

    @Test
    fun moreOpensTheRequestListWhereARequestIsRejected() {
        val me = backend.signIn().get("id").asInt
        val ali = backend.addUser("09120000002", "Ali", "Karimi").get("id").asInt
        synchronized(store) { store.pendingOf(ali).add(me) }
        val screen = backend.open(NotificationsActivity::class.java)
        backend.waitFor("the request") { screen.findViewById<RecyclerView>(R.id.rcvRequests).adapter!!.itemCount == 1 }
        screen.findViewById<View>(R.id.btnMoreRequests).performClick()
        val more = shadowOf(screen).nextStartedActivity
        assertEquals(FollowRequestsActivity::class.java.name, more.component!!.className)

        // Opening the requests screen with the exact intent the more button started passes along
        // whatever extras it carried.
        val list = backend.open(FollowRequestsActivity::class.java, more).findViewById<RecyclerView>(R.id.rcvRequests)
        backend.waitFor("the list") { list.adapter!!.itemCount == 1 }
        laidOut(list).getChildAt(0).findViewById<View>(R.id.btn_reject).performClick()
        backend.waitFor("the rejected request") { synchronized(store) { !store.pendingOf(ali).contains(me) } }
        // A reject must clear the pending entry without creating a follow.
        assertEquals(false, synchronized(store) { store.followingOf(ali).contains(me) })
        backend.waitFor("the row removed") { list.adapter!!.itemCount == 0 }
    }
}
