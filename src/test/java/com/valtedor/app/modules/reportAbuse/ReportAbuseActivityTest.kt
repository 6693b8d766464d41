/*
 * Tests ReportAbuseActivity as reached from a user's profile. reportFromProfile signs in, adds a
 * second user, opens that profile and taps its report icon. It then opens the report screen with
 * the started intent and waits for four reasons. One test picks a reason and submits, expecting a
 * stored report, a toast and a closed screen. The other submits with nothing picked and expects a
 * different toast, no stored report and an open screen.
 */
package com.valtedor.app.modules.reportAbuse

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valtedor.app.R
import com.valtedor.app.modules.userProfile.UserProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner
import testsupport.Backend

/** Reporting a user from their profile (REPORTABLE_ID, REPORT_TYPE 6). */
@RunWith(AppRunner::class)
class ReportAbuseActivityTest {
    @get:Rule val backend = Backend()
    private val store get() = backend.store

    private fun reportFromProfile(): ReportAbuseActivity {
        backend.signIn()
        val ali = backend.addUser("09120000002", "Ali", "Karimi").get("id").asInt
        // The profile reads its user from the user_id extra; the report intent it starts is handed
        // unchanged to ReportAbuseActivity.
        val profile = backend.open(UserProfileActivity::class.java, Intent().putExtra("user_id", ali))
        profile.findViewById<View>(R.id.imgReport).performClick()
        val screen = backend.open(ReportAbuseActivity::class.java, shadowOf(profile).nextStartedActivity)
        val reasons = screen.findViewById<RecyclerView>(R.id.rcvReasons)
        backend.waitFor("the reasons") { reasons.adapter!!.itemCount == 4 }
        return screen
    }

    @Test
    fun aChosenReasonReachesTheServer() {
        val screen = reportFromProfile()
        val reasons = screen.findViewById<RecyclerView>(R.id.rcvReasons)
        reasons.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        reasons.layout(0, 0, 480, 800)
        // Index 1 picks the second of the four reasons; the list is laid out first so that row
        // exists.
        reasons.getChildAt(1).performClick()
        screen.findViewById<View>(R.id.btnSubmit).performClick()

        val report = backend.waitFor("the report") { synchronized(store) { store.reports.firstOrNull() } }
        // The reported user is the one added after sign-in, and the test expects reportable_id 2
        // for them and reason id 602 for the second row.
        assertEquals(2, report.get("reportable_id").asInt)
        assertEquals(602, report.get("report_reason_id").asInt)
        // The screen closes only after the report is stored, and the toast is read once it has.
        backend.waitFor("the screen closed") { screen.isFinishing }
        assertEquals("گزارش تخلف ثبت شد.", backend.toastText())
    }

    @Test
    fun submittingWithoutAReasonIsRefused() {
        val screen = reportFromProfile()
        screen.findViewById<View>(R.id.btnSubmit).performClick()
        // Idling runs the click's work so the refusal toast exists before it is read.
        backend.idle()
        assertEquals("دلیل گزارش را انتخاب کنید.", backend.toastText())
        assertTrue(synchronized(store) { store.reports.isEmpty() })
        assertTrue(!screen.isFinishing)
    }
}
