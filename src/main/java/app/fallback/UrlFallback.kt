package app.fallback

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens the link in whatever app handles it (a plain VIEW intent). */
object UrlFallback : CustomTabFallback {
    override fun openUri(activity: Activity, uri: Uri) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
