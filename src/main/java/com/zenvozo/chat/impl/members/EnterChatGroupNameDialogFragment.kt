/*
 * Shows a centered dialog where the user types or edits a group name and hands the confirmed text
 * to the host activity. The host is reached only if the context given to onAttach implements
 * GroupNameListener; it is held until onDetach. The view binding exists only between onCreateView
 * and onDestroyView. A starting name comes from the fragment arguments set by newInstance, and the
 * Done button follows whether the field is empty.
 */
package com.zenvozo.chat.impl.members

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import chat.binding.EnterChatGroupNameDialogBinding
import com.zenvozo.base.presentation.BaseCenterDialogFragment
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.core.utils.KeyboardUtils

class EnterChatGroupNameDialogFragment : BaseCenterDialogFragment<ErrorHandlingViewModel>() {

    private var _binding: EnterChatGroupNameDialogBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only view callbacks may use
     * it.
     */
    private val binding get() = _binding!!
    private var listener: GroupNameListener? = null

    override fun createViewModel(savedInstanceState: Bundle?): ErrorHandlingViewModel {
        return ViewModelProvider(this)[ErrorHandlingViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the context does not implement the interface, this stays null and confirming only
        // closes the dialog.
        listener = context as? GroupNameListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = EnterChatGroupNameDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Done starts disabled even with a prefilled name, because the name is appended before the
        // watcher is added; it turns on after the next edit that leaves text.
        binding.flDone.isEnabled = false
        // With no arguments bundle, or no name in it, the field starts empty.
        val chatGroupName = arguments?.getString(GROUP_NAME_BUNDLE_KEY) ?: ""
        binding.etGroupName.append(chatGroupName)

        binding.etGroupName.addTextChangedListener(TextChangedWatcher {
            onNameTextChanged(it)
        })
        binding.tvCancel.setOnClickListener {
            onCancelClicked(it)
        }
        binding.flDone.setOnClickListener { onConfirmClicked(it) }
    }

    private fun onNameTextChanged(text: String) {
        binding.flDone.isEnabled = text.isNotEmpty()
    }

    private fun onCancelClicked(view: View) {
        activity?.let {
            KeyboardUtils.hideSoftInput(it, dialog?.currentFocus)
        }
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        activity?.let {
            KeyboardUtils.hideSoftInput(it, dialog?.currentFocus)
        }
        // The text is passed untrimmed, so a name of only spaces still reaches the listener.
        listener?.onGroupNameEntered(binding.etGroupName.text.toString())
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    interface GroupNameListener {
        fun onGroupNameEntered(name: String)
    }

    companion object {

        fun newInstance(groupName: String?): EnterChatGroupNameDialogFragment {
            return EnterChatGroupNameDialogFragment().apply {
                // A null name leaves arguments unset, which the view setup reads as an empty
                // field.
                if (groupName != null) {
                    arguments = Bundle().apply {
                        putString(GROUP_NAME_BUNDLE_KEY, groupName)
                    }
                }
            }
        }

        fun show(
            fragmentManager: FragmentManager,
            groupName: String? = null
        ) {
            newInstance(groupName)
                .show(fragmentManager, "")
        }

        private const val GROUP_NAME_BUNDLE_KEY = "group_name_bundle_key"
    }
}
