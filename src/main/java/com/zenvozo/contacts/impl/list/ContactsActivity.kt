/*
 * Lists the user's contacts from ContactsListViewModel and keeps the list in step with changes
 * made on screens opened from it. Search text, pull-to-refresh and reaching the end of the scroll
 * all go to the view model. It answers through LiveData with the contacts to show, a loading flag
 * for the spinner, page requests that the list turns into paging, and reload events. Rows open
 * ContactDetailsActivity for a result, and a RESULT_OK under REQUEST_CODE_CONTACT triggers a
 * reload.
 */
package com.zenvozo.contacts.impl.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import adapter.BaseViewHolder
import adapter.SimpleListAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.mvvm.BaseMvvmActivity
import app.contact.Contact
import app.contacts.di.ContactsModule
import app.reminder.contact.ContactReminder
import app.result.Holder
import app.sdk.SdkConfig
import app.storage.StorageFactory
import app.ui.EventObserver
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.contacts.impl.R
import com.zenvozo.contacts.impl.details.ContactDetailsActivity
import contacts.binding.ActivityContactsBinding
import userinfo.UserInfoProvider

/**
 * My Contacts: the user's contacts (the cached list the repository keeps current), a search that
 * narrows it as the user types, pull to refresh, further pages at the end of the list; a contact
 * opens its details, the add button the create form (route "create contact"). Reached by route CONTACTS_LIST_ROUTE and the
 * More menu (MY_CONTACTS).
 */
class ContactsActivity : BaseMvvmActivity<ContactsListViewModel>() {

    private lateinit var binding: ActivityContactsBinding

    private lateinit var contactsAdapter: SimpleListAdapter<Contact>

    override fun createViewModel(savedInstanceState: Bundle?): ContactsListViewModel {
        return ViewModelProvider(
            this,
            ContactsListViewModel.ContactsListViewModelFactory(
                ContactsModule.provideContactsRepository(this),
                StorageFactory.provideAnalyticsExecutor(this),
                UserInfoProvider.provideCurrentUserInformation(this)
            )
        )[ContactsListViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarTitle.text = getString(R.string.my_contacts)
        binding.toolbarLeftButton.setOnClickListener { finish() }

        // The view-type argument is ignored, so every row is a ContactViewHolder.
        contactsAdapter = SimpleListAdapter(mutableListOf()) { parent, _ -> ContactViewHolder(layoutInflater, parent) }
        binding.contactsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.contactsRecyclerView.setEmptyView(binding.emptyViewGroup)
        binding.contactsRecyclerView.adapter = contactsAdapter

        // Every change of the search text goes to the view model as it is typed, not only on
        // submit.
        binding.searchQueryInput.addTextChangedListener(TextChangedWatcher { query -> viewModel.onQueryChanged(query) })
        binding.refreshLayout.setOnRefreshListener { viewModel.refresh() }
        // The add button opens the create form (route "create contact"); its saved contact reloads the list.
        binding.createContactButton.setOnClickListener {
            SdkConfig.appConfig.navigate("create contact", this, Holder(ContactReminder("", REQUEST_CODE_CONTACT)))
        }

        // A null list shows as empty.
        viewModel.contacts.observe(this) { contacts ->
            contactsAdapter.setItems(contacts.orEmpty())
        }
        // A null loading value counts as not loading and stops the spinner.
        viewModel.loadingLive.observe(this) { loading -> binding.refreshLayout.isRefreshing = loading == true }
        // Each page request becomes paging params, paginate runs on the list with them, and its
        // response goes back to the view model.
        viewModel.nextPageRequestLive.observe(this, EventObserver { request ->
            viewModel.consumeAutoLoadResponse(binding.contactsRecyclerView.paginate(viewModel.buildAutoLoadParams(request)))
        })
        // A reload event refreshes the list the same way a pull does.
        viewModel.reloadEventLive.observe(this, EventObserver { viewModel.refresh() })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A contact created, edited or deleted on the screens opened from here: the list is loaded again.
        if (requestCode == REQUEST_CODE_CONTACT && resultCode == Activity.RESULT_OK) {
            viewModel.triggerReload()
        }
    }

    /**
     * Inner so that a row can start the details screen for this activity's result.
     */
    private inner class ContactViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<Contact>(layoutInflater, parent, R.layout.item_my_contact) {

        private val nameText: TextView = itemView.findViewById(R.id.tv_contact_name)
        private val companyText: TextView = itemView.findViewById(R.id.tv_contact_company)
        private val emailText: TextView = itemView.findViewById(R.id.tv_contact_email)

        override fun bind(item: Contact) {
            // Missing name parts are skipped, as in the details header. Company and e-mail show
            // empty when null.
            nameText.text = listOfNotNull(item.firstName, item.lastName).joinToString(" ")
            companyText.text = item.company.orEmpty()
            emailText.text = item.email.orEmpty()
            // Opened for a result, so a contact edited or deleted there reloads this list.
            itemView.setOnClickListener {
                startActivityForResult(
                    ContactDetailsActivity.createIntent(this@ContactsActivity, item),
                    REQUEST_CODE_CONTACT
                )
            }
        }
    }

    companion object {
        /**
         * Used for the details screen and passed to the create route inside a ContactReminder.
         * onActivityResult checks only this code.
         */
        private const val REQUEST_CODE_CONTACT = 301

        fun createIntent(context: Context): Intent = Intent(context, ContactsActivity::class.java)
    }
}
