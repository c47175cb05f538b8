/*
 * Builds a form that logs a call, email or meeting against one contact and hands it to
 * AddEventViewModel, which is shared with the host activity. The contact id travels in the
 * fragment arguments into the view model factory. Typing a description enables save and shows the
 * follow-up checkbox. Checking that box shows the reminder label, which opens
 * ChooseReminderDateDialogFragment. The dialog's result comes back through the fragment result
 * listener, or, for a custom date, through a DatePickerDialog that calls onDateSet. Both paths
 * write reminderDate, which saveLog passes on, while analytics reread the label text.
 */
package com.zenvozo.contacts.impl.event.add

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.DatePicker
import androidx.lifecycle.ViewModelProvider
import app.analytics.events2.AddContactLogEvent
import app.analytics4.Analytics as AnalyticsExecutor
import app.contacts.di.ContactsModule
import app.storage.StorageFactory
import app.util.DateUtils
import adapter.StringSpinnerAdapter
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.contacts.impl.R
import contacts.binding.AddLogActivityBinding
import app.account.CurrentUserInformation
import userinfo.UserInfoProvider
import ui.widget.DateTimePickerDialog
import java.util.Calendar
import java.util.Date

class AddLogActivityFragment : BaseViewModelFragment<AddEventViewModel>(), DatePickerDialog.OnDateSetListener {

    private lateinit var currentUserInformation: CurrentUserInformation
    private lateinit var analyticsExecutor: AnalyticsExecutor
    /**
     * Reminder sent with a follow-up. It is null until the checkbox is first checked, which
     * defaults it to tomorrow, or until the dialog or date picker supplies one. Unchecking does
     * not clear it, so an earlier choice survives a re-check.
     */
    private var reminderDate: Date? = null
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: AddLogActivityBinding? = null

    companion object {
        fun newInstance(contactId: String): AddLogActivityFragment {
            return AddLogActivityFragment().apply {
                // The same key is read back in createViewModel, so the two strings must stay
                // identical.
                arguments = Bundle().apply { putString("contact_id_bundle_key", contactId) }
            }
        }
    }

    override fun createViewModel(savedInstanceState: Bundle?): AddEventViewModel {
        currentUserInformation = UserInfoProvider.provideCurrentUserInformation(requireContext())
        analyticsExecutor = StorageFactory.provideAnalyticsExecutor(requireContext())
        // A missing argument gives an empty contact id instead of failing here.
        val bundleId = arguments?.getString("contact_id_bundle_key") ?: ""
        val contactsRepositoryComponent = ContactsModule.provideContactsRepository(requireActivity())
        val viewModelFactory = AddEventViewModel.Factory(contactsRepositoryComponent, bundleId)
        // Scoped to the activity. If an AddEventViewModel already exists in that activity's store,
        // it is returned and this factory and its bundleId are not used.
        val viewModelProvider = ViewModelProvider(requireActivity(), viewModelFactory)
        return viewModelProvider.get(AddEventViewModel::class.java)
    }

    private fun saveLog() {
        val description = requireBinding().logDescriptionEditText.text.toString()
        // Positions follow the adapter order set in onViewCreated: 0 is call, 1 is email, and any
        // other position counts as meeting.
        val eventType = when (requireBinding().logTypeSpinner.selectedItemPosition) {
            0 -> "log_call"
            1 -> "log_email"
            else -> "log_meeting"
        }
        // Parsed with the same format type that onViewCreated and the picker callback use to write
        // this text. Changing one format without the others breaks the parse.
        val logDate = DateUtils.parseDateByType(
            DateUtils.DateFormatType.MONTH_DAY_YEAR_HOURS_SLASHED,
            requireBinding().dateTimeText.text.toString()
        )
        val isFollowUp = requireBinding().followUpCheckBox.isChecked
        // reminderDate is passed only for a follow-up. Otherwise the overload without it is
        // called.
        if (isFollowUp) {
            viewModel.saveEvent(description, eventType, logDate, true, reminderDate)
        } else {
            viewModel.saveEvent(description, eventType, logDate, false)
        }
        reportAnalytics(isFollowUp, eventType)
    }

    private fun reportAnalytics(isFollowUp: Boolean, logType: String) {

        // Maps the event key back to an analytics label. An unrecognised key reports a null type.
        val type = when (logType) {
            "log_call" -> "Call"
            "log_email" -> "Email"
            "log_meeting" -> "Meeting"
            else -> null
        }

        //report analytics
        if (!isFollowUp) analyticsExecutor.reportEvent(
            AddContactLogEvent(
                currentUserInformation,
                isFollowUp,
                type,
                null
            )
        )
        else {
            context?.let {
                // The label is read from the reminder text view rather than derived from
                // reminderDate.
                val reminderDate = ReminderDate.fromLabel(it,requireBinding().reminderDateText.text.toString())
                // The when over ReminderDate has no else branch, so adding an enum value requires
                // a label here.
                val dateLabel = when(reminderDate){
                    ReminderDate.TOMORROW -> "Tomorrow"
                    ReminderDate.IN_2_DAYS -> "In 2 days"
                    ReminderDate.IN_3_DAYS -> "In 3 days"
                    ReminderDate.IN_WEEK -> "In a week"
                    ReminderDate.IN_MONTH -> "In a month"
                    ReminderDate.CUSTOM_DATE -> "Custom Date"
                }
                analyticsExecutor.reportEvent(
                    AddContactLogEvent(
                        currentUserInformation,
                        isFollowUp,
                        type,
                        dateLabel
                    )
                )
            }
        }
    }

