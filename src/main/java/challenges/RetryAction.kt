package challenges

import api.DialogHelper
import app.common.CustomDialog

/**
 * Retry button of the challenges error dialog: closes the dialog and loads the same page again.
 */
class RetryAction(private val fragment: ChallengesFragment) : DialogHelper.DialogListener {
    override fun onClick(dialog: CustomDialog) {
        dialog.dismiss()
        fragment.loadChallenges()
    }
}
