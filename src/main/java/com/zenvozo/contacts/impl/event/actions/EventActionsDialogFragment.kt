/*
 * Shows a bottom-sheet dialog of actions for one calendar event: edit, delete, and marking it
 * to-do, done or canceled. The event travels in the fragment arguments and is also written to the
 * saved state, and createViewModel builds an EventActionsViewModel from whichever copy is
 * available. The view model's LiveData drives the UI: the progress overlay, the checkmark for the
 * current status, and which action rows are hidden for shared or non-task events. Edit and delete
 * go straight to the host's Listener and close the dialog at once, while status clicks go through
 * the view model and the dialog closes only when saved fires.
 */
package com.zenvozo.contacts.impl.event.actions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.BaseBottomDialogFragment
import app.contact.CalendarItem
import contacts.binding.EventActionsDialogBinding
import app.contacts.di.ContactsModule
import app.ui.setVisibleOrGone

internal class EventActionsDialogFragment : BaseBottomDialogFragment<EventActionsViewModel>() {

    companion object {

        /**
         * Packs the event into the arguments Bundle through putSerializable, so CalendarItem must
         * be Serializable and the event survives fragment recreation.
         */
        fun newInstance(
            customContactEvent: CalendarItem
        ): EventActionsDialogFragment = EventActionsDialogFragment().apply {
            this.arguments = Bundle().apply {
                putSerializable(EVENT_ARG, customContactEvent)
            }
        }

        fun show(
            customContactEvent: CalendarItem,
            fragmentManager: FragmentManager
        ) {
            // The class name serves as the fragment tag in the given FragmentManager.
            newInstance(customContactEvent).show(fragmentManager, EventActionsDialogFragment::class.java.name)
        }

        private const val EVENT_ARG = "EVENT_ARG"
    }

    /**
     * Nullable because views exist only between onCreateView and onDestroyView; requireBinding
     * throws if it is called outside that window.
     */
    private var binding: EventActionsDialogBinding? = null
    private fun requireBinding(): EventActionsDialogBinding = binding!!

    override fun createViewModel(savedInstanceState: Bundle?): EventActionsViewModel {
        // A saved event takes precedence over the one passed in the arguments
        val event = (savedInstanceState?.getSerializable(EVENT_ARG) as? CalendarItem)
            ?: (arguments?.getSerializable(EVENT_ARG) as CalendarItem)
        // The sync source from ContactsModule is passed in as the view model's update use case,
        // together with the chosen event.
        val viewModelFactory = EventActionsViewModel.EventActionsViewModelFactory(
            ContactsModule.provideContactsSyncSource(requireContext()), event
        )
        // Scoped to this fragment, so after a configuration change the existing view model is
        // returned and the factory's event is not used again.
        return ViewModelProvider(this, viewModelFactory).get(EventActionsViewModel::class.java)
    }

    /**
     * Implemented by the hosting Context; each callback receives the view model's current event,
     * which may be the copy returned by a status update.
     */
    interface Listener {
        fun onEventEdited(customContactEvent: CalendarItem)
        fun onEventDeleted(customContactEvent: CalendarItem)
        fun onEventSaved(customContactEvent: CalendarItem)
    }

    private var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement Listener yields null here, and every listener call below
        // is then skipped through the safe call.
        listener = context as? Listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EventActionsDialogBinding.inflate(inflater)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after its view is destroyed.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the latest event rather than the argument, so a recreated fragment with a new view
        // model starts from the updated status.
        outState.putSerializable(EVENT_ARG, baseViewModel.customContactEvent)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers follow the view lifecycle; values set when the view model was constructed are
        // delivered as soon as the view starts.
        baseViewModel.inProgress.observe(viewLifecycleOwner) { value ->
            requireBinding().flInProgress.setVisibleOrGone(value)
        }
        // Exactly one of the three checkmarks is shown; for example, "done" shows ivDoneSelect and
        // hides the to-do and cancelled ones.
        baseViewModel.status.observe(viewLifecycleOwner) { status ->
            if (status == null) {
                return@observe
            }
            when (status) {
                "to-do" -> {
                    requireBinding().ivToDoSelect.setVisibleOrGone(true)
                    requireBinding().ivDoneSelect.setVisibleOrGone(false)
                    requireBinding().ivCancelledSelect.setVisibleOrGone(false)
                }

                "done" -> {
                    requireBinding().ivToDoSelect.setVisibleOrGone(false)
                    requireBinding().ivDoneSelect.setVisibleOrGone(true)
                    requireBinding().ivCancelledSelect.setVisibleOrGone(false)
                }

                "canceled" -> {
                    requireBinding().ivToDoSelect.setVisibleOrGone(false)
                    requireBinding().ivDoneSelect.setVisibleOrGone(false)
                    requireBinding().ivCancelledSelect.setVisibleOrGone(true)
                }

                // Unknown status: status actions are not offered
                else -> hideActionViews()
            }
        }
        // A shared event loses editing and every status action, leaving only delete; false or null
        // changes nothing.
        baseViewModel.shared.observe(viewLifecycleOwner) { shared: Boolean? ->
            if (shared == true) {
                requireBinding().editText.visibility = View.GONE
                requireBinding().divider1.visibility = View.GONE
                hideActionViews()
            }
        }
        // Status rows are kept only for tasks; a null or false flag hides them.
        baseViewModel.task.observe(viewLifecycleOwner) { task: Boolean? ->
            if (task == true) {
                return@observe
            }
            hideActionViews()
        }
        // Any emitted value counts as success: the updated event is reported and the dialog
        // closes.
        baseViewModel.saved.observe(viewLifecycleOwner) {
            listener?.onEventSaved(baseViewModel.customContactEvent)
            dismiss()
        }
        requireBinding().editText.setOnClickListener { view: View -> onPrimaryClick(view) }
        requireBinding().deleteText.setOnClickListener { view: View -> onSecondaryClick(view) }
        requireBinding().markAsToDoLayout.setOnClickListener { view: View -> onToDoClick(view) }
        requireBinding().markAsDoneLayout.setOnClickListener { view: View -> onDoneClick(view) }
        requireBinding().cancelledLayout.setOnClickListener { view: View -> onCancelClick(view) }
    }

    /**
     * Editing is left to the host; the dialog closes straight away.
     */
    private fun onPrimaryClick(view: View) {
        listener?.onEventEdited(baseViewModel.customContactEvent)
        dismiss()
    }

    private fun onSecondaryClick(view: View) {
        listener?.onEventDeleted(baseViewModel.customContactEvent)
        dismiss()
    }

    private fun onToDoClick(view: View) {
        baseViewModel.markToDo()
    }

    private fun onDoneClick(view: View) {
        baseViewModel.markDone()
    }

    private fun onCancelClick(view: View) {
        baseViewModel.cancelEvent()
    }

    /**
     * Called from three observers, and nothing in this class shows these rows again once they are
     * hidden.
     */
    private fun hideActionViews() {
        requireBinding().markAsDoneLayout.visibility = View.GONE
        requireBinding().markAsToDoLayout.visibility = View.GONE
        requireBinding().cancelledLayout.visibility = View.GONE
        requireBinding().divider2.visibility = View.GONE
        requireBinding().divider3.visibility = View.GONE
        requireBinding().divider4.visibility = View.GONE
    }
}
