/*
 * Exercises apiDialog on a bare Activity; apiDialog builds a dialog from an error plus a block
 * that sets its retry and cancel actions. An ApiException shows the message field of its JSON
 * body. An UnknownHostException shows the connection text resource instead.
 */
package com.valtedor.app.util

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import api.ApiException
import com.valtedor.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner

@RunWith(AppRunner::class)
class ErrorDialogsTest {

    @Test
    fun showsTheServersMessageAndEachButtonClosesTheDialogThenRunsItsAction() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val runs = mutableListOf<String>()
        // Status 422 with a JSON body: the dialog is expected to show that body's message field,
        // not the status text.
        val error = ApiException(422, "Unprocessable Entity", """{"success":false,"message":"کد نامعتبر است","data":null}""")

        val dialog = apiDialog(activity, error) {
            onRetry { runs += "retry" }
            onCancel { runs += "cancel" }
        }
        dialog.show()
        assertEquals("کد نامعتبر است", dialog.findViewById<TextView>(R.id.txt_message).text.toString())
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.divider).visibility)
        dialog.findViewById<Button>(R.id.btn_positive).performClick()
        assertFalse(dialog.isShowing)

        // The same dialog is shown again after the first click closed it. Ending with retry then
        // cancel in runs shows that each button ran its own action once.
        dialog.show()
        dialog.findViewById<Button>(R.id.btn_negative).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(listOf("retry", "cancel"), runs)
    }

    @Test
    fun aConnectionFailureGetsTheConnectionTextAndOnlyTheActionsSet() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = apiDialog(activity, java.net.UnknownHostException("api")) { onRetry { } }
        dialog.show()
        assertEquals(activity.getString(R.string.error_dialog_connection), dialog.findViewById<TextView>(R.id.txt_message).text.toString())
        // Only onRetry was set, so the negative button is expected to be hidden.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.btn_negative).visibility)
    }
}
