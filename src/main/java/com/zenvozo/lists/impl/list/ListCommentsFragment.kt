/*
 * Shows a shared list's discussion as a newest-first feed that mixes user comments with log
 * entries about items, collaborators, leaving and renaming. The view model is built from the
 * fragment arguments, and its LiveData streams feed a keyed sorted adapter that is created once in
 * onCreate and outlives each view. The view holders read the fragment's lastReadTimestamp to mark
 * unread comments. A comment added in the dialog comes back through onActivityResult or a fragment
 * result listener; both put it first, reset the unread marker, resubscribe channel events and
 * report an analytics event.
 */
package com.zenvozo.lists.impl.list

import adapter.BaseViewHolder
import adapter.KeyComparator
import adapter.KeyedSortedAdapter
import adapter.SimpleListAdapter
import adapter.WaitViewHolder
import app.analytics4.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import ui.widget.AutoLoadResponse
import app.channel.model.ItemFilePair
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.core.utils.CollectionUtils
import com.zenvozo.lists.impl.R
import app.binding.CommentItemBinding
import app.binding.FragmentListCommentsBinding
import app.binding.ItemTitleBinding
import app.binding.LogItemBinding
import app.binding.NameItemBinding
import app.discussion.ListDiscussionViewModel
import app.diamonds.format.DiamondFormatter
import obnetia.ListTypedEvent
import app.mylist.data.CollaboratorMessage
import app.mylist.data.ItemsMessage
import app.mylist.data.ListMessage
import app.mylist.data.RenameListMessage
import app.lists.ListItem
import app.lists.ListType
import app.lists.SharedList
import userinfo.UserInfoProvider
import app.storage.StorageFactory
import app.ui.EventObserver
import app.ui.loadImageWithTransform
import app.ui.setBottomMargin
import app.ui.setHtmlText
import app.ui.setVisibleOrGone
import app.account.CurrentUserInformation
import app.util.DateUtils
import app.lists.viewmodels.ListViewModelProvider
import java.util.Collections
import java.util.Date

