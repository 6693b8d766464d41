/*
 * Handles a failed challenge-edit request. It keeps every argument of the edit call so that retry
 * can resend the identical request through activity.editChallengeApi. A 401 ApiException restarts
 * at the splash screen using the credential prefs and shows a re-login toast. Any other error
 * opens the API error dialog.
 */
package com.valtedor.app.modules.createChallenge

import api.ApiException
import com.valtedor.app.model.PickedLocation
import com.valtedor.app.modules.splash.SplashActivity
import app.common.CredentialStore2
import app.common.ToastFactory
import com.valtedor.app.util.apiDialog
import app.navargs.PrefsRestarter

internal class EditChallengeErrorAction(
    private val activity: CreateChallengeActivity,
    private val error: Throwable,
    private val type: Int,
    private val title: String,
    private val description: String,
    private val feature: String,
    private val startAt: String,
    private val endAt: String,
    private val startTime: String,
    private val endTime: String,
    private val maxMember: Int,
    private val price: Int,
    private val location: PickedLocation,
    private val services: List<Int>
) {
    fun run() {
        // The dialog is dismissed first so the spinner does not stay over the toast or the error
        // dialog.
        activity.progressDialog.dismiss()

        if (error is ApiException && error.code == 401) {
            activity.applicationContext.apply {
                // 401: back to the splash screen as a new task (FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK)
                PrefsRestarter.restartActivity(
                    CredentialStore2(this, "credential_data").prefs,
                    this,
                    SplashActivity::class.java,
                    268468224
                )
                // The toast uses the application context, which is also what the restart call
                // received.
                ToastFactory.makeToast(this, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
            }
        } else {
            apiDialog(
                activity,
                error
            ) {
                // Only a retry handler is set here, unlike the services and upload dialogs, which
                // also set a cancel listener.
                onRetry {
                    activity.editChallengeApi(
                        type,
                        title,
                        description,
                        feature,
                        startAt,
                        endAt,
                        startTime,
                        endTime,
                        maxMember,
                        price,
                        location,
                        services
                    )
                }
            }.show()
        }
    }
}
