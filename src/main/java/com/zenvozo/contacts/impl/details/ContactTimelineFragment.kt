/*
 * Shows a contact's timeline of calendar events in a paged list, with an optional row of upcoming
 * tasks. The fragment builds its ContactDetailsViewModel in the activity scope, seeding it with a
 * contact from saved state or from the arguments. It then observes the view model's task list,
 * has-more flag and page requests, and pushes them into a footer adapter that is created once in
 * onCreate. TaskViewHolder nests a second list of EventViewHolder rows, and EventViewHolder fills
 * each row by event type, status and month grouping. When the add-event or event-details screen
 * returns RESULT_OK, the view model reloads events and the host activity's result is set to OK.
 */
package com.zenvozo.contacts.impl.details

import adapter.BaseViewHolder
import adapter.FooterListAdapter
import adapter.SimpleListAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.contacts.impl.R
import com.zenvozo.contacts.impl.event.actions.EventActionsDialogFragment
import com.zenvozo.contacts.impl.event.add.AddContactEventActivity
import com.zenvozo.contacts.impl.event.details.EventTaskDetailsActivity
import contacts.binding.ContactTimelineBinding
import contacts.binding.EventItemBinding
import contacts.binding.TaskListBinding
import app.contact.CalendarItem
import app.contact.Contact
import app.contacts.di.ContactsModule
import app.util.DateUtils
import app.ui.setHtmlTextOrEmpty
import app.people2.PeopleModule
import app.share2.ShareInfo as SharedItem
import java.util.Date
import java.util.Locale

internal class ContactTimelineFragment : BaseViewModelFragment<ContactDetailsViewModel>() {

    internal companion object {

        /**
         * Bundle key for the serialized Contact, used by both the arguments and the saved state,
         * so a saved copy takes precedence in createViewModel.
         */
        private const val CONTACT_ARG = "CONTACT_ARG"

        private const val CONTACT_ID_ARG = "CONTACT_ID_ARG"

        /**
         * Request codes that let onActivityResult tell returns from event details apart from
         * returns from the add-event screen; a successful return from either triggers a reload.
         */
        private const val EVENT_DETAILS_REQUEST_CODE = 101

        private const val ADD_EVENT_REQUEST_CODE = 102

        /**
         * View types returned by the adapter's type selector: EVENTS_UPCOMING picks
         * TaskViewHolder, while EVENTS_HISTORY and any other value pick EventViewHolder.
         */
        private const val EVENTS_HISTORY = 202

        private const val EVENTS_UPCOMING = 201

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment ContactTimelineFragment.
         */
        fun newInstance(contact: Contact?, contactId: String?) =
            ContactTimelineFragment().apply {
                // The contact is stored whole through Serializable, while the id travels
                // separately as a string and may be null.
                arguments = Bundle().apply {
                    putSerializable(CONTACT_ARG, contact)
                    putString(CONTACT_ID_ARG, contactId)
                }
            }
    }

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: ContactTimelineBinding
        get() = this._binding!!

    private var _binding: ContactTimelineBinding? = null

