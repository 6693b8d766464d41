/*
 * Dialog that asks for a daily goal number, optionally prefilled with a current value, and hands
 * the parsed value to a GoalListener on submit. Its view binding is created lazily by
 * BindingInitializer on the first getBinding call, which the constructor triggers through
 * setContentView, so every later call reuses the same views. onCreate then wires the submit button
 * and fills the input, and onClick rejects an empty field with a toast.
 */
package app.goal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.ToastFactory;

import app.databinding.InputBinding;

import app.dispatch.SwitchingCallback;

import kotlin.jvm.internal.Lambda;

import com.valtedor.app.R;
import com.valtedor.app.modules.userExtraInfo.StepGoalFragment;

import createchallenge.support.GoalParser;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import kotlin.LazyKt;

import androidx.viewbinding.ViewBindings;

public final class DailyGoalDialog extends Dialog implements View.OnClickListener {

    public final GoalListener listener;
    /**
     * Null leaves the input empty; otherwise its decimal text is prefilled.
     */
    public final Integer targetGoal;
    public final Lazy binding = LazyKt.lazy(new BindingInitializer());

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getBinding().button.setOnClickListener(this);
        Integer num = this.targetGoal;
        if (num != null) {
            num.intValue();
            getBinding().input.setText(this.targetGoal.toString());
            EditText editText = getBinding().input;
            // The cursor moves to the end of the prefilled text so typing appends to it.
            editText.setSelection(getBinding().input.length());
        }
    }

    public interface GoalListener {
        void onGoalSelected(int goal);
    }

    /**
     * Inflates dialog_daily_goal_picker and binds its five views; i tracks the id being checked,
     * so the exception names the first missing one.
     */
    final class BindingInitializer extends Lambda implements Function0 {

        @Override
        public Object invoke() {
            View inflate = getLayoutInflater().inflate(R.layout.dialog_daily_goal_picker, null, false);
            int i = R.id.btn_submit;
            Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.btn_submit);
            if (button != null) {
                i = R.id.edtGoal;
                EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.edtGoal);
                if (editText != null) {
                    i = R.id.imageView2;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imageView2);
                    if (imageView != null) {
                        i = R.id.txt_title;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_title);
                        if (textView != null) {
                            i = R.id.view;
                            View f = ViewBindings.findChildViewById(inflate, R.id.view);
                            if (f != null) {
                                return new InputBinding((ConstraintLayout) inflate, button, editText, imageView, textView, f);
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }

        BindingInitializer() {
            super(0);
        }
    }

    public final InputBinding getBinding() {
        // The first call runs BindingInitializer; the Lazy returns the same InputBinding
        // afterwards.
        return (InputBinding) this.binding.getValue();
    }

    public DailyGoalDialog(Activity activity, Integer num, GoalListener goalListener) {
        // super must run first, since inflation in getBinding needs the dialog's context and
        // inflater.
        super(activity, R.style.LightDialogTheme);
        this.targetGoal = num;
        this.listener = goalListener;
        // This forces the lazy binding, so the views exist before onCreate wires them.
        setContentView(getBinding().root);
    }

    @Override
    public void onClick(View view) {
        if (Intrinsics.areEqual(view, getBinding().button)) {
            // An empty field shows a toast and leaves the dialog open; any non-empty text goes to
            // GoalParser.parse.
            if (getBinding().input.length() > 0) {
                GoalListener goalListener = this.listener;
                int goal = GoalParser.parse(getBinding().input);
                // The listener gets the goal; the dialog then closes.
                goalListener.onGoalSelected(goal);
                dismiss();
                return;
            }
            Context context = getContext();
            ToastFactory.makeToast(context, "هدف روزانه خود را وارد کنید.").show();
        }
    }
}
