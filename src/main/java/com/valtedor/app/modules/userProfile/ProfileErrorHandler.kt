package com.valtedor.app.modules.userProfile

import android.content.Intent
import api.ApiException
import api.DialogHelper
import com.valtedor.app.modules.splash.SplashActivity
import com.valtedor.app.util.apiDialog
import app.common.ToastFactory

internal fun UserProfileActivity.handleProfileError(e: Throwable) {
    // The progress is dismissed before branching so it never lingers on either path.
    progressDialog.dismiss()
    if (e is ApiException && e.statusCode == 401) {
        // Session expired: drop the stored credentials and restart from the splash screen
        val sp = applicationContext.getSharedPreferences("credential_data", android.content.Context.MODE_PRIVATE)
        // commit writes synchronously, so the credentials are gone before the splash screen
        // starts.
        sp.edit().clear().commit()
        // NEW_TASK is required when starting from the application context. CLEAR_TASK removes this
        // activity from the back stack.
        applicationContext.startActivity(
            Intent(applicationContext, SplashActivity::class.java).setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        )
        ToastFactory.makeToast(
            applicationContext,
            "لطفا مجددا وارد حساب کاربری خود شوید.",
        ).show()
    } else {
        apiDialog(this, e, ApiDialogConfigurer(this)).show()
    }
}

/** A failed follow, unfollow or cancelled request: a refused token as above, else the retry dialog. */
internal fun UserProfileActivity.handleActionError(e: Throwable, retry: DialogHelper.DialogListener, cancel: DialogHelper.DialogListener) {
    if (e is ApiException && e.statusCode == 401) {
        handleProfileError(e)
    } else {
        apiDialog(this, e) {
            onRetry(retry)
            onCancel(cancel)
        }.show()
    }
}
