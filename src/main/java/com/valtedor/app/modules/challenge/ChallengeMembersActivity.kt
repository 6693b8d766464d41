/*
 * Shows the members of one challenge as a paged list and opens a member's profile when the member
 * is tapped. onCreate reads the challenge id, sets up the adapter and the scroll listener, then
 * calls loadMembers. loadMembers fetches the current page on the IO dispatcher and parses it, then
 * on the main thread replaces or extends the adapter's list and moves page forward. Any failure
 * goes to one exception handler: a 401 clears the stored credentials and restarts at the splash
 * screen, and every other error shows a dialog with retry and cancel actions.
 */
package com.valtedor.app.modules.challenge

import app.adapter.MemberStepAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import api.ApiException
import api.AuthMode
import api.MemberStepDataType
import api.TextRequest
import api.UserApi
import androidx.appcompat.app.AppCompatActivity
import app.dispatch.SwitchingCallback
import com.valtedor.app.R
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.MemberStep
import com.valtedor.app.model.MemberStepData
import com.valtedor.app.modules.splash.SplashActivity
import com.valtedor.app.modules.userProfile.UserProfileActivity
import app.common.EndlessScrollListener
import app.common.ParserConfig
import app.common.ToastFactory
import databinding.ActivityChallengeMembersBinding
import com.valtedor.app.util.apiDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

/**
 * Acts as its own back-button click listener and as the adapter's listener for member taps.
 */
class ChallengeMembersActivity : AppCompatActivity(), View.OnClickListener, MemberStepAdapter.MemberStepListener {

    //default value when no challenge id is passed
    companion object{ const val UNSET_VALUE = 0 }

    //views
    private val binding by lazy {
        // Inflated with no parent, so the root gets its layout params only when setContentView
        // attaches it.
        val view = layoutInflater.inflate(R.layout.activity_challenge_members, null, false)
        //find a required child view or fail with its resource name
        fun <T : View> findRequired(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The arguments follow the binding constructor's parameter order. A missing view throws
        // here, naming its id, the first time binding is read.
        ActivityChallengeMembersBinding(
            view as ConstraintLayout,
            findRequired<ImageView>(R.id.imgBack),
            findRequired<MaterialProgressBar>(R.id.progress_bar),
            findRequired<RecyclerView>(R.id.rcvMembers),
            findRequired<Toolbar>(R.id.toolbar),
            findRequired<TextView>(R.id.txtPlaceholder),
            findRequired<TextView>(R.id.txtTitle)
        )
    }

    //list
    private lateinit var members:List<MemberStep>

    //values
    private var challengeId = UNSET_VALUE
    /**
     * Number of the next page to request. It starts at 1 and grows only after a non-empty page, so
     * after pages 1 and 2 have loaded it is 3.
     */
    private var page = 1

    //adapter
    private val adapter by lazy { MemberStepAdapter() }

    //api
    private val apiService by lazy { UserApi(applicationContext) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first read of binding, so inflation and the required-view checks happen
        // here.
        setContentView(binding.root)
        //retrieve challenge id from caller bundle
        challengeId = intent.getIntExtra("challenge_id", UNSET_VALUE)
        //set members list listener
        adapter.listener = this
        //set members list adapter
        binding.rcvMembers.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        binding.rcvMembers.adapter = adapter
        //set list pagination scroll listener
        binding.rcvMembers.addOnScrollListener(
            EndlessScrollListener(binding.rcvMembers.layoutManager as LinearLayoutManager, SwitchingCallback(this))
        )
        binding.imgBack.setOnClickListener(this)
        //load challenge members
        loadMembers()
    }

    /**
     * Requests page number page for challengeId. Only the page 1 request comes from this class;
     * later calls depend on the scroll listener's callback.
     */
    fun loadMembers(){
        //show loading state
        binding.progressBar.visibility = View.VISIBLE
        //system
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            lifecycleScope.launch(Dispatchers.Main) {
                // The activity context is kept for the dialog, while the logout path uses the
                // application context.
                val context = this@ChallengeMembersActivity
                binding.progressBar.visibility = View.GONE
                // Only an ApiException with code 401 logs the user out. Parse errors, the null
                // assertion on data and other throwables all reach the dialog.
                if(throwable is ApiException && throwable.code ==401){
                    //session expired: clear credentials and restart from splash
                    val appContext = applicationContext
                    val sharedPreferences = appContext.getSharedPreferences("credential_data", Context.MODE_PRIVATE)
                    // commit writes synchronously, so the credentials are gone before the splash
                    // screen starts.
                    sharedPreferences.edit().clear().commit()
                    // Starting from the application context requires NEW_TASK, and CLEAR_TASK
                    // removes the existing back stack.
                    appContext.startActivity(Intent(appContext, SplashActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    ToastFactory.makeToast(appContext,
                        "\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f.").show()
                }else {
                    apiDialog(context, throwable) {
                        onRetry(ChallengeMembersReloadListener(context))
                        onCancel(ChallengeMembersFinishListener(context))
                    }.show()
                }
            }
        }
        //create request
        lifecycleScope.launch(Dispatchers.IO + exceptionHandler) {
            val url = apiService.baseUrl + "user/group/challenge/members?challenge_id=" + challengeId + "&page=" + page
            val request = apiService.TextRequest(url, apiService.methodGet)
            request.authMode = AuthMode.USER_TOKEN
            // This is a blocking call, which is why the coroutine runs on Dispatchers.IO.
            val json = request.execute()
            // An explicit Type is passed because the generic ApiResponse<MemberStepData> is erased
            // at runtime.
            val response = ParserConfig.gson.fromJson<ApiResponse<MemberStepData>>(json, MemberStepDataType().type)
            //get members from server response
            val data = response.data!!.data
            //refresh list
            withContext(Dispatchers.Main){
                members = data
                if(members.isNotEmpty()){
                    //set list items
                    if(page == 1){
                        // Page 1 replaces the list with a mutable copy, and later pages append to
                        // that copy with addAll.
                        adapter.steps = members.toMutableList()
                    }else{
                        adapter.steps.addAll(members)
                    }
                    // Rebinds every row, including rows that were already shown.
                    adapter.notifyDataSetChanged()
                    //show list
                    binding.rcvMembers.visibility = View.VISIBLE
                    binding.txtPlaceholder.visibility = View.GONE
                    //move to the next page
                    page++
                }else if(page == 1) {
                    //show placeholder
                    binding.txtPlaceholder.visibility = View.VISIBLE
                    // The placeholder shows only when the first page is empty. An empty later page
                    // leaves the list and page unchanged and only hides the progress bar.
                    binding.rcvMembers.visibility = View.GONE
                }
                //hide loading state
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View) {
        // Compared by reference against the back image, which is the only view given this
        // listener.
        if(v == binding.imgBack){
            onBackPressed()
        }
    }


    // adapter member item click listener, user clicks on a member item to view his profile.
    override fun onMemberStepClick(memberStep: MemberStep) {
        // The user_id value goes to UserProfileActivity under the "user_id" extra key.
        val userId = memberStep.user_id
        startActivity(Intent(applicationContext, UserProfileActivity::class.java)
            .putExtra("user_id", userId))
    }


}
