package com.valtedor.app.modules.barcode_scanner;

import api.DialogHelper;
import app.common.CustomDialog;

/**
 * Closes the dialog, then calls finishEventApi with the value captured when this listener was
 * built.
 */
public final class BarcodeScannerActionListener implements DialogHelper.DialogListener {
    public final BarcodeScannerActivity activity;
    public final int value;

    public BarcodeScannerActionListener(BarcodeScannerActivity activity, int value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
        this.activity.finishEventApi(this.value);
    }
}
