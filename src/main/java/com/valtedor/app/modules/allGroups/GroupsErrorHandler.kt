/*
 * Turns failures from the group fetch into feedback on the main thread. A 401 sends the user back
 * to the splash screen through PrefsRestarter with the credential_data preferences and shows a
 * toast. Any other error shows an apiDialog whose retry runs fetchGroups again for the same page
 * and whose cancel closes the activity.
 */
package com.valtedor.app.modules.allGroups

import android.view.View

import api.ApiException

import app.common.CredentialStore2
import app.common.ToastFactory

import com.valtedor.app.util.apiDialog

import app.navargs.PrefsRestarter

import com.valtedor.app.modules.splash.SplashActivity

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GroupsErrorHandler(key: CoroutineExceptionHandler.Key, private val activity: AllGroupsActivity) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // handleException can run on the failed coroutine's IO thread, so view work is relaunched
        // on Main; GlobalScope keeps it apart from the failed scope.
        GlobalScope.launch(Dispatchers.Main) {
            activity.binding.progressBar.visibility = View.GONE
            if (exception is ApiException && exception.code == 401) {
                // Unauthorized: restart from the splash screen
                val applicationContext = activity.applicationContext
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                PrefsRestarter.restartActivity(CredentialStore2(applicationContext, "credential_data").prefs, applicationContext,
                    SplashActivity::class.java, 268468224)
                ToastFactory.makeToast(applicationContext, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
            } else {
                apiDialog(activity, exception) {
                    onRetry { activity.fetchGroups() }
                    onCancel { activity.finish() }
                }.show()
            }
        }
    }
}
