/*
 * Shows a list of activity levels loaded from the init API and passes the chosen level's id on to
 * the step-goal destination. onCreateView builds the binding by hand, sets up the RecyclerView and
 * starts callInitApi, which shows a progress dialog, fetches on the IO dispatcher and fills the
 * adapter on the main thread. Errors go to a CoroutineExceptionHandler: a 401 clears the stored
 * credential preferences and restarts at SplashActivity, and anything else shows a dialog with
 * retry and cancel listeners. onDestroyView nulls the binding and cancels the pending load.
 */
package com.valtedor.app.modules.userExtraInfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import api.ApiException
import api.UserApi

import app.adapter.ActivityLevelAdapter
import app.common.ProgressDialog
import app.common.SpacingItemDecoration
import app.common.ToastFactory
import app.navargs2.ActivityLevelFragmentArgs
import app.navargs2.ToStepGoal

import com.valtedor.app.databinding.FragmentActivityLevelBinding
import com.valtedor.app.R
import com.valtedor.app.model.InitResponse
import com.valtedor.app.modules.splash.SplashActivity

import com.valtedor.app.util.apiDialog

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import androidx.viewbinding.ViewBindings

/**
 * Acts as its own click listener, so onClick tells views apart by comparing the clicked view with
 * binding fields.
 */
class ActivityLevelFragment : Fragment(), View.OnClickListener {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the error path checks it before
     * touching views.
     */
    private var binding: FragmentActivityLevelBinding? = null
    private val args: ActivityLevelFragmentArgs by navArgs()
    /**
     * Lazy because requireContext() throws before the fragment is attached, so creation waits
     * until callInitApi first uses it.
     */
    private val apiService: UserApi by lazy { UserApi(requireContext()) }
    private val adapter = ActivityLevelAdapter(DEFAULT_INDEX)
    /**
     * Lazy for the same reason, since requireActivity() needs an attached fragment.
     */
    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(requireActivity(), false)
    }

    /**
     * Written on the main thread just before the adapter reads activity_rates from it.
     */
    private var initData: InitResponse? = null
    /**
     * Kept so onDestroyView can cancel a request that is still running.
     */
    private var initJob: Job? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateBinding(inflater, container)

        // Hide the soft keyboard
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val activity = requireActivity()
        imm.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)

        binding!!.rcvActivityLevels.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // densityDpi / 160f keeps the fractional scale: 480 dpi gives 48 px and 420 dpi gives 42 px.
            addItemDecoration(SpacingItemDecoration(1, (16f * (requireContext().resources.displayMetrics.densityDpi / 160f)).toInt(), false))
            adapter = this@ActivityLevelFragment.adapter
        }
        binding!!.cnsSubmit.setOnClickListener(this)

        // Runs on every view creation, so coming back from the back stack fetches the data again.
        callInitApi()

        return binding!!.root
    }

    // Inflates the layout and binds its views, failing when a required view is absent
    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentActivityLevelBinding {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        val view = inflater.inflate(R.layout.fragment_activity_level, container, false)
        val cnsSubmit = ViewBindings.findChildViewById(view, R.id.cns_submit) as ConstraintLayout?
            ?: throw missingView(view, R.id.cns_submit)
        val guideline2 = ViewBindings.findChildViewById(view, R.id.guideline2) as Guideline?
            ?: throw missingView(view, R.id.guideline2)
        val guideline3 = ViewBindings.findChildViewById(view, R.id.guideline3) as Guideline?
            ?: throw missingView(view, R.id.guideline3)
        val rcvActivityLevels = ViewBindings.findChildViewById(view, R.id.rcv_activity_levels) as RecyclerView?
            ?: throw missingView(view, R.id.rcv_activity_levels)
        val textView = ViewBindings.findChildViewById(view, R.id.textView) as TextView?
            ?: throw missingView(view, R.id.textView)
        val textView2 = ViewBindings.findChildViewById(view, R.id.textView2) as TextView?
            ?: throw missingView(view, R.id.textView2)
        val textView3 = ViewBindings.findChildViewById(view, R.id.textView3) as TextView?
            ?: throw missingView(view, R.id.textView3)
        // The root cast requires the layout's top element to be a ConstraintLayout, or a
        // ClassCastException is thrown.
        return FragmentActivityLevelBinding(view as ConstraintLayout, cnsSubmit, guideline2, guideline3, rcvActivityLevels, textView, textView2, textView3)
    }

    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Cancelling the job stops the result from reaching a destroyed view once the coroutine
        // hits a suspension point such as withContext.
        initJob?.cancel()
        progressDialog.dismiss()
    }

    fun callInitApi() {
        progressDialog.show()

        // The handler runs on the thread that failed, which is an IO thread here, so UI work is
        // moved to Main below.
        val handler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            GlobalScope.launch(Dispatchers.Main) {
                progressDialog.dismiss()
                // The view may have been destroyed while the request was running, and then nothing
                // is shown.
                if (binding == null) return@launch

                if (throwable is ApiException && throwable.code == 401) {
                    val graph = requireContext()
                    val sharedPref = graph.getSharedPreferences("credential_data", Context.MODE_PRIVATE)
                    // commit writes synchronously, so the cleared credentials are stored before
                    // SplashActivity starts.
                    sharedPref.edit().clear().commit()

                    // CLEAR_TASK with NEW_TASK removes the current task's activities, so Back
                    // cannot return to this screen.
                    graph.startActivity(Intent(graph, SplashActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
                    ToastFactory.makeToast(graph, "\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f.").show()
                } else {
                    apiDialog(requireActivity(), throwable) {
                        onRetry(ActivityLevelRetryListener(this@ActivityLevelFragment))
                        onCancel(FinishActivityListener(this@ActivityLevelFragment))
                    }.show()
                }
            }
        }

        initJob = CoroutineScope(Dispatchers.IO).launch(handler) {
            val call = apiService.getInit()
            // A null data value or a different type throws here, and that error reaches the
            // handler's dialog branch like any API error.
            val response = call.data!! as InitResponse
            withContext(Dispatchers.Main) {
                initData = response
                progressDialog.dismiss()
                // The whole list is replaced, so the adapter is told to redraw everything.
                adapter.levels = initData!!.activity_rates
                adapter.notifyDataSetChanged()
                // The root is set visible only after the data has loaded.
                binding!!.root.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(v: View?) {
        when(v) {
            // when matches by equality against the submit view, and any other view does nothing.
            binding!!.cnsSubmit -> {
                val activityLevel = adapter.selectedActivityLevel
                // With nothing selected, a toast is shown and navigation does not happen.
                if (activityLevel != null) {
                    // The extraInfo argument is changed in place and then passed to ToStepGoal, so
                    // the chosen id travels with the fields collected earlier.
                    val extraInfo = args.extraInfo
                    extraInfo.activity_rate = activityLevel.id
                    NavHostFragment.findNavController(this).navigate(ToStepGoal(extraInfo))
                }
                else {
                    ToastFactory.makeToast(requireContext(), "\u0633\u0637\u062d \u0641\u0639\u0627\u0644\u06cc\u062a \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f.").show()
                }
            }
        }
    }

}
