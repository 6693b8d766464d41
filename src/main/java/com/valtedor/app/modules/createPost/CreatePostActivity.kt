/*
 * Screen for writing a new group post or editing an existing one, then attaching images to it.
 * With a post_data extra it pre-fills the form and switches to edit mode; otherwise it creates a
 * post under the group_id extra. Saving sends the text fields as JSON, stores the returned post in
 * groupPost, then uploads pending local images one at a time, each success starting the next,
 * until every image has a URL and the screen finishes with RESULT_OK. Each network method shows
 * the progress dialog, runs on an IO dispatcher and handles failure the same way: a 401 restarts
 * at the splash screen, anything else opens a dialog whose retry calls the same method again with
 * the same arguments.
 */
package com.valtedor.app.modules.createPost

import app.adapter.ImagePickerAdapter
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toolbar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.lifecycleScope
import api.UserApi
import api.ApiException
import api.AuthMode
import api.ImageUploadConfigurer
import api.JsonRequest
import api.MultipartRequest
import com.google.gson.reflect.TypeToken
import com.valtedor.app.R
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.GroupPostData
import com.valtedor.app.model.ImageData
import com.valtedor.app.model.UploadResponse
import com.valtedor.app.modules.splash.SplashActivity
import com.karumi.dexter.Dexter
import app.common.ImageCaptureIntentFactory
import app.common.ParserConfig
import app.common.CredentialStore2
import app.common.ProgressDialog
import app.common.SpacingItemDecoration
import app.common.ToastFactory
import databinding.CreatePostBinding
import imagesource.ImageSourceDialog
import app.createpost.handlers.ActivityResultHandler
import app.createpost.handlers.CameraPermissionListener
import app.createpost.handlers.StoragePermissionListener
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import app.navargs.PrefsRestarter.restartActivity
import com.valtedor.app.util.apiDialog
import kotlin.properties.Delegates

/**
 * Serves as its own click listener for the back and save views and as the image adapter's
 * listener, so image taps and add-image requests are handled here.
 */
class CreatePostActivity : AppCompatActivity(), View.OnClickListener, ImagePickerAdapter.ImagePickerListener {

