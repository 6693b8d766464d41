/*
 * Shows groups in a three-column grid and loads them page by page from the groups endpoint.
 * fetchGroups sends the request on the IO dispatcher, then on the main thread replaces or extends
 * the adapter list and advances page. Scroll events and returned results are routed through
 * AllGroupsCallback, and failures go to GroupsErrorHandler. page is the shared cursor and moves
 * only after a non-empty page has been shown.
 */
package com.valtedor.app.modules.allGroups

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import app.adapter.AllNearbyGroupAdapter
import app.allgroups.AllGroupsCallback
import api.AuthMode
import api.GroupDataType
import api.UserApi
import api.Request
import app.common.EndlessScrollListener
import app.common.SpacingItemDecoration
import app.common.ParserConfig
import app.databinding.AllGroupsBinding
import com.valtedor.app.utils.dpToPx

import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.GroupData
import com.valtedor.app.modules.group.GroupActivity
import com.valtedor.app.modules.search.SearchActivity
import com.valtedor.app.utils.RtlGridLayoutManager

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AllGroupsActivity : AppCompatActivity(), View.OnClickListener, AllNearbyGroupAdapter.OnAllGroupClickListener {
    val binding by lazy { AllGroupsBinding.inflate(layoutInflater) }
    val adapter by lazy { AllNearbyGroupAdapter() }
    private val api by lazy { UserApi(applicationContext) }
    /**
     * Next page to request; it starts at 1 and grows only after a non-empty response, so a failed
     * or empty fetch asks for the same page again.
     */
    @JvmField var page = 1
    private lateinit var groups: List<com.valtedor.app.model.Group>
    /**
     * Lazy because it casts rcvGroups' layout manager, which onCreate sets before this property is
     * first read; reading it earlier would cast a null manager and throw.
     */
    val paginationListener: EndlessScrollListener by lazy {
        EndlessScrollListener(binding.rcvGroups
            .layoutManager as LinearLayoutManager, AllGroupsCallback(this, 1))
    }

    /**
     * Set up as a field initializer so it is registered before the activity starts, as the result
     * API requires; group screens opened from the grid report back here.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AllGroupsCallback(this, 0)
    )

    /** AllGroupsActionListener's name for fetchGroups. */
    fun loadGroups() = fetchGroups()

    fun fetchGroups() {
        binding.progressBar.visibility = View.VISIBLE
        val exceptionHandler = GroupsErrorHandler(CoroutineExceptionHandler.Key, this)
        // The forwarded handler is skipped once the activity is destroyed, because
        // GroupsErrorHandler touches its views and opens dialogs.
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandler { context, e ->
            if (!isDestroyed) exceptionHandler.handleException(context, e)
        }) {
            val request = api.Request("${api.baseUrl}groups?page=$page", api.methodGet)
            request.authMode = AuthMode.USER_TOKEN
            val response = request.execute()
            // A null data field throws here and reaches the exception handler instead of showing
            // an empty list.
            val groupsData = ParserConfig.gson.fromJson<ApiResponse<GroupData>>(response, GroupDataType().type).data!!
            val groups = groupsData.data
            withContext(Dispatchers.Main) {
                binding.progressBar.visibility = View.GONE
                this@AllGroupsActivity.groups = groups
                if (groups.isNotEmpty()) {
                    // Example: page 1 returns 12 groups, so the adapter list is replaced and page
                    // becomes 2; the next call appends page 2's groups after those 12.
                    if (page == 1) {
                        adapter.groups = this@AllGroupsActivity.groups.toMutableList()
                    } else {
                        adapter.groups.addAll(this@AllGroupsActivity.groups)
                    }
                    adapter.notifyDataSetChanged()
                    binding.rcvGroups.visibility = View.VISIBLE
                    binding.txtPlaceholder.visibility = View.GONE
                    page++
                } else {
                    // An empty later page leaves the list as it is and shows no placeholder, so
                    // earlier results stay visible.
                    if (page == 1) {
                        binding.txtPlaceholder.visibility = View.VISIBLE
                        binding.rcvGroups.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        if (v == binding.imgBack) {
            onBackPressed()
        } else if (v == binding.imgSearch) {
            startActivity(Intent(applicationContext, SearchActivity::class.java).putExtra("JUST_USER", false)
                .putExtra("JUST_GROUP", true).putExtra("JUST_EVENT", false).putExtra("JUST_PLACE", false))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Initialize RecyclerView and Adapter
        adapter.listener = this
        // The layout manager must be set before addOnScrollListener, since that call first builds
        // paginationListener.
        with(binding.rcvGroups) {
            layoutManager = RtlGridLayoutManager(context, 3)
            addItemDecoration(SpacingItemDecoration(3, 16.dpToPx(), true))
            this.adapter = this@AllGroupsActivity.adapter
            addOnScrollListener(paginationListener)
        }

        // Set listeners
        binding.imgBack.setOnClickListener(this)
        binding.imgSearch.setOnClickListener(this)

        fetchGroups()
    }

    override fun onAllGroupClick(group: com.valtedor.app.model.Group) {
        GroupActivity.startForResult(this, group.id, resultLauncher)
    }

}
