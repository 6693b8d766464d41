/*
 * Lets the user edit their own profile and save it to the server. On create, fetchProfile shows
 * the progress dialog, loads user/init on an IO coroutine, stores the result in profile on the
 * main thread and then runs LoadCitiesCoroutine with this activity. Each picker opened from
 * onClick reports back through an EditProfileCallbacks built with mode 3, while gallery, camera
 * and crop results arrive through launchers built with modes 0, 1 and 2. submitProfile reads the
 * form and the selected* fields, birthDate, gender and activityLevelId, then posts them as JSON.
 * Much of the state is exposed as public fields and static helpers so those outside objects can
 * reach it.
 */
package com.valtedor.app.modules.editProfile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import api.ApiException
import api.AuthMode
import api.UserApi
import app.adapter.ExpertiseAdapter
import app.common.ImageCaptureIntentFactory
import app.common.ProgressDialog
import app.common.ToastFactory
import app.editprofile.listeners.CitiesExceptionHandler
import app.editprofile.listeners.AvatarExceptionHandler
import app.editprofile.listeners.EditProfileCallbacks
import app.editprofile.listeners.ExpertiseDialog
import app.editprofile.listeners.LoadCitiesCoroutine
import app.editprofile.listeners.PermissionRequestHandler
import app.editprofile.listeners.SetAvatarCoroutine
import app.modules.zonepicker.ZonePickerSheet
import app.profile.levelpicker.ActivityLevelPickerDialog
import citypicker.CityPickerDialog
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.valtedor.app.R
import com.valtedor.app.databinding.ActivityEditProfileBinding
import com.valtedor.app.model.City
import com.valtedor.app.model.Expertise
import com.valtedor.app.model.InitResponse
import com.valtedor.app.model.Zone
import com.valtedor.app.modules.splash.SplashActivity
import com.valtedor.app.util.apiDialog
import datepicker.DatePickerBottomSheet
import genderpicker.GenderPickerDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Edits the user's own profile: avatar (camera or gallery, cropped square, compressed, uploaded),
 * names, bio, city and zone, birth date, gender, body figures, daily goal, activity level,
 * expertises and the private-account switch. The form is filled from user/init and the city list;
 * save posts the form to user/profile.
 */
class EditProfileActivity : AppCompatActivity(), View.OnClickListener, ExpertiseAdapter.OnExpertiseClickListener {

    val binding by lazy { ActivityEditProfileBinding.inflate(layoutInflater) }
    val progressDialog by lazy { ProgressDialog(this, false) }
    private val apiService by lazy { UserApi(applicationContext) }
    val expertiseAdapter by lazy { ExpertiseAdapter(true) }
    /**
     * Avatars load at 256 by 256 with a placeholder and no fade, so a new image replaces the old
     * one at once.
     */
    val avatarRequestOptions: RequestOptions = RequestOptions.overrideOf(256, 256)
        .placeholder(R.drawable.avatar_placeholder).dontAnimate()

    /**
     * This is a Lazy object, not a delegated property, so callers read intentFactory.value and the
     * factory is built on first use.
     */
    @JvmField
    val intentFactory = lazy { ImageCaptureIntentFactory(this) }

    /** Set by user/init before the form is filled. */
    lateinit var profile: InitResponse
    lateinit var cities: List<City>

    @JvmField var selectedCity: City? = null
    @JvmField var selectedZone: Zone? = null
    /** Persian year, month, day. */
    @JvmField var birthDate: IntArray? = null
    /**
     * Starts at GENDER_MALE (1) and keeps that value until the gender picker changes it.
     */
    @JvmField var gender = GENDER_MALE
    /**
     * Stays 0 until an activity level is chosen, and 0 is what gets posted as activity_rate in
     * that case.
     */
    @JvmField var activityLevelId = 0
    /** Where the camera writes its picture (reserved before the camera opens). */
    @JvmField var lastTakenImagePath: String? = null
    /** The compressed avatar to upload. */
    @JvmField var avatarPath: String? = null
    val genderMale = GENDER_MALE

