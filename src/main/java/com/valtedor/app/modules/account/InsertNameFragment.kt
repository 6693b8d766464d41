/*
 * Collects the user's first and last name during sign-up and passes them to the city selection
 * step. Registration data comes in through navigation arguments. The submit handler writes both
 * names onto that object and navigates on with it. The keyboard is toggled when the view is
 * created. The view binding is held only between onCreateView and onDestroyView.
 */
package com.valtedor.app.modules.account

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.common.ToastFactory
import app.databinding.FragmentInsertNameBinding
import app.navargs.InsertNameFragmentArgs
import app.navargs.ToSelectCityAction

class InsertNameFragment : Fragment(), View.OnClickListener {
    private var _binding: FragmentInsertNameBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!
    private val navArgs: InsertNameFragmentArgs by navArgs()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInsertNameBinding.inflate(inflater, container, false)
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
            InputMethodManager.SHOW_IMPLICIT,
            0
        )


        binding.cnsSubmit.setOnClickListener(this)


        return binding.root
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.cnsSubmit -> {
                // The first name is checked before the last name, so when both are empty only the
                // first-name toast appears. Only length is tested, so text made only of spaces
                // passes.
                if (binding.edtName.text.length>0){
                    if (binding.edtLastName.text.length>0){
                        // The names are set on the object read from the arguments, and that same
                        // object is passed to the next destination.
                        val registerData = navArgs.registerData
                        registerData.first_name=binding.edtName.text.toString()
                        registerData.last_name=binding.edtLastName.text.toString()
                        findNavController().navigate(
                            ToSelectCityAction(
                                registerData
                            )
                        )
                    }else{
                        ToastFactory.makeToast(requireContext(),"نام خانوادگی خود را وارد کنید.").show()
                    }
                }else{
                    ToastFactory.makeToast(requireContext(),"نام خود را وارد کنید.").show()

                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the fragment from holding destroyed views while it stays on
        // the back stack.
        _binding = null
    }
}
