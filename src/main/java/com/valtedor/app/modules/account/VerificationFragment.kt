/*
 * Runs a six-digit SMS verification screen. Six one-character boxes, linked by text watchers,
 * collect the code; the user can type it, or an SMS passed in through SmsReceiver can fill it, and
 * the last box presses submit by itself. On submit, an existing user (navArgs.userInfo.user_exist)
 * is logged in by a background POST whose response is written to local stores before MainActivity
 * opens and this activity finishes, while a new user's code is packed into RegisterData and passed
 * to the next navigation destination. A 30-second CountDownTimer hides the resend link, and
 * resending restarts it. Both network calls share one error path: a 401 restarts at
 * SplashActivity, and anything else offers a retry.
 */
package com.valtedor.app.modules.account

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import api.ApiException
import api.UserApi
import api.Request
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.gson.reflect.TypeToken
import com.valtedor.app.R
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.LoginResponse
import com.valtedor.app.model.RegisterData
import com.valtedor.app.modules.main.MainActivity
import com.valtedor.app.modules.splash.SplashActivity
import app.common.CredentialStore2
import app.common.ParserConfig
import app.common.ProgressDialog
import common.SmsReceiver
import app.common.ToastFactory
import databinding.FragmentVerificationBinding
import com.valtedor.app.util.apiDialog
import util.toJson
import io.adtrace.sdk.AdTrace
import java.util.Calendar
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.navargs.PrefsRestarter
import app.navargs.ToGenderAction
import app.navargs.VerificationFragmentArgs
import org.json.JSONObject

/**
 * Serves as the click listener for the resend text and the submit button, and as the
 * SmsReceiver.SmsListener. Every view access goes through binding, which is non-null only between
 * onCreateView and onDestroyView.
 */
class VerificationFragment : Fragment(), View.OnClickListener , SmsReceiver.SmsListener {
    private val navArgs by navArgs<VerificationFragmentArgs>()
    private var binding: FragmentVerificationBinding? = null
    /**
     * storage and analytics are both CredentialStore2 instances but are built with different
     * constructors; storage passes null as the second argument. loginApi writes the user id only
     * to analytics and every other login field to storage.
     */
    private val storage by lazy { CredentialStore2(requireContext(), null) }
    private val analytics by lazy { CredentialStore2(requireContext()) }
    private val apiClient by lazy { UserApi(requireContext()) }
    /**
     * One lazily built dialog is shared by loginApi and resendCodeApi; each shows it on entry and
     * dismisses it on success or inside its exception handler.
     */
    private val loadingDialog by lazy { ProgressDialog(requireActivity(), false) }
    /**
     * The timer and both jobs are kept in fields so onDestroyView can cancel them before binding
     * is cleared.
     */
    private var countDownTimer: CountDownTimer? = null
    private var loginJob: Job? = null
    private var resendJob: Job? = null

    /**
     * Checked once, on first use. It is sent as have_sensor 1 or 0 both in the login body and in
     * RegisterData for new users.
     */
    private val hasStepSensor: Boolean by lazy {
        requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view : View = inflater.inflate(R.layout.fragment_verification, container, false)
        binding = FragmentVerificationBinding.bind(view)
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Asks the input method to show the soft keyboard as the screen opens, so typing into the
        // first box can start at once.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)

        binding!!.txtResend.setOnClickListener(this)
        binding!!.cnsSubmit.setOnClickListener(this)
        binding!!.edtCode1.addTextChangedListener(code1Watcher)
        binding!!.edtCode2.addTextChangedListener(code2Watcher)
        binding!!.edtCode3.addTextChangedListener(code3Watcher)
        binding!!.edtCode4.addTextChangedListener(code4Watcher)
        binding!!.edtCode5.addTextChangedListener(code5Watcher)
        binding!!.edtCode6.addTextChangedListener(code6Watcher)

        // Starting the timer here keeps the resend link hidden for the first 30 seconds the screen
        // is shown.
        startTimer()
        val context = requireContext()
        // SmsReceiver.listener is a single shared slot. Assigning it here replaces any earlier
        // listener, and onDestroyView sets it back to null.
        SmsReceiver.listener=this
        // Starts the Play services SMS Retriever, which listens for a matching message for a
        // limited time; SmsReceiver hands such messages to onSmsReceived.
        SmsRetriever.getClient(context).startSmsRetriever()

        // The callback fills googleAdId asynchronously. loginApi sends whatever value the field
        // holds when it builds the request body.
        AdTrace.getGoogleAdId(requireContext()) { googleAdId -> this.googleAdId = googleAdId }

        return binding!!.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The shared listener is cleared so that a late SMS cannot call onSmsReceived after
        // binding has been set to null below.
        SmsReceiver.listener=null
        if (countDownTimer != null)
            countDownTimer?.cancel()
        // Cancelling the jobs stops their Main-thread blocks, which call requireContext and read
        // fragment state, from running after the view is gone.
        loginJob?.cancel()
        resendJob?.cancel()

        binding = null
    }
    @JvmField var googleAdId = ""

