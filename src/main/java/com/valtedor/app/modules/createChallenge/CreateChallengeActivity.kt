/*
 * A form screen that creates a challenge in a group or, when a Challenge extra is passed in, edits
 * that challenge. Clicks go through onClick to date, time, location, image and service pickers.
 * Each picker reports back through a CreateChallengeListener built with its own kind number, and
 * the picked values are kept in this activity's fields. On submit the fields are checked in a
 * fixed order, then a POST (create) or PUT (edit) runs on an IO coroutine behind the shared
 * progress dialog, with SubmitErrorHandler taking failures. Afterwards the cover, avatar and
 * picked images upload as a chain, one request at a time, before the screen finishes.
 */
package com.valtedor.app.modules.createChallenge

import app.adapter.ImagePickerAdapter
import app.adapter.ServiceAdapter
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.google.gson.reflect.TypeToken
import com.valtedor.app.databinding.ActivityCreateChallengeBinding
import com.valtedor.app.model.AddChallengeResponse
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.Challenge
import com.valtedor.app.model.ImageData
import com.valtedor.app.model.ImageUrlResponse
import com.valtedor.app.model.PickedLocation
import com.valtedor.app.model.Service
import com.valtedor.app.model.UploadResponse
import com.valtedor.app.modules.locationPicker.LocationPickerActivity
import com.karumi.dexter.Dexter
import app.common.ImageCaptureIntentFactory
import app.common.ParserConfig
import app.common.ProgressDialog
import app.common.SpacingItemDecoration
import app.common.ToastFactory
import datepicker.DatePickerBottomSheet
import imagesource.ImageSourceDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.AuthMode
import api.ImageUploadBlock
import api.UserApi
import api.MultipartRequest
import api.Request
import org.json.JSONArray
import org.json.JSONObject
import servicepicker.ServiceSelectDialog
import createchallenge.support.CameraPermissionListener
import createchallenge.support.CoverErrorRetryAction
import createchallenge.support.CreateChallengeListener
import createchallenge.support.setAvatarApiJob
import createchallenge.support.setCoverApiJob
import createchallenge.support.StoragePermissionListener
import app.timepicker.TimePickerDialog

/**
 * Also acts as the click, add-service and image-picker callback for its own views and adapters, so
 * every user action arrives through one of these overrides.
 */
class CreateChallengeActivity : AppCompatActivity(), View.OnClickListener, ServiceAdapter.AddServiceClickListener, ImagePickerAdapter.ImagePickerListener {
    /**
     * Set to "COVER", "AVATAR" or "CHALLENGE_IMAGES" right before showImagePicker opens. It is the
     * only record here of which target the picker was opened for.
     */
    var uploadType: String? = null

    /**
     * Lazy, so the binding is inflated on first use. In practice that happens in onCreate when
     * setContentView takes binding.root.
     */
    val binding by lazy { ActivityCreateChallengeBinding.inflate(layoutInflater) }

    /**
     * One UserApi per activity, built on first access. getApiService hands out this same instance
     * to every request.
     */
    val userApi by lazy { UserApi(applicationContext) }

    /**
     * The same dialog is shown by each request method and dismissed in its main-thread block.
     */
    val progressDialog: ProgressDialog by lazy { ProgressDialog(this, false) }
    /**
     * onAddServiceClick passes this to the dialog. Reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var services: List<Service>
    /**
     * At submit this is mapped to ids and sent as the "services" JSON array. When it is empty, []
     * is sent.
     */
    var selectedServices: List<Service> = emptyList()
    val serviceAdapter = ServiceAdapter()
    val imageAdapter = ImagePickerAdapter()
    /**
     * Glide decode sizes: 600x300 for the cover and 512x512 for the avatar, with the crossfade
     * turned off.
     */
    val coverOptions: RequestOptions = RequestOptions().override(600, 300).dontAnimate()
    val avatarOptions: RequestOptions = RequestOptions().override(512, 512).dontAnimate()
    val imageLoader by lazy { ImageCaptureIntentFactory(applicationContext) }
    lateinit var lastTakenImagePath: String
    /**
     * Passed back to the picker as the "picked_location" extra, so the picker reopens on the
     * previous choice. While it is null, no lat/lon is sent.
     */
    var pickedLocation: PickedLocation? = null

