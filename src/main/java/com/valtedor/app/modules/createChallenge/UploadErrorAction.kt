/*
 * Handles a failed image upload identified by title and index. After the progress dialog is
 * dismissed, a 401 ApiException sends the app back to the splash screen with a re-login toast. Any
 * other error shows the API error dialog, whose buttons UploadErrorDialogConfigurer wires with the
 * same title and index, so retry receives them unchanged.
 */
package com.valtedor.app.modules.createChallenge

import api.ApiException
import com.valtedor.app.modules.splash.SplashActivity
import app.common.CredentialStore2
import app.common.ToastFactory
import com.valtedor.app.util.apiDialog
import app.navargs.PrefsRestarter

internal class UploadErrorAction(
    private val activity: CreateChallengeActivity,
    private val error: Throwable,
    private val title: String,
    private val index: Int
) {
    fun run() {
        activity.progressDialog.dismiss()

        // Other codes and non-API errors go to the retry dialog.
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
                UploadErrorDialogConfigurer(
                    activity,
                    title,
                    index
                )
            ).show()
        }
    }
}
