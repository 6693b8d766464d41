package api;

import app.common.CustomDialog;

public final class DialogHelper {

    /** A CustomDialog button's action; the dialog stays open unless the action dismisses it. */
    public interface DialogListener {
        void onClick(CustomDialog dialog);
    }
}
