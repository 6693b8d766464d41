/*
 * Checks the user's own profile tab in MainActivity under Robolectric, against the Backend rule's
 * server. openProfile clicks the last bottom-bar tab, finds the ProfileFragment the pager shows
 * and waits until its content layout is visible. The tests cover the figures drawn from seeded
 * data, logout, and the links to other screens along with the invite share. They also cover the
 * own-group cell, the return to splash on a refused token and the rank panel for each period.
 */
package app.profile

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import app.adapter.TabFragmentAdapter
import app.databinding.FragmentProfileBinding
import com.google.gson.JsonObject
import com.valtedor.app.R
import com.valtedor.app.modules.main.MainActivity
import com.valtedor.app.modules.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.valtedor.app.modules.addGroup.AddGroupActivity
import com.valtedor.app.modules.editProfile.EditProfileActivity
import com.valtedor.app.modules.followingsFollowers.FollowActivity
import com.valtedor.app.modules.group.GroupActivity
import com.valtedor.app.modules.myChallenges.MyChallengesActivity
import com.valtedor.app.modules.myEvents.MyEventsActivity
import com.valtedor.app.modules.notifications.NotificationsActivity
import com.valtedor.app.modules.search.SearchActivity
import com.valtedor.app.modules.settings.SettingsActivity
import com.valtedor.app.modules.store.StoreActivity
import com.valtedor.app.modules.workouts.WorkoutsActivity
import com.google.gson.JsonArray
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import server.GroupEndpoints
import server.SocialEndpoints
import testsupport.AppRunner
import testsupport.Backend
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** The own profile (MainActivity's last bottom-bar tab) against the stand-in server. */
@RunWith(AppRunner::class)
class ProfileFragmentTest {
    @get:Rule val backend = Backend()

    private fun openProfile(main: MainActivity = backend.open(MainActivity::class.java)): Pair<MainActivity, FragmentProfileBinding> {
        main.binding.bottomBar.tab4Container.performClick()
        backend.idle()
        // The page is taken from the pager adapter at the current item, and its view is bound
        // afresh with FragmentProfileBinding.bind.
        val page = (main.binding.pager.adapter as TabFragmentAdapter).fragments[main.binding.pager.currentItem] as ProfileFragment
        val view = FragmentProfileBinding.bind(page.requireView())
        backend.waitFor("the profile") { view.contentLayout.visibility == View.VISIBLE }
        return main to view
    }

    @Test
    fun showsTheServersUser() {
        val me = backend.signIn()
        val fan = backend.addUser("09120000002", "Ali", "Moradi")
        synchronized(backend.store) {
            val id = me.get("id").asInt
            me.addProperty("bio", "Walker")
            backend.store.setPlace(me, 2, 4)
            // A second user follows the signed-in one, which gives 1 follower and 0 followings.
            backend.store.followingOf(fan.get("id").asInt).add(id)
            backend.store.stepsOf(id).add(JsonObject().apply {
                addProperty("steps", 7000)
                addProperty("at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
            })
            GroupEndpoints.addGroup(backend.store, id, "Runners", true)
            SocialEndpoints.addNotify(backend.store, id, "USER", fan.get("id").asInt, "Ali follows you")
            // One of the two notifications is marked viewed, so the badge counts 1.
            SocialEndpoints.addNotify(backend.store, id, "USER", fan.get("id").asInt, "seen").addProperty("is_viewed", 1)
        }

        val (_, view) = openProfile()
        assertEquals("1", view.tvNotificationCount.text.toString())

        assertEquals("Sara Rad", view.tvName.text.toString())
        // The location line comes from the place set with setPlace.
        assertEquals("اصفهان ، شمال", view.tvLocation.text.toString())
        assertEquals("شناسه : " + me.get("code").asString, view.txtId.text.toString())
        assertEquals("1", view.tvFollowersCount.text.toString())
        assertEquals("0", view.tvFollowingCount.text.toString())
        assertEquals("Walker", view.tvBio.text.toString())
        assertEquals("7000", view.tvWeekTotalSteps.text.toString())
        val week = view.chartSteps.data.getDataSetByIndex(0)
        assertEquals(7, week.entryCount)
        // Index 6 is today, the last of the seven days, and holds the 7000 steps seeded with the
        // current time.
        assertEquals(7000f, week.getEntryForIndex(6).y)
        assertEquals("1", view.tvGroupsCount.text.toString())
        assertEquals("1", view.txtZoneRating.text.toString())
    }

    @Test
    fun logoutClearsTheTokenAndReturnsToSplash() {
        backend.signIn()
        val (main, view) = openProfile()

        view.txtLogout.performClick()
        // The negative button of the confirmation dialog is the one that logs out.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_negative).performClick()

        assertNull(backend.context.getSharedPreferences("credential_data", Context.MODE_PRIVATE).getString("token", null))
        val next: Intent = shadowOf(main).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun theLinksOpenTheirScreensAndInviteSharesTheCode() {
        val me = backend.signIn()
        val (main, view) = openProfile()
        val links = listOf(view.imgNotifications to NotificationsActivity::class.java, view.imgSettings to SettingsActivity::class.java,
            view.cnsCoins to StoreActivity::class.java, view.imgEditProfile to EditProfileActivity::class.java,
            view.cnsUserInfo to EditProfileActivity::class.java, view.cnsFindFriends to SearchActivity::class.java,
            view.txtMyWorkouts to WorkoutsActivity::class.java, view.txtMyEvents to MyEventsActivity::class.java,
            view.txtMyChallenges to MyChallengesActivity::class.java)
        for ((link, screen) in links) {
            link.performClick()
            // nextStartedActivity pops the queue, so each check sees only the activity started by
            // the click just before it.
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
        for ((link, tab) in listOf(view.cnsFollowers to 0, view.cnsFollowing to 1)) {
            link.performClick()
            val follow = shadowOf(main).nextStartedActivity
            assertEquals(FollowActivity::class.java.name, follow.component!!.className)
            // Followers open FollowActivity on tab 0, and followings open it on tab 1.
            assertEquals(tab, follow.getIntExtra("tab_index", -1))
        }
        view.txtInviteFriends.performClick()
        // The invite starts a chooser; the ACTION_SEND intent it wraps is read from EXTRA_INTENT.
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text carries the user's own code after a fixed prefix.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("کد معرف " + me.get("code").asString))
    }

    @Test
    fun anOwnGroupNeedsABioAndExpertisesAndAGroupRowOpensIt() {
        val me = backend.signIn()
        // The controller is kept so that the activity can be paused and resumed after the store
        // changes.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val (main, view) = openProfile(controller.get())
        fun groupRow(index: Int) = view.rcvMyGroups.apply {
            scrollToPosition(index)
            // The list is measured 4000 px wide and laid out, so the row at index has a view
            // holder to click.
            measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            layout(0, 0, 4000, 800)
        }.findViewHolderForAdapterPosition(index)!!.itemView

        // no bio and no expertises yet: the add cell offers the profile editor
        groupRow(0).performClick()
        // With no bio and no expertises, the add cell asks first; the dialog's negative button
        // leads to the profile editor.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_negative).performClick()
        assertEquals(EditProfileActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // back from the editor with both filled and a group joined
        val group = synchronized(backend.store) {
            me.addProperty("bio", "Walker")
            me.add("expertises", JsonArray().apply { add(backend.store.expertiseCategories[0].getAsJsonArray("expertises")[0]) })
            // The block's value is the group that addGroup returns, and its id is checked below.
            GroupEndpoints.addGroup(backend.store, me.get("id").asInt, "Runners", true)
        }
        // Pausing and resuming makes the profile load again and pick up the new bio, expertises
        // and group.
        controller.pause().resume()
        backend.waitFor("the group") { view.rcvMyGroups.adapter!!.itemCount == 2 }
        // With a group present, the group takes row 0 and the add cell moves to row 1.
        groupRow(1).performClick()
        assertEquals(AddGroupActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        groupRow(0).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(GroupActivity::class.java.name, opened.component!!.className)
        assertEquals(group.get("id").asInt, opened.getIntExtra("group_id", 0))
    }

    @Test
    fun aRefusedTokenReturnsToSplash() {
        backend.signIn()
        // With every token removed, the server refuses the stored one.
        synchronized(backend.store) { backend.store.tokens.clear() }
        val main = backend.open(MainActivity::class.java)
        main.binding.bottomBar.tab4Container.performClick()

        // Other activities may be started first, so the queue is drained until the splash intent
        // appears.
        val next = backend.waitFor("the splash") { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == SplashActivity::class.java.name } }
        // Both flags together start splash in a fresh task, with the old task cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        assertNull(backend.context.getSharedPreferences("credential_data", Context.MODE_PRIVATE).getString("token", null))
    }

    @Test
    fun theRankPanelShowsTheWeekMonthAndYearRanks() {
        val me = backend.signIn().get("id").asInt
        val ali = backend.addUser("09120000002", "Ali", "Moradi").get("id").asInt
        val at = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        fun walk(user: Int, steps: Int, daysAgo: Long) = backend.store.stepsOf(user).add(JsonObject().apply {
            addProperty("steps", steps)
            addProperty("at", LocalDateTime.now().minusDays(daysAgo).format(at))
        })
        synchronized(backend.store) {
            backend.store.setPlace(backend.store.users[ali]!!, 4, null) // Rey: another city of Tehran province
            // The signed-in user has 3000 steps today and 9000 from 200 days ago; the second user
            // has 5000 from twenty days ago.
            walk(me, 3000, 0)
            walk(ali, 5000, 20)
            walk(me, 9000, 200)
        }
        val (_, view) = openProfile()
        view.tab.getTabAt(0)!!.select()
        assertEquals(View.VISIBLE, view.cnsRating.visibility)

        // For the week, only the signed-in user walked, so the rank is 1.
        assertEquals("1", view.txtCountryRating.text.toString())
        view.txtMonthRating.performClick()
        // For the month, the second user's 5000 beat 3000, so the country rank is 2.
        assertEquals("2", view.txtCountryRating.text.toString())
        assertEquals(1, view.pgbCountryRating.progress)
        // Ali walked more in the province, not in the user's city
        assertEquals(listOf("1", "2"), listOf(view.txtCityRating.text.toString(), view.txtProvinceRating.text.toString()))
        view.txtYearRating.performClick()
        // For the year, 3000 + 9000 = 12000 beats 5000, so the rank is 1 again.
        assertEquals("1", view.txtCountryRating.text.toString())
        assertEquals(2, view.pgbCountryRating.progress)
        view.txtWeekRating.performClick()
        // Going back to the week gives rank 1 again, so the panel follows the chosen period and
        // not the order of the clicks.
        assertEquals("1", view.txtCountryRating.text.toString())
    }
}
