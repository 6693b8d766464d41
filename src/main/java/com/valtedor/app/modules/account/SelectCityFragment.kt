/*
 * Collects a birth date, a city, an optional zone and a referral code, and then registers the user
 * by posting them to user/register. onCreateView builds the binding, hides the keyboard, wires the
 * four tappable rows to onClick, starts loadCities and asks AdTrace for the advertising id. The
 * picker dialogs report back through SelectCityListener instances. Submit checks the fields, fills
 * args.registerData and calls register. loadCities and register share one progress dialog and one
 * failure path: an HTTP 401 restarts at SplashActivity with a toast, and any other error shows
 * apiDialog with a retry action. A successful register stores the token and id, then opens
 * MainActivity and finishes the current activity.
 */
package com.valtedor.app.modules.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import api.ApiException
import api.RegisterResponseType
import api.UserApi
import api.Request
import citypicker.CityPickerDialog
import com.valtedor.app.R
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.City
import com.valtedor.app.model.RegisterData
import com.valtedor.app.model.RegisterResponse
import com.valtedor.app.model.Zone
import com.valtedor.app.modules.main.MainActivity
import com.valtedor.app.modules.splash.SplashActivity
import app.databinding.CalendarBinding
import datepicker.DatePickerBottomSheet
import com.valtedor.app.util.apiDialog
import util.toJson
import io.adtrace.sdk.AdTrace
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.navargs.PrefsRestarter
import app.navargs.SelectCityFragmentArgs
import app.navargs.SelectCityListener
import app.common.CredentialStore2
import app.common.ParserConfig
import app.common.ProgressDialog
import app.common.ToastFactory
import androidx.viewbinding.ViewBindings
import app.modules.zonepicker.ZonePickerSheet

/**
 * The fragment is the single click listener for all four rows. Each picker gets its own
 * SelectCityListener, told apart by the integer passed with it.
 */
class SelectCityFragment : Fragment(), View.OnClickListener {
    companion object {
        const val DEFAULT_ERROR_CODE = 0
    }

    /**
     * Lazy because requireContext only works once the fragment is attached; both loadCities and
     * register use this instance.
     */
    private val apiService by lazy { UserApi(requireContext()) }
    /**
     * Stays uninitialized until loadCities succeeds, which is why onClick checks isInitialized
     * before opening the city picker.
     */
    lateinit var cities: List<City>
    /**
     * Shared by loadCities and register: each shows it before launching and dismisses it on both
     * the success and the failure path.
     */
    val progressDialog by lazy { ProgressDialog(requireActivity(), false) }
    private val args: SelectCityFragmentArgs by navArgs()
    /**
     * Sent as device_id on submit; it holds the empty string unless something assigns it first.
     */
    @JvmField var deviceId = ""
    /**
     * Built with an explicit null second argument, unlike userPrefs; register writes
     * extra_info_filled here and the user id into userPrefs.
     */
    private val credentialPrefs by lazy { CredentialStore2(requireContext(), null) }
    private val userPrefs by lazy { CredentialStore2(requireContext()) }
    /**
     * Null until a date is picked, and submit refuses to proceed while it is null. Submit joins
     * the three elements in index order with dashes, so [1375, 4, 9] becomes "1375-4-9".
     */
    @JvmField var birthDate: IntArray? = null
    /**
     * Its id preselects the city picker and its zones list feeds the zone picker; while it is
     * null, zone picking and submit both stop with a toast.
     */
    @JvmField var selectedCity: City? = null
    /**
     * Required only when the selected city has zones; its id, or null, is sent as zone_id.
     */
    @JvmField var selectedZone: Zone? = null
    /**
     * Set in onCreateView and cleared in onDestroyView, and read elsewhere with !!, so it must
     * only be touched while the view exists.
     */
    @JvmField var binding: CalendarBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout root must be a ConstraintLayout because it is cast to one when the binding is
        // built.
        val view = inflater.inflate(R.layout.fragment_select_city, container, false)

