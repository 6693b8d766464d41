/*
 * Scans QR codes with the camera and routes each recognised link to a screen or an event API call.
 * Once camera permission is granted, the scanner view is set to QR only and armed for one decode
 * with scanCallback. The callback pauses the preview, matches the text against link prefixes and
 * then opens a profile, event or group screen, starts or ends an event, or shows a toast and
 * rescans. Event calls run on an IO coroutine, update the stored current ids on the main thread
 * and finish the activity. Failures come back to the main thread and are split by API status code.
 */
package com.valtedor.app.modules.barcode_scanner

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.google.zxing.client.android.BeepManager
import com.valtedor.app.modules.event.EventActivity
import com.valtedor.app.modules.group.GroupActivity
import com.valtedor.app.modules.splash.SplashActivity
import com.valtedor.app.modules.userProfile.UserProfileActivity
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.valtedor.app.R
import api.UserApi
import api.ApiException
import androidx.appcompat.app.AppCompatActivity
import binding.ActivityBinding
import app.navargs.PrefsRestarter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.valtedor.app.util.apiDialog
import com.valtedor.app.util.dialog
import app.common.ProgressDialog
import app.common.ToastFactory
import app.common.CredentialStore2

/**
 * Listens for clicks on the back and torch buttons, and for torch changes from the scanner view,
 * which keep torchOn in step with the flash.
 */
