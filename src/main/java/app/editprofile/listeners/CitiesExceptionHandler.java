/*
 * Exception handler placed in the city-list fetch coroutine's context. Each uncaught failure is
 * printed and then passed to a new CitiesErrorRecovery, launched in GlobalScope on the main
 * dispatcher, so the user-facing handling runs on the UI thread whichever thread failed.
 */
package app.editprofile.listeners;

import com.valtedor.app.modules.editProfile.EditProfileActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/**
 * Coroutine exception handler for the city-list fetch; handles the error on the
 * main dispatcher through {@link CitiesErrorRecovery}.
 */
public final class CitiesExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final EditProfileActivity activity;

    public CitiesExceptionHandler(CoroutineExceptionHandler.Key key, EditProfileActivity activity) {
        super(key);
        this.activity = activity;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable error) {
        error.printStackTrace();
        // GlobalScope keeps the recovery coroutine apart from the failed coroutine's job, which is
        // already completing with this error.
        BuildersKt.launch(
                GlobalScope.INSTANCE,
                Dispatchers.getMain(),
                CoroutineStart.DEFAULT,
                new CitiesErrorRecovery(activity, error, null)
        );
    }
}
