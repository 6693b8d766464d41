package app.sydevan

import api.DialogHelper
import app.common.CustomDialog

/** Retry of the weight trend's error dialog: loads the trend again with the selected period. */
class RetryListener(private val fragment: SydeVanFragment) : DialogHelper.DialogListener {
    override fun onClick(dialog: CustomDialog) {
        fragment.loadSydeVan()
    }
}
