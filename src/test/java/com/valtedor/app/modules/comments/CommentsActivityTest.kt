/*
 * Drives the comments screen for a post that the test writes straight into the backend store. The
 * screen is opened with the same extras the posts tab passes. Helpers build the post, open the
 * screen until its list has rows, lay the list out so rows exist, and open a row's popup menu. The
 * tests check which menu items and whether the new-comment box show for a writer, an admin and a
 * visitor. They follow an edit and a delete through to the store.
 */
package com.valtedor.app.modules.comments

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valtedor.app.R
import com.valtedor.app.modules.editComment.EditCommentActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import server.GroupEndpoints
import testsupport.AppRunner
import testsupport.Backend

/** A post's comments, opened as the posts tab does (group_id, IS_ADMIN, membership_status, post_id). */
@RunWith(AppRunner::class)
class CommentsActivityTest {
    @get:Rule val backend = Backend()

    /** A group of [admin] holding a post with one comment by [writer]; returns the post. */
    private fun post(admin: Int, writer: Int): JsonObject = synchronized(backend.store) {
        val group = GroupEndpoints.addGroup(backend.store, admin, "Walkers", true)
        JsonObject().apply {
            addProperty("id", 1); addProperty("group_id", group.get("id").asInt); addProperty("user_id", admin)
            addProperty("title", "Morning"); addProperty("note", "We walk at seven")
            addProperty("created_at", "2024-01-01 07:00:00"); addProperty("updated_at", "2024-01-01 07:00:00")
            add("links", JsonArray()); add("images", JsonArray()); add("likers", JsonArray())
            add("comments", JsonArray().apply { add(JsonObject().apply {
                addProperty("id", 5); addProperty("user_id", writer); addProperty("comment", "Count me in"); addProperty("commented_at", "2024-01-01 08:00:00")
            }) })
            backend.store.posts.add(this)
        }
    }

    /**
     * admin and membership go out as the IS_ADMIN and membership_status extras. The tests pass 1
     * and 1 for an admin who is a member, and 0 and 2 for a visitor.
     */
    private fun open(post: JsonObject, admin: Int, membership: Int): CommentsActivity {
        val screen = backend.open(CommentsActivity::class.java, Intent().putExtra("group_id", post.get("group_id").asInt)
            .putExtra("IS_ADMIN", admin).putExtra("membership_status", membership).putExtra("post_id", post.get("id").asInt))
        // itemCount?.takeIf stays null until at least one row is in the adapter, so waitFor keeps
        // polling.
        backend.waitFor("the comments") { screen.findViewById<RecyclerView>(R.id.rcvComments).adapter?.itemCount?.takeIf { it > 0 } }
        return screen
    }

    /**
     * Laying the list out at 1080 by 2000 makes RecyclerView create its rows; without it
     * getChildAt(0) finds no child.
     */
    private fun firstRow(screen: CommentsActivity): View = screen.findViewById<RecyclerView>(R.id.rcvComments).let { list ->
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        list.getChildAt(0)
    }

    private fun menu(screen: CommentsActivity): View {
        firstRow(screen).findViewById<View>(R.id.imgMoreInfo).performClick()
        // The row's menu is a popup window outside the activity's views, so it is reached through
        // the application shadow's latest popup.
        return shadowOf(backend.context as Application).latestPopupWindow.contentView
    }

    @Test
    fun theWriterEditsACommentInTheEditScreen() {
        val me = backend.signIn().get("id").asInt
        val post = post(me, me)
        val screen = open(post, 1, 1)
        menu(screen).findViewById<View>(R.id.cnsEdit).performClick()
        // Edit starts the edit screen for a result. The test builds that screen from the intent
        // and later hands RESULT_OK back by hand.
        val intent = shadowOf(screen).nextStartedActivityForResult.intent
        val edit = backend.open(EditCommentActivity::class.java, intent)
        assertEquals("Count me in", edit.binding.edtComment.text.toString())
        edit.binding.edtComment.setText("Count me in twice")
        edit.binding.toolbar.performClick()
        backend.waitFor("the saved comment") { edit.isFinishing.takeIf { it } }
        // The comment object in the store is the very one post() added, so the saved text shows on
        // it directly.
        assertEquals("Count me in twice", synchronized(backend.store) { post.getAsJsonArray("comments")[0].asJsonObject.get("comment").asString })

        // Delivering the edit screen's result is what lets the comments screen show the new text
        // that is then awaited.
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, null)
        backend.waitFor("the edited comment") { firstRow(screen).findViewById<TextView>(R.id.txtComment).text.toString().takeIf { it == "Count me in twice" } }
    }

    @Test
    fun aVisitorCannotCommentNorChangeAnothersComment() {
        backend.signIn()
        val admin = backend.addUser("09120000002", "Ali", "Karimi").get("id").asInt
        val screen = open(post(admin, admin), 0, 2)
        // A visitor, not admin and with membership 2, gets no new-comment box and may only report
        // someone else's comment.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cnsNewComment).visibility)
        val menu = menu(screen)
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listOf(R.id.cnsEdit, R.id.cnsDelete, R.id.cnsReport).map { menu.findViewById<View>(it).visibility })
    }

    @Test
    fun theAdminDeletesAMembersComment() {
        val me = backend.signIn().get("id").asInt
        val member = backend.addUser("09120000002", "Ali", "Karimi").get("id").asInt
        // The comment is written by another member, so the admin sees Delete but not Edit.
        val post = post(me, member)
        val screen = open(post, 1, 1)
        val menu = menu(screen)
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.cnsEdit, R.id.cnsDelete).map { menu.findViewById<View>(it).visibility })
        menu.findViewById<View>(R.id.cnsDelete).performClick()
        // isEmpty is read under the lock, and takeIf turns false into null so waitFor keeps
        // waiting.
        backend.waitFor("the deletion") { synchronized(backend.store) { post.getAsJsonArray("comments").isEmpty }.takeIf { it } }
        // With its only comment gone, the screen shows its placeholder group.
        backend.waitFor("the placeholder") { screen.findViewById<View>(R.id.grpPlaceholder).takeIf { it.visibility == View.VISIBLE } }
    }
}
