/*
 * Tests GroupActivity and the screens it starts, using a Backend rule that seeds groups, members,
 * steps, challenges and join requests through GroupEndpoints, HomeEndpoints, ChallengeEndpoints
 * and the store. A test first seeds data under the store lock, then calls open(), which waits
 * until tabs exist. It drives a tab through showTab() and reads rows with rows(), which lays the
 * view tree out before reading. Results from child screens are fed back with receiveResult, and
 * the store is checked under its lock.
 */
package com.valtedor.app.modules.group

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TabFragmentAdapter
import com.google.gson.JsonObject
import com.valtedor.app.R
import com.valtedor.app.modules.addGroup.AddGroupActivity
import com.valtedor.app.modules.allGroups.AllGroupsActivity
import com.valtedor.app.modules.createChallenge.CreateChallengeActivity
import com.valtedor.app.modules.members.GroupMembersActivity
import com.valtedor.app.modules.splash.SplashActivity
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import server.ChallengeEndpoints
import server.GroupEndpoints
import server.HomeEndpoints
import testsupport.AppRunner
import testsupport.Backend
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** The group screen (opened with group_id as the lists do): its tabs and its members. */
@RunWith(AppRunner::class)
class GroupActivityTest {
    @get:Rule val backend = Backend()

    /**
     * tabCount staying at zero means the group has not loaded yet, so open() returns only after at
     * least one tab exists.
     */
    private fun open(groupId: Int) = backend.open(GroupActivity::class.java, Intent().putExtra("group_id", groupId))
        .also { screen -> backend.waitFor<Boolean>("the group") { screen.binding.tab.tabCount > 0 } }

    /** Taps the tab, lays the pager out and resumes its page as the pager does once it settles. */
    private fun showTab(screen: GroupActivity, index: Int): Fragment {
        // Selecting the tab alone does not move the pager, so setCurrentItem is also called, with
        // smooth scrolling off so the page switches at once.
        screen.binding.tab.getTabAt(index)!!.select()
        screen.binding.vpg.setCurrentItem(index, false)
        layOut(screen.window.decorView)
        val pages = (screen.binding.vpg.adapter as TabFragmentAdapter).fragments
        screen.supportFragmentManager.beginTransaction().apply {
            // Only fragments already added are given a max lifecycle. The chosen page is capped at
            // RESUMED and the rest at STARTED, and commitNow applies this before the page is
            // returned.
            for (page in pages) if (page.isAdded) setMaxLifecycle(page, if (page === pages[index]) Lifecycle.State.RESUMED else Lifecycle.State.STARTED)
        }.commitNow()
        return pages[index]
    }

    private fun layOut(view: View) {
        // A tall 1080x4000 layout gives every row of these short lists its own child view; idle()
        // then runs the main looper.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 4000)
        backend.idle()
    }

