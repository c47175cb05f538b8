/*
 * Shows every ReminderDate value as a selectable list in a full-width dialog and returns the
 * tapped one to the parent fragment manager. The current choice arrives as a serialized enum in
 * the arguments and is preselected by its ordinal. A tap puts the label text into a result bundle,
 * and also a computed Date for every value except CUSTOM_DATE. It then sends the bundle under a
 * fixed request key and dismisses the dialog. AddLogActivityFragment's listener reads those same
 * keys.
 */
package com.zenvozo.contacts.impl.event.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import adapter.SelectableListAdapter
import app.reminder.ui.LogReminderViewHolder
import contacts.binding.LogReminderDateDialogBinding

class ChooseReminderDateDialogFragment : DialogFragment() {
    private var binding: LogReminderDateDialogBinding? = null

    companion object {
        fun newInstance(selectedDate: ReminderDate): ChooseReminderDateDialogFragment {
            return ChooseReminderDateDialogFragment().apply {
                arguments = Bundle().apply {
                    // Read back in onViewCreated under this key.
                    putSerializable("selected_date_position", selectedDate)
                }
            }

        }
    }

    private fun requireBinding() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LogReminderDateDialogBinding.inflate(inflater)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog window exists by then. The width fills the screen and
        // the height wraps the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rows follow enum declaration order, which is why the ordinal matches the list position.
        val selectableListAdapter =
            SelectableListAdapter(
                ReminderDate.values().toList()
            ) { parent, _ ->
                LogReminderViewHolder(layoutInflater, parent) { date ->
                    setResultAndDismiss(date)
                }
            }
        requireBinding().datesList.adapter = selectableListAdapter
        requireBinding().datesList.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        requireBinding().datesList.setHasFixedSize(true)
        val selectedDate = arguments?.getSerializable("selected_date_position")
        // The type check skips preselection when the argument is missing or is not a ReminderDate.
        if (selectedDate is ReminderDate) {
            selectableListAdapter.setSelectedPosition(selectedDate.ordinal)
        }
    }

    private fun setResultAndDismiss(selectedDate: ReminderDate) {
        val bundle = Bundle()
        bundle.putString("selected_date_label_extra",getString(selectedDate.stringId))
        // CUSTOM_DATE carries no Date, so the receiver opens a date picker instead.
        if (selectedDate != ReminderDate.CUSTOM_DATE) {
            bundle.putSerializable("selected_date_extra", ReminderDate.getDateFor(selectedDate))
        }
        // The request key and extra names must match the listener in AddLogActivityFragment.
        parentFragmentManager.setFragmentResult("ChooseReminderDateDialogFragment_REQUEST_KEY", bundle)
        dismiss()
    }
}
