/*
 * Dialog button handler that dismisses the dialog first, then has the workouts activity call
 * getWorkoutsApi() again.
 */
package com.valtedor.app.modules.workouts;

import api.DialogHelper;

import app.common.CustomDialog;

public final class WorkoutsActionListener implements DialogHelper.DialogListener {
    public final WorkoutsActivity activity;

    public WorkoutsActionListener(WorkoutsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(CustomDialog dialog) {
        dialog.dismiss();
        this.activity.getWorkoutsApi();
    }
}
