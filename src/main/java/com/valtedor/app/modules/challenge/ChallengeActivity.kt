/*
 * Shows one challenge, identified by the challenge_id extra, together with the actions the user
 * may take on it. onCreate sets up the map, the image, service and award lists and the click
 * handlers, then reloadChallenge fetches the challenge on an IO coroutine. showChallenge fills the
 * views and picks which single action button to show. showRoute draws the route once both the data
 * and the map are ready, whichever comes last. Join, start and finish are each confirmed in a
 * dialog first; a successful payment reported through PaymentBridge leads to the join; and
 * successful changes set RESULT_OK and reload.
 */
package com.valtedor.app.modules.challenge

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import api.ApiException
import api.AuthMode
import api.TextRequest
import api.UserApi
import app.adapter.AwardAdapter
import app.adapter.ChallengeImageAdapter
import app.adapter.ServiceListAdapter
import app.challenge.ActivityScrollListener
import app.challenge.AppBarAlphaListener
import app.challenge.ChallengeActionListener
import app.challenge.ChallengeActionListener2
import app.challenge.ChallengeActivityCallbacks
import app.challenge.ChallengeExceptionHandler
import app.challenge.ChallengeFinishApiCall
import app.challenge.ChallengeMenuClickListener
import app.challenge.ChallengePaymentApiCall
import app.challenge.DeleteChallengeExceptionHandler
import app.challenge.FinishChallengeExceptionHandler
import app.challenge.PaymentExceptionHandler
import app.challenge.callDeleteChallengeApi as deleteChallengeRequest
import app.challenge.startChallengeApi as startChallengeRequest
import app.common.CredentialStore2
import app.common.ProgressDialog
import app.common.ToastFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.valtedor.app.R
import com.valtedor.app.model.Challenge
import com.valtedor.app.modules.splash.SplashActivity
import com.valtedor.app.util.apiDialog
import com.valtedor.app.util.dialog
import common.PaymentBridge
import databinding.ActivityChallengeBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * A challenge of a group: its details, members, awards and route, and the user's actions on it
 * (join, paying for points first when needed; start; finish; for its owner edit and delete).
 */
class ChallengeActivity : AppCompatActivity(), View.OnClickListener, OnMapReadyCallback, PaymentBridge.Listener {

    /**
     * Lazy, so the layout is inflated on first use in onCreate, once the activity is attached.
     */
    val binding by lazy { ActivityChallengeBinding.inflate(layoutInflater) }

    val userApi by lazy { UserApi(applicationContext) }

    /**
     * Shared by every request; each one shows it, and success or errorHandler dismisses it.
     */
    val loadingDialog by lazy { ProgressDialog(this, false) }

    /** The default preferences, where the current challenge, event and workout ids live. */
    val userPrefs by lazy { CredentialStore2(applicationContext, null) }

    /**
     * Glide decodes the avatar at 512x512 and the cover at 600x300, both without the fade
     * animation.
     */
    private val thumbnailOptions = RequestOptions().override(512, 512).dontAnimate()

    private val coverOptions = RequestOptions().override(600, 300).dontAnimate()

    /**
     * The adapters are created once and reused across reloads; showChallenge replaces their data
     * and notifies them.
     */
    private val imagesAdapter by lazy { ChallengeImageAdapter() }

    private val servicesAdapter by lazy { ServiceListAdapter() }

    private val awardsAdapter by lazy { AwardAdapter() }

    /** The theme's action bar height in pixels. */
    val toolbarHeight by lazy {
        // With true, resolveAttribute follows references, so resourceId names the dimension that
        // getDimensionPixelSize then converts to pixels.
        val typedValue = TypedValue()
        applicationContext.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
        applicationContext.resources.getDimensionPixelSize(typedValue.resourceId)
    }

    /**
     * Null until onMapReady. Every drawing call uses map?., so a route that arrives first is
     * skipped and drawn later by onMapReady.
     */
    var map: GoogleMap? = null

    /**
     * Read from the intent in onCreate, 0 if the extra is absent; the load, the join and the
     * members screen all use it.
     */
    var challengeId: Int = 0