    @Suppress("DEPRECATION")
    override fun createViewModel(savedInstanceState: Bundle?): ContactDetailsViewModel {
        // Prefers the contact saved in onSaveInstanceState (set through setContact) over the one
        // in the arguments; if neither is present, the factory receives a null contact together
        // with contactId.
        val contact =
            (savedInstanceState?.getSerializable(CONTACT_ARG) as? Contact)
                ?: (arguments?.getSerializable(CONTACT_ARG) as? Contact)
        val contactId = arguments?.getString(CONTACT_ID_ARG)
        val provider = ContactDetailsViewModel.ContactDetailsViewModelFactory(
            contactsRepository = ContactsModule.provideContactsRepository(requireContext()),
            companyDetailsAction = PeopleModule.provideFilterUseCase(requireContext()),
            loadSharedItems = ContactsModule.provideContactsCacheSource(requireContext()),
            loadContactEventsUseCase = ContactsModule.provideContactsDataSource(requireContext()),
            loadContactTasksUseCase = ContactsModule.provideContactsSyncUseCase(requireContext()),
            contact = contact,
            contactId = contactId
        )
        // Scoped to the activity, so the instance is shared with anything else in that activity
        // that asks for ContactDetailsViewModel, and the factory arguments only take effect the
        // first time it is created.
        return ViewModelProvider(requireActivity(), provider)
            .get(ContactDetailsViewModel::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only successful returns from the two screens this fragment starts count; cancelled
        // results and other request codes are ignored.
        if (Activity.RESULT_OK == resultCode && (requestCode == EVENT_DETAILS_REQUEST_CODE || requestCode == ADD_EVENT_REQUEST_CODE)) {

            // reload the events and report the change to the host activity
            viewModel.reloadEvents()
            // Marks the host activity's own result as OK so the change is reported onward; if the
            // fragment is detached, activity is null and nothing is set.
            activity?.setResult(Activity.RESULT_OK)

        }
    }

    /**
     * Created once in onCreate and reattached in onViewCreated, so it outlives view recreation;
     * its items come only from the view model's task list.
     */
    private lateinit var eventsAdapter: FooterListAdapter<CalendarItem>

    /**
     * Set only through setContact and read only by onSaveInstanceState.
     */
    private var contact: Contact? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The type selector maps an item whose hasTasks() is true to EVENTS_UPCOMING and every
        // other item to EVENTS_HISTORY. The factory then builds a TaskViewHolder or an
        // EventViewHolder to match. TaskViewHolder binds ContactDetailsViewModel.TaskListEvent, so
        // this relies on items with tasks being TaskListEvent instances.
        eventsAdapter = FooterListAdapter<CalendarItem>(
            mutableListOf(),
            FooterListAdapter.FooterViewHolderFactory<BaseViewHolder<CalendarItem>>({ parent, viewType ->
                when (viewType) {
                    // The task row is only made for the item that carries the tasks (its view type).
                    EVENTS_UPCOMING -> {
                        @Suppress("UNCHECKED_CAST")
                        TaskViewHolder(
                            layoutInflater, parent
                        ) as BaseViewHolder<CalendarItem>
                    }
                    else -> EventViewHolder(
                        layoutInflater,
                        parent
                    )
                }
            }, layoutInflater),
            { if (it.hasTasks()) EVENTS_UPCOMING else EVENTS_HISTORY }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root itself.
        _binding = ContactTimelineBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        // Releases the old view hierarchy; the adapter is kept for the next view.
        _binding = null

        super.onDestroyView()
    }

    fun setContact(contact: Contact) {
        this.contact = contact
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        // Saves only a contact that was set through setContact; if none was set, createViewModel
        // falls back to the arguments after recreation.
        contact?.let {
            bundle.putSerializable(CONTACT_ARG, it)
        }

        super.onSaveInstanceState(bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvEvents.adapter = eventsAdapter
        // The empty view stays disabled until the first non-null task list arrives, so the empty
        // state is not shown while nothing has been delivered yet.
        binding.rvEvents.setEmptyViewEnabled(false)

        // The observers use viewLifecycleOwner, so they stop with the view and are registered
        // again on each onViewCreated; null values are skipped.
        viewModel.getContactTasks().observe(viewLifecycleOwner, { items ->
            if (items != null) {
                binding.rvEvents.setEmptyViewEnabled(true)
                eventsAdapter.setItems(items)
            }
        })
        // The adapter's footer is toggled to match the view model's has-more value.
        viewModel.getHasMoreEvents().observe(viewLifecycleOwner, {
            if (it != null) {
                eventsAdapter.hasFooter = it
            }
        })
        // Each page value is passed to the list's paginate, and its result is handed back to
        // loadEventsPage.
        viewModel.getContactEventsPage().observe(viewLifecycleOwner, {
            if (it != null) {
                viewModel.loadEventsPage(binding.rvEvents.paginate(it))
            }
        })
        binding.btnAddEvent.setOnClickListener {
            // Needs a loaded contact: currentContact is force-unwrapped, so a tap before it is set
            // throws.
            context?.let { contextValue ->
                startActivityForResult(
                    AddContactEventActivity.newIntent(
                        contextValue,
                        viewModel.currentContact!!.id
                    ), ADD_EVENT_REQUEST_CODE
                )
            }
        }
    }

    /**
     * Row for the item that carries upcoming tasks. It shows those tasks in a nested list and
     * toggles the upcoming and history headings.
     */
    inner class TaskViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<ContactDetailsViewModel.TaskListEvent>(layoutInflater, parent, R.layout.item_contact_tasks) {
        private val binding = TaskListBinding.bind(itemView)

        /**
         * Nested rows use EventViewHolder with showMonthHeaders false, because their
         * bindingAdapterPosition refers to this inner list, not to eventsAdapter, where month
         * grouping is computed.
         */
        private val itemAdapter: SimpleListAdapter<CalendarItem> =
            SimpleListAdapter(mutableListOf()) { parent, _ ->
                EventViewHolder(layoutInflater, parent, false)
            }

        override fun bind(item: ContactDetailsViewModel.TaskListEvent) {
            // When the outer adapter reports exactly one item, the history heading is hidden; any
            // larger count shows it.
            if (eventsAdapter.itemCount == 1) {
                binding.historyText.visibility = View.GONE
            } else {
                binding.historyText.visibility = View.VISIBLE
            }
            // An empty task list hides both the heading and the nested list and leaves the nested
            // adapter unset.
            if (item.tasks.isNotEmpty()) {
                itemAdapter.setItems(item.tasks)
                binding.tasksList.adapter = itemAdapter
                binding.upcomingText.visibility = View.VISIBLE
                binding.tasksList.visibility = View.VISIBLE
            } else {
                binding.upcomingText.visibility = View.GONE
                binding.tasksList.visibility = View.GONE
            }
        }
    }

    /**
     * Timeline row for one CalendarItem. bind sets the icon and texts per event type, then applies
     * the task or message text, the updated date, a status icon and the month labels, in that
     * order.
     */
    inner class EventViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        private val showMonthHeaders: Boolean = true
    ) : BaseViewHolder<CalendarItem>(layoutInflater, parent, R.layout.item_contact_event) {
        private val binding = EventItemBinding.bind(itemView)
        /**
         * Set on every bind; the click listeners in init read it at click time, so they act on
         * whichever item is currently bound.
         */
        private lateinit var item: CalendarItem

        init {
            // Opens the details screen for a result; a RESULT_OK return makes onActivityResult
            // reload events.
            itemView.setOnClickListener {
                startActivityForResult(
                    EventTaskDetailsActivity.createIntent(context, item), EVENT_DETAILS_REQUEST_CODE
                )
            }
            binding.ivEventMore.setOnClickListener {
                // Requires the fragment to be attached, because the fragment manager is
                // force-unwrapped.
                EventActionsDialogFragment.show(item, activity?.supportFragmentManager!!)
            }
        }

        override fun bind(item: CalendarItem) {
            this.item = item

            // Only the row at outer adapter position 1 shows a month label at its top, using its
            // own month; nested rows never show it because showMonthHeaders is false.
            if (showMonthHeaders && bindingAdapterPosition == 1) {
                binding.tvEventMonthGroupTop.apply {
                    visibility = View.VISIBLE
                    text = DateUtils.formatDateByType(
                        DateUtils.DateFormatType.MONTH_YEAR,
                        item.monthDate
                    )
                }
            } else {
                binding.tvEventMonthGroupTop.visibility = View.GONE
            }
            // Unknown types fall back to the calendar icon and get no type-specific text.
            when (item.event.type) {
                "log_call" -> bindCallEvent(item)
                "log_email" -> bindEmailEvent(item)
                "reminder" -> bindReminderEvent(item)
                "log_meeting" -> bindMeetingEvent(item)
                "note" -> bindNoteEvent()
                "shared" -> bindSharedEvent(item)
                else -> binding.ivEventType.setImageResource(R.drawable.icn_log_calendar)
            }
            // Runs after the type switch, so it overrides what that switch wrote. A task always
            // gets the follow-up description built from reminderDate. Any other item gets
            // event.message in tvEventMessage, which replaces a "regarding" line set for calls,
            // emails or meetings.
            item.isTask.let {
                if (it) {
                    binding.tvEventDescription.text =
                        String.format(
                            getString(R.string.you_created_a_follow_up),
                            DateUtils.formatDateByType(
                                DateUtils.DateFormatType.MONTH_DAY_YEAR_HOURS_DOTTED,
                                item.event.reminderDate
                            ),
                            DateUtils.formatDateByType(
                                DateUtils.DateFormatType.HOURS,
                                item.event.reminderDate
                            )
                        )
                } else {
                    binding.tvEventMessage.text = item.event.message
                }
            }

            // Every row shows when the event was last updated, whatever its type.
            binding.tvEventDate.text = DateUtils.formatDateByType(
                DateUtils.DateFormatType.MONTH_DAY_YEAR_HOURS_DOTTED,
                item.event.dateUpdated
            )

            // The status picks a leading icon for the description. An unknown or null status
            // clears the icon, because a recycled view may still carry one from a previous item.
            item.event.status?.let {
                when (it) {
                    "to-do" -> {
                        binding.tvEventDescription.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_event_to_do,
                            0,
                            0,
                            0
                        )
                    }
                    "done" -> {
                        binding.tvEventDescription.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_event_done,
                            0,
                            0,
                            0
                        )
                    }
                    "canceled" -> {
                        binding.tvEventDescription.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_event_cancelled,
                            0,
                            0,
                            0
                        )
                    }
                    else -> {
                        binding.tvEventDescription.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            0,
                            0
                        )
                    }
                }
            } ?: binding.tvEventDescription.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )

            bindMonthHeader(item)
        }

        // first: whether the next item is in the same month; second: the month to show otherwise
        private fun getMonthHeader(item: CalendarItem): Pair<Boolean, Date> {
            val adapterPosition = bindingAdapterPosition
            // Checks against items.size, so the last data item has no next item and returns true,
            // meaning no label. Example: a row in March followed by one in April returns (false,
            // April's monthDate) and shows April below this row; March followed by March returns
            // (true, …) and shows no label.
            return if (adapterPosition + 1 < eventsAdapter.items.size) {
                val monthNumber = item.monthNumber
                val nextItem = eventsAdapter.getItem(
                    bindingAdapterPosition + 1
                )
                Pair(monthNumber == nextItem.monthNumber, nextItem.monthDate)
            } else {
                Pair(java.lang.Boolean.TRUE, item.monthDate)
            }
        }

        /**
         * Call rows: with a reminder, the message line reads "regarding call at" with a date and a
         * time, both taken from logEventDate. The description always states the logged call with
         * that same date and time.
         */
        private fun bindCallEvent(item: CalendarItem) {
            binding.ivEventType.setImageResource(R.drawable.icn_log_call)
            if (item.event.hasReminder) {
                binding.tvEventMessage.text =
                    String.format(
                        getString(R.string.regarding_call_at),
                        DateUtils.formatDateByType(
                            DateUtils.DateFormatType.MONTH_DAY_YEAR_HOURS_DOTTED,
                            item.event.logEventDate
                        ),
                        DateUtils.formatDateByType(
                            DateUtils.DateFormatType.HOURS,
                            item.event.logEventDate
                        )
                    )
            }
            binding.tvEventDescription.text =
                String.format(
                    getString(R.string.you_logged_a_call),
                    DateUtils.formatDateByType(
                        DateUtils.DateFormatType.MONTH_DAY_YEAR_HOURS_DOTTED,
                        item.event.logEventDate
                    ),
                    DateUtils.formatDateByType(
                        DateUtils.DateFormatType.HOURS,
                        item.event.logEventDate
                    )
                )
        }

        /**
         * Same structure as bindCallEvent, using the email strings.
         */
        private fun bindEmailEvent(item: CalendarItem) {
            binding.ivEventType.setImageResource(R.drawable.icn_log_email)
            if (item.event.hasReminder) {
                binding.tvEventMessage.text = String.format(
                    getString(R.string.regarding_email_at),
                    DateUtils.formatDateByType(
                        DateUtils.DateFormatType.MONTH_DAY_YEAR_HOURS_DOTTED,
                        item.event.logEventDate
                    ),
                    DateUtils.formatDateByType(
                        DateUtils.DateFormatType.HOURS,
                        item.event.logEventDate
                    )
                )
            }
            binding.tvEventDescription.text =
                String.format(
                    getString(R.string.you_logged_an_email),
                    DateUtils.formatDateByType(
                        DateUtils.DateFormatType.MONTH_DAY_YEAR_HOURS_DOTTED,
                        item.event.logEventDate
                    ),
                    DateUtils.formatDateByType(
                        DateUtils.DateFormatType.HOURS,
                        item.event.logEventDate
                    )
                )
        }

        /**
         * Same structure as bindCallEvent, using the meeting strings.
         */
        private fun bindMeetingEvent(item: CalendarItem) {
            binding.ivEventType.setImageResource(R.drawable.icn_log_meeting)
            if (item.event.hasReminder) {
                binding.tvEventMessage.text =
                    String.format(
                        getString(R.string.regarding_meeting_at),
                        DateUtils.formatDateByType(
                            DateUtils.DateFormatType.MONTH_DAY_YEAR_HOURS_DOTTED,
                            item.event.logEventDate
                        ),
                        DateUtils.formatDateByType(
                            DateUtils.DateFormatType.HOURS,
                            item.event.logEventDate
                        )
                    )
            }
            binding.tvEventDescription.text =
                String.format(
                    getString(R.string.you_logged_a_meeting),
                    DateUtils.formatDateByType(
                        DateUtils.DateFormatType.MONTH_DAY_YEAR_HOURS_DOTTED,
                        item.event.logEventDate
                    ),
                    DateUtils.formatDateByType(
                        DateUtils.DateFormatType.HOURS,
                        item.event.logEventDate
                    )
                )
        }

        /**
         * Notes set only the icon and the description; the message comes from the isTask step in
         * bind.
         */
        private fun bindNoteEvent() {
            binding.ivEventType.setImageResource(R.drawable.icn_log_pen)
            binding.tvEventDescription.text = getString(R.string.you_wrote_a_note)
        }

        private fun bindReminderEvent(item: CalendarItem) {
            // Builds the description from reminderDate; for tasks, bind writes this same text
            // again afterwards.
            binding.tvEventDescription.text =
                String.format(
                    getString(R.string.you_created_a_follow_up),
                    DateUtils.formatDateByType(
                        DateUtils.DateFormatType.MONTH_DAY_YEAR_HOURS_DOTTED,
                        item.event.reminderDate
                    ),
                    DateUtils.formatDateByType(
                        DateUtils.DateFormatType.HOURS,
                        item.event.reminderDate
                    )
                )
            binding.ivEventType.setImageResource(R.drawable.icn_log_calendar)
            binding.tvEventMessage.text = item.event.message
        }

        private fun bindSharedEvent(item: CalendarItem) {
            binding.ivEventType.setImageResource(R.drawable.icn_event_share)
            // Nothing is written to the description when shareData is null.
            item.shareData?.let {
                // Lowercased with the device's default locale before it goes into the sentence.
                val type =
                    SharedItem.itemType(it.shareType).lowercase(
                        Locale.getDefault()
                    )
                // The share types JewelryListing and JewelryListingV2 get the jewelry label; every
                // other share type is labelled as a diamond. Both labels are followed by the item
                // id.
                val pattern =
                    if ("JewelryListing" == it.shareType || "JewelryListingV2" == it.shareType) {
                        getString(R.string.jewelry) + " " + it.itemId
                    } else {
                        getString(R.string.diamond) + " " + it.itemId
                    }
                // The string is set as HTML, so the resource may carry markup; getString fills in
                // the type, the item id and the label in that order.
                binding.tvEventDescription.setHtmlTextOrEmpty(
                    getString(
                        R.string.you_shared_item,
                        type,
                        it.itemId.toString(),
                        pattern
                    )
                )
            }
        }

        /**
         * Shows tvEventDateRange with the next row's month when the month changes after this row,
         * and hides it otherwise. With showMonthHeaders false, the label keeps whatever visibility
         * it already has.
         */
        fun bindMonthHeader(item: CalendarItem) {
            if (showMonthHeaders) {
                val header = getMonthHeader(item)
                if (!header.first) {
                    binding.tvEventDateRange.visibility = View.VISIBLE
                    binding.tvEventDateRange.text = DateUtils.formatDateByType(
                        DateUtils.DateFormatType.MONTH_YEAR,
                        header.second
                    )
                } else {
                    binding.tvEventDateRange.visibility = View.GONE
                }
            }
        }

    }
}
