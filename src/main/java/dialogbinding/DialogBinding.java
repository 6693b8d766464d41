/*
 * Gathers the custom dialog's root, two buttons, divider, icon and two text views into public
 * final fields that the constructor fills once. getRoot returns the same object as the public
 * rootView field.
 */
package dialogbinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of dialog_custom, bound by CustomDialog. */
public final class DialogBinding {
    public final ConstraintLayout rootView;
    public final Button btnNegative;
    public final Button btnPositive;
    /**
     * Typed as a plain View because only its visibility or layout matters, not any widget
     * behaviour.
     */
    public final View divider;
    public final ImageView imgIcon;
    public final TextView txtMessage;
    public final TextView txtTitle;

    public DialogBinding(ConstraintLayout rootView, Button btnNegative, Button btnPositive, View divider, ImageView imgIcon, TextView txtMessage, TextView txtTitle) {
        this.rootView = rootView;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.divider = divider;
        this.imgIcon = imgIcon;
        this.txtMessage = txtMessage;
        this.txtTitle = txtTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
