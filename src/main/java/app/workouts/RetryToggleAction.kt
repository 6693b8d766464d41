package app.workouts

import api.DialogHelper
import app.common.CustomDialog
import com.valtedor.app.model.Workout

/**
 * Retry of a failed favourite change. The failure put the flag back, so the retry goes through the
 * same tap handling again: flip, redraw, request.
 */
class RetryToggleAction(
    private val fragment: WorkoutsDirectionFragment,
    private val workout: Workout,
    private val position: Int
) : DialogHelper.DialogListener {
    override fun onClick(dialog: CustomDialog) {
        fragment.onFavoriteClick(workout, position)
    }
}
