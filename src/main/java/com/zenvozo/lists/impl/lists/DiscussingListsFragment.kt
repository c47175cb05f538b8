/*
 * Shows one ListType of discussing lists in a paged, pull-to-refresh RecyclerView backed by
 * ListsViewModel. createViewModel reads the list type from the arguments and builds the view
 * model. onViewCreated then wires the adapter, empty view and LiveData observers that push lists,
 * refresh state, footer state and paging into the view. Tapping a row logs an analytics event and
 * opens DiscussingListActivity for a result; creating a list through the dialog, or an OK result
 * from that activity, calls viewModel.refresh(). A hint event appends a placeholder row drawn by
 * UnavailableItemViewHolder.
 */
package com.zenvozo.lists.impl.lists

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import app.binding.FragmentDiscussingListsBinding
import app.lists.ListType
import app.lists.SharedList
import app.analytics4.Analytics
import app.storage.StorageFactory as AnalyticsProvider
import app.ui.EventObserver
import app.ui.setVisibleOrGone
import adapter.BaseViewHolder
import adapter.FooterListAdapter
import adapter.ItemClickListener
import app.account.CurrentUserInformation
import userinfo.UserInfoProvider
import di.collaborator.UseCaseProvider
import report.ListsScreenEvent
import obnetia.ListViewPageEvent
import lists.discussing.ui.DiscussingListViewHolder
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.lists.impl.R
import com.zenvozo.lists.impl.create.CreateDiscussingListDialogFragment
import com.zenvozo.lists.impl.list.DiscussingListActivity

class DiscussingListsFragment : BaseViewModelFragment<ListsViewModel>() {

    /**
     * Shared by every DiscussingListViewHolder the adapter creates; the first lambda argument is
     * ignored and only the clicked SharedList is used.
     */
    private val itemClickListener = ItemClickListener<SharedList> { _, sharedList ->
        onListItemClicked(sharedList)
    }

    private fun onListItemClicked(list: SharedList) {
        analyticsExecutor.reportEvent(
            ListViewPageEvent(
                list.listId,
                ListType.stringFrom(listType),
                currentUserInformation
            )
        )
        // Request code 101 is the value onActivityResult checks to decide whether to refresh after
        // the list screen closes.
        startActivityForResult(
            DiscussingListActivity.createCollaboratorsListIntent(requireContext(), list, listType),
            101
        )
    }

    // View type 201 is a regular list row, anything else is the "not available anymore" row
    private fun createViewHolder(parent: ViewGroup, type: Int): BaseViewHolder<SharedList> {
        return when (type) {
            201 -> DiscussingListViewHolder(getLayoutInflater(), parent, itemClickListener)
            else -> UnavailableItemViewHolder(getLayoutInflater(), parent)
        }
    }

