/*
 * Shows a group's join requests in a RecyclerView and lets the admin answer each one. onResume
 * wires the adapter and pull-to-refresh once per created view, then loads the list.
 * callRequestsApi and acceptRejectRequestApi each run a request on the IO dispatcher, then switch
 * to the main thread to update the adapter and the placeholder. Both use errorHandler for
 * failures. The binding exists only between onCreateView and onDestroyView, so main-thread code
 * checks it before touching views.
 */
package app.dialogs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiException
import api.AuthMode
import api.JoinRequestListResponseType
import api.TextRequest
import api.UserApi
import app.adapter.JoinRequestAdapter
import app.common.CredentialStore2
import app.common.ParserConfig
import app.common.ProgressDialog
import app.common.ToastFactory
import app.navargs.PrefsRestarter
import com.valtedor.app.R
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.JoinRequestData
import com.valtedor.app.modules.splash.SplashActivity
import com.valtedor.app.util.apiDialog
import databinding.FragmentRequestsBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The admin's tab of a group (argument group_id): the requests to join it, each accepted
 * (status 1) or rejected (status 2). A failed call offers a retry with the same values.
 */
class RequestsFragment : Fragment(), JoinRequestAdapter.JoinRequestListener,
    SwipeRefreshLayout.OnRefreshListener {

    private var binding: FragmentRequestsBinding? = null
    /**
     * This is set back to true in onDestroyView, so a recreated view is wired up and loaded again
     * on the next onResume.
     */
    private var needsSetup = true
    /**
     * Read from the arguments in onCreateView. Bundle.getInt gives 0 when group_id is missing.
     */
    private var groupId = 0

    private val adapter by lazy { JoinRequestAdapter() }
    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val apiService by lazy { UserApi(requireContext()) }
    private val loadingDialog by lazy { ProgressDialog(requireActivity(), false) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        groupId = requireArguments().getInt("group_id")
        binding = FragmentRequestsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        needsSetup = true
    }

    override fun onResume() {
        super.onResume()
        if (needsSetup) {
            binding!!.swipeRefreshLayout.setColorSchemeResources(R.color.colorSecondary)
            adapter.listener = this
            binding!!.rcvRequests.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding!!.rcvRequests.adapter = adapter
            binding!!.swipeRefreshLayout.setOnRefreshListener(this)
            callRequestsApi(groupId)
            needsSetup = false
        }
    }

    override fun onRefresh() {
        // The swipe spinner stops at once, and progressBar shows the reload instead.
        binding!!.swipeRefreshLayout.isRefreshing = false
        callRequestsApi(groupId)
    }

    /** Loads the group's pending join requests. */
    fun callRequestsApi(groupId: Int) {
        binding!!.progressBar.visibility = View.VISIBLE
        val exceptionHandler = errorHandler { onRetry(ValueSelectionListener(this@RequestsFragment, groupId)); onCancel(CancelDialogListener.INSTANCE) }
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            val request = apiService.TextRequest("${apiService.baseUrl}user/group/requests?group_id=$groupId", apiService.methodGet)
            request.authMode = AuthMode.USER_TOKEN
            // data!! throws when the response has no data. Like a network or parse error, that
            // ends in the exception handler rather than producing an empty list.
            val requests = ParserConfig.gson.fromJson<ApiResponse<List<JoinRequestData>>>(
                request.execute(), JoinRequestListResponseType().type
            ).data!!
            withContext(Dispatchers.Main) {
                // The response can arrive after onDestroyView. The binding is then null and the
                // result is dropped.
                val view = binding ?: return@withContext
                // A mutable copy is stored because acceptRejectRequestApi removes rows from this
                // list in place.
                adapter.requests = requests.toMutableList()
                adapter.notifyDataSetChanged()
                view.txtPlaceholder.visibility = if (requests.isEmpty()) View.VISIBLE else View.GONE
                view.progressBar.visibility = View.GONE
            }
        }
    }

    /** Answers one request (status 1 accepts, 2 rejects) and drops its row at [position]. */
    fun acceptRejectRequestApi(requestId: Int, status: Int, position: Int) {
        loadingDialog.show()
        val exceptionHandler = errorHandler { onRetry(TimeSelectionListener(this@RequestsFragment, requestId, status, position)); onCancel(CloseDialogListener.INSTANCE) }
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            val params = JSONObject()
            params.put("request_id", requestId)
            params.put("status", status)
            // The body is a JSON object such as {"request_id":5,"status":2}, which rejects request
            // 5. The response text is discarded.
            val request = apiService.TextRequest("${apiService.baseUrl}user/group/request", apiService.methodPut, body = params.toString())
            request.authMode = AuthMode.USER_TOKEN
            request.execute()
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                // position is the row index passed with the click. The adapter outlives the view,
                // so the row is removed even if the view is gone, while the placeholder update is
                // skipped.
                adapter.requests.removeAt(position)
                adapter.notifyDataSetChanged()
                binding?.txtPlaceholder?.visibility = if (adapter.requests.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onPrimaryActionClick(request: JoinRequestData, position: Int) {
        // 1 accepts and 2 rejects. The value goes straight into the status field of the request
        // body.
        acceptRejectRequestApi(request.id, 1, position)
    }

    override fun onSecondaryActionClick(request: JoinRequestData, position: Int) {
        acceptRejectRequestApi(request.id, 2, position)
    }

    /** 401 ends the session; any other failure opens the API error dialog with [actions]. */
    private fun errorHandler(actions: api.ApiDialogBuilder.() -> Unit) = CoroutineExceptionHandler { _, error ->
        GlobalScope.launch(Dispatchers.Main) {
            // The handler may run on whichever thread failed, so the UI work moves to the main
            // thread. The progress bar is hidden even when the fragment is detached. The rest
            // needs isAdded, because requireContext and requireActivity throw otherwise.
            binding?.progressBar?.visibility = View.GONE
            if (!isAdded) return@launch
            loadingDialog.dismiss()
            // Only a 401 from the API takes this path. Other ApiException codes and every other
            // error go to the dialog below.
            if (error is ApiException && error.code == 401) {
                val context = requireContext()
                PrefsRestarter.restartActivity(
                    CredentialStore2(context, "credential_data").prefs, context, SplashActivity::class.java,
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                ToastFactory.makeToast(context, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
            } else apiDialog(requireActivity(), error, actions).show()
        }
    }
}
