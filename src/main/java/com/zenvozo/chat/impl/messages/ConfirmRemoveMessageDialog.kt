/*
 * Asks the user to confirm removing a message. Yes tells the host activity through
 * RemoveConfirmListener and then closes the dialog; cancel only closes it. The listener is taken
 * in onAttach when the context implements the interface and is cleared in onDetach.
 */
package com.zenvozo.chat.impl.messages

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import chat.binding.DialogConfirmRemoveMessageBinding
import com.zenvozo.base.presentation.BaseCenterDialogFragment
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel

class ConfirmRemoveMessageDialog : BaseCenterDialogFragment<ErrorHandlingViewModel>() {

    private var _binding: DialogConfirmRemoveMessageBinding? = null
    /**
     * Throws if read before onCreateView has set the binding.
     */
    private val binding get() = _binding!!
    private var listener: RemoveConfirmListener? = null

    override fun createViewModel(savedInstanceState: Bundle?): ErrorHandlingViewModel {
        return ViewModelProvider(this)[ErrorHandlingViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? RemoveConfirmListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogConfirmRemoveMessageBinding.inflate(inflater)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.yesContainer.setOnClickListener {
            onConfirmClicked(it)
        }
        binding.cancelText.setOnClickListener {
            onCancelClicked(it)
        }
    }

    private fun onConfirmClicked(view: View) {
        // With no listener, the dialog closes without reporting the confirmation.
        listener?.onRemoveConfirmed()
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    /**
     * Implemented by the host activity to carry out the removal once the user confirms it.
     */
    interface RemoveConfirmListener {

        fun onRemoveConfirmed()
    }

    companion object {

        fun show(fragmentManager: FragmentManager) {
            // Uses the class name as the fragment tag.
            ConfirmRemoveMessageDialog().show(fragmentManager, ConfirmRemoveMessageDialog::class.java.name)
        }
    }
}
