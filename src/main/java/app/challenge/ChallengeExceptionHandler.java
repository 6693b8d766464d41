/*
 * Catches exceptions that escape coroutines whose context includes it. It moves error handling
 * onto the main thread by launching a DeleteChallengeErrorCoroutine with the activity and the
 * exception.
 */
package app.challenge;

import com.valtedor.app.modules.challenge.ChallengeActivity;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class ChallengeExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final ChallengeActivity activity;

    /**
     * The key must be CoroutineExceptionHandler.Key for coroutines to find this element in their
     * context.
     */
    public ChallengeExceptionHandler(CoroutineExceptionHandler.Key key, ChallengeActivity challengeActivity) {
        super(key);
        this.activity = challengeActivity;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        GlobalScope scope = GlobalScope.INSTANCE;
        Dispatchers dispatchers = Dispatchers.INSTANCE;
        // handleException may be called on any thread, so the UI work is launched on
        // Dispatchers.getMain(). GlobalScope ties that job to no lifecycle.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new DeleteChallengeErrorCoroutine(this.activity, exception, null));
    }
}
