/*
 * Shows the detail screen of one place: it resolves the place id from a deep link or an intent
 * extra, fetches the place on a background coroutine and fills the cover, avatar, member avatars,
 * image pager, services list, map routes and start button from the result. The view binding is
 * built by hand on first access, which happens when onCreate calls setContentView, and every later
 * step reads views through it. onCreate sets up the lists and click listeners, asks for the map
 * asynchronously and then calls loadPlace, whose main-thread block stores the place that the
 * share, start and directions actions later read. Failures reach a coroutine exception handler
 * that either clears stored credentials and restarts at the splash screen on an ApiException with
 * code 401, or shows a dialog offering retry and cancel. loadPlace also runs again when a refresh
 * result comes back.
 */
package com.valtedor.app.modules.place

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toolbar

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper

import app.adapter.ChallengeImageAdapter
import app.adapter.ServiceListAdapter
import app.challenge.ActivityScrollListener
import app.challenge.AppBarAlphaListener
import app.challenge.ChallengeActionListener
import app.common.ParserConfig
import app.common.ProgressDialog
import app.common.SpacingItemDecoration
import app.common.ToastFactory
import app.databinding.ActivityPlaceBinding
import app.dispatch.SwitchingCallback
import api.ApiException
import api.AuthMode
import api.PlaceType
import api.UserApi
import api.Request
import androidx.appcompat.app.AppCompatActivity
import dialogs.SportsDialog
import com.valtedor.app.util.apiDialog
import com.valtedor.app.utils.dpToPx
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.florent37.arclayout.ArcLayout
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.appbar.AppBarLayout
import com.valtedor.app.R
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.Place
import com.valtedor.app.modules.reportAbuse.ReportAbuseActivity
import com.valtedor.app.modules.splash.SplashActivity

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

/**
 * Acts as the click listener for four of its own views and as the callback for the first map
 * request made in onCreate.
 */
class PlaceActivity : AppCompatActivity(), View.OnClickListener, OnMapReadyCallback {

    /**
     * Assigned only on the main thread after a successful load, so the share, start and directions
     * actions that read it rely on loadPlace having finished.
     */
    lateinit var place: Place
    /**
     * Stays 0 when the intent carries neither a usable deep link nor a PLACE_ID extra; 0 is then
     * sent to the server as the id.
     */
    private var placeId: Int = 0

