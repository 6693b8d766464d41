/*
 * Retry button listener for a failed post deletion: it closes the error dialog and calls the
 * fragment's delete request again with the stored loadYearOfSchool value.
 */
package app.group.posts;

import api.DialogHelper;
import app.common.CustomDialog;

public final class ApiRetryListener implements DialogHelper.DialogListener {
    public final PostsFragment fragment;
    public final int loadYearOfSchool;

    public ApiRetryListener(PostsFragment fragment, int loadYearOfSchool) {
        super();
        this.fragment = fragment;
        this.loadYearOfSchool = loadYearOfSchool;
    }

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
        this.fragment.callDeletePostApi(this.loadYearOfSchool);
    }
}
