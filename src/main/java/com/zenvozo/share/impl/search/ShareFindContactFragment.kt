/*
 * Lets the user search contacts to share an item with, showing paged results in a list and a row
 * for creating a new contact named after the typed text. The fragment gets a
 * ContactsSearchViewModel scoped to the activity, forwards query edits and search key presses to
 * it, and observes its LiveData to fill the adapter, toggle the footer and show the new-contact
 * group. Each non-null searchRequest builds a paging response on the RecyclerView and hands it
 * back through subscribeAutoLoad. A tapped row goes to the host activity, and creating a contact
 * navigates away and reruns the current search on a RESULT_OK return for request code 100.
 */
package com.zenvozo.share.impl.search

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import app.storage.StorageFactory
import app.analytics4.Analytics
import app.contact.Contact
import app.contact.ContactsQuery
import app.reminder.contact.ContactReminder
import app.contacts.di.ContactsModule
import app.result.Holder
import app.sdk.SdkConfig
import app.share.ShareSelectionListener
import app.share3.ShareNewContactItem
import app.ui.setVisibleOrGone
import app.account.CurrentUserInformation
import userinfo.UserInfoProvider
import app.util2.orDash
import adapter.BaseViewHolder
import adapter.FooterListAdapter
import adapter.ItemClickListener
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.core.utils.KeyboardUtils
import com.zenvozo.share.impl.R
import ui.binding.CompanyContactBinding
import ui.binding.FragmentShareFindContactBinding
import ui.widget.AutoLoadResponse

internal class ShareFindContactFragment : BaseViewModelFragment<ContactsSearchViewModel>() {

    private lateinit var currentUserInformation: CurrentUserInformation
    private lateinit var analyticsExecutor: Analytics
    private lateinit var contactsAdapter: FooterListAdapter<Contact>

    private var binding: FragmentShareFindContactBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, so every caller relies on the
     * view existing at that moment.
     */
    private val b: FragmentShareFindContactBinding get() = binding!!

    companion object {
        private const val ITEM_ID_BUNDLE_KEY = "item_id_bundle_id"
        private const val ITEM_TYPE_BUNDLE_KEY = "item_type_bundle_key"

        /**
         * The id and type stored here are read back only in onCreateContactClicked, for the
         * analytics event.
         */
        fun newInstance(itemId: Long, itemType: String) =
            ShareFindContactFragment().apply {
                arguments = Bundle().apply {
                    putLong(ITEM_ID_BUNDLE_KEY, itemId)
                    putString(ITEM_TYPE_BUNDLE_KEY, itemType)
                }
            }
    }

    /**
     * Each also stores a dependency into a lateinit field and the following let ignores it; the
     * factory is built last because it reads both fields. Getting the view model from
     * requireActivity shares one instance per activity, so it outlives this fragment's view.
     */
    override fun createViewModel(savedInstanceState: Bundle?) =
        UserInfoProvider.provideCurrentUserInformation(requireContext()).also {
            currentUserInformation = it
        }.let {
            StorageFactory.provideAnalyticsExecutor(requireContext()).also {
                analyticsExecutor = it
            }
        }.let {
            ContactsModule.run {
                val contactsUseCase = provideContactsUseCase(requireContext())
                val contactsSearchUseCase = provideContactsSearchUseCase(requireContext())
                ContactsSearchViewModel.ContactsSearchViewModelFactory(
                    contactsUseCase, contactsSearchUseCase,
                    currentUserInformation, analyticsExecutor
                )
            }
        }.let {
            ViewModelProvider(requireActivity(), it).get(ContactsSearchViewModel::class.java)
        }

