/*
 * Handles failures of the mobile-number check coroutine started by InsertMobileFragment. It logs
 * the error, then on the main thread dismisses the fragment's progress dialog. A 401 wipes the
 * stored credentials and restarts the app at the splash screen. Any other error shows an API
 * dialog whose retry runs the check again for the same number.
 */
package com.valtedor.app.modules.account

import android.content.Context
import android.content.Intent
import api.ApiException
import app.common.ToastFactory
import com.valtedor.app.util.apiDialog
import com.valtedor.app.modules.splash.SplashActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CheckMobileExceptionHandler(key: CoroutineExceptionHandler.Key, private val fragment: InsertMobileFragment, private val mobileNumber: String): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        // The handler may run on an IO thread, so UI work is moved to Main.
        GlobalScope.launch(Dispatchers.Main) {
            fragment.progressDialog.dismiss()
            if (exception is ApiException && exception.code == 401) {
                // On 401, clear the stored credentials and restart from the splash screen
                val fragmentContext = fragment.requireContext()
                // commit() writes synchronously, so the credentials are gone before the splash
                // activity starts.
                fragmentContext.getSharedPreferences("credential_data", Context.MODE_PRIVATE).edit().clear().commit()
                // NEW_TASK with CLEAR_TASK drops the current back stack, so the user cannot return
                // to this screen.
                fragmentContext.startActivity(Intent(fragmentContext, SplashActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                ToastFactory.makeToast(fragmentContext, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
            } else apiDialog(fragment.requireActivity(), exception) {
                    // Retry gets the same fragment and number, so the check is re-run unchanged.
                    onRetry(InsertMobileConfirmListener(fragment, mobileNumber))
                    onCancel(DismissAlertListener.INSTANCE)
            }.show()
        }
    }
}
