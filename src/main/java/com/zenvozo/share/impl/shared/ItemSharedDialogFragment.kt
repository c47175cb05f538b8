/*
 * Shows a full-screen confirmation after an item is shared, with a note that depends on whether
 * the share was external or internal. The flag travels through the fragment arguments from
 * newInstance and is read back in onCreate, before the view is built. Both the OK button and the
 * back key finish the host activity, not just the dialog.
 */
package com.zenvozo.share.impl.shared

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.BaseFullScreenDialogFragment
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.share.impl.R
import ui.binding.DialogItemSharedBinding

class ItemSharedDialogFragment : BaseFullScreenDialogFragment<ErrorHandlingViewModel>() {

    companion object {

        private const val IS_EXTERNAL_SHARE_ARG = "IS_EXTERNAL_SHARE_ARG"

        fun newInstance(isExternalShare: Boolean): ItemSharedDialogFragment {
            val args = Bundle().apply {
                // Stored as a boxed Boolean, which getBoolean in onCreate reads back under the
                // same key.
                putSerializable(IS_EXTERNAL_SHARE_ARG, isExternalShare)
            }
            return ItemSharedDialogFragment().apply {
                arguments = args
            }
        }

        fun show(isExternalShare: Boolean, fragmentManager: FragmentManager) {
            val dialogFragment = newInstance(isExternalShare)
            dialogFragment.show(
                fragmentManager,
                ItemSharedDialogFragment::class.java.name
            )
        }
    }

    private var isExternalShare: Boolean = false
    private var _binding: DialogItemSharedBinding? = null

    /**
     * Finishes the host activity rather than only dismissing this dialog.
     */
    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        activity?.finish()
    }

    override fun createViewModel(savedInstanceState: Bundle?): ErrorHandlingViewModel {
        return ViewModelProvider(this).get(ErrorHandlingViewModel::class.java)
    }

    /**
     * Throws outside the span between onCreateView and onDestroyView, where _binding is null.
     */
    private val binding: DialogItemSharedBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments.let {
            // Missing arguments or a missing key both give false, which selects the internal note.
            isExternalShare = it?.getBoolean(IS_EXTERNAL_SHARE_ARG, false) ?: false
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                // The default back handling runs first, then the host activity is finished as
                // well.
                super.onBackPressed()
                activity?.finish()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogItemSharedBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvOk.setOnClickListener { onCloseClicked(it) }

        if (isExternalShare) {
            binding.tvShareTarget.text = getString(R.string.external_short_share_note)
        } else {
            binding.tvShareTarget.text = getString(R.string.internal_short_share_note)
        }
    }
}
