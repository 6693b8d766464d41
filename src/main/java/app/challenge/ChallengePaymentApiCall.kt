/*
 * Requests a payment link for the activity's challenge and opens it in a browser Custom Tab. A
 * user-token POST with the challenge id goes out, the shared Gson parses the reply into an
 * ApiResponse wrapping a PaymentRequest, and on the main thread the loading dialog is dismissed
 * before the url is opened.
 */
package app.challenge

import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import api.AuthMode
import api.PaymentRequestResponseType
import api.Request
import app.browser.CustomTabHelper
import app.common.ParserConfig
import app.fallback.UrlFallback
import com.valtedor.app.R
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.PaymentRequest
import com.valtedor.app.modules.challenge.ChallengeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ChallengePaymentApiCall(private val activity: ChallengeActivity) {

    suspend fun call() {
        val api = activity.userApi
        val challengeId = activity.challengeId

        val postData = JSONObject()
        postData.put("challenge_id", challengeId)

        val url = api.baseUrl + "challenge/pay/request"
        val request = api.Request(url, api.requestTypePost, body = postData.toString())
        request.authMode = AuthMode.USER_TOKEN

        val responseString = request.execute()
        // The type from PaymentRequestResponseType carries the generic argument, which Gson cannot
        // recover from the class alone because of type erasure.
        val response = ParserConfig.gson.fromJson<ApiResponse<PaymentRequest>>(
            responseString,
            PaymentRequestResponseType().type
        ) as ApiResponse<PaymentRequest>
        // A null data field makes !! throw here, before the main-thread block, so on that path the
        // loading dialog is not dismissed.
        val paymentRequest = response.data!!
        withContext(Dispatchers.Main) {
            activity.loadingDialog.dismiss()
            val paymentUrl = paymentRequest.url

            // Opens the payment page in a Custom Tab using the primary color for the dark scheme
            val colorSchemeParams = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                .setSecondaryToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                .build()
            // The toolbar colors are registered only for the dark color scheme, and setShowTitle
            // puts the page title in the toolbar.
            val customTabsIntent = CustomTabsIntent.Builder()
                .setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_DARK, colorSchemeParams)
                .setShowTitle(true)
                .build()
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            CustomTabHelper.openCustomTab(activity, customTabsIntent, Uri.parse(paymentUrl), UrlFallback)
        }
    }
}
