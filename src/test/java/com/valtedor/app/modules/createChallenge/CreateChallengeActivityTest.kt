/*
 * Exercises the challenge form in several flows. It covers creating a challenge in a group with
 * photos, dates, a service and a picked location, and refusals both in the form and on the server.
 * It also covers editing an existing challenge reached from the challenge screen's menu. Helpers
 * drive the shared steps: openForm signs in as a group's admin, pickPhoto runs the gallery,
 * permission, crop and compression chain, and pickDate and pickTime fill the picker dialogs. Each
 * started activity's answer is handed back with receiveResult in the order the form starts them.
 * Tests end by reading the backend store under its lock.
 */
package com.valtedor.app.modules.createChallenge

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.shawnlin.numberpicker.NumberPicker
import com.valtedor.app.R
import com.valtedor.app.modules.imageCropper.ImageCropperActivity
import com.valtedor.app.modules.locationPicker.LocationPickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import androidx.core.content.FileProvider
import org.robolectric.Robolectric
import org.robolectric.util.ReflectionHelpers
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import com.valtedor.app.modules.challenge.ChallengeActivity
import org.robolectric.RuntimeEnvironment
import server.ChallengeEndpoints
import server.GroupEndpoints
import testsupport.AppRunner
import testsupport.Backend
import testsupport.PlayServicesHost
import java.io.File
import java.time.Duration

