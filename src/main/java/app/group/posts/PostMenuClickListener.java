/*
 * Click listener for one item of a post's popup window, chosen by the action code given at
 * construction. Each branch first dismisses the popup. Code 0 opens CreatePostActivity through the
 * fragment's post launcher with the group id and the post. Code 1 shows the delete confirmation
 * built by DeletePostConfirmDialog. Any other code starts ReportAbuseActivity for the post's id.
 */
package app.group.posts;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.valtedor.app.model.GroupPostData;
import com.valtedor.app.modules.createPost.CreatePostActivity;
import com.valtedor.app.modules.reportAbuse.ReportAbuseActivity;

import com.valtedor.app.util.ErrorDialogs;

// Handles the items of a post's popup menu: edit, delete and report.
public final class PostMenuClickListener implements View.OnClickListener {
    public final int action;
    public final PopupWindow popupWindow;
    public final PostsFragment fragment;
    public final GroupPostData post;

    public PostMenuClickListener(PopupWindow popupWindow, PostsFragment fragment, GroupPostData post, int action) {
        this.action = action;
        this.popupWindow = popupWindow;
        this.fragment = fragment;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                this.popupWindow.dismiss();
                int groupId = this.fragment.getGroupId();
                ActivityResultLauncher<Intent> resultLauncher = this.fragment.getPostLauncher();
                // The post is sent as post_data next to group_id so the editor opens with this
                // post; the null options argument keeps the launcher's default launch options.
                resultLauncher.launch(new Intent(this.fragment.getContext(), CreatePostActivity.class)
                        .putExtra("group_id", groupId).putExtra("post_data", this.post), null);
                return;
            }
            case 1: {
                this.popupWindow.dismiss();
                ErrorDialogs.dialog(this.fragment.requireActivity(), new DeletePostConfirmDialog(this.fragment, this.post)).show();
                return;
            }
            default: {
                Fragment fragment = this.fragment;
                this.popupWindow.dismiss();
                int id = this.post.getId();
                // Any action value other than 0 or 1 lands here, so an unexpected code opens the
                // report screen rather than doing nothing.
                fragment.startActivity(new Intent(fragment.getContext(), ReportAbuseActivity.class).putExtra("REPORTABLE_ID", id)
                        .putExtra("REPORT_TYPE", 4));
                return;
            }
        }
    }
}
