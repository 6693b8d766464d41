package app.fallback

import android.app.Activity
import android.net.Uri

/** What opens a link when no installed browser supports Custom Tabs. */
interface CustomTabFallback {
    fun openUri(activity: Activity, uri: Uri)
}
