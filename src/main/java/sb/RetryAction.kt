package sb

import api.DialogHelper
import app.common.CustomDialog

/**
 * Retry button of the steps-trend error dialog: closes the dialog and loads the same period again.
 */
class RetryAction(private val fragment: StepsTrendFragment, private val period: Int) : DialogHelper.DialogListener {
    override fun onClick(dialog: CustomDialog) {
        dialog.dismiss()
        fragment.loadStepsTrend(period)
    }
}
