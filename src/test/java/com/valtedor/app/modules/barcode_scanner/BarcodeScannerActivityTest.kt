package com.valtedor.app.modules.barcode_scanner

import android.widget.Button
import android.widget.TextView
import com.valtedor.app.R
import com.valtedor.app.modules.event.EventActivity
import com.valtedor.app.modules.group.GroupActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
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
        QrCamera.scan(scanner, "http://scanner.example/api/event/start?id=99")
        val dialog = backend.waitFor("the dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<TextView>(R.id.txt_title) != null } }
        assertEquals("شما در این رویداد ثبت نام نکرده اید", dialog.findViewById<TextView>(R.id.txt_title).text.toString())
        dialog.findViewById<Button>(R.id.btn_positive).performClick()
        val opened = shadowOf(scanner).nextStartedActivity
        assertEquals(EventActivity::class.java.name, opened.component!!.className)
        assertEquals(99, opened.getIntExtra("EVENT_ID", 0))
    }
}
