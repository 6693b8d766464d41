/*
 * Shows one event's detail screen. It fetches the event by id, binds header, members, summary,
 * images, services, awards, dates, capacity and a map from it, and picks the join, start or finish
 * button from the event's status and the user's membership. onCreate resolves the id from a view
 * link or an extra, wires the adapters, the map fragment and the click listeners, then calls
 * getEventApi. The loaded event is kept in the lateinit event field, which sharing, openMap and
 * the start and finish buttons read. A successful scan reloads the screen, and a successful
 * payment result triggers joinEventApi, which registers the user and then reloads.
 */
package com.valtedor.app.modules.event

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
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
import com.valtedor.app.model.Event
import com.valtedor.app.modules.barcode_scanner.BarcodeScannerActivity
import com.valtedor.app.modules.reportAbuse.ReportAbuseActivity
import com.valtedor.app.modules.splash.SplashActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.adapter.AwardAdapter
import app.adapter.ChallengeImageAdapter
import app.adapter.ServiceListAdapter
import databinding.ActivityEventBinding
import common.PaymentBridge
import app.common.ProgressDialog
import app.common.SpacingItemDecoration
import app.common.CredentialStore2
import app.common.ToastFactory
import api.ApiException
import api.UserApi
import api.AuthMode
import api.TextRequest
import app.challenge.AppBarAlphaListener
import app.challenge.ActivityScrollListener
import app.challenge.ChallengeActionListener
import app.challenge.ChoiceDismissListener
import app.challenge.DialogDismissListener
import app.event.api.EventDialogClickListener
import app.event.api.eventPaymentCoroutine
import app.event.api.finishEventCoroutine
import app.event.api.startEventCoroutine
import app.event.api.PaymentExceptionHandler
import app.event.api.FinishEventExceptionHandler
import app.event.api.StartEventExceptionHandler
import app.dispatch.SwitchingCallback
import com.valtedor.app.util.apiDialog
import com.valtedor.app.util.dialog
import com.valtedor.app.utils.dpToPx
import app.navargs.PrefsRestarter.restartActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

class EventActivity : AppCompatActivity(), View.OnClickListener, OnMapReadyCallback, PaymentBridge.Listener {

    /**
     * Inflated on first access. onCreate reaches it first through setContentView, so every later
     * view reference points into that same hierarchy.
     */
    val binding by lazy { ActivityEventBinding.inflate(layoutInflater) }

    /**
     * API client built with the application context and used by getEventApi and joinEventApi.
     */
    val api by lazy { UserApi(applicationContext) }

    /**
     * Shown at the start of each API call. getEventApi and joinEventApi dismiss it on the main
     * thread on both success and failure.
     */
    val progressDialog by lazy { ProgressDialog(this, false) }

    val sessionStore by lazy { CredentialStore2(applicationContext, null) }

    /**
     * Avatar and member pictures are resized to 512 by 512 pixels and shown without Glide's
     * transition.
     */
    private val thumbnailOptions = RequestOptions().override(512, 512).dontAnimate()

    /**
     * The cover image is resized to 600 by 300 pixels, also without a transition.
     */
    private val coverOptions = RequestOptions().override(600, 300).dontAnimate()

    /**
     * The three adapters are attached to their lists in onCreate and refilled by every getEventApi
     * result.
     */
    private val imagesAdapter by lazy { ChallengeImageAdapter() }

    private val servicesAdapter by lazy { ServiceListAdapter() }

    private val awardsAdapter by lazy { AwardAdapter() }

    /**
     * Resolves the theme's actionBarSize attribute to a dimension resource and converts it to
     * whole pixels, once, on first read.
     */
    val toolbarHeight by lazy {
        val context = applicationContext
        val typedValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
        context.resources.getDimensionPixelSize(typedValue.resourceId)
    }
    /**
     * Null until onMapReady. All drawing in getEventApi uses safe calls, so when the event arrives
     * before the map, nothing is drawn until onMapReady reloads.
     */
    var map: GoogleMap? = null
    /**
     * Set once in onCreate. It stays 0 when neither a view link nor an EVENT_ID extra is present.
     */
    var eventId: Int = 0

