/*
 * Follows a group post through its life: created from the group screen's add picker, shown in the
 * posts tab, liked, commented on, edited and deleted. Further tests cover a post without a title,
 * a refused post retried, and a camera photo. Helpers open the group as its admin, take the
 * new-post screen from its started intent, and add a gallery picture through Dexter's permission
 * screen and the cropper. Another helper forces the posts tab's fragment to resume. Views are
 * measured and laid out by hand so RecyclerView rows exist, and every check on the backend store
 * takes its lock.
 */
package com.valtedor.app.modules.createPost

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import org.robolectric.util.ReflectionHelpers
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TabFragmentAdapter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valtedor.app.R
import com.valtedor.app.modules.comments.CommentsActivity
import com.valtedor.app.modules.group.GroupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.GroupEndpoints
import testsupport.AppRunner
import testsupport.Backend
import java.io.File

/** A group post from the group screen's add button (CreatePostActivity with group_id), its likes and comments. */
@RunWith(AppRunner::class)
class CreatePostActivityTest {
    @get:Rule val backend = Backend()

    /**
     * The picker dialogs are searched through their window's decor view.
     */
    private fun dialogView(): View = ShadowDialog.getLatestDialog().window!!.decorView

    private fun layOut(view: View) {
        // 4000 pixels tall so every row fits. The idle afterwards runs any work posted during
        // layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 4000)
        backend.idle()
    }

    private fun openGroup(): GroupActivity {
        val me = backend.signIn().get("id").asInt
        val group = synchronized(backend.store) { GroupEndpoints.addGroup(backend.store, me, "Walkers", true) }
        // The group counts as loaded once its tab bar has tabs.
        return backend.open(GroupActivity::class.java, Intent().putExtra("group_id", group.get("id").asInt))
            .also { screen -> backend.waitFor<Boolean>("the group") { screen.binding.tab.tabCount > 0 } }
    }

    /** The group's add button, then "post" in the picker: the new-post screen as the group screen starts it. */
    private fun newPost(group: GroupActivity): Pair<Intent, CreatePostActivity> {
        group.binding.fabAdd.performClick()
        backend.idle()
        dialogView().findViewById<View>(R.id.txtCreatePost).performClick()
        val intent = shadowOf(group).nextStartedActivityForResult.intent
        // Intent(intent) copies the started intent, so the one kept for receiveResult stays as the
        // group screen sent it.
        return intent to backend.open(CreatePostActivity::class.java, Intent(intent))
    }