class ListCommentsFragment : BaseViewModelFragment<ListDiscussionViewModel>() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the fragment
     * has a view.
     */
    private var binding: FragmentListCommentsBinding? = null
    /**
     * Throws IllegalStateException when read with no view, so it must not be used from callbacks
     * that can run after onDestroyView.
     */
    private val getBinding get() = checkNotNull(binding)
    /**
     * Assigned in onViewCreated; any use before that, including in onActivityResult, throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentUserInformation: CurrentUserInformation

    /**
     * Comments whose createdAt is strictly greater than this get an unread dot. At Long.MAX_VALUE
     * no timestamp can exceed it, so no dot shows.
     */
    private var lastReadTimestamp = Long.MAX_VALUE
    /**
     * Built in onCreate rather than with the view, so loaded comments and the adapter survive a
     * destroyed and recreated view and are reattached in onViewCreated.
     */
    private lateinit var commentsAdapter: KeyedSortedAdapter<ItemFilePair<ListMessage>>
    /**
     * Assigned in onViewCreated, like currentUserInformation, and needed by both paths that report
     * an added comment.
     */
    private lateinit var analyticsExecutor: Analytics

    /**
     * Each argument is read with a safe cast, so a missing or wrong-typed value reaches the
     * provider as null rather than throwing.
     */
    override fun createViewModel(savedInstanceState: Bundle?): ListDiscussionViewModel {
        val discussingList = arguments?.getSerializable(DISCUSSING_LIST_ARG) as? SharedList
        val listId = arguments?.getString(DISCUSSING_LIST_ID_ARG)
        val listType: ListType? = arguments?.getSerializable(DISCUSSING_LIST_TYPE_ARG) as? ListType
        return ListViewModelProvider.provideListEditorViewModel(
            requireActivity(),
            discussingList,
            listId,
            listType
        )
    }

    /**
     * Handles a comment that comes back through the target-fragment route set in
     * showAddCommentDialog. Any result other than RESULT_OK, any other request code, or an extra
     * that is not an ItemFilePair is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ADD_COMMENT_REQUEST) {
                val addedComment = data?.extras?.getSerializable(ADDED_COMMENT_EXTRA)
                if (addedComment is ItemFilePair<*>) {
                    // Clearing the marker to Long.MAX_VALUE hides every unread dot, because the
                    // user has just written to the channel. The view model's cursor gets the same
                    // value.
                    lastReadTimestamp = Long.MAX_VALUE
                    viewModel.setMessagesCursor(Long.MAX_VALUE)
                    // The cast is unchecked: only the ItemFilePair type is verified, not its
                    // generic argument.
                    commentsAdapter.addFirst(addedComment as ItemFilePair<ListMessage>)
                    viewModel.subscribeGroupChannelEvents()
                    // A missing list id is reported as an empty string rather than skipping the
                    // event.
                    val listId = viewModel.listId ?: ""
                    val listType = ListType.stringFrom(viewModel.requireDiscussingListType())
                    analyticsExecutor.reportEvent(
                        ListTypedEvent(
                            EVENT_LIST_ADD_COMMENT,
                            listId,
                            listType,
                            currentUserInformation
                        )
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // View types: 100 is a user comment, 101 is a list log entry
        commentsAdapter = KeyedSortedAdapter(
            ArrayList<ItemFilePair<ListMessage>>(),
            { viewGroup, type ->
                when (type) {
                    // User comments: sender, text, date, avatar and an optional linked item.
                    100 -> CommentViewHolder(
                        layoutInflater,
                        viewGroup,
                        requireContext()
                    )
                    // Log entries, which pick their layout content from the message type in
                    // CommentLogViewHolder.bind.
                    101 -> CommentLogViewHolder(
                        layoutInflater,
                        viewGroup,
                        requireContext()
                    )
                    else -> WaitViewHolder(layoutInflater, viewGroup)
                }
            },
            CommentOrderComparator(),
            { msg ->
                if (msg.item.isItemChange() || msg.item.isCollaboratorChange() || msg.item.isCollaboratorExitOrRename()) {
                    // The three log checks are tried in the same order that
                    // CommentLogViewHolder.bind tests them. A message that matches none of them is
                    // shown as a comment.
                    101
                } else {
                    100
                }
            }
        )
        // The footer starts hidden and is switched by the autoLoadComments stream once more pages
        // are known to exist.
        commentsAdapter.hasFooter = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater parameter is not used; the fragment's own layoutInflater is used instead.
        binding = FragmentListCommentsBinding.inflate(layoutInflater)
        return getBinding.root
    }

    override fun onDestroyView() {
        // Cleared before the super call so nothing keeps the old view tree alive once the view is
        // gone.
        this.binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both dependencies are fetched on every view creation, before any observer that might
        // need them is registered.
        analyticsExecutor = StorageFactory.provideAnalyticsExecutor(requireContext())
        currentUserInformation = UserInfoProvider
            .provideCurrentUserInformation(requireContext())

        // The progress layout stays visible until the first comments or hasMoreItems value
        // arrives.
        getBinding.progressLayout.setVisibleOrGone(true)
        getBinding.listCommentsRecyclerView.adapter = commentsAdapter
        // The empty view is disabled during the first load and only enabled once real data has
        // been delivered, so it does not appear before then.
        getBinding.listCommentsRecyclerView.emptyViewEnabled = false

        // Null means the comment is not tied to any list item.
        getBinding.addItemButton.setOnClickListener { showAddCommentDialog(null) }

        viewModel.commentsLiveData.observe(viewLifecycleOwner) { comments ->
            getBinding.progressLayout.setVisibleOrGone(false)
            // From here on an empty comments list does show the empty view.
            getBinding.listCommentsRecyclerView.emptyViewEnabled = true
            // Replaces the adapter contents with the full list; the adapter orders it through
            // CommentOrderComparator.
            commentsAdapter.setItems(comments)
        }

        viewModel.hasMoreItemsLiveData.observe(viewLifecycleOwner) { isScrollNeeded ->
            getBinding.progressLayout.setVisibleOrGone(false)
            // A null value is treated like false, so the list only jumps to position 0 on an
            // explicit true.
            if (isScrollNeeded == true) {
                getBinding.listCommentsRecyclerView.scrollToPosition(0)
            }
        }
        viewModel.autoLoadComments.observe(viewLifecycleOwner) {
            // Null values are skipped, so the footer keeps its last state.
            if (it != null) {
                commentsAdapter.hasFooter = it
            }
        }
        viewModel.commentsResponse.observe(viewLifecycleOwner) {
            // The response object comes from the RecyclerView's paginate and is handed back to the
            // view model, so paging state moves from view to view model in this order.
            val response: AutoLoadResponse<ArrayList<ItemFilePair<ListMessage>>> = getBinding.listCommentsRecyclerView.paginate(it)
            viewModel.subscribeComments(response)
        }
        viewModel.commentsEvent.observe(viewLifecycleOwner, EventObserver {
            // Incoming messages are pushed first without reloading. Because the observer is an
            // EventObserver, each wrapped event is meant to reach this code once.
            commentsAdapter.addFirst(it)
            Toast.makeText(requireContext(), "Check out new messages", Toast.LENGTH_LONG).show()
        })

        // Any list change triggers a full reload of the channel's comments rather than a local
        // update.
        viewModel.listChanged.observe(viewLifecycleOwner) { viewModel.loadChannelComments() }

        viewModel.lastTimestamp.observe(viewLifecycleOwner) { timestamp ->
            lastReadTimestamp = timestamp ?: Long.MAX_VALUE
            // Unread dots are computed only in bind, so every visible row must be rebound after
            // the threshold changes. For example, at a threshold of 1000 a comment with createdAt
            // 1500 gets a dot.
            commentsAdapter.notifyDataSetChanged()
        }

        // The listener is tied to viewLifecycleOwner, so results are only delivered while a view
        // exists, and it is registered under the same key the dialog is shown against.
        parentFragmentManager.setFragmentResultListener(
            REQUEST_KEY,
            viewLifecycleOwner
        ) { _, result ->
            val addedComment = result.getSerializable(ADDED_COMMENT_EXTRA)

            // Same steps as onActivityResult, but the event goes through trackEvent and the list
            // then scrolls smoothly to the newest entry at position 0.
            if (addedComment is ItemFilePair<*>) {
                lastReadTimestamp = Long.MAX_VALUE
                viewModel.setMessagesCursor(Long.MAX_VALUE)
                commentsAdapter.addFirst(addedComment as ItemFilePair<ListMessage>)
                viewModel.subscribeGroupChannelEvents()
                val listId = viewModel.listId ?: ""
                val listType = ListType.stringFrom(viewModel.requireDiscussingListType())
                analyticsExecutor.trackEvent(
                    ListTypedEvent(
                        EVENT_LIST_ADD_COMMENT,
                        listId,
                        listType,
                        currentUserInformation
                    )
                )
                getBinding.listCommentsRecyclerView.smoothScrollToPosition(0)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(!isVisibleToUser){
            // When the page is hidden the channel events are resubscribed; a visible page triggers
            // nothing here.
            viewModel?.subscribeGroupChannelEvents()
        }
    }

    /**
     * An inner class, unlike the other holders, because bind reads the fragment's
     * lastReadTimestamp.
     */
    private inner class CommentViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup, private val context: Context) :
        BaseViewHolder<ItemFilePair<ListMessage>>(layoutInflater, parent, R.layout.item_list_comment) {

        private val binding = CommentItemBinding.bind(itemView)

        override fun bind(item: ItemFilePair<ListMessage>) {
            binding.tvFullname.text = item.item.senderName
            binding.tvMessage.text = item.baseMessage.message
            binding.tvCommentDate.text = DateUtils.formatDateByType(
                DateUtils.DateFormatType.MONTH_DAY_YEAR_HOURS_DOTTED,
                Date(item.baseMessage.createdAt)
            )
            val senderLogoSource =
                UserInfoProvider.provideGetUserLogoUrlAction(itemView.context)
                    .map(item.item.senderMemberId.toString())
            binding.ivLogo.loadImageWithTransform(
                senderLogoSource,
                R.drawable.ic_default_contact_profile,
                R.drawable.ic_default_contact_profile
            )

            // For "linked_item" messages the code casts to ItemsMessage and takes items[0]. Such
            // messages must therefore carry at least one item, and only that first one is shown.
            val isLinkedItem = item.item.messageType == "linked_item"
            if (isLinkedItem) {
                val messages = (item.item as ItemsMessage).items[0]
                // Title, company and a "Total: price" entry are joined with commas. The price
                // entry is built from the string resource and formatter, so it is always present.
                val textItem = CollectionUtils.joinSkippingNull(
                    listOf(
                        messages.itemTitle,
                        messages.itemCompany,
                        "${context.getString(R.string.total)}: ${DiamondFormatter.formatPricePerCarat(messages.itemPrice)}"
                    ),
                    ","
                )

                // Every dynamic value is HTML-encoded before it is put into the link template, so
                // characters such as < or & in a title cannot change the generated markup.
                binding.tvCommentItemTitle.setHtmlText(
                    context.getString(
                        R.string.inner_deep_link,
                        htmlEncoded(messages.itemType),
                        messages.itemId.toString(),
                        htmlEncoded(textItem)
                    )
                )
                // Visibility is set in both branches because recycled holders keep the state of
                // the previous item.
                binding.tvCommentItemTitle.visibility = View.VISIBLE
            } else {
                binding.tvCommentItemTitle.visibility = View.GONE
            }

            // Strict comparison: a comment created exactly at the threshold counts as read.
            binding.ivUnreadIndication.setVisibleOrGone(item.baseMessage.createdAt > lastReadTimestamp)
            // Only the row at adapter position 0, the newest under CommentOrderComparator, gets
            // extra room. 72 is scaled by screen density, so at density 2.0 the margin is 144 px.
            if (bindingAdapterPosition == 0) {
                val scale = Resources.getSystem().displayMetrics.density
                val padding = (72 * scale).toInt()
                itemView.setBottomMargin(padding)
            } else {
                // Rows at any other position must reset the margin, since a recycled holder may
                // have been at position 0 before.
                itemView.setBottomMargin(0)
            }
        }
    }

    /**
     * Fills one shared layout in three ways: collaborator changes list the affected person, item
     * changes list the items, and leave or rename entries hide the nested list and show only an
     * action line.
     */
    private class CommentLogViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        private val context: Context
    ) : BaseViewHolder<ItemFilePair<ListMessage>>(layoutInflater, parent, R.layout.item_list_log_comment) {

        private val binding: LogItemBinding = LogItemBinding.bind(itemView)

        override fun bind(item: ItemFilePair<ListMessage>) {
            if (item.item.isCollaboratorChange()) {
                val collaboratorMsg = item.item as CollaboratorMessage
                // A new single-row adapter is built on every bind, so the nested list always shows
                // this message's collaborator and never a recycled one.
                val logCollaboratorAdapter = SimpleListAdapter(
                    Collections.singletonList(collaboratorMsg)
                ) { viewGroup, _ ->
                    CollaboratorLogViewHolder(
                        LayoutInflater.from(context),
                        viewGroup,
                        context
                    )
                }
                binding.rvItems.adapter = logCollaboratorAdapter
                // The action line uses a different string for adding and removing a collaborator.
                if (item.item.messageType == "add_collaborator") {
                    binding.tvAction.setHtmlText(
                        context.getString(
                            R.string.added_collaborator,
                            htmlEncoded(collaboratorMsg.senderName)
                        )
                    )
                } else if (item.item.messageType == "remove_collaborator") {
                    binding.tvAction.setHtmlText(
                        context.getString(
                            R.string.removed_collaborator,
                            htmlEncoded(collaboratorMsg.senderName)
                        )
                    )
                }
                binding.rvItems.visibility = View.VISIBLE
            } else if (item.item.isItemChange()) {
                val itemsMsg = item.item as ItemsMessage
                // Each ItemDetails becomes one nested row rendered by LogElementViewHolder.
                val logItemsAdapter: SimpleListAdapter<ItemsMessage.ItemDetails> = SimpleListAdapter(
                    itemsMsg.items
                ) { viewGroup, _ -> LogElementViewHolder(LayoutInflater.from(context), viewGroup, context) }
                binding.rvItems.adapter = logItemsAdapter
                if (item.item.messageType == "add_item") {
                    // The count picks the wording: with 3 items the plural string gets "3", and
                    // with exactly 1 the singular string is used.
                    if (itemsMsg.items.size > 1) {
                        binding.tvAction.setHtmlText(
                            context.getString(
                                R.string.added_items,
                                htmlEncoded(itemsMsg.senderName),
                                itemsMsg.items.size.toString()
                            )
                        )
                    } else {
                        binding.tvAction.setHtmlText(
                            context.getString(
                                R.string.added_an_item,
                                htmlEncoded(itemsMsg.senderName)
                            )
                        )
                    }
                } else if (item.item.messageType == "remove_item") {
                    binding.tvAction.setHtmlText(
                        context.getString(
                            R.string.removed_an_item,
                            htmlEncoded(itemsMsg.senderName)
                        )
                    )
                }
                binding.rvItems.visibility = View.VISIBLE
            } else if (item.item.isCollaboratorExitOrRename()) {
                // Leaving and renaming show no nested list; the rename case also needs the new
                // name, read through a cast to RenameListMessage.
                if (item.item.messageType == "collaborator_removed_himself") {
                    binding.tvAction.setHtmlText(
                        context.getString(
                            R.string.someone_left_the_list,
                            htmlEncoded(item.item.senderName)
                        )
                    )
                } else if (item.item.messageType == "owner_changed_name") {
                    val renameListMessage = item.item as RenameListMessage
                    val newListName = renameListMessage.newListName
                    binding.tvAction.setHtmlText(
                        context.getString(
                            R.string.someone_renamed_the_list,
                            htmlEncoded(item.item.senderName),
                            htmlEncoded(newListName)
                        )
                    )
                }
                // Hidden here because a recycled holder may still show a nested list from an
                // earlier entry.
                binding.rvItems.visibility = View.GONE
            }
            // The date is set for every log type, after the type-specific content.
            binding.tvLogCommentDate.text = DateUtils.formatDateByType(
                DateUtils.DateFormatType.MONTH_DAY_YEAR_HOURS_DOTTED,
                Date(item.baseMessage.createdAt)
            )
            // Same position-0 bottom margin rule as in CommentViewHolder, so comments and log rows
            // line up at the newest end.
            if (bindingAdapterPosition == 0) {
                val scale = Resources.getSystem().displayMetrics.density
                val padding = (72 * scale).toInt()
                itemView.setBottomMargin(padding)
            } else {
                itemView.setBottomMargin(0)
            }
        }
    }

    /**
     * One row inside an item-change log entry, showing a linked item title in the same format as a
     * linked comment.
     */
    private class LogElementViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        private val context: Context
    ) : BaseViewHolder<ItemsMessage.ItemDetails>(
        layoutInflater,
        parent,
        R.layout.item_list_log_element
    ) {

        private val binding = ItemTitleBinding.bind(itemView)

        override fun bind(item: ItemsMessage.ItemDetails) {
            val textItem = CollectionUtils.joinSkippingNull(
                listOf(
                    item.itemTitle,
                    item.itemCompany,
                    "${context.getString(R.string.total)}: ${DiamondFormatter.formatPricePerCarat(item.itemPrice)}"
                ),
                ","
            )

            binding.tvItemTitle.text = textItem
            // The HTML link built from the resource template replaces the plain text set on the
            // line above.
            binding.tvItemTitle.setHtmlText(
                context.getString(
                    R.string.inner_deep_link,
                    htmlEncoded(item.itemType), "${item.itemId}", htmlEncoded(textItem)
                )
            )
        }
    }

    /**
     * One row inside a collaborator log entry: the person's full name and company.
     */
    private class CollaboratorLogViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        private val context: Context,
    ) : BaseViewHolder<CollaboratorMessage>(
        layoutInflater, parent, R.layout.item_list_log_collaborator
    ) {

        private val binding = NameItemBinding.bind(itemView)

        override fun bind(item: CollaboratorMessage) {
            binding.tvFullname.setHtmlText(
                context.getString(
                    R.string.user_name_company_name,
                    htmlEncoded("${item.firstName} ${item.lastName}"),
                    htmlEncoded(item.companyName)
                )
            )
        }
    }

    companion object {
        /**
         * Request code shared by setTargetFragment in showAddCommentDialog and the check in
         * onActivityResult.
         */
        private const val ADD_COMMENT_REQUEST: Int = 200
        private const val DISCUSSING_LIST_ARG = "DISCUSSING_LIST_ARG"
        private const val DISCUSSING_LIST_ID_ARG = "DISCUSSING_LIST_ID_ARG"
        private const val DISCUSSING_LIST_TYPE_ARG = "DISCUSSING_LIST_TYPE_ARG"
        private const val ADDED_COMMENT_EXTRA = "ADDED_COMMENT_EXTRA"
        /**
         * Key under which the result listener is registered on the parent fragment manager.
         */
        private const val REQUEST_KEY = "AddCommentDialogFragment_REQUEST_KEY"
        private const val EVENT_LIST_ADD_COMMENT = "Lists Add Comment"

        /**
         * Null passes through as null. Other values have HTML special characters escaped, so "A&B"
         * becomes "A&amp;B".
         */
        private fun htmlEncoded(value: String?): String? = value?.let { TextUtils.htmlEncode(it) }

        /**
         * Stores the three nullable arguments under the keys that createViewModel reads back.
         */
        fun newInstance(
            discussingList: SharedList?,
            listId: String?,
            listType: ListType?
        ): ListCommentsFragment {
            val fragment = ListCommentsFragment()
            val bundle = Bundle()
            bundle.putSerializable(DISCUSSING_LIST_ARG, discussingList)
            bundle.putString(DISCUSSING_LIST_ID_ARG, listId)
            bundle.putSerializable(DISCUSSING_LIST_TYPE_ARG, listType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Orders messages newest first and gives the adapter a string key per message.
     */
    private class CommentOrderComparator : KeyComparator<ItemFilePair<ListMessage>> {
        override fun key(item: ItemFilePair<ListMessage>): String {
            val msg = item.baseMessage
            // The message's id: each comment and each log entry (whose text is empty) is an item
            // of its own.
            return msg.messageId.toString()
        }

        override fun compare(
            customMessage1: ItemFilePair<ListMessage>,
            customMessage2: ItemFilePair<ListMessage>
        ): Int {
            val msg1 = customMessage1.baseMessage
            val msg2 = customMessage2.baseMessage
            // A larger createdAt sorts earlier: 2000 versus 1000 returns -1, so position 0 holds
            // the newest message. Equal times return 0.
            return if (msg1.createdAt > msg2.createdAt) {
                -1
            } else if (msg1.createdAt < msg2.createdAt) {
                1
            } else 0
        }
    }

    /**
     * A list without a channel URL still opens the dialog, with an empty string in its place.
     */
    fun showAddCommentDialog(item: ListItem?) {
        val channelUrl = viewModel.discussingList?.channelUrl
        val dialog = AddCommentDialogFragment.newInstance(
            channelUrl ?: "",
            item
        )
        // The target fragment with request code 200 is what routes the dialog's result to
        // onActivityResult. The dialog is shown on parentFragmentManager, where the result
        // listener is registered.
        dialog.setTargetFragment(this,ADD_COMMENT_REQUEST)
        dialog.show(
            parentFragmentManager,
            AddCommentDialogFragment::class.java.name
        )
    }
}
