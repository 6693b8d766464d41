/*
 * Lets JavaScript in a WebView copy text to the system clipboard as a plain-text clip.
 */
package app.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.webkit.JavascriptInterface

class ClipboardHelper(private val context: Context) {

    val clipboardManager by lazy {
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    /**
     * The annotation makes this method callable from page script once the object is registered
     * with the WebView.
     */
    @JavascriptInterface
    fun copyToClipboard(text: String?) {
        clipboardManager.setPrimaryClip(
            ClipData.newPlainText("Example App", text)
        )
    }

}
