/*
 * Dialog button listener that first dismisses the dialog it belongs to, then calls
 * callLikeDislikePostApi on the fragment, passing the int stored at construction as
 * loadYearOfSchool.
 */
package app.group.posts;

import api.DialogHelper;
import app.common.CustomDialog;

public final class PostPositionClickListener implements DialogHelper.DialogListener {
    public final PostsFragment fragment;
    public final int loadYearOfSchool;

    public PostPositionClickListener(PostsFragment fragment, int loadYearOfSchool) {
        super();
        this.fragment = fragment;
        this.loadYearOfSchool = loadYearOfSchool;
    }

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
        this.fragment.callLikeDislikePostApi(this.loadYearOfSchool);
    }
}
