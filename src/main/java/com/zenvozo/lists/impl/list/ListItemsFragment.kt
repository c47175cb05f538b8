/*
 * Shows the items of one shared list in a paged RecyclerView with pull-to-refresh, and lets the
 * user add, quote or delete items. The view model is built from the fragment arguments, and its
 * LiveData streams drive the adapter, the refresh spinner, the footer and the progress overlay.
 * Deleting goes through a ConfirmationDialog whose answer comes back through a fragment result
 * listener under "DELETE_ITEM_REQUEST_KEY". Adding goes through an activity started for result
 * with code 101. After a successful add or a confirmed delete, the fragment reports RESULT_OK to
 * its host activity.
 */
package com.zenvozo.lists.impl.list

import adapter.BaseViewHolder
import adapter.FooterListAdapter
import adapter.ItemClickListener
import app.analytics4.Analytics
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core3.ChatSdk
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.base.presentation.widget.ConfirmationDialog
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.lists.impl.R
import com.zenvozo.lists.impl.add.AddDiscussingListItemActivity
import app.binding.FragmentListItemsBinding
import app.binding.ItemActionsBinding
import app.discussion.ItemSelectionListener
import app.discussion.ListDiscussionViewModel
import app.model.holder.SequenceHolder
import obnetia.ListIdEvent
import obnetia.ListTypedEvent
import app.lists.ListItem
import app.lists.ListType
import app.lists.SharedList
import app.result.Holder
import app.sdk.SdkConfig
import app.gartanix.specs.DiamondIdSpec
import app.storage.StorageFactory
import app.ui.setBottomMargin
import app.ui.setVisibleOrGone
import app.account.CurrentUserInformation
import userinfo.UserInfoProvider
import app.util2.orDash
import app.util2.stringOr
import app.lists.viewmodels.ListViewModelProvider
import ui.widget.DividerItemDecoration

/**
 * Row holders are created through createItemViewHolder, and every row gets the same three click
 * callbacks.
 */
class ListItemsFragment : BaseViewModelFragment<ListDiscussionViewModel>() {

    private lateinit var binding: FragmentListItemsBinding
    private lateinit var listItemsAdapter: FooterListAdapter<ListItem>
    private lateinit var currentUserInformation: CurrentUserInformation
    private lateinit var analyticsExecutor: Analytics
    /**
     * Set in onAttach only when the host context implements ItemSelectionListener, and cleared in
     * onDetach; while it is null, a quote click only reports analytics.
     */
    private var listener: ItemSelectionListener? = null