    /**
     * Delegates.notNull throws if this is read before onCreate assigns it; a missing group_id
     * extra yields 0.
     */
    private var groupId: Int by Delegates.notNull()
    /**
     * Null means create mode; once a create or edit call succeeds it holds the server's post,
     * whose id the image uploads and deletes send.
     */
    var groupPost: GroupPostData? = null
    /**
     * Set when the camera option is chosen, before the permission check runs.
     */
    var currentPhotoPath: String? = null
    /**
     * Each required child is looked up in turn, and id always holds the last one tried, so a
     * missing view is reported by the resource name of the first one not found.
     */
    val binding: CreatePostBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_create_post, null, false)
        var id = R.id.constraintLayout
        val constraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
        if (constraintLayout != null) {
            id = R.id.edt_link
            val edtLink = ViewBindings.findChildViewById<EditText>(view, id)
            if (edtLink != null) {
                id = R.id.edt_note
                val edtNote = ViewBindings.findChildViewById<EditText>(view, id)
                if (edtNote != null) {
                    id = R.id.edt_title
                    val edtTitle = ViewBindings.findChildViewById<EditText>(view, id)
                    if (edtTitle != null) {
                        id = R.id.img_back
                        val imgBack = ViewBindings.findChildViewById<ImageView>(view, id)
                        if (imgBack != null) {
                            id = R.id.rcv_images
                            val rcvImages = ViewBindings.findChildViewById<RecyclerView>(view, id)
                            if (rcvImages != null) {
                                id = R.id.toolbar
                                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
                                if (toolbar != null) {
                                    id = R.id.txt_add
                                    val txtAdd = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (txtAdd != null) {
                                        id = R.id.txt_title
                                        val txtTitle = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (txtTitle != null) {
                                            return@lazy CreatePostBinding(view as ConstraintLayout, constraintLayout, edtLink, edtNote, edtTitle, imgBack, rcvImages, toolbar, txtAdd, txtTitle)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    /**
     * Lazy because applicationContext is not usable until the activity is attached.
     */
    private val apiClient by lazy { UserApi(applicationContext) }
    /**
     * Shown at the start of every network call and dismissed on both the success and the error
     * path.
     */
    val progressDialog by lazy { ProgressDialog(this, false) }
    /**
     * Holds server images (with url) and local picks (localPath but no url) in one list; list
     * indexes are what upload and delete use as positions.
     */
    val imageAdapter = ImagePickerAdapter()
    val storage by lazy { ImageCaptureIntentFactory(applicationContext) }

    /**
     * Registered as field initializers, so registration happens before the activity is started, as
     * the result API requires; the three launchers share one handler class, told apart by the int.
     */
    val captureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))
    val pickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))
    val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 2))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        groupId = intent.getIntExtra("group_id", 0)
        // The cast only runs when the extra exists, so a missing extra leaves the screen in create
        // mode.
        groupPost = if (intent.getSerializableExtra("post_data") != null) intent.getSerializableExtra("post_data") as GroupPostData else null
        imageAdapter.listener = this
        imageAdapter.setImages(mutableListOf())
        // The trailing true reverses the layout, so item 0 is drawn at the end edge.
        binding.rcvImages.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, true)
        // densityDpi / 160f keeps the fractional scale. At 480 dpi this
        // gives 3 * 16 = 48 px, and at 420 dpi it gives 2.625 * 16 = 42 px.
        val padding = (applicationContext.resources.displayMetrics.densityDpi / 160f * 16.0f).toInt()
        binding.rcvImages.addItemDecoration(SpacingItemDecoration(2, padding, true))
        binding.rcvImages.adapter = imageAdapter
        binding.txtAdd.setOnClickListener(this)
        binding.imgBack.setOnClickListener(this)
        // Edit mode: relabels the header and button, then fills the fields and moves each cursor
        // to the end of its text.
        groupPost?.let { post ->
            binding.txtTitle.text = "ویرایش پست"
            binding.txtAdd.text = "ویرایش"
            if (post.title != null) { binding.edtTitle.setText(post.title); binding.edtTitle.setSelection(binding.edtTitle.length()) } else binding.edtTitle.setText(null as String?)
            binding.edtNote.setText(post.note)
            binding.edtNote.setSelection(binding.edtNote.length())
            // Only the first link of the post is shown; saving sends back a one-element list.
            if (!post.links.isNullOrEmpty()) { binding.edtLink.setText(post.links!![0]); binding.edtLink.setSelection(binding.edtLink.length()) } else binding.edtLink.setText(null as String?)
            // Replaces the empty list set above with the post's existing images.
            if (post.images.isNotEmpty()) { imageAdapter.setImages(post.images.toMutableList()); imageAdapter.notifyDataSetChanged() }
        }
    }

    /**
     * Posts the form to the group's post endpoint; when it succeeds, the returned post becomes
     * groupPost, so a later tap on save goes through editPost instead.
     */
    fun createPost() {
        progressDialog.show()
        // The handler may run on a background thread, so the dialog and navigation work is
        // launched on Main.
        val handler = CoroutineExceptionHandler { _, e -> GlobalScope.launch(Dispatchers.Main) {
            progressDialog.dismiss()
            if (e is ApiException && e.statusCode == 401) {
                val context = applicationContext
                // Clears the task and reopens the splash screen, passing the prefs of the
                // credential store.
                restartActivity(CredentialStore2(context, "credential_data").prefs, context, SplashActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                ToastFactory.makeToast(context, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
            } else apiDialog(this@CreatePostActivity, e) { onRetry { createPost() }; onCancel { } }.show()
        } }
        lifecycleScope.launch(Dispatchers.IO + handler) {
            val params = JSONObject()
            params.put("group_id", groupId)
            params.put("title", binding.edtTitle.text.toString())
            params.put("note", binding.edtNote.text.toString())
            // Always a one-element array, even when the link field is empty.
            params.put("links", JSONArray(listOf(binding.edtLink.text.toString())))
            val request = apiClient.JsonRequest(apiClient.baseUrl + "user/group/posts", apiClient.post, body = params.toString())
            request.authMode = AuthMode.USER_TOKEN
            val r = ParserConfig.gson.fromJson<ApiResponse<GroupPostData>>(request.execute(), object : TypeToken<ApiResponse<GroupPostData>>() {}.type)
            withContext(Dispatchers.Main) {
                progressDialog.dismiss()
                groupPost = r.data!!
                // If there are images, the upload chain takes over and finishing happens at its
                // end; otherwise the screen finishes here with a success toast.
                if (imageAdapter.images.size > 0) uploadNextPending()
                else { ToastFactory.makeToast(applicationContext, "پست شما با موفقیت ایجاد شد", 0).show(); setResult(RESULT_OK); finish() }
            }
        }
    }

    /**
     * True when every image has a url; an empty list also gives true.
     */
    private fun isAllUploaded(): Boolean = imageAdapter.images.all { it.url != null }

    /**
     * Starts at most one upload: the first image with a local path and no url. If none matches,
     * nothing is started. For example, with [uploaded, local A, local B] it uploads index 1, and
     * its success calls back here and picks index 2.
     */
    private fun uploadNextPending() {
        for ((i, img) in imageAdapter.images.withIndex()) {
            if (img.localPath != null && img.url.isNullOrEmpty()) { upload(img.localPath!!, i); return }
        }
    }

    /**
     * Sends one file as multipart, with the current post's id as post_id; i is the adapter
     * position that gets the result.
     */
    fun upload(f: String, i: Int) {
        progressDialog.show()
        val handler = CoroutineExceptionHandler { _, e -> GlobalScope.launch(Dispatchers.Main) {
            progressDialog.dismiss()
            if (e is ApiException && e.statusCode == 401) {
                val context = applicationContext
                restartActivity(CredentialStore2(context, "credential_data").prefs, context, SplashActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                ToastFactory.makeToast(context, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
            } else apiDialog(this@CreatePostActivity, e) { onRetry { upload(f, i) }; onCancel { } }.show()
        } }
        CoroutineScope(Dispatchers.IO).launch(handler) {
            val id = groupPost!!.id
            val request = apiClient.MultipartRequest(apiClient.baseUrl + "user/group/post/images")
            request.body = request.buildBody(ImageUploadConfigurer(f, apiClient))
            request.authMode = AuthMode.USER_TOKEN
            request.params = mapOf("post_id" to id)
            // The response data is a list; only its last entry is applied to position i.
            val list = ParserConfig.gson.fromJson<ApiResponse<List<UploadResponse>>>(request.execute(), object : TypeToken<ApiResponse<List<UploadResponse>>>() {}.type).data!!
            // Finishes once no image is missing a url; otherwise it continues with the next
            // pending image.
            withContext(Dispatchers.Main) { progressDialog.dismiss(); imageAdapter.onUploadSuccess(list[list.lastIndex], i); if (isAllUploaded()) { setResult(RESULT_OK); finish() } else uploadNextPending() }
        }
    }

    /**
     * Like createPost, but sends a PUT with post_id instead of group_id, and afterwards uploads
     * any images added while editing.
     */
    fun editPost(id: Int) {
        progressDialog.show()
        val handler = CoroutineExceptionHandler { _, e -> GlobalScope.launch(Dispatchers.Main) {
            progressDialog.dismiss()
            if (e is ApiException && e.statusCode == 401) {
                val context = applicationContext
                restartActivity(CredentialStore2(context, "credential_data").prefs, context, SplashActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                ToastFactory.makeToast(context, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
            } else apiDialog(this@CreatePostActivity, e) { onRetry { editPost(id) }; onCancel { } }.show()
        } }
        CoroutineScope(Dispatchers.IO).launch(handler) {
            val params = JSONObject()
            params.put("post_id", id)
            params.put("title", binding.edtTitle.text.toString())
            params.put("note", binding.edtNote.text.toString())
            params.put("links", JSONArray(listOf(binding.edtLink.text.toString())))
            val request = apiClient.JsonRequest(apiClient.baseUrl + "user/group/posts", apiClient.put, body = params.toString())
            request.authMode = AuthMode.USER_TOKEN
            val r = ParserConfig.gson.fromJson<ApiResponse<GroupPostData>>(request.execute(), object : TypeToken<ApiResponse<GroupPostData>>() {}.type)
            withContext(Dispatchers.Main) { progressDialog.dismiss(); groupPost = r.data!!
                // With nothing left to upload it finishes at once with a toast; otherwise the
                // upload chain finishes the screen.
                if (isAllUploaded()) { ToastFactory.makeToast(applicationContext, "ویرایش پست با موفقیت انجام شد", 0).show(); setResult(RESULT_OK); finish() }
                else uploadNextPending() }
        }
    }

    /**
     * Removes an uploaded image from the server post, then drops it from the adapter at pos.
     */
    fun deleteImage(pId: Int, imgId: Int, pos: Int) {
        progressDialog.show()
        val handler = CoroutineExceptionHandler { _, e -> GlobalScope.launch(Dispatchers.Main) {
            progressDialog.dismiss()
            if (e is ApiException && e.statusCode == 401) {
                val context = applicationContext
                restartActivity(CredentialStore2(context, "credential_data").prefs, context, SplashActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                ToastFactory.makeToast(context, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
            } else apiDialog(this@CreatePostActivity, e) { onRetry { deleteImage(pId, imgId, pos) }; onCancel { } }.show()
        } }
        CoroutineScope(Dispatchers.IO).launch(handler) {
            val params = JSONObject()
            params.put("post_id", pId)
            params.put("image_id", imgId)
            val request = apiClient.JsonRequest(apiClient.baseUrl + "user/group/post/images", apiClient.delete, body = params.toString())
            request.authMode = AuthMode.USER_TOKEN
            // Only whether this throws matters; the response body is not read.
            request.execute()
            withContext(Dispatchers.Main) { progressDialog.dismiss(); imageAdapter.images.removeAt(pos); imageAdapter.notifyDataSetChanged() }
        }
    }

    /**
     * Views are matched by identity against the binding's instances.
     */
    override fun onClick(v: View) {
        when (v) {
            binding.imgBack -> onBackPressed()
            binding.txtAdd -> {
                // The note is the one required field; with it empty nothing is sent.
                if (binding.edtNote.length() <= 0) { ToastFactory.makeToast(applicationContext, "متن پست خود را وارد کنید", 0).show(); return }
                // Mode is decided by groupPost: null creates, otherwise the loaded or just-created
                // post is edited.
                if (groupPost == null) createPost() else editPost(groupPost!!.id)
            }
        }
    }

    override fun onAddImageClick() {
        object : ImageSourceDialog(this) {
            override fun onCameraClick(dialog: ImageSourceDialog) {
                dialog.dismiss()
                // The photo path is built under the app's DCIM files dir, with the current time in
                // millis as the file name.
                currentPhotoPath = "${getExternalFilesDir(Environment.DIRECTORY_DCIM)?.absolutePath}/${System.currentTimeMillis()}.jpg"
                Dexter.withContext(this@CreatePostActivity).withPermission(Manifest.permission.CAMERA).withListener(CameraPermissionListener(this@CreatePostActivity)).check()
            }
            override fun onGalleryClick(dialog: ImageSourceDialog) {
                dialog.dismiss()
                // The gallery path requests WRITE_EXTERNAL_STORAGE through Dexter, and its own
                // listener takes over from there.
                Dexter.withContext(this@CreatePostActivity).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(StoragePermissionListener(this@CreatePostActivity)).check()
            }
        }.show()
    }

    /**
     * A tap removes the image: one already on the server (url set) is deleted remotely first,
     * while a local-only pick is dropped from the list at once.
     */
    override fun onImageClick(image: ImageData, position: Int) {
        if (image.url != null) deleteImage(groupPost!!.id, image.id, position)
        else { imageAdapter.images.removeAt(position); imageAdapter.notifyDataSetChanged() }
    }

    companion object
}