    override fun onClick(view: View?) {
        if (view == binding!!.txtResend) {
            resendCodeApi()
        } else if (view == binding!!.cnsSubmit) {
            // Each box must hold exactly one character. Otherwise a toast is shown and nothing is
            // sent or navigated.
            if (binding!!.edtCode1.length() != 1 ||
                binding!!.edtCode2.length() != 1 ||
                binding!!.edtCode3.length() != 1 ||
                binding!!.edtCode4.length() != 1 ||
                binding!!.edtCode5.length() != 1 ||
                binding!!.edtCode6.length() != 1
            ) {
                ToastFactory.makeToast(
                    requireContext(),
                    "\u06a9\u062f \u06cc\u06a9\u0628\u0627\u0631 \u0645\u0635\u0631\u0641 \u0631\u0627 \u0628\u0635\u0648\u0631\u062a \u06a9\u0627\u0645\u0644 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f."
                )
                    .show()
            } else {
                val code1 = binding!!.edtCode1.text.toString()
                val code2 = binding!!.edtCode2.text.toString()
                val code3 = binding!!.edtCode3.text.toString()
                val code4 = binding!!.edtCode4.text.toString()
                val code5 = binding!!.edtCode5.text.toString()
                val code6 = binding!!.edtCode6.text.toString()
                // The boxes are joined in order, and toInt then drops leading zeros: "012345"
                // becomes 12345, in both the login body and RegisterData.
                val code =  code1 + code2 + code3 + code4 + code5 + code6

                // Existing users are verified here through loginApi. New users get no network call
                // from this screen; their code goes forward inside RegisterData.
                if (navArgs.userInfo.user_exist)
                    loginApi(code.toInt())
                else {
                    // The version fields repeat the fixed values in loginApi's request body, so
                    // changing one place means changing both.
                    val data = RegisterData(
                        mobile = navArgs.userInfo.mobile,
                        verify_code = code.toInt(),
                        app_version_code = 44,
                        app_version = "1.8.14",
                        have_sensor = if (hasStepSensor) 1 else 0
                    )

                    findNavController().navigate(
                        ToGenderAction(data)
                    )
                }
            }
        }
    }

    override fun onSmsReceived(sms: String) {
        try {
            // Takes the characters at indices 6 through 11 inclusive, six in all; for example
            // "abcdef123456" yields "123456". A message shorter than 12 characters throws here and
            // is only logged, which leaves the boxes unchanged.
            val code = sms.substring(6..11)
            // Each setText fires that box's watcher, so setting edtCode6 last calls performClick
            // on submit and the code goes out without a tap.
            binding!!.edtCode1.setText(code[0].toString())
            binding!!.edtCode2.setText(code[1].toString())
            binding!!.edtCode3.setText(code[2].toString())
            binding!!.edtCode4.setText(code[3].toString())
            binding!!.edtCode5.setText(code[4].toString())
            binding!!.edtCode6.setText(code[5].toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The six watchers form a chain. When a box reaches length 1, focus moves to the next box, and
     * the sixth presses submit. Deleting a character leaves length 0, so focus never moves back.
     */
    private val code1Watcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun afterTextChanged(p0: Editable?) {
            if (p0?.length == 1)
                binding!!.edtCode2.requestFocus()
        }
    }

    private val code2Watcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun afterTextChanged(p0: Editable?) {
            if (p0?.length == 1)
                binding!!.edtCode3.requestFocus()
        }
    }

    private val code3Watcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun afterTextChanged(p0: Editable?) {
            if (p0?.length == 1)
                binding!!.edtCode4.requestFocus()
        }
    }

