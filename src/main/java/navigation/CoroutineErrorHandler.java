package navigation;

import com.valtedor.app.modules.navigation.NavigationActivity;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends dd.a_2 implements CoroutineExceptionHandler {
    public final NavigationActivity activity;

    public CoroutineErrorHandler(CoroutineExceptionHandler.Key key, NavigationActivity navigationActivity) {
        super(key);
        this.activity = navigationActivity;
    }

    @Override
    public void handleException(dd.f_2 coroutineContext, Throwable th) {
        // The error is logged first. Any user-facing handling then happens in ApiErrorCoroutine,
        // which works with the activity's dialogs.
        th.printStackTrace();
        sd.f_2.i(c.e_2.f(this.activity), wd.k_2.a,
                null, new ApiErrorCoroutine(this.activity, th, null),
                2, null);
    }
}
