/*
 * Coroutine exception handler for the delete-post request. When that coroutine throws, it launches
 * a DeletePostErrorHandler in GlobalScope on the main dispatcher. It passes the throwable and the
 * stored postId, which later becomes the argument of the retried deletion.
 */
package app.group.posts;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlinx.coroutines.GlobalScope;

public final class DeletePostExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final PostsFragment fragment;
    /**
     * Forwarded as the loadYearOfSchool value of the error handler.
     */
    public final int postId;

    public DeletePostExceptionHandler(CoroutineExceptionHandler.Key key, PostsFragment fragment, int postId) {
        super(key);
        this.fragment = fragment;
        this.postId = postId;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable throwable) {
        // The failure is shown on the main dispatcher
        kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DeletePostErrorHandler(this.fragment, throwable, this.postId, null));
    }
}
