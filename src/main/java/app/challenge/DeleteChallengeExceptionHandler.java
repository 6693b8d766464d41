/*
 * Coroutine exception handler placed in a request's context. On failure it prints the stack trace,
 * then launches a follow-up coroutine on the main dispatcher, so dialog and toast work runs on the
 * UI thread. The constructor's key identifies this element within the coroutine context.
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

public final class DeleteChallengeExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final ChallengeActivity activity;

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public void handleException(CoroutineContext context, Throwable th) {
        th.printStackTrace();
        GlobalScope scope = GlobalScope.INSTANCE;
        Dispatchers dispatchers = Dispatchers.INSTANCE;
        // GlobalScope keeps the follow-up independent of the failed job, which is already
        // finishing. The follow-up receives both the activity and the throwable.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ChallengeErrorCoroutine(this.activity, th, null));
    }

    public DeleteChallengeExceptionHandler(CoroutineExceptionHandler.Key key, ChallengeActivity activity2) {
        super(key);
        this.activity = activity2;
    }
}
