/*
 * Activity-result callback for screens opened from the posts fragment. Whatever loadYearOfSchool
 * holds, a RESULT_OK result reloads the posts for the fragment's current group id. Any other
 * result code, such as a cancel, leaves the list as it is.
 */
package app.group.posts;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class PostsActivityResultCallback implements ActivityResultCallback {
    public final int loadYearOfSchool;
    public final PostsFragment fragment;

    public PostsActivityResultCallback(PostsFragment fragment, int loadYearOfSchool) {
        super();
        this.loadYearOfSchool = loadYearOfSchool;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object arg5) {
        switch (this.loadYearOfSchool) {
            case 0: {
                // The argument must be an ActivityResult, or the cast throws ClassCastException.
                ActivityResult result = (ActivityResult) arg5;
                // RESULT_OK: reload the group's posts
                if (result.getResultCode() == Activity.RESULT_OK) {
                    this.fragment.callPostsApi(this.fragment.getGroupId());
                }
                return;
            }
            default: {
                ActivityResult result = (ActivityResult) arg5;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // Same reload as case 0; the group id is read when the result arrives, not
                    // when the callback was created.
                    this.fragment.callPostsApi(this.fragment.getGroupId());
                }
                return;
            }
        }
    }
}
