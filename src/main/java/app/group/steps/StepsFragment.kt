/*
 * Shows a group's member step entries in a list, fetched from the user API with a date filter
 * picked in a spinner. onCreateView builds the binding by hand and reads group_id from the
 * arguments, and onResume then sets up the list and spinner once per view and sends the first
 * request. loadSteps runs the request on IO under viewJob, parses the JSON into MemberStep rows
 * and hands them to the adapter on the main thread. On a 401 the error handler sends the user back
 * to the splash screen; any other failure gets a retry dialog. onDestroyView cancels viewJob and
 * resets needsLoad, so the next view repeats the setup.
 */
package app.group.steps

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.ApiException
import api.AuthMode
import api.MemberStepListType
import api.UserApi
import api.TextRequest
import app.adapter.MemberStepAdapter
import com.valtedor.app.util.apiDialog
import app.common.CredentialStore2
import app.common.ParserConfig
import app.common.ProgressDialog
import app.common.ToastFactory
import app.databinding.FragmentStepsBinding
import com.valtedor.app.R
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.MemberStep
import com.valtedor.app.modules.splash.SplashActivity
import com.valtedor.app.modules.userProfile.UserProfileActivity
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StepsFragment : Fragment(), View.OnClickListener, MemberStepAdapter.MemberStepListener {

    /**
     * Set only between onCreateView and onDestroyView. The binding getter throws outside that
     * window, so the error handler checks _binding first.
     */
    private var _binding: FragmentStepsBinding? = null
    private val binding get() = _binding!!
    private val progressDialog by lazy {
        ProgressDialog(requireActivity(), false)
    }
    /**
     * Has no default, so it must be assigned from the arguments before onResume reads it. getInt
     * gives 0 if group_id is absent.
     */
    var groupId: Int by Delegates.notNull()
    private val apiService by lazy {
        UserApi(requireContext())
    }
    var steps: List<MemberStep> = emptyList()
    private lateinit var stepAdapter: MemberStepAdapter
    private lateinit var filterAdapter: ArrayAdapter<String>
    private val prefs by lazy {
        CredentialStore2(requireContext())
    }
    var needsLoad = true
    /**
     * Parent of every running request, so that onDestroyView can cancel all of them at once.
     */
    private var viewJob = SupervisorJob()


    /**
     * Each lookup sets missingId before calling findViewById, so the exception names the first
     * view that was not found.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_steps, container, false)
        // Id of the view that is checked last; reported if it is missing
        var missingId = R.id.cns_filter
        val cnsFilter = view.findViewById<ConstraintLayout>(missingId)
        if (cnsFilter != null) {
            missingId = R.id.imageView
            val imageView = view.findViewById<ImageView>(missingId)
            if (imageView != null) {
                missingId = R.id.rcv_steps
                val rcvSteps = view.findViewById<RecyclerView>(missingId)
                if (rcvSteps != null) {
                    missingId = R.id.spn_filter
                    val spnFilter = view.findViewById<Spinner>(missingId)
                    if (spnFilter != null) {
                        _binding = FragmentStepsBinding(
                            view as ConstraintLayout,
                            cnsFilter,
                            imageView,
                            rcvSteps,
                            spnFilter
                        )
                        arguments?.let {
                            groupId = it.getInt("group_id")
                        }
                        return binding.root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Spinner positions start at 0 and the API filter starts at 1, so position 2 requests
     * date_filter=3.
     */
    private val filterSelectionListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            loadSteps(groupId, position + 1)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    override fun onClick(v: View) {
        // A tap anywhere on the filter row opens the spinner's drop-down.
        if (v == binding.cnsFilter) {
            binding.spnFilter.performClick()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // A cancelled request never reaches the exception handler, so a progress dialog still
        // showing for it is dismissed here.
        if (viewJob.children.any { it.isActive }) {
            progressDialog.dismiss()
        }
        viewJob.cancel()
        // A cancelled job cannot parent new coroutines, so a fresh one is made for the next view.
        viewJob = SupervisorJob()
        needsLoad = true
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Setup and the first request run only once per view; later calls keep the
        // existing adapter and data.
        if (needsLoad) {
            stepAdapter = MemberStepAdapter()
            stepAdapter.listener = this
            binding.rcvSteps.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext(), androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
            binding.rcvSteps.adapter = stepAdapter
            filterAdapter = ArrayAdapter(requireContext(), R.layout.item_spinner_light)
            filterAdapter.setDropDownViewResource(R.layout.item_spinner_drop_down)
            // These three entries map to filters 1, 2 and 3 through filterSelectionListener.
            filterAdapter.addAll(listOf("امروز", "هفته گذشته", "ماه گذشته"))
            binding.spnFilter.adapter = filterAdapter
            binding.spnFilter.onItemSelectedListener = filterSelectionListener
            binding.cnsFilter.setOnClickListener(this)
            // Filter 1 matches the spinner's first entry, which is selected by default.
            loadSteps(groupId, 1)
            needsLoad = false
        }
    }

    override fun onMemberStepClick(memberStep: MemberStep) {
        // Needs a stored "id". Tapping the user's own row does nothing.
        val userId = prefs.getString("id")!!.toInt()
        if (userId != memberStep.user_id) {
            UserProfileActivity.openProfile(this, memberStep.user_id)
        }
    }

    private fun loadSteps(groupId: Int, filter: Int) {
        // Shown before the launch. The success path and the error handler both dismiss it.
        progressDialog.show()
        val exceptionHandler = CoroutineExceptionHandler { coroutineContext, e ->
            GlobalScope.launch(Dispatchers.Main) {
                progressDialog.dismiss()
                if (_binding == null) return@launch
                when (e) {
                    is ApiException -> {
                        if (e.code == 401) {
                            // Session expired: drop stored credentials and restart from the splash screen
                            val context = requireContext()
                            // commit writes synchronously, so the stored credentials are cleared
                            // before the splash screen starts.
                            context.getSharedPreferences("credential_data", Context.MODE_PRIVATE).edit().clear().commit()
                            // The flags clear the task, so Back cannot return to this screen.
                            context.startActivity(Intent(context, SplashActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                            ToastFactory.makeToast(context, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
                        } else {
                            apiDialog(requireActivity(), e) {
                                // A retry reuses the same groupId and filter as the failed call.
                                onRetry { loadSteps(groupId, filter) }
                                onCancel { }
                            }.show()
                        }
                    }
                    else -> {
                        apiDialog(requireActivity(), e) {
                            onRetry { loadSteps(groupId, filter) }
                            onCancel { }
                        }.show()
                    }
                }
            }
        }
        // Running under viewJob ties the request to the current view's lifetime.
        CoroutineScope(Dispatchers.IO + viewJob).launch(exceptionHandler) {
            // With groupId 7 and filter 2, the path is
            // user/group/members/steps?group_id=7&date_filter=2.
            val request = apiService.TextRequest(apiService.baseUrl + "user/group/members/steps?group_id=${groupId}&date_filter=${filter}", apiService.methodGet)
            request.authMode = AuthMode.USER_TOKEN
            val response = request.execute()
            val result: ApiResponse<List<MemberStep>> = ParserConfig.gson.fromJson(response, MemberStepListType().type)
            // A response without data throws here and ends up in the retry dialog.
            val data = result.data!!
            // The adapter and views may only be touched on the main thread.
            withContext(Dispatchers.Main) {
                steps = data
                // An empty result clears the rows already shown.
                stepAdapter.steps = steps.toMutableList()
                stepAdapter.notifyDataSetChanged()
                binding.root.visibility = View.VISIBLE
                progressDialog.dismiss()
            }
        }
    }

    companion object {

    }

}
