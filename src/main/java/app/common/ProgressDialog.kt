package app.common

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.valtedor.app.R

/** The spinner shown while a request runs; show() and dismiss() are Dialog's own. */
class ProgressDialog(activity: Activity, isCancelable: Boolean) : Dialog(activity, R.style.LightDialogTheme) {
    init {
        setContentView(R.layout.dialog_progress)
        setCancelable(isCancelable)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
