/*
 * Holds what CustomDialog shows: the host activity, a cancelable flag, an optional icon, tint,
 * title and message, and up to two buttons set through setPositiveButton and setNegativeButton.
 */
package app.common;

import api.DialogHelper;

import android.app.Activity;

public final class DialogConfig {
    public final Activity activity;
    public boolean cancelable;
    public Integer iconRes = null;
    public Integer iconTint = null;
    public String title = null;
    public String message = null;
    public DialogButton positiveButton = null;
    public DialogButton negativeButton = null;

    /**
     * Only activity and cancelable come from the arguments; bit 2 of the mask i forces cancelable
     * to false, so i = 2 ignores z, and every other field starts null.
     */
    public DialogConfig(Activity activity2, boolean z, Integer num, Integer num2, String str, String str2, DialogButton dialogButton, DialogButton dialogButton2, int i) {
        z = (i & 2) != 0 ? false : z;
        this.activity = activity2;
        this.cancelable = z;
        this.iconRes = null;
        this.iconTint = null;
        this.title = null;
        this.message = null;
        this.positiveButton = null;
        this.negativeButton = null;
    }

    public final void setNegativeButton(String str, DialogHelper.DialogListener buttonCallback) {
        // Negative buttons get kind 0 and positive buttons kind 1; CustomDialog reads the same
        // text and callback for both.
        this.negativeButton = new DialogButton(str, buttonCallback, 0);
    }

    public final void setPositiveButton(String str, DialogHelper.DialogListener buttonCallback) {
        this.positiveButton = new DialogButton(str, buttonCallback, 1);
    }
}
