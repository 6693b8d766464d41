/*
 * Configures the API error dialog for a failed post deletion. Retry gets a new ApiRetryListener
 * for the same fragment and loadYearOfSchool value, which calls the delete request again. Cancel
 * gets the shared dismiss-only listener.
 */
package app.group.posts;

import api.ApiDialogBuilder;

public final class ErrorDialogBuilder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PostsFragment fragment;
    public final int loadYearOfSchool;

    public ErrorDialogBuilder(PostsFragment fragment, int loadYearOfSchool) {
        super(1);
        this.fragment = fragment;
        this.loadYearOfSchool = loadYearOfSchool;
    }

    @Override
    public Object invoke(Object p1) {
        this.invoke(((ApiDialogBuilder) p1));
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(ApiDialogBuilder builder) {
        builder.onRetry(new ApiRetryListener(this.fragment, this.loadYearOfSchool));
        builder.onCancel(DismissOnClickListener.INSTANCE);
    }
}
