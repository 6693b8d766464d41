/*
 * Catches uncaught coroutine failures and prints the stack trace. It then relaunches on the main
 * thread, where ServicesErrorAction dismisses the progress dialog and shows a re-login path or an
 * error dialog.
 */
package com.valtedor.app.modules.createChallenge

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class CoroutineErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val activity: CreateChallengeActivity
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, e: Throwable) {
        e.printStackTrace()
        // This uses the main dispatcher because the action touches views.
        GlobalScope.launch(Dispatchers.Main) {
            ServicesErrorAction(
                activity, e
            ).run()
        }
    }
}