    /**
     * Request code for the barcode scanner, matched in onActivityResult.
     */
    private val scanRequestCode = 10
    /**
     * Assigned only when a getEventApi result reaches the main thread. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var event: Event

    /**
     * Launches eventPaymentCoroutine on the IO dispatcher in a new scope that is not tied to this
     * activity's lifecycle. PaymentExceptionHandler receives any exception it throws.
     */
    fun eventPaymentApi() {
        progressDialog.show()
        CoroutineScope(Dispatchers.IO).launch(PaymentExceptionHandler(CoroutineExceptionHandler, this)) { eventPaymentCoroutine(this@EventActivity) }
    }

    /**
     * Same pattern as eventPaymentApi, with startEventCoroutine and StartEventExceptionHandler.
     */
    fun startEventApi() {
        progressDialog.show()
        CoroutineScope(Dispatchers.IO).launch(StartEventExceptionHandler(CoroutineExceptionHandler, this)) { startEventCoroutine(this@EventActivity) }
    }

    /**
     * Same pattern again, with finishEventCoroutine and FinishEventExceptionHandler.
     */
    fun finishEventApi() {
        progressDialog.show()
        CoroutineScope(Dispatchers.IO).launch(FinishEventExceptionHandler(CoroutineExceptionHandler, this)) { finishEventCoroutine(this@EventActivity) }
    }

