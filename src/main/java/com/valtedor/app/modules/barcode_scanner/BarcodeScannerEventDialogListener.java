/*
 * Lets a dialog shown over the barcode scanner hand off to the event screen. The scanner activity
 * and the event id are both fixed when the listener is built.
 */
package com.valtedor.app.modules.barcode_scanner;

import api.DialogHelper;
import app.common.CustomDialog;
import com.valtedor.app.modules.event.EventActivity;

/**
 * A DialogHelper.DialogListener; closes the dialog, then
 * opens EventActivity for the stored eventId.
 */
public final class BarcodeScannerEventDialogListener implements DialogHelper.DialogListener {
    public final BarcodeScannerActivity activity;
    public final int eventId;

    public BarcodeScannerEventDialogListener(BarcodeScannerActivity activity, int eventId) {
        this.activity = activity;
        this.eventId = eventId;
    }

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
        // Nothing here finishes the scanner activity after the start call.
        EventActivity.start(this.activity, this.eventId);
    }
}