    private fun rows(list: RecyclerView, id: Int): List<String> {
        // The whole root is laid out, not just the list, so the children reflect the adapter's
        // latest data before their text is read.
        layOut(list.rootView)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    @Test
    fun theStepsTabRanksTheMembersBySteps() {
        val me = backend.signIn()
        val other = backend.addUser("09120000002", "Ali", "Karimi")
        // The signed-in user, shown as "Sara Rad", owns the group and Ali is added as a member.
        // Both get steps stamped now: Sara 1200 and Ali 5400.
        val group = synchronized(backend.store) {
            GroupEndpoints.addGroup(backend.store, me.get("id").asInt, "Walkers", true).also {
                backend.store.groupMembers[it.get("id").asInt]!!.add(JsonObject().apply { addProperty("user_id", other.get("id").asInt); addProperty("joined_at", "2024-01-01") })
                val now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                backend.store.stepsOf(me.get("id").asInt).add(JsonObject().apply { addProperty("steps", 1200); addProperty("at", now) })
                backend.store.stepsOf(other.get("id").asInt).add(JsonObject().apply { addProperty("steps", 5400); addProperty("at", now) })
            }
        }
        val screen = open(group.get("id").asInt)
        val steps = showTab(screen, 1).view!!.findViewById<RecyclerView>(R.id.rcv_steps)
        backend.waitFor("the members' steps") { steps.adapter?.itemCount?.takeIf { it == 2 } }

        // By the default filter Ali (5400) ranks above Sara (1200).
        assertEquals(listOf("Ali Karimi", "Sara Rad"), rows(steps, R.id.txt_name))
        assertEquals(listOf("5400", "1200"), rows(steps, R.id.txt_step_count))

        // the week adds Sara's steps of three days ago
        synchronized(backend.store) {
            // 9000 steps three days back count only under the week filter, giving Sara 9000 + 1200
            // = 10200, which beats Ali's 5400 and flips the order.
            val earlier = LocalDateTime.now().minusDays(3).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
            backend.store.stepsOf(me.get("id").asInt).add(JsonObject().apply { addProperty("steps", 9000); addProperty("at", earlier) })
        }
        // showTab is called again to reach the page's current view, and spinner position 1 selects
        // the week.
        showTab(screen, 1).view!!.findViewById<android.widget.Spinner>(R.id.spn_filter).setSelection(1)
        // The poll keeps re-laying out the rows until the reloaded counts match, because the
        // filter change reloads asynchronously.
        backend.waitFor("the week's steps") { rows(steps, R.id.txt_step_count).takeIf { it == listOf("10200", "5400") } }
        assertEquals(listOf("Sara Rad", "Ali Karimi"), rows(steps, R.id.txt_name))
        // another member's row opens their profile
        steps.getChildAt(1).performClick()
        assertEquals(other.get("id").asInt, shadowOf(screen).nextStartedActivity.getIntExtra("user_id", 0))
    }

    @Test
    fun theAdminAcceptsAJoinRequest() {
        val me = backend.signIn()
        val other = backend.addUser("09120000002", "Ali", "Karimi").get("id").asInt
        val group = synchronized(backend.store) {
            // The group is created with the last argument false, which the private-group test also
            // uses. A join request with id 7 from Ali is then queued for it.
            GroupEndpoints.addGroup(backend.store, me.get("id").asInt, "Walkers", false).also {
                backend.store.joinRequests.add(JsonObject().apply { addProperty("id", 7); addProperty("group_id", it.get("id").asInt); addProperty("user_id", other) })
            }
        }
        val screen = open(group.get("id").asInt)
        // an admin's screen opens on its last tab, the join requests
        assertEquals(4, screen.binding.tab.tabCount)
        val requests = showTab(screen, 3).view!!
        val list = requests.findViewById<RecyclerView>(R.id.rcvRequests)
        backend.waitFor("the request") { list.adapter?.itemCount?.takeIf { it == 1 } }
        assertEquals(listOf("Ali Karimi"), rows(list, R.id.txt_name))

        list.getChildAt(0).findViewById<View>(R.id.btn_accept).performClick()
        // takeIf turns false into null while Ali is still absent from the group's members.
        backend.waitFor("the accepted member") { synchronized(backend.store) { backend.store.groupMembers[group.get("id").asInt]!!.any { it.get("user_id").asInt == other } }.takeIf { it } }
        // After the accept, the emptied list shows its placeholder, and the request is gone from
        // the store.
        backend.waitFor("the emptied list") { requests.findViewById<View>(R.id.txtPlaceholder).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(true, synchronized(backend.store) { backend.store.joinRequests.isEmpty() })
    }

    @Test
    fun theMembersScreenShowsTheAdminAndTheOthers() {
        val me = backend.signIn()
        val other = backend.addUser("09120000002", "Ali", "Karimi")
        val group = synchronized(backend.store) {
            // Here Ali is the admin and the signed-in user is the member, so the members screen
            // shows Ali in the admin slot.
            GroupEndpoints.addGroup(backend.store, other.get("id").asInt, "Walkers", true).also {
                backend.store.groupMembers[it.get("id").asInt]!!.add(JsonObject().apply { addProperty("user_id", me.get("id").asInt); addProperty("joined_at", "2024-01-01") })
            }
        }
        // opened from the group's shared link
        val screen = backend.open(GroupActivity::class.java, Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://app.example/api/link/group?id=${group.get("id").asInt}")))
        // The count reads "2", the admin plus one member, once the linked group has loaded.
        backend.waitFor("the group") { screen.binding.txtMemberCount.text.toString().takeIf { it == "2" } }
        screen.binding.cnsMember.performClick()
        // The members screen is opened with the exact intent the group screen started.
        val members = backend.open(GroupMembersActivity::class.java, shadowOf(screen).nextStartedActivity)
        assertEquals("Ali Karimi", members.findViewById<TextView>(R.id.txt_admin_name).text.toString())
        // The list below the admin holds only the other members.
        assertEquals(listOf("Sara Rad"), rows(members.findViewById(R.id.rcv_members), R.id.txt_name))

        members.findViewById<View>(R.id.cns_admin).performClick()
        assertEquals(other.get("id").asInt, shadowOf(members).nextStartedActivity.getIntExtra("user_id", 0))
    }

    @Test
    fun theChallengesTabListsTheGroupsChallengesAndOpensOne() {
        backend.signIn()
        val admin = backend.addUser("09120000002", "Ali", "Karimi").get("id").asInt
        val group = synchronized(backend.store) {
            GroupEndpoints.addGroup(backend.store, admin, "Walkers", true).also {
                // Only "Morning walk" carries this group's id; "Elsewhere" has none and must not
                // appear, so the count is 1.
                HomeEndpoints.addChallenge(backend.store, "Morning walk", "1403/05/12").addProperty("group_id", it.get("id").asInt)
                // Challenge id 1 is taken to be the first challenge added above; the admin joins
                // it with 1200 steps.
                ChallengeEndpoints.addMember(backend.store, 1, admin, 1200)
                HomeEndpoints.addChallenge(backend.store, "Elsewhere", "1403/05/12")
            }
        }
        val screen = open(group.get("id").asInt)
        // a visitor's screen opens on its last tab, the challenges
        assertEquals(2, screen.binding.vpg.currentItem)
        assertEquals("1", screen.binding.txtChallengeCount.text.toString())
        val list = showTab(screen, 2).view!!.findViewById<RecyclerView>(R.id.rcvChallenges)
        backend.waitFor("the challenges") { list.adapter?.itemCount?.takeIf { it > 0 } }
        assertEquals(listOf("Morning walk"), rows(list, R.id.txtTitle))
        // Each row's member-count text and step text are zipped into one string per row, so both
        // fields are checked together.
        assertEquals(listOf("1 شرکت کننده 1200 قدم"), rows(list, R.id.txtMembersCount).zip(rows(list, R.id.txtSteps)) { a, b -> "$a $b" })

        list.getChildAt(0).performClick()
        // The challenge opens for a result, so the intent is read from
        // nextStartedActivityForResult.
        assertEquals(1, shadowOf(screen).nextStartedActivityForResult.intent.getIntExtra("challenge_id", 0))
    }

    @Test
    fun aChallengeTheAdminCreatesShowsOnTheChallengesTab() {
        val me = backend.signIn().get("id").asInt
        val id = synchronized(backend.store) {
            GroupEndpoints.addGroup(backend.store, me, "Walkers", true).get("id").asInt.also {
                HomeEndpoints.addChallenge(backend.store, "Morning walk", "1403/05/12").addProperty("group_id", it)
            }
        }
        val screen = open(id)
        val list = showTab(screen, 2).view!!.findViewById<RecyclerView>(R.id.rcvChallenges)
        backend.waitFor("the challenges") { list.adapter?.itemCount?.takeIf { it > 0 } }
        assertEquals(listOf("Morning walk"), rows(list, R.id.txtTitle))

        // the add button, then "challenge" in the picker: the form for this group
        screen.binding.fabAdd.performClick()
        backend.idle()
        // The add button shows a picker dialog, and its create-challenge entry starts the form.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txtCreateChallenge).performClick()
        val form = shadowOf(screen).nextStartedActivityForResult.intent
        // Class name and group id are compared as one list, so a failure shows both values.
        assertEquals(listOf(CreateChallengeActivity::class.java.name, "$id"), listOf(form.component!!.className, "${form.getIntExtra("group_id", 0)}"))
        // the form posts the challenge (CreateChallengeActivityTest) and returns RESULT_OK
        synchronized(backend.store) { HomeEndpoints.addChallenge(backend.store, "Lake walk", "1404/01/10").addProperty("group_id", id) }
        shadowOf(screen).receiveResult(form, Activity.RESULT_OK, null)
        backend.waitFor("the new challenge on the tab") { rows(list, R.id.txtTitle).takeIf { it.size == 2 } }
        // Only membership is compared, since the order of the two titles is not asserted.
        assertEquals(setOf("Morning walk", "Lake walk"), rows(list, R.id.txtTitle).toSet())
    }

    private fun dialogButton(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id)

    @Test
    fun aMemberSharesReportsAndLeavesTheGroup() {
        val me = backend.signIn().get("id").asInt
        val admin = backend.addUser("09120000002", "Ali", "Karimi").get("id").asInt
        val group = synchronized(backend.store) {
            GroupEndpoints.addGroup(backend.store, admin, "Walkers", true).also {
                backend.store.groupMembers[it.get("id").asInt]!!.add(JsonObject().apply { addProperty("user_id", me); addProperty("joined_at", "2024-01-01") })
            }
        }
        val screen = open(group.get("id").asInt)
        screen.binding.btnShare.performClick()
        // The share goes through a chooser, whose wrapped intent sits in EXTRA_INTENT; its text
        // should end with the group's link.
        val share = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("http://app.example/api/link/group?id=${group.get("id").asInt}"))
        screen.binding.imgReport.performClick()
        val report = shadowOf(screen).nextStartedActivity
        // The report screen gets the group's id and REPORT_TYPE 2.
        assertEquals(listOf(group.get("id").asInt, 2), listOf(report.getIntExtra("REPORTABLE_ID", 0), report.getIntExtra("REPORT_TYPE", 0)))

        assertEquals("ترک", screen.binding.btnStatus.text.toString())
        screen.binding.btnStatus.performClick()
        // For leaving, the confirmation is btn_positive. The button then shows the join label, and
        // only the admin remains a member.
        dialogButton(R.id.btn_positive).performClick()
        backend.waitFor("the join button") { screen.binding.btnStatus.text.toString().takeIf { it == "ملحق" } }
        assertEquals(listOf(admin), synchronized(backend.store) { backend.store.groupMembers[group.get("id").asInt]!!.map { it.get("user_id").asInt } })
    }

    @Test
    fun theAdminEditsTheGroupFromItsMenuThenDeletesIt() {
        val me = backend.signIn().get("id").asInt
        val id = synchronized(backend.store) { GroupEndpoints.addGroup(backend.store, me, "Walkers", true).get("id").asInt }
        // A second group owned by Ali lets the list prove that only the deleted group disappears.
        synchronized(backend.store) { GroupEndpoints.addGroup(backend.store, backend.addUser("09120000002", "Ali", "Karimi").get("id").asInt, "Runners", true) }
        // the groups list opens it for a result
        val groups = backend.open(AllGroupsActivity::class.java)
        backend.waitFor("the groups") { groups.adapter.groups.takeIf { it.size == 2 } }
        layOut(groups.binding.rcvGroups)
        // Child 0 is expected to be the signed-in user's group, which the list opens for a result.
        groups.binding.rcvGroups.getChildAt(0).performClick()
        val opened = shadowOf(groups).nextStartedActivityForResult.intent
        assertEquals(id, opened.getIntExtra("group_id", 0))
        // The group screen is opened here with the same id, because a started-for-result intent is
        // only recorded, never launched.
        val screen = open(id)
        screen.binding.imgMore.performClick()
        // The more menu is a PopupWindow, so it is read from the application shadow's latest
        // popup.
        shadowOf(backend.context as Application).latestPopupWindow.contentView.findViewById<View>(R.id.cnsEditGroup).performClick()
        val intent = shadowOf(screen).nextStartedActivityForResult.intent
        val form = backend.open(AddGroupActivity::class.java, intent)
        // Editing waits until the form's provinces list is filled.
        backend.waitFor("the provinces") { form.provinces.takeIf { it.isNotEmpty() } }
        assertEquals("Walkers", form.binding.edtTitle.text.toString())
        form.binding.edtTitle.setText("Night walkers")
        form.binding.txtSubmit.performClick()
        // The form finishing is the sign that the save reached the store.
        backend.waitFor("the saved group") { form.isFinishing.takeIf { it } }
        assertEquals("Night walkers", synchronized(backend.store) { backend.store.groups.single { it.get("id").asInt == id }.get("title").asString })
        // Delivering RESULT_OK to the group screen makes it reload and show the new title.
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, null)
        backend.waitFor("the new title") { screen.binding.txtTitle.text.toString().takeIf { it == "Night walkers" } }

        screen.binding.imgMore.performClick()
        shadowOf(backend.context as Application).latestPopupWindow.contentView.findViewById<View>(R.id.cnsDeleteGroup).performClick()
        // The delete dialog is confirmed with btn_negative. The screen then finishes and only
        // "Runners" remains in the store.
        dialogButton(R.id.btn_negative).performClick()
        backend.waitFor("the closed screen") { screen.isFinishing.takeIf { it } }
        assertEquals(listOf("Runners"), synchronized(backend.store) { backend.store.groups.map { it.get("title").asString } })
        assertEquals("گروه شما با موفقیت حذف شد.", backend.toastText())
        // the list hears the deletion and reloads without the group
        shadowOf(groups).receiveResult(opened, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        backend.waitFor("the reloaded list") { groups.adapter.groups.takeIf { list -> list.map { it.title } == listOf("Runners") } }
    }

    @Test
    fun aMissingGroupShowsTheServersMessageAndCancelCloses() {
        backend.signIn()
        // No group with id 42 exists in the store.
        val screen = backend.open(GroupActivity::class.java, Intent().putExtra("group_id", 42))
        // The poll waits for a dialog whose message text is non-empty, meaning the server's error
        // has arrived.
        backend.waitFor("the error") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.txt_message)?.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertEquals("گروه پیدا نشد", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txt_message).text.toString())
        dialogButton(R.id.btn_negative).performClick()
        // The dialog's btn_negative closes the screen.
        assertEquals(true, screen.isFinishing)
    }