    // region Launchers
    val coverLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CreateChallengeListener(activity = this, kind = 0))
    /**
     * The launchers are registered in field initializers, which run at construction, before the
     * activity is STARTED as the result API requires. The cover, avatar, camera and location
     * launchers get listener kinds 0 to 3.
     */
    @JvmField
    val avatarLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CreateChallengeListener(activity = this, kind = 1))
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CreateChallengeListener(activity = this, kind = 2))
    val locationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CreateChallengeListener(activity = this, kind = 3))
    // endregion

    var challenge: Challenge? = null
    /**
     * Read from the "group_id" extra, with 0 when the extra is absent. Only the create request
     * sends it.
     */
    var groupId: Int = 0
    /**
     * In create mode, a null avatarPath or coverPath blocks submit. In edit mode the check uses
     * challenge.avatar and challenge.cover instead.
     */
    var avatarPath: String? = null
    var coverPath: String? = null

    /**
     * At submit only the first three elements are used, joined with "/" and not padded, so [1, 2,
     * 3] becomes "1/2/3".
     */
    var startDate: IntArray? = null
    var endDate: IntArray? = null
    /**
     * Joined as "hour:minute" without padding, so 9 and 5 are sent as "9:5".
     */
    var startHour: Int? = null
    var startMinute: Int? = null
    var endHour: Int? = null
    var endMinute: Int? = null
    /**
     * Sent as challenge_id with every image upload and with the edit request. createChallengeApi
     * sets it from the response before any upload starts.
     */
    var challengeId: Int = 0
    /**
     * The when compares the clicked view with each bound view, and the first match wins.
     */
    override fun onClick(v: View) {
        when (v) {
            binding.imgBack -> {
                onBackPressed()
            }

            binding.txtEditCover -> {
                uploadType = "COVER"
                showImagePicker()
            }

            binding.imgAvatar, binding.cnsAddAvatar -> {
                uploadType = "AVATAR"
                showImagePicker()
            }

            binding.cnsStartDate -> {
                // initialDate is the previous choice, so the sheet reopens on it. The start date
                // uses kind 4 and the end date uses kind 5.
                DatePickerBottomSheet(
                    activity = this,
                    title = "تاریخ شروع چالش",
                    initialDate = startDate,
                    listener = CreateChallengeListener(activity = this, kind = 4)
                ).show()
            }

            binding.cnsEndDate -> {
                DatePickerBottomSheet(
                    activity = this,
                    title = "تاریخ پایان چالش",
                    initialDate = endDate,
                    listener = CreateChallengeListener(activity = this, kind = 5)
                ).show()
            }

            binding.cnsStartHour -> {
                // Opens on the current hour and minute, which may be null. The start time uses
                // kind 6 and the end time uses kind 7.
                TimePickerDialog(
                    this,
                    "زمان شروع",
                    startHour,
                    startMinute,
                    CreateChallengeListener(activity = this, kind = 6)
                ).show()
            }

            binding.cnsEndHour -> {
                TimePickerDialog(
                    this,
                    "زمان پایان",
                    endHour,
                    endMinute,
                    CreateChallengeListener(activity = this, kind = 7)
                ).show()
            }

            binding.txtSetLocation -> {
                var location = pickedLocation
                locationLauncher.launch(
                    Intent(
                        applicationContext,
                        LocationPickerActivity::class.java
                    ).putExtra("picked_location", location)
                )
            }

            // The whole row flips the switch itself. A free challenge hides the score row, and its
            // price is sent as 0.
            binding.cnsFree -> {
                binding.switchFree.isChecked = !binding.switchFree.isChecked
                if (binding.switchFree.isChecked) {
                    binding.cnsScore.visibility = View.GONE
                    binding.txtFree.text = "رایگان"
                } else {
                    binding.cnsScore.visibility = View.VISIBLE
                    binding.txtFree.text = "غیر رایگان"
                }
            }

            binding.txtSubmit -> {
                // The when runs the first failing check and returns its toast. The else branch
                // sends the request and returns before t.show().
                var t = when {
                    (challenge != null && challenge!!.cover.isEmpty()) || (challenge == null && coverPath == null) -> ToastFactory.makeToast(applicationContext, "عکس پس زمینه چالش را انتخاب کنید")
                    (challenge != null && challenge!!.avatar.isEmpty()) || (challenge == null && avatarPath == null) -> ToastFactory.makeToast(applicationContext, "عکس چالش را انتخاب کنید")
                    binding.edtTitle.length() == 0 -> ToastFactory.makeToast(applicationContext, "نام چالش را وارد کنید")
                    startDate == null -> ToastFactory.makeToast(applicationContext, "تاریخ شروع چالش را انتخاب کنید")
                    endDate == null -> ToastFactory.makeToast(applicationContext, "تاریخ پایان چالش را انتخاب کنید")
                    // This passes when either the hour or the minute is set.
                    startHour == null && startMinute == null -> ToastFactory.makeToast(applicationContext, "ساعت شروع چالش را انتخاب کنید")
                    endHour == null && endMinute == null -> ToastFactory.makeToast(applicationContext, "ساعت پایان چالش را انتخاب کنید")
                    // The score is required only when the challenge is not free. Because it must
                    // parse as an Int here, the toInt() call below does not throw.
                    !binding.switchFree.isChecked && binding.edtScore.text.toString().toIntOrNull() == null -> ToastFactory.makeToast(applicationContext, "هزینه شرکت در چالش را وارد کنید")
                    else -> {
                        var title = binding.edtTitle.text.toString()
                        var startDate1 = startDate!!.run { "${this[0]}/${this[1]}/${this[2]}" }
                        var startTime = "${startHour}:${startMinute}"
                        var endDate1 = endDate!!.run { "${this[0]}/${this[1]}/${this[2]}" }
                        var endTime = "${endHour}:${endMinute}"
                        // An empty field becomes "", and the request leaves empty strings out.
                        var description = if (binding.edtDescription.length() > 0) binding.edtDescription.text.toString() else ""
                        var features = if (binding.edtFeatures.length() > 0) binding.edtFeatures.text.toString() else ""
                        // Text that is not a plain Int, for example a value beyond Int range,
                        // becomes 0 like empty input, and 0 is left out of the request.
                        var maxMember = if (binding.edtMember.length() > 0) binding.edtMember.text.toString().toIntOrNull() ?: 0 else 0
                        var price = if (binding.switchFree.isChecked) 0 else binding.edtScore.text.toString().toInt()
                        val selectedServicesIds = selectedServices.map { it.id }
                        // A null challenge means create mode, which POSTs with groupId. Otherwise
                        // the challenge is edited with a PUT that uses challengeId.
                        if (challenge == null) createChallengeApi(groupId, title, startDate1, startTime, endDate1, endTime, description, features, maxMember, price, pickedLocation, selectedServicesIds) else editChallengeApi(
                            challengeId,
                            title,
                            startDate1,
                            startTime,
                            endDate1,
                            endTime,
                            description,
                            features,
                            maxMember,
                            price,
                            pickedLocation,
                            selectedServicesIds
                        )
                        return
                    }
                }
                t.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The extras are read before the adapters and the services request are set up.
        groupId = intent.getIntExtra("group_id", 0)
        // Without the "CHALLENGE" extra this is null, and the screen stays in create mode.
        challenge = intent.getSerializableExtra("CHALLENGE") as Challenge?
        serviceAdapter.listener = this
        serviceAdapter.setServices(emptyList())
        binding.rcvServices.run {
            // A horizontal list with reverseLayout set to true, so items are laid out from the end
            // side.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)
            addItemDecoration(
                SpacingItemDecoration(
                    2,
                    (context.resources.displayMetrics.densityDpi / 160f * 16.0f).toInt(),
                    true
                )
            )
            adapter = serviceAdapter
        }
        imageAdapter.listener = this
        // Starts with an empty list. Picked images are added to this same list later, and the
        // upload helpers walk it by index.
        imageAdapter.setImages(ArrayList())
        binding.rcvImages.run {
            layoutManager = LinearLayoutManager(applicationContext, RecyclerView.HORIZONTAL, true)
            addItemDecoration(
                SpacingItemDecoration(
                    2,
                    (applicationContext.resources.displayMetrics.densityDpi / 160f * 16.0f).toInt(),
                    true
                )
            )
            adapter = imageAdapter
        }
        binding.imgBack.setOnClickListener(this)
        binding.txtEditCover.setOnClickListener(this)
        binding.cnsAddAvatar.setOnClickListener(this)
        binding.imgAvatar.setOnClickListener(this)
        binding.cnsStartDate.setOnClickListener(this)
        binding.cnsEndDate.setOnClickListener(this)
        binding.cnsStartHour.setOnClickListener(this)
        binding.cnsEndHour.setOnClickListener(this)
        binding.txtSetLocation.setOnClickListener(this)
        binding.cnsFree.setOnClickListener(this)
        binding.txtSubmit.setOnClickListener(this)
        // This runs last in onCreate, after every view and adapter is wired.
        getServicesApi()
    }

    /**
     * An image with a server url is deleted on the server first, and the list updates only when
     * the request succeeds. An image that is still only local is dropped at once.
     */
    override fun onImageClick(image: ImageData, position: Int) {
        if (image.url != null) {
            deleteImageApi(challenge!!.id, image.id, position)
        } else {
            imageAdapter.images.removeAt(position)
            imageAdapter.notifyDataSetChanged()
        }
    }

    override fun onAddImageClick() {
        uploadType = "CHALLENGE_IMAGES"
        showImagePicker()
    }

    fun showImagePicker() {
        // An anonymous ImageSourceDialog whose two callbacks each dismiss it and then ask for the
        // permission their source needs.
        object : ImageSourceDialog(this) {
            override fun onCameraClick(dialog: ImageSourceDialog) {
                dialog.dismiss()
                // lastTakenImagePath is lateinit. It is assigned here, before the permission check,
                // on every path that leads to the camera.
                lastTakenImagePath = "${this@CreateChallengeActivity.getExternalFilesDir(Environment.DIRECTORY_DCIM)?.absolutePath}/${System.currentTimeMillis()}.jpg"
                // Dexter checks the CAMERA permission, and CameraPermissionListener receives the
                // result.
                Dexter.withContext(this@CreateChallengeActivity).withPermission(Manifest.permission.CAMERA).withListener(CameraPermissionListener(this@CreateChallengeActivity)).check()
            }

            override fun onGalleryClick(dialog: ImageSourceDialog) {
                dialog.dismiss()
                // The gallery path asks for WRITE_EXTERNAL_STORAGE through
                // StoragePermissionListener.
                Dexter.withContext(this@CreateChallengeActivity).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(StoragePermissionListener(this@CreateChallengeActivity)).check()
            }
        }.show()
    }

    override fun onAddServiceClick() {
        // Opens with the full list and the current selection. Kind 8 reports the new selection.
        ServiceSelectDialog(
            activity = this,
            services = services,
            selectedServices = selectedServices,
            listener = CreateChallengeListener(activity = this, kind = 8)
        ).show()
    }

    // region Helpers
    fun createChallengeApi(groupId: Int, title: String, startDate: String, startTime: String, endDate: String, endTime: String, description: String, features: String, maxMember: Int, price: Int, location: PickedLocation?, selectedServices: List<Int>) {
        // Sends the new challenge as a JSON POST.
        progressDialog.show()
        // The handler takes any exception from the request or the parsing (its dialog retries). Nothing after
        // the failing step runs, so the dismiss and the upload chain below are skipped too.
        val handler = SubmitErrorHandler(this, CreateChallengeSubmitListener(this, groupId, title, startDate, startTime, endDate, endTime, description, features, maxMember, price, location, selectedServices))
        CoroutineScope(Dispatchers.IO).launch(handler) {
            val api = getApiService(this@CreateChallengeActivity)
            // Optional keys are left out when they are empty or 0: description, feature and
            // max_member, and lat/lon when there is no location.
            val params = JSONObject().apply {
                put("group_id", groupId)
                put("title", title)
                put("start_date", startDate)
                put("start_time", startTime)
                put("end_date", endDate)
                put("end_time", endTime)
                if (description.isNotEmpty()) put("description", description)
                if (features.isNotEmpty()) put("feature", features)
                if (maxMember > 0) put("max_member", maxMember)
                put("price", price)
                if (location != null) {
                    put("lat", location.lat)
                    put("lon", location.lng)
                }
                // Wraps the id list in a JSON array, so [3, 7] is sent as "services":[3,7].
                put("services", JSONArray(selectedServices))
            }
            val request = api.Request(api.baseUrl + "user/group/challenge", api.methodPost, body = params.toString())
            request.authMode = AuthMode.USER_TOKEN
            val response = request.execute()
            // The TypeToken keeps the generic ApiResponse<AddChallengeResponse> type for Gson. If
            // data is null, challengeId keeps its old value.
            val challengeData = ParserConfig.gson.fromJson<ApiResponse<AddChallengeResponse>>(response, object : TypeToken<ApiResponse<AddChallengeResponse>>() {}.type).data
            // The dialog and field updates run on the main thread.
            withContext(Dispatchers.Main) {
                progressDialog.dismiss()
                if (challengeData != null) challengeId = challengeData.challenge_id
                // Picked images upload one at a time, in list order. Each finished upload calls
                // back into this same check, and the activity finishes only once no image has a
                // null url. With no images, isAllUploaded is true and it finishes at once.
                // The cover and the avatar go first (setCoverApi's chain, which then starts the images).
                setCoverApi(this@CreateChallengeActivity, false)
            }
        }
    }

    /**
     * Loads the services list with a GET request. Parsing, the !! on data and the binding all run
     * inside the handler's coroutine, so a null data throws and goes to CoroutineErrorHandler.
     */
    fun getServicesApi() {
        progressDialog.show()
        val handler = CoroutineErrorHandler(CoroutineExceptionHandler, this)
        CoroutineScope(Dispatchers.IO).launch(handler) {
            val api = getApiService(this@CreateChallengeActivity)
            val request = api.Request(api.baseUrl + "services", api.methodGet)
            request.authMode = AuthMode.USER_TOKEN
            val response = request.execute()
            val list = ParserConfig.gson.fromJson<ApiResponse<List<Service>>>(response, object : TypeToken<ApiResponse<List<Service>>>() {}.type).data!!
            withContext(Dispatchers.Main) {
                // The parsed list is handed to ChallengeDetailsBinder on the main thread.
                ChallengeDetailsBinder(this@CreateChallengeActivity, list).run()
            }
        }
    }

    /**
     * Sends a DELETE with a JSON body. The retry lambda calls this method again with the same
     * arguments.
     */
    fun deleteImageApi(challengeId: Int, imageId: Int, position: Int) {
        progressDialog.show()
        val handler = SubmitErrorHandler(this) { deleteImageApi(challengeId, imageId, position) }
        CoroutineScope(Dispatchers.IO).launch(handler) {
            val api = getApiService(this@CreateChallengeActivity)
            val params = JSONObject().apply {
                put("challenge_id", challengeId)
                put("image_id", imageId)
            }
            val request = api.Request(api.baseUrl + "user/group/challenge/images", api.methodDelete, body = params.toString())
            request.authMode = AuthMode.USER_TOKEN
            request.execute()
            withContext(Dispatchers.Main) {
                progressDialog.dismiss()
                // position is the index captured at click time, and the list is changed only after
                // the server call succeeds.
                imageAdapter.images.removeAt(position)
                imageAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Sends the edited fields as a JSON PUT, with the same optional-key rules as the create
     * request but with challenge_id in place of group_id.
     */
    fun editChallengeApi(challengeId: Int, title: String, startDate: String, startTime: String, endDate: String, endTime: String, description: String, features: String, maxMember: Int, price: Int, location: PickedLocation?, selectedServices: List<Int>) {
        progressDialog.show()
        val handler = SubmitErrorHandler(this, CreateChallengeUpdateListener(this, challengeId, title, startDate, startTime, endDate, endTime, description, features, maxMember, price, location, selectedServices))
        CoroutineScope(Dispatchers.IO).launch(handler) {
            val api = getApiService(this@CreateChallengeActivity)
            val params = JSONObject().apply {
                put("challenge_id", challengeId)
                put("title", title)
                put("start_date", startDate)
                put("start_time", startTime)
                put("end_date", endDate)
                put("end_time", endTime)
                if (description.isNotEmpty()) put("description", description)
                if (features.isNotEmpty()) put("feature", features)
                if (maxMember > 0) put("max_member", maxMember)
                put("price", price)
                if (location != null) {
                    put("lat", location.lat)
                    put("lon", location.lng)
                }
                put("services", JSONArray(selectedServices))
            }
            val request = api.Request(api.baseUrl + "user/group/challenge", api.methodPut, body = params.toString())
            request.authMode = AuthMode.USER_TOKEN
            request.execute()
            withContext(Dispatchers.Main) {
                progressDialog.dismiss()
                // RESULT_OK is set before either finishing now or starting the image uploads.
                setResult(RESULT_OK)
                // With no pending images the screen finishes now. Otherwise the upload chain
                // starts with the first image that has no url.
                if (isAllUploaded(this@CreateChallengeActivity)) finish() else uploadNextImage(this@CreateChallengeActivity)
            }
        }
    }

    /**
     * Uploads one local file as multipart to the images endpoint. UploadErrorHandler gets the same
     * path and position.
     */
    fun uploadImage(path: String, position: Int) {
        progressDialog.show()
        val handler = UploadErrorHandler(CoroutineExceptionHandler, this, path, position)
        CoroutineScope(Dispatchers.IO).launch(handler) {
            val api = getApiService(this@CreateChallengeActivity)
            val request = api.MultipartRequest(api.baseUrl + "user/group/challenge/images")
            request.part = request.configurePart(ImageUploadBlock(path, api))
            request.authMode = AuthMode.USER_TOKEN
            // challengeId must already hold the server id, because each upload is tied to it here.
            request.formFields = mapOf("challenge_id" to challengeId)
            val response = request.execute()
            // The !! throws if the response has no data, and that failure goes to
            // UploadErrorHandler.
            val url: List<UploadResponse> = ParserConfig.gson.fromJson<ApiResponse<ImageUrlResponse>>(response, object : TypeToken<ApiResponse<ImageUrlResponse>>() {}.type).data!!.url

            withContext(Dispatchers.Main) {
                progressDialog.dismiss()
                // position is the index uploadNextImage captured. The list must not be reordered
                // or shrunk while an upload is in flight, or the url lands on another entry. Only
                // the last returned url is kept (UploadCompletedAction).
                UploadCompletedAction(this@CreateChallengeActivity, url, position).run()
            }
        }
    }

    // endregion


    companion object {
        const val DEFAULT_CODE = 0

        // Uploads the first picked image that has no server url yet
        fun uploadNextImage(activity: CreateChallengeActivity) {
            // withIndex gives the adapter position that uploadImage later passes to
            // UploadCompletedAction.
            for ((index, image) in activity.imageAdapter.images.withIndex()) {
                // Only images that have a local file and an empty or null url qualify. The return
                // starts one upload at a time.
                if (image.localPath != null && (image.url == null || image.url!!.isEmpty())) {
                    activity.uploadImage(image.localPath!!, index)
                    return
                }
            }
        }

        /**
         * True for an empty list. Only a null url counts as pending here.
         */
        fun isAllUploaded(activity: CreateChallengeActivity): Boolean {
            return activity.imageAdapter.images.none { it.url == null }
        }

        /**
         * Returns the activity's lazy UserApi, which is built on the first call.
         */
        fun getApiService(activity: CreateChallengeActivity): UserApi {
            return activity.userApi
        }

        /**
         * Shows the dialog, then runs setAvatarApiJob on IO. On failure the retry lambda calls
         * this again with the same flag.
         */
        fun setAvatarApi(activity: CreateChallengeActivity, croppedImageUri: Boolean) {
            activity.progressDialog.show()
            val handler = SubmitErrorHandler(activity) { setAvatarApi(activity, croppedImageUri) }
            CoroutineScope(Dispatchers.IO).launch(handler) {
                setAvatarApiJob(activity, croppedImageUri)
            }
        }

        /**
         * Same pattern as setAvatarApi, but the work is setCoverApiJob and CoverErrorRetryAction
         * handles the retry.
         */
        fun setCoverApi(activity: CreateChallengeActivity, croppedImageUri: Boolean) {
            activity.progressDialog.show()
            val handler = SubmitErrorHandler(activity, CoverErrorRetryAction(activity, croppedImageUri))
            CoroutineScope(Dispatchers.IO).launch(handler) {
                setCoverApiJob(activity, croppedImageUri)
            }
        }
    }

}