    // An item with list id "-1" stands for the "some lists are not available anymore" row
    private fun viewTypeOf(item: SharedList): Int {
        // Example: the placeholder added on hintEvent has id "-1", so it gets 202 and
        // createViewHolder builds an UnavailableItemViewHolder; any other id gets 201.
        return when (item.listId) {
            "-1" -> 202
            else -> 201
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; getBinding() throws
     * NullPointerException if it is called outside that window.
     */
    private var binding: FragmentDiscussingListsBinding? = null
    private fun getBinding() = binding!!

    private lateinit var listsAdapter: FooterListAdapter<SharedList>
    private lateinit var analyticsExecutor: Analytics
    private lateinit var currentUserInformation: CurrentUserInformation
    /**
     * Assigned only in createViewModel from the fragment arguments; reading it before that runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var listType: ListType

    private fun refreshLists() {
        viewModel.refresh()
    }

    private fun onCreateListClicked(view: View) {
        val activity = activity
        // The dialog is shown on the activity's fragment manager, and the analytics event is
        // reported only when the fragment is attached to an activity.
        if (activity != null) {
            val createListDialogFragment =
                CreateDiscussingListDialogFragment.newInstance()

            createListDialogFragment.show(activity.supportFragmentManager, "")
            analyticsExecutor.reportEvent(
                ListsScreenEvent(
                    "Lists View Create New List Popup",
                    "Lists page",
                    currentUserInformation
                )
            )
        }
    }

    /**
     * Fragment-result callback for the create dialog. It shows the toast only while a context is
     * available, but refreshes in either case so the new list appears.
     */
    private fun onListCreated(requestKey: String, result: Bundle) {
        getContext()?.let {
            Toast.makeText(
                it,
                getString(R.string.list_created_successfully),
                Toast.LENGTH_LONG
            ).show()
        }
        viewModel.refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks are needed: other request codes or a cancelled result leave the lists
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 101 ) {
            viewModel.refresh()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentDiscussingListsBinding.inflate(layoutInflater)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsExecutor = AnalyticsProvider.provideAnalyticsExecutor(requireContext())
        currentUserInformation = UserInfoProvider.provideCurrentUserInformation(requireContext())

        // Starts empty, and items arrive from viewModel.lists. The factory routes row creation
        // through createViewHolder and the type lambda through viewTypeOf, so those two methods
        // must agree on 201 and 202.
        listsAdapter = FooterListAdapter<SharedList>(
            ArrayList(),
            FooterListAdapter.FooterViewHolderFactory(
                { parent, type -> createViewHolder(parent, type) },
                getLayoutInflater()
            ),
            { item -> viewTypeOf(item) }
        )

        getBinding().listsRecyclerView.run {
            adapter = listsAdapter
            addItemDecoration(
                DividerItemDecoration(
                    this@DiscussingListsFragment.context,
                    DividerItemDecoration.VERTICAL
                )
            )
        }

        // The when has no else, so it must cover every ListType; each type gets its own
        // empty-state group.
        val emptyView = when (viewModel.listType) {
            ListType.MY_LIST -> getBinding().myListsEmptyGroup
            ListType.SHARED_WITH_ME -> getBinding().sharedListsEmptyGroup
        }

        getBinding().listsRecyclerView
            .setEmptyView(emptyView)


        getBinding().listsRefreshLayout.setOnRefreshListener { refreshLists() }

        viewModel.lists.observe(
            viewLifecycleOwner,
            Observer { listsAdapter.setItems(it) }
        )

        // Null values are skipped, which leaves the refresh spinner state unchanged.
        viewModel.refreshing.observe(
            viewLifecycleOwner,
            Observer { isRefreshing ->
                isRefreshing?.let {
                    getBinding().listsRefreshLayout.isRefreshing = it
                }
            }
        )

        // Loading state is shown as the adapter footer rather than the refresh spinner; null
        // values are ignored.
        viewModel.loading.observe(
            viewLifecycleOwner,
            Observer { hasFooter ->
                hasFooter?.let {
                    listsAdapter.hasFooter = it
                }
            }
        )

        // Each paged response goes to the RecyclerView's paginate helper, and its result is passed
        // to loadNextPage, so paging is driven from this observer.
        viewModel.pagedResponse.observe(
            viewLifecycleOwner,
            Observer { sharedListResource ->
                viewModel.loadNextPage(
                    getBinding().listsRecyclerView.paginate(
                        sharedListResource,
                    )

                )
            }
        )


        viewModel.hintEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                // Placeholder item: only the "-1" id matters, because UnavailableItemViewHolder
                // binds nothing, so the other fields are empty or zero. It is appended with
                // addItem rather than replacing the items.
                listsAdapter.addItem(SharedList(
                    "-1",
                    null,
                    null,
                    0L,
                    0L,
                    0,
                    0,
                    null,
                    null,
                    null,
                    null,
                    null
                ))
            }
        )

        // Only MY_LIST shows the add button, which matches the result listener below that is
        // registered only for that type.
        getBinding().addListButton.setVisibleOrGone(viewModel.listType == ListType.MY_LIST)
        getBinding().addListButton.setOnClickListener { onCreateListClicked(it) }

        if (listType == ListType.MY_LIST) {
            // Tied to viewLifecycleOwner so the listener is removed with the view; a result under
            // this key calls onListCreated.
            parentFragmentManager.setFragmentResultListener(
                "CreateDiscussingListDialogFragment_REQUEST_KEY",
                viewLifecycleOwner,
                FragmentResultListener(::onListCreated)
            )
        }
    }

    override fun createViewModel(savedInstanceState: Bundle?): ListsViewModel {
        val values = ListType.values()
        // If the arguments are missing or lack the key, the index is 0, the first ListType; an
        // index outside the enum range throws.
        val listType =
            values.get(arguments?.getInt(LIST_TYPE_BUNDLE_KEY) ?: 0)
        this.listType = listType
        val apiService = UseCaseProvider.provideObdevoService(requireContext())
        // The factory passes apiService and listType into ListsViewModel; ViewModelProvider scoped
        // to this fragment returns the existing instance if one was already created for it.
        val factory = ListsViewModel.ListsViewModelFactory(apiService, listType)
        return ViewModelProvider(
            this,
            factory
        ).get(ListsViewModel::class.java)
    }

    companion object {
        private const val LIST_TYPE_BUNDLE_KEY = "list_type_bundle_key"

        fun newInstance(listType: ListType): DiscussingListsFragment {
            return DiscussingListsFragment().also {
                val args = Bundle()
                // Stored as the ordinal, so createViewModel reads it back by indexing
                // ListType.values(); reordering the enum changes which type an index maps to.
                args.putInt(LIST_TYPE_BUNDLE_KEY, listType.ordinal)
                it.arguments = args
            }
        }
    }

    class UnavailableItemViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ) : BaseViewHolder<SharedList>(
        layoutInflater,
        parent,
        R.layout.item_some_lists_are_not_available_anymore
    ) {
        // Static row, nothing to bind
        override fun bind(item: SharedList) {
        }
    }
}