        // Looks up a required child view, failing with the missing view's resource name
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val cnsBirthDate = findRequired<ConstraintLayout>(R.id.cns_birth_date)
        val cnsCity = findRequired<ConstraintLayout>(R.id.cns_city)
        val cnsSubmit = findRequired<ConstraintLayout>(R.id.cns_submit)
        val cnsZone = findRequired<ConstraintLayout>(R.id.cns_zone)
        val edtReferralCode = findRequired<EditText>(R.id.edtReferralCode)
        val guideline2 = findRequired<Guideline>(R.id.guideline2)
        val guideline3 = findRequired<Guideline>(R.id.guideline3)
        val imageView = findRequired<ImageView>(R.id.imageView)
        val imageView2 = findRequired<ImageView>(R.id.imageView2)
        val imageView3 = findRequired<ImageView>(R.id.imageView3)
        val imageView4 = findRequired<ImageView>(R.id.imageView4)
        val textView = findRequired<TextView>(R.id.textView)
        val textView2 = findRequired<TextView>(R.id.textView2)
        val textView3 = findRequired<TextView>(R.id.textView3)
        val txtBirthDate = findRequired<TextView>(R.id.txt_birth_date)
        val txtCity = findRequired<TextView>(R.id.txt_city)
        val txtZone = findRequired<TextView>(R.id.txt_zone)
        // Arguments are positional and must follow the CalendarBinding constructor's order
        // exactly.
        binding = CalendarBinding(
            view as ConstraintLayout,
            cnsBirthDate, cnsCity, cnsSubmit, cnsZone, edtReferralCode,
            guideline2, guideline3, imageView, imageView2,
            imageView3, imageView4, textView, textView2, textView3,
            txtBirthDate, txtCity, txtZone
        )

        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val activity: Activity = requireActivity()
        // Falls back to a new View when nothing holds focus, so a window token can still be read
        // without a null focus.
        imm.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
        binding!!.apply {
            cnsCalendar.setOnClickListener(this@SelectCityFragment)
            cnsCity.setOnClickListener(this@SelectCityFragment)
            cnsZone.setOnClickListener(this@SelectCityFragment)
            cnsSubmit.setOnClickListener(this@SelectCityFragment)
        }

        // Starts loading at creation so the city picker can usually open on the first tap.
        loadCities()
        // Asks for the advertising id asynchronously; the result goes to the listener created with
        // 3.
        AdTrace.getGoogleAdId(
            requireContext(), SelectCityListener(this@SelectCityFragment, 3)
        )