/** The challenge form, opened with group_id from the group's add picker (an admin's), against the stand-in. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateChallengeActivityTest {
    @get:Rule val backend = Backend()
    /**
     * A second rule, set up and torn down per test alongside the backend.
     */
    @get:Rule val play = PlayServicesHost()

    private fun openForm(): CreateChallengeActivity {
        val admin = backend.signIn().get("id").asInt
        val group = synchronized(backend.store) { GroupEndpoints.addGroup(backend.store, admin, "Runners", true).get("id").asInt }
        val screen = backend.open(CreateChallengeActivity::class.java, Intent().putExtra("group_id", group))
        // Fields are only touched once contentLayout shows, which the test treats as the services
        // having loaded.
        backend.waitFor("the services") { screen.binding.contentLayout.visibility == View.VISIBLE }
        return screen
    }

    /**
     * Lays the list out so its holders exist. findViewHolderForAdapterPosition returns null for an
     * unbound position, and the !! then fails the test.
     */
    private fun tapCell(list: RecyclerView, position: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1600)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The user picks a photo in the gallery (storage permission allowed), crops it, and it is compressed. */
    private fun pickPhoto(screen: CreateChallengeActivity, done: () -> Boolean) {
        // nanoTime in the name gives every call its own file, since one test picks up to three
        // photos.
        val photo = File(backend.context.cacheDir, "photo${System.nanoTime()}.jpg")
        // A solid 600 by 400 bitmap saved as JPEG gives the crop and compression real image data
        // to work on.
        val bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366AA.toInt()) }
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txtGallery).performClick()
        // The permission is granted before Dexter's screen is built, so its check passes.
        shadowOf(screen.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Dexter asks through its own activity. The started-activity queue is drained until that
        // one turns up, and building it delivers the permission result; other queued intents are
        // dropped.
        generateSequence { shadowOf(screen).nextStartedActivity }.firstOrNull { it.component?.className?.contains("Dexter") == true }?.let {
            Robolectric.buildActivity(Class.forName(it.component!!.className).asSubclass(Activity::class.java), it).setup()
        }
        // Lets queued work run so that the gallery intent gets started.
        backend.idle()
        val gallery = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val crop = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(ImageCropperActivity::class.java.name, crop.component!!.className)
        val cropper = Robolectric.buildActivity(ImageCropperActivity::class.java, crop).setup().get()
        cropper.findViewById<View>(R.id.btn_submit).performClick()
        backend.waitFor("the crop") { cropper.isFinishing }
        // The cropper's own result code and intent are passed back unchanged, as the system would
        // deliver them.
        shadowOf(screen).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        // Compression follows the crop and may finish later, so the caller's done check is polled.
        backend.waitFor("the compressed photo", done)
    }

    /**
     * Callers give month from 1, while the month picker counts from 0, so month 1 is set as 0.
     */
    private fun pickDate(view: View, year: Int, month: Int, day: Int) {
        view.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<NumberPicker>(R.id.npYear).value = year
        sheet.findViewById<NumberPicker>(R.id.npMonth).value = month - 1
        sheet.findViewById<NumberPicker>(R.id.npDay).value = day
        sheet.findViewById<View>(R.id.btnSubmit).performClick()
    }

    /**
     * The minute is always 30, which is why a stored start ends in :30.
     */
    private fun pickTime(view: View, hour: Int) {
        view.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<NumberPicker>(R.id.npHour).value = hour
        dialog.findViewById<NumberPicker>(R.id.npMinute).value = 30
        dialog.findViewById<View>(R.id.btn_submit).performClick()
    }

    @Test
    fun anAdminCreatesAChallengeWithAPickedLocationAServiceAndAnImage() {
        val screen = openForm()
        screen.binding.txtEditCover.performClick()
        // Cover, then avatar, then the first image. Each pickPhoto consumes the picker dialog the
        // preceding tap opened.
        pickPhoto(screen) { screen.coverPath != null }
        screen.binding.cnsAddAvatar.performClick()
        pickPhoto(screen) { screen.avatarPath != null }
        // Cell 0 of the images list opens the photo picker, and one image results.
        tapCell(screen.binding.rcvImages, 0)
        pickPhoto(screen) { screen.imageAdapter.images.size == 1 }
        screen.binding.edtTitle.setText("Lake walk")
        screen.binding.cnsFree.performClick()
        pickDate(screen.binding.cnsStartDate, 1404, 1, 10)
        pickTime(screen.binding.cnsStartHour, 7)
        pickDate(screen.binding.cnsEndDate, 1405, 12, 1)
        pickTime(screen.binding.cnsEndHour, 9)
        // Cell 0 of the form's services row opens a dialog of services. Its second entry is picked
        // and confirmed.
        tapCell(screen.binding.rcvServices, 0)
        val services = ShadowDialog.getLatestDialog()
        tapCell(services.findViewById(R.id.rcvServices), 1)
        services.findViewById<View>(R.id.txtSubmit).performClick()

        // the location: search a place, take it, the pin names it, send it back
        screen.binding.txtSetLocation.performClick()
        val pickerIntent = shadowOf(screen).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(LocationPickerActivity::class.java, pickerIntent).setup().get()
        backend.idle()
        picker.binding.edtSearch.setText("ملت")
        // The main looper is run one second ahead so that delayed work scheduled by typing runs
        // before results are awaited.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        backend.waitFor("the places found") { picker.locations?.isNotEmpty() == true }
        assertEquals(View.VISIBLE, picker.binding.rcvSearchResult.visibility)
        tapCell(picker.binding.rcvSearchResult, 0)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        // The pin's place name arrives asynchronously after the result is taken.
        backend.waitFor("the place name") { picker.binding.txtLocationName.text.toString() == "پارک ملت" }
        picker.binding.btnSendLocation.performClick()
        // The picker's answer goes back to the form, whose location text then changes to its
        // confirmation message.
        shadowOf(screen).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals("موقعیت چالش انتخاب شد", screen.binding.txtSetLocation.text.toString())

        screen.binding.txtSubmit.performClick()
        // The form finishes only once the challenge and its pictures have been sent.
        backend.waitFor("the challenge and its pictures") { screen.isFinishing }
        assertEquals("چالش شما با موفقیت ایجاد شد", backend.toastText())
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val challenge = synchronized(backend.store) { backend.store.challenges.single() }
        assertEquals("Lake walk", challenge.get("title").asString)
        // The stored start joins the picked date with hour 7 and pickTime's fixed minute 30,
        // giving 07:30.
        assertEquals("1404/01/10 07:30", challenge.get("start_at_p").asString)
        // The latitude of the searched place, compared within 1e-4.
        assertEquals(35.7219, challenge.get("lat").asDouble, 1e-4)
        assertTrue(challenge.get("address").asString.startsWith("پارک ملت"))
        assertEquals("پزشک", challenge.getAsJsonArray("services")[0].asJsonObject.get("title").asString)
        assertEquals(1, challenge.getAsJsonArray("images").size())
        // Cover and avatar were uploaded, so both hold file URLs under /files/.
        assertTrue(challenge.get("cover").asString.contains("/files/") && challenge.get("avatar").asString.contains("/files/"))
    }

    @Test
    fun aCameraPhotoIsCroppedSquareAndBecomesTheAvatar() {
        // FileProvider keeps the roots it first read for the whole run; each test has new folders
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        val screen = openForm()
        screen.binding.cnsAddAvatar.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txtCamera).performClick()
        shadowOf(screen.application).grantPermissions(Manifest.permission.CAMERA)
        generateSequence { shadowOf(screen).nextStartedActivity }.firstOrNull { it.component?.className?.contains("Dexter") == true }?.let {
            Robolectric.buildActivity(Class.forName(it.component!!.className).asSubclass(Activity::class.java), it).setup()
        }
        backend.idle()
        // the camera app writes its photo where the form asked
        val capture = shadowOf(screen).nextStartedActivityForResult
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // lastTakenImagePath is the file the form told the camera to write. Its folder may not
        // exist yet, hence mkdirs before writing.
        File(screen.lastTakenImagePath).apply { parentFile!!.mkdirs() }.outputStream().use {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366AA.toInt()) }.compress(Bitmap.CompressFormat.JPEG, 95, it)
        }
        // The camera returns no data; the form has to read the file it named.
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null)
        val crop = shadowOf(screen).nextStartedActivityForResult.intent
        // The avatar crop asks for a square, a 1 by 1 ratio.
        assertEquals(Pair(1, 1), Pair(crop.getIntExtra("x_ratio", 0), crop.getIntExtra("y_ratio", 0)))
        val cropper = Robolectric.buildActivity(ImageCropperActivity::class.java, crop).setup().get()
        cropper.findViewById<View>(R.id.btn_submit).performClick()
        backend.waitFor("the crop") { cropper.isFinishing }
        shadowOf(screen).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)

        backend.waitFor("the compressed photo") { screen.avatarPath != null }
        // Once the avatar is set, its image shows and the add button hides.
        assertEquals(View.VISIBLE, screen.binding.imgAvatar.visibility)
        assertEquals(View.GONE, screen.binding.cnsAddAvatar.visibility)
    }

    @Test
    fun aChallengeWithoutATitleOrDatesIsRefusedWithItsMessage() {
        val screen = openForm()
        screen.binding.txtEditCover.performClick()
        pickPhoto(screen) { screen.coverPath != null }
        screen.binding.cnsAddAvatar.performClick()
        pickPhoto(screen) { screen.avatarPath != null }

        screen.binding.txtSubmit.performClick()
        // The title is checked first, then the start date. Each refusal shows its own toast.
        assertEquals("نام چالش را وارد کنید", backend.toastText())
        screen.binding.edtTitle.setText("Lake walk")
        screen.binding.txtSubmit.performClick()
        assertEquals("تاریخ شروع چالش را انتخاب کنید", backend.toastText())
        // Idle first, so that any request that had been queued would have reached the store before
        // it is checked as empty.
        backend.idle()
        assertTrue(synchronized(backend.store) { backend.store.challenges.isEmpty() })
    }

    @Test
    fun aChallengeTheServerRefusesShowsItsMessageWithRetry() {
        val screen = openForm()
        screen.binding.txtEditCover.performClick()
        pickPhoto(screen) { screen.coverPath != null }
        screen.binding.cnsAddAvatar.performClick()
        pickPhoto(screen) { screen.avatarPath != null }
        screen.binding.edtTitle.setText("Lake walk")
        screen.binding.cnsFree.performClick()
        pickDate(screen.binding.cnsStartDate, 1405, 12, 1)
        pickTime(screen.binding.cnsStartHour, 7)
        // The start is picked after the end. The form lets this through and the server refuses it,
        // so the server's message is what gets shown.
        pickDate(screen.binding.cnsEndDate, 1404, 1, 10)
        pickTime(screen.binding.cnsEndHour, 9)

        screen.binding.txtSubmit.performClick()
        backend.waitFor("the error dialog") { (ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txt_message))?.text?.toString() == "پایان چالش باید بعد از شروع آن باشد" }
        // After the refusal, the progress dialog is closed and the form stays open, so Retry can
        // resend.
        assertTrue(!screen.progressDialog.isShowing && !screen.isFinishing)
        assertEquals(backend.context.getString(R.string.error_dialog_retry), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_positive).text.toString())
        assertTrue(synchronized(backend.store) { backend.store.challenges.isEmpty() })
    }

    /** The owner's challenge "Park walk" with the given images, its edit form opened from the challenge screen's menu. */
    private fun openEditForm(images: String): Triple<ChallengeActivity, Intent, CreateChallengeActivity> {
        val owner = backend.signIn().get("id").asInt
        val id = synchronized(backend.store) {
            // cover, avatar and images are set to server file URLs so the form loads existing
            // pictures when editing.
            ChallengeEndpoints.addChallenge(backend.store, 1, owner, "Park walk", 0).apply {
                addProperty("cover", backend.server.fileUrl("cover"))
                addProperty("avatar", backend.server.fileUrl("avatar"))
                // images arrives as JSON text and is parsed into the challenge's images array.
                add("images", com.google.gson.JsonParser.parseString(images))
            }.get("id").asInt
        }
        val challenge = backend.open(ChallengeActivity::class.java, Intent().putExtra("challenge_id", id))
        backend.waitFor("the challenge") { challenge.binding.txtTitle.text.toString() == "Park walk" }
        challenge.binding.imgMore.performClick()
        // The edit item lives in the popup window opened by the challenge screen's more button.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.cnsEditChallenge).performClick()

        val edit = shadowOf(challenge).nextStartedActivityForResult.intent
        val form = Robolectric.buildActivity(CreateChallengeActivity::class.java, edit).setup().get()
        // The form fills its fields from the server, so the title is awaited before the form is
        // returned.
        backend.waitFor("the filled form") { form.binding.edtTitle.text.toString() == "Park walk" }
        return Triple(challenge, edit, form)
    }

    @Test
    fun theOwnerRemovesAnImageAndEditsTheTitleFromTheChallengeScreen() {
        // One existing image, id 1, served from the backend's file URL.
        val (challenge, edit, form) = openEditForm("""[{"id":1,"url":"${backend.server.fileUrl("image")}"}]""")
        val id = synchronized(backend.store) { backend.store.challenges.single().get("id").asInt }
        // its image's delete mark removes it on the server at once
        val images = form.binding.rcvImages
        images.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        images.layout(0, 0, 1080, 1600)
        // findViewById on the laid-out list finds the first row's delete mark, which belongs to
        // the only image.
        images.findViewById<View>(R.id.img_delete).performClick()
        backend.waitFor("the image removed") { form.imageAdapter.images.isEmpty() }
        // The image is already gone from the store, before any save.
        assertEquals(0, synchronized(backend.store) { backend.store.challenges.single().getAsJsonArray("images").size() })
        form.binding.edtTitle.setText("Lake walk")
        form.binding.txtSubmit.performClick()
        backend.waitFor("the saved challenge") { form.isFinishing }
        // The form's result is handed back so the challenge screen reloads and shows the new
        // title.
        shadowOf(challenge).receiveResult(edit, shadowOf(form).resultCode, shadowOf(form).resultIntent)

        backend.waitFor("the new title") { challenge.binding.txtTitle.text.toString() == "Lake walk" }
        synchronized(backend.store) {
            val saved = backend.store.challenges.single()
            assertEquals(id, saved.get("id").asInt)
            // The start the form never touched comes back as the value addChallenge stored, so the
            // form sent the existing start unchanged.
            assertEquals("1400/01/01 00:00", saved.get("start_at_p").asString)
        }
    }

    @Test
    fun anImageAddedWhileEditingWaitsForTheSaveAndTheTypedTitleIsKept() {
        val (_, _, form) = openEditForm("[]")
        form.binding.edtTitle.setText("Lake walk")
        tapCell(form.binding.rcvImages, 0)
        pickPhoto(form) { form.imageAdapter.images.size == 1 }
        // Adding an image while editing sends nothing yet. The form stays open with no progress
        // shown, and the typed title survives the photo round trip.
        backend.idle()
        assertTrue(!form.isFinishing && !form.progressDialog.isShowing)
        assertEquals("Lake walk", form.binding.edtTitle.text.toString())

        form.binding.txtSubmit.performClick()
        backend.waitFor("the saved challenge and its image") { form.isFinishing }
        assertEquals("ویرایش چالش با موفقیت انجام شد", backend.toastText())
        synchronized(backend.store) {
            val saved = backend.store.challenges.single()
            assertEquals("Lake walk", saved.get("title").asString)
            // Saving sent both the new title and the image added earlier.
            assertEquals(1, saved.getAsJsonArray("images").size())
        }
    }
}
