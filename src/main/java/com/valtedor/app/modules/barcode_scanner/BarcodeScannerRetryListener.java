package com.valtedor.app.modules.barcode_scanner;

import api.DialogHelper;
import app.common.CustomDialog;

/**
 * Closes the dialog, then calls startEventApi again with the value captured at construction.
 */
public final class BarcodeScannerRetryListener implements DialogHelper.DialogListener {
    public final BarcodeScannerActivity activity;
    public final int value;

    public BarcodeScannerRetryListener(BarcodeScannerActivity activity, int value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
        this.activity.startEventApi(this.value);
    }
}