    @Test
    fun aRefusedTokenReturnsToSplash() {
        backend.signIn()
        // Clearing every token makes the server refuse the one saved at sign-in.
        synchronized(backend.store) { backend.store.tokens.clear() }
        val screen = backend.open(GroupActivity::class.java, Intent().putExtra("group_id", 1))
        // The splash screen is started through the application, so it is read from the
        // application's shadow.
        val next = backend.waitFor("the splash screen") { shadowOf(screen.application).nextStartedActivity }
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        // The refused token is removed from credential_data.
        assertEquals(null, backend.context.getSharedPreferences("credential_data", 0).getString("token", null))
    }

    @Test
    fun joiningAPrivateGroupWaitsForTheAdmin() {
        val me = backend.signIn().get("id").asInt
        val admin = backend.addUser("09120000002", "Ali", "Karimi").get("id").asInt
        val id = synchronized(backend.store) { GroupEndpoints.addGroup(backend.store, admin, "Walkers", false).get("id").asInt }
        val screen = open(id)
        // A visitor to a group created with false sees no pager.
        assertEquals(View.GONE, screen.binding.vpg.visibility)
        screen.binding.btnStatus.performClick()
        // After the tap, the button shows the pending label and is disabled, and exactly one join
        // request, from the signed-in user, is stored.
        backend.waitFor("the pending request") { screen.binding.btnStatus.text.toString().takeIf { it == "در انتظار تایید" } }
        assertEquals(false, screen.binding.btnStatus.isEnabled)
        assertEquals(listOf(me), synchronized(backend.store) { backend.store.joinRequests.map { it.get("user_id").asInt } })
    }
}
