/*
 * Hosts a WebView on the store site, opening the path passed in by start and showing a progress
 * dialog while it loads. The activity registers itself in PaymentBridge's shared listener slot, so
 * a payment result reloads the page for that order. It also exposes a clipboard helper to page
 * JavaScript and checks fine-location permission. Back presses go to the page, to WebView history
 * or to the default handler.
 */
package com.valtedor.app.modules.store

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.karumi.dexter.Dexter
import app.common.ClipboardHelper
import app.common.CredentialStore
import common.PaymentBridge
import app.common.ProgressDialog
import databinding.ActivityStoreBinding
import storeweb.LocationPermissionListener
import storeweb.StoreWebViewClient

class StoreActivity : AppCompatActivity(), PaymentBridge.Listener {

    companion object {
        /**
         * The destination is appended directly to the base URL, so it should start with a path.
         * The default "" opens the site root.
         */
        fun start(fragment: Fragment, destination: String = "") {
            fragment.startActivity(Intent(fragment.requireContext(), StoreActivity::class.java).putExtra("STORE_DESTINATION", destination))
        }
    }

    val binding: ActivityStoreBinding by lazy { ActivityStoreBinding.inflate(layoutInflater) }
    private val bridge: CredentialStore by lazy { CredentialStore(applicationContext) }
    val paymentDialog: ProgressDialog by lazy { ProgressDialog(this, false) }
    private var destination = ""

    lateinit var locationManager: LocationManager
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
    }
    lateinit var locationRequest: LocationRequest

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A missing extra becomes "", so the base URL alone is loaded.
        destination = intent.getStringExtra("STORE_DESTINATION") ?: ""
        // PaymentBridge.listener holds a single listener for the whole process. onDestroy clears
        // it only if it still points here, so a newer instance's registration survives.
        PaymentBridge.listener = this
        paymentDialog.show()

        val permissions = arrayOf("")

        @SuppressLint("SetJavaScriptEnabled")
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // Together with LOAD_NO_CACHE below, this makes each page load fetch from the network
        // instead of the cache.
        binding.webView.clearCache(true)
        binding.webView.loadUrl("https://shop.shopsite.example" + destination)

        // Page scripts reach the ClipboardHelper object under the global name NativeAndroid.
        binding.webView.addJavascriptInterface(ClipboardHelper(applicationContext), "NativeAndroid")

        binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // Alpha 1 out of 255 gives an almost fully transparent black background.
        binding.webView.setBackgroundColor(Color.argb(1, 0, 0, 0))
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        binding.webView.settings.databaseEnabled = true
        binding.webView.webViewClient = StoreWebViewClient(this, permissions)

        locationManager = this.getSystemService(LOCATION_SERVICE) as LocationManager
        LocationServices.getFusedLocationProviderClient(applicationContext)
        // Both the normal and the fastest update interval are 2000 ms, so updates come at most
        // every two seconds.
        locationRequest = LocationRequest.create().apply { setInterval(2000L); setFastestInterval(2000L); setPriority(100) }

        // Dexter checks fine-location permission, and LocationPermissionListener receives the
        // result together with this activity.
        Dexter.withContext(applicationContext).withPermission(Manifest.permission.ACCESS_FINE_LOCATION).withListener(LocationPermissionListener(this)).check()
    }

    /**
     * The page shown depends only on orderId; for example, orderId 42 loads /payment-result/42 on
     * the store host.
     */
    override fun onPaymentResult(success: Boolean, orderId: Int) {
        binding.webView.loadUrl("https://shop.shopsite.example/payment-result/${orderId}");
    }

    override fun onDestroy() {
        if (PaymentBridge.listener === this) {
            PaymentBridge.listener = null
        }
        super.onDestroy()
    }

    // On the store's own pages the page itself handles the back button.
    override fun onBackPressed() {
        // With no WebView history the default handler runs. If the URL is null, the contains test
        // is not true, so the WebView goes back.
        if (binding.webView.canGoBack()) {
            if (binding.webView.url?.contains("shopsite.example") == true) {
                // The JavaScript dispatches an 'android-back-button-click' event on window, and
                // the page's own script decides what to do.
                binding.webView.loadUrl("javascript:(function() { window.dispatchEvent(new Event('android-back-button-click'));})()");
            } else {
                binding.webView.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }
}
