package com.zenvozo.notifications.impl.presentation

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.zenvozo.notifications.impl.R

/**
 * Asks before notifications are deleted. Only a confirmation answers, as the fragment result
 * REQUEST_KEY: with the ids given, or with none when all are to be deleted. Cancel just closes.
 */
class DeleteNotificationsConfirmationDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val ids = requireArguments().getSerializable(IDS_KEY) as ArrayList<Long>?
        val message = if (ids == null) R.string.delete_all_notifications_question else R.string.delete_selected_notifications_question
        return AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.delete) { _, _ ->
                parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(IDS_KEY to ids))
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        const val REQUEST_KEY = "DeleteNotificationsConfirmationDialogFragment_REQUEST_KEY"
        const val IDS_KEY = "notifications to delete key"

        fun newInstance() = DeleteNotificationsConfirmationDialogFragment().apply { arguments = Bundle() }

        fun newInstanceWithIds(ids: ArrayList<Long>) =
            DeleteNotificationsConfirmationDialogFragment().apply { arguments = bundleOf(IDS_KEY to ids) }
    }
}
