/*
 * Collects a daily goal and submits it with profile data gathered on earlier screens. onCreateView
 * binds the layout by hand and routes taps on both containers to onClick. Choosing a goal through
 * DailyGoalDialog stores it in the goal field. Submitting copies that value into the extraInfo
 * navigation argument and calls submitExtraInfo, which posts it to user/profile on a background
 * coroutine. On success it saves local flags and opens MainActivity. On failure it either signs
 * the user out or offers a retry.
 */
package com.valtedor.app.modules.userExtraInfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import api.ApiException
import api.AuthMode
import api.UserApi
import api.Request
import com.google.gson.reflect.TypeToken
import app.common.CredentialStore2
import app.common.ParserConfig
import app.common.ProgressDialog
import app.common.ToastFactory
import databinding.FragmentStepsGoalBinding
import app.goal.DailyGoalDialog
import app.navargs2.ActivityLevelFragmentArgs
import com.valtedor.app.R
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.UserExtraInfo
import com.valtedor.app.modules.main.MainActivity
import com.valtedor.app.modules.splash.SplashActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.valtedor.app.util.apiDialog
import util.toJson

class StepGoalFragment : Fragment(), View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! reads in onClick hold only while
     * the view exists.
     */
    var binding: FragmentStepsGoalBinding? = null
    private val args: ActivityLevelFragmentArgs by navArgs()
    /**
     * Stays null until the dialog callback fires, and submit refuses to proceed while it is null.
     */
    private var goal : Int? = null
    /**
     * These lazy fields call requireContext or requireActivity on first access, so they must first
     * be touched after the fragment is attached.
     */
    private val credentialStore: CredentialStore2 by lazy { CredentialStore2(requireContext(), null) }
    private val userApi by lazy { UserApi(requireContext()) }
    private val progressDialog: ProgressDialog by lazy { ProgressDialog(requireActivity(), false) }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val rootView = inflater.inflate(R.layout.fragment_steps_goal, container, false)
        // id of the view looked up last, reported when it is missing
        var missingId = R.id.cnsGoal
        // Each lookup is nested inside the previous one, and missingId is updated just before each
        // lookup, so the exception names the first view that is absent. For example, if cns_submit
        // is missing, missingId already holds cns_submit when the chain falls through to the
        // throw.
        val cnsGoal = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.cnsGoal)
        if (cnsGoal != null) {
            missingId = R.id.cns_submit
            val cnsSubmit = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.cns_submit)
            if (cnsSubmit != null) {
                missingId = R.id.guideline2
                val guideline2 = ViewBindings.findChildViewById<Guideline>(rootView, R.id.guideline2)
                if (guideline2 != null) {
                    missingId = R.id.guideline3
                    val guideline3 = ViewBindings.findChildViewById<Guideline>(rootView, R.id.guideline3)
                    if (guideline3 != null) {
                        missingId = R.id.imageView2
                        val imageView2 = ViewBindings.findChildViewById<ImageView>(rootView, R.id.imageView2)
                        if (imageView2 != null) {
                            missingId = R.id.nested
                            val nested = ViewBindings.findChildViewById<NestedScrollView>(rootView, R.id.nested)
                            if (nested != null) {
                                missingId = R.id.textView
                                val textView = ViewBindings.findChildViewById<TextView>(rootView, R.id.textView)
                                if (textView != null) {
                                    missingId = R.id.textView2
                                    val textView2 = ViewBindings.findChildViewById<TextView>(rootView, R.id.textView2)
                                    if (textView2 != null) {
                                        missingId = R.id.textView3
                                        val textView3 = ViewBindings.findChildViewById<TextView>(rootView, R.id.textView3)
                                        if (textView3 != null) {
                                            missingId = R.id.txtGoal
                                            val txtGoal = ViewBindings.findChildViewById<TextView>(rootView, R.id.txtGoal)
                                            if (txtGoal != null) {
                                                // The cast assumes the layout's root is a
                                                // ConstraintLayout and throws ClassCastException
                                                // otherwise.
                                                binding = FragmentStepsGoalBinding(
                                                    rootView as ConstraintLayout, cnsGoal, cnsSubmit,
                                                    guideline2, guideline3, imageView2, nested,
                                                    textView, textView2, textView3, txtGoal
                                                )

                                                // Hides any soft keyboard still open from the
                                                // previous screen. When nothing has focus, a new
                                                // View is used so the token lookup has a receiver.
                                                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                                val view =
                                                    requireActivity().currentFocus ?: View(requireActivity())
                                                imm.hideSoftInputFromWindow(view.windowToken, 0)



                                                // Both containers share this fragment as listener,
                                                // and onClick tells them apart by the view passed
                                                // in.
                                                binding!!.cnsGoal.setOnClickListener(this)
                                                binding!!.cnsSubmit.setOnClickListener(this)

                                                return binding!!.root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onClick(view: View) {
        // View does not override equals, so these branches match on identity with the bound views.
        when (view) {
            binding!!.cnsGoal -> {
                // The dialog opens with the current goal, which may be null on first use. Its
                // callback both stores the choice and shows it in txtGoal, followed by a fixed
                // suffix.
                DailyGoalDialog(requireActivity(), goal) {
                    goal = it
                    binding!!.txtGoal.text = "$it قدم"
                }.show()

            }
            binding!!.cnsSubmit->{
                if (goal != null){
                    // The navigation argument object is modified in place, so the goal is added to
                    // the data already carried from earlier steps.
                    val extra = this.args.extraInfo
                    extra.goal = goal
                    submitExtraInfo(extra)
                }
                else{
                    // Shown when submit is tapped before any goal was chosen.
                    ToastFactory.makeToast(requireContext(), "هدف روزانه خود را انتخاب کنید.").show()
                }
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Shows the progress dialog, then performs the request on Dispatchers.IO. Results return to
     * the main thread either through the withContext block below or through exceptionHandler.
     */
    fun submitExtraInfo(info: UserExtraInfo) {
        progressDialog.show()
        val store = credentialStore
        // The handler runs on whichever thread threw, so it relaunches on Main before touching the
        // dialog or the fragment.
        val exceptionHandler = CoroutineExceptionHandler { _, e: Throwable ->
            GlobalScope.launch(Dispatchers.Main) {
                progressDialog.dismiss()
                // The dialog is dismissed before this check, so it closes even when the fragment
                // has already detached.
                if (!isAdded) return@launch
                // A 401 clears the credential_data preferences. commit writes synchronously, so
                // they are cleared before the splash activity starts.
                if (e is ApiException && e.code == 401) { // invalid token
                    val requireContext1 = requireContext()
                    requireContext1.getSharedPreferences("credential_data", Context.MODE_PRIVATE)
                        .edit().clear().commit()
                    // NEW_TASK together with CLEAR_TASK drops the existing back stack, so the user
                    // cannot navigate back into this flow.
                    requireContext1.startActivity(Intent(requireContext1, SplashActivity::class.java).setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    ))
                    ToastFactory.makeToast(requireContext1, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
                } else {

                    // For any other error, retry calls submitExtraInfo again with the same info,
                    // which shows the progress dialog anew.
                    apiDialog(requireActivity(), e) {
                        onRetry {
                            this@StepGoalFragment.submitExtraInfo(info)
                        }
                        onCancel { }
                    }.show()
                }
            }
        }

        // This scope is not tied to the fragment lifecycle and can outlive the view, which is why
        // completion checks isAdded.
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            val url = userApi.baseUrl + "user/profile"
            val body = toJson(info)
            val request = userApi.Request(url, userApi.methodPost, body = body)
            request.authMode = AuthMode.USER_TOKEN
            // Any failure here or in parsing the response is thrown into exceptionHandler instead
            // of reaching the block below.
            val json = request.execute()
            val response = ParserConfig.gson.fromJson<ApiResponse<*>>(json, object : TypeToken<ApiResponse<*>>() {}.type)
            withContext(Dispatchers.Main) {

                // Both values are written before the isAdded check, so they persist even if the
                // fragment detached during the request. info.goal is non-null because onClick set
                // it before calling.
                store.putBoolean("extra_info_filled", true)
                store.put("daily_goal", info.goal!!)

                progressDialog.dismiss()
                if (!isAdded) return@withContext
                // Finishing the hosting activity after starting MainActivity removes this flow
                // from the back stack.
                MainActivity.start(this@StepGoalFragment)
                requireActivity().finish()
            }
        }
    }


    companion object {
        const val INITIAL_VALUE = 0
    }
}
