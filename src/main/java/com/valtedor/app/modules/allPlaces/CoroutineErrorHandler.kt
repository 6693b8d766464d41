/*
 * Handles failures from the places fetch by moving to the main thread and hiding the activity's
 * progress bar. A 401 ApiException clears the stored credentials and restarts the app at the
 * splash screen. Any other error shows a dialog whose retry and cancel actions are bound to the
 * same activity.
 */
package com.valtedor.app.modules.allPlaces

import android.content.Context
import android.content.Intent
import android.view.View
import com.valtedor.app.util.apiDialog
import api.ApiException
import app.common.ToastFactory
import com.valtedor.app.modules.splash.SplashActivity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key, private val activity: AllPlacesActivity) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // handleException may run on the IO thread that failed, so UI work is posted to Main.
        GlobalScope.launch(Dispatchers.Main) {

            activity.binding.progressBar.visibility = View.GONE

            if (exception is ApiException && exception.statusCode == 401) {
                activity.applicationContext.apply {
                    // commit writes synchronously, so the credentials are gone before the splash
                    // screen starts.
                    getSharedPreferences("credential_data", Context.MODE_PRIVATE).edit().clear().commit()
                    // NEW_TASK is required to start an activity from the application context, and
                    // CLEAR_TASK drops the existing back stack.
                    startActivity(Intent(this, SplashActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    ToastFactory.makeToast(this, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
                }

            } else
                apiDialog(activity, exception) {
                    onRetry(AllPlacesActionListener(activity))
                    onCancel(AllPlacesCloseListener(activity))
                }.show()
        }
    }
}
