/*
 * Dialog button handler that dismisses the dialog and then finishes the workouts activity, closing
 * that screen.
 */
package com.valtedor.app.modules.workouts;

import api.DialogHelper;

import app.common.CustomDialog;

public final class WorkoutsFinishListener implements DialogHelper.DialogListener {
    public final WorkoutsActivity activity;

    public WorkoutsFinishListener(WorkoutsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(CustomDialog dialog) {
        dialog.dismiss();
        this.activity.finish();
    }
}
