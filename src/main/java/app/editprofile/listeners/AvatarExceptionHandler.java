/*
 * Catches uncaught failures of the avatar-upload coroutine and hands each one to
 * AvatarErrorRecovery on the main dispatcher, because handleException may run on any thread while
 * the recovery touches dialogs and views.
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
 * Coroutine exception handler for the avatar upload. Mirrors
 * {@link CitiesExceptionHandler} but routes to {@link AvatarErrorRecovery}.
 */
public final class AvatarExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final EditProfileActivity activity;

    /**
     * The key passed in must be CoroutineExceptionHandler's key so the coroutine context finds
     * this element as its exception handler.
     */
    public AvatarExceptionHandler(CoroutineExceptionHandler.Key key, EditProfileActivity activity) {
        super(key);
        this.activity = activity;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable error) {
        error.printStackTrace();
        BuildersKt.launch(
                GlobalScope.INSTANCE,
                Dispatchers.getMain(),
                CoroutineStart.DEFAULT,
                new AvatarErrorRecovery(activity, error, null)
        );
    }
}
