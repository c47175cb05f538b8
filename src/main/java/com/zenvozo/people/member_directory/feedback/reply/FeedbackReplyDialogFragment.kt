/*
 * A dialog reads one Feedback from its arguments and fills the header views with it. On send it
 * checks the trimmed reply, then posts the result through the parent fragment manager and
 * dismisses itself. The binding exists only between onCreateView and onDestroyView, and the
 * feedback is deserialized again on each access.
 */
package com.zenvozo.people.member_directory.feedback.reply

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import app.feedback.binding.FeedbackReplyBinding
import com.zenvozo.people.R
import com.zenvozo.people.api.data.models.Feedback

/**
 * The reply to one feedback: shows who gave it, positive or negative, and the reason, and takes the
 * reply text. Send hands the feedback, the text and the comment id back to the feedback list as the
 * fragment result "FeedbackReplyDialogFragment_request_key"; an empty reply is not sent.
 */
class FeedbackReplyDialogFragment : AppCompatDialogFragment() {

    /**
     * Null outside the view's lifetime; onDestroyView clears it so the dialog holds no destroyed
     * views.
     */
    private var binding: FeedbackReplyBinding? = null

    /**
     * Not cached: every read deserializes again, and it throws if the arguments are absent or the
     * key holds another type.
     */
    private val feedback: Feedback
        get() = requireArguments().getSerializable(FEEDBACK_EXTRA) as Feedback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FeedbackReplyBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is wired if the view binding is already gone.
        val binding = binding ?: return
        binding.companyNameView.text = feedback.companyName.orEmpty()
        binding.reasonView.text = feedback.reason.orEmpty()
        // Only a rating type equal to "Negative", ignoring case, gets the negative mark; any other
        // value, including null, shows the positive one.
        binding.ratingImage.setImageResource(
            if ("Negative".equals(feedback.ratingType, ignoreCase = true)) R.drawable.ic_negative_mark_enable
            else R.drawable.ic_positive_mark_enable
        )
        binding.cancelView.setOnClickListener { dismiss() }
        binding.sendReplyButton.setOnClickListener {
            // Null text becomes an empty string, and trimming makes a reply of only spaces count
            // as empty.
            val message = binding.replyMessageField.text?.toString()?.trim().orEmpty()
            if (message.isEmpty()) {
                // The error is shown on the field and the dialog stays open so the text can be
                // corrected.
                binding.replyMessageField.error = getString(R.string.enter_message)
                return@setOnClickListener
            }
            // The listener must be registered on the parent fragment manager under REQUEST_KEY and
            // read these same three keys.
            parentFragmentManager.setFragmentResult(
                REQUEST_KEY,
                bundleOf(
                    FEEDBACK_EXTRA to feedback,
                    "reply_message_extra" to message,
                    "comment_id_extra" to feedback.commentID
                )
            )
            dismiss()
        }
    }

    override fun onDestroyView() {
        // Cleared before super so no click handler or caller reaches the old views.
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val REQUEST_KEY = "FeedbackReplyDialogFragment_request_key"
        private const val FEEDBACK_EXTRA = "feedback_bundle_extra"

        fun newInstance(feedback: Feedback) = FeedbackReplyDialogFragment().apply {
            arguments = bundleOf(FEEDBACK_EXTRA to feedback)
        }
    }
}