    /**
     * The pager is attached to rvContacts through the binding, so this only works while the view
     * exists.
     */
    private fun createAutoLoadPager(query: ContactsQuery): AutoLoadResponse<ArrayList<Contact>> {
        val params = viewModel.createAutoLoadParams(query)
        return b.rvContacts.paginate(params)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // if contact successfully added
        if (resultCode == RESULT_OK && requestCode == 100) {
            Toast.makeText(context, getString(R.string.contact_saved_successfully), Toast.LENGTH_LONG)
                .show()
            viewModel.performSearch(b.etSearchQuery.text.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentShareFindContactBinding.inflate(inflater)
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh, empty adapter is made for each view, and the observers below refill it because
        // LiveData redelivers its latest value to a new observer.
        contactsAdapter = FooterListAdapter(
            ArrayList(),
            FooterListAdapter.FooterViewHolderFactory(::createViewHolder, layoutInflater)
        )
        b.rvContacts.adapter = contactsAdapter
        b.rvContacts.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        // onContactsTouch always returns false, so the list still receives the touch and scrolls.
        b.rvContacts.setOnTouchListener(::onContactsTouch)
        b.etSearchQuery.setOnEditorActionListener(::onSearchEditorAction)
        b.etSearchQuery.addTextChangedListener(TextChangedWatcher(::onSearchTextChanged))
        b.tvNewContact.setOnClickListener(::onCreateContactClicked)
        // Observing with viewLifecycleOwner stops delivery at onDestroyView, before binding is
        // cleared, so b is not read after the view is gone.
        viewModel.searching.observe(viewLifecycleOwner) {
            b.groupNewContact.setVisibleOrGone(it)
        }
        viewModel.contacts.observe(viewLifecycleOwner) {
            if (it != null) contactsAdapter.setItems(it)
        }
        viewModel.hasMore.observe(viewLifecycleOwner) {
            if (it != null) contactsAdapter.setHasFooter(it)
        }
        // Each non-null query creates a new pager, which is then subscribed through the view
        // model.
        viewModel.searchRequest.observe(viewLifecycleOwner) {
            if (it != null) viewModel.subscribeAutoLoad(createAutoLoadPager(it))
        }
    }

    /**
     * Used by the footer adapter for item rows; viewType is not consulted, so every row is a
     * ContactViewHolder.
     */
    private fun createViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<Contact> =
        ContactViewHolder(layoutInflater, parent!!, ::onContactClicked)

    /**
     * If the activity does not implement ShareSelectionListener, the tap does nothing.
     */
    private fun onContactClicked(view: View?, item: Contact) {
        (activity as? ShareSelectionListener)?.onContactSelected(item)
    }

    // hides the keyboard while the contacts list is being scrolled
    private fun onContactsTouch(view: View?, event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_MOVE) {
            activity?.let { KeyboardUtils.hideSoftInput(context, it.window.decorView) }
        }
        return false
    }

    private fun onSearchEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search action is consumed by returning true; any other action returns false and
        // keeps its default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            viewModel.performSearch(b.etSearchQuery.text.toString())
            return true
        }
        return false
    }

    /**
     * The typed text is also shown in the new-contact row, matching the name
     * onCreateContactClicked will pass on.
     */
    private fun onSearchTextChanged(query: String) {
        viewModel.onQueryChanged(query)
        b.tvNewContactName.text = query
    }

    private fun onCreateContactClicked(view: View?) {
        SdkConfig.appConfig.navigate(
            "create contact",
            requireActivity(),
            Holder(ContactReminder(b.etSearchQuery.text.toString(), 100))
        )
        // A missing type is sent as an empty string; with no arguments at all, the id becomes the
        // text null, and with arguments lacking the key, getLong gives 0.
        analyticsExecutor.reportEvent(
            ShareNewContactItem(
                arguments?.getString(ITEM_TYPE_BUNDLE_KEY) ?: "",
                arguments?.getLong(ITEM_ID_BUNDLE_KEY).toString(),
                currentUserInformation
            )
        )
    }

    inner class ContactViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        private val onViewHolderClickListener: ItemClickListener<Contact>
    ) :
        BaseViewHolder<Contact>(
            layoutInflater,
            parent,
            R.layout.item_contact
        ), View.OnClickListener {

        private val binding: CompanyContactBinding = CompanyContactBinding.bind(itemView)
        private lateinit var contact: Contact

        init {
            itemView.setOnClickListener(this)
        }

        override fun bind(item: Contact) {
            // Stored for onClick; a click before the first bind would throw on the uninitialised
            // lateinit.
            contact = item

            binding.run {
                contactName.text = item.name
                telephone.text = item.phoneNumber.orDash()
                email.text = item.email.orDash()
                companyName.text = item.company.orDash()

                // The icon is cleared explicitly in the else branch because holders are recycled
                // and would otherwise keep a previous member's badge.
                if (item.isZenvoZoMember) {
                    companyName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_rap_net_member, 0)
                } else {
                    companyName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        }

        /**
         * Reports the contact from the most recent bind, which is the row currently shown.
         */
        override fun onClick(v: View?) {
            onViewHolderClickListener.onItemClick(v, contact)
        }
    }
}
