package testsupport

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Handler
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.valtedor.app.R
import com.valtedor.app.modules.barcode_scanner.BarcodeScannerActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A plain stand-in of the camera for the QR screen: the user allows the camera in Dexter's request
 * screen, and [scan] hands the screen a decoded QR text the way zxing's decoder thread does (a
 * "decode succeeded" message to BarcodeView's result handler, which calls the screen's BarcodeCallback).
 */
object QrCamera {
    fun open(backend: Backend, intent: Intent = Intent()): BarcodeScannerActivity {
        shadowOf(backend.context as Application).grantPermissions(Manifest.permission.CAMERA)
        val screen = backend.open(BarcodeScannerActivity::class.java, intent)
        shadowOf(screen).nextStartedActivity?.let { ask ->
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildActivity(Class.forName(ask.component!!.className) as Class<Activity>, ask).setup()
            backend.idle()
        }
        return screen
    }

    fun scan(screen: Activity, text: String) {
        val view = screen.findViewById<DecoratedBarcodeView>(R.id.decoratedBarcodeScanner).barcodeView
        val handler = BarcodeView::class.java.getDeclaredField("resultHandler").apply { isAccessible = true }.get(view) as Handler
        handler.obtainMessage(com.google.zxing.client.android.R.id.zxing_decode_succeeded,
            BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null)).sendToTarget()
    }
}
