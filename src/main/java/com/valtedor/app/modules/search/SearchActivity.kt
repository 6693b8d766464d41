/*
 * A search screen. Each edit to the search field restarts a one-second timer. When it fires, a GET
 * request to the "search" endpoint runs on the IO dispatcher, carrying the typed text and, in a
 * single-kind mode, an item code. The parsed response is applied on the main thread: up to five
 * RecyclerView adapters are filled, only lists with results are shown, and a placeholder group
 * appears when every list is empty. The mode comes from four boolean extras written by start and
 * read once in onCreate. A failed request either restarts the app at the splash screen on a 401 or
 * shows a dialog with retry and cancel, and tapping a result row opens the matching detail screen.
 */
package com.valtedor.app.modules.search

import app.search.ui.ChallengeAdapter
import app.search.ui.EventAdapter
import app.search.ui.GroupAdapter
import app.search.ui.PlaceAdapter
import app.search.ui.UserAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toolbar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import api.ApiException
import api.AuthMode
import api.SearchResponseType
import api.UserApi
import api.Request
import com.valtedor.app.R
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.search.Challenge
import com.valtedor.app.model.search.Event
import com.valtedor.app.model.search.Place
import com.valtedor.app.model.search.SearchResponse
import com.valtedor.app.model.search.User
import com.valtedor.app.modules.challenge.ChallengeActivity
import com.valtedor.app.modules.event.EventActivity
import com.valtedor.app.modules.group.GroupActivity
import com.valtedor.app.modules.place.PlaceActivity
import com.valtedor.app.modules.splash.SplashActivity
import com.valtedor.app.modules.userProfile.UserProfileActivity
import app.common.CredentialStore2
import app.common.ParserConfig
import app.common.ToastFactory
import databinding.ActivitySearchBinding
import com.valtedor.app.util.apiDialog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import app.navargs.PrefsRestarter

/**
 * Implements the click interface of each of the five adapters, so onCreate can register the
 * activity itself as every adapter's listener.
 */