class BarcodeScannerActivity : AppCompatActivity(), View.OnClickListener,
    DecoratedBarcodeView.TorchListener {

    companion object {
        /**
         * Written into the current challenge, workout and event preference keys to clear them.
         */
        const val DEFAULT_ID = 0
    }

    private val binding by lazy {
        ActivityBinding.inflate(layoutInflater)
    }

    /**
     * Set in onCreate before any decode is armed; scanCallback reaches it with !!.
     */
    private var beepManager: BeepManager? = null

    /**
     * Passed to DefaultDecoderFactory so that only QR codes are decoded.
     */
    private var supportedFormats: Collection<BarcodeFormat>? = null
    /**
     * Only onTorchOn and onTorchOff change this, so onClick toggles from the state the view last
     * reported rather than from the last click.
     */
    private var torchOn: Boolean = false

    private val apiService by lazy {
        UserApi(applicationContext)
    }

    private val loadingDialog by lazy {
        ProgressDialog(this, false)
    }
    private val preferences by lazy {
        CredentialStore2(applicationContext, null)
    }

    /**
     * Read from the SHOULD_RETURN_RESULT extra and false when absent. After an event call
     * succeeds, true means setResult(RESULT_OK) and false means the event screen is opened.
     */
    private var shouldReturnResult = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        shouldReturnResult = intent.getBooleanExtra("SHOULD_RETURN_RESULT", false)

        beepManager = BeepManager(this)
        supportedFormats = listOf(BarcodeFormat.QR_CODE)

        // The scanner is configured only in the granted branch, so nothing is decoded until the
        // camera permission is held.
        Dexter.withContext(this)
            .withPermission(Manifest.permission.CAMERA)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse) {

                    // The decoder factory must be in place before decodeSingle arms decoding.
                    binding.decoratedBarcodeScanner.barcodeView.decoderFactory =
                        DefaultDecoderFactory(supportedFormats)

                    binding.decoratedBarcodeScanner.initializeFromIntent(intent)

                    // Delivers at most one result to scanCallback and then stops; each branch of
                    // the callback that keeps scanning must call this again.
                    binding.decoratedBarcodeScanner.decodeSingle(scanCallback)

                    // connection with camera flash
                    binding.decoratedBarcodeScanner.setTorchListener(this@BarcodeScannerActivity)

                    // hide the torch button if the device has no camera flash
                    if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                        binding.imgTorch.visibility = View.GONE
                    } else {
                        binding.imgTorch.visibility = View.VISIBLE
                    }

                    binding.imgBack.setOnClickListener(this@BarcodeScannerActivity)
                    binding.imgTorch.setOnClickListener(this@BarcodeScannerActivity)

                }

                // Without the camera the screen has no use, so it shows a toast and closes.
                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    ToastFactory.makeToast(applicationContext, "عدم مجوز دسترسی به دوربین").show()
                    finish()
                }

                override fun onPermissionRationaleShouldBeShown(
                    request: PermissionRequest,
                    permissionToken: PermissionToken
                ) {
                    // Lets the system permission dialog appear without showing a custom rationale
                    // first.
                    permissionToken.continuePermissionRequest()
                }

            }).check()


    }

    override fun onPause() {
        super.onPause()
        // Releases the camera while the activity is in the background; onResume reopens it. This
        // also ends the pause the scan callback leaves in place after navigating away.
        binding.decoratedBarcodeScanner.barcodeView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.decoratedBarcodeScanner.barcodeView.resume()
    }


    override fun onClick(view: View) {
        if (view == binding.imgBack)
            // Treats the back icon like the system back button.
            onBackPressed()
        else if (view == binding.imgTorch) {
            if (!torchOn) binding.decoratedBarcodeScanner.setTorchOn()
            else binding.decoratedBarcodeScanner.setTorchOff()
        }
    }

    private val scanCallback = object : BarcodeCallback {
        override fun barcodeResult(barcodeResult: BarcodeResult) {

            // A result with no text returns before the beep and before any pause.
            if (barcodeResult.result.text == null) {
                return
            }

            // for turn off the torch if was already working
            if (torchOn) binding.decoratedBarcodeScanner.setTorchOff()

            try {
                // A beep or vibration failure is only logged, so routing of the code still goes
                // ahead.
                beepManager!!.playBeepSoundAndVibrate()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            // Scanning is paused before navigating or calling the API, so one recognised code is
            // handled once. Only the unmatched or unreadable cases call resume() to keep scanning.
            binding.decoratedBarcodeScanner.barcodeView.pause()

            val result = barcodeResult.result.text
            try {
            when {
                result.contains("http://scanner.example/api/link/user?id=") -> {
                    result.replace("http://scanner.example/api/link/user?id=", "").also {
                        startActivity(
                            Intent(applicationContext, UserProfileActivity::class.java)
                                .putExtra("user_id", it.toInt())
                        )
                        // Re-arms decoding on the view's thread after this callback returns. The
                        // preview stays paused until onResume runs when the user comes back.
                        binding.decoratedBarcodeScanner.post { binding.decoratedBarcodeScanner.decodeSingle(this) }
                    }
                }
                result.contains("http://scanner.example/api/link/event?id=") -> {
                    result.replace("http://scanner.example/api/link/event?id=", "").also {
                        startActivity(
                            Intent(this@BarcodeScannerActivity, EventActivity::class.java)
                                .putExtra("EVENT_ID", it.toInt())
                        )
                        binding.decoratedBarcodeScanner.post { binding.decoratedBarcodeScanner.decodeSingle(this) }
                    }
                }
                // The start and end branches do not re-arm decoding: on success the activity
                // finishes, and on failure a dialog is shown.
                result.contains("http://scanner.example/api/event/start?id=") ->
                    startEventApi(
                        result.replace(
                            "http://scanner.example/api/event/start?id=",
                            ""
                        ).toInt()
                    )
                result.contains("http://scanner.example/api/event/end?id=") ->
                    finishEventApi(
                        result.replace(
                            "http://scanner.example/api/event/end?id=",
                            ""
                        ).toInt()
                    )
                result.contains("http://scanner.example/api/link/group?id=") -> {
                    result.replace("http://scanner.example/api/link/group?id=", "").also {
                        GroupActivity.start(this@BarcodeScannerActivity, it.toInt())
                        binding.decoratedBarcodeScanner.post { binding.decoratedBarcodeScanner.decodeSingle(this) }
                    }
                }
                else -> {
                    // Unmatched text resumes the preview so that scanning continues at once.
                    ToastFactory.makeToast(applicationContext, "بارکد نامعتبر").show()
                    binding.decoratedBarcodeScanner.barcodeView.resume()
                    // decodeSingle stops decoding once this callback returns, so scanCallback (this) is
                    // armed again after that, for the next code shown.
                    binding.decoratedBarcodeScanner.post { binding.decoratedBarcodeScanner.decodeSingle(this) }
                }
            }
            } catch (exception: NumberFormatException) {
                // Reached when the text after a matched prefix is not an integer, for example
                // "?id=abc" or "?id=42&x=1". It recovers the same way as unmatched text.
                ToastFactory.makeToast(applicationContext, "بارکد نامعتبر").show()
                binding.decoratedBarcodeScanner.barcodeView.resume()
                binding.decoratedBarcodeScanner.post { binding.decoratedBarcodeScanner.decodeSingle(this) }
            }

            /* call pause() to stop scanning and require call resume() for rescan */

        }

        // Candidate points during decoding are ignored; nothing is drawn from them.
        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {

        }
    }

    /**
     * Starts the scanned event and makes it the current one, clearing any current challenge and
     * workout id.
     */
    fun startEventApi(id: Int) {
        loadingDialog.show()

        // Exceptions from the launch below come here, possibly on an IO thread, so the UI handling
        // is relaunched on Main.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            GlobalScope.launch(Dispatchers.Main) {
                startEventFailure(throwable, id)
            }
        }

        // A new scope is made for each call and nothing here cancels it, so its main-thread block
        // can run after the user has left the screen.
        CoroutineScope(Dispatchers.IO).launch(coroutineExceptionHandler) {

            // If this throws, the block below is skipped. The loading dialog then stays up until
            // startEventFailure dismisses it.
            apiService.startEvent(id)

            withContext(Dispatchers.Main) {
                ToastFactory.makeToast(applicationContext, "رویداد شروع شد.").show()

                preferences.putInt("current_challenge_id", DEFAULT_ID)
                preferences.putInt("current_workout_id", DEFAULT_ID)
                preferences.putInt("current_event_id", id)

                loadingDialog.dismiss()

                if(shouldReturnResult) {
                    setResult(RESULT_OK)
                } else {
                    EventActivity.start(this@BarcodeScannerActivity, id)
                }

                // Finishes in both cases, so the scanner is not left open behind the event screen.
                finish()
            }
        }
    }

    /**
     * Handles a failed start on the main thread. A 401 restarts the app at SplashActivity in a
     * cleared task. A 404 shows a dialog that can open the event. Any other error shows apiDialog,
     * whose retry calls startEventApi again with the same id.
     */
    private fun startEventFailure(throwable: Throwable?, id: Int) {
        loadingDialog.dismiss()
        if (throwable is ApiException && throwable.code == 401) {
            PrefsRestarter.restartActivity(
                CredentialStore2(applicationContext, "credential_data").prefs,
                applicationContext,
                SplashActivity::class.java,
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            ToastFactory.makeToast(applicationContext, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
        } else if (throwable is ApiException && throwable.code == 404) {
            dialog(this@BarcodeScannerActivity) {
                title = "شما در این رویداد ثبت نام نکرده اید"
                message = "پیش از شروع باید در این رویداد ثبت نام کنید."
                setPositiveButton("نمایش رویداد") {
                    EventActivity.start(this@BarcodeScannerActivity, id)
                }
            }.show()
        } else {
            // The handler always supplies a throwable, so this branch receives a non-null value.
            apiDialog(this@BarcodeScannerActivity, throwable!!) {
                onRetry { startEventApi(id) }
                onCancel { }
            }.show()
        }
    }

    /**
     * Ends the scanned event. The success path follows startEventApi but resets only
     * current_event_id, to DEFAULT_ID.
     */
    fun finishEventApi(id: Int) {
        loadingDialog.show()

        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            GlobalScope.launch(Dispatchers.Main) {
                finishEventFailure(throwable, id)
            }
        }

        CoroutineScope(Dispatchers.IO).launch(coroutineExceptionHandler) {

            apiService.endEvent(id)

            withContext(Dispatchers.Main) {
                ToastFactory.makeToast(applicationContext, "رویداد پایان یافت.").show()

                preferences.putInt("current_event_id", DEFAULT_ID)

                loadingDialog.dismiss()

                if(shouldReturnResult) {
                    setResult(RESULT_OK)
                } else {
                    EventActivity.start(this@BarcodeScannerActivity, id)
                }

                finish()
            }
        }
    }

    /**
     * Splits failures the same way as startEventFailure; the only differences are the 404 message
     * and a retry that calls finishEventApi.
     */
    private fun finishEventFailure(throwable: Throwable?, id: Int) {
        loadingDialog.dismiss()
        if (throwable is ApiException && throwable.code == 401) {
            PrefsRestarter.restartActivity(
                CredentialStore2(applicationContext, "credential_data").prefs,
                applicationContext,
                SplashActivity::class.java,
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            ToastFactory.makeToast(applicationContext, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
        } else if (throwable is ApiException && throwable.code == 404) {
            dialog(this@BarcodeScannerActivity) {
                title = "شما در این رویداد ثبت نام نکرده اید"
                message = "پیش از پایان باید در این رویداد ثبت نام کنید."
                setPositiveButton("نمایش رویداد") {
                    EventActivity.start(this@BarcodeScannerActivity, id)
                }
            }.show()
        } else {
            apiDialog(this@BarcodeScannerActivity, throwable!!) {
                onRetry { finishEventApi(id) }
                onCancel { }
            }.show()
        }
    }

    /**
     * The view calls this when the flash turns on, by button or otherwise, so the icon and torchOn
     * follow the real state.
     */
    override fun onTorchOn() {

        binding.imgTorch.setImageResource(R.drawable.ic_torch_on)
        torchOn = true

    }

    /**
     * Restores the off icon and clears torchOn, so the next torch click turns the flash on.
     */
    override fun onTorchOff() {

        binding.imgTorch.setImageResource(R.drawable.ic_torch_off)
        torchOn = false

    }


    /**
     * Gives the scanner view the first chance at key events; the activity's default handling sees
     * only keys the view does not consume.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return binding.decoratedBarcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(
            keyCode,
            event
        );
    }

}
