package com.valtedor.app.modules.createChallenge

import api.ApiException
import api.DialogHelper
import app.common.CredentialStore2
import app.common.ToastFactory
import app.navargs.PrefsRestarter
import com.valtedor.app.modules.splash.SplashActivity
import com.valtedor.app.util.apiDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Context element for the form's own requests (create, edit, cover, avatar, removing an image):
 * the progress dialog closes, a 401 returns to the splash screen, any other error shows the API
 * error dialog whose retry runs [retryAction] (the same request again).
 */
internal class SubmitErrorHandler(
    private val activity: CreateChallengeActivity,
    private val retryAction: DialogHelper.DialogListener
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        GlobalScope.launch(Dispatchers.Main) {
            activity.progressDialog.dismiss()
            if (exception is ApiException && exception.code == 401) {
                activity.applicationContext.apply {
                    // 401: back to the splash screen as a new task (FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK)
                    PrefsRestarter.restartActivity(CredentialStore2(this, "credential_data").prefs, this, SplashActivity::class.java, 268468224)
                    ToastFactory.makeToast(this, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
                }
            } else {
                apiDialog(activity, exception) {
                    onRetry(retryAction)
                    onCancel(CreateChallengeCloseListener.INSTANCE)
                }.show()
            }
        }
    }
}
