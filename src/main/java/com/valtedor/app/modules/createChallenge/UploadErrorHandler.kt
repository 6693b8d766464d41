/*
 * A coroutine exception handler for one upload. It captures the activity, title and index when
 * created, and on failure launches UploadErrorAction on the main thread with the thrown error.
 * Unlike CoroutineErrorHandler, it prints no stack trace.
 */
package com.valtedor.app.modules.createChallenge

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class UploadErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val activity: CreateChallengeActivity,
    private val title: String,
    private val index: Int
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, e: Throwable) {
        GlobalScope.launch(Dispatchers.Main) {
            UploadErrorAction(
                activity,
                e,
                title,
                index
            ).run()
        }
    }
}