    private val code4Watcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun afterTextChanged(p0: Editable?) {
            if (p0?.length == 1)
                binding!!.edtCode5.requestFocus()
        }
    }

    private val code5Watcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun afterTextChanged(p0: Editable?) {
            if (p0?.length == 1)
                binding!!.edtCode6.requestFocus()
        }
    }

    private val code6Watcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun afterTextChanged(p0: Editable?) {
            if (p0?.length == 1)
                // The programmatic click runs onClick's check on all six boxes, so an empty
                // earlier box produces the toast instead of a request.
                binding!!.cnsSubmit.performClick()
        }
    }

    /**
     * Logs in with the entered code. It POSTs to user/login on the IO dispatcher, parses the
     * reply, and on the main thread stores the token and the user's stats, then opens MainActivity
     * and finishes this activity.
     */
    fun loginApi(verifyCode: Int) {
        loadingDialog.show()

        // The handler may run on the IO thread that failed, so it re-posts to Main before touching
        // the dialog, toasts or activities. It catches ApiException and any other exception the
        // job throws, including a null data field.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            GlobalScope.launch(Dispatchers.Main) {
                loadingDialog.dismiss()

                if (exception is ApiException && exception.statusCode == 401) {
                    val ctx = requireContext()

                    // On a 401 the credential_data preferences are passed to PrefsRestarter
                    // together with SplashActivity. NEW_TASK with CLEAR_TASK starts that activity
                    // in a fresh task in place of the existing activities.
                    PrefsRestarter.restartActivity(
                        CredentialStore2(ctx, "credential_data").prefs,
                        ctx,
                        SplashActivity::class.java,
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )

                    ToastFactory
                        .makeToast(
                            ctx,
                            "\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f."
                        )
                        .show()
                } else {
                    apiDialog(
                        requireActivity(),
                        exception
                    ) {
                        // Retry calls loginApi again with the same code, which builds a new
                        // handler and a new job.
                        onRetry { loginApi(verifyCode) }
                        onCancel { }
                    }.show()
                }
            }
        }
        // The job is stored so that onDestroyView can cancel it.
        loginJob = CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            val api = apiClient
            val params = JSONObject()
            params.put("user_id", navArgs.userInfo.user_id)
            params.put("verify_code", verifyCode)
            params.put("app_version_code", 44)
            params.put("app_version", "1.8.14")
            params.put("have_sensor", if (hasStepSensor) 1 else 0)
            params.put("device_id", googleAdId)
            params.put("device_os", 1)
            // execute runs on the IO dispatcher and its result is handed to Gson as the response
            // text.
            val result = api.Request(api.baseUrl + "user/login", api.methodPost, body = params.toString()).execute()
            // The anonymous TypeToken keeps the generic argument LoginResponse for Gson. If data
            // is null, the !! throws, and the handler sends that exception to apiDialog.
            val request = ParserConfig.gson.fromJson<ApiResponse<LoginResponse>>(
                result,
                object : TypeToken<ApiResponse<LoginResponse>>() {}.type
            ).data!!

            withContext(Dispatchers.Main) {
                // commit writes synchronously, so the token is saved before MainActivity is
                // started further down.
                requireContext().getSharedPreferences("credential_data", Context.MODE_PRIVATE).edit()
                    .putString("token", request.token).commit()
                // The flag comes from the goal: a goal of 0 stores false, and 10000 stores true.
                storage.putBoolean("extra_info_filled", request.goal > 0)
                analytics.putString("id", request.id.toString())
                storage.putNumber("coins", request.coins)
                storage.putInt("daily_goal", request.goal)
                storage.putInt("today_total_steps", request.today_steps)
                storage.putNumber("today_calories", request.today_calories)
                storage.putNumber("today_distance", request.today_distance)
                storage.putString("today_active_time", request.today_active_time)
                // The timeline list is stored as one JSON string built by toJson.
                storage.putString(
                    "steps_timeline",
                    toJson(request.today_steps_timeline)
                )

                val calendar = Calendar.getInstance()
                // year-month-day, month as Calendar gives it (zero-based)
                val dateStr =
                    calendar.get(Calendar.YEAR).toString() + "-" + calendar.get(Calendar.MONTH) + "-" + calendar.get(
                        Calendar.DAY_OF_MONTH
                    )

                storage.putString("last_saved_date", dateStr)
                ToastFactory
                    .makeToast(
                        requireContext(),
                        "\u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0648\u0627\u0631\u062f \u0634\u062f\u06cc\u062f."
                    )
                    .show()

                // The dialog is dismissed before the activity finishes so it is not left attached
                // to a closing window.
                loadingDialog.dismiss()
                MainActivity.start(this@VerificationFragment)

                requireActivity().finish()
            }
        }
    }

    /**
     * Resets the label and hides the resend link, then replaces any running timer. Without the
     * cancel, a restart from resendCodeApi would leave two timers writing to the same label.
     */
    private fun startTimer() {
        binding!!.txtTimer.text = "30 \u062b\u0627\u0646\u06cc\u0647 \u062a\u0627 \u0627\u0631\u0633\u0627\u0644 \u0645\u062c\u062f\u062f"
        binding!!.txtTimer.visibility = View.VISIBLE
        binding!!.txtResend.visibility = View.GONE

        if (countDownTimer != null)
            countDownTimer?.cancel()

        countDownTimer = object : CountDownTimer(
            30000L,
            1000L
        ) {
            override fun onTick(p0: Long) {
                // Integer division truncates: 29,600 ms remaining shows 29.
                binding!!.txtTimer.text = "${p0 / 1000} \u062b\u0627\u0646\u06cc\u0647 \u062a\u0627 \u0627\u0631\u0633\u0627\u0644 \u0645\u062c\u062f\u062f"
            }

            override fun onFinish() {
                // When the 30 seconds end, the countdown label is swapped for the resend link,
                // which is the only way back into resendCodeApi.
                binding!!.txtTimer.visibility = View.GONE
                binding!!.txtResend.visibility = View.VISIBLE
            }
        }.start()
    }

    /**
     * Calls checkMobile with the mobile number from navArgs and ignores its return value. On
     * success it restarts the 30-second timer and shows a toast. Its error handling matches
     * loginApi, except that retry calls resendCodeApi.
     */
    fun resendCodeApi() {
        loadingDialog.show()

        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            GlobalScope.launch(Dispatchers.Main) {
                loadingDialog.dismiss()

                if (exception is ApiException && exception.statusCode == 401) {
                    val ctx = requireContext()

                    PrefsRestarter.restartActivity(
                        CredentialStore2(ctx, "credential_data").prefs,
                        ctx,
                        SplashActivity::class.java,
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )

                    ToastFactory
                        .makeToast(
                            ctx,
                            "\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f."
                        )
                        .show()
                } else {
                    apiDialog(
                        requireActivity(),
                        exception
                    ) {
                        onRetry { resendCodeApi() }
                        onCancel { }
                    }.show()
                }
            }
        }

        // The job is stored in resendJob so that onDestroyView can cancel a resend still in
        // progress.
        resendJob = CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            apiClient.checkMobile(navArgs.userInfo.mobile)

            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                startTimer()
                ToastFactory
                    .makeToast(
                        requireContext(),
                        "\u06a9\u062f \u062a\u0627\u06cc\u06cc\u062f \u062c\u062f\u06cc\u062f \u0627\u0631\u0633\u0627\u0644 \u0634\u062f."
                    )
                    .show()
            }
        }
    }
}
