/*
 * Builds a themed dialog from a DialogConfig: the constructor inflates the layout and binds its
 * six views, show copies the config onto them, and onClick routes a button tap to the callback
 * stored in that button's DialogButton. Config fields are read at show time, so changes made after
 * construction but before show still take effect. Button listeners are attached only in show, so a
 * button without a configured DialogButton never reaches onClick. The callback receives the dialog
 * itself and is responsible for dismissing it.
 */
package app.common;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.content.ContextCompat;

import api.DialogHelper;

import com.valtedor.app.R;

import dialogbinding.DialogBinding;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class CustomDialog extends Dialog implements View.OnClickListener {

    public final DialogBinding binding;
    public final DialogConfig config;

    public CustomDialog(DialogConfig dialogConfig) {
        super(dialogConfig.activity, R.style.LightDialogTheme);
        this.config = dialogConfig;
        // Inflated with no parent, so the root keeps its own layout parameters and becomes the
        // content view below.
        View inflate = getLayoutInflater().inflate(R.layout.dialog_custom, null, false);
        // i always holds the id being checked, so the exception at the end names the first view
        // the layout lacks.
        int i = R.id.btn_negative;
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.btn_negative);
        if (button != null) {
            i = R.id.btn_positive;
            Button button2 = (Button) ViewBindings.findChildViewById(inflate, R.id.btn_positive);
            if (button2 != null) {
                i = R.id.divider;
                View f = ViewBindings.findChildViewById(inflate, R.id.divider);
                if (f != null) {
                    i = R.id.img_icon;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.img_icon);
                    if (imageView != null) {
                        i = R.id.txt_message;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_message);
                        if (textView != null) {
                            i = R.id.txt_title;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_title);
                            if (textView2 != null) {
                                this.binding = new DialogBinding((ConstraintLayout) inflate, button, button2, f, imageView, textView, textView2);
                                setContentView(this.binding.getRoot());
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the dialog cannot be built without every bound
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onClick(View view) {
        // Comparing against the bound buttons tells which one was tapped; any other view is
        // ignored.
        if (Intrinsics.areEqual(view, (Button) this.binding.btnPositive)) {
            DialogButton dialogButton = this.config.positiveButton;
            // A button with no DialogButton has nothing to call, and show only wires the buttons
            // that have one.
            if (dialogButton == null) {
                return;
            }
            DialogHelper.DialogListener buttonCallback;
            // Both button kinds carry their own callback.
            switch (dialogButton.kind) {
                case 0:
                    buttonCallback = dialogButton.callback;
                    break;
                default:
                    buttonCallback = dialogButton.callback;
                    break;
            }

            // The callback gets this dialog so it can dismiss it; nothing in this method dismisses
            // it.
            buttonCallback.onClick(this);
        } else if (Intrinsics.areEqual(view, (Button) this.binding.btnNegative)) {
            DialogButton dialogButton2 = this.config.negativeButton;
            if (dialogButton2 == null) {
                return;
            }
            DialogHelper.DialogListener buttonCallback2;
            switch (dialogButton2.kind) {
                case 0:
                    buttonCallback2 = dialogButton2.callback;
                    break;
                default:
                    buttonCallback2 = dialogButton2.callback;
                    break;
            }

            buttonCallback2.onClick(this);
        }
    }

    @Override
    public void show() {
        // Icon, title and message are each made visible only when set; unset parts keep whatever
        // visibility the layout gives them.
        Integer iconRes = this.config.iconRes;
        if (iconRes != null) {
            int intValue = iconRes.intValue();
            ((ImageView) this.binding.imgIcon).setImageResource(intValue);
            Integer num2 = this.config.iconTint;
            if (num2 != null) {
                // ContextCompat.getColor resolves iconTint as a color resource id, not a packed
                // color, and the tint is applied only when an icon is set.
                int intValue2 = num2.intValue();
                ((ImageView) this.binding.imgIcon).setColorFilter(ContextCompat.getColor(getContext(), intValue2));
            }
            ((ImageView) this.binding.imgIcon).setVisibility(View.VISIBLE);
        }
        String str = this.config.title;
        if (str != null) {
            ((TextView) this.binding.txtTitle).setText(str);
            ((TextView) this.binding.txtTitle).setVisibility(View.VISIBLE);
        }
        String str2 = this.config.message;
        if (str2 != null) {
            ((TextView) this.binding.txtMessage).setText(str2);
            ((TextView) this.binding.txtMessage).setVisibility(View.VISIBLE);
        }
        DialogButton dialogButton = this.config.positiveButton;
        if (dialogButton != null) {
            Button positive = (Button) this.binding.btnPositive;
            String text;
            // Both kinds read the same text field, so positive and negative buttons differ only in
            // which view shows them.
            switch (dialogButton.kind) {
                case 0:
                    text = dialogButton.text;
                    break;
                default:
                    text = dialogButton.text;
                    break;
            }
            positive.setText(text);
            ((Button) this.binding.btnPositive).setVisibility(View.VISIBLE);
            ((Button) this.binding.btnPositive).setOnClickListener(this);
        }
        DialogButton dialogButton2 = this.config.negativeButton;
        if (dialogButton2 != null) {
            Button negative = (Button) this.binding.btnNegative;
            String text2;
            switch (dialogButton2.kind) {
                case 0:
                    text2 = dialogButton2.text;
                    break;
                default:
                    text2 = dialogButton2.text;
                    break;
            }
            negative.setText(text2);
            ((Button) this.binding.btnNegative).setVisibility(View.VISIBLE);
            ((Button) this.binding.btnNegative).setOnClickListener(this);
        }
        // The divider between the buttons shows only when both buttons are configured.
        if (this.config.positiveButton != null && this.config.negativeButton != null) {
            ((View) this.binding.divider).setVisibility(View.VISIBLE);
        }
        // The one cancelable flag controls both the back key and taps outside the dialog.
        setCancelable(this.config.cancelable);
        setCanceledOnTouchOutside(this.config.cancelable);
        // The base show runs last, after every view has been filled.
        super.show();
    }

    /** The report screen's name for show(). */
    public final void execute() {
        show();
    }
}
