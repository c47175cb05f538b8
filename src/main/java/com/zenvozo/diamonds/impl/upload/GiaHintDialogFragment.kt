/*
 * Shows a full-screen, frameless hint dialog inflated from DialogUploadDiamondGiaHintBinding, with
 * a close icon and an OK text that both dismiss it. The view binding exists only from onCreateView
 * to onDestroyView. The custom Dialog changes Back: the dialog first handles it as usual, then the
 * hosting activity is finished. Callers open it through the companion show, which tags the
 * transaction with the class name.
 */
package com.zenvozo.diamonds.impl.upload

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.BaseDialogFragment
import com.zenvozo.base.presentation.R
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import app.diamonds.binding.DialogUploadDiamondGiaHintBinding

class GiaHintDialogFragment : BaseDialogFragment<ErrorHandlingViewModel>() {

    companion object {
        /**
         * The tag is the class name, so the dialog can be found through findFragmentByTag; this
         * method does not check for an existing instance.
         */
        fun show(fragmentManager: FragmentManager) {
            GiaHintDialogFragment().show(
                fragmentManager,
                GiaHintDialogFragment::class.java.name)
        }

    }

    override fun createViewModel(savedInstanceState: Bundle?): ErrorHandlingViewModel {
        return ViewModelProvider(this).get(ErrorHandlingViewModel::class.java)
    }

    /**
     * Holds the binding while the view exists and is null otherwise.
     */
    private var _binding: DialogUploadDiamondGiaHintBinding? = null

    /**
     * The non-null accessor throws if it is read before onCreateView or after onDestroyView, so
     * listeners must not touch it once the view is gone.
     */
    private val binding: DialogUploadDiamondGiaHintBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With STYLE_NO_FRAME and a transparent full-screen theme, the dialog window adds no frame
        // or background, so the layout draws everything itself.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog_FullScreen_Transparent)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme returns the style set in onCreate, which runs before onCreateDialog, so the custom
        // Dialog uses the transparent full-screen style.
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                super.onBackPressed()
                // Back also closes the hosting screen
                activity?.finish()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogUploadDiamondGiaHintBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The close icon and OK do the same thing; neither reports a result to the caller.
        binding.ivClose.setOnClickListener(::onCancelClick)
        binding.tvOk.setOnClickListener(::onDismissClick)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }
}
