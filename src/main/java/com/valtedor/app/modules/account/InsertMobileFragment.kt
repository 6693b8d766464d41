/*
 * Collects a mobile number, validates it and the terms checkbox, then checks it through UserApi
 * off the main thread. On success the progress dialog is closed and navigation moves to activation
 * with the returned data. Failures go to CheckMobileExceptionHandler, which also dismisses
 * progressDialog, so that field is read from outside this class. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package com.valtedor.app.modules.account

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import api.UserApi
import app.common.ProgressDialog
import app.common.ToastFactory
import app.databinding.FragmentInsertMobileBinding
import app.navargs.ToActivationAction
import com.valtedor.app.modules.terms.TermsActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InsertMobileFragment : Fragment(), View.OnClickListener {

    private var binding: FragmentInsertMobileBinding? = null

    /**
     * Lazy, so the activity is only needed when the dialog is first shown. It is shared with the
     * exception handler, which dismisses it on failure.
     */
    val progressDialog by lazy { ProgressDialog(requireActivity(), false) }

    private val userApi by lazy { UserApi(requireContext()) }

    companion object {
        const val ZERO = 0
    }

    fun checkMobileApi(mobileNumber: String) {
        progressDialog.show()
        CoroutineScope(Dispatchers.IO).launch(CheckMobileExceptionHandler(CoroutineExceptionHandler, this@InsertMobileFragment, mobileNumber)) {
            // data!! throws on a null payload, and the handler then treats that like any other
            // non-401 error.
            val result = userApi.checkMobile(mobileNumber).data!!
            // Dismissing the dialog and navigating touch the UI, so they must run on Main.
            withContext(Dispatchers.Main) { progressDialog.dismiss()
                findNavController().navigate(ToActivationAction(result)) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInsertMobileBinding.inflate(inflater, container, false)
        binding!!.txtTerms.setOnClickListener(this)
        binding!!.cnsSubmit.setOnClickListener(this)
        return binding!!.root
    }

    override fun onClick(view: View) {
        // when compares the clicked view against the bound views, so both clicks go through this
        // single listener.
        when (view) {
            binding!!.txtTerms -> startActivity(Intent(requireContext(), TermsActivity::class.java))
            binding!!.cnsSubmit -> {
                // Expects 10 digits starting with 9, e.g. 9123456789; the submit path prefixes 0,
                // giving 09123456789.
                if (binding!!.edtMobile.length() == 10 && binding!!.edtMobile.text.startsWith("9")) {
                    if (binding!!.chbTerms.isChecked) {
                        checkMobileApi("0" + binding!!.edtMobile.text)
                    } else ToastFactory.makeToast(requireContext(), "قوانین و شرایط استفاده را بپذیرید.").show()
                } else ToastFactory.makeToast(requireContext(), "شماره موبایل وارد شده صحیح نیست.").show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held; any later binding!! access would
        // then throw.
        binding = null
    }
}
