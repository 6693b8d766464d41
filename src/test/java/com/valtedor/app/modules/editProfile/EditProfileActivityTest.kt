/*
 * Drives the profile editor end to end in Robolectric and checks what reaches the backend's store,
 * not only what the form shows. Most tests start from openEditor(), which signs a user in, seeds
 * their profile, opens the activity and waits for the form. Then they click through its dialogs by
 * id. Lists are first laid out by pick(), and runtime permissions are granted through Dexter's
 * screen by allow(). The results are read back from backend.store, and every access to the store
 * here is made inside synchronized(backend.store).
 */
package com.valtedor.app.modules.editProfile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.content.Context
import android.provider.MediaStore
import android.widget.Spinner
import androidx.core.content.FileProvider
import app.common.CropOptions
import org.robolectric.util.ReflectionHelpers
import android.widget.TextView
import app.common.CustomDialog
import com.valtedor.app.modules.splash.SplashActivity
import org.junit.Assert.assertNull
import androidx.recyclerview.widget.RecyclerView
import com.valtedor.app.R
import com.shawnlin.numberpicker.NumberPicker
import com.valtedor.app.modules.imageCropper.ImageCropperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testsupport.AppRunner
import testsupport.Backend
import java.io.File
import java.util.Random

/** The profile editor, opened from the profile tab's edit icon, against the stand-in server. */
@RunWith(AppRunner::class)
class EditProfileActivityTest {
    /**
     * A JUnit rule on a property gives every test a fresh Backend, because JUnit builds a new test
     * class instance per test method.
     */
    @get:Rule val backend = Backend()

    /**
     * Seeds the signed-in user with a birth date and a place before the activity opens, so the
     * form loads them from the server; the tests below rely on the month and day of this date and
     * on the user having a city.
     */
    private fun openEditor(): EditProfileActivity {
        val me = backend.signIn()
        synchronized(backend.store) {
            me.addProperty("birth_date_p", "1370-5-12")
            backend.store.setPlace(me, 1, 1)
        }
        val screen = backend.open(EditProfileActivity::class.java)
        // contentView turning VISIBLE is the point at which these tests treat the form as filled.
        backend.waitFor("the form") { screen.binding.contentView.visibility == View.VISIBLE }
        return screen
    }