    /**
     * All three launchers are registered as field initialisers. registerForActivityResult must run
     * before the activity reaches STARTED, and initialisers meet that rule. The mode number picks
     * the branch of EditProfileCallbacks: 0 for gallery, 1 for camera, 2 for crop.
     */
    @JvmField
    val galleryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EditProfileCallbacks(this, 0)::onActivityResult)
    @JvmField
    val cameraLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EditProfileCallbacks(this, 1)::onActivityResult)
    @JvmField
    val cropLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EditProfileCallbacks(this, 2)::onActivityResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        expertiseAdapter.listener = this
        // A wrapping flexbox flows the expertise chips into as many rows as they need, instead of
        // one scrolling line.
        binding.rcvExpertises.layoutManager = FlexboxLayoutManager(this).apply { flexWrap = FlexWrap.WRAP }
        binding.rcvExpertises.adapter = expertiseAdapter
        for (view in listOf(binding.imgBack, binding.btnSubmit, binding.avatarImage, binding.cnsCity, binding.zoneLayout,
            binding.cnsBirthDate, binding.cnsGender, binding.cnsActivityLevel, binding.txtAddExpertise)) {
            view.setOnClickListener(this)
        }
        fetchProfile()
    }

    /** Loads the profile, then the cities, then fills the form (LoadCitiesCoroutine). */
    fun fetchProfile() {
        progressDialog.show()
        // Any failure inside this coroutine, including the !! on a null data field, is passed to
        // CitiesExceptionHandler.
        CoroutineScope(Dispatchers.IO).launch(CitiesExceptionHandler(CoroutineExceptionHandler, this)) {
            val init = apiService.getInit().data!!
            // profile is written on the main thread because onClick reads it there, for example
            // when the activity-level picker is opened.
            withContext(Dispatchers.Main) { profile = init }
            LoadCitiesCoroutine.load(this@EditProfileActivity)
        }
    }

    override fun onClick(view: View) {
        when (view) {
            binding.imgBack -> finish()
            binding.btnSubmit -> submitProfile()
            binding.avatarImage -> PermissionRequestHandler(this).show()
            binding.cnsCity -> CityPickerDialog(this, cities, selectedCity?.id ?: 0, EditProfileCallbacks(this, 3)).show()
            // The zone picker opens only after a city is chosen. Until then the tap does nothing.
            binding.zoneLayout -> selectedCity?.let {
                ZonePickerSheet(this, it.zones, selectedZone?.id ?: 0, EditProfileCallbacks(this, 3)).show()
            }
            binding.cnsBirthDate -> DatePickerBottomSheet(this, "تاریخ تولد", birthDate, EditProfileCallbacks(this, 3)).show()
            binding.cnsGender -> GenderPickerDialog(this, gender, EditProfileCallbacks(this, 3)).show()
            binding.cnsActivityLevel ->
                ActivityLevelPickerDialog(this, profile.activity_rates, activityLevelId, EditProfileCallbacks(this, 3)).show()
            binding.txtAddExpertise -> ExpertiseDialog(this, EditProfileCallbacks(this, 3)).show()
        }
    }

    /** A tapped expertise chip is taken off the profile's list. */
    override fun onExpertiseClick(item: Expertise, position: Int) {
        // remove drops the first chip equal to item. The whole list is then redrawn, so position
        // is not used.
        expertiseAdapter.expertises.remove(item)
        expertiseAdapter.notifyDataSetChanged()
        // When the last chip is removed, the empty placeholder replaces the list. Adding
        // expertises back is handled elsewhere, not here.
        if (expertiseAdapter.expertises.isEmpty()) {
            binding.txtEmptyExpertises.visibility = View.VISIBLE
            binding.rcvExpertises.visibility = View.GONE
        }
    }

    /** Posts the form to user/profile; on success the screen closes with RESULT_OK. */
    fun submitProfile() {
        val firstName = binding.firstNameInput.text.toString().trim()
        val lastName = binding.lastNameInput.text.toString().trim()
        val date = birthDate
        val city = selectedCity
        // Both names must be non-blank after trimming, and a birth date and a city must be set, or
        // nothing is sent.
        if (firstName.isEmpty() || lastName.isEmpty() || date == null || city == null) {
            ToastFactory.makeToast(this, "نام، تاریخ تولد و شهر را وارد کنید.").show()
            return
        }
        // A zone is required only when the chosen city has zones. For a city with none, zone_id is
        // posted as JSON null.
        if (city.zones.isNotEmpty() && selectedZone == null) {
            ToastFactory.makeToast(this, "منطقه خود را انتخاب کنید.").show()
            return
        }
        // The birth date is joined without padding, so [1402, 5, 9] becomes "1402-5-9". Expertises
        // go out as an array of ids only.
        val params = JSONObject()
            .put("first_name", firstName)
            .put("last_name", lastName)
            .put("bio", binding.bioInput.text.toString().trim())
            .put("gender", gender)
            .put("birth_date", "${date[0]}-${date[1]}-${date[2]}")
            .put("city_id", city.id)
            .put("zone_id", selectedZone?.id ?: JSONObject.NULL)
            .put("private_account", binding.privateAccountSwitch.isChecked)
            .put("activity_rate", activityLevelId)
            .put("expertises", JSONArray(expertiseAdapter.expertises.map { it.id }))
        // A blank or non-integer entry, such as "72.5", makes toIntOrNull return null, so the key
        // is left out of the body instead of being sent as null.
        binding.weightInput.text.toString().toIntOrNull()?.let { params.put("weight", it) }
        binding.heightInput.text.toString().toIntOrNull()?.let { params.put("height", it) }
        binding.goalInput.text.toString().toIntOrNull()?.let { params.put("goal", it) }

        progressDialog.show()
        // The handler prints the error and then switches to Main, because the dialog and
        // navigation must run on the UI thread. On 401 the user is logged out. Any other error
        // offers a retry through EditProfileSaveListener and a cancel through
        // EditProfileDismissListener.
        val handler = CoroutineExceptionHandler { _, e ->
            e.printStackTrace()
            GlobalScope.launch(Dispatchers.Main) {
                progressDialog.dismiss()
                if (e is ApiException && e.code == 401) {
                    logOut(this@EditProfileActivity)
                } else {
                    apiDialog(this@EditProfileActivity, e) {
                        onRetry(EditProfileSaveListener(this@EditProfileActivity))
                        onCancel(EditProfileDismissListener.INSTANCE)
                    }.show()
                }
            }
        }
        CoroutineScope(Dispatchers.IO).launch(handler) {
            val request = apiService.TextRequest(apiService.baseUrl + "user/profile", apiService.methodPost,
                AuthMode.USER_TOKEN, params.toString(), null, 20)
            request.authMode = AuthMode.USER_TOKEN
            // The response body is not read. Save counts as done when execute returns without
            // throwing, and any throw goes to the handler above.
            request.execute()
            withContext(Dispatchers.Main) {
                progressDialog.dismiss()
                ToastFactory.makeToast(this@EditProfileActivity, "پروفایل شما ذخیره شد.").show()
                // RESULT_OK is set before finish so the screen that launched this one receives it.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    companion object {
        const val GENDER_MALE = 1

        /**
         * Exposes the private apiService to code outside the class.
         */
        @JvmStatic
        fun getApiService(activity: EditProfileActivity): UserApi = activity.apiService

        /** Loads the form again (the city list's retry). */
        @JvmStatic
        fun getCitiesApi(activity: EditProfileActivity) = activity.fetchProfile()

        /** Uploads [avatarPath] as the new avatar. */
        @JvmStatic
        fun setAvatarApi(activity: EditProfileActivity) {
            activity.progressDialog.show()
            // Failures in the upload go to AvatarExceptionHandler, not to the save handler.
            CoroutineScope(Dispatchers.IO).launch(AvatarExceptionHandler(CoroutineExceptionHandler, activity)) {
                SetAvatarCoroutine.set(activity)
            }
        }

        /** The session is gone: stored credentials are dropped and the app starts again. */
        private fun logOut(context: Context) {
            // commit writes the cleared credentials synchronously, so they are already gone when
            // the splash screen starts. The two flags make the splash a fresh task and remove this
            // screen's task.
            context.getSharedPreferences("credential_data", Context.MODE_PRIVATE).edit().clear().commit()
            context.startActivity(Intent(context, SplashActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            ToastFactory.makeToast(context, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
        }
    }
}