class SearchActivity : AppCompatActivity(),
    View.OnClickListener,
    UserAdapter.OnUserClickListener,
    EventAdapter.OnEventClickListener,
    GroupAdapter.OnGroupClickListener,
    ChallengeAdapter.OnChallengeClickListener,
    PlaceAdapter.OnPlaceClickListener {
    companion object {
        /**
         * Always writes all four flags. onCreate tests them in the order user, event, group,
         * place, so if several are true the first in that order wins; for example justGroup and
         * justPlace both true give searchType 3.
         */
        fun start(
            fragment: Fragment, justUser: Boolean = false,
            justGroup: Boolean = false,
            justEvent: Boolean = false,
            justPlace: Boolean = false
        ) {
            val intent = Intent(fragment.context, SearchActivity::class.java)
                .putExtra("JUST_USER", justUser)
                .putExtra("JUST_GROUP", justGroup)
                .putExtra("JUST_EVENT", justEvent)
                .putExtra("JUST_PLACE", justPlace)
            fragment.startActivity(intent)
        }
    }

    /**
     * Assigned only on the main thread after a successful response; being lateinit, reading it
     * before the first search completes would throw.
     */
    private lateinit var searchResponse: SearchResponse
    /**
     * Pending one-second timer; replaced on every non-empty edit and cancelled in onDestroy.
     */
    private var searchTimer: CountDownTimer? = null
    /**
     * Coroutine of the current request; cancelled before each new search and in onDestroy.
     */
    private var searchJob: Job? = null
    private var justUser = false
    private var justGroup = false
    private var justEvent = false
    private var justPlace = false
    /**
     * Sent as the "item" query parameter; 0 means no filter, and then the parameter is left out
     * entirely.
     */
    private var searchType = 0
    /**
     * Inflates the layout and looks up each required child in a fixed order, updating id before
     * each lookup; the first missing view leaves the bind block early so its id can be reported.
     * The root must be a ConstraintLayout for the cast below to succeed.
     */
    private val binding: ActivitySearchBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_search, null, false)
        // Id of the view being looked up, reported when it is missing
        var id = R.id.cns_search
        run bind@{
            val cnsSearch = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cns_search)
                ?: return@bind
            id = R.id.edt_search
            val edtSearch = ViewBindings.findChildViewById<EditText>(view, R.id.edt_search)
                ?: return@bind
            id = R.id.grpPlaceholder
            val grpPlaceholder = ViewBindings.findChildViewById<Group>(view, R.id.grpPlaceholder)
                ?: return@bind
            id = R.id.imageView15
            val imageView15 = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView15)
                ?: return@bind
            id = R.id.imgBack
            val imgBack = ViewBindings.findChildViewById<ImageView>(view, R.id.imgBack)
                ?: return@bind
            id = R.id.img_search
            val imgSearch = ViewBindings.findChildViewById<ImageView>(view, R.id.img_search)
                ?: return@bind
            id = R.id.progress_bar
            val progressBar = ViewBindings.findChildViewById<MaterialProgressBar>(view, R.id.progress_bar)
                ?: return@bind
            id = R.id.rcv_challenges
            val rcvChallenges = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcv_challenges)
                ?: return@bind
            id = R.id.rcv_events
            val rcvEvents = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcv_events)
                ?: return@bind
            id = R.id.rcv_groups
            val rcvGroups = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcv_groups)
                ?: return@bind
            id = R.id.rcv_places
            val rcvPlaces = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcv_places)
                ?: return@bind
            id = R.id.rcv_users
            val rcvUsers = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcv_users)
                ?: return@bind
            id = R.id.textView
            val textView = ViewBindings.findChildViewById<TextView>(view, R.id.textView)
                ?: return@bind
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                ?: return@bind
            id = R.id.txtPlaceholder
            val txtPlaceholder = ViewBindings.findChildViewById<TextView>(view, R.id.txtPlaceholder)
                ?: return@bind
            id = R.id.txtTitle
            val txtTitle = ViewBindings.findChildViewById<TextView>(view, R.id.txtTitle)
                ?: return@bind
            // Reached only when every lookup returned a view; returning from lazy here skips the
            // throw below.
            return@lazy ActivitySearchBinding(
                view as ConstraintLayout, cnsSearch, edtSearch, grpPlaceholder, imageView15,
                imgBack, imgSearch, progressBar, rcvChallenges, rcvEvents, rcvGroups, rcvPlaces,
                rcvUsers, textView, toolbar, txtPlaceholder, txtTitle
            )
        }
        // Reached only through an early return@bind, so id names the first view that was not
        // found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    /**
     * Created on first use in onCreate; their item lists are replaced from the response in
     * callSearchApi.
     */
    private val userAdapter by lazy { UserAdapter() }
    private val eventAdapter by lazy { EventAdapter() }
    private val groupAdapter by lazy { GroupAdapter() }
    private val challengeAdapter by lazy { ChallengeAdapter() }
    private val placeAdapter by lazy { PlaceAdapter() }

    private val userApi by lazy { UserApi(applicationContext) }
    /**
     * registerForActivityResult has to run before the activity is started, which is why both
     * launchers are field initialisers; their result callbacks are empty, so returned results are
     * ignored.
     */
    private val groupLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }
    private val challengeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First access to binding happens here, which inflates the layout and fails fast if a
        // required view is missing.
        setContentView(binding.root)

        justUser = intent.getBooleanExtra("JUST_USER", false)
        justEvent = intent.getBooleanExtra("JUST_EVENT", false)
        justGroup = intent.getBooleanExtra("JUST_GROUP", false)
        justPlace = intent.getBooleanExtra("JUST_PLACE", false)
        // Example: an intent from start(fragment, justEvent = true) yields searchType 2, so each
        // request carries item=2.
        searchType = when {
            justUser -> 1
            justEvent -> 2
            justGroup -> 3
            justPlace -> 5
            else -> 0
        }
        // Uses the same precedence as searchType, so the hint always matches the item code that
        // will be sent.
        binding.edtSearch.hint = when {
            justUser -> "جستجوی شناسه کاربر"
            justEvent -> "جستجوی رویداد"
            justGroup -> "جستجوی گروه"
            justPlace -> "جستجوی مکان های ورزشی"
            else -> "جستجوی شناسه کاربر، گروه، چالش یا رویداد"
        }
        // region Init
        userAdapter.listener = this
        // Each list gets its own vertical LinearLayoutManager; a RecyclerView with no layout
        // manager lays out no items.
        binding.rcvUsers.layoutManager = LinearLayoutManager(
            applicationContext,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.rcvUsers.adapter = userAdapter

        eventAdapter.listener = this
        binding.rcvEvents.layoutManager = LinearLayoutManager(
            applicationContext,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.rcvEvents.adapter = eventAdapter

        groupAdapter.listener = this
        binding.rcvGroups.layoutManager = LinearLayoutManager(
            applicationContext,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.rcvGroups.adapter = groupAdapter

        challengeAdapter.listener = this
        binding.rcvChallenges.layoutManager = LinearLayoutManager(
            applicationContext,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.rcvChallenges.adapter = challengeAdapter
        placeAdapter.listener = this
        binding.rcvPlaces.layoutManager = LinearLayoutManager(
            applicationContext,
            LinearLayoutManager.VERTICAL,
            false
        )

        binding.rcvPlaces.adapter = placeAdapter
        // endregion
        // region Listeners
        binding.imgBack.setOnClickListener(this)
        // textWatcher is a property initialised at construction, so it already exists here even
        // though it is declared below.
        binding.edtSearch.addTextChangedListener(textWatcher)
        // endregion
    }

    override fun onDestroy() {
        // Cancelling both keeps a pending timer from starting a request and stops the running
        // request, so neither goes on to touch the views after the activity is destroyed.
        searchTimer?.cancel()
        searchJob?.cancel()
        super.onDestroy()
    }

    /**
     * Only afterTextChanged does any work; the other two callbacks are required by the interface.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            s?.let {
                // Non-empty text restarts the timer. Empty text hides every result list, the
                // heading and the placeholder at once.
                if (it.isNotEmpty()) {
                    // Search only once typing has paused for a second
                    searchTimer?.cancel()
                    // A single interval equal to the total duration, so only onFinish matters.
                    // Example: typing "ab" with 300 ms between keys cancels the timer started for
                    // "a", and one search for "ab" runs a second after the last key.
                    searchTimer = object : CountDownTimer(1000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {}

                        override fun onFinish() {
                            // The length check means a timer still pending when the field was
                            // cleared starts no request. it is the live Editable, so toString
                            // reads the text as it is when the timer fires.
                            if (binding.edtSearch.length() > 0) callSearchApi(it.toString())
                        }

                    }.start()
                } else {
                    binding.grpPlaceholder.visibility = View.GONE
                    binding.textView.visibility = View.GONE
                    binding.rcvUsers.visibility = View.GONE
                    binding.rcvEvents.visibility = View.GONE
                    binding.rcvGroups.visibility = View.GONE
                    binding.rcvChallenges.visibility = View.GONE
                    binding.rcvPlaces.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Shows the progress bar, cancels the previous request and launches a new one in a fresh IO
     * scope. Failures go to the inline exception handler, and success updates the views on Main.
     */
    fun callSearchApi(txt: String) {
        binding.progressBar.visibility = View.VISIBLE
        searchJob?.cancel()
        // The anonymous object is both the context element and the handler. Its key is the
        // CoroutineExceptionHandler companion, which is how the coroutine machinery finds it for
        // uncaught exceptions from the block below.
        searchJob = CoroutineScope(Dispatchers.IO).launch(object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.printStackTrace()
                // The handler runs on whichever thread threw, so the UI work is posted to Main,
                // and it is skipped if the activity was destroyed in the meantime.
                GlobalScope.launch(Dispatchers.Main) {
                    if (isDestroyed) return@launch
                    binding.progressBar.visibility = View.GONE
                    when {
                        // A 401 clears back to the splash screen as a new task, given the
                        // credential preferences, then shows a toast asking the user to log in
                        // again.
                        exception is ApiException && exception.code == 401 -> {
                            PrefsRestarter.restartActivity(
                                CredentialStore2(applicationContext, "credential_data").prefs,
                                applicationContext,
                                SplashActivity::class.java,
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                            ToastFactory
                                .makeToast(applicationContext, "لطفا مجددا وارد حساب کاربری خود شوید.")
                                .show()
                        }
                        else -> apiDialog(this@SearchActivity, exception) {
                            onRetry(SearchConfirmListener(this@SearchActivity, txt))
                            onCancel(SearchCancelListener(this@SearchActivity))
                        }.show()
                    }
                }
            }
        }) {
            // A builder with no scheme or path renders only its query, percent-encoded. For
            // example, txt "ab" with searchType 1 produces "?search_clause=ab&item=1", which is
            // appended directly after "search".
            val builder = Uri.Builder()
            builder.appendQueryParameter("search_clause", txt)
            if (searchType != 0) {
                builder.appendQueryParameter("item", searchType.toString())
            }
            val request = userApi.Request(userApi.baseUrl + "search" + builder, userApi.methodGet)
            request.authMode = AuthMode.USER_TOKEN
            // execute blocks, which is why the call runs on the IO dispatcher. The type from
            // SearchResponseType is the Gson target, so the body is parsed as an ApiResponse
            // wrapping a SearchResponse.
            val response: ApiResponse<SearchResponse> =
                ParserConfig.gson.fromJson(request.execute(), SearchResponseType().type)
            withContext(Dispatchers.Main) {
                // If data is null, !! throws inside this block; the exception reaches the handler
                // above, which hides the progress bar and shows the error dialog.
                searchResponse = response.data!!
                // All five lists empty: hide the heading and every list, and show the placeholder
                // group.
                if (searchResponse.users.isEmpty() && searchResponse.events.isEmpty()
                    && searchResponse.groups.isEmpty() && searchResponse.challenges.isEmpty()
                    && searchResponse.places.isEmpty()
                ) {
                    binding.textView.visibility = View.GONE
                    binding.rcvUsers.visibility = View.GONE
                    binding.rcvEvents.visibility = View.GONE
                    binding.rcvGroups.visibility = View.GONE
                    binding.rcvChallenges.visibility = View.GONE
                    binding.rcvPlaces.visibility = View.GONE

                    binding.grpPlaceholder.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                } else {
                    // At least one list has items. The heading is shown, each non-empty list is
                    // refilled and made visible, and each empty one is only hidden while its
                    // adapter keeps its previous items.
                    binding.textView.visibility = View.VISIBLE
                    binding.grpPlaceholder.visibility = View.GONE

                    if (searchResponse.users.isNotEmpty()) {
                        binding.rcvUsers.visibility = View.VISIBLE
                        userAdapter.users = searchResponse.users
                        userAdapter.notifyDataSetChanged()
                    } else
                        binding.rcvUsers.visibility = View.GONE

                    if (searchResponse.events.isNotEmpty()) {
                        binding.rcvEvents.visibility = View.VISIBLE
                        eventAdapter.events = searchResponse.events
                        eventAdapter.notifyDataSetChanged()
                    } else
                        binding.rcvEvents.visibility = View.GONE

                    if (searchResponse.groups.isNotEmpty()) {
                        binding.rcvGroups.visibility = View.VISIBLE
                        groupAdapter.groups = searchResponse.groups
                        groupAdapter.notifyDataSetChanged()
                    } else
                        binding.rcvGroups.visibility = View.GONE

                    if (searchResponse.challenges.isNotEmpty()) {
                        binding.rcvChallenges.visibility = View.VISIBLE
                        challengeAdapter.challenges = searchResponse.challenges
                        challengeAdapter.notifyDataSetChanged()
                    } else
                        binding.rcvChallenges.visibility = View.GONE

                    if (searchResponse.places.isNotEmpty()) {
                        binding.rcvPlaces.visibility = View.VISIBLE
                        placeAdapter.places = searchResponse.places
                        placeAdapter.notifyDataSetChanged()
                    } else
                        binding.rcvPlaces.visibility = View.GONE
                    // Hidden in this branch as well, so the progress bar is cleared on every
                    // successful response.
                    binding.progressBar.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Only imgBack registers this activity as its click listener, so it is the only branch.
     */
    override fun onClick(v: View) {
        when (v) {
            binding.imgBack -> {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Passes the id under "user_id"; each detail screen below uses its own extra key, which must
     * match what that screen reads.
     */
    override fun onUserClick(user: User) {
        startActivity(
            Intent(applicationContext, UserProfileActivity::class.java)
                .putExtra("user_id", user.id)
        )
    }

    /**
     * Opened through challengeLauncher, whose empty callback ignores the result.
     */
    override fun onChallengeClick(challenge: Challenge) {
        challengeLauncher.launch(
            Intent(this, ChallengeActivity::class.java)
                .putExtra("challenge_id", challenge.id)
        )
    }

    override fun onPlaceClick(place: Place) {
        startActivity(
            Intent(this, PlaceActivity::class.java)
                .putExtra("PLACE_ID", place.id)
        )
    }

    override fun onEventClick(event: Event) {
        startActivity(
            Intent(this, EventActivity::class.java)
                .putExtra("EVENT_ID", event.id)
        )
    }

    override fun onGroupClick(group: com.valtedor.app.model.search.Group) {
        // Delegates to GroupActivity.startForResult, passing groupLauncher; that launcher's empty
        // callback ignores any result.
        GroupActivity.startForResult(this, group.id, groupLauncher)
    }
}
