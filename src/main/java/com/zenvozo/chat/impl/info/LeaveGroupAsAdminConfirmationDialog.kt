/*
 * Asks a group admin how to leave, offering to leave and close the group or leave and keep it with
 * a named new admin, and reports the confirmed choice. The new admin's name travels in the
 * fragment arguments, set by newInstance or show, so it is restored when the system recreates the
 * dialog. The host context must implement LeaveAdminListener. It is picked up in onAttach, cleared
 * in onDetach and called from the confirm button. Both close and "do not confirm" just dismiss.
 */
package com.zenvozo.chat.impl.info

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zenvozo.chat.impl.R
import chat.binding.LeaveGroupAsAdminConfirmationBinding
import java.util.Locale

class LeaveGroupAsAdminConfirmationDialog : DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws outside that window.
     */
    private var binding: LeaveGroupAsAdminConfirmationBinding? = null

    private fun getBinding(): LeaveGroupAsAdminConfirmationBinding {
        return binding!!
    }

    private var listener: LeaveAdminListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast leaves listener null when the host lacks the interface, in which case
        // confirm only dismisses.
        listener = context as? LeaveAdminListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.Dialog_FullScreen_Transparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LeaveGroupAsAdminConfirmationBinding.inflate(inflater)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().ivClose.setOnClickListener {
            dismiss()
        }

        getBinding().tvDoNotConfirm.setOnClickListener {
            dismiss()
        }

        // A missing argument puts an empty name into the label.
        val newAdminName = arguments?.getString(NEW_ADMIN_NAME_EXTRA) ?: ""
        getBinding().rbLeaveAndKeepTheGroup.text =
            String.format(
                Locale.getDefault(),
                getString(R.string.leave_and_assign_new_admin),
                newAdminName
            )

        getBinding().tvConfirm.setOnClickListener {
            // With no radio button checked, the id is -1, so neither callback runs but the dialog
            // still closes.
            when (getBinding().rgLeaveOptions.checkedRadioButtonId) {
                R.id.rb_leave_and_close -> listener?.onLeaveAndCloseGroup()
                R.id.rb_leave_and_keep_the_group -> listener?.onLeaveAndKeepGroup()
            }
            dismiss()
        }
    }

    interface LeaveAdminListener {
        fun onLeaveAndKeepGroup()
        fun onLeaveAndCloseGroup()
    }

    companion object {
        private const val NEW_ADMIN_NAME_EXTRA = "NEW_ADMIN_NAME_EXTRA"

        fun newInstance(newAdminName: String): LeaveGroupAsAdminConfirmationDialog =
            LeaveGroupAsAdminConfirmationDialog().apply {
                arguments = Bundle().apply {
                    putString(NEW_ADMIN_NAME_EXTRA, newAdminName)
                }
            }

        fun show(fragmentManager: FragmentManager, newAdminName: String) {
            newInstance(newAdminName).show(
                fragmentManager,
                LeaveGroupAsAdminConfirmationDialog::class.java.name
            )
        }
    }
}
