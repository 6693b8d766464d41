/*
 * Reacts to a failure while loading the screen's data. It dismisses the progress dialog, then
 * either restarts at the splash screen with a re-login toast or shows the API error dialog
 * configured by ApiErrorDialogConfigurer.
 */
package com.valtedor.app.modules.createChallenge

import api.ApiException
import com.valtedor.app.modules.splash.SplashActivity
import app.common.CredentialStore2
import app.common.ToastFactory
import com.valtedor.app.util.apiDialog
import app.navargs.PrefsRestarter

internal class ServicesErrorAction(
    private val activity: CreateChallengeActivity,
    private val error: Throwable
) {
    fun run() {
        activity.progressDialog.dismiss()

        // Only an ApiException with code 401 takes the restart path, and every other error gets
        // the dialog.
        if (error is ApiException && error.code == 401) {
            activity.applicationContext.apply {
                // 401: back to the splash screen as a new task (FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK)
                PrefsRestarter.restartActivity(
                    CredentialStore2(this, "credential_data").prefs,
                    this,
                    SplashActivity::class.java,
                    268468224
                )
                ToastFactory.makeToast(this, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
            }
        } else {
            apiDialog(
                activity,
                error,
                ApiErrorDialogConfigurer(activity)
            ).show()
        }
    }
}
