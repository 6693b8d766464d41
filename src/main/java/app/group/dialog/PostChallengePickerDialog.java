package app.group.dialog;

import ad.c_2;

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

import w.d_2;

/**
 * Picker offering "create post" and, only in mode 1, "create challenge". Each choice opens its
 * creation screen with the group's id, then closes the picker.
 */
public abstract class PostChallengePickerDialog extends Dialog implements View.OnClickListener {

    public final c_2 bindingLazy;
    public final int pickerMode;

    public PostChallengePickerDialog(Context context, int i) {
        super(context, R.style.LightDialogTheme);
        d_2.h(context, "context");
        this.pickerMode = i;
        // BindingFactory inflates the layout. The constructor does not touch the views; they are
        // reached through getBinding().
        this.bindingLazy = o5.a_2.n(new BindingFactory());
    }

    public final PickerDialogBinding getBinding() {
        return (PickerDialogBinding) this.bindingLazy.getValue();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (d_2.a(view, getBinding().txtCreateChallenge)) {
            // the group screen's picker is the only subclass of this dialog
            GroupActivity.GroupPickerDialog picker = (GroupActivity.GroupPickerDialog) this;
            d_2.h(this, "dialog");
            GroupActivity activity = picker.this$0;
            GroupActivity.GroupLauncher groupLauncher = GroupActivity.Companion;
            int groupId = activity.getGroupId();
            ActivityResultLauncher<Intent> resultLauncher = picker.this$0.challengeResultLauncher;
            d_2.h(activity, "activity");
            d_2.h(resultLauncher, "resultLauncher");
            // The launcher is the group activity's challengeResultLauncher, so the result goes to
            // that activity's callback, not to this dialog.
            resultLauncher.launch(new Intent(activity.getApplicationContext(), CreateChallengeActivity.class).putExtra("group_id", groupId), null);
        } else {
            // Clicks from any other view return here, so the dialog stays open.
            if (!d_2.a(view, getBinding().txtCreatePost)) {
                return;
            }
            GroupActivity.GroupPickerDialog picker = (GroupActivity.GroupPickerDialog) this;
            d_2.h(this, "dialog");
            CreatePostActivity.PostLauncher postLauncher = CreatePostActivity.Companion;
            GroupActivity activity = picker.this$0;
            GroupActivity.GroupLauncher groupLauncher = GroupActivity.Companion;
            int groupId = activity.getGroupId();
            ActivityResultLauncher<Intent> resultLauncher = picker.this$0.postResultLauncher;
            Objects.requireNonNull(postLauncher);
            d_2.h(activity, "activity");
            d_2.h(resultLauncher, "resultLauncher");
            resultLauncher.launch(new Intent(activity.getApplicationContext(), CreatePostActivity.class).putExtra("group_id", groupId), null);
        }
        // Dismissed only after the launch call, for either option.
        dismiss();
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().rootView);
        // Only pickerMode 1 shows the challenge option (0 is VISIBLE); any other value uses GONE
        // (8), so only the post option remains.
        getBinding().grpChallenge.setVisibility(this.pickerMode == 1 ? 0 : 8);
        // Both options share one listener; onClick tells them apart by comparing the clicked view
        // with each binding field.
        getBinding().txtCreateChallenge.setOnClickListener(this);
        getBinding().txtCreatePost.setOnClickListener(this);
    }

    /**
     * Builds the binding from the picker layout, requiring every view it holds.
     */
    private final class BindingFactory extends ld.h_2 implements kd.a_2 {
        BindingFactory() {
            super(0);
        }

        @Override // kd.a_2
        public Object a() {
            View inflate = PostChallengePickerDialog.this.getLayoutInflater().inflate(R.layout.dialog_post_challenge_picker, null, false);
            // i always holds the id of the view being looked up, so a failure can report which one
            // is missing.
            int i = R.id.grpChallenge;
            Group group = (Group) c.d_2.f(inflate, i);
            if (group != null) {
                i = R.id.txtCreateChallenge;
                TextView textView = (TextView) c.d_2.f(inflate, i);
                if (textView != null) {
                    i = R.id.txtCreatePost;
                    TextView textView2 = (TextView) c.d_2.f(inflate, i);
                    if (textView2 != null) {
                        i = R.id.view;
                        View view = c.d_2.f(inflate, i);
                        if (view != null) {
                            return new PickerDialogBinding((ConstraintLayout) inflate, group, textView, textView2, view);
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; i then names that view.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
    }
}
