package sb

import api.DialogHelper
import app.common.CustomDialog

/**
 * Cancel button of the steps-trend error dialog: only closes the dialog.
 */
class CancelAction(private val fragment: StepsTrendFragment) : DialogHelper.DialogListener {
    override fun onClick(dialog: CustomDialog) {
        dialog.dismiss()
    }
}
