/*
 * Picker dialog shown over a GroupActivity that offers to create a post and, only when pickerMode
 * is 1, a challenge. Its view binding is inflated lazily on first use. onCreate installs that
 * binding and routes both text buttons to onClick, which starts the matching creation screen
 * through one of the host activity's result launchers and passes the host's group id. The results
 * therefore return to GroupActivity, and the dialog closes itself after launching.
 */
package app.group.dialog;

import kotlin.Lazy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.valtedor.app.R;
import com.valtedor.app.modules.createChallenge.CreateChallengeActivity;
import com.valtedor.app.modules.createPost.CreatePostActivity;
import com.valtedor.app.modules.group.GroupActivity;

import app.databinding.PickerDialogBinding;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public abstract class PostChallengePickerDialog extends Dialog implements View.OnClickListener {

    /**
     * Holds BindingFactory until the first getBinding call; after that the same
     * PickerDialogBinding instance is returned, so onCreate and onClick work on the same views.
     */
    public final Lazy bindingLazy;
    /** The group screen that opened the picker; its launchers get the creation results. */
    public final GroupActivity host;
    /**
     * Only the value 1 shows the challenge option; any other value hides it.
     */
    public final int pickerMode;

    public PostChallengePickerDialog(Context context, int i) {
        super(context, R.style.LightDialogTheme);
        Intrinsics.checkNotNullParameter(context, "context");
        this.pickerMode = i;
        // The context must be a GroupActivity; any other context fails here with a
        // ClassCastException.
        this.host = (GroupActivity) context;
        this.bindingLazy = kotlin.LazyKt.lazy(new BindingFactory());
    }

    public final PickerDialogBinding getBinding() {
        return (PickerDialogBinding) this.bindingLazy.getValue();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Compared by identity against the bound views, since one listener serves both buttons.
        if (Intrinsics.areEqual(view, getBinding().txtCreateChallenge)) {
            Intrinsics.checkNotNullParameter(this, "dialog");
            GroupActivity activity = this.host;
            GroupActivity.Companion groupLauncher = GroupActivity.Companion;
            int groupId = activity.getGroupId();
            ActivityResultLauncher<Intent> resultLauncher = activity.getChallengeLauncher();
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(resultLauncher, "resultLauncher");
            // The launcher is the group activity's challengeLauncher, so the result goes to
            // that activity's callback, not to this dialog.
            resultLauncher.launch(new Intent(activity.getApplicationContext(), CreateChallengeActivity.class).putExtra("group_id", groupId), null);
        } else {
            // A click from any other view returns early and leaves the dialog open.
            if (!Intrinsics.areEqual(view, getBinding().txtCreatePost)) {
                return;
            }
            Intrinsics.checkNotNullParameter(this, "dialog");
            CreatePostActivity.Companion postLauncher = CreatePostActivity.Companion;
            GroupActivity activity = this.host;
            GroupActivity.Companion groupLauncher = GroupActivity.Companion;
            int groupId = activity.getGroupId();
            ActivityResultLauncher<Intent> resultLauncher = activity.getCreatePostLauncher();
            Objects.requireNonNull(postLauncher);
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(resultLauncher, "resultLauncher");
            // Same pattern as the challenge branch, but through the create-post launcher, so this
            // result also reaches the group activity.
            resultLauncher.launch(new Intent(activity.getApplicationContext(), CreatePostActivity.class).putExtra("group_id", groupId), null);
        }
        // Dismissed after either launch, once the intent has been handed to the launcher.
        dismiss();
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().rootView);
        // 0 and 8 are View.VISIBLE and View.GONE; the Group applies this to every view it
        // references, so with pickerMode 2 the challenge row disappears.
        getBinding().grpChallenge.setVisibility(this.pickerMode == 1 ? 0 : 8);
        getBinding().txtCreateChallenge.setOnClickListener(this);
        getBinding().txtCreatePost.setOnClickListener(this);
    }

    /**
     * Inflates dialog_post_challenge_picker without a parent and resolves each required child in
     * turn; the first missing view stops the lookup.
     */
    private final class BindingFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        BindingFactory() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            View inflate = PostChallengePickerDialog.this.getLayoutInflater().inflate(R.layout.dialog_post_challenge_picker, null, false);
            // i always holds the id being checked, so the thrown message names the exact view that
            // was absent.
            int i = R.id.grpChallenge;
            Group group = (Group) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
            if (group != null) {
                i = R.id.txtCreateChallenge;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                if (textView != null) {
                    i = R.id.txtCreatePost;
                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                    if (textView2 != null) {
                        i = R.id.view;
                        View view = androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                        if (view != null) {
                            return new PickerDialogBinding((ConstraintLayout) inflate, group, textView, textView2, view);
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
    }
}