    companion object Factory{
        /**
         * All three values may be null. The bundle keys must match the ones read back in
         * createViewModel.
         */
        fun newInstance(discussingList: SharedList?, listId: String?, listType: ListType?): ListItemsFragment {
            val fragment = ListItemsFragment()
            val args = Bundle().apply {
                putSerializable("DISCUSSING_LIST_ARG", discussingList)
                putString("DISCUSSING_LIST_ID_ARG", listId)
                putSerializable("DISCUSSING_LIST_TYPE_ARG", listType)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private val onItemClickListener = ItemClickListener<ListItem> { view, item ->
        openItemDetails(view, item)
    }

    /**
     * Passes the item up to the host activity, then logs the quote event; a null listId is
     * reported as an empty string.
     */
    private val onQuoteClickListener: (ListItem) -> Unit = { item ->
        listener?.onItemSelected(item)
        analyticsExecutor.reportEvent(
                ListTypedEvent(
                        "Lists Quote List Item",
                        viewModel.listId ?: "",
                        ListType.stringFrom(viewModel.requireDiscussingListType()),
                        currentUserInformation
                )
        )
    }

    private val onDeleteClickListener: (ListItem) -> Unit = { item ->
        activity?.let {
            // The item travels inside the dialog as its data and returns in the result bundle read
            // by onDeleteConfirmed. Nothing is shown while the fragment has no activity.
            ConfirmationDialog.withRequestKey(
                    ConfirmationDialog.newInstanceShownInFragment(
                        getString(R.string.remove_item_from_list),
                        getString(R.string.are_you_sure_you_want_to_remove_this_item_from_list),
                        item,
                        true
                    ),
                    "DELETE_ITEM_REQUEST_KEY"
            ).show(parentFragmentManager, "")
        }
    }

    private fun openItemDetails(view: View, item: ListItem) {
        // Diamond ids are converted to Int for DiamondIdSpec, and jewelry ids are passed as
        // strings. Any other type string does nothing on click.
        when (item.type) {
            "Diamond" ->
                SdkConfig.appConfig.navigateWithSpec("diamond details", requireContext(), Holder(DiamondIdSpec(item.itemId.toInt())))
            "Jewelry" ->
                SdkConfig.appConfig.navigateWithSpec("jewelry details from lists", requireContext(), Holder(SequenceHolder(item.itemId)))
        }
    }

    private fun launchAddItem(view: View){
        // Chat SDK logging is switched off before leaving this screen; onResume switches it back
        // on when the fragment resumes.
        ChatSdk.setLogEnabled(false)
        // The `!!` means discussingList must be set before the add button is pressed, or this line
        // throws.
        val intent = AddDiscussingListItemActivity.createIntent(requireContext(), viewModel.discussingList!!, viewModel.requireDiscussingListType())
        // Request code 101 is the value onActivityResult checks for.
        startActivityForResult(intent, 101)
        analyticsExecutor.reportEvent(
                ListTypedEvent(
                        "Lists View Add Item To List Screen",
                        viewModel.listId ?: "",
                        ListType.stringFrom(viewModel.requireDiscussingListType()),
                        currentUserInformation)
        )
    }

    /**
     * viewType is ignored because every list row uses the same layout and holder.
     */
    private fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ListItem> =
            ItemViewHolder(layoutInflater, parent, onItemClickListener, onDeleteClickListener, onQuoteClickListener)

    private fun onRefresh() {
        viewModel.refreshItems()
    }

    override fun createViewModel(savedInstanceState: Bundle?): ListDiscussionViewModel {
        currentUserInformation = UserInfoProvider.provideCurrentUserInformation(requireContext())

        val sharedList: SharedList? = arguments?.getSerializable("DISCUSSING_LIST_ARG") as? SharedList
        val sharedListId: String? =  arguments?.getString("DISCUSSING_LIST_ID_ARG")
        val listType: ListType? = arguments?.getSerializable("DISCUSSING_LIST_TYPE_ARG") as? ListType
        return ListViewModelProvider.provideListEditorViewModel(requireActivity(), sharedList, sharedListId, listType)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the add screen counts. Both items and channel comments are
        // reloaded, and the host activity is marked RESULT_OK so that its caller sees a change.
        if(resultCode == Activity.RESULT_OK && requestCode == 101){
            viewModel.refreshItems()
            viewModel.loadChannelComments()
            activity?.setResult(Activity.RESULT_OK)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? ItemSelectionListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsExecutor = StorageFactory.provideAnalyticsExecutor(requireContext())
        currentUserInformation = UserInfoProvider.provideCurrentUserInformation(requireContext())

        // The add button shows only when both the diamond and the jewelry search features are
        // enabled.
        binding.btnAddItem.setVisibleOrGone(currentUserInformation.permissions.featureDiamondSearch.isEnabled && currentUserInformation.permissions.featureJewelrySearch.isEnabled)
        binding.btnAddItem.setOnClickListener {
            launchAddItem(it)
        }

        // The adapter starts empty; the items LiveData fills it later.
        listItemsAdapter = FooterListAdapter(
                mutableListOf(),
                FooterListAdapter.FooterViewHolderFactory({ parent, viewType -> createItemViewHolder(parent, viewType) },
                        layoutInflater)
        )

        // With no list object there is nothing to page through, so the footer starts hidden. The
        // hasMoreItems observer can still turn it on later.
        if (viewModel.discussingList == null) {
            listItemsAdapter.hasFooter = false
        }

        binding.rvListItems.adapter = listItemsAdapter
        context?.let {
            binding.rvListItems.addItemDecoration(DividerItemDecoration(it))
        }

        binding.srRefreshListItems.setOnRefreshListener {
            onRefresh()
        }

        // The empty view stays off until the first items emission, so the empty state cannot
        // appear before any load has finished.
        binding.rvListItems.setEmptyViewEnabled(false)

        viewModel.items.observe(viewLifecycleOwner) {
            listItemsAdapter.setItems(it)
            binding.rvListItems.setEmptyViewEnabled(true)
        }

        viewModel.refreshingItems.observe(viewLifecycleOwner) {
            // Null values are ignored, so the spinner keeps its last state.
            if (it != null) {
                binding.srRefreshListItems.isRefreshing = it
            }
        }

        viewModel.hasMoreItems.observe(viewLifecycleOwner) {
            if (it != null) {
                listItemsAdapter.hasFooter = it
            }
        }

        viewModel.itemsResponse.observe(viewLifecycleOwner) {
            // Each response makes the RecyclerView's pagination observable from it, and the view
            // model subscribes to that stream to load further pages.
            val scrollObservable = binding.rvListItems.paginate(it)
            viewModel.subscribeItems(scrollObservable)
        }

        viewModel.itemRemoving.observe(viewLifecycleOwner) {
            binding.flProgress.setVisibleOrGone(it)
        }

        // Any change to the list triggers a full reload of its items.
        viewModel.listChanged.observe(viewLifecycleOwner) {
            viewModel.loadItems()
        }

        // The listener is tied to viewLifecycleOwner, so it is dropped together with the view.
        parentFragmentManager.setFragmentResultListener("DELETE_ITEM_REQUEST_KEY", viewLifecycleOwner) { requestKey, result ->
            onDeleteConfirmed(requestKey, result)
        }
    }

    override fun onResume() {
        super.onResume()
        ChatSdk.setLogEnabled(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is inflated with the fragment's own layoutInflater, not the inflater passed
        // in, and without the container.
        binding =  FragmentListItemsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * This is an inner class so that bind can read listItemsAdapter.itemCount for the last-row
     * margin.
     */
    @SuppressLint("SetTextI18n")
    inner class ItemViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        private val onViewHolderClickListener: ItemClickListener<ListItem>,
        private val onDeleteClickListener: (ListItem) -> Unit,
        private val onCommentClickListener: (ListItem) -> Unit
    ) : BaseViewHolder<ListItem>(layoutInflater, parent, R.layout.item_discussing_list_item) {

        /**
         * Set on each bind, so every click handler acts on the item currently bound to this
         * recycled holder.
         */
        private lateinit var listItem: ListItem
        private val binding = ItemActionsBinding.bind(itemView)

        private fun onDeleteClick(view: View) {
            onDeleteClickListener.invoke(listItem)
        }

        private fun onCommentClick(view: View) {
            onCommentClickListener.invoke(listItem)
        }

        private fun onItemClick(view: View, viewHolderView: View) {
            onViewHolderClickListener.onItemClick(view, listItem)
        }

        override fun bind(item: ListItem) {
            this.listItem = item

            binding.tvTitle.text = item.title().orDash()
            binding.tvCompanyAndPrice.text = buildSubtitle(item)

            // Both branches set visibility, alpha and listeners, because a recycled holder would
            // otherwise keep the previous item's state. A deleted item is faded to 30% and has no
            // delete or quote actions.
            if (item.status == "Deleted") {
                binding.groupActionButtons.setVisibleOrGone(false)
                itemView.alpha = 0.3f
                binding.ivDelete.setOnClickListener(null)
                binding.ivQuotes.setOnClickListener(null)
            } else {
                binding.groupActionButtons.setVisibleOrGone(true)
                itemView.alpha = 1f
                binding.ivDelete.setOnClickListener{ onDeleteClick(it) }
                binding.ivQuotes.setOnClickListener{ onCommentClick(it) }
            }

            // A row click still opens details, even for deleted items.
            itemView.setOnClickListener{ onItemClick(itemView, it) }

                // the last item gets extra space at the bottom (72dp)
                val nextPosition = bindingAdapterPosition + 1
                // If this row's next position equals itemCount, the row is the last entry in the
                // adapter. At a screen density of 2.0, the margin is 72 × 2.0 = 144 px. All other
                // rows reset the margin to 0.
                if (nextPosition == listItemsAdapter.itemCount) {
                    itemView.setBottomMargin((72 * Resources.getSystem().displayMetrics.density).toInt())
                } else {
                    itemView.setBottomMargin(0)
                }

        }

        /**
         * Builds text of the form "company | <total label> $price". A missing company or price
         * shows a dash instead.
         */
        private fun buildSubtitle(item: ListItem): String = buildString {
            append(item.companyName.orDash())
            append(" | ") // verticalBar
            append(itemView.context.getString(R.string.total))
            append(" $")
            append(NumberUtils.formatWholeNumber(item.originalPrice).orDash())
        }
    }

    private fun onDeleteConfirmed(requestKey: String, result: Bundle) {
        // The data is the ListItem that onDeleteClickListener put into the dialog.
        val listItem = result.getSerializable("CONFIRMATION_DATA_RESULT_EXTRA") as ListItem
        viewModel.removeItem(listItem)
        // The host activity is told the list changed, just as after a successful add.
        activity?.setResult(Activity.RESULT_OK)
        analyticsExecutor.trackEvent(
                ListIdEvent(
                        "Lists Delete Item From A List",
                        viewModel.listId.stringOr(""),
                        currentUserInformation
                )
        )
    }

}
