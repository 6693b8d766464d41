package app.sydevan

import api.DialogHelper
import app.common.CustomDialog

/** Close of the weight trend's error dialog: only the dialog goes, the screen stays as it was. */
class CloseListener(private val fragment: SydeVanFragment) : DialogHelper.DialogListener {
    override fun onClick(dialog: CustomDialog) {
        dialog.dismiss()
    }
}
