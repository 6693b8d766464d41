package challenges

import api.DialogHelper
import app.common.CustomDialog

/**
 * Cancel button of the challenges error dialog: only closes the dialog; the list keeps what it
 * shows.
 */
class DismissAction(private val fragment: ChallengesFragment) : DialogHelper.DialogListener {
    override fun onClick(dialog: CustomDialog) {
        dialog.dismiss()
    }
}
