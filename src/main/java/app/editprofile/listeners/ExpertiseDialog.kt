/*
 * Lets the user pick expertises in two steps: choosing a category fills a subcategory spinner, and
 * each subcategory picked is added once to a flexbox chip list, where tapping a chip removes it.
 * onCreate wires the adapters and listeners and then calls loadExpertises, which fetches the
 * categories on an IO coroutine and fills the category spinner on the main thread. The fetched
 * list is shared state that both spinner listeners index into. On submit, the chips are merged
 * into the edit-profile screen's list and the dialog closes, while fetch failures go to
 * ExpertisesExceptionHandler.
 */
package app.editprofile.listeners

import app.adapter.ExpertiseAdapter
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import api.ApiException
import api.AuthMode
import api.ExpertiseCategoriesTypeToken
import api.UserApi
import api.Request
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import com.valtedor.app.R
import com.valtedor.app.databinding.DialogExpertisesBinding
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.Expertise
import com.valtedor.app.modules.splash.SplashActivity
import app.common.CredentialStore2
import app.common.ParserConfig
import app.common.ToastFactory
import com.valtedor.app.util.apiDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.navargs.PrefsRestarter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ExpertiseDialog
    (private val activity: Activity, private val listener: ExpertiseDialogListener?) : Dialog(activity, R.style.LightDialogTheme)
         , View.OnClickListener, ExpertiseAdapter.OnExpertiseClickListener {
    companion object {
        /**
         * Spinner position of the placeholder entry. Resetting the sub spinner to it after each
         * pick lets the same subcategory be picked again, since a spinner does not report
         * reselecting its current position.
         */
        private const val INITIAL_INDEX = 0
    }
    // Inflated at construction so that init can set the content view before onCreate runs.
    private val binding = DialogExpertisesBinding.inflate(layoutInflater)
    private val apiService by lazy { UserApi(context) }
    // Same order as the category spinner without its placeholder, so spinner position p maps to
    // index p - 1. Assigned only in loadExpertises.
    private lateinit var expertises:List<Expertise>
    // Both spinner adapters are created in onCreate, so they must not be touched before it runs.
    private lateinit var mainExpertiseAdapter:ArrayAdapter<String>
    private lateinit var subExpertiseAdapter: ArrayAdapter<String>
    // Backs the chip list; the spinner and chip handlers edit its expertises list directly and
    // then notify it themselves.
    private val expertiseAdapter by lazy { ExpertiseAdapter(true) }

    init {
        setContentView(binding.root)
    }

    interface ExpertiseDialogListener{

    }
     private  val mainSpinnerListener = object : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) {}
        // Example: picking the third row (position 2) fills the sub spinner from expertises[1] and
        // shows its container, while picking the placeholder hides it.
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            //position 0 is the placeholder item, so we use position - 1
            val viewVisibility = if (position > 0) {
                //main expertise selected
                    val currentExpertise = (expertises!![position-1])
                // Cleared first so that subcategories of the previously chosen category do not
                // remain, then the placeholder goes back at position 0.
                subExpertiseAdapter!!.clear()
                subExpertiseAdapter!!.add("انتخاب تخصص")
                subExpertiseAdapter!!.addAll(currentExpertise.expertises.map { it.title})
                subExpertiseAdapter!!.notifyDataSetChanged()
                View.VISIBLE
            } else View.GONE
            binding.cnsSubExpertise.visibility = viewVisibility
        }
    }
     private val subSpinnerListener = object : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) {}
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            //position 0 is the placeholder item, so we use position - 1
            if (position > 0) {

                // The subcategory list belongs to the currently selected category. For example,
                // category position 2 and sub position 3 give expertises[1].expertises[2].
                val mainExpertise = expertises!![binding.spnMainExpertise.selectedItemPosition-1]
                val currentExpertise = mainExpertise.expertises!![position-1]

                // Duplicates are judged by Expertise equality, so a subcategory already shown as a
                // chip is not added again.
                if (!expertiseAdapter.expertises.contains(currentExpertise)) {
                    expertiseAdapter.expertises.add(currentExpertise)
                    expertiseAdapter.notifyDataSetChanged()
                }
                binding.spnSubExpertise.setSelection(INITIAL_INDEX)
            }
        }
    }

    // The position comes from the chip adapter; only that item is removed and announced, so the
    // other chips keep their views.
    override fun onExpertiseClick(expertise: Expertise, position: Int) {
        expertiseAdapter.expertises.removeAt(position)
        expertiseAdapter.notifyItemRemoved(position)
    }
    // Needs mainExpertiseAdapter, so it must run after onCreate. Any exception in the coroutine,
    // whether from the request, parsing or a null data field, goes to the handler instead of
    // reaching the category spinner.
    fun loadExpertises() {
        binding.cnsProgress.visibility = View.VISIBLE
        val handler = ExpertisesExceptionHandler(CoroutineExceptionHandler)
        CoroutineScope(Dispatchers.IO).launch(handler) {
            // GET on the categories endpoint, authenticated with the user's token.
            val request = apiService.Request(apiService.baseUrl + "expertises/categories", apiService.methodGet)
            request.authMode = AuthMode.USER_TOKEN
            val json = request.execute()
            val expertiseList = ParserConfig.gson
                .fromJson<ApiResponse<List<Expertise>>>(json, ExpertiseCategoriesTypeToken().type).data!!
            // Adapter and view updates have to run on the main thread, so the parsed list is
            // handed over there.
            withContext(Dispatchers.Main){
                expertises = expertiseList
                mainExpertiseAdapter.clear()
                mainExpertiseAdapter.add("انتخاب رسته")
                mainExpertiseAdapter.addAll(expertises.map { it.title })
                mainExpertiseAdapter.notifyDataSetChanged()
                binding.cnsProgress.visibility = View.GONE

            }
        }
    }

    override fun onClick(view: View) {
        if (view === binding.btnSubmit) {
            val selectedExpertises = expertiseAdapter.expertises
            // The listener must be an EditProfileCallbacks. A null or other listener makes this
            // cast throw.
            val editProfileActivity = (listener as EditProfileCallbacks).activity
            // newly selected expertises go to the top of the profile's list
            for (expertise in selectedExpertises) {
                // Each new chip is inserted at index 0, so the order reverses: chips [A, B] merged
                // into a profile list [C] give [B, A, C].
                if (!editProfileActivity.expertiseAdapter.expertises.contains(expertise)) {
                    editProfileActivity.expertiseAdapter.expertises.add(0, expertise)
                }
            }
            editProfileActivity.expertiseAdapter.notifyDataSetChanged()
            // Shows either the list or the empty-state text, based on the merged list.
            if (editProfileActivity.expertiseAdapter.expertises.isNotEmpty()) {
                editProfileActivity.binding.rcvExpertises.visibility = View.VISIBLE
                editProfileActivity.binding.txtEmptyExpertises.visibility = View.GONE
            } else {
                editProfileActivity.binding.txtEmptyExpertises.visibility = View.VISIBLE
                editProfileActivity.binding.rcvExpertises.visibility = View.GONE
            }
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both adapters and listeners are set up before loadExpertises at the end, which fills
        // mainExpertiseAdapter.
        mainExpertiseAdapter = ArrayAdapter(context,R.layout.item_spinner_dark)
        mainExpertiseAdapter.setDropDownViewResource(R.layout.item_spinner_drop_down)
        binding.spnMainExpertise.adapter = mainExpertiseAdapter
        binding.spnMainExpertise.onItemSelectedListener= mainSpinnerListener
        subExpertiseAdapter = ArrayAdapter(context,R.layout.item_spinner_dark)
        subExpertiseAdapter.setDropDownViewResource(R.layout.item_spinner_drop_down)
        binding.spnSubExpertise.adapter = subExpertiseAdapter
        binding.spnSubExpertise.onItemSelectedListener = subSpinnerListener
        // Chip taps come back to onExpertiseClick.
        expertiseAdapter.listener = this
        // Wrapping rows starting at the line's start let chips of different widths flow across
        // lines.
        val layoutManager = FlexboxLayoutManager(binding.rcvExpertises.context)
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = JustifyContent.FLEX_START
        binding.rcvExpertises.layoutManager = layoutManager
        binding.rcvExpertises.adapter = expertiseAdapter
        binding.btnSubmit.setOnClickListener(this)
        loadExpertises()
    }

    // Registered under the standard handler key, so the launched coroutine sends its uncaught
    // exceptions here.
    private inner class ExpertisesExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The handler can be called on an IO thread, so the UI work is posted to the main
            // thread.
            GlobalScope.launch(Dispatchers.Main) {
                binding.cnsProgress.visibility = View.GONE
                // 401: the session is no longer valid, so the user has to log in again
                if (exception is ApiException && exception.code == 401) {
                    val context = this@ExpertiseDialog.context
                    // NEW_TASK together with CLEAR_TASK starts the splash screen as the only
                    // activity in a fresh task, after the credential preferences are handed to
                    // PrefsRestarter.
                    PrefsRestarter.restartActivity(CredentialStore2(context, "credential_data").prefs, context,
                        SplashActivity::class.java, (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    ToastFactory.makeToast(context, "لطفا مجددا وارد حساب کاربری خود شوید.").show()
                } else {
                    // Any other failure shows the API error dialog, whose retry and cancel actions
                    // are given this dialog.
                    apiDialog(activity, exception) {
                        onRetry(DialogRetryListener(this@ExpertiseDialog))
                        onCancel(DialogDismissListener(this@ExpertiseDialog))
                    }.show()
                }
            }
        }
    }


}
