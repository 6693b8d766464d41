/*
 * Click handler for the entries of the group options popup. Each instance holds the popup, the
 * activity and an action code. A click first dismisses the popup. Code 0 then launches
 * AddGroupActivity with the activity's current group through the launcher from
 * getCreatePostLauncher. Any other code opens the confirmation dialog configured by
 * DeleteGroupDialogBuilder.
 */
package app.group.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.activity.result.ActivityResultLauncher;

import com.valtedor.app.model.Group;
import com.valtedor.app.modules.addGroup.AddGroupActivity;
import com.valtedor.app.modules.group.GroupActivity;

import kotlin.jvm.internal.Intrinsics;
import com.valtedor.app.util.ErrorDialogs;

/** Handles the entries of the group options popup: 0 opens the edit screen, any other value asks to delete the group. */
public final class GroupPopupClickListener implements View.OnClickListener {
    public final int action;
    public final GroupActivity activity;
    public final PopupWindow popupWindow;

    public GroupPopupClickListener(PopupWindow popupWindow, GroupActivity activity, int i) {
        this.action = i;
        this.popupWindow = popupWindow;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                PopupWindow popup = this.popupWindow;
                GroupActivity groupActivity = this.activity;
                GroupActivity.Companion companion = GroupActivity.Companion;
                Intrinsics.checkNotNullParameter(popup, "$popupWindow");
                Intrinsics.checkNotNullParameter(groupActivity, "this$0");
                popup.dismiss();
                Group group = groupActivity.group;
                // The group field may still be unset. In that case nothing is launched and the
                // branch throws UninitializedPropertyAccessException naming "group", after the
                // popup is already dismissed.
                if (group != null) {
                    ActivityResultLauncher<Intent> launcher = groupActivity.getCreatePostLauncher();
                    Intrinsics.checkNotNullParameter(launcher, "resultLauncher");
                    // The Group travels as the "group_data" extra, so it must be a type an Intent
                    // can carry. The result goes to whatever callback backs getCreatePostLauncher.
                    launcher.launch(new Intent(groupActivity.getApplicationContext(), AddGroupActivity.class).putExtra("group_data", group), null);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("group");
                // The throw after the throwing call is never reached; it only lets the branch end
                // without a return.
                throw null;
            }
            default: {
                PopupWindow popup = this.popupWindow;
                GroupActivity groupActivity = this.activity;
                GroupActivity.Companion companion = GroupActivity.Companion;
                Intrinsics.checkNotNullParameter(popup, "$popupWindow");
                Intrinsics.checkNotNullParameter(groupActivity, "this$0");
                popup.dismiss();
                // This dialog only asks for confirmation; the delete request starts from its
                // negative button.
                ErrorDialogs.dialog(groupActivity, new DeleteGroupDialogBuilder(groupActivity)).show();
                return;
            }
        }
    }
}
