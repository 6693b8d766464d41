package workout;

import com.valtedor.app.modules.workout.WorkoutActivity;

import kotlinx.coroutines.CoroutineExceptionHandler;

import eventloop.h0_2;
import eventloop.y_2;

import app.threadcontext.k_2;

/**
 * Handles exceptions of the finish workout coroutine by reporting them on the main dispatcher.
 */
public final class CoroutineErrorHandler extends dd.a_2 implements CoroutineExceptionHandler {
    public final WorkoutActivity activity;

    public CoroutineErrorHandler(CoroutineExceptionHandler.a_2 key, WorkoutActivity workoutActivity) {
        super(key);
        this.activity = workoutActivity;
    }

    @Override
    public void handleException(dd.f_2 coroutineContext, Throwable throwable) {
        h0_2 scope = h0_2.n;
        y_2 dispatchers = y_2.a;
        // The UI work runs as a new coroutine rather than inside the handler. It gets the activity
        // and the throwable that ended the finish workout request.
        sd.f_2.i(scope, k_2.a, null, new FinishWorkoutErrorCoroutine(this.activity, throwable, null), 2, null);
    }
}
