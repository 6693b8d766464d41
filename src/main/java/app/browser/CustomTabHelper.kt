package app.browser

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import app.fallback.CustomTabFallback

/** Opens links in a Custom Tab when a browser offers one, else through a fallback. */
object CustomTabHelper {

    @JvmStatic
    fun openCustomTab(activity: Activity, customTabsIntent: CustomTabsIntent, uri: Uri, fallback: CustomTabFallback?) {
        val packageName = customTabsPackage(activity, uri)
        if (packageName == null) {
            fallback?.openUri(activity, uri)
        } else {
            customTabsIntent.intent.setPackage(packageName)
            customTabsIntent.launchUrl(activity, uri)
        }
    }

    /** The first app that handles [uri] and also offers the Custom Tabs service, if any. */
    private fun customTabsPackage(activity: Activity, uri: Uri): String? {
        val pm = activity.packageManager
        val handlers = pm.queryIntentActivities(Intent(Intent.ACTION_VIEW, uri), 0)
        return handlers.map { it.activityInfo.packageName }.firstOrNull { pkg ->
            val service = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(pkg)
            pm.resolveService(service, 0) != null
        }
    }
}
