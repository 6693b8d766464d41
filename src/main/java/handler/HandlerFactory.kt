/*
 * Builds Android Handlers for a Looper, making them asynchronous when asked, so their messages are
 * not held back by synchronization barriers. It also wraps an asynchronous main-looper handler in
 * a coroutine HandlerDispatcher, which is kept in a private field.
 */
package handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.HandlerDispatcher

fun handler(looper: Looper, async: Boolean): Handler {
    if (!async)
        return Handler(looper)
    // From API 28 the static createAsync factory is called through reflection. On older versions
    // the (Looper, Callback, boolean) constructor is looked up instead. If that constructor does
    // not exist, a plain synchronous Handler is returned.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return Handler::class.java
            .getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
    } else {
        val constructor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        }
        catch (e: NoSuchMethodException) {
            return Handler(looper)
        }
        return constructor.newInstance(looper, null, true)
    }
}

@Volatile
private var choreographer: Choreographer? = null

// Dispatcher on the main looper, or null when it cannot be created
private val mainDispatcher: HandlerDispatcher? = runCatching {
    // runCatching turns any exception thrown during creation into a null dispatcher.
    HandlerContext(handler(Looper.getMainLooper(), true))
}.getOrNull()
