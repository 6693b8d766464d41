package testsupport

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandInServer

/**
 * A test's stand-in server on a free loopback port, the app pointed at it, and a signed-in user:
 * `@get:Rule val backend = Backend()`, then `backend.signIn()` and open screens with [open].
 */
class Backend : ExternalResource() {
    lateinit var server: StandInServer
    val store get() = server.store
    val context: Context get() = ApplicationProvider.getApplicationContext()

    override fun before() {
        server = StandInServer.start(0)
        System.setProperty("valtedor.api.url", server.baseUrl())
        System.setProperty("valtedor.geocoding.url", server.baseUrl().replace("/api/", "/geocoding/"))
    }

    override fun after() {
        server.stop()
        System.clearProperty("valtedor.api.url")
        System.clearProperty("valtedor.geocoding.url")
    }

    /** Adds a user to the stand-in and signs the app in as that user (token saved, extra info filled). */
    fun signIn(mobile: String = "09120000001", firstName: String = "Sara", lastName: String = "Rad"): JsonObject {
        val user = synchronized(store) {
            store.addUser(mobile, firstName, lastName).also {
                it.addProperty("height", 170)
                it.addProperty("weight", 70)
                it.addProperty("goal", 8000)
                it.addProperty("activity_rate", 2)
                it.addProperty("coins", 250)
            }
        }
        context.getSharedPreferences("credential_data", Context.MODE_PRIVATE).edit()
            .putString("token", synchronized(store) { store.issueToken(user.get("id").asInt) }).commit()
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("extra_info_filled", true).putString("id", user.get("id").asString).commit()
        return user
    }

    /** Another user in the stand-in (not signed in). */
    fun addUser(mobile: String, firstName: String, lastName: String): JsonObject =
        synchronized(store) { store.addUser(mobile, firstName, lastName) }

    /** Creates, starts and resumes a screen with the intent its callers build. */
    fun <A : Activity> open(screen: Class<A>, intent: Intent = Intent(context, screen)): A =
        Robolectric.buildActivity(screen, intent.setClass(context, screen)).setup().get().also { idle() }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until the value shows (the app's calls run on IO threads). */
    fun <T> waitFor(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            idle()
            value()?.let { if (it != false) return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The app's toasts carry their own text view (ToastFactory). */
    fun toastText() = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()
}
