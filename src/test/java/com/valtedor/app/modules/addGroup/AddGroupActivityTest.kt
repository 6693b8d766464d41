/*
 * Tests AddGroupActivity through the Backend rule, which signs users in, opens activities and
 * exposes the server's store; the tests read that store inside synchronized blocks. Pictures are
 * written as real PNG files in the cache directory and handed back through Robolectric's
 * receiveResult. That lets the screen's own gallery, crop and upload steps run. The first test
 * creates a group, then signs in a second user who joins it from GroupActivity. The other tests
 * check which missing field the form reports first, and that a new cover for an existing group is
 * uploaded right away.
 */
package com.valtedor.app.modules.addGroup

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.valtedor.app.R
import com.valtedor.app.model.Group
import com.valtedor.app.model.PickedLocation
import com.valtedor.app.modules.group.GroupActivity
import com.valtedor.app.modules.imageCropper.ImageCropperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.GroupEndpoints
import testsupport.AppRunner
import testsupport.Backend
import java.io.File

/** Creating a group from the profile's "create group" (AddGroupActivity, no extras), and joining it. */
@RunWith(AppRunner::class)
class AddGroupActivityTest {
    @get:Rule val backend = Backend()

    /**
     * Searches the latest dialog's whole window, so views inside bottom sheets are found too.
     */
    private fun dialogView(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /**
     * Height is always 30 and the width varies from call to call. Files of different widths have
     * different bytes, so a byte match later shows which file was uploaded.
     */
    private fun picture(name: String, width: Int): File = File(backend.context.cacheDir, name).also { file ->
        file.outputStream().use { Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The user takes a picture from the gallery; the cropper hands back its crop as ImageCropperActivity does. */
    private fun pickPicture(screen: AddGroupActivity, tap: View, crop: File, xRatio: Int) {
        // The tap opens a chooser dialog, and its gallery entry starts an ACTION_PICK request for
        // a result.
        tap.performClick()
        backend.idle()
        dialogView().findViewById<View>(R.id.txtGallery).performClick()
        val gallery = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, gallery.action)
        // The gallery returns a file Uri to a 90-pixel-wide picture, which differs from every crop
        // handed back below.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture("gallery.png", 90))))
        val cropper = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(ImageCropperActivity::class.java.name, cropper.component!!.className)
        // The cropper is asked for the ratio given by the caller: 3:1 for the cover and 1:1 for
        // the avatar, as the calls below pass them.
        assertEquals(listOf(xRatio, 1), listOf(cropper.getIntExtra("x_ratio", 0), cropper.getIntExtra("y_ratio", 0)))
        // The cropper's result Uri points to the crop file, which is the file expected to reach
        // the server.
        shadowOf(screen).receiveResult(cropper, Activity.RESULT_OK, Intent().setData(Uri.fromFile(crop)))
    }

    @Test
    fun aUserCreatesAGroupWithPlaceLocationAndCoverAndAnotherJoinsIt() {
        val owner = backend.signIn().get("id").asInt
        val screen = backend.open(AddGroupActivity::class.java)
        // The province sheet lists screen.provinces, so it must be loaded before the sheet is
        // opened.
        backend.waitFor("the provinces") { screen.provinces.takeIf { it.isNotEmpty() } }

        val cover = picture("cover.png", 120)
        pickPicture(screen, screen.binding.txtEditCover, cover, 3)
        // pendingCover stays null until the cropped cover is taken in.
        backend.waitFor("the cover") { screen.pendingCover }
        pickPicture(screen, screen.binding.avatarPlaceholder, picture("avatar.png", 30), 1)
        backend.waitFor("the avatar") { screen.pendingAvatar }

        screen.binding.provinceLayout.performClick()
        backend.idle()
        val sheet = dialogView()
        val provinces = sheet.findViewById<RecyclerView>(R.id.rcvProvinces)
        // Without a measure and layout the sheet's list has no children to tap.
        provinces.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        provinces.layout(0, 0, 1080, 2000)
        // Index 1 is the second province, whose name the label is then checked against.
        provinces.getChildAt(1).performClick()
        sheet.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("اصفهان", screen.binding.provinceText.text.toString())
        screen.binding.cityLayout.performClick()
        backend.idle()
        val cities = dialogView().findViewById<RecyclerView>(R.id.rcv_cities)
        cities.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        cities.layout(0, 0, 1080, 2000)
        cities.getChildAt(0).performClick()
        dialogView().findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("اصفهان", screen.binding.cityText.text.toString())

        // the point picked on the map comes back as LocationPickerActivity returns it
        screen.binding.locationText.performClick()
        // The location picker's result carries a PickedLocation of 32.65, 51.67, which is later
        // checked as the group's lat and lon strings.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("picked_location", PickedLocation(32.65, 51.67)))
        assertEquals("موقعیت گروه انتخاب شد", screen.binding.locationText.text.toString())

        screen.binding.edtTitle.setText("Runners")
        screen.binding.switchPublic.isChecked = true
        screen.binding.txtSubmit.performClick()
        // takeIf turns false into null, so the wait lasts until the screen finishes.
        backend.waitFor("the group's creation") { screen.isFinishing.takeIf { it } }
        assertEquals("گروه شما با موفقیت ایجاد شد", backend.toastText())

        // single() fails the test unless exactly one group was created.
        val group = synchronized(backend.store) { backend.store.groups.single() }
        assertEquals("Runners", group.get("title").asString)
        assertEquals("اصفهان", group.get("province").asString)
        assertEquals(listOf("اصفهان", "32.65", "51.67"), listOf("cty", "lat", "lon").map { group.get(it).asString })
        // The cover is stored as a path whose last segment is a file id in store.files.
        val coverId = group.get("cover").asString.substringAfterLast('/')
        // The uploaded bytes equal the 120-wide crop, not the 90-wide gallery picture, so the crop
        // result is what was sent.
        assertTrue(synchronized(backend.store) { backend.store.files[coverId]!!.content }.contentEquals(cover.readBytes()))
        assertTrue(group.get("avatar").asString.isNotEmpty())
        // The creator is the group's only member right after creation.
        assertEquals(owner, backend.store.groupMembers[group.get("id").asInt]!!.single().get("user_id").asInt)

        // another user opens the group and joins it
        val joiner = backend.signIn("09120000002", "Ali", "Karimi").get("id").asInt
        val page = backend.open(GroupActivity::class.java, Intent().putExtra("group_id", group.get("id").asInt))
        // Waits until the group has loaded and the button shows its join label; after the tap it
        // should show the other label.
        backend.waitFor("the group") { page.binding.btnStatus.text.toString().takeIf { it == "ملحق" } }
        page.binding.btnStatus.performClick()
        backend.waitFor("the membership") { page.binding.btnStatus.text.toString().takeIf { it == "ترک" } }
        // Members are listed in join order: owner first, then joiner.
        assertEquals(listOf(owner, joiner), synchronized(backend.store) { backend.store.groupMembers[group.get("id").asInt]!!.map { it.get("user_id").asInt } })
        assertEquals("2", page.binding.txtMemberCount.text.toString())
    }

    @Test
    fun theFormAsksForTheFirstMissingField() {
        backend.signIn()
        val screen = backend.open(AddGroupActivity::class.java)
        backend.waitFor("the provinces") { screen.provinces.takeIf { it.isNotEmpty() } }
        // With nothing filled in, the first toast concerns the cover; once a cover is picked, a
        // different toast appears, so the cover is checked before the group picture.
        screen.binding.txtSubmit.performClick()
        assertEquals("عکس پس زمینه گروه را انتخاب کنید", backend.toastText())
        pickPicture(screen, screen.binding.txtEditCover, picture("cover.png", 120), 3)
        backend.waitFor("the cover") { screen.pendingCover }
        screen.binding.txtSubmit.performClick()
        assertEquals("عکس گروه را انتخاب کنید", backend.toastText())
        // Neither submit reached the server, so no group was stored.
        assertTrue(synchronized(backend.store) { backend.store.groups.isEmpty() })
    }

    @Test
    fun aNewCoverForAnExistingGroupIsUploadedAtOnce() {
        val me = backend.signIn().get("id").asInt
        // stored is the same JsonObject the server keeps, which is why the wait below can watch
        // its cover field change.
        val stored = synchronized(backend.store) { GroupEndpoints.addGroup(backend.store, me, "Walkers", true) }
        // as the group's menu opens it: the group under group_data
        val screen = backend.open(AddGroupActivity::class.java, Intent().putExtra("group_data", Gson().fromJson(stored, Group::class.java)))
        backend.waitFor("the provinces") { screen.provinces.takeIf { it.isNotEmpty() } }
        val cover = picture("cover.png", 150)
        pickPicture(screen, screen.binding.txtEditCover, cover, 3)
        // The upload happens as soon as the crop comes back, with no submit tap.
        backend.waitFor("the uploaded cover") { synchronized(backend.store) { stored.get("cover").asString.takeIf { it.isNotEmpty() } } }
        assertTrue(synchronized(backend.store) { backend.store.files[stored.get("cover").asString.substringAfterLast('/')]!!.content }.contentEquals(cover.readBytes()))
        // Unlike creation, the screen stays open after the cover changes.
        assertEquals(false, screen.isFinishing)
    }
}