    /**
     * Valid only while the view exists, because binding is nulled in onDestroyView.
     */
    private fun requireBinding() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AddLogActivityBinding.inflate(inflater)
        return requireBinding().root
    }

    /**
     * Runs for a custom reminder. Calendar.set replaces only year, month and day, so the time of
     * day stays the current one. Month is zero-based, so March 5 arrives as month 2.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(year, month, dayOfMonth)
        reminderDate = calendar.time
        // Displays the date without hours, unlike the log date field.
        requireBinding().reminderDateText.text = DateUtils.formatDateByType(
            DateUtils.DateFormatType.MONTH_DAY_YEAR_SLASHED,
            calendar.time
        )

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so views are not held after the view is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().cancelLayout.setOnClickListener {
            activity?.finish()
        }
        requireBinding().saveLayout.setOnClickListener { saveLog() }
        // Stays disabled until the description watcher sees non-empty text.
        requireBinding().saveLayout.isEnabled = false
        context?.let {
            requireBinding().logTypeSpinner.adapter =
                    StringSpinnerAdapter.create(
                        it,
                        R.layout.redesign_spinner_item,
                        arrayOf(getString(R.string.log_call),
                            getString(R.string.log_email),
                            getString(R.string.log_meeting)
                        )
                    )
            // Only swaps the description hint. saveLog reads the selected position again on its
            // own.
            requireBinding().logTypeSpinner
                .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    when (position) {
                        0 -> {
                            requireBinding().logDescriptionEditText.hint = getString(R.string.describe_your_call)
                        }
                        1 -> {
                            requireBinding().logDescriptionEditText.hint = getString(R.string.describe_your_email)
                        }
                        else -> {
                            requireBinding().logDescriptionEditText.hint = getString(R.string.describe_your_meeting)
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }
        requireBinding().dateTimeText.setOnClickListener {
            context?.let {
                DateTimePickerDialog(it).show(
                    dateTimePickedListener = { date ->
                        requireBinding().dateTimeText.text = DateUtils.formatDateByType(
                            DateUtils.DateFormatType.MONTH_DAY_YEAR_HOURS_SLASHED, date
                        )
                    }
                )
            }
        }
        // Defaults the log date to now, in the format saveLog parses.
        requireBinding().dateTimeText.text = DateUtils.formatDateByType(
            DateUtils.DateFormatType.MONTH_DAY_YEAR_HOURS_SLASHED, Calendar.getInstance().time
        )

        // Empty text hides both follow-up controls and disables save. Non-empty text shows the
        // checkbox, and shows the reminder label only if the box is already checked.
        requireBinding().logDescriptionEditText
            .addTextChangedListener(
                TextChangedWatcher { afterTextChanged ->
                    if (afterTextChanged.isNotEmpty()) {
                        requireBinding().followUpCheckBox.visibility = View.VISIBLE
                        if (requireBinding().followUpCheckBox.isChecked) {
                            requireBinding().reminderDateText.visibility = View.VISIBLE
                        }
                    } else {
                        requireBinding().followUpCheckBox.visibility = View.GONE
                        requireBinding().reminderDateText.visibility = View.GONE
                    }
                    requireBinding().saveLayout.isEnabled = afterTextChanged.isNotEmpty()
                })
        requireBinding().followUpCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                requireBinding().reminderDateText.visibility = View.VISIBLE
                // Defaults to tomorrow at the current time of day, so the 10th at 14:00 becomes
                // the 11th at 14:00. An existing choice is kept.
                if (reminderDate == null) {
                    val calender = Calendar.getInstance()
                    calender.add(Calendar.DATE, 1)
                    reminderDate = calender.time
                }
            } else {
                requireBinding().reminderDateText.visibility = View.GONE
            }
        }
        requireBinding().reminderDateText.setOnClickListener {
            context?.let {
                // Maps the shown label back to an enum value so the dialog can preselect that row.
                val reminderDate =
                    ReminderDate.fromLabel(context = it, value = requireBinding().reminderDateText.text.toString())
                ChooseReminderDateDialogFragment.newInstance(reminderDate).show(parentFragmentManager, "")
            }
        }

        // Bound to viewLifecycleOwner, so the listener stops with this view and is registered
        // again when the view is recreated.
        parentFragmentManager.setFragmentResultListener(
            "ChooseReminderDateDialogFragment_REQUEST_KEY",
            viewLifecycleOwner
        ) { _, bundle ->
            val dateLabelToDisplay = bundle.getString("selected_date_label_extra") ?: ""
            // A custom date is recognised by comparing label text, because the dialog sends no
            // Date for that choice.
            if (dateLabelToDisplay == getString(ReminderDate.CUSTOM_DATE.stringId)) {
                context?.let {
                    val calendar = Calendar.getInstance()
                    val datePickerDialog = DatePickerDialog(
                        it,
                        this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                    )
                    // The minimum date is the current moment, which blocks past days in the
                    // picker.
                    datePickerDialog.datePicker.minDate = calendar.timeInMillis
                    datePickerDialog.show()
                }
            } else {
                // Any other choice carries a Date already computed by the dialog.
                requireBinding().reminderDateText.text = dateLabelToDisplay
                val dateToSave = bundle.getSerializable("selected_date_extra")
                reminderDate = dateToSave as Date

            }
        }
    }
}
