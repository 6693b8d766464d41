/*
 * Shows the signed-in user's pending follow requests (at most three) above a paged list of
 * notifications. Startup loads follow requests first and stores them in `requests`, and only then
 * fetches page one of notifications, so the notifications callback can read `requests` when it
 * decides whether to show the requests card and the placeholder. Each network call runs on
 * Dispatchers.IO and switches to Main to update views and adapters. Each call has its own
 * CoroutineExceptionHandler: on an ApiException with code 401 it sends the app back to
 * SplashActivity, and otherwise it shows a dialog whose retry repeats the same call. `currentPage`
 * is shared state that builds each notifications URL and advances only after a non-empty page.
 */
package com.valtedor.app.modules.notifications

import app.adapter.FollowRequestAdapter
import app.adapter.NotificationAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.reflect.TypeToken
import com.valtedor.app.R
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.FollowRequest
import com.valtedor.app.model.NotificationData
import com.valtedor.app.model.NotificationResponse
import com.valtedor.app.modules.challenge.ChallengeActivity
import com.valtedor.app.modules.event.EventActivity
import com.valtedor.app.modules.followRequests.FollowRequestsActivity
import com.valtedor.app.modules.group.GroupActivity
import com.valtedor.app.modules.splash.SplashActivity
import com.valtedor.app.modules.userProfile.UserProfileActivity
import databinding.ActivityNotificationsBinding
import com.valtedor.app.util.apiDialog
import app.navargs.PrefsRestarter.restartActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import api.ApiException
import api.AuthType
import api.UserApi
import api.Request
import org.json.JSONArray
import org.json.JSONObject
import app.common.EndlessScrollListener
import app.common.ParserConfig
import app.common.CredentialStore2
import app.common.ProgressDialog
import app.common.SpacingItemDecoration
import app.common.ToastFactory
import kotlin.coroutines.CoroutineContext

/**
 * The activity implements all three listener interfaces itself, so it receives back and
 * more-requests button clicks, notification taps, and accept or reject taps from the requests
 * list.
 */