        return binding!!.root
    }

    override fun onClick(v: View) {
        when (v) {
            // Hands the current birthDate to the sheet, which is null until the first pick.
            binding!!.cnsCalendar -> DatePickerBottomSheet(requireActivity(), "\u062a\u0627\u0631\u06cc\u062e \u062a\u0648\u0644\u062f", birthDate, SelectCityListener(this@SelectCityFragment, 0)).show()
            // If cities are not loaded yet, the tap reloads instead of opening the picker.
            // Otherwise the current city id, or 0 when none is chosen, is passed as the
            // preselection.
            binding!!.cnsCity -> if (!::cities.isInitialized) loadCities()
            else CityPickerDialog(requireActivity(), cities, selectedCity?.id
                ?: 0, SelectCityListener(this@SelectCityFragment, 1)).show()
            // The zone list comes from the selected city, so without a city only a toast is shown.
            binding!!.cnsZone -> selectedCity?.let { it ->
                ZonePickerSheet(
                    requireActivity(), it.zones, selectedZone?.id
                        ?: 0, SelectCityListener(this@SelectCityFragment, 2)
                ).show()
            }
                ?: ToastFactory.makeToast(
                    requireContext(),
                    "\u0627\u0628\u062a\u062f\u0627 \u0634\u0647\u0631 \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f.").show()
            // Checks run in order (birth date, then city, then zone), and only the first missing
            // field produces a toast.
            binding!!.cnsSubmit -> if (birthDate == null)
                ToastFactory.makeToast(
                    requireContext(),
                    "\u062a\u0627\u0631\u06cc\u062e \u062a\u0648\u0644\u062f \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f."
                )
                    .show()
            else {
                selectedCity?.let { city ->
                    if (city.zones.isEmpty() || this@SelectCityFragment.selectedZone != null) {
                        // Fills the navigation argument's RegisterData object in place and passes
                        // that same object to register, so a retry resends these values.
                        with(args.registerData) {
                            birth_date = "${birthDate!![0]}-${birthDate!![1]}-${birthDate!![2]}"
                            city_id = city.id
                            zone_id = this@SelectCityFragment.selectedZone?.id
                            referral_code = binding!!.edtReferralCode.text.toString()
                            device_id = deviceId
                            register(this)
                        }
                    } else ToastFactory.makeToast(
                        requireContext(),
                        "\u0645\u0646\u0637\u0642\u0647 \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f."
                    ).show()
                }
                    ?: ToastFactory.makeToast(
                        requireContext(),
                        "\u0634\u0647\u0631 \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f."
                    )
                        .show()
            }
        }
    }

    /**
     * Shows the dialog, then fetches on a new IO scope that is not tied to the fragment lifecycle;
     * the result is assigned to cities on the main thread.
     */
    fun loadCities() = progressDialog.show().also {
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, t ->
            GlobalScope.launch(Dispatchers.Main) {
                progressDialog.dismiss()
                // Only an ApiException with code 401 restarts at the splash screen, passing the
                // credential_data preferences and new-task/clear-task flags; any other failure
                // offers a retry.
                if (
                    (t is ApiException && t.code == 401)
                ) with(requireContext()) {
                    // Unauthorized: restart from the splash screen
                    PrefsRestarter.restartActivity(
                        CredentialStore2(this, "credential_data").prefs,
                        this@with,
                        SplashActivity::class.java,
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    ToastFactory.makeToast(
                        this,
                        "\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f."
                    )
                        .show()
                } else apiDialog(requireActivity(), t) {
                    onRetry(SelectCityConfirmListener(this@SelectCityFragment))
                    onCancel(DismissDialogListener.INSTANCE)
                }.show()
            }
        }) {
            // data!! throws when the response carries no data, and that failure reaches the
            // handler like a network error would.
            val api = apiService.getCities().data!!
            withContext(Dispatchers.Main) {
                cities = api
                progressDialog.dismiss()
            }
        }
    }

    fun register(registerData: RegisterData) = progressDialog.show().also {
        // Runs in lifecycleScope, so the work and its error handling are tied to the fragment's
        // lifecycle, unlike loadCities.
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, t ->
            lifecycleScope.launch(Dispatchers.Main) {
                progressDialog.dismiss()
                if (
                    (t is ApiException && t.code == 401)
                ) with(requireContext()) {
                    // Unauthorized: restart from the splash screen
                    PrefsRestarter.restartActivity(
                        CredentialStore2(this, "credential_data").prefs,
                        this@with,
                        SplashActivity::class.java,
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    ToastFactory.makeToast(
                        this,
                        "\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f."
                    )
                        .show()
                } else apiDialog(requireActivity(), t) {
                    // The retry listener keeps registerData so the same request can be resent.
                    onRetry(SelectCityDataConfirmListener(this@SelectCityFragment, registerData))
                    onCancel(DismissPickerListener.INSTANCE)
                }.show()
            }
        }) {
            val url = apiService.baseUrl + "user/register"
            val body = toJson(registerData)
            // The request is a POST with the JSON body.
            val json = apiService.Request(url, apiService.methodPost, body = body).execute()
            // Uses the shared Gson and RegisterResponseType's Type to parse the generic
            // ApiResponse; a missing data field throws into the handler.
            val api = ParserConfig.gson.fromJson<ApiResponse<RegisterResponse>>(
                json,
                RegisterResponseType().type
            ).data!!
            withContext(Dispatchers.Main) {
                // commit writes synchronously, so the token is saved before MainActivity starts.
                requireContext().getSharedPreferences(
                    "credential_data",
                    Context.MODE_PRIVATE
                )
                    .edit()
                    .putString("token", api.token)
                    .commit()
                with(credentialPrefs) {
                    // A new registration starts with extra_info_filled set to false.
                    putBoolean("extra_info_filled", false)
                }
                userPrefs.putString("id", api.id.toString())
                ToastFactory.makeToast(
                    requireContext(),
                    "\u062b\u0628\u062a \u0646\u0627\u0645 \u0627\u0646\u062c\u0627\u0645 \u0634\u062f."
                ).show()
                progressDialog.dismiss()
                // Opens the main screen, then finishes the hosting activity so the back button
                // cannot return to registration.
                MainActivity.start(this@SelectCityFragment)
                requireActivity().finish()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references because the fragment instance can outlive its view.
        binding = null
    }
}
