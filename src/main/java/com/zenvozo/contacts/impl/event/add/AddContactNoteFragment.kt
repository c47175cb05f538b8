/*
 * Provides the note tab: the text typed in the edit field goes to the shared AddEventViewModel's
 * saveNote, and an "Add Contact Note" analytics event is reported. The Save control stays disabled
 * until the field is non-empty. The view binding is held only between onCreateView and
 * onDestroyView.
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
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import contacts.binding.AddContactNoteBinding
import app.account.CurrentUserInformation
import userinfo.UserInfoProvider.provideCurrentUserInformation
import report.AnalyticsEvent2

class AddContactNoteFragment : BaseViewModelFragment<AddEventViewModel>() {

    companion object {
        /**
         * The argument key must match the one read in createViewModel.
         */
        fun newInstance(contactId: String): AddContactNoteFragment {
            return AddContactNoteFragment().apply {
                arguments = Bundle().apply {
                    putString("contact_id_bundle_key", contactId)
                }
            }
        }
    }

    private var binding: AddContactNoteBinding? = null
    /**
     * Throws if touched before onCreateView or after onDestroyView.
     */
    private val currentBinding get() = binding!!
    private lateinit var currentUserInformation: CurrentUserInformation
    private lateinit var analyticsExecutor: Analytics

    /**
     * Also initialises the lateinit user and analytics fields that the save click needs. It is
     * scoped to the activity, so this tab gets the same view model as the host and the other tabs,
     * and the factory is used only if none exists yet.
     */
    override fun createViewModel(savedInstanceState: Bundle?): AddEventViewModel {
        currentUserInformation = provideCurrentUserInformation(requireContext())
        analyticsExecutor = provideAnalyticsExecutor(requireContext())
        return ViewModelProvider(requireActivity(), AddEventViewModel.Factory(
                ContactsModule.provideContactsRepository(requireActivity()), arguments?.getString("contact_id_bundle_key") ?: ""))
                .get(AddEventViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AddContactNoteBinding.inflate(inflater)
        return currentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold a view that has been destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Finishing the host activity discards input in all tabs, not only this one.
        currentBinding.cancelLayout.setOnClickListener { activity?.finish() }
        currentBinding.saveLayout.setOnClickListener {
            viewModel.saveNote(currentBinding.noteEditText.text.toString())
            analyticsExecutor.reportEvent(AnalyticsEvent2("Add Contact Note", currentUserInformation))
        }
        // Starts disabled because the field is empty; the watcher below turns it back on.
        currentBinding.saveLayout.isEnabled = false

        currentBinding.noteEditText.addTextChangedListener(TextChangedWatcher {
            // Only emptiness is checked, so whitespace-only text still enables Save.
            currentBinding.saveLayout.isEnabled = it.isNotEmpty()
        })

    }
}
