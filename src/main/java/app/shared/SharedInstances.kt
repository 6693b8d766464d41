package app.shared

import android.content.Intent
import app.workout.WorkoutDialogFragment
import app.workout.WorkoutDialogListener
import com.valtedor.app.model.Workout
import com.valtedor.app.modules.workout.WorkoutActivity

/** Stateless listeners shared by every screen that uses them. */
object SharedInstances {

    /** Restart in a workout summary: the summary closes and the workout screen opens. */
    @JvmField
    val workoutDialogListener: WorkoutDialogListener = object : WorkoutDialogListener {
        override fun onRestartUserClick(workout: Workout, dialog: WorkoutDialogFragment) {
            val context = dialog.requireContext()
            dialog.dismiss()
            context.startActivity(Intent(context, WorkoutActivity::class.java))
        }
    }
}
