/*
 * Builds a form for creating a group, or for editing the group passed under group_data, which
 * switches the labels and prefills the fields. onCreate sends every tap to onClick and loads the
 * province list, which feeds a chain of pickers: a city can be picked only after a province, and a
 * zone only after a city. Image choices go through the result launchers and AddGroupCallback.
 * submit validates the form, then either posts a new group and chains the cover and avatar
 * uploads, or puts the edited fields. Each request runs on an IO coroutine whose failure goes to
 * errorHandler.
 */
package com.valtedor.app.modules.addGroup

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import api.ApiException
import api.AuthMode
import api.GroupType
import api.ProvinceListType
import api.TextRequest
import api.UserApi
import app.addgroup.support.AddGroupCallback
import app.addgroup.support.GalleryPermissionListener
import app.addgroup.support.setAvatarApi
import app.addgroup.support.setCoverApi
import app.common.ImageCaptureIntentFactory
import app.common.ParserConfig
import app.common.ProgressDialog
import app.common.ToastFactory
import app.modules.zonepicker.ZonePickerSheet
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.karumi.dexter.Dexter
import com.valtedor.app.databinding.ActivityAddGroupBinding
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.City
import com.valtedor.app.model.Group
import com.valtedor.app.model.PickedLocation
import com.valtedor.app.model.Province
import com.valtedor.app.model.Zone
import citypicker.CityPickerDialog
import com.valtedor.app.modules.locationPicker.LocationPickerActivity
import com.valtedor.app.modules.splash.SplashActivity
import com.valtedor.app.util.apiDialog
import imagesource.ImageSourceDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import yb.ProvincePickerBottomSheet

/**
 * Creates a group (title, description, public or private, province/city/zone, location, cover and
 * avatar), or edits the group passed as "group_data".
 */
class AddGroupActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Lazy, so layoutInflater is read only when onCreate first touches binding, after the activity
     * is attached.
     */
    val binding by lazy { ActivityAddGroupBinding.inflate(layoutInflater) }

    val apiClient by lazy { UserApi(applicationContext) }

    /**
     * One dialog is shared by every request: each shows it, and the request's completion or
     * errorHandler dismisses it.
     */
    val loadingDialog by lazy { ProgressDialog(this, false) }

    /** Builds the camera and gallery intents. */
    val imageIntents by lazy { ImageCaptureIntentFactory(applicationContext) }

    /**
     * Glide decodes avatars at 512x512 and covers at 600x300, a 2:1 shape, without the fade-in.
     */
    val avatarOptions: RequestOptions = RequestOptions().override(512, 512).dontAnimate()

    val coverOptions: RequestOptions = RequestOptions().override(600, 300).dontAnimate()

    /** The group being edited; after a successful create, the new group. */
    var group: Group? = null

    /** Compressed images waiting to be uploaded. */
    var pendingAvatar: String? = null
    var pendingCover: String? = null

    /** Which image the picker is for: the cover (true) or the avatar. */
    var isCoverPicker = false

    /** Where the camera writes its photo; set before the camera opens. */
    lateinit var lastTakenImagePath: String

    /**
     * Filled from the group's coordinates in edit mode, sent in groupParams, and handed to
     * LocationPickerActivity as picked_location.
     */
    var pickedLocation: PickedLocation? = null

    /**
     * Empty until loadProvinces succeeds, so a province picker opened before then has nothing to
     * list.
     */
    var provinces: List<Province> = emptyList()
    // The province sheet (Java) sets these fields directly; it calls the zone the region.
    @JvmField
    var selectedProvince: Province? = null
    @JvmField
    var selectedCity: City? = null
    @JvmField
    var selectedRegion: Zone? = null
    /**
     * Has no storage of its own: reads and writes go straight to selectedRegion, so a zone written
     * through either name is the one groupParams sends.
     */
    var selectedZone: Zone?
        get() = selectedRegion
        set(value) {
            selectedRegion = value
        }

    /** A picture picked from the gallery, to crop. */
    val pickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AddGroupCallback(this, 0))

    /** A photo taken with the camera, to crop. */
    @JvmField
    val coverPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AddGroupCallback(this, 1))

    /** The cropped picture, to compress. */
    val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AddGroupCallback(this, 2))

    /** The point picked on the map. */
    val locationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AddGroupCallback(this, 3))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Null when the extra is absent, which keeps create mode; submit and the labels all branch
        // on this field.
        group = intent.getSerializableExtra("group_data") as Group?
        group?.let { showGroup(it) }
        binding.imgBack.setOnClickListener(this)
        binding.txtEditCover.setOnClickListener(this)
        binding.avatarImage.setOnClickListener(this)
        binding.avatarPlaceholder.setOnClickListener(this)
        binding.provinceLayout.setOnClickListener(this)
        binding.cityLayout.setOnClickListener(this)
        binding.zoneLayout.setOnClickListener(this)
        binding.locationText.setOnClickListener(this)
        binding.txtSubmit.setOnClickListener(this)
        // Runs in both modes, because the province, city and zone pickers all draw from this list.
        loadProvinces()
    }

    /** Fills the form with the group being edited. */
    private fun showGroup(group: Group) {
        // Edit mode replaces the screen title and the submit label.
        binding.txtTitle.text = "ویرایش گروه"
        binding.txtSubmit.text = "ذخیره"
        binding.edtTitle.setText(group.title)
        binding.edtDescription.setText(group.description)
        // Only the value 1 turns the switch on; any other value leaves the group shown as private.
        binding.switchPublic.isChecked = group.is_public == 1
        // Only the names are displayed. selectedProvince, selectedCity and selectedZone stay null,
        // so an edit sends those ids only if the user picks again.
        binding.provinceText.text = group.province
        binding.cityText.text = group.cty
        binding.zoneText.text = group.zone
        // The location counts as picked only when both coordinates are present.
        if (group.lat != null && group.lon != null) {
            pickedLocation = PickedLocation(group.lat, group.lon)
            binding.locationText.text = "موقعیت گروه انتخاب شد"
        }
        // The avatar view replaces the placeholder at once, before Glide has finished loading.
        binding.avatarPlaceholder.visibility = View.GONE
        binding.avatarImage.visibility = View.VISIBLE
        Glide.with(this).load(group.avatar).apply(avatarOptions).into(binding.avatarImage)
        Glide.with(this).load(group.cover).apply(coverOptions).into(binding.coverImage)
    }

    override fun onClick(v: View) {
        when (v) {
            binding.imgBack -> onBackPressedDispatcher.onBackPressed()
            binding.txtEditCover -> {
                // Set before the picker opens, because both images share one picker and one set of
                // launchers.
                isCoverPicker = true
                showImagePicker()
            }
            binding.avatarImage, binding.avatarPlaceholder -> {
                isCoverPicker = false
                showImagePicker()
            }
            // Each picker receives the current selection's id, or 0 when there is none. All three
            // pickers report through AddGroupCallback with the same index, 4.
            binding.provinceLayout -> ProvincePickerBottomSheet(this, provinces, selectedProvince?.id ?: 0, AddGroupCallback(this, 4)).show()
            // A city tap does nothing until a province is selected, and a zone tap does nothing
            // until a city is; the choices come from the selected parent's lists.
            binding.cityLayout -> selectedProvince?.let {
                CityPickerDialog(this, it.cities, selectedCity?.id ?: 0, AddGroupCallback(this, 4)).show()
            }
            binding.zoneLayout -> selectedCity?.let {
                ZonePickerSheet(this, it.zones, selectedZone?.id ?: 0, AddGroupCallback(this, 4)).show()
            }
            binding.locationText -> locationLauncher.launch(
                Intent(applicationContext, LocationPickerActivity::class.java).putExtra("picked_location", pickedLocation)
            )
            binding.txtSubmit -> submit()
        }
    }

    private fun showImagePicker() {
        object : ImageSourceDialog(this) {
            override fun onCameraClick(dialog: ImageSourceDialog) {
                dialog.dismiss()
                // Named by the current time in milliseconds inside the app's external DCIM files
                // directory, so each photo gets a new file.
                lastTakenImagePath = "${getExternalFilesDir(Environment.DIRECTORY_DCIM)?.absolutePath}/${System.currentTimeMillis()}.jpg"
                // Dexter asks for CAMERA if it is not yet granted and passes the outcome to
                // GalleryPermissionListener.
                Dexter.withContext(this@AddGroupActivity).withPermission(Manifest.permission.CAMERA)
                    .withListener(GalleryPermissionListener(this@AddGroupActivity)).check()
            }

            override fun onGalleryClick(dialog: ImageSourceDialog) {
                dialog.dismiss()
                pickLauncher.launch(imageIntents.createGalleryIntent())
            }
        }.show()
    }

    /** Checks the form (the first missing field is reported), then creates or saves the group. */
    private fun submit() {
        // The checks run in this order and the first match wins: a new group with an avatar but no
        // cover gets only the cover message. In edit mode only the title is required, since the
        // other three checks need group to be null.
        val message = when {
            group == null && pendingCover == null -> "عکس پس زمینه گروه را انتخاب کنید"
            group == null && pendingAvatar == null -> "عکس گروه را انتخاب کنید"
            binding.edtTitle.length() == 0 -> "نام گروه را وارد کنید"
            group == null && selectedProvince == null -> "استان گروه را انتخاب کنید"
            else -> null
        }
        if (message != null) ToastFactory.makeToast(applicationContext, message).show()
        else if (group == null) callAddGroupApi() else editGroupApi()
    }

    /** The form as the group endpoints take it. */
    private fun groupParams(): JSONObject = JSONObject().apply {
        put("title", binding.edtTitle.text.toString())
        // An empty description is left out rather than sent as an empty string.
        if (binding.edtDescription.length() > 0) put("description", binding.edtDescription.text.toString())
        put("is_public", if (binding.switchPublic.isChecked) 1 else 0)
        selectedProvince?.let { put("province_id", it.id) }
        selectedCity?.let { put("city_id", it.id) }
        selectedZone?.let { put("zone_id", it.id) }
        // The point's lng property is sent under the key lon.
        pickedLocation?.let {
            put("lat", it.lat)
            put("lon", it.lng)
        }
    }

    /** Creates the group, then uploads its cover and avatar; the avatar step closes the screen. */
    fun callAddGroupApi() {
        loadingDialog.show()
        CoroutineScope(Dispatchers.IO).launch(errorHandler { onRetry(AddGroupFirstActionListener(this@AddGroupActivity)); onCancel(DismissDialogListener.INSTANCE) }) {
            val request = apiClient.TextRequest(apiClient.baseUrl + "user/groups", apiClient.methodPost, body = groupParams().toString())
            request.authMode = AuthMode.USER_TOKEN
            // data!! turns a reply without data into a NullPointerException, which errorHandler
            // reports like any other failure.
            val created = ParserConfig.gson.fromJson<ApiResponse<Group>>(request.execute(), GroupType().type).data!!
            withContext(Dispatchers.Main) {
                // group is set before the uploads, so if one of them fails, a later submit goes to
                // editGroupApi instead of creating the group again.
                group = created
                // The loading dialog is not dismissed here, because the cover upload shows it
                // again.
                launchCoverUpload(false)
            }
        }
    }

    /** Saves the edited fields of the group. */
    fun editGroupApi() {
        loadingDialog.show()
        CoroutineScope(Dispatchers.IO).launch(errorHandler { onRetry(AddGroupSecondActionListener(this@AddGroupActivity)); onCancel(DismissDialogListener.INSTANCE) }) {
            // group!! holds because submit calls this only when group is non-null.
            val params = groupParams().put("group_id", group!!.id)
            val request = apiClient.TextRequest(apiClient.baseUrl + "user/groups", apiClient.methodPut, body = params.toString())
            request.authMode = AuthMode.USER_TOKEN
            // The reply is not parsed; reaching the next line counts as saved.
            request.execute()
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                ToastFactory.makeToast(applicationContext, "گروه ویرایش شد").show()
                // RESULT_OK tells the opening screen that the group changed.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /** Loads the provinces (with their cities and zones) for the pickers. */
    fun loadProvinces() {
        loadingDialog.show()
        // Unlike the other requests, cancelling a failure here goes to AddGroupCloseListener
        // rather than only dismissing the dialog.
        CoroutineScope(Dispatchers.IO).launch(errorHandler { onRetry(AddGroupThirdActionListener(this@AddGroupActivity)); onCancel(AddGroupCloseListener(this@AddGroupActivity)) }) {
            val request = apiClient.TextRequest(apiClient.baseUrl + "provinces", apiClient.methodGet)
            request.authMode = AuthMode.USER_TOKEN
            val list = ParserConfig.gson.fromJson<ApiResponse<List<Province>>>(request.execute(), ProvinceListType().type).data!!
            withContext(Dispatchers.Main) {
                provinces = list
                loadingDialog.dismiss()
            }
        }
    }

    /**
     * Uploads the pending cover. With success true (a new cover for an existing group) the screen
     * stays; with false (a new group) the avatar follows.
     */
    fun launchCoverUpload(success: Boolean) {
        loadingDialog.show()
        // Only cancel is offered on failure; setCoverApi receives success and decides what
        // follows.
        CoroutineScope(Dispatchers.IO).launch(errorHandler { onCancel(DismissDialogListener.INSTANCE) }) { setCoverApi(success) }
    }

    /** Uploads the pending avatar; with success false the group is done and the screen closes. */
    fun launchAvatarUpload(success: Boolean) {
        loadingDialog.show()
        CoroutineScope(Dispatchers.IO).launch(errorHandler { onCancel(DismissDialogListener.INSTANCE) }) { setAvatarApi(success) }
    }

    /** 401 ends the session; any other failure opens the API error dialog with [actions]. */
    private fun errorHandler(actions: api.ApiDialogBuilder.() -> Unit) = CoroutineExceptionHandler { _, error ->
        GlobalScope.launch(Dispatchers.Main) {
            // A CoroutineExceptionHandler runs on the thread where the failure happened, so the
            // dialog and UI work are moved to the main thread first.
            loadingDialog.dismiss()
            if (error is ApiException && error.code == 401) {
                val context = applicationContext
                // commit writes synchronously, so the credentials are cleared before the splash
                // screen starts.
                context.getSharedPreferences("credential_data", Context.MODE_PRIVATE).edit().clear().commit()
                // NEW_TASK is required when starting from the application context, and CLEAR_TASK
                // drops this screen and the rest of the back stack.
                context.startActivity(
                    Intent(context, SplashActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
                ToastFactory.makeToast(context, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
            } else apiDialog(this@AddGroupActivity, error, actions).show()
        }
    }

    companion object {
        // Read (and unused) by CoverApiErrorHandler.
        const val NONE = 0
    }
}
