/*
 * Shows a paged list of pending follow requests and lets the user accept or reject each one.
 * onCreate wires up the list, an end-of-scroll listener and the back button, then fetches page
 * one. Each fetch runs on the IO dispatcher and switches to the main thread to fill the adapter.
 * It advances currentPage only when a page returned rows. Accept and reject call the server first
 * and drop the matching rows only after that call succeeds. All three network paths share the same
 * failure handling: a 401 restarts at SplashActivity with a toast, and any other error shows a
 * dialog offering retry.
 */
package com.valtedor.app.modules.followRequests

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.lifecycleScope
import app.adapter.FollowRequestAdapter
import api.ApiException
import api.UserApi
import app.common.CredentialStore2
import app.common.EndlessScrollListener
import app.common.ToastFactory
import databinding.ActivityFollowRequestsBinding
import com.valtedor.app.model.FollowRequest
import com.valtedor.app.modules.splash.SplashActivity
import app.navargs.PrefsRestarter
import com.valtedor.app.util.apiDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FollowRequestsActivity : AppCompatActivity(), View.OnClickListener,
    FollowRequestAdapter.FollowRequestListener {

    /**
     * Holds the most recent page received; being lateinit, it is only readable after the first
     * successful fetch.
     */
    private lateinit var requests: List<FollowRequest>
    /**
     * One-based number of the next page to request. A value of 1 means the adapter list is
     * replaced rather than appended, and an empty result shows the placeholder; after two
     * non-empty pages it is 3.
     */
    private var currentPage = 1
    private val adapter: FollowRequestAdapter by lazy { FollowRequestAdapter() }
    private val userApi by lazy { UserApi(applicationContext) }
    private val binding: ActivityFollowRequestsBinding by lazy {
        ActivityFollowRequestsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        adapter.listener = this

        binding.rcvRequests.layoutManager =
            LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)

        // The cast cannot fail because the manager was just set to a LinearLayoutManager, and
        // EndlessScrollListener is given that same instance.
        val layoutManager = binding.rcvRequests.layoutManager as LinearLayoutManager

        // Load the next page when the list is scrolled to its end
        binding.rcvRequests.addOnScrollListener(
            EndlessScrollListener(layoutManager) { _, _, _ -> callFollowRequestsApi() }
        )

        binding.rcvRequests.adapter = adapter

        // OnClick
        binding.imgBack.setOnClickListener(this)

        // Initial load of page 1; later pages come only from the scroll listener.
        callFollowRequestsApi()

    }

    override fun onClick(view: View) {
        if (view == binding.imgBack) {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    fun callFollowRequestsApi() {
        binding.progressBar.visibility = View.VISIBLE

        // The handler may run on the IO thread where the failure happened, so it posts back to
        // Main before touching any view.
        val exceptionHandler = CoroutineExceptionHandler { context, throwable ->
            GlobalScope.launch(Dispatchers.Main) {
                binding.progressBar.visibility = View.GONE
                // Unauthorized: restart from the splash screen
                if (throwable is ApiException && throwable.code == 401) {
                    // Starts SplashActivity as a new task with the back stack cleared, passing the
                    // prefs of the "credential_data" store.
                    PrefsRestarter.restartActivity(
                        CredentialStore2(applicationContext, "credential_data").prefs,
                        applicationContext,
                        SplashActivity::class.java,
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    ToastFactory.makeToast(
                        applicationContext,
                        "لطفا مجددا وارد حساب کاربری خود شوید."
                    ).show()
                    // Returning here skips the error dialog, so a 401 shows only the toast.
                    return@launch
                }

                // Retry repeats the fetch with currentPage unchanged, so the same page is
                // requested again; cancel closes the screen.
                apiDialog(this@FollowRequestsActivity, throwable) {
                    onRetry { callFollowRequestsApi() }
                    onCancel { finish() }
                }.show()
            }
        }

        lifecycleScope.launch(Dispatchers.IO + exceptionHandler) {
            val response = userApi.getFollowRequests(currentPage)

            withContext(Dispatchers.Main) {
                binding.progressBar.visibility = View.GONE

                // A null data field throws here; the exception reaches the handler above and leads
                // to the retry dialog like a network error.
                requests = response.data!!.data

                if (requests.isNotEmpty()) {

                    if (currentPage == 1) {
                        // Copying into a new ArrayList gives the adapter its own mutable list,
                        // which later addAll and removeAll calls change in place.
                        adapter.requests = ArrayList(requests)
                    } else {
                        adapter.requests.addAll(requests)
                    }

                    adapter.notifyDataSetChanged()
                    binding.rcvRequests.visibility = View.VISIBLE
                    binding.grpPlaceholder.visibility = View.GONE

                    // Advanced only for a non-empty page, so reaching the end after an empty later
                    // page requests the same page number again.
                    currentPage++

                } else if (currentPage == 1) {
                    // Only an empty first page swaps the list for the placeholder; an empty later
                    // page leaves the screen as it is.
                    binding.rcvRequests.visibility = View.GONE
                    binding.grpPlaceholder.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The primary action accepts the request, keyed by the requester's user_id.
     */
    override fun onPrimaryActionClick(request: FollowRequest, position: Int) {
        acceptRequestApi(request.user_id, position)
    }

    /**
     * The secondary action rejects the request, keyed the same way.
     */
    override fun onSecondaryActionClick(request: FollowRequest, position: Int) {
        rejectRequestApi(request.user_id, position)
    }

    fun acceptRequestApi(userId: Int, position: Int) {
        binding.progressBar.visibility = View.VISIBLE
        val exceptionHandler = CoroutineExceptionHandler { context, throwable ->
            GlobalScope.launch(Dispatchers.Main) {
                binding.progressBar.visibility = View.GONE

                // Unauthorized: restart from the splash screen
                if (throwable is ApiException && throwable.code == 401) {
                    PrefsRestarter.restartActivity(
                        CredentialStore2(applicationContext, "credential_data").prefs,
                        applicationContext,
                        SplashActivity::class.java,
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    ToastFactory.makeToast(
                        applicationContext,
                        "لطفا مجددا وارد حساب کاربری خود شوید."
                    ).show()
                    return@launch
                }

                apiDialog(this@FollowRequestsActivity, throwable) {
                    onRetry { acceptRequestApi(userId, position) }
                    // Cancelling only dismisses the dialog; the row stays because nothing was
                    // removed.
                    onCancel {}
                }.show()
            }
        }

        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {

            userApi.acceptFollowRequest(userId)

            withContext(Dispatchers.Main) {
                binding.progressBar.visibility = View.GONE
                // The row is removed only after the server call succeeds, matched by its user id.
                adapter.requests.removeAll { it.user_id == userId }
                // A full refresh is used because removeAll can drop any number of rows anywhere in
                // the list.
                adapter.notifyDataSetChanged()
            }
        }
    }

    fun rejectRequestApi(userId: Int, position: Int) {
        binding.progressBar.visibility = View.VISIBLE

        val exceptionHandler = CoroutineExceptionHandler { context, throwable ->
            GlobalScope.launch(Dispatchers.Main) {
                binding.progressBar.visibility = View.GONE

                // Unauthorized: restart from the splash screen
                if (throwable is ApiException && throwable.code == 401) {
                    PrefsRestarter.restartActivity(
                        CredentialStore2(applicationContext, "credential_data").prefs,
                        applicationContext,
                        SplashActivity::class.java,
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    ToastFactory.makeToast(
                        applicationContext,
                        "لطفا مجددا وارد حساب کاربری خود شوید."
                    ).show()
                    return@launch
                }

                apiDialog(this@FollowRequestsActivity, throwable) {
                    onRetry { rejectRequestApi(userId, position) }
                    onCancel {}
                }.show()
            }
        }

        // Mirrors acceptRequestApi, differing only in the server call and the retry target.
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            userApi.rejectFollowRequest(userId)

            withContext(Dispatchers.Main) {
                binding.progressBar.visibility = View.GONE
                // Every row with this user_id is removed, so duplicate entries for one user
                // disappear together.
                adapter.requests.removeAll { it.user_id == userId }
                adapter.notifyDataSetChanged()
            }
        }
    }
}
