package com.valtedor.app.modules.store

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.home.HomeFragment
import com.valtedor.app.modules.main.MainActivity
import com.valtedor.app.modules.payment_result.PaymentResultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import testsupport.AppRunner

/** The web shop from Home's coins, and the payment deep link handing its result back to it. */
@RunWith(AppRunner::class)
class StoreActivityTest {
    private lateinit var server: StandInServer
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        server = StandInServer.start(0)
        System.setProperty("valtedor.api.url", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        // Clears the global property so no later test points at this stopped server.
        System.clearProperty("valtedor.api.url")
    }

    @Test
    fun theShopLoadsItsSiteAndThePaymentResultPage() {
        // Locked because server threads may touch the store at the same time.
        synchronized(server.store) {
            val user = server.store.addUser("09120000056", "Sara", "Rad")
            user.addProperty("height", 170)
            context.getSharedPreferences("credential_data", Context.MODE_PRIVATE).edit()
                .putString("token", server.store.issueToken(user.get("id").asInt)).commit()
        }
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("extra_info_filled", true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        home.binding!!.cnsCoins.performClick()
        val opened = shadowOf(main).nextStartedActivity

        val store = Robolectric.buildActivity(StoreActivity::class.java, opened).setup().get()
        // The shadow web view records the last URL passed to its loads, without any network use.
        assertEquals("https://shop.shopsite.example", shadowOf(store.binding.webView).lastLoadedUrl)

        // the payment gateway returns to the app through its deep link
        val result = Robolectric.buildActivity(PaymentResultActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("valtedor://payment?status=1&transaction_id=77"))).setup().get()
        // The result activity only hands the outcome on and finishes, rather than staying on
        // screen.
        assertTrue(result.isFinishing)
        // transaction_id=77 from the link becomes the last path segment. status=1 does not appear
        // in the loaded URL.
        assertEquals("https://shop.shopsite.example/payment-result/77", shadowOf(store.binding.webView).lastLoadedUrl)
    }
}
