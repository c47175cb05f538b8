/*
 * Shows a full-screen notice that an upload is being processed and sends the user's choice back to
 * the parent. Each exit dismisses the dialog and posts a fragment result on parentFragmentManager
 * under "upload_being_processed_request_key". The result holds one Int, a ResultAction ordinal.
 * The parent must register a listener for that key on the same FragmentManager. Back maps to
 * NAVIGATE_BACK, OK to OK, and the new-diamond text to NEW_DIAMOND.
 */
package com.zenvozo.diamonds.impl.upload

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.BaseDialogFragment
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.diamonds.impl.R
import app.diamonds.binding.UploadProcessingDialogBinding
import app.ui.viewBinding

class UploadBeingProcessedDialogFragment : BaseDialogFragment<ErrorHandlingViewModel>() {
    companion object {
        fun show(fragmentManager: FragmentManager) {
            UploadBeingProcessedDialogFragment().show(
                fragmentManager,
                UploadBeingProcessedDialogFragment::class.java.name)
        }

        // Sent to the parent as the ordinal under "result_bundle_key"
        enum class ResultAction {
            /**
             * The ordinals follow declaration order: NAVIGATE_BACK is 0, NEW_DIAMOND is 1 and OK
             * is 2. Reordering or inserting entries changes the numbers the parent receives.
             */
            NAVIGATE_BACK,
            NEW_DIAMOND,
            OK,
        }

    }

    override fun createViewModel(savedInstanceState: Bundle?): ErrorHandlingViewModel {
        return ViewModelProvider(this).get(ErrorHandlingViewModel::class.java)
    }

    /**
     * The binding comes from the viewBinding delegate with the layout's inflate function.
     * onCreateView returns its root, so the first access happens there.
     */
    private val binding by viewBinding(UploadProcessingDialogBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        // inflater and container are ignored; the view comes entirely from the delegate's binding.
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog_FullScreen_Transparent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                // super cancels the dialog as usual. The explicit dismiss and the result then
                // match what the two buttons do.
                super.onBackPressed()
                dismiss()
                // The result is posted after dismiss. The FragmentManager delivers it to a
                // listener that is at least STARTED; otherwise it keeps the latest bundle for this
                // key until the listener starts.
                parentFragmentManager.setFragmentResult(
                    "upload_being_processed_request_key",
                    Bundle().apply { putInt("result_bundle_key", ResultAction.NAVIGATE_BACK.ordinal) }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.okText.setOnClickListener(::onOkClick)
        binding.newDiamondText.setOnClickListener(::onNewDiamondClick)
    }

    /**
     * OK ends with ResultAction.OK (ordinal 2); how it differs from Back is up to the parent's
     * listener.
     */
    private fun onOkClick(view: View) {
        dismiss()
        parentFragmentManager.setFragmentResult(
            "upload_being_processed_request_key",
            Bundle().apply { putInt("result_bundle_key", ResultAction.OK.ordinal) }
        )
    }

    /**
     * Posts NEW_DIAMOND (ordinal 1) so the parent can start another upload.
     */
    private fun onNewDiamondClick(view: View) {
        dismiss()
        parentFragmentManager.setFragmentResult(
            "upload_being_processed_request_key",
            Bundle().apply { putInt("result_bundle_key", ResultAction.NEW_DIAMOND.ordinal) }
        )
    }
}
