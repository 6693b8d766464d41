/*
 * Shows a three-column grid of coaches loaded page by page from the user API, and opens a coach's
 * profile or a user-only search on tap. onCreate sets up the RecyclerView and click listeners,
 * then asks for the first page; the scroll listener calls getCoachesApi again for later pages.
 * getCoachesApi runs the HTTP call and JSON parsing on the IO dispatcher, then switches to the
 * main thread to update the adapter, placeholder and progress bar. The page field is the cursor
 * shared by these calls. Any failure either logs the user out on a 401 or shows a retry/cancel
 * dialog.
 */
package com.valtedor.app.modules.allCoaches

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiException
import api.AuthMode
import api.CoachDataType
import api.TextRequest
import api.UserApi
import app.adapter.CoachGridAdapter
import app.common.EndlessScrollListener
import app.common.SpacingItemDecoration
import app.common.ParserConfig
import app.common.ToastFactory
import com.valtedor.app.databinding.ActivityAllCoachesBinding
import com.valtedor.app.util.apiDialog
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.Coach
import com.valtedor.app.model.CoachData
import com.valtedor.app.modules.search.SearchActivity
import com.valtedor.app.modules.splash.SplashActivity
import com.valtedor.app.modules.userProfile.UserProfileActivity
import com.valtedor.app.utils.RtlGridLayoutManager
import com.valtedor.app.utils.dpToPx
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AllCoachesActivity : AppCompatActivity(), View.OnClickListener, CoachGridAdapter.CoachClickListener {
    private val binding by lazy { ActivityAllCoachesBinding.inflate(layoutInflater) }
    /**
     * Holds only the most recently fetched page; the full accumulated list lives in
     * adapter.coaches.
     */
    private lateinit var coashes: List<Coach>
    private val adapter by lazy { CoachGridAdapter() }
    private val apiClient by lazy { UserApi(applicationContext) }
    /**
     * Next page to request; it starts at 1 and advances only after a non-empty response.
     */
    private var page = 1

    fun getCoachesApi() {
        binding.progressBar.visibility = View.VISIBLE

        // Catches anything thrown in the IO block below, including parse errors and the !! on
        // resp.data, then moves to the main thread because views can only be touched there.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            GlobalScope.launch(Dispatchers.Main) {
                binding.progressBar.visibility = View.GONE
                if (throwable is ApiException && throwable.code == 401) {
                    // Session expired: clear stored credentials and restart from the splash screen
                    val context = this@AllCoachesActivity.applicationContext
                    val sharedPreferences =
                        context.getSharedPreferences("credential_data", Context.MODE_PRIVATE)
                    // commit writes synchronously, so the cleared credentials are already saved
                    // before the splash screen starts.
                    sharedPreferences.edit().clear().commit()
                    // NEW_TASK is needed because the start goes through the application context;
                    // CLEAR_TASK removes this screen and the rest of the back stack.
                    context.startActivity(
                        Intent(context, SplashActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    )
                    val text = "لطفا مجددا وارد حساب کاربری خود شوید."
                    ToastFactory.makeToast(context, text).show()
                } else apiDialog(
                    this@AllCoachesActivity, throwable
                ) {
                    onRetry(AllCoachesActionListener(this@AllCoachesActivity))
                    onCancel(AllCoachesCloseListener(this@AllCoachesActivity))
                }.show()
            }
        }

        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            // For example, with page = 2 this builds baseUrl + "coachs?page=2".
            val url = StringBuilder().append(apiClient.baseUrl).append("coachs?page=")
                .append(page).toString()
            val method = apiClient.methodGet
            val par = apiClient.TextRequest(url, method)
            par.authMode = AuthMode.USER_TOKEN
            val string = par.execute()
            val gson = ParserConfig.gson
            val resp: ApiResponse<CoachData> =
                gson.fromJson(string, CoachDataType().type)
            // If the response has no data, !! throws NullPointerException, which reaches the
            // handler and shows the retry dialog.
            val data = resp.data!!
            val list = data.data

            withContext(Dispatchers.Main) {
                coashes = list
                if (coashes.isNotEmpty()) {
                    // The first page replaces the adapter's list so a fresh load never duplicates
                    // items; later pages append. For example, after 10 coaches on page 1, page 2's
                    // results are added after them and page becomes 3.
                    if (page == 1) {
                        adapter.coaches = coashes.toMutableList()
                    } else {
                        adapter.coaches.addAll(coashes)
                    }
                    adapter.notifyDataSetChanged()
                    binding.rcvCoaches.visibility = View.VISIBLE
                    binding.txtPlaceholder.visibility = View.GONE
                    page++
                } else if (page == 1) {
                    binding.txtPlaceholder.visibility = View.VISIBLE
                    binding.rcvCoaches.visibility = View.GONE
                }
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    override fun onCoachClick(coach: Coach) {
        val id = coach.id
        startActivity(
            Intent(applicationContext, UserProfileActivity::class.java).putExtra(
                "user_id", id
            )
        )
    }

    /**
     * Both checks run independently; a view matches at most one of them.
     */
    override fun onClick(v: View) {
        if (v == binding.imgBack) onBackPressed()
        // The extras limit the search screen to users, leaving out groups, events and places.
        if (v == binding.imgSearch) startActivity(
            Intent(applicationContext, SearchActivity::class.java)
                .putExtra("JUST_USER", true)
                .putExtra("JUST_GROUP", false)
                .putExtra("JUST_EVENT", false)
                .putExtra("JUST_PLACE", false)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The listener is set before any data arrives, so every bound item can report clicks.
        adapter.listener = this
        binding.rcvCoaches.run {
            layoutManager = RtlGridLayoutManager(context, 3)
            addItemDecoration(SpacingItemDecoration(3, 16.dpToPx(), true))
            adapter = this@AllCoachesActivity.adapter
            // The cast only works if RtlGridLayoutManager extends LinearLayoutManager; otherwise
            // it throws ClassCastException.
            addOnScrollListener(
                EndlessScrollListener(
                    binding.rcvCoaches.layoutManager as LinearLayoutManager
                ) { _, _, _ -> getCoachesApi() }
            )
        }


        binding.imgBack.setOnClickListener(this)
        binding.imgSearch.setOnClickListener(this)
        getCoachesApi()
    }
}
