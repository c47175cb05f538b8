/*
 * Collects a free-text comment in a dialog and hands it back to the code that opened it. The Send
 * button starts disabled, and a text watcher enables it only while the field is non-empty.
 * Pressing Send dismisses the dialog and posts a Bundle with the comment under
 * report_incorrect_listing_comment as the result for ENTER_COMMENT_REQUEST_KEY on the parent
 * FragmentManager, where a listener for that key receives it.
 */
package com.zenvozo.diamonds.impl.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.setOnDebouncedClickListener as setDebouncedClickListener
import app.ui.setEnabledAndAlpha
import app.ui.viewBinding
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import app.diamonds.binding.ReportIncorrectListingDialogBinding as FragmentReportIncorrectListingDialogBinding

class ReportIncorrectListingsDialogFragment : DialogFragment() {

    companion object Factory {
        /**
         * Returns a new instance of this fragment.
         */
        fun newInstance(): ReportIncorrectListingsDialogFragment {
            return ReportIncorrectListingsDialogFragment()
        }
    }

    val binding by viewBinding(FragmentReportIncorrectListingDialogBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        with(binding) {
            etComment.addTextChangedListener(
                TextChangedWatcher {
                    updateSendButton(binding, it)
                }
            )
            btnSend.setDebouncedClickListener {
                dismiss()
                val result = Bundle().apply {
                    putString("report_incorrect_listing_comment", etComment.text.toString())
                }
                // FragmentManager keeps the latest result for this key until a listener registered
                // under the same key picks it up.
                parentFragmentManager.setFragmentResult("ENTER_COMMENT_REQUEST_KEY", result)
            }
            // Starts disabled because the watcher only fires on later edits.
            btnSend.setEnabledAndAlpha(false)
            return root
        }
    }

    private fun updateSendButton(binding: FragmentReportIncorrectListingDialogBinding, s: String) {
        // isNotEmpty counts whitespace, so a single space enables Send while an empty field
        // disables it.
        binding.btnSend.setEnabledAndAlpha(s.isNotEmpty())
    }
}
