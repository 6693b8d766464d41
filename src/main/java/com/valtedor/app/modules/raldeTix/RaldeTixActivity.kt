/*
 * Lets the user record a weight with a date, time and optional comment, then posts it to the
 * server. onCreate seeds the date from PersianCalendar and the time from the device clock, sets up
 * two number pickers for the whole and tenths parts, and routes all clicks through onClick. The
 * date and time pickers get a RaldeTixPickerListener tied to this activity. Submit builds strings
 * from selectedDate, hour and minute and hands them to submitWeight, which posts on an IO
 * coroutine and returns to the main thread to show the outcome.
 */
package com.valtedor.app.modules.raldeTix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.valtedor.app.R
import api.ApiException
import api.AuthMode
import api.UserApi
import api.Request
import app.common.CredentialStore2
import app.common.PersianCalendar
import app.common.ProgressDialog
import app.common.ToastFactory
import com.valtedor.app.databinding.ActivityRaldeTixBinding
import datepicker.DatePickerBottomSheet
import com.valtedor.app.modules.splash.SplashActivity
import app.timepicker.TimePickerDialog
import app.raldetix.RaldeTixPickerListener
import com.valtedor.app.util.apiDialog
import java.net.HttpURLConnection
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class RaldeTixActivity : AppCompatActivity(), View.OnClickListener {

    val binding by lazy {
        ActivityRaldeTixBinding.inflate(layoutInflater)
    }

    private val progressDialog by lazy {
        ProgressDialog(this, false)
    }

    private val apiService by lazy {
        UserApi(applicationContext)
    }

    private val preferences by lazy {
        CredentialStore2(applicationContext)
    }



    /**
     * Holds year, month and day in that order. It is filled in onCreate, so reading it earlier
     * throws.
     */
    lateinit var selectedDate: IntArray
    /**
     * Starts at DEFAULT_VALUE and is replaced with the current clock time in onCreate. The time
     * picker opens with the current values, and submit reads whatever they hold at click time.
     */
    var hour = DEFAULT_VALUE
    var minute = DEFAULT_VALUE


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        selectedDate = PersianCalendar.currentJulianDay().run {
            intArrayOf(year,month,day)
        }

        Calendar.getInstance().run {
            hour = get(Calendar.HOUR_OF_DAY)
            minute = get(Calendar.MINUTE)
        }


        binding.npInteger.run {
            typeface = ResourcesCompat.getFont(applicationContext , R.font.iran_sans_fa_num)
            minValue = 1
            maxValue = 200
            // Bounds are set before value so the saved weight is clamped into 1..200. With no
            // saved weight this falls back to the picker's minimum of 1.
            value = preferences.getString("weight")?.toInt() ?: minValue
        }

        // Supplies the tenths digit, 0 to 9, so the weight always has exactly one decimal place.
        // It starts at 0 rather than at any saved value.
        binding.npDecimal.run {
            typeface = ResourcesCompat.getFont(applicationContext , R.font.iran_sans_fa_num)
            minValue = 0
            maxValue = 9
            value = DEFAULT_VALUE
        }

        binding.btnSubmit.setOnClickListener(this)
        binding.cnsDate.setOnClickListener(this)
        binding.cnsTime.setOnClickListener(this)
        binding.imgBack.setOnClickListener(this)

        // Month and day are shown unpadded. The time label below pads each part to two digits with
        // Locale.US so the digits stay ASCII, e.g. 9 and 5 show as 09:05.
        binding.txtDate.text = "تاریخ : ${selectedDate[0]}/${selectedDate[1]}/${selectedDate[2]}"
        binding.txtTime.text = "زمان : ${String.format(
            Locale.US,
            "%02d",
            hour
        )}:${String.format(
            Locale.US,
            "%02d",
            minute
        )}"

    }

    /**
     * Shows the progress dialog, then sends the values as a JSON body with user-token auth. Every
     * path dismisses that dialog: on success the main-thread block does it, and on failure the
     * exception handler does.
     */
    fun submitWeight(weight : Float,date : String , time : String , desc : String) {
        progressDialog.show()
        // Any exception from the request arrives here off the main thread, so the UI work is
        // relaunched on Dispatchers.Main.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            GlobalScope.launch(Dispatchers.Main) {
                progressDialog.dismiss()
                if (throwable is ApiException && throwable.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // Session expired: drop stored credentials and restart from the splash screen
                    val context = applicationContext
                    context.getSharedPreferences("credential_data", Context.MODE_PRIVATE).edit().clear().commit()
                    // This is started from the application context, which needs
                    // FLAG_ACTIVITY_NEW_TASK. CLEAR_TASK also removes this activity and everything
                    // beneath it.
                    context.startActivity(
                        Intent(context, SplashActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    )
                    ToastFactory.makeToast(
                        context,
                        "لطفا مجددا وارد حساب کاربری خود شوید."
                    ).show()
                } else
                    apiDialog(this@RaldeTixActivity, throwable) {
                        // Retry repeats the call with the same arguments, which shows the progress
                        // dialog again. Cancel leaves the form open.
                        onRetry { submitWeight(weight, date, time, desc) }
                        onCancel { }
                    }
                        .show()
            }
        }
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler){
            val params = JSONObject()
            params.put("weight", weight)
            params.put("date", date)
            params.put("time", time)
            params.put("description", desc)
            val request = apiService.Request(
                apiService.baseUrl + "user/weight",
                apiService.methodPost,
                body = params.toString()
            )
            request.authMode = AuthMode.USER_TOKEN
            request.execute()
            withContext(Dispatchers.Main) {
                    ToastFactory.makeToast(
                        applicationContext,
                        "ثبت شد"
                    ).show()
                progressDialog.dismiss()
                // setResult runs before finish so the caller receives RESULT_OK.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun onClick(v: View) {
        when (v) {
            binding.imgBack -> {
                onBackPressedDispatcher.onBackPressed()
            }
            binding.cnsDate -> {
                // The listener's second argument is 0 here and 1 for the time picker below.
                DatePickerBottomSheet(
                    this@RaldeTixActivity, "تاریخ", selectedDate, RaldeTixPickerListener(
                        this@RaldeTixActivity , 0)
                ).show()
            }
            binding.cnsTime -> {
                TimePickerDialog(this@RaldeTixActivity, "زمان", hour, minute,
                    RaldeTixPickerListener(this@RaldeTixActivity , 1))
                    .show()
            }
            binding.btnSubmit -> {
                // Joins the whole and tenths parts, e.g. 72 and 5 give "72.5", which toFloat turns
                // into 72.5.
                val weight = "${binding.npInteger.value}.${binding.npDecimal.value}"
                val date = "${selectedDate[0]}/${selectedDate[1]}/${selectedDate[2]}"
                // Unlike the label, hour and minute are sent unpadded, e.g. 9 and 5 give "9:5".
                val time = "$hour:$minute"
                submitWeight(weight.toFloat() , date , time , binding.edtComment.text.toString())
            }
        }
    }

    companion object{
        /**
         * Used as the initial hour and minute before onCreate and as the tenths picker's starting
         * value.
         */
        const val DEFAULT_VALUE = 0
    }
}
