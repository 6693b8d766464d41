/*
 * Requests a payment link for the activity's event from the backend and opens it in a Custom Tab.
 * The call and the parsing run in the caller's coroutine context. Only after both succeed does
 * control move to the main thread to dismiss the progress dialog and launch the tab. If the
 * request or the parsing throws, the exception leaves this function before the dialog is
 * dismissed.
 */
package app.event.api

import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import api.AuthMode
import api.PaymentRequestType
import api.TextRequest
import app.browser.CustomTabHelper
import app.common.ParserConfig
import app.fallback.UrlFallback
import com.valtedor.app.R
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.PaymentRequest
import com.valtedor.app.modules.event.EventActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun eventPaymentCoroutine(activity: EventActivity) {
    val api = activity.api
    val eventId = activity.eventId

    val params = JSONObject()
    params.put("event_id", eventId)
    // The JSON body carries only the event id, for example {"event_id":5}.
    val request = api.TextRequest(
        url = api.baseUrl + "event/pay/request",
        method = api.methodPost,
        body = params.toString()
    )
    request.authMode = AuthMode.USER_TOKEN
    val response = request.execute()
    // A response without a data field makes the non-null assertion throw.
    val paymentRequest = ParserConfig.gson
        .fromJson<ApiResponse<PaymentRequest>>(response, PaymentRequestType().type)
        .data!!

    // Dismissing the dialog and launching the tab touch the UI, so they run on Dispatchers.Main.
    withContext(Dispatchers.Main) {
        activity.progressDialog.dismiss()

        val url = paymentRequest.url
        val builder = CustomTabsIntent.Builder()
        // Toolbar colours are applied to the dark colour scheme
        val colorParams = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary))
            .setSecondaryToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary))
            .build()
        builder.setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_DARK, colorParams)
        builder.setShowTitle(true)
        builder.setInstantAppsEnabled(false)
        val customTabsIntent = builder.build()
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // UrlFallback is handed to openCustomTab together with the parsed payment URL.
        CustomTabHelper.openCustomTab(activity, customTabsIntent, Uri.parse(url), UrlFallback)
    }
}