    /** Adds a gallery picture: the storage permission allowed in Dexter's screen, the crop handed back as the cropper does. */
    private fun addPicture(screen: CreatePostActivity): File {
        layOut(screen.binding.rcvImages)
        // The add cell sits after the existing pictures, at position images.size.
        screen.binding.rcvImages.findViewHolderForAdapterPosition(screen.imageAdapter.images.size)!!.itemView.performClick()
        backend.idle()
        dialogView().findViewById<View>(R.id.txtGallery).performClick()
        shadowOf(backend.context as Application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The next started activity is Dexter's, and building it delivers the granted permission
        // to the screen.
        val dexter = shadowOf(screen).nextStartedActivity
        Robolectric.buildActivity(Class.forName(dexter.component!!.className).asSubclass(Activity::class.java), dexter).setup()
        backend.idle()
        val gallery = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, gallery.action)
        val picture = File(backend.context.cacheDir, "picture.png").also { file ->
            file.outputStream().use { Bitmap.createBitmap(50, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val cropper = shadowOf(screen).nextStartedActivityForResult.intent
        // Post pictures are cropped at a 5 by 3 ratio.
        assertEquals(listOf(5, 3), listOf(cropper.getIntExtra("x_ratio", 0), cropper.getIntExtra("y_ratio", 0)))
        // The cropper's answer is given by hand and returns the same file, so no cropping actually
        // runs.
        shadowOf(screen).receiveResult(cropper, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        backend.waitFor("the picture in the list") { screen.imageAdapter.images.singleOrNull() }
        return picture
    }

    private fun showPosts(screen: GroupActivity): Fragment {
        screen.binding.tab.getTabAt(0)!!.select()
        screen.binding.vpg.setCurrentItem(0, false)
        layOut(screen.window.decorView)
        val pages = (screen.binding.vpg.adapter as TabFragmentAdapter).fragments
        screen.supportFragmentManager.beginTransaction().apply {
            // Sets lifecycles explicitly: the posts page is resumed and any other added page is
            // held at STARTED. commitNow applies this before the fragment's view is used.
            for (page in pages) if (page.isAdded) setMaxLifecycle(page, if (page === pages[0]) Lifecycle.State.RESUMED else Lifecycle.State.STARTED)
        }.commitNow()
        return pages[0]
    }

    @Test
    fun aPostWithAPictureIsCreatedLikedAndCommentedAndTheCommentDeleted() {
        val group = openGroup()
        val posts = showPosts(group).view!!
        val (intent, screen) = newPost(group)
        screen.binding.edtTitle.setText("Morning")
        screen.binding.edtNote.setText("We walk at seven")
        val picture = addPicture(screen)
        screen.binding.txtAdd.performClick()
        backend.waitFor("the saved post") { screen.isFinishing.takeIf { it } }
        val post = synchronized(backend.store) { backend.store.posts.single() }
        assertEquals("Morning", post.get("title").asString)
        // The image URL ends in the stored file's id, which keys backend.store.files.
        val imageId = post.getAsJsonArray("images")[0].asJsonObject.get("url").asString.substringAfterLast('/')
        // The stored bytes equal the picked file's bytes.
        assertTrue(synchronized(backend.store) { backend.store.files[imageId]!!.content }.contentEquals(picture.readBytes()))

        // back on the group screen, its posts tab shows the post; the user likes it
        shadowOf(group).receiveResult(intent, Activity.RESULT_OK, null)
        val list = posts.findViewById<RecyclerView>(R.id.rcv_posts)
        backend.waitFor("the post") { list.adapter?.itemCount?.takeIf { it == 1 } }
        layOut(list)
        val row = list.getChildAt(0)
        assertEquals("We walk at seven", row.findViewById<TextView>(R.id.txt_desc).text.toString())
        val pictures = row.findViewById<RecyclerView>(R.id.rcv_images)
        layOut(pictures)
        pictures.getChildAt(0).performClick()
        // Tapping a picture starts a viewer given the post's image list, here one image.
        assertEquals(1, shadowOf(group).nextStartedActivity.getStringArrayListExtra("images")!!.size)
        row.findViewById<View>(R.id.cns_like).performClick()
        backend.waitFor("the like") { synchronized(backend.store) { post.getAsJsonArray("likers").size() == 1 }.takeIf { it } }
        assertEquals("1", row.findViewById<TextView>(R.id.txt_like_count).text.toString())

        // its comments: the user writes one, then deletes it from its menu
        row.findViewById<View>(R.id.cns_comment).performClick()
        val comments = backend.open(CommentsActivity::class.java, shadowOf(group).nextStartedActivityForResult.intent)
        // edtComment is looked up as a TextView, which is enough to set its text.
        comments.findViewById<TextView>(R.id.edtComment).text = "Count me in"
        comments.findViewById<View>(R.id.txtAdd).performClick()
        val commentList = comments.findViewById<RecyclerView>(R.id.rcvComments)
        backend.waitFor("the comment") { commentList.adapter?.itemCount?.takeIf { it == 1 } }
        layOut(commentList)
        assertEquals("Count me in", commentList.getChildAt(0).findViewById<TextView>(R.id.txtComment).text.toString())
        commentList.getChildAt(0).findViewById<View>(R.id.imgMoreInfo).performClick()
        // Delete is in the row menu's popup window, found through the application shadow.
        shadowOf(backend.context as Application).latestPopupWindow.contentView.findViewById<View>(R.id.cnsDelete).performClick()
        backend.waitFor("the deletion") { synchronized(backend.store) { post.getAsJsonArray("comments").isEmpty }.takeIf { it } }
        backend.waitFor("the placeholder") { comments.findViewById<View>(R.id.grpPlaceholder).takeIf { it.visibility == View.VISIBLE } }
        // A toast confirms the deletion.
        assertEquals("نظر شما حذف شد.", backend.toastText())
    }

    @Test
    fun aPostWithoutATitleIsSaved() {
        val (_, screen) = newPost(openGroup())
        screen.binding.edtNote.setText("We walk at seven")
        screen.binding.txtAdd.performClick()
        backend.waitFor("the saved post") { screen.isFinishing.takeIf { it } }
        val post = synchronized(backend.store) { backend.store.posts.single() }
        // A post with no title is stored with an empty title beside its note.
        assertEquals(listOf("", "We walk at seven"), listOf(post.get("title").asString, post.get("note").asString))
    }

    @Test
    fun aRefusedPostIsSentAgainByRetry() {
        val (_, screen) = newPost(openGroup())
        val members = synchronized(backend.store) { backend.store.groupMembers.values.single() }
        // The signed-in user is taken out of the group's only member list so that the server
        // refuses the post. They are put back in the same place before Retry.
        val me = synchronized(backend.store) { members.removeAt(0) }
        screen.binding.edtNote.setText("We walk at seven")
        screen.binding.txtAdd.performClick()
        // The refusal shows as a CustomDialog, and takeIf waits until it is showing.
        val dialog = backend.waitFor("the error") { (ShadowDialog.getLatestDialog() as? app.common.CustomDialog)?.takeIf { it.isShowing } }
        synchronized(backend.store) { members.add(0, me) }
        dialog.findViewById<View>(R.id.btn_positive).performClick()
        backend.waitFor("the saved post") { screen.isFinishing.takeIf { it } }
        // Exactly one post: the refused try stored nothing.
        assertEquals(1, synchronized(backend.store) { backend.store.posts.size })
    }

    @Test
    fun theWriterEditsAPostDropsOneOfItsPicturesThenDeletesThePost() {
        val group = openGroup()
        val post = synchronized(backend.store) {
            JsonObject().apply {
                // The writer is the group's first member, the signed-in admin, so Edit and Delete
                // are offered.
                addProperty("id", 1); addProperty("group_id", group.groupId); addProperty("user_id", group.group.members[0].user_id)
                addProperty("title", "Morning"); addProperty("note", "We walk at seven")
                addProperty("created_at", "2024-01-01 07:00:00"); addProperty("updated_at", "2024-01-01 07:00:00")
                add("links", JsonArray()); add("likers", JsonArray()); add("comments", JsonArray())
                // Two pictures, ids 1 and 2, each with a backend file URL.
                add("images", JsonArray().apply { for (id in 1..2) add(JsonObject().apply { addProperty("id", id); addProperty("url", backend.server.fileUrl("p$id")) }) })
                backend.store.posts.add(this)
            }
        }
        val posts = showPosts(group).view!!
        val list = posts.findViewById<RecyclerView>(R.id.rcv_posts)
        backend.waitFor("the post") { list.adapter?.itemCount?.takeIf { it == 1 } }
        layOut(list)
        list.getChildAt(0).findViewById<View>(R.id.imgMoreInfo).performClick()
        shadowOf(backend.context as Application).latestPopupWindow.contentView.findViewById<View>(R.id.cns_edit).performClick()
        val intent = shadowOf(group).nextStartedActivityForResult.intent
        val screen = backend.open(CreatePostActivity::class.java, intent)
        assertEquals("Morning", screen.binding.edtTitle.text.toString())
        layOut(screen.binding.rcvImages)
        // The delete mark of the first picture drops id 1.
        screen.binding.rcvImages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.img_delete).performClick()
        // The picture leaves the screen's list at once, before the save.
        backend.waitFor("the dropped picture") { screen.imageAdapter.images.takeIf { it.size == 1 } }
        screen.binding.edtTitle.setText("Evening")
        screen.binding.txtAdd.performClick()
        backend.waitFor("the saved post") { screen.isFinishing.takeIf { it } }
        assertEquals("ویرایش پست با موفقیت انجام شد", backend.toastText())
        synchronized(backend.store) {
            assertEquals("Evening", post.get("title").asString)
            // Only picture 2 remains on the saved post.
            assertEquals(listOf(2), post.getAsJsonArray("images").map { it.asJsonObject.get("id").asInt })
        }
        shadowOf(group).receiveResult(intent, Activity.RESULT_OK, null)
        // During rebinding the first child can be missing, hence the safe calls.
        backend.waitFor("the edited post") { list.getChildAt(0)?.findViewById<TextView>(R.id.txt_title)?.text?.toString()?.takeIf { it == "Evening" } }

        list.getChildAt(0).findViewById<View>(R.id.imgMoreInfo).performClick()
        shadowOf(backend.context as Application).latestPopupWindow.contentView.findViewById<View>(R.id.cns_delete).performClick()
        // With its only post deleted, the posts tab shows its placeholder.
        backend.waitFor("the empty tab") { posts.findViewById<View>(R.id.txtPlaceholder).takeIf { it.visibility == View.VISIBLE } }
        assertTrue(synchronized(backend.store) { backend.store.posts.isEmpty() })
    }

    @Test
    fun aCameraPhotoIsCroppedAndAdded() {
        // FileProvider keeps the roots it first read, while each test gets new storage folders
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        val (_, screen) = newPost(openGroup())
        layOut(screen.binding.rcvImages)
        screen.binding.rcvImages.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        backend.idle()
        dialogView().findViewById<View>(R.id.txtCamera).performClick()
        shadowOf(backend.context as Application).grantPermissions(Manifest.permission.CAMERA)
        val dexter = shadowOf(screen).nextStartedActivity
        Robolectric.buildActivity(Class.forName(dexter.component!!.className).asSubclass(Activity::class.java), dexter).setup()
        backend.idle()
        val camera = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // the camera writes its photo where the screen asked, and returns no data
        val photo = File(screen.currentPhotoPath!!)
        photo.outputStream().use { Bitmap.createBitmap(50, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null)
        val cropper = shadowOf(screen).nextStartedActivityForResult.intent
        // The cropper is handed the photo's file Uri.
        assertEquals(Uri.fromFile(photo), cropper.data)
        shadowOf(screen).receiveResult(cropper, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The cropped photo becomes the list's single picture.
        backend.waitFor("the photo in the list") { screen.imageAdapter.images.singleOrNull() }
    }
}
