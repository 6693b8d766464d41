/*
 * Catches uncaught coroutine failures for the navigation activity. It prints the stack trace, then
 * launches an ApiErrorCoroutine on the main dispatcher in the activity's lifecycle scope, so the
 * error UI runs on the UI thread and is cancelled with the activity.
 */
package navigation;

import com.valtedor.app.modules.navigation.NavigationActivity;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final NavigationActivity activity;

    public CoroutineErrorHandler(CoroutineExceptionHandler.Key key, NavigationActivity navigationActivity) {
        super(key);
        this.activity = navigationActivity;
    }

    @Override
    public void handleException(kotlin.coroutines.CoroutineContext coroutineContext, Throwable th) {
        th.printStackTrace();
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.activity), kotlinx.coroutines.Dispatchers.getMain(),
                kotlinx.coroutines.CoroutineStart.DEFAULT, new ApiErrorCoroutine(this.activity, th, null));
    }
}
