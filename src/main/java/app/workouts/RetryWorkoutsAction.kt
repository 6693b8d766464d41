package app.workouts

import api.DialogHelper
import app.common.CustomDialog

/** Retry of the workouts list's error dialog: requests the same page again. */
class RetryWorkoutsAction(private val fragment: WorkoutsDirectionFragment) : DialogHelper.DialogListener {
    override fun onClick(dialog: CustomDialog) {
        fragment.loadWorkouts()
    }
}
