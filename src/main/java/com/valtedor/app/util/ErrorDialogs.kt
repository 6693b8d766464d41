@file:JvmName("ErrorDialogs")

package com.valtedor.app.util

import android.app.Activity
import api.ApiDialogBuilder
import api.ApiException
import app.common.CustomDialog
import app.common.DialogConfig
import com.google.gson.JsonParser
import com.valtedor.app.R
import java.io.IOException

/** A CustomDialog on [activity], set up by [block]; the caller shows it. */
fun dialog(activity: Activity, block: DialogConfig.() -> Unit): CustomDialog {
    val config = DialogConfig(activity, false, null, null, null, null, null, null, 0)
    config.block()
    return CustomDialog(config)
}

/** The same, called on the activity itself: `dialog { title = ... }`. */
@JvmName("activityDialog")
fun Activity.dialog(block: DialogConfig.() -> Unit): CustomDialog = dialog(this, block)

/**
 * The API error dialog: the error's message with the retry and cancel actions [block] sets
 * (onRetry, onCancel). Either button closes the dialog, then runs its action.
 */
fun apiDialog(activity: Activity, error: Throwable, block: ApiDialogBuilder.() -> Unit): CustomDialog {
    val actions = ApiDialogBuilder().apply(block)
    return dialog(activity) {
        title = activity.getString(R.string.error_dialog_title)
        message = errorMessage(activity, error)
        actions.retry?.let { retry ->
            setPositiveButton(activity.getString(R.string.error_dialog_retry)) { it.dismiss(); retry.onClick(it) }
        }
        actions.cancel?.let { cancel ->
            setNegativeButton(activity.getString(R.string.error_dialog_cancel)) { it.dismiss(); cancel.onClick(it) }
        }
    }
}

/** The server's own message for an API error (the envelope's "message"), else a plain text by kind. */
private fun errorMessage(activity: Activity, error: Throwable): String {
    if (error is ApiException) {
        val message = error.body?.let { body ->
            runCatching { JsonParser.parseString(body).asJsonObject.get("message")?.asString }.getOrNull()
        }
        return message ?: activity.getString(R.string.error_dialog_server, error.code)
    }
    return activity.getString(if (error is IOException) R.string.error_dialog_connection else R.string.error_dialog_unknown)
}
