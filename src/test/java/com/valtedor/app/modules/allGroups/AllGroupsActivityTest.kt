/*
 * Seeds 20 groups owned by another user and opens AllGroupsActivity. The test checks that the
 * first page holds 15 groups and that laying the list out to its end brings in the remaining 5. A
 * tap on the first row starts GroupActivity for a result with that group's id, and the search icon
 * opens a search limited to groups.
 */
package com.valtedor.app.modules.allGroups

import android.view.View
import android.widget.TextView
import com.valtedor.app.R
import com.valtedor.app.modules.group.GroupActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import server.GroupEndpoints
import testsupport.AppRunner
import testsupport.Backend

/** Home's "more groups": the paged list of groups, and a tap opening the group. */
@RunWith(AppRunner::class)
class AllGroupsActivityTest {
    @get:Rule val backend = Backend()

    @Test
    fun listsTheGroupsPageByPageOpensOneAndSearchesGroupsOnly() {
        val admin = backend.addUser("09120000009", "Reza", "Ahmadi").get("id").asInt
        // The 20 groups are added in order, "Group 1" first; the tap below expects it to carry
        // group_id 1.
        synchronized(backend.store) { for (i in 1..20) GroupEndpoints.addGroup(backend.store, admin, "Group $i", true) }
        backend.signIn()
        val screen = backend.open(AllGroupsActivity::class.java)
        val list = screen.binding.rcvGroups
        // 15 a page: the second page comes when the list is scrolled to its end
        backend.waitFor("the first page") { screen.adapter.groups.size == 15 }
        // At a 6000-pixel height all 15 rows fit, so the list's end is shown and the second page
        // is requested.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        backend.waitFor("both pages") { screen.adapter.groups.takeIf { it.size == 20 } }
        // Laid out again so the rows are bound after the page grew to 20.
        list.layout(0, 0, 1080, 6000)
        assertEquals("Group 1", list.getChildAt(0).findViewById<TextView>(R.id.txtName).text.toString())

        list.getChildAt(0).performClick()
        val opened = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(GroupActivity::class.java.name, opened.component!!.className)
        assertEquals(1, opened.getIntExtra("group_id", 0))

        screen.binding.imgSearch.performClick()
        val search = shadowOf(screen).nextStartedActivity
        // JUST_USER is read with a default of true, so a false result shows the flag was set to
        // false.
        assertEquals(listOf(true, false), listOf(search.getBooleanExtra("JUST_GROUP", false), search.getBooleanExtra("JUST_USER", true)))
    }
}