    // Looks up every view of the layout; reports the first missing one by its resource name
    val binding: ActivityPlaceBinding by lazy {
        // Inflated with no parent, so the root gets its layout parameters only when onCreate
        // passes it to setContentView.
        val view = layoutInflater.inflate(R.layout.activity_place, null, false)
        // Starts at the first id looked up, so if that very first lookup fails the exception still
        // names the right view.
        var missingId = R.id.appBar
        // Any return@views null makes the whole labelled block null, which falls through to the
        // elvis throw below, carrying whichever id was set last.
        run views@{
            // The cast is to a nullable type, so a missing view yields null, but a view that
            // exists with a different class throws ClassCastException instead of the missing-view
            // error.
            val appBar = ViewBindings.findChildViewById<View>(view, R.id.appBar) as AppBarLayout? ?: return@views null
            missingId = R.id.arc
            val arc = ViewBindings.findChildViewById<View>(view, R.id.arc) as ArcLayout? ?: return@views null
            missingId = R.id.btnStart
            val btnStart = ViewBindings.findChildViewById<View>(view, R.id.btnStart) as Button? ?: return@views null
            missingId = R.id.cnsFriends
            val cnsFriends = ViewBindings.findChildViewById<View>(view, R.id.cnsFriends) as ConstraintLayout? ?: return@views null
            missingId = R.id.cnsStart
            val cnsStart = ViewBindings.findChildViewById<View>(view, R.id.cnsStart) as ConstraintLayout? ?: return@views null
            missingId = R.id.coordinatorLayout
            val coordinatorLayout =
                ViewBindings.findChildViewById<View>(view, R.id.coordinatorLayout) as CoordinatorLayout? ?: return@views null
            missingId = R.id.crdImages
            val crdImages = ViewBindings.findChildViewById<View>(view, R.id.crdImages) as CardView? ?: return@views null
            missingId = R.id.crdMap
            val crdMap = ViewBindings.findChildViewById<View>(view, R.id.crdMap) as CardView? ?: return@views null
            missingId = R.id.grpFeatures
            val grpFeatures = ViewBindings.findChildViewById<View>(view, R.id.grpFeatures) as Group? ?: return@views null
            missingId = R.id.grpFriends
            val grpFriends = ViewBindings.findChildViewById<View>(view, R.id.grpFriends) as Group? ?: return@views null
            missingId = R.id.grpMap
            val grpMap = ViewBindings.findChildViewById<View>(view, R.id.grpMap) as Group? ?: return@views null
            missingId = R.id.grpServices
            val grpServices = ViewBindings.findChildViewById<View>(view, R.id.grpServices) as Group? ?: return@views null
            missingId = R.id.guideline2
            val guideline2 = ViewBindings.findChildViewById<View>(view, R.id.guideline2) as Guideline? ?: return@views null
            missingId = R.id.guideline3
            val guideline3 = ViewBindings.findChildViewById<View>(view, R.id.guideline3) as Guideline? ?: return@views null
            missingId = R.id.imageView19
            val imageView19 = ViewBindings.findChildViewById<View>(view, R.id.imageView19) as ImageView? ?: return@views null
            missingId = R.id.imgAvatar
            val imgAvatar = ViewBindings.findChildViewById<View>(view, R.id.imgAvatar) as CircleImageView? ?: return@views null
            missingId = R.id.img_back
            val imgBack = ViewBindings.findChildViewById<View>(view, R.id.img_back) as ImageView? ?: return@views null
            missingId = R.id.imgCover
            val imgCover = ViewBindings.findChildViewById<View>(view, R.id.imgCover) as ImageView? ?: return@views null
            missingId = R.id.imgMember1
            val imgMember1 = ViewBindings.findChildViewById<View>(view, R.id.imgMember1) as CircleImageView? ?: return@views null
            missingId = R.id.imgMember2
            val imgMember2 = ViewBindings.findChildViewById<View>(view, R.id.imgMember2) as CircleImageView? ?: return@views null
            missingId = R.id.imgMember3
            val imgMember3 = ViewBindings.findChildViewById<View>(view, R.id.imgMember3) as CircleImageView? ?: return@views null
            missingId = R.id.imgMember4
            val imgMember4 = ViewBindings.findChildViewById<View>(view, R.id.imgMember4) as CircleImageView? ?: return@views null
            missingId = R.id.imgMember5
            val imgMember5 = ViewBindings.findChildViewById<View>(view, R.id.imgMember5) as CircleImageView? ?: return@views null
            missingId = R.id.imgMember6
            val imgMember6 = ViewBindings.findChildViewById<View>(view, R.id.imgMember6) as CircleImageView? ?: return@views null
            missingId = R.id.imgMember7
            val imgMember7 = ViewBindings.findChildViewById<View>(view, R.id.imgMember7) as CircleImageView? ?: return@views null
            missingId = R.id.imgReport
            val imgReport = ViewBindings.findChildViewById<View>(view, R.id.imgReport) as ImageView? ?: return@views null
            missingId = R.id.imgShare
            val imgShare = ViewBindings.findChildViewById<View>(view, R.id.imgShare) as ImageView? ?: return@views null
            missingId = R.id.indicator
            val indicator =
                ViewBindings.findChildViewById<View>(view, R.id.indicator) as ScrollingPagerIndicator? ?: return@views null
            missingId = R.id.map
            val mapContainer = ViewBindings.findChildViewById<View>(view, R.id.map) as FragmentContainerView? ?: return@views null
            missingId = R.id.nested
            val nested = ViewBindings.findChildViewById<View>(view, R.id.nested) as NestedScrollView? ?: return@views null
            missingId = R.id.rcvImages
            val rcvImages = ViewBindings.findChildViewById<View>(view, R.id.rcvImages) as RecyclerView? ?: return@views null
            missingId = R.id.rcvServices
            val rcvServices = ViewBindings.findChildViewById<View>(view, R.id.rcvServices) as RecyclerView? ?: return@views null
            missingId = R.id.textView34
            val textView34 = ViewBindings.findChildViewById<View>(view, R.id.textView34) as TextView? ?: return@views null
            missingId = R.id.textView35
            val textView35 = ViewBindings.findChildViewById<View>(view, R.id.textView35) as TextView? ?: return@views null
            missingId = R.id.textView36
            val textView36 = ViewBindings.findChildViewById<View>(view, R.id.textView36) as TextView? ?: return@views null
            missingId = R.id.textView37
            val textView37 = ViewBindings.findChildViewById<View>(view, R.id.textView37) as TextView? ?: return@views null
            missingId = R.id.textView38
            val textView38 = ViewBindings.findChildViewById<View>(view, R.id.textView38) as TextView? ?: return@views null
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as Toolbar? ?: return@views null
            missingId = R.id.txtDescription
            val txtDescription = ViewBindings.findChildViewById<View>(view, R.id.txtDescription) as TextView? ?: return@views null
            missingId = R.id.txtEventTitle
            val txtEventTitle = ViewBindings.findChildViewById<View>(view, R.id.txtEventTitle) as TextView? ?: return@views null
            missingId = R.id.txtFeatures
            val txtFeatures = ViewBindings.findChildViewById<View>(view, R.id.txtFeatures) as TextView? ?: return@views null
            missingId = R.id.txtLocation
            val txtLocation = ViewBindings.findChildViewById<View>(view, R.id.txtLocation) as TextView? ?: return@views null
            missingId = R.id.txtOtherMembersCount
            val txtOtherMembersCount =
                ViewBindings.findChildViewById<View>(view, R.id.txtOtherMembersCount) as TextView? ?: return@views null
            missingId = R.id.txt_title
            val txtTitle = ViewBindings.findChildViewById<View>(view, R.id.txt_title) as TextView? ?: return@views null
            missingId = R.id.vToolbarBg
            // Kept as a plain View with no cast, so any view class with this id is accepted.
            val vToolbarBg: View = ViewBindings.findChildViewById<View>(view, R.id.vToolbarBg) ?: return@views null
            // The inflated root itself must be a ConstraintLayout, and the arguments must follow
            // the binding constructor's order exactly, since several neighbours share a type and
            // would not be caught by the compiler if swapped.
            ActivityPlaceBinding(
                view as ConstraintLayout, appBar, arc, btnStart, cnsFriends, cnsStart,
                coordinatorLayout, crdImages, crdMap, grpFeatures, grpFriends,
                grpMap, grpServices, guideline2, guideline3,
                imageView19, imgAvatar, imgBack, imgCover, imgMember1,
                imgMember2, imgMember3, imgMember4, imgMember5, imgMember6,
                imgMember7, imgReport, imgShare, indicator,
                mapContainer, nested, rcvImages, rcvServices, textView34,
                textView35, textView36, textView37, textView38, toolbar,
                txtDescription, txtEventTitle, txtFeatures, txtLocation, txtOtherMembersCount,
                txtTitle, vToolbarBg
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
    /**
     * Created on first use, with the application context rather than the activity.
     */
    private val apiClient: UserApi by lazy { UserApi(applicationContext) }
    private val progressDialog: ProgressDialog by lazy { ProgressDialog(this, false) }
    /**
     * Null until onMapReady runs; loadPlace draws through its own map callback instead of this
     * field.
     */
    private var map: GoogleMap? = null
    /**
     * Glide decodes avatars at 512 by 512 pixels and shows them without the default transition.
     */
    private val avatarRequestOptions: RequestOptions = RequestOptions().override(512, 512).dontAnimate()
    /**
     * Covers are decoded at 600 by 300 pixels, again without a transition animation.
     */
    private val coverRequestOptions: RequestOptions = RequestOptions().override(600, 300).dontAnimate()
    private val imagesAdapter: ChallengeImageAdapter by lazy { ChallengeImageAdapter() }
    private val servicesAdapter: ServiceListAdapter by lazy { ServiceListAdapter() }

    /**
     * Resolves the theme's actionBarSize attribute to its dimension resource id and converts that
     * resource to whole pixels; computed once, on first read.
     */
    val actionBarHeight: Int by lazy {
        val tv = TypedValue()
        applicationContext.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)
        applicationContext.resources.getDimensionPixelSize(tv.resourceId)
    }
    private val REQUEST_CODE_REFRESH = 10
    /**
     * Entries are later passed to Color.parseColor, so each must be a color string that method
     * accepts, such as a hex value with a leading #.
     */
    private val routesColors by lazy { resources.getStringArray(R.array.routes_colors) }
    /**
     * Both listeners are built with this activity while the instance is constructed, and are only
     * registered in onCreate.
     */
    private val appBarListener = AppBarAlphaListener(this)
    private val scrollListener = ActivityScrollListener(this)

    /**
     * Matches the clicked view by identity against the bound views; any other view falls through
     * the when and does nothing.
     */
    override fun onClick(v: View) {
        when (v) {
            binding.imgBack -> onBackPressedDispatcher.onBackPressed()
            binding.imgShare -> {
                // The shared text ends with the same link prefix that onCreate strips from an
                // incoming deep link, followed by place.id, so opening the shared link brings the
                // reader back to this screen on the same place.
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(
                        Intent.EXTRA_TEXT, "اپلیکیشن نمونه را از کافه بازار، مایکت یا سیب اپ نصب کنید و با کلیک روی لینک زیر اطلاعات " +
                                "${place.title} " +
                                "را ببینید:\n" +
                                "http://app.example/api/link/place?id=" + place.id
                    )
                    type = "text/plain"
                }
                // Passing null as the title lets the system chooser use its default heading.
                startActivity(Intent.createChooser(sendIntent, null))
            }
            // Passes placeId, the id this screen was opened with, rather than place.id, together
            // with report type 8.
            binding.imgReport -> startActivity(
                Intent(
                    applicationContext,
                    ReportAbuseActivity::class.java
                ).putExtra("REPORTABLE_ID", placeId)
                    .putExtra("REPORT_TYPE", 8)
            )
            // Hands the loaded place's sport list to the dialog.
            binding.btnStart -> SportsDialog(this, place.sports).show()
        }
    }

    /**
     * The order matters: binding must exist before setContentView, the lists need adapters before
     * data arrives, and loadPlace comes last so every view it fills is already configured.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First access to binding, which inflates the layout and checks every view; a missing one
        // throws here.
        setContentView(binding.root)
        val dataString: String? = intent.dataString
        // A VIEW intent with a data string is treated as a deep link; every other launch reads the
        // id from the extra.
        if (intent.action == Intent.ACTION_VIEW && dataString != null) {
            // Strips the link prefix case-sensitively and parses what is left, so an id of 42
            // comes from the prefix followed by 42; a remainder that is not an integer throws
            // NumberFormatException.
            placeId = dataString.replace("http://app.example/api/link/place?id=", "", false).toInt()
        } else {
            // A missing extra gives the default 0.
            placeId = intent.getIntExtra("PLACE_ID", 0)
        }
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
        // Horizontal, non-reversed list holding the place's images.
        binding.rcvImages.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The horizontal list then stays out of the surrounding nested scrolling.
            isNestedScrollingEnabled = false
            adapter = imagesAdapter
        }
        // Snaps the images one page at a time, so each fling settles on a single image.
        PagerSnapHelper().attachToRecyclerView(binding.rcvImages)
        // The pager indicator follows the scroll position of the image list.
        binding.indicator.attachToRecyclerView(binding.rcvImages)
        binding.rcvServices.apply {
            // reverseLayout is true, so the first service is laid out at the end edge and the list
            // grows toward the start.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
            // Spacing of 16 dp is converted to pixels before being given to the decoration.
            addItemDecoration(SpacingItemDecoration(2, 16.dpToPx(), false))
            adapter = servicesAdapter
        }
        binding.imgBack.setOnClickListener(this)
        binding.imgShare.setOnClickListener(this)
        binding.imgReport.setOnClickListener(this)
        binding.btnStart.setOnClickListener(this)
        // Reports every vertical offset change of the app bar to the alpha listener.
        binding.appBar.addOnOffsetChangedListener(appBarListener)
        // Registered on the view tree observer, so it fires on any scroll change in the tree, not
        // only scrolling of the nested view.
        binding.nested.viewTreeObserver.addOnScrollChangedListener(scrollListener)

        // Starts the first fetch; it does not wait for the map, because route drawing requests the
        // map again on its own.
        loadPlace()
    }

    /**
     * Runs once the map fragment requested in onCreate has its map ready, on the main thread.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        // Kept for later use by this activity.
        map = googleMap
        // Turns off the compass, indoor level picker, rotation and zoom buttons.
        googleMap.uiSettings.setCompassEnabled(false)
        googleMap.uiSettings.setIndoorLevelPickerEnabled(false)
        googleMap.uiSettings.setRotateGesturesEnabled(false)
        googleMap.uiSettings.setZoomControlsEnabled(false)
        // Disables every gesture, so the user cannot pan or zoom; taps on the map and on markers
        // still reach the listeners set below.
        googleMap.uiSettings.setAllGesturesEnabled(false)
        // Map taps go to SwitchingCallback and marker taps to ChallengeActionListener, each built
        // with this activity.
        googleMap.setOnMapClickListener(SwitchingCallback(this))
        googleMap.setOnMarkerClickListener(ChallengeActionListener(this))

    }

    /**
     * Shows the progress dialog, runs the request on the IO dispatcher and fills the views on the
     * main thread; the dialog is dismissed either at the end of that fill or in the error handler,
     * whichever path runs.
     */
    fun loadPlace() {
        progressDialog.show()
        // Catches anything thrown in the launched coroutine, including a null data field, a parse
        // failure or an ApiException from the request.
        val coroutineExceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
            throwable.printStackTrace()
            // The handler runs on the thread where the failure happened, so all dialog and UI work
            // is relaunched on the main dispatcher.
            lifecycleScope.launch(Dispatchers.Main) {
                this@PlaceActivity.progressDialog.dismiss()
                // A 401 from the API is the only case that clears credentials; any other failure,
                // including other HTTP codes, shows the retry dialog.
                if (throwable is ApiException && throwable.code == 401) {
                    val context = this@PlaceActivity.applicationContext
                    val sharedPreferences =
                        context.getSharedPreferences("credential_data", Context.MODE_PRIVATE)
                    // commit writes synchronously, so the cleared credentials are on disk before
                    // the splash screen starts reading them.
                    sharedPreferences.edit().clear().commit()
                    // Starting from the application context requires NEW_TASK, and CLEAR_TASK
                    // removes the existing task, including this screen, so back does not return
                    // here.
                    context.startActivity(
                        Intent(context, SplashActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    )
                    // Shown with the application context, so the message outlives this activity
                    // being cleared.
                    ToastFactory.makeToast(context, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
                } else
                    apiDialog(this@PlaceActivity, throwable) {
                        onRetry(PlaceRefreshListener(this@PlaceActivity))
                        onCancel(PlaceFinishListener(this@PlaceActivity))
                    }.show()
            }
        }
        // Combining IO with the handler keeps the blocking request off the main thread and routes
        // its failures to the handler above.
        lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            // The URL is the client's base URL followed by the place path and the place_id query
            // parameter, for example place?place_id=42.
            val request = apiClient.Request(
                StringBuilder()
                    .append(apiClient.baseUrl)
                    .append("place?place_id=")
                    .append(placeId)
                    .toString(), apiClient.methodGet
            )
            // The request is sent with the signed-in user's token.
            request.authMode = AuthMode.USER_TOKEN
            // A blocking call, which is why it sits inside the IO dispatcher.
            val response = request.execute()
            // PlaceType supplies the full generic type, so Gson builds an ApiResponse holding a
            // Place rather than an untyped map.
            val res: ApiResponse<Place> =
                ParserConfig.gson.fromJson(
                    response,
                    PlaceType().type
                ) as ApiResponse<Place>
            // A response without data throws NullPointerException here, which reaches the handler
            // and shows the retry dialog.
            val data: Place = res.data!!
            // All view changes and the place assignment happen on the main thread.
            withContext(Dispatchers.Main) {
                // Stored before any view work, so the click actions see the place as soon as the
                // screen becomes visible.
                place = data
                binding.apply {
                    Glide.with(this@PlaceActivity).load(data.avatar).apply(avatarRequestOptions)
                        .into(imgAvatar)
                    Glide.with(this@PlaceActivity).load(data.cover).apply(coverRequestOptions)
                        .into(imgCover)
                    txtTitle.text = data.title
                    txtEventTitle.text = data.title
                    txtLocation.text = data.address
                    txtDescription.text = data.description
                    // Null or empty feature text hides the whole features group.
                    if (!data.feature.isNullOrEmpty()) {
                        txtFeatures.text = data.feature
                        grpFeatures.visibility = View.VISIBLE
                    } else
                        grpFeatures.visibility = View.GONE
                    // Fills up to seven avatar slots in order; a place with 3 people shows slots 1
                    // to 3 and leaves slots 4 to 7 as they were.
                    if (data.peoples.isNotEmpty()) {
                        listOf(
                            imgMember1, imgMember2, imgMember3, imgMember4,
                            imgMember5, imgMember6, imgMember7
                        ).forEachIndexed { index, circleImageView ->
                            if (data.peoples.size > index) {
                                // Each filled slot gets the matching person's avatar at the avatar
                                // size and is made visible.
                                Glide.with(this@PlaceActivity)
                                    .load(data.peoples[index].avatar)
                                    .apply(avatarRequestOptions).into(circleImageView)
                                circleImageView.visibility = View.VISIBLE
                            }
                        }
                        // The counter appears only when the returned list has more than 7 people
                        // and shows peoples_count minus 7, so a count of 20 reads +13.
                        if (data.peoples.size > 7) {
                            txtOtherMembersCount.text = "+${data.peoples_count - 7}"
                            txtOtherMembersCount.visibility = View.VISIBLE
                        }
                        grpFriends.visibility = View.VISIBLE
                    } else {
                        grpFriends.visibility = View.GONE
                    }
                    // Images are reversed and the list scrolls to its last position, so with
                    // images a, b, c the adapter holds c, b, a and opens on a, the first image
                    // from the server.
                    if (data.images.isNotEmpty()) {
                        imagesAdapter.images = data.images.reversed()
                        imagesAdapter.notifyDataSetChanged()
                        // Jumps to the final index right after the data change, so no scrolling
                        // animation is shown.
                        rcvImages.scrollToPosition(imagesAdapter.itemCount - 1)
                        crdImages.visibility = View.VISIBLE
                        // A single image hides the indicator; two or more show it.
                        indicator.visibility = if (data.images.size > 1) View.VISIBLE else View.GONE
                    } else {
                        crdImages.visibility = View.GONE
                        indicator.visibility = View.GONE
                    }
                    // Services replace the adapter's list wholesale and the whole list is redrawn.
                    if (data.services.isNotEmpty()) {
                        servicesAdapter.services = data.services

                        servicesAdapter.notifyDataSetChanged()
                        grpServices.visibility = View.VISIBLE
                    } else
                        grpServices.visibility = View.GONE
                    // No routes hides the map card; otherwise each route is colored, drawn and
                    // framed by the camera.
                    if (data.routes.isNotEmpty()) {
                        // Route i takes entry i of routes_colors, so the array must hold at least
                        // as many entries as there are routes.
                        data.routes.forEachIndexed { index, route ->
                            route.color = routesColors[index]
                        }
                        // Routes are drawn once the map is ready; grpMap is shown right away.
                        (this@PlaceActivity.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { googleMap ->
                            val allPoint: MutableList<LatLng> = mutableListOf()

                            // Each route becomes a polyline plus start and end markers, and its
                            // points join the shared list used for the camera bounds.
                            data.routes.forEach { route ->
                                val points = route.route.map { LatLng(it.lat, it.lon) }
                                // Points from every route are pooled so the bounds frame all
                                // routes together.
                                allPoint.addAll(points)
                                // Lines are 5 pixels wide in the route's parsed color.
                                googleMap.addPolyline(PolylineOptions().apply {
                                    this.addAll(points)
                                    this.width(5f)
                                    this.color(Color.parseColor(route.color))
                                })
                                // Adds a start-point marker at the route's first point and an
                                // end-point marker at its last point.
                                googleMap.addMarker(
                                    MarkerOptions().apply {
                                        position(points.first())
                                        icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_start_point))
                                    }.let { googleMap.addMarker(it); MarkerOptions() }.apply {
                                        position(points.last())
                                        icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_end_point))
                                    })

                            }
                            // Smallest bounds holding every point; the longitude range may wrap across 180°
                            var south = Double.POSITIVE_INFINITY
                            // South and north start at opposite infinities, so the first point's
                            // latitude sets both.
                            var north = Double.NEGATIVE_INFINITY
                            // NaN on east and west marks that no longitude has been seen yet.
                            var east = Double.NaN
                            var west = Double.NaN
                            // Latitude is a plain min and max; longitude grows one side at a time
                            // toward whichever side is closer around the circle.
                            for (point in allPoint) {
                                Preconditions.checkNotNull(point, "point must not be null")
                                south = Math.min(south, point.latitude)
                                north = Math.max(north, point.latitude)
                                val longitude = point.longitude
                                // The first point sets west here and east at the bottom of the
                                // loop, so the range starts as that single longitude.
                                if (west.isNaN()) {
                                    west = longitude
                                } else {
                                    // When west is greater than east the range crosses 180°, so a
                                    // longitude is inside if it lies past west or before east.
                                    val contained = if (west <= east) west <= longitude && longitude <= east
                                    else west <= longitude || longitude <= east
                                    if (contained) {
                                        continue
                                    }
                                    // Compares how far west must move down against how far east
                                    // must move up, modulo 360; for a range of 170 to 170 and a
                                    // point at -170 this gives 340 against 20, so east becomes
                                    // -170 and the range covers 20° across 180°.
                                    if ((west - longitude + 360.0) % 360.0 <
                                        (longitude - east + 360.0) % 360.0
                                    ) {
                                        west = longitude
                                        continue
                                    }
                                }
                                // Reached for the first point and whenever extending east is the
                                // shorter move; for a range of 10 to 20 and a point at 5, west is
                                // moved instead, since 5 is less than 345.
                                east = longitude
                            }
                            // An empty point list throws IllegalStateException here, inside the
                            // map callback.
                            Preconditions.checkState(!west.isNaN(), "no included points")
                            // A west longitude greater than east is accepted by LatLngBounds as a
                            // box crossing 180°.
                            val bounds = LatLngBounds(LatLng(south, west), LatLng(north, east))
                            // Frames every point with 48 pixels of padding on each side.
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 48))
                        }
                        // The map card is made visible right away, while drawing waits for the map
                        // callback.
                        grpMap.visibility = View.VISIBLE
                    } else
                        grpMap.visibility = View.GONE
                    // The start section is shown only when the place lists at least one sport,
                    // matching the dialog the start button opens.
                    cnsStart.visibility =
                        if (data.sports.isNotEmpty()) View.VISIBLE else View.GONE
                    // The root is made visible only after every section has been filled.
                    root.visibility = View.VISIBLE
                    progressDialog.dismiss()
                }
            }
        }
    }

    /**
     * Opens a Google Maps search for the first point of the first route; latitude 12.5 and
     * longitude 40.25 give the query 12.5,40.25.
     */
    fun openDirections() {
        startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://www.google.com/maps/search/?api=1&query=" + place.routes.first().route.first().lat.toString() + "," + place.routes.first().route.first().lon.toString())))

    }

    /**
     * A result carrying REQUEST_CODE_REFRESH and RESULT_OK fetches the place again; any other code
     * or result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_REFRESH && resultCode == Activity.RESULT_OK) {

            loadPlace()
        }
    }

    companion object {
        const val UNUSED_REQUEST_ZERO = 0
    }
}
