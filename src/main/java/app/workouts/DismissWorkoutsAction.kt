package app.workouts

import api.DialogHelper
import app.common.CustomDialog

/** Dismiss of the workouts list's error dialog: the list stays as it was. */
class DismissWorkoutsAction(private val fragment: WorkoutsDirectionFragment) : DialogHelper.DialogListener {
    override fun onClick(dialog: CustomDialog) {
        dialog.dismiss()
    }
}
