/*
 * Provides the task tab, where the user types a description and picks a date and time. On save,
 * the shown date text is parsed back with the MONTH_DAY_YEAR_HOURS_SLASHED format and passed with
 * the description to the shared view model's saveReminder. An "Add Contact Reminder" analytics
 * event is also reported. The date label starts at the current time and is updated by a picker
 * dialog. Save is enabled only while the description is non-empty.
 */
package com.zenvozo.contacts.impl.event.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.analytics4.Analytics
import app.storage.StorageFactory.provideAnalyticsExecutor
import app.contacts.di.ContactsModule
import app.util.DateUtils
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import contacts.binding.AddContactTaskBinding
import app.account.CurrentUserInformation
import userinfo.UserInfoProvider.provideCurrentUserInformation
import report.AnalyticsEvent2
import ui.widget.DateTimePickerDialog
import java.util.Calendar
import java.util.Date

class AddContactTaskFragment : BaseViewModelFragment<AddEventViewModel>() {

    companion object {
        /**
         * The argument key must match the one read in createViewModel.
         */
        fun newInstance(contactId: String): AddContactTaskFragment {
            return AddContactTaskFragment().apply {
                arguments = Bundle().apply {
                    putString("contact_id_bundle_key", contactId)
                }
            }
        }
    }

    private var binding: AddContactTaskBinding? = null
    /**
     * Throws if touched outside the view lifecycle.
     */
    private val currentBinding get() = binding!!
    private lateinit var currentUserInformation: CurrentUserInformation
    private lateinit var analyticsExecutor: Analytics

    /**
     * Sets the lateinit user and analytics fields used by the save click, and returns the
     * activity-scoped view model shared with the host and the other tabs.
     */
    override fun createViewModel(savedInstanceState: Bundle?): AddEventViewModel {
        currentUserInformation = provideCurrentUserInformation(requireContext())
        analyticsExecutor = provideAnalyticsExecutor(requireContext())
        return ViewModelProvider(requireActivity(), AddEventViewModel.Factory(
                ContactsModule.provideContactsRepository(requireActivity()), arguments?.getString("contact_id_bundle_key") ?: ""))
                .get(AddEventViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AddContactTaskBinding.inflate(inflater)
        return currentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold a view that has been destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Finishing the host activity discards input in every tab.
        currentBinding.cancelLayout.setOnClickListener { activity?.finish() }
        currentBinding.saveLayout.setOnClickListener {
            val message = currentBinding.taskDescriptionEditText.text.toString()
            // The label text is the only place the chosen time is stored, so formatting and
            // parsing must use the same format type to give back the same moment.
            val time = DateUtils.parseDateByType(DateUtils.DateFormatType.MONTH_DAY_YEAR_HOURS_SLASHED, currentBinding.dateTimeText.text.toString())
            viewModel.saveReminder(message, time)
            analyticsExecutor.reportEvent(AnalyticsEvent2("Add Contact Reminder", currentUserInformation))
        }
        currentBinding.saveLayout.isEnabled = false

        currentBinding.dateTimeText.setOnClickListener {
            // The picker always opens at the current moment rather than the date already shown;
            // its result replaces the label text.
            context?.let { DateTimePickerDialog(it).show(Date()) { date ->
                currentBinding.dateTimeText.text = DateUtils.formatDateByType(DateUtils.DateFormatType.MONTH_DAY_YEAR_HOURS_SLASHED, date)
            } }
        }

        // Runs on every view creation, so the label starts at the current time each time the view
        // is built.
        currentBinding.dateTimeText.text = DateUtils.formatDateByType(DateUtils.DateFormatType.MONTH_DAY_YEAR_HOURS_SLASHED, Calendar.getInstance().time)

        currentBinding.taskDescriptionEditText.addTextChangedListener(TextChangedWatcher {
            // Only the description decides whether Save is enabled, because the date label always
            // holds a value.
            currentBinding.saveLayout.isEnabled = it.isNotEmpty()
        })

    }
}
