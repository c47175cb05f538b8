/*
 * Shows a full-screen message with an OK button. On OK or back it either finishes the host
 * activity or just dismisses itself, depending on closeFlow. The companion stores the message and
 * the flag in the arguments. onCreate reads the flag before any close can happen, and
 * onViewCreated fills in the text and wires the button.
 */
package com.zenvozo.base.presentation.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zenvozo.base.presentation.R
import app.ui.binding.SomethingWasDoneDialogBinding as DialogSomethingWasDoneBinding
import app.ui.setOnDebouncedClickListener as setDebouncedClick
import app.ui.viewBinding
import kotlin.properties.Delegates

class SomethingWasDoneDialogFragment : DialogFragment() {

    companion object {

        fun show(fragmentManager: FragmentManager, message: String, closeFlow: Boolean = true) {
            SomethingWasDoneDialogFragment().also {
                it.arguments = Bundle().also { args ->
                    args.putString("message_bundle_key", message)
                    // closeFlow defaults to true, so callers must pass false to keep the host
                    // activity open.
                    args.putBoolean("CLOSE_FLOW_ARG", closeFlow)
                }
            }.show(fragmentManager, SomethingWasDoneDialogFragment::class.java.name)
        }
    }

    private val bindingDelegate = viewBinding(DialogSomethingWasDoneBinding::inflate)
    private val binding by bindingDelegate

    /**
     * Delegates.notNull throws if this is read before onCreate assigns it.
     */
    private var closeFlow: Boolean by Delegates.notNull()

    /**
     * When closeFlow is true, this finishes the whole host activity instead of removing only this
     * dialog.
     */
    private fun closeDialog() {
        if (closeFlow) {
            activity?.finish()
        } else {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog_FullScreen)

        // The fallback of true matches show()'s default, so missing arguments still end the flow.
        closeFlow = arguments?.getBoolean("CLOSE_FLOW_ARG", true) ?: true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A back press runs the default cancel first and then closeDialog, so back behaves like
        // OK.
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                super.onBackPressed()
                closeDialog()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            messageText.text = arguments?.getString("message_bundle_key") ?: ""
            okButton.setDebouncedClick { closeDialog() }
        }
    }
}