class NotificationsActivity : AppCompatActivity(), View.OnClickListener,
    NotificationAdapter.OnNotificationClickListener,
    FollowRequestAdapter.FollowRequestListener {

  companion object {
    internal const val NO_PAGE = 0
  }

  /**
   * Built on first access, which is the setContentView call in onCreate; building it throws if the
   * layout lacks any required view.
   */
  private val binding by lazy { inflateBinding() }
  private val notificationsAdapter by lazy { NotificationAdapter(applicationContext) }
  private val requestsAdapter by lazy { FollowRequestAdapter() }
  /**
   * Assigned only in callFollowRequestsApi before it calls callNotificationsApi, which reads it;
   * reading it before that assignment throws UninitializedPropertyAccessException.
   */
  private lateinit var requests: List<FollowRequest>
  /**
   * Holds only the most recently fetched page, while notificationsAdapter holds the accumulated
   * list.
   */
  private lateinit var notifications: List<NotificationData>
  private val api by lazy { UserApi(applicationContext) }
  /**
   * Not cancelable, and used only around the mark-viewed request; list loads use the inline
   * progressBar instead.
   */
  private val progressDialog by lazy { ProgressDialog(this, isCancelable = false) }
  /**
   * The next page to request, starting at 1. Page 1 replaces the adapter contents and later pages
   * append, and it only goes up after a page that returned items.
   */
  private var currentPage: Int = 1

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    notificationsAdapter.listener = this
    binding.rcvNotifications.apply {
      // The layout manager must be set here because the EndlessScrollListener below casts this
      // same layoutManager to LinearLayoutManager.
      this.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
      // 16dp spacing between notification items
      val spacing = (applicationContext.resources.displayMetrics.densityDpi / 160f * 16f).toInt()
      // The spacing above divides densityDpi by 160 as a float before scaling, so 480 dpi gives
      // 48 px and 420 dpi gives 42 px.
      addItemDecoration(SpacingItemDecoration(RecyclerView.VERTICAL, spacing, false))
      adapter = notificationsAdapter
      // Loads the next page when the end of the list is reached
      addOnScrollListener(EndlessScrollListener(layoutManager as LinearLayoutManager) { _, _, _ ->
        callNotificationsApi()
      })
    }
    requestsAdapter.listener = this
    binding.rcvRequests.apply {
      layoutManager = LinearLayoutManager(applicationContext)
      adapter = requestsAdapter
    }
    binding.apply {
      imgBack.setOnClickListener(this@NotificationsActivity)
      btnMoreRequests.setOnClickListener(this@NotificationsActivity)
    }
    // Starts the load chain: follow requests, then the first notifications page.
    callFollowRequestsApi()
  }

  /**
   * Looks up each required child by id in a fixed order. The run block exits at the first lookup
   * that returns null, so missingId still names that view and control falls through to the throw
   * below. The root is cast to CoordinatorLayout, so the layout's root must be that type.
   */
  private fun inflateBinding(): ActivityNotificationsBinding {
    // Inflated with no parent; the view is attached later through setContentView(binding.root).
    val view = layoutInflater.inflate(R.layout.activity_notifications, null, false)
    // Id of the view being looked up, reported if it is missing
    var missingId = R.id.appbar
    run {
      val appbar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbar) ?: return@run
      // Each id is recorded before its lookup so a failure reports the right name.
      missingId = R.id.btnMoreRequests
      val btnMoreRequests =
          ViewBindings.findChildViewById<Button>(view, R.id.btnMoreRequests) ?: return@run
      missingId = R.id.cnsRequests
      val cnsRequests =
          ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cnsRequests) ?: return@run
      missingId = R.id.grpPlaceholder
      val grpPlaceholder =
          ViewBindings.findChildViewById<Group>(view, R.id.grpPlaceholder) ?: return@run
      missingId = R.id.imageView15
      val imageView15 =
          ViewBindings.findChildViewById<ImageView>(view, R.id.imageView15) ?: return@run
      missingId = R.id.imgBack
      val imgBack = ViewBindings.findChildViewById<ImageView>(view, R.id.imgBack) ?: return@run
      missingId = R.id.progressBar
      val progressBar =
          ViewBindings.findChildViewById<MaterialProgressBar>(view, R.id.progressBar) ?: return@run
      missingId = R.id.rcvNotifications
      val rcvNotifications =
          ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcvNotifications) ?: return@run
      missingId = R.id.rcvRequests
      val rcvRequests =
          ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcvRequests) ?: return@run
      missingId = R.id.textView
      val textView = ViewBindings.findChildViewById<TextView>(view, R.id.textView) ?: return@run
      missingId = R.id.txtPlaceholder
      val txtPlaceholder =
          ViewBindings.findChildViewById<TextView>(view, R.id.txtPlaceholder) ?: return@run
      missingId = R.id.txtTitle
      val txtTitle = ViewBindings.findChildViewById<TextView>(view, R.id.txtTitle) ?: return@run
      // The arguments must follow the order of the binding constructor's parameters.
      return ActivityNotificationsBinding(view as CoordinatorLayout, appbar, btnMoreRequests,
          cnsRequests, grpPlaceholder, imageView15, imgBack, progressBar, rcvNotifications,
          rcvRequests, textView, txtPlaceholder, txtTitle)
    }
    // Reached only when one of the lookups above returned null.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  /**
   * Fetches only page 1 of follow requests. A response without data makes the `!!` throw, and that
   * exception goes to FollowRequestsExceptionHandler like any other non-401 error.
   */
  fun callFollowRequestsApi() {
    binding.progressBar.visibility = View.VISIBLE
    val handler = FollowRequestsExceptionHandler(this)
    CoroutineScope(Dispatchers.IO).launch(handler) {
      val result = api.getFollowRequests(1).data!!.data
      withContext(Dispatchers.Main) {
        binding.progressBar.visibility = View.GONE
        this@NotificationsActivity.requests = result
        // Chaining here, after `requests` is assigned, is what lets callNotificationsApi read it
        // safely.
        callNotificationsApi()
      }
    }
  }

  /**
   * Sends the accept for one user id. position is only passed on to the exception handler so a
   * retry repeats the same call.
   */
  fun acceptRequestApi(userId: Int, position: Int) {
    binding.progressBar.visibility = View.VISIBLE
    val handler = AcceptRequestExceptionHandler(this, userId, position)
    CoroutineScope(Dispatchers.IO).launch(handler) {
      api.acceptFollowRequest(userId)
      withContext(Dispatchers.Main) {
        binding.progressBar.visibility = View.GONE
        // The handled request is found by its user id once the server call returns, since the
        // click-time position may have shifted.
        requestsAdapter.requests.removeAll { it.user_id == userId }
        requestsAdapter.notifyDataSetChanged()
        // Only the (at most three) requests shown on this screen are counted, so the card hides
        // once those are handled.
        if (requestsAdapter.requests.isEmpty()) binding.cnsRequests.visibility = View.GONE
      }
    }
  }

  /**
   * Same flow as acceptRequestApi, but it calls the reject endpoint.
   */
  fun rejectRequestApi(userId: Int, position: Int) {
    binding.progressBar.visibility = View.VISIBLE
    val handler = RejectRequestExceptionHandler(this, userId, position)
    CoroutineScope(Dispatchers.IO).launch(handler) {
      api.rejectFollowRequest(userId)
      withContext(Dispatchers.Main) {
        binding.progressBar.visibility = View.GONE
        requestsAdapter.requests.removeAll { it.user_id == userId }
        requestsAdapter.notifyDataSetChanged()
        if (requestsAdapter.requests.isEmpty()) binding.cnsRequests.visibility = View.GONE
      }
    }
  }

  /**
   * Runs in lifecycleScope, so it is cancelled when the activity is destroyed, unlike the other
   * calls, which use a new CoroutineScope.
   */
  fun callNotificationsApi() {
    binding.progressBar.visibility = View.VISIBLE
    val handler = FetchNotificationsExceptionHandler(this)
    lifecycleScope.launch(Dispatchers.IO + handler) {
      // currentPage is read when the request is built; it changes only later on Main, after a
      // non-empty result.
      val request = api.Request("${api.baseUrl}user/notifies?page=$currentPage", api.httpGet)
      request.authType = AuthType.USER_TOKEN
      val json = request.execute()
      // The TypeToken carries the full generic type to Gson, which cannot recover it from the
      // erased class alone.
      val notifications = ParserConfig.gson.fromJson<ApiResponse<NotificationResponse>>(json,
          object : TypeToken<ApiResponse<NotificationResponse>>() {}.type).data!!.data
      withContext(Dispatchers.Main) {
        binding.progressBar.visibility = View.GONE
        this@NotificationsActivity.notifications = notifications
        // The requests card is set up only with the first page; take(3) caps it at three, and
        // btnMoreRequests opens the full list.
        if (currentPage == 1) {
          if (requests.isNotEmpty()) {
            binding.cnsRequests.visibility = View.VISIBLE
            requestsAdapter.requests = requests.take(3).toMutableList()
            requestsAdapter.notifyDataSetChanged()
          } else binding.cnsRequests.visibility = View.GONE
        }
        // For example, page 1 returns 10 items: the adapter list is replaced and currentPage
        // becomes 2. If page 2 then returns nothing, no branch runs and currentPage stays 2, so
        // the next scroll asks for page 2 again.
        if (this@NotificationsActivity.notifications.isNotEmpty()) {
          if (currentPage == 1) notificationsAdapter.notifications =
              this@NotificationsActivity.notifications.toMutableList()
          else notificationsAdapter.notifications.addAll(
              this@NotificationsActivity.notifications)
          notificationsAdapter.notifyDataSetChanged()
          binding.rcvNotifications.visibility = View.VISIBLE
          ++currentPage
        } else if (currentPage == 1) binding.rcvNotifications.visibility = View.GONE
        // The placeholder shows only with no requests and an empty first page. A non-empty page 1
        // has already moved currentPage to 2 by this point, so the check fails and the placeholder
        // stays hidden.
        if (requests.isEmpty()) {
          if (this@NotificationsActivity.notifications.isEmpty() && currentPage == 1) binding.grpPlaceholder.visibility =
              View.VISIBLE
          else binding.grpPlaceholder.visibility = View.GONE
        } else binding.grpPlaceholder.visibility = View.GONE
      }
    }
  }

  /**
   * Posts {"notifies":[id]} for the single tapped notification, then navigates through
   * onNotificationClick.
   */
  fun callViewNotificationApi(data: NotificationData) {
    progressDialog.show()
    val handler = MarkViewedExceptionHandler(this, data)
    CoroutineScope(Dispatchers.IO).launch(handler) {
      val params = JSONObject()
      params.put("notifies", JSONArray(arrayOf(data.id)))
      val request = api.Request(api.baseUrl + "user/notifies/view", api.httpPost,
          body = params.toString())
      request.authType = AuthType.USER_TOKEN
      request.execute()
      withContext(Dispatchers.Main) {
        // Marking it viewed locally makes the re-entry below take the navigation branch instead of
        // calling this method again.
        data.is_viewed = 1
        notificationsAdapter.notifyDataSetChanged()
        progressDialog.dismiss()
        onNotificationClick(data)
      }
    }
  }

  /**
   * An unviewed notification is first marked viewed, and this method runs again afterwards.
   * notifiable_type values other than the four listed do nothing, and each target screen gets the
   * id under its own extra key.
   */
  override fun onNotificationClick(notification: NotificationData) {
    if (notification.is_viewed == 0) callViewNotificationApi(notification)
    else when (notification.notifiable_type) {
      "GROUP" -> GroupActivity.start(this, notification.notifiable_id)
      "EVENT" -> startActivity(Intent(this, EventActivity::class.java).putExtra(
          "EVENT_ID", notification.notifiable_id))
      "CHALLENGE" -> startActivity(
          Intent(applicationContext, ChallengeActivity::class.java).putExtra("challenge_id",
              notification.notifiable_id))
      "USER" -> startActivity(
          Intent(applicationContext, UserProfileActivity::class.java).putExtra(
              "user_id", notification.notifiable_id))
    }
  }

  /**
   * Compares views by identity against the binding's views.
   */
  override fun onClick(v: View) {
    when (v) {
      binding.imgBack -> onBackPressed()
      binding.btnMoreRequests -> startActivity(
          Intent(applicationContext, FollowRequestsActivity::class.java))
    }
  }

  /**
   * Accept is the primary action, and reject is the secondary one below.
   */
  override fun onPrimaryActionClick(request: FollowRequest, position: Int) {
    acceptRequestApi(request.user_id, position)
  }

  override fun onSecondaryActionClick(request: FollowRequest, position: Int) {
    rejectRequestApi(request.user_id, position)
  }

  /**
   * The key returns the CoroutineExceptionHandler companion key, which is how the coroutine
   * context finds this element as its exception handler.
   */
  private class AcceptRequestExceptionHandler(internal val activity: NotificationsActivity,
      private val userId: Int,
      private val position: Int) :
      CoroutineExceptionHandler {
    override val key: CoroutineContext.Key<*>
      get() = CoroutineExceptionHandler

    /**
     * This can run on the IO thread where the failure happened, so view work is posted to Main.
     */
    override fun handleException(context: CoroutineContext,
        exception: Throwable) {
      GlobalScope.launch(Dispatchers.Main) {
        activity.binding.progressBar.visibility = View.GONE
        // An expired session clears the stored credentials and restarts from the splash screen
        if (exception is ApiException && exception.code == 401) {
          val applicationContext = activity.applicationContext
          // NEW_TASK with CLEAR_TASK removes this screen from the back stack under the splash
          // screen.
          restartActivity(CredentialStore2(applicationContext, "credential_data").prefs,
              applicationContext, SplashActivity::class.java,
              Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
          ToastFactory.makeToast(applicationContext,
              "\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f.")
              .show()
        } else apiDialog(activity, exception) {
          onRetry { activity.acceptRequestApi(userId, position) }
          onCancel { }
        }.show()
      }
    }
  }

  /**
   * Mirrors AcceptRequestExceptionHandler, but its retry calls rejectRequestApi.
   */
  private class RejectRequestExceptionHandler(internal val activity: NotificationsActivity,
      private val userId: Int,
      private val position: Int) :
      CoroutineExceptionHandler {
    override val key: CoroutineContext.Key<*>
      get() = CoroutineExceptionHandler

    override fun handleException(context: CoroutineContext,
        exception: Throwable) {
      GlobalScope.launch(Dispatchers.Main) {
        activity.binding.progressBar.visibility = View.GONE
        if (exception is ApiException && exception.code == 401) {
          val applicationContext = activity.applicationContext
          restartActivity(CredentialStore2(applicationContext, "credential_data").prefs,
              applicationContext, SplashActivity::class.java,
              Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
          ToastFactory.makeToast(applicationContext,
              "\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f.")
              .show()
        } else apiDialog(activity, exception) {
          onRetry { activity.rejectRequestApi(userId, position) }
          onCancel { }
        }.show()
      }
    }
  }

  /**
   * Cancel finishes the activity, since the screen has nothing loaded when this first request
   * fails.
   */
  private class FollowRequestsExceptionHandler(internal val activity: NotificationsActivity) :
      CoroutineExceptionHandler {
    override val key: CoroutineContext.Key<*>
      get() = CoroutineExceptionHandler

    override fun handleException(context: CoroutineContext,
        exception: Throwable) {
      GlobalScope.launch(Dispatchers.Main) {
        activity.binding.progressBar.visibility = View.GONE
        if (exception is ApiException && exception.code == 401) {
          val applicationContext = activity.applicationContext
          restartActivity(CredentialStore2(applicationContext, "credential_data").prefs,
              applicationContext, SplashActivity::class.java,
              Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
          ToastFactory.makeToast(applicationContext,
              "\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f.")
              .show()
        } else apiDialog(activity, exception) {
          onRetry { activity.callFollowRequestsApi() }
          onCancel { activity.finish() }
        }.show()
      }
    }
  }

  /**
   * Retry asks for the same page again, because currentPage was not advanced on failure.
   */
  private class FetchNotificationsExceptionHandler(internal val activity: NotificationsActivity) :
      CoroutineExceptionHandler {
    override val key: CoroutineContext.Key<*>
      get() = CoroutineExceptionHandler

    override fun handleException(context: CoroutineContext,
        exception: Throwable) {
      GlobalScope.launch(Dispatchers.Main) {
        activity.binding.progressBar.visibility = View.GONE
        if (exception is ApiException && exception.code == 401) {
          val applicationContext = activity.applicationContext
          restartActivity(CredentialStore2(applicationContext, "credential_data").prefs,
              applicationContext, SplashActivity::class.java,
              Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
          ToastFactory.makeToast(applicationContext,
              "\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f.")
              .show()
        } else apiDialog(activity, exception) {
          onRetry { activity.callNotificationsApi() }
          onCancel { activity.finish() }
        }.show()
      }
    }
  }

  /**
   * Keeps the tapped notification so a retry marks that same item viewed.
   */
  private class MarkViewedExceptionHandler(internal val activity: NotificationsActivity,
      private val data: NotificationData) :
      CoroutineExceptionHandler {
    override val key: CoroutineContext.Key<*>
      get() = CoroutineExceptionHandler

    override fun handleException(context: CoroutineContext,
        exception: Throwable) {
      GlobalScope.launch(Dispatchers.Main) {
        // This flow used progressDialog rather than progressBar, so that dialog is what gets
        // closed.
        activity.progressDialog.dismiss()
        if (exception is ApiException && exception.code == 401) {
          val applicationContext = activity.applicationContext
          // Unlike the other handlers, this one clears the "credential_data" preferences directly.
          // commit writes synchronously, so the clear finishes before the splash screen starts.
          val sharedPreferences =
              applicationContext.getSharedPreferences("credential_data", Context.MODE_PRIVATE)
          sharedPreferences.edit().clear().commit()
          applicationContext.startActivity(
              Intent(applicationContext, SplashActivity::class.java).setFlags(
                  Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
          ToastFactory.makeToast(applicationContext,
              "\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f.")
              .show()
        } else apiDialog(activity, exception) {
          // Retry repeats the mark-viewed call, and cancel closes the activity.
          onRetry { activity.callViewNotificationApi(data) }
          onCancel { activity.finish() }
        }.show()
      }
    }
  }
}
