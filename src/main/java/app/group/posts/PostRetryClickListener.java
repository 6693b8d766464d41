/*
 * Dialog button listener that first dismisses its dialog, then reloads the posts list by calling
 * callPostsApi on the fragment with the int stored at construction as loadYearOfSchool.
 */
package app.group.posts;

import api.DialogHelper;
import app.common.CustomDialog;

public final class PostRetryClickListener implements DialogHelper.DialogListener {
    public final PostsFragment fragment;
    public final int loadYearOfSchool;

    public PostRetryClickListener(PostsFragment fragment, int loadYearOfSchool) {
        super();
        this.fragment = fragment;
        this.loadYearOfSchool = loadYearOfSchool;
    }

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
        this.fragment.callPostsApi(this.loadYearOfSchool);
    }
}
