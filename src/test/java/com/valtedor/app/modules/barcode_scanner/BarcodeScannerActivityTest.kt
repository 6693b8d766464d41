/*
 * Tests BarcodeScannerActivity, opened through QrCamera, which also feeds it decoded text as if it
 * came from the camera. A group link starts GroupActivity with the id from its query. An
 * event-start code for an event the user is not in shows a dialog whose positive button opens that
 * event. For a joined event, the code starts it and records current_event_id both in preferences
 * and on the server. When the camera permission is denied, the screen closes.
 */
package com.valtedor.app.modules.barcode_scanner

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.widget.Button
import android.widget.TextView
import com.valtedor.app.R
import com.valtedor.app.modules.event.EventActivity
import com.valtedor.app.modules.group.GroupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.EventEndpoints
import server.HomeEndpoints
import testsupport.AppRunner
import testsupport.Backend
import testsupport.QrCamera

/** The QR screen as Home's shortcut opens it, fed decoded codes by the camera stand-in. */
@RunWith(AppRunner::class)
class BarcodeScannerActivityTest {
    @get:Rule val backend = Backend()

    @Test
    fun aScannedGroupLinkOpensTheGroup() {
        backend.signIn()
        val scanner = QrCamera.open(backend)
        // The query's id=7 becomes the group_id extra.
        QrCamera.scan(scanner, "http://scanner.example/api/link/group?id=7")
        backend.idle()
        val opened = shadowOf(scanner).nextStartedActivity
        assertEquals(GroupActivity::class.java.name, opened.component!!.className)
        assertEquals(7, opened.getIntExtra("group_id", 0))
    }

    @Test
    fun anUnknownEventCodeShowsTheNotRegisteredDialogWhichOpensTheEvent() {
        backend.signIn()
        val scanner = QrCamera.open(backend)
        // No event 99 exists in the store.
        QrCamera.scan(scanner, "http://scanner.example/api/event/start?id=99")
        // Only a showing dialog that has a txt_title view ends the wait, so other dialogs, such as
        // a loading one, are passed over.
        val dialog = backend.waitFor("the dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<TextView>(R.id.txt_title) != null } }
        assertEquals("شما در این رویداد ثبت نام نکرده اید", dialog.findViewById<TextView>(R.id.txt_title).text.toString())
        dialog.findViewById<Button>(R.id.btn_positive).performClick()
        val opened = shadowOf(scanner).nextStartedActivity
        assertEquals(EventActivity::class.java.name, opened.component!!.className)
        // The event id from the code is passed to EventActivity as EVENT_ID.
        assertEquals(99, opened.getIntExtra("EVENT_ID", 0))
    }

    @Test
    fun anEventStartCodeFromHomeStartsTheEventAndOpensIt() {
        val userId = backend.signIn().get("id").asInt
        val id = synchronized(backend.store) {
            // The event is created and the signed-in user is joined to it, so the server accepts
            // the start.
            HomeEndpoints.addEvent(backend.store, "Park run", "1403/05/12").get("id").asInt.also { EventEndpoints.join(backend.store, it, userId) }
        }
        val scanner = QrCamera.open(backend)
        // a wrong code first: the screen says so and scans on, so the right code shown next is read
        QrCamera.scan(scanner, "http://elsewhere.example/ticket/12")
        backend.idle()
        assertEquals("بارکد نامعتبر", backend.toastText())
        QrCamera.scan(scanner, "http://scanner.example/api/event/start?id=$id")
        val opened = backend.waitFor("the event screen") { shadowOf(scanner).nextStartedActivity }
        assertEquals(EventActivity::class.java.name, opened.component!!.className)
        assertEquals(id, opened.getIntExtra("EVENT_ID", 0))
        // The started event's id is saved in default preferences as well as on the server's user
        // record.
        assertEquals(id, backend.context.getSharedPreferences(backend.context.packageName + "_preferences", Context.MODE_PRIVATE).getInt("current_event_id", 0))
        assertEquals(id, synchronized(backend.store) { backend.store.users[userId]!!.get("current_event_id").asInt })
    }

    @Test
    fun withoutTheCameraPermissionTheScreenCloses() {
        backend.signIn()
        val scanner = backend.open(BarcodeScannerActivity::class.java)
        // Without the camera permission, opening the screen starts a permission-request activity;
        // its class is taken from that intent.
        val ask = shadowOf(scanner).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(ask.component!!.className) as Class<Activity>, ask).setup().get()
            .onRequestPermissionsResult(42, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        backend.idle()
        assertEquals("عدم مجوز دسترسی به دوربین", backend.toastText())
        // The toast is shown and the scanner finishes.
        assertTrue(scanner.isFinishing)
    }
}
