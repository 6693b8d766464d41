/*
 * Coroutine exception handler for the finish-challenge request. It prints the stack trace, then
 * launches FinishChallengeErrorCoroutine on the main dispatcher in GlobalScope, so the loading
 * dialog, error dialog or restart runs on the UI thread. The constructor's key identifies this
 * element in the coroutine context.
 */
package app.challenge;

import com.valtedor.app.modules.challenge.ChallengeActivity;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.CoroutineStart;

public final class FinishChallengeExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final ChallengeActivity activity;

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public void handleException(CoroutineContext context, Throwable th) {
        th.printStackTrace();
        GlobalScope scope = GlobalScope.INSTANCE;
        Dispatchers dispatchers = Dispatchers.INSTANCE;
        // GlobalScope is used because the failing job is already completing; the activity and the
        // throwable pass unchanged to the error coroutine.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new FinishChallengeErrorCoroutine(this.activity, th, null));
    }

    public FinishChallengeExceptionHandler(CoroutineExceptionHandler.Key key, ChallengeActivity activity2) {
        super(key);
        this.activity = activity2;
    }
}
