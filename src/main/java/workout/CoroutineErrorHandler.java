/*
 * Coroutine exception handler for the workout finish request. It passes any uncaught throwable,
 * together with the activity, to a new FinishWorkoutErrorCoroutine. That coroutine is launched on
 * the main dispatcher, so the dialog and toast work runs on the UI thread.
 */
package workout;

import com.valtedor.app.modules.workout.WorkoutActivity;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineStart;

/**
 * Handles exceptions of the finish workout coroutine by reporting them on the main dispatcher.
 */
public final class CoroutineErrorHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final WorkoutActivity activity;

    public CoroutineErrorHandler(CoroutineExceptionHandler.Key key, WorkoutActivity workoutActivity) {
        super(key);
        this.activity = workoutActivity;
    }

    @Override
    public void handleException(kotlin.coroutines.CoroutineContext coroutineContext, Throwable throwable) {
        GlobalScope scope = GlobalScope.INSTANCE;
        Dispatchers dispatchers = Dispatchers.INSTANCE;
        // The given coroutineContext is not used. The report runs in GlobalScope, so it is not
        // cancelled along with the failed coroutine's scope.
        kotlinx.coroutines.BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new FinishWorkoutErrorCoroutine(this.activity, throwable, null));
    }
}