    /** Set by the first successful load; the actions read it. */
    lateinit var challenge: Challenge

    /** Opens the edit screen; a RESULT_OK from it reloads this one. */
    @JvmField
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ChallengeActivityCallbacks(this, 0)
    )

    private val appBarListener = AppBarAlphaListener(this)

    private val scrollListener = ActivityScrollListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must be set before the reloadChallenge at the end of onCreate, which sends this id.
        challengeId = intent.getIntExtra("challenge_id", 0)
        // A finished online payment comes back here, and a paid challenge is then joined.
        PaymentBridge.listener = this

        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)

        // Nested scrolling is off, so this horizontal list does not pass scroll gestures to its
        // scrolling parent.
        binding.rcvImages.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            isNestedScrollingEnabled = false
            adapter = imagesAdapter
        }
        // PagerSnapHelper makes each swipe stop on one whole image, and the indicator tracks the
        // same list.
        PagerSnapHelper().attachToRecyclerView(binding.rcvImages)
        binding.indicator.attachToRecyclerView(binding.rcvImages)
        binding.rcvServices.apply {
            // reverseLayout true lays the services out in reverse order along the row.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)
            adapter = servicesAdapter
        }
        binding.rcvAwards.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = awardsAdapter
        }

        binding.imgBack.setOnClickListener(this)
        binding.imgMore.setOnClickListener(this)
        binding.cnsMembers.setOnClickListener(this)
        binding.btnJoin.setOnClickListener(this)
        binding.btnStart.setOnClickListener(this)
        binding.btnFinish.setOnClickListener(this)
        binding.appBar.addOnOffsetChangedListener(appBarListener)
        binding.nested.viewTreeObserver.addOnScrollChangedListener(scrollListener)

        // The only call at startup; later reloads come from the join, the finish, the edit result
        // and the retries.
        reloadChallenge()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the bridge so payment results stop reaching this screen once it is destroyed.
        PaymentBridge.listener = null
    }

    /** Loads the challenge and shows it; a failure offers retry, or closing the screen. */
    fun reloadChallenge() {
        loadingDialog.show()
        CoroutineScope(Dispatchers.IO).launch(errorHandler { onRetry(ChallengeReloadListener(this@ChallengeActivity)); onCancel(ChallengeFinishListener(this@ChallengeActivity)) }) {
            // data!! makes a reply without data fail like any other error and go to errorHandler.
            val data = userApi.getChallenge(challengeId).data!!
            withContext(Dispatchers.Main) {
                // Assigned before showChallenge, so openMap and a later onMapReady see the loaded
                // challenge.
                challenge = data
                showChallenge(data)
                // The root is made visible only after the first data has been bound.
                binding.root.visibility = View.VISIBLE
                loadingDialog.dismiss()
            }
        }
    }

    /** Registers the user in the challenge, then shows it again; a failure offers retry. */
    fun joinChallenge() {
        loadingDialog.show()
        CoroutineScope(Dispatchers.IO).launch(errorHandler { onRetry(ChallengeUpdateListener(this@ChallengeActivity)); onCancel(ChallengeDismissListener.INSTANCE) }) {
            val params = JSONObject()
            // The body carries only challenge_id; the user is identified through the USER_TOKEN
            // auth mode.
            params.put("challenge_id", challengeId)
            val request = userApi.TextRequest(userApi.baseUrl + "challenge/register", userApi.methodPost, body = params.toString())
            request.authMode = AuthMode.USER_TOKEN
            request.execute()
            withContext(Dispatchers.Main) {
                ToastFactory.makeToast(applicationContext, "شما در این چالش شرکت کردید.").show()
                loadingDialog.dismiss()
                // The reload that follows moves the buttons from join to start or finish, because
                // the user is now a member.
                setResult(RESULT_OK)
                reloadChallenge()
            }
        }
    }

    /** After the edit screen saved the challenge (ChallengeActivityCallbacks): loads it again. */
    fun refreshChallenge() = reloadChallenge()

    /** After the user ended the challenge: the screen shows its new state. */
    fun onChallengeFinished() {
        // Sets RESULT_OK as joinChallenge does, so the opening screen learns that the state
        // changed.
        setResult(RESULT_OK)
        reloadChallenge()
    }

    /** Opens the first point of the challenge's route in a maps app. */
    fun openMap() {
        // first() throws on an empty coordinate list, and challenge must already be loaded; the
        // first point's lat and lon form the search query.
        val point = challenge.coordinates.first()
        startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://www.google.com/maps/search/?api=1&query=${point.lat},${point.lon}")))
    }

    override fun onPaymentResult(success: Boolean, orderId: Int) {
        // Only a successful payment leads to the join; a failed one leaves the screen unchanged.
        if (success) joinChallenge()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // All built-in map controls are turned off; map and marker taps go to the listeners set
        // below.
        googleMap.uiSettings.isZoomControlsEnabled = false
        googleMap.uiSettings.isCompassEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.setOnMapClickListener(ChallengeActivityCallbacks(this, 1))
        googleMap.setOnMarkerClickListener(ChallengeActionListener(this))
        // Covers the case where the challenge loaded before the map was ready; isInitialized
        // avoids reading the lateinit field before the first load.
        if (::challenge.isInitialized) showRoute(challenge)
    }

    override fun onClick(v: View) {
        when (v) {
            binding.imgBack -> onBackPressedDispatcher.onBackPressed()
            binding.imgMore -> {
                // The owner's menu: edit (0) or delete (1).
                val popup = layoutInflater.inflate(R.layout.menu_challenge_options, null, false) as ConstraintLayout
                // The popup wraps its content; outside touches together with focus let a tap
                // outside it, or back, dismiss it.
                val pw = PopupWindow(popup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                pw.isOutsideTouchable = true
                pw.isFocusable = true
                pw.showAsDropDown(binding.imgMore, 0, 0, Gravity.BOTTOM)
                popup.findViewById<View>(R.id.cnsEditChallenge).setOnClickListener(ChallengeMenuClickListener(pw, this, 0))
                popup.findViewById<View>(R.id.cnsDeleteChallenge).setOnClickListener(ChallengeMenuClickListener(pw, this, 1))
            }
            binding.cnsMembers -> startActivity(
                Intent(applicationContext, ChallengeMembersActivity::class.java).putExtra("challenge_id", challengeId)
            )
            // Each action is confirmed first. The confirming button carries
            // ChallengeActionListener2 with index 0 for join, 2 for start and 3 for finish.
            binding.btnJoin -> dialog(this) {
                title = "شرکت در چالش"
                message = "آیا از شرکت در این چالش مطمئن هستید؟"
                setNegativeButton("بله", ChallengeActionListener2(this@ChallengeActivity, 0))
                setPositiveButton("خیر", ChallengeDismissListener.INSTANCE)
            }.show()
            binding.btnStart -> dialog(this) {
                title = "شروع چالش"
                message = "آیا از شروع این چالش مطمئن هستید؟"
                setNegativeButton("بله", ChallengeActionListener2(this@ChallengeActivity, 2))
                setPositiveButton("خیر", ChallengeDismissListener.INSTANCE)
            }.show()
            binding.btnFinish -> dialog(this) {
                title = "پایان چالش"
                message = "آیا از پایان این چالش مطمئن هستید؟"
                setNegativeButton("بله", ChallengeActionListener2(this@ChallengeActivity, 3))
                setPositiveButton("خیر", ChallengeDismissListener.INSTANCE)
            }.show()
        }
    }

    private fun showChallenge(challenge: Challenge) {
        Glide.with(this).load(challenge.avatar).apply(thumbnailOptions).into(binding.imgAvatar)
        Glide.with(this).load(challenge.cover).apply(coverOptions).into(binding.imgCover)
        binding.txtTitle.text = challenge.title
        binding.txtChallengeTitle.text = challenge.title
        binding.txtLocation.text = challenge.address
        binding.txtDescription.text = challenge.description
        // isNullOrEmpty hides the features group for both null and empty text.
        if (!challenge.feature.isNullOrEmpty()) {
            binding.txtFeatures.text = challenge.feature
            binding.grpFeatures.visibility = View.VISIBLE
        } else binding.grpFeatures.visibility = View.GONE
        binding.txtMembersCount.text = "${challenge.members_count} شرکت کننده"
        // Only the owner sees the menu button.
        binding.imgMore.visibility = if (challenge.is_my_own) View.VISIBLE else View.GONE

        if (challenge.images.isNotEmpty()) {
            // toMutableList gives the adapter its own list rather than the challenge's.
            imagesAdapter.setImages(challenge.images.toMutableList())
            imagesAdapter.notifyDataSetChanged()
            binding.crdImages.visibility = View.VISIBLE
            // The page indicator appears only for two or more images.
            binding.indicator.visibility = if (challenge.images.size > 1) View.VISIBLE else View.GONE
        } else {
            binding.crdImages.visibility = View.GONE
            binding.indicator.visibility = View.GONE
        }
        if (challenge.services.isNotEmpty()) {
            servicesAdapter.setServices(challenge.services)
            servicesAdapter.notifyDataSetChanged()
            binding.grpServices.visibility = View.VISIBLE
        } else binding.grpServices.visibility = View.GONE
        if (challenge.awards.isNotEmpty()) {
            awardsAdapter.awards = challenge.awards
            awardsAdapter.notifyDataSetChanged()
            binding.grpAwards.visibility = View.VISIBLE
        } else binding.grpAwards.visibility = View.GONE

        binding.txtStartDate.text = challenge.start_at_p
        binding.txtEndDate.text = challenge.end_at_p
        // A null remaining capacity is shown as unlimited.
        binding.txtCapacity.text = if (challenge.remain_max_member != null) "(ظرفیت : ${challenge.remain_max_member} نفر)" else "(ظرفیت : نامحدود)"
        // toInt truncates the price: 12.9 points is shown as 12.
        binding.btnJoin.text = if (challenge.is_free) "شرکت در چالش (هزینه : رایگان)" else "شرکت در چالش (هزینه : ${challenge.price.toInt()} امتیاز)"

        // As on the event screen: actions only while the challenge is open (status 1 or 2); a
        // member whose user_status is 1 or 3 may start, any other member may finish.
        binding.btnJoin.visibility = View.GONE
        binding.btnStart.visibility = View.GONE
        binding.btnFinish.visibility = View.GONE
        // All three buttons were hidden first, so at most one appears. For example, status 2 and a
        // member with user_status 2 shows only finish; status 3 shows only the finished label.
        if (challenge.status == 1 || challenge.status == 2) {
            binding.txtFinished.visibility = View.GONE
            when {
                !challenge.is_member -> binding.btnJoin.visibility = View.VISIBLE
                challenge.user_status == 1 || challenge.user_status == 3 -> binding.btnStart.visibility = View.VISIBLE
                else -> binding.btnFinish.visibility = View.VISIBLE
            }
        } else binding.txtFinished.visibility = View.VISIBLE

        // Redrawn on every load so the map follows the current coordinates.
        showRoute(challenge)
    }

    /** Draws the route (or the single point) on the map, if the map is ready. */
    private fun showRoute(challenge: Challenge) {
        // With no points, the map section is hidden and nothing is drawn.
        if (challenge.coordinates.isEmpty()) {
            binding.grpMap.visibility = View.GONE
            return
        }
        val points = challenge.coordinates.map { LatLng(it.lat, it.lon) }
        // clear removes the previous route and markers, so reloads do not stack drawings.
        map?.clear()
        if (points.size == 1) {
            map?.addMarker(MarkerOptions().position(points[0]))
            // A single point gets a plain marker at zoom level 16.
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(points[0], 16f))
        } else {
            // Two or more points get a 5px polyline in colorSecondary, plus start and end markers
            // with their own icons.
            map?.addPolyline(PolylineOptions().color(ContextCompat.getColor(applicationContext, R.color.colorSecondary)).width(5f).addAll(points))
            map?.addMarker(MarkerOptions().position(points.first()).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_start_point)))
            map?.addMarker(MarkerOptions().position(points.last()).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_end_point)))
            val bounds = LatLngBounds.Builder().apply { points.forEach { include(it) } }.build()
            // The camera is fitted to include every point, with 48px of padding.
            map?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 48))
        }
        // Shown even while map is still null; onMapReady then draws the route into it.
        binding.grpMap.visibility = View.VISIBLE
    }

    /**
     * The failure handling of this screen's loads: 401 ends the session, any other error opens
     * the API error dialog with the actions [actions] sets.
     */
    private fun errorHandler(actions: api.ApiDialogBuilder.() -> Unit) = CoroutineExceptionHandler { _, error ->
        GlobalScope.launch(Dispatchers.Main) {
            // The handler runs on the thread that failed, so this work is posted to the main
            // thread. The steps match AddGroupActivity's handler: commit clears credential_data
            // synchronously, and CLEAR_TASK empties the back stack before the splash screen.
            loadingDialog.dismiss()
            if (error is ApiException && error.code == 401) {
                val context = applicationContext
                context.getSharedPreferences("credential_data", Context.MODE_PRIVATE).edit().clear().commit()
                context.startActivity(
                    Intent(context, SplashActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
                ToastFactory.makeToast(context, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
            } else apiDialog(this@ChallengeActivity, error, actions).show()
        }
    }

    companion object {
        // Read (and unused) by the app/challenge listeners.
        const val CLASS_INIT = 0
        const val sharedIndex = 0

        /** The retry of a failed delete (ChallengeReloadListener): loads the challenge again. */
        @JvmStatic
        fun reloadChallenge(activity: ChallengeActivity) = activity.reloadChallenge()

        /** The retry of a failed start (ConfirmDeleteListener): the same start again. */
        @JvmStatic
        fun retryStartChallenge(activity: ChallengeActivity) = confirmChallengeAction(activity)

        /**
         * For callers that hold a fragment: opens this screen with the challenge_id extra.
         */
        @JvmStatic
        fun startFromFragment(fragment: Fragment, challengeId: Int) {
            fragment.startActivity(Intent(fragment.requireContext(), ChallengeActivity::class.java).putExtra("challenge_id", challengeId))
        }

        /** Asks the server for a payment page for the challenge's points and opens it. */
        @JvmStatic
        fun challengePaymentApi(activity: ChallengeActivity) {
            activity.loadingDialog.show()
            // Each action has its own handler from app.challenge. Passing
            // CoroutineExceptionHandler here passes that interface's companion key.
            CoroutineScope(Dispatchers.IO).launch(PaymentExceptionHandler(CoroutineExceptionHandler, activity)) {
                ChallengePaymentApiCall(activity).call()
            }
        }

        /** Starts the challenge for the user (also the retry of a failed start). */
        @JvmStatic
        fun confirmChallengeAction(activity: ChallengeActivity) {
            // The dialog is shown before the IO work; the start request and its handler take it
            // from there.
            activity.loadingDialog.show()
            // DeleteChallengeExceptionHandler runs the start's error dialog (ChallengeErrorCoroutine).
            CoroutineScope(Dispatchers.IO).launch(DeleteChallengeExceptionHandler(CoroutineExceptionHandler, activity)) {
                startChallengeRequest(activity)
            }
        }

        /** Ends the challenge for the user. */
        @JvmStatic
        fun finishChallengeApi(activity: ChallengeActivity) {
            activity.loadingDialog.show()
            // The finish request and its exception handler both receive the activity, so they can
            // update this screen.
            CoroutineScope(Dispatchers.IO).launch(FinishChallengeExceptionHandler(CoroutineExceptionHandler, activity)) {
                ChallengeFinishApiCall(activity).call()
            }
        }

        /** Deletes the owner's challenge. */
        @JvmStatic
        fun callDeleteChallengeApi(activity: ChallengeActivity) {
            // Shown before the delete request; errors go to ChallengeExceptionHandler.
            activity.loadingDialog.show()
            // ChallengeExceptionHandler runs the delete's error dialog (DeleteChallengeErrorCoroutine).
            CoroutineScope(Dispatchers.IO).launch(ChallengeExceptionHandler(CoroutineExceptionHandler, activity)) {
                deleteChallengeRequest(activity)
            }
        }
    }
}
