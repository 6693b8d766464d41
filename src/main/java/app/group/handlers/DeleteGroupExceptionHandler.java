/*
 * Coroutine context element that acts as the exception handler for the delete-group request.
 * handleException does no UI work itself. It launches DeleteGroupErrorAction with the Throwable on
 * the main dispatcher, the thread Android requires for touching dialogs.
 */
package app.group.handlers;

import com.valtedor.app.modules.group.GroupActivity;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/** Reports a failed delete-group request on the main dispatcher. */
public final class DeleteGroupExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final GroupActivity activity;

    public DeleteGroupExceptionHandler(CoroutineExceptionHandler.Key key, GroupActivity groupActivity) {
        super(key);
        this.activity = groupActivity;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable error) {
        GlobalScope scope = GlobalScope.INSTANCE;
        Dispatchers dispatchers = Dispatchers.INSTANCE;
        // Passing a null continuation lets launch create the running coroutine through
        // DeleteGroupErrorAction.create. The context argument is ignored.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new DeleteGroupErrorAction(this.activity, error, null));
    }
}
