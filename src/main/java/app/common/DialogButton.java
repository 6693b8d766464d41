package app.common;

import api.DialogHelper;

/** A CustomDialog button: its text, its callback and its kind (0 negative, 1 positive). */
public final class DialogButton {
    public final String text;
    public final DialogHelper.DialogListener callback;
    public final int kind;

    public DialogButton(String text, DialogHelper.DialogListener callback, int kind) {
        this.text = text;
        this.callback = callback;
        this.kind = kind;
    }
}
