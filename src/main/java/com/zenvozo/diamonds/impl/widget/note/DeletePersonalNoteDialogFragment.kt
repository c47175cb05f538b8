package com.zenvozo.diamonds.impl.widget.note

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.zenvozo.diamonds.impl.R

/**
 * Asks before a personal note is deleted. Only "Delete" posts a result, under "CONFIRM_DELETE" to
 * the parent fragment manager, carrying the note id (-1 when the diamond has no stored note) under
 * "personal_note_id_bundle_key"; the details screen then deletes the note through the note dialog.
 */
class DeletePersonalNoteDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(noteId: Long) = DeletePersonalNoteDialogFragment().apply {
            arguments = bundleOf("personal_note_id_bundle_key" to noteId)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.delete_personal_note)
            .setMessage(R.string.delete_personal_note_confirmation)
            .setPositiveButton(R.string.delete) { _, _ ->
                parentFragmentManager.setFragmentResult(
                    "CONFIRM_DELETE",
                    bundleOf("personal_note_id_bundle_key" to requireArguments().getLong("personal_note_id_bundle_key", -1L))
                )
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
}
