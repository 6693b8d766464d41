/*
 * Tests UserProfileActivity through the Backend rule, which supplies the store, sign-in, user
 * creation, screen opening, idling and waiting. Screens open either with a "user_id" extra or with
 * a profile link. Every read of the store runs under the store's lock, because server threads
 * change it too. The tests cover a public profile's figures and its follow and unfollow, opening
 * by link, a private account's request and cancellation, and the retry dialog together with the
 * return to Splash when the token is refused.
 */
package com.valtedor.app.modules.userProfile

import android.content.Intent
import android.net.Uri
import android.view.View
import com.valtedor.app.R
import com.valtedor.app.modules.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.GroupEndpoints
import testsupport.AppRunner
import testsupport.Backend
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** Another user's profile, opened with "user_id" as the follower lists and posts open it. */
@RunWith(AppRunner::class)
class UserProfileActivityTest {
    @get:Rule val backend = Backend()
    private val store get() = backend.store

    private fun open(userId: Int) =
        backend.open(UserProfileActivity::class.java, Intent().putExtra("user_id", userId))

    /**
     * These two read the store's follow and pending sets under the lock. waitFor polls them until
     * the server has acted on a tap.
     */
    private fun following(me: Int, other: Int) = synchronized(store) { store.followingOf(me).contains(other) }
    private fun pending(me: Int, other: Int) = synchronized(store) { store.pendingOf(me).contains(other) }

    @Test
    fun aPublicProfileShowsItsDataAndFollowThenUnfollowReachTheServer() {
        val me = backend.signIn().get("id").asInt
        val ali = backend.addUser("09120000002", "Ali", "Karimi").get("id").asInt
        // This user follows Ali, which gives the follower count of 1 checked below.
        val fan = backend.addUser("09120000003", "Reza", "Fan").get("id").asInt
        synchronized(store) {
            store.followingOf(fan).add(ali)
            store.users[ali]!!.addProperty("steps", 3500)
            GroupEndpoints.addGroup(store, ali, "Park walkers", true)
            // The record is stamped with the current time in the same pattern, so it counts toward
            // this week's 3500.
            store.stepsOf(ali).add(com.google.gson.JsonObject().apply {
                addProperty("steps", 3500)
                addProperty("at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
            })
        }
        val screen = open(ali)
        val b = screen.binding
        backend.waitFor("the profile") { b.layoutContent.visibility == View.VISIBLE }
        assertEquals("Ali Karimi", b.txtName.text.toString())
        assertEquals("شناسه : V1002", b.txtCode.text.toString())
        assertEquals("1", b.txtFollowersCount.text.toString())
        assertEquals("3500", b.txtWeekTotalSteps.text.toString())
        // The chart holds seven entries even though only one step record exists.
        assertEquals(7, b.chartSteps.data!!.getDataSetByIndex(0).entryCount)
        assertEquals("1", b.txtGroupsCount.text.toString())
        assertEquals("دنبال کردن", b.btnFollow.text.toString())
        // Selecting the first tab shows the rating block and hides the steps chart.
        b.tab.getTabAt(0)!!.select()
        assertEquals(View.VISIBLE, b.cnsRating.visibility)
        assertEquals(View.GONE, b.cnsStepsChart.visibility)
        b.txtYearRating.performClick()
        assertEquals("1", b.txtCountryRating.text.toString())
        assertEquals(3, b.pgbCountryRating.progress)

        b.btnFollow.performClick()
        backend.waitFor("the follow") { following(me, ali) }
        assertEquals("دنبال نکردن", b.btnFollow.text.toString())
        b.btnFollow.performClick()
        backend.waitFor("the unfollow") { !following(me, ali) }
        assertEquals("دنبال کردن", b.btnFollow.text.toString())
    }

    @Test
    fun theProfileLinkOpensItsUser() {
        backend.signIn()
        val ali = backend.addUser("09120000002", "Ali", "Karimi").get("id").asInt
        // Only the id query parameter of the link names the user to open.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("http://social.example/api/link/user?id=$ali"))
        val b = backend.open(UserProfileActivity::class.java, link).binding
        backend.waitFor("the profile") { b.txtName.text.toString() == "Ali Karimi" }
    }

    @Test
    fun aPrivateAccountGetsARequestThatCanBeCancelled() {
        val me = backend.signIn().get("id").asInt
        // With private_account set, a follow tap adds a pending request instead of a follow.
        val sara = backend.addUser("09120000004", "Sara", "Private").apply { addProperty("private_account", true) }.get("id").asInt
        val b = open(sara).binding
        backend.waitFor("the profile") { b.layoutContent.visibility == View.VISIBLE }

        b.btnFollow.performClick()
        backend.waitFor("the request") { pending(me, sara) }
        Thread.sleep(300) // the answer (pending, as already shown) lands before the next tap
        // Idling delivers that answer, so the label below reflects it.
        backend.idle()
        assertEquals("لغو درخواست", b.btnFollow.text.toString())
        assertTrue(!following(me, sara))
        b.btnFollow.performClick()
        backend.waitFor("the cancelled request") { !pending(me, sara) }
        assertEquals("دنبال کردن", b.btnFollow.text.toString())
    }

    @Test
    fun anUnknownUserShowsTheRetryDialogAndARefusedTokenReturnsToSplash() {
        backend.signIn()
        // No user has id 999, so loading the profile fails and the retry dialog appears.
        open(999)
        // Returns the dialog once it is showing.
        val dialog = backend.waitFor("the retry dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // Clearing the tokens makes the retried request be refused.
        synchronized(store) { store.tokens.clear() }
        dialog.findViewById<View>(R.id.btn_positive).performClick()
        // Splash is started from the application, so the intent is recorded on the application's
        // shadow.
        val splash = backend.waitFor("splash") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
    }

    @Test
    fun aFailedFollowOffersRetryAndARefusedTokenReturnsToSplash() {
        val me = backend.signIn().get("id").asInt
        val ali = backend.addUser("09120000002", "Ali", "Karimi")
        val id = ali.get("id").asInt
        val b = open(id).binding
        backend.waitFor("the profile") { b.layoutContent.visibility == View.VISIBLE }
        // With Ali removed, the follow request fails and offers retry. Putting Ali back before the
        // retry lets it succeed.
        synchronized(store) { store.users.remove(id) }
        b.btnFollow.performClick()
        val dialog = backend.waitFor("the retry dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        synchronized(store) { store.users[id] = ali }
        dialog.findViewById<View>(R.id.btn_positive).performClick()
        backend.waitFor("the follow") { following(me, id) }

        // The next follow tap then meets a refused token.
        synchronized(store) { store.tokens.clear() }
        b.btnFollow.performClick()
        val splash = backend.waitFor("splash") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
    }
}
