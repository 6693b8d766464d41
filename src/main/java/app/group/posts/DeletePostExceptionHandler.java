package app.group.posts;

import kotlinx.coroutines.CoroutineExceptionHandler;

import eventloop.h0_2;

/**
 * Routes a failed post deletion to DeletePostErrorHandler.
 */
public final class DeletePostExceptionHandler extends dd.a_2 implements CoroutineExceptionHandler {
    public final PostsFragment fragment;
    public final int postId;

    public DeletePostExceptionHandler(CoroutineExceptionHandler.Key key, PostsFragment fragment, int postId) {
        super(key);
        this.fragment = fragment;
        this.postId = postId;
    }

    @Override
    public void handleException(dd.f_2 context, Throwable throwable) {
        // The failure is shown on the main dispatcher
        sd.f_2.i(h0_2.n, wd.k_2.a, null, new DeletePostErrorHandler(this.fragment, throwable, this.postId, null), 2, null);
    }
}
