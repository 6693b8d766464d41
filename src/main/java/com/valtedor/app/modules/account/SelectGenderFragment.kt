/*
 * Lets the user pick a gender during sign-up and forwards the choice to the name step. Tapping
 * either option view stores a value in gender and refreshes the checkmarks through
 * updateGenderViews. Submit copies the stored value into the registration data from the navigation
 * arguments and navigates on, or shows a toast if nothing was picked. gender is a fragment field,
 * so it outlasts view recreation within one instance and is reapplied in onCreateView.
 */
package com.valtedor.app.modules.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.common.ToastFactory
import app.databinding.FragmentSelectGenderBinding
import app.navargs.SelectGenderFragmentArgs
import app.navargs.ToInsertNameAction

class SelectGenderFragment : Fragment(), View.OnClickListener {
    private var _binding: FragmentSelectGenderBinding? = null
    private val binding get() = _binding!!
    private val navArgs: SelectGenderFragmentArgs by navArgs()

    // 1 = man, 0 = woman
    private var gender: Int? = null

    private fun updateGenderViews() {
        // With no selection, both checkmarks keep their layout defaults. Otherwise exactly one is
        // visible: gender 0 shows imgWomanCheck and hides imgManCheck.
        val selectedGender = gender ?: return
        binding.imgManCheck.visibility = if (selectedGender == GENDER_MAN) View.VISIBLE else View.GONE
        binding.imgWomanCheck.visibility = if (selectedGender == GENDER_WOMAN) View.VISIBLE else View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSelectGenderBinding.inflate(inflater, container, false)
        val activity = requireActivity()
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            (activity.currentFocus ?: View(activity)).windowToken, 0
        )
        // Restores the checkmark for a choice made before the view was destroyed and recreated.
        updateGenderViews()


        binding.cnsMan.setOnClickListener(this)
        binding.cnsWoman.setOnClickListener(this)
        binding.cnsSubmit.setOnClickListener(this)


        return binding.root
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.cnsMan -> {
                gender = GENDER_MAN
                updateGenderViews()
            }
            binding.cnsWoman -> {
                gender = GENDER_WOMAN
                updateGenderViews()
            }

            binding.cnsSubmit -> {
                // A local copy lets the compiler smart-cast the mutable property to non-null for
                // the assignment below.
                val selectedGender = gender
                if (selectedGender != null) {

                    val registerData = navArgs.registerData
                    registerData.gender = selectedGender

                    findNavController().navigate(
                        ToInsertNameAction(
                            registerData
                        )
                    )

                } else {
                    ToastFactory.makeToast(requireContext(), "جنسیت خود را انتخاب کنید.")
                        .show()

                }


            }


        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding avoids holding destroyed views; later binding access would throw.
        _binding = null
    }

    private companion object {
        const val GENDER_MAN = 1
        const val GENDER_WOMAN = 0
    }
}