    /**
     * Fetches the event on the IO dispatcher, then binds every section on the main thread. It is
     * called on create, after joining, after a successful scan, and again from onMapReady once
     * data exists.
     */
    fun getEventApi() {
        progressDialog.show()
        // Runs for any failure of the fetch, including a null data payload that fails the non-null
        // assertion. It switches to the main thread before touching the dialog or views.
        val handler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            GlobalScope.launch(Dispatchers.Main) {
                progressDialog.dismiss()
                // A 401 status sends the user out of this flow. Every other error gets a dialog
                // offering retry or cancel.
                if (throwable is ApiException && throwable.statusCode == 401) {
                    val context = applicationContext
                    // NEW_TASK combined with CLEAR_TASK starts the splash screen as the root of a
                    // fresh task, which removes this screen from the back stack.
                    restartActivity(CredentialStore2(context, "credential_data").prefs, context, SplashActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ToastFactory.makeToast(context, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
                } else {
                    apiDialog(this@EventActivity, throwable) {
                        onRetry(EventRefreshListener(this@EventActivity))
                        onCancel(EventFinishListener(this@EventActivity))
                    }.show()
                }
            }
        }

        // lifecycleScope cancels this work when the activity is destroyed, so a late response is
        // not bound to a dead screen.
        lifecycleScope.launch(Dispatchers.IO + handler) {
            val data = api.getEvent(eventId).data!!
            withContext(Dispatchers.Main) {
                // Assigned before any binding, so the rest of the block and later click handlers
                // see the same data.
                event = data
                Glide.with(this@EventActivity).load(event.avatar).apply(thumbnailOptions).into(binding.imgAvatar)
                Glide.with(this@EventActivity).load(event.cover).apply(coverOptions).into(binding.imgCover)
                binding.txtTitle.text = event.title
                binding.txtEventTitle.text = event.title
                binding.txtLocation.text = event.address
                binding.txtDescription.text = event.description

                // Both null and empty text hide the whole features group.
                if (!event.feature.isNullOrEmpty()) {
                    binding.txtFeatures.text = event.feature
                    binding.grpFeatures.visibility = View.VISIBLE
                } else {
                    binding.grpFeatures.visibility = View.GONE
                }

                // Up to seven avatars fill the fixed image slots in order. An empty member list
                // hides the group.
                if (event.members.isNotEmpty()) {
                    if (event.members.size > 0) {
                        Glide.with(this@EventActivity).load(event.members[0].avatar).apply(thumbnailOptions).into(binding.imgMember1)
                        binding.imgMember1.visibility = View.VISIBLE
                    }
                    if (event.members.size > 1) {
                        Glide.with(this@EventActivity).load(event.members[1].avatar).apply(thumbnailOptions).into(binding.imgMember2)
                        binding.imgMember2.visibility = View.VISIBLE
                    }
                    if (event.members.size > 2) {
                        Glide.with(this@EventActivity).load(event.members[2].avatar).apply(thumbnailOptions).into(binding.imgMember3)
                        binding.imgMember3.visibility = View.VISIBLE
                    }
                    if (event.members.size > 3) {
                        Glide.with(this@EventActivity).load(event.members[3].avatar).apply(thumbnailOptions).into(binding.imgMember4)
                        binding.imgMember4.visibility = View.VISIBLE
                    }
                    if (event.members.size > 4) {
                        Glide.with(this@EventActivity).load(event.members[4].avatar).apply(thumbnailOptions).into(binding.imgMember5)
                        binding.imgMember5.visibility = View.VISIBLE
                    }
                    if (event.members.size > 5) {
                        Glide.with(this@EventActivity).load(event.members[5].avatar).apply(thumbnailOptions).into(binding.imgMember6)
                        binding.imgMember6.visibility = View.VISIBLE
                    }
                    if (event.members.size > 6) {
                        Glide.with(this@EventActivity).load(event.members[6].avatar).apply(thumbnailOptions).into(binding.imgMember7)
                        binding.imgMember7.visibility = View.VISIBLE
                    }
                    // The count uses members_count, not the list size. For example, members_count
                    // 12 gives "+5", even if the list holds only eight entries.
                    if (event.members.size > 7) {
                        binding.txtOtherMembersCount.text = "+${event.members_count.minus(7)}"
                        binding.txtOtherMembersCount.visibility = View.VISIBLE
                    }
                    binding.grpMembers.visibility = View.VISIBLE
                } else {
                    binding.grpMembers.visibility = View.GONE
                }


                // Statuses 2 and 3 show calories, steps, distance and remaining time. Every other
                // status hides the summary card.
                if (event.status == 2 || event.status == 3) {
                    binding.txtBurnedCalorie.text = event.calories.toString()
                    binding.txtSteps.text = event.steps.toString()
                    binding.txtDistance.text = event.distance.toString()
                    binding.txtRemainingTime.text = event.remain_time
                    binding.cnsSummary.visibility = View.VISIBLE
                } else {
                    binding.cnsSummary.visibility = View.GONE
                }

                if (event.images.isNotEmpty()) {
                    // The images are copied into a mutable list because setImages takes one.
                    imagesAdapter.setImages(event.images.toMutableList())
                    imagesAdapter.notifyDataSetChanged()
                    // Starts on the last image. itemCount is at least 1 here because the list is
                    // non-empty.
                    binding.rcvImages.scrollToPosition(imagesAdapter.itemCount - 1)
                    binding.crdImages.visibility = View.VISIBLE
                    // A single image needs no page indicator.
                    binding.indicator.visibility = if (event.images.size > 1) View.VISIBLE else View.GONE
                } else {
                    binding.crdImages.visibility = View.GONE
                    binding.indicator.visibility = View.GONE
                }

                if (event.services.isNotEmpty()) {
                    // Services replace the adapter's data and redraw the whole list.
                    servicesAdapter.setServices(event.services)
                    servicesAdapter.notifyDataSetChanged()
                    binding.grpServices.visibility = View.VISIBLE
                } else {
                    binding.grpServices.visibility = View.GONE
                }

                if (event.awards.isNotEmpty()) {
                    // Awards are assigned directly to the adapter's list, then the whole list is
                    // redrawn.
                    awardsAdapter.awards = event.awards
                    awardsAdapter.notifyDataSetChanged()
                    binding.grpAwards.visibility = View.VISIBLE
                } else {
                    binding.grpAwards.visibility = View.GONE
                }

                binding.txtStartDate.text = event.start_at_p
                binding.txtEndDate.text = event.end_at_p
                // A null remaining-capacity value shows the unlimited-capacity text instead of a
                // number.
                binding.txtCapacity.text = if (event.remain_max_member != null) "(ظرفیت : ${event.remain_max_member} نفر)" else "(ظرفیت : نامحدود)"

                // toInt truncates the price, so 49.9 points displays as 49.
                binding.btnJoin.text = if (event.is_free) "شرکت در رویداد (هزینه : رایگان)" else "شرکت در رویداد (هزینه : ${event.price.toInt()} امتیاز)"

                // Statuses 1 and 2 allow actions. A non-member sees only Join. A member with
                // user_status 1 or 3 sees Start, and any other user_status shows Finish. For
                // example, status 2, a member, and user_status 3 shows Start.
                if (event.status == 1 || event.status == 2) {
                    binding.txtFinished.visibility = View.GONE
                    if (event.is_member) {
                        binding.btnJoin.visibility = View.GONE
                        if (event.user_status != 1) {
                            if (event.user_status != 3) {
                                binding.btnFinish.visibility = View.VISIBLE
                                binding.btnStart.visibility = View.GONE
                            } else {
                                binding.btnStart.visibility = View.VISIBLE
                                binding.btnFinish.visibility = View.GONE
                            }
                        } else {
                            binding.btnStart.visibility = View.VISIBLE
                            binding.btnFinish.visibility = View.GONE
                        }
                    } else {
                        binding.btnJoin.visibility = View.VISIBLE
                        binding.btnStart.visibility = View.GONE
                        binding.btnFinish.visibility = View.GONE
                    }
                } else {
                    // Any other status hides all three buttons and shows the finished label.
                    binding.btnJoin.visibility = View.GONE
                    binding.btnStart.visibility = View.GONE
                    binding.btnFinish.visibility = View.GONE
                    binding.txtFinished.visibility = View.VISIBLE
                }

                // One coordinate becomes a single marker. Two or more become a route. None hides
                // the map group.
                if (event.coordinates.isNotEmpty()) {
                    if (event.coordinates.size == 1) {
                        val latLng = LatLng(event.coordinates[0].lat, event.coordinates[0].lon)
                        // Clearing first keeps repeated reloads from stacking markers and lines.
                        map?.clear()
                        map?.addMarker(MarkerOptions().position(latLng))
                        // Centers the map on the point at zoom level 16.
                        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
                    } else {
                        // Every coordinate becomes a route point, in order.
                        val points = event.coordinates.map { LatLng(it.lat, it.lon) }
                        val polylineOptions = PolylineOptions().apply {
                            color(ContextCompat.getColor(applicationContext, R.color.colorSecondary))
                            width(5f)
                            addAll(points)
                        }

                        map?.clear()
                        map?.addPolyline(polylineOptions)

                        // The first and last points get start and end icons.
                        map?.addMarker(MarkerOptions().position(points.first()).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_start_point)))
                        map?.addMarker(MarkerOptions().position(points.last()).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_end_point)))

                        // Fit the camera to the whole route
                        val boundsBuilder = LatLngBounds.Builder()
                        for (point in points) {
                            boundsBuilder.include(point)
                        }
                        // 48 pixels of padding keep the end markers off the map's edges.
                        map?.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 48))
                    }

                    binding.grpMap.visibility = View.VISIBLE
                } else {
                    binding.grpMap.visibility = View.GONE
                }

                // The root is revealed only after the first full bind, and the dialog is dismissed
                // last.
                binding.root.visibility = View.VISIBLE
                progressDialog.dismiss()
            }
        }
    }

    /**
     * Registers the user for the event, then reloads the screen so the buttons reflect the new
     * membership.
     */
    fun joinEventApi() {
        progressDialog.show()
        val handler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            GlobalScope.launch(Dispatchers.Main) {
                progressDialog.dismiss()
                if (throwable is ApiException && throwable.statusCode == 401) {
                    val context = applicationContext
                    restartActivity(CredentialStore2(context, "credential_data").prefs, context, SplashActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ToastFactory.makeToast(context, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
                } else {
                    apiDialog(this@EventActivity, throwable) {
                        onRetry(EventReloadListener(this@EventActivity))
                        // Cancel uses the shared EventDismissListener instance, while retry uses
                        // EventReloadListener.
                        onCancel(EventDismissListener.INSTANCE)
                    }.show()
                }
            }
        }

        // Runs in a new IO scope that is not tied to the activity's lifecycle. Any exception,
        // including one from execute, goes to the handler instead of the success branch.
        CoroutineScope(Dispatchers.IO).launch(handler) {
            val params = JSONObject()
            // The request body is a JSON object holding only event_id.
            params.put("event_id", eventId)

            val request = api.TextRequest(api.baseUrl + "event/register", api.methodPost, body = params.toString())
            // The request is authenticated with the user's token.
            request.authMode = AuthMode.USER_TOKEN
            request.execute()

            withContext(Dispatchers.Main) {
                ToastFactory.makeToast(applicationContext, "شما در این رویداد شرکت کردید.").show()
                progressDialog.dismiss()
                // The dialog is dismissed before getEventApi shows it again for the reload.
                getEventApi()
            }
        }
    }

    /**
     * Back, share and report are checked first. The when block then handles the three action
     * buttons.
     */
    override fun onClick(v: View) {
        if (v == binding.imgBack) {
            // Goes through the dispatcher so that registered back callbacks run before the default
            // back behavior.
            onBackPressedDispatcher.onBackPressed()
        } else if (v == binding.imgShare) {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                // The share text contains the event title and a link carrying event.id, so the
                // event must already be loaded.
                putExtra(Intent.EXTRA_TEXT, "اپلیکیشن نمونه را از کافه بازار، مایکت یا سیب اپ نصب کنید و با کلیک روی لینک زیر به رویداد ${event.title} بپیوندید:\nhttp://events.example/api/link/event?id=${event.id}")
                type = "text/plain"
            }
            // A null chooser title leaves the system chooser's default heading.
            startActivity(Intent.createChooser(shareIntent, null))
        } else if (v == binding.imgReport) {
            // Opens the report screen with this eventId and report type 1.
            startActivity(Intent(applicationContext, ReportAbuseActivity::class.java).putExtra("REPORTABLE_ID", eventId).putExtra("REPORT_TYPE", 1))
        } else {
            when (v) {
                binding.btnJoin -> {
                    // Asks for confirmation. The yes button hands code 0 to
                    // EventDialogClickListener.
                    dialog(this) {
                        title = ("شرکت در رویداد")
                        message = ("آیا از شرکت در این رویداد مطمئن هستید؟")
                        setNegativeButton("بله", EventDialogClickListener(this@EventActivity, 0))
                        setPositiveButton("خیر",  DialogDismissListener.TYPE_2)
                    }.show()
                }

                binding.btnStart -> {
                    // When is_scan_require is 1, a barcode scan replaces the dialog. The scanner
                    // is asked to return its result, and onActivityResult reloads on success.
                    if (event.is_scan_require == 1) {
                        val intent = Intent(this@EventActivity, BarcodeScannerActivity::class.java)
                        startActivityForResult(intent.putExtra("SHOULD_RETURN_RESULT", true), scanRequestCode)
                    } else {
                        dialog(this) {
                            title = ("شروع رویداد")
                            message = ("آیا از شروع این رویداد مطمئن هستید؟")
                            // Confirming start hands code 2 to EventDialogClickListener.
                            setNegativeButton("بله", EventDialogClickListener(this@EventActivity, 2))
                            setPositiveButton("خیر",  ChoiceDismissListener.TYPE_2)
                        }.show()
                    }
                }

                binding.btnFinish -> {
                    // Finish follows the same scan-or-confirm choice as start, with the same
                    // request code.
                    if (event.is_scan_require == 1) {
                        val intent = Intent(this@EventActivity, BarcodeScannerActivity::class.java)
                        startActivityForResult(intent.putExtra("SHOULD_RETURN_RESULT", true), scanRequestCode)
                    } else {
                        dialog(this) {
                            title = ("پایان رویداد")
                            message = ("آیا از پایان این رویداد مطمئن هستید؟")
                            // Confirming finish hands code 3 to EventDialogClickListener.
                            setNegativeButton("بله", EventDialogClickListener(this@EventActivity, 3))
                            setPositiveButton("خیر", DialogDismissListener.TYPE_3)
                        }.show()
                    }
                }
            }
        }
    }

    /**
     * Sets up the view, id, payment listener, map, lists and click listeners before the first
     * fetch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val data = intent.dataString
        // For a view link, a fixed prefix is removed and the rest is parsed, so a link ending in
        // the prefix plus 57 gives 57. Any non-numeric remainder makes toInt throw
        // NumberFormatException.
        eventId = if (intent.action == Intent.ACTION_VIEW && data != null) {
            data.replace("http://events.example/api/link/event?id=", "").toInt()
        } else {
            intent.getIntExtra("EVENT_ID", 0)
        }

        // Makes this activity the payment result receiver until onDestroy clears it.
        PaymentBridge.listener = this

        // The map is delivered asynchronously to onMapReady.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        binding.rcvImages.apply {
            // Images scroll sideways, one row, in normal order.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            isNestedScrollingEnabled = false
            adapter = imagesAdapter
        }

        // Snapping stops each swipe on exactly one image, like a pager.
        PagerSnapHelper().attachToRecyclerView(binding.rcvImages)

        // The indicator follows the image list's scroll position.
        binding.indicator.attachToRecyclerView(binding.rcvImages)

        binding.rcvServices.apply {
            // Services lay out horizontally with reverseLayout set, so item order runs from the
            // end side.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)
            // Spacing is given as 16 dp converted to pixels.
            addItemDecoration(SpacingItemDecoration(2, 16.dpToPx(), false))
            adapter = servicesAdapter
        }

        binding.rcvAwards.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Awards form a vertical list with the same 16 dp spacing.
            addItemDecoration(SpacingItemDecoration(1, 16.dpToPx(), false))
            adapter = awardsAdapter
        }

        binding.imgBack.setOnClickListener(this)
        binding.imgShare.setOnClickListener(this)
        binding.imgReport.setOnClickListener(this)
        binding.btnJoin.setOnClickListener(this)
        binding.btnStart.setOnClickListener(this)
        binding.btnFinish.setOnClickListener(this)

        // appBarListener and scrollListener are initialized as properties during construction, so
        // they exist before onCreate registers them.
        binding.appBar.addOnOffsetChangedListener(appBarListener)

        binding.nested.viewTreeObserver.addOnScrollChangedListener(scrollListener)

        // This first fetch can finish before or after onMapReady. Both orders end with the map
        // drawn.
        getEventApi()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the bridge means payment results arriving after destruction no longer reach
        // this activity.
        PaymentBridge.listener = null
    }

    /**
     * Stores the map, turns off its built-in controls, and attaches this screen's click listeners.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        map!!.uiSettings.isZoomControlsEnabled = false
        map!!.uiSettings.isCompassEnabled = false
        map!!.uiSettings.isMyLocationButtonEnabled = false
        map!!.uiSettings.isMapToolbarEnabled = false
        map!!.uiSettings.isIndoorLevelPickerEnabled = false
        map!!.setOnMapClickListener(SwitchingCallback(this))
        map!!.setOnMarkerClickListener(ChallengeActionListener(this))
        // When the event loaded before the map existed, its shapes were skipped. The whole event
        // is fetched again so they get drawn.
        if (this::event.isInitialized) getEventApi()
    }

    /**
     * Opens a maps search at the first coordinate. first() throws NoSuchElementException when the
     * event has no coordinates.
     */
    fun openMap() {
        startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://www.google.com/maps/search/?api=1&query=${event.coordinates.first().lat},${event.coordinates.first().lon}")))
    }

    /**
     * Only a successful payment triggers registration. A failure does nothing, and i is not read.
     */
    override fun onPaymentResult(success: Boolean, i: Int) {
        if (success) {
            joinEventApi()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled scan leaves the screen as it is.
        if (requestCode == scanRequestCode && resultCode == Activity.RESULT_OK) {
            // Refetches the event so the start and finish buttons reflect the scan.
            getEventApi()
        }
    }

    /**
     * Constructed with this activity and registered on the app bar in onCreate.
     */
    private val appBarListener = AppBarAlphaListener(this)

    /**
     * Constructed with this activity and registered on the scroll view's tree observer in
     * onCreate.
     */
    private val scrollListener = ActivityScrollListener(this)

    companion object {
        // Read (and unused) by the app/challenge listeners.
        const val CLASS_INIT = 0

        // Opens the screen for event id i in EVENT_ID, which onCreate reads when the intent is not
        // a view link.
        @JvmStatic
        fun start(activity: Activity, i: Int) { activity.startActivity(Intent(activity, EventActivity::class.java).putExtra("EVENT_ID", i)) }

        // Same as start, using the fragment's context and its startActivity.
        @JvmStatic
        fun startFromFragment(fragment: Fragment, i: Int) { fragment.startActivity(Intent(fragment.requireContext(), EventActivity::class.java).putExtra("EVENT_ID", i)) }
    }
}
