package app.challenge;

import com.valtedor.app.modules.challenge.ChallengeActivity;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ChallengeExceptionHandler extends dd.a_2 implements CoroutineExceptionHandler {
    public final ChallengeActivity activity;

    public ChallengeExceptionHandler(CoroutineExceptionHandler.a_2 key, ChallengeActivity challengeActivity) {
        super(key);
        this.activity = challengeActivity;
    }

    @Override
    public void handleException(dd.f_2 context, Throwable exception) {
        ud.h0_2 scope = ud.h0_2.n;
        ud.y_2 dispatchers = ud.y_2.a;
        // The exception is not handled inline; a DeleteChallengeErrorCoroutine is launched with
        // the activity and exception.
        sd.f_2.i(scope, wd.k_2.a, null, new DeleteChallengeErrorCoroutine(this.activity, exception, null), 2, null);
    }
}