    /**
     * Always acts on the most recently shown dialog, so it must be called after the click that
     * opens the dialog it means.
     */
    private fun dialogClick(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    private fun pick(list: RecyclerView, row: Int) {
        // A RecyclerView has no child views until it is measured and laid out; 480 x 800 gives it
        // room, and row is an index among the laid-out children, so it must be within what fits on
        // that screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        list.getChildAt(row).performClick()
    }

    /** The user allows the permission in Dexter's request screen. */
    private fun allow(screen: Activity, permission: String) {
        // The permission is granted first, so Dexter finds it allowed when its screen runs.
        // Robolectric only records started activities, so Dexter's activity is built and set up by
        // hand from the intent the app started.
        shadowOf(screen.application).grantPermissions(permission)
        val dexter = shadowOf(screen).nextStartedActivity
        Robolectric.buildActivity(Class.forName(dexter.component!!.className).asSubclass(Activity::class.java), dexter).setup()
        // Idling lets the permission result reach the editor, which then starts the gallery or
        // camera intent that the caller reads next.
        backend.idle()
    }

    @Test
    fun editedFieldsAreSavedOnTheServer() {
        val screen = openEditor()
        assertEquals("Sara", screen.binding.firstNameInput.text.toString())

        // Each edit goes through the same dialog that a user would use; the store is checked only
        // after the final submit.
        screen.binding.firstNameInput.setText("Mina")
        screen.binding.cnsCity.performClick()
        // Idle so the city list can load before row 1 is picked; the zone dialog below is opened
        // only after a city is chosen.
        backend.idle()
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.rcv_cities), 1)
        dialogClick(R.id.btn_submit)
        screen.binding.zoneLayout.performClick()
        backend.idle()
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.rcv_zones), 1)
        dialogClick(R.id.btn_submit)
        screen.binding.cnsGender.performClick()
        dialogClick(R.id.cnsFemale)
        dialogClick(R.id.btn_submit)
        // The gender label is updated as soon as the dialog is submitted, before anything is
        // saved.
        assertEquals("زن", screen.binding.txtGender.text.toString())
        screen.binding.cnsBirthDate.performClick()
        // Only the year changes; month and day stay from the seeded 1370-5-12, which is why the
        // saved value expected below is 1372-5-12.
        ShadowDialog.getLatestDialog().findViewById<NumberPicker>(R.id.npYear).value = 1372
        dialogClick(R.id.btnSubmit)
        screen.binding.cnsActivityLevel.performClick()
        backend.idle()
        // Row index 2 in the levels list is expected to be saved as activity_rate 3.
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.rcvLevels), 2)
        dialogClick(R.id.btn_submit)
        screen.binding.txtAddExpertise.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val main = dialog.findViewById<Spinner>(R.id.spnMainExpertise)
        // The category spinner fills asynchronously; more than one entry must be present before
        // setSelection(1) has a category to select.
        backend.waitFor("the expertise categories") { main.adapter.count > 1 }
        main.setSelection(1)
        // Idle after choosing the main category so the sub-expertise spinner is filled before
        // position 2 is selected; together they are expected to give expertise id 12.
        backend.idle()
        dialog.findViewById<Spinner>(R.id.spnSubExpertise).setSelection(2)
        backend.idle()
        dialog.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals(View.VISIBLE, screen.binding.rcvExpertises.visibility)
        screen.binding.btnSubmit.performClick()

        // The save is asynchronous: the screen finishes with RESULT_OK only after the server has
        // answered.
        backend.waitFor("the saved profile") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        synchronized(backend.store) {
            // single() holds because the signed-in user is the only user in the store.
            val user = backend.store.users.values.single()
            assertEquals("Mina", user.get("first_name").asString)
            assertEquals("اصفهان", user.get("city").asString)
            assertEquals("جنوب", user.get("zone").asString)
            assertEquals(12, user.getAsJsonArray("expertises")[0].asJsonObject.get("id").asInt)
            assertEquals("1372-5-12", user.get("birth_date_p").asString)
            assertEquals(3, user.get("activity_rate").asInt)
            assertEquals(0, user.get("gender").asInt)
        }
    }

    @Test
    fun anEmptyNameIsRefused() {
        val screen = openEditor()
        // A lone space counts as an empty name, so the check works on the blank-trimmed text.
        screen.binding.firstNameInput.setText(" ")
        screen.binding.btnSubmit.performClick()

        // The toast text is compared exactly; the screen must stay open and the stored name must
        // still be the seeded one.
        assertEquals("نام، تاریخ تولد و شهر را وارد کنید.", backend.toastText())
        assertFalse(screen.isFinishing)
        synchronized(backend.store) { assertEquals("Sara", backend.store.users.values.single().get("first_name").asString) }
    }

    /**
     * NATIVE graphics mode makes Bitmap encode and decode real JPEG data, which the size and
     * dimension assertions below need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPickedPictureIsCroppedCompressedAndUploadedAsTheAvatar() {
        // a 1000 x 800 photo of noise (JPEG keeps it large, so the compressor has work to do)
        val photo = File(backend.context.cacheDir, "photo.jpg")
        // A seeded Random makes the noise the same on every run; OR-ing in 0xFF shl 24 sets the
        // alpha byte so every pixel is opaque.
        val random = Random(1)
        val bitmap = Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(IntArray(1000 * 800) { random.nextInt() or (0xFF shl 24) }, 0, 1000, 0, 0, 1000, 800)
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        val screen = openEditor()

        screen.binding.avatarImage.performClick()
        dialogClick(R.id.txtGallery)
        // Choosing the gallery first asks for storage permission; only after allow() does the
        // editor start its ACTION_PICK intent.
        allow(screen, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val gallery = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, gallery.intent.action)
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        // The picked file goes to ImageCropperActivity rather than straight to the upload, so the
        // cropper is run by hand and its result is handed back to the editor.
        val crop = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(ImageCropperActivity::class.java.name, crop.component!!.className)
        val cropper = Robolectric.buildActivity(ImageCropperActivity::class.java, crop).setup().get()
        cropper.findViewById<View>(R.id.btn_submit).performClick()
        backend.waitFor("the crop") { cropper.isFinishing }
        val cropped = shadowOf(cropper).resultIntent
        shadowOf(screen).receiveResult(crop, shadowOf(cropper).resultCode, cropped)

        // singleOrNull() stays null until exactly one file is stored, and waitFor keeps polling
        // until then and returns the file.
        val avatar = backend.waitFor("the upload") {
            synchronized(backend.store) { backend.store.files.values.singleOrNull() }
        }
        val uploaded = BitmapFactory.decodeByteArray(avatar.content, 0, avatar.content.size)
        // The 1000 x 800 photo is expected to come back as an 800 x 800 square.
        assertEquals(800, uploaded.width)
        assertEquals(800, uploaded.height)
        // The uploaded bytes must be fewer than the cropped file's, which shows that the editor
        // compresses the image after the crop.
        assertTrue(avatar.content.size < File(cropped.data!!.path!!).length())
        synchronized(backend.store) { assertTrue(backend.store.users.values.single().get("avatar").asString.contains("/files/")) }
        // The progress dialog closes only after the avatar URL is saved; the RESULT_OK check
        // follows that.
        backend.waitFor("the dialog closing") { screen.progressDialog.isShowing.not() }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun aCameraPictureGoesToTheSquareCropperToo() {
        // FileProvider keeps the roots of an earlier test's app otherwise
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        val screen = openEditor()
        screen.binding.avatarImage.performClick()
        dialogClick(R.id.txtCamera)
        allow(screen, Manifest.permission.CAMERA)

        val camera = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // lastTakenImagePath is set when the camera intent is built, and the EXTRA_OUTPUT Uri must
        // name that same file.
        val picture = File(screen.lastTakenImagePath!!)
        assertEquals(picture.name, camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment)
        // The camera writes to EXTRA_OUTPUT, so the result carries no data; the file only needs to
        // exist with some content.
        picture.writeBytes(byteArrayOf(1, 2, 3))
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null)

        val crop = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(ImageCropperActivity::class.java.name, crop.component!!.className)
        // The camera photo goes to the cropper as a file Uri with a 1:1 ratio and the
        // CODE_SECONDARY shape.
        assertEquals(Uri.fromFile(picture), crop.data)
        assertEquals(1, crop.getIntExtra("x_ratio", 0))
        assertEquals(1, crop.getIntExtra("y_ratio", 0))
        assertEquals(CropOptions.CODE_SECONDARY, crop.getIntExtra("shape", 0))
    }

    @Test
    fun aRefusedSaveShowsTheServersMessageAndRetries() {
        val screen = openEditor()
        // An empty weight passes the editor's own check and is refused by the server, whose
        // message appears in a CustomDialog.
        screen.binding.weightInput.setText("")
        screen.binding.btnSubmit.performClick()

        val dialog = backend.waitFor("the error") { (ShadowDialog.getLatestDialog() as? CustomDialog)?.takeIf { it.isShowing } }
        assertEquals("weight is required", dialog.findViewById<TextView>(R.id.txt_message).text.toString())
        // The field is changed before the dialog's positive button is pressed, and 68 is stored,
        // so the retry sends the form's current values.
        screen.binding.weightInput.setText("68")
        dialog.findViewById<View>(R.id.btn_positive).performClick()
        backend.waitFor("the save") { screen.isFinishing }
        synchronized(backend.store) { assertEquals(68, backend.store.users.values.single().get("weight").asInt) }
    }

    @Test
    fun aProfileWithoutACityOpensWithTheZoneHidden() {
        val me = backend.signIn()
        synchronized(backend.store) {
            me.addProperty("birth_date_p", "1370-5-12")
            // Without city_id the profile has no city, and the editor keeps the zone row hidden.
            me.remove("city_id")
        }
        val screen = backend.open(EditProfileActivity::class.java)
        backend.waitFor("the form") { screen.binding.contentView.visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.binding.zoneLayout.visibility)
    }

    @Test
    fun submittingNoNewExpertiseKeepsTheProfilesOnes() {
        val me = backend.signIn()
        synchronized(backend.store) {
            me.addProperty("birth_date_p", "1370-5-12")
            // The profile already holds expertise id 12, so submitting the dialog with nothing
            // chosen must leave that list shown and the empty placeholder hidden.
            me.add("expertises", com.google.gson.JsonArray().apply { add(com.google.gson.JsonObject().apply { addProperty("id", 12); addProperty("title", "دویدن") }) })
        }
        val screen = backend.open(EditProfileActivity::class.java)
        backend.waitFor("the form") { screen.binding.contentView.visibility == View.VISIBLE }
        screen.binding.txtAddExpertise.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals(View.VISIBLE, screen.binding.rcvExpertises.visibility)
        assertEquals(View.GONE, screen.binding.txtEmptyExpertises.visibility)
    }

    @Test
    fun aRefusedTokenReturnsToSplash() {
        backend.signIn()
        // With no tokens on the server, the signed-in user's token is refused by the first request
        // the editor makes.
        synchronized(backend.store) { backend.store.tokens.clear() }
        val screen = backend.open(EditProfileActivity::class.java)

        val next = backend.waitFor("the splash") { shadowOf(screen).nextStartedActivity }
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        // Besides opening splash, the app drops the stored token from the credential_data
        // preferences.
        assertNull(backend.context.getSharedPreferences("credential_data", Context.MODE_PRIVATE).getString("token", null))
    }
}
