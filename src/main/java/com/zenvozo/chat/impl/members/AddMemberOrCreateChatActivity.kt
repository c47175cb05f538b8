/*
 * Shows a searchable list of contacts and either picks one contact or gathers several into a new
 * group chat. With one contact, the pick invites that contact into an existing channel or starts a
 * one-to-one chat. The intent extras set by the companion factories choose the mode: the
 * multi-select flag and an optional channel URL. Chosen members are held in selectedMembersAdapter
 * and copied as contact IDs into selectedMemberIds, which MemberViewHolder reads to grey out rows.
 * The view model's LiveData drives the list, paging, loading and limit state, and its channelEvent
 * and dismissEvent close the screen with a result.
 */
package com.zenvozo.chat.impl.members

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.account.CurrentUserInformation
import adapter.BaseViewHolder
import adapter.FooterListAdapter
import adapter.ItemClickListener
import adapter.SimpleListAdapter
import app.analytics4.Analytics
import app.chat.di.ChatModule
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.chat.impl.R
import com.zenvozo.chat.impl.members.AddChatMembersViewModel.ChatMemberItem
import com.zenvozo.chat.impl.messages.ChannelChatActivity
import com.zenvozo.core.utils.KeyboardUtils
import com.zenvozo.core.utils.NumberUtils
import chat.binding.AddChatMemberBinding
import chat.binding.MemberDetailsBinding
import chat.binding.MemberRowBinding
import report.AnalyticsEvent2
import app.core3.ChatSdk
import app.base.mvvm.BaseMvvmActivity
import app.people2.PeopleModule
import app.util2.orDash
import app.storage.StorageFactory
import app.ui.EventObserver
import app.ui.setEnabledAndAlpha
import app.ui.setEnabledState
import app.ui.setLeftMarginDp
import app.ui.setRightMarginDp
import app.ui.setVisibleOrGone
import userinfo.UserInfoProvider
import java.io.Serializable

/**
 * Also receives the group name from EnterChatGroupNameDialogFragment, which then triggers group
 * creation with the current selection.
 */
internal class AddMemberOrCreateChatActivity : BaseMvvmActivity<AddChatMembersViewModel>(), EnterChatGroupNameDialogFragment.GroupNameListener {

    private lateinit var currentUserInformation: CurrentUserInformation
    private lateinit var analyticsExecutor: Analytics
    private lateinit var binding: AddChatMemberBinding
    /**
     * Read from the launch intent in createViewModel; it decides whether a row tap adds a chip or
     * acts on the member at once.
     */
    private var isMultiSelectEnabled: Boolean = false
    private lateinit var membersAdapter: FooterListAdapter<ChatMemberItem>
    @SuppressLint("NotifyDataSetChanged")
    private val onMemberClickListener = ItemClickListener<ChatMemberItem> { _, item ->
        if (isMultiSelectEnabled) {
            val isMemberSelected = selectedMembersAdapter.items.any { it.member.contactId == item.member.contactId }
            if (!isMemberSelected) {
                selectedMembersAdapter.addItem(item)
                selectedMemberIds.add(item.member.contactId)
                // The whole list is rebound because MemberViewHolder.bind works out each row's
                // enabled state from selectedMemberIds, so a newly picked row would otherwise stay
                // enabled.
                membersAdapter.notifyDataSetChanged()
                // The new chip is the last item, so with three chips this scrolls to position 2.
                binding.rvSelectedMembers.smoothScrollToPosition(selectedMembersAdapter.itemCount - 1)
                binding.rvSelectedMembers.setVisibleOrGone(isMultiSelectEnabled && selectedMembersAdapter.items.isNotEmpty())
                binding.flCreateGroup.setEnabledState(selectedMembersAdapter.items.isNotEmpty())
            }
            viewModel.onSelectionChanged(ArrayList(selectedMembersAdapter.items))
        } else {
            if (viewModel.channelUrl != null) {
                viewModel.inviteMember(item.member)
            } else {
                viewModel.createIndividualChat(item.member)
            }
        }
        KeyboardUtils.hideSoftInput(this@AddMemberOrCreateChatActivity, window.decorView)
    }
    /**
     * Holds the same contact IDs as selectedMembersAdapter.items; the tap listener,
     * removeSelectedMember and the restore in onCreate each update both together.
     */
    private val selectedMemberIds = hashSetOf<Long>()
    private lateinit var selectedMembersAdapter: SimpleListAdapter<ChatMemberItem>

    @SuppressLint("NotifyDataSetChanged")
    private fun removeSelectedMember(position: Int) {
        val memberRemoved = selectedMembersAdapter.getItem(position)
        selectedMemberIds.remove(memberRemoved.member.contactId)
        selectedMembersAdapter.removeItem(position)
        membersAdapter.notifyDataSetChanged()
        binding.rvSelectedMembers.setVisibleOrGone(isMultiSelectEnabled && selectedMembersAdapter.items.isNotEmpty())
        binding.flCreateGroup.setEnabledState(selectedMembersAdapter.items.isNotEmpty())
        viewModel.onSelectionChanged(ArrayList(selectedMembersAdapter.items))
    }

    /**
     * Sets up user info, analytics and the multi-select flag as a side effect, then builds the
     * view model from chat and people module dependencies. A null channel URL means no existing
     * channel is being extended.
     */
    override fun createViewModel(savedInstanceState: Bundle?): AddChatMembersViewModel {
        currentUserInformation = UserInfoProvider.provideCurrentUserInformation(this)
        analyticsExecutor = StorageFactory.provideAnalyticsExecutor(this)
        val channelUrl = intent.getStringExtra(CHANNEL_URL_EXTRA_KEY)
        isMultiSelectEnabled = intent.getBooleanExtra(IS_MULTI_SELECT_ENABLED_EXTRA_KEY, false)
        return ViewModelProvider(
            this,
            AddChatMembersViewModel.AddChatMembersViewModelFactory(
                ChatModule.createMessageLoader(this),
                ChatModule.createChatNotificationHandler(this),
                PeopleModule.provideSavedSearchRepository(this),
                ChatModule.createUserDataSource(this, ChatModule.createContactKeyProvider()),
                ChatModule.createGroupChannelListLoader(this, ChatModule.createContactKeyProvider()),
                currentUserInformation,
                ChatModule.createContactKeyProvider(),
                isMultiSelectEnabled,
                channelUrl
            )
        )[AddChatMembersViewModel::class.java]
    }

    override fun onGroupNameEntered(groupName: String) {
        // Hands the view model a copy of the chips, so later edits to the adapter do not change
        // the list being sent.
        viewModel.createGroupChat(groupName, ArrayList(selectedMembersAdapter.items))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddChatMemberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarLeftButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // The title falls back to an empty string when the launch intent did not set one.
        binding.toolbarTitle.text = intent.getStringExtra(TOOLBAR_TITLE_EXTRA_KEY) ?: ""
        membersAdapter = FooterListAdapter(
            arrayListOf(),
            FooterListAdapter.FooterViewHolderFactory(
                { parent, _ ->
                    return@FooterViewHolderFactory MemberViewHolder(layoutInflater, parent, onMemberClickListener)
                },
                layoutInflater
            )
        )
        // The footer stays hidden until hasMore reports more pages.
        membersAdapter.setHasFooter(false)
        binding.rvMembers.adapter = membersAdapter
        binding.rvMembers.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        // Hides the keyboard while the list is dragged; returning false leaves the touch to the
        // RecyclerView so scrolling still works.
        binding.rvMembers.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_MOVE) {
                KeyboardUtils.hideSoftInput(this, window.decorView)
            }
            return@setOnTouchListener false
        }
        binding.etSearchQuery.addTextChangedListener(TextChangedWatcher {
            viewModel.onSearchQueryChanged(it)
        })
        binding.etSearchQuery.setText(savedInstanceState?.getString(SEARCH_QUERY_BUNDLE_KEY) ?: "")
        // On a fresh start, or if the saved value is not a list, this is null and the selection
        // starts empty.
        val allMembers = savedInstanceState?.getSerializable(SELECTED_MEMBERS_BUNDLE_KEY) as? ArrayList<ChatMemberItem>
        allMembers?.forEach {
            this.selectedMemberIds.add(it.member.contactId)
        }
        // The view model gets the restored selection before the chip adapter is built from the
        // same list.
        viewModel.onSelectionChanged(allMembers ?: arrayListOf())
        selectedMembersAdapter = SimpleListAdapter(allMembers ?: arrayListOf()) { parent, _ ->
            return@SimpleListAdapter SelectedMemberChipViewHolder(layoutInflater, parent)
        }
        binding.rvSelectedMembers.adapter = selectedMembersAdapter
        binding.flCancel.setOnClickListener {
            finish()
        }
        binding.flCreateGroup.setOnClickListener {
            EnterChatGroupNameDialogFragment.show(supportFragmentManager)
        }
        // The chip row shows only in multi-select mode with at least one chip; the cancel and
        // create buttons show only in multi-select mode.
        binding.rvSelectedMembers.setVisibleOrGone(isMultiSelectEnabled && selectedMembersAdapter.items.isNotEmpty())
        binding.groupCreateGroupButtons.setVisibleOrGone(isMultiSelectEnabled)
        binding.flCreateGroup.setEnabledState(selectedMembersAdapter.items.isNotEmpty())
        viewModel.members.observe(this) {
            membersAdapter.setItems(it)
        }
        viewModel.hasMore.observe(this) {
            it?.also { hasMore -> membersAdapter.setHasFooter(hasMore) }
        }
        viewModel.membersResponse.observe(this) {
            // Each page response is passed through the list's paginate helper, and the result asks
            // the view model for the next page.
            viewModel.loadMembersPage(binding.rvMembers.paginate(it))
        }
        viewModel.loading.observe(this) {
            binding.flProgress.setVisibleOrGone(it)
            // Search is enabled only when loading is exactly false, so a null value keeps it
            // disabled.
            binding.etSearchQuery.setEnabledState(it == false)
        }
        // A created or opened channel is launched, and its URL is returned to the caller under
        // CHANNEL_CREATED_URL_RESULT_EXTRA. The success toast and group analytics event fire only
        // in group mode.
        viewModel.channelEvent.observe(this, EventObserver {
            ChatSdk.setLogEnabled(false)
            startActivity(ChannelChatActivity.createIntent(this, it.groupChannel.url))
            setResult(Activity.RESULT_OK, Intent().putExtra(CHANNEL_CREATED_URL_RESULT_EXTRA, it.groupChannel.url))
            if (isMultiSelectEnabled) {
                val createGroupChatEvent = AnalyticsEvent2("Chat, Create Group Chat Successfully", currentUserInformation)
                analyticsExecutor.reportEvent(createGroupChatEvent)
                Toast.makeText(this, getString(R.string.group_created_successfully), Toast.LENGTH_LONG).show()
            }
            finish()
        })
        // The toast and analytics event always fire, but the screen closes with RESULT_OK only
        // when adding to an existing channel.
        viewModel.dismissEvent.observe(this, EventObserver {
            Toast.makeText(this, getString(R.string.member_added_successfully), Toast.LENGTH_LONG).show()
            val memberAddedEvent = AnalyticsEvent2("Add Participants Screen, Member Added Succefully", currentUserInformation)
            analyticsExecutor.reportEvent(memberAddedEvent)
            if (viewModel.channelUrl != null) {
                ChatSdk.setLogEnabled(false)
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
        // A null value counts as not reached. When the limit is hit, search and the list are
        // disabled, the limit message and dummy focus view show, and the keyboard is hidden.
        viewModel.limitReached.observe(this) {
            val isLimitReached = it == true
            binding.gLimitExceeded.setVisibleOrGone(isLimitReached)
            binding.clSearchContainer.setEnabledAndAlpha(!isLimitReached)
            binding.etSearchQuery.setEnabledState(!isLimitReached)
            binding.rvMembers.setEnabledAndAlpha(!isLimitReached)
            binding.vDummyFocusGainer.setVisibleOrGone(isLimitReached)
            if (isLimitReached) {
                KeyboardUtils.hideSoftInput(this, window.decorView)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Chat SDK logging is switched back on each time the screen resumes; both closing paths
        // switch it off before finishing.
        ChatSdk.setLogEnabled(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(SEARCH_QUERY_BUNDLE_KEY, binding.etSearchQuery.text.toString())
        // Stored under the same key onCreate reads, so chips and disabled rows come back after
        // recreation.
        outState.putSerializable(SELECTED_MEMBERS_BUNDLE_KEY, selectedMembersAdapter.items as Serializable)
        super.onSaveInstanceState(outState)
    }

    /**
     * A chip for one selected member; tapping its close icon removes it from the selection.
     */
    inner class SelectedMemberChipViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<ChatMemberItem>(layoutInflater, parent, R.layout.item_member_chip) {

        private lateinit var member: ChatMemberItem
        private val binding = MemberRowBinding.bind(itemView)

        init {
            binding.ivClose.setOnClickListener {
                // The position can be NO_POSITION while the adapter is changing, and removing then
                // would hit the wrong item or fail.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    removeSelectedMember(position)
                }
            }
        }

        @SuppressLint("SetTextI18n")
        override fun bind(item: ChatMemberItem) {
            member = item
            binding.tvMemberName.text = item.member.firstName + " " + item.member.lastName
            // The first chip gets gap_medium on the left and the last gets gap_medium on the
            // right, with gap_xxsmall elsewhere; a single chip gets gap_medium on both sides.
            itemView.setLeftMarginDp(
                itemView.context.resources.getDimension(
                    if (isFirstItem()) {
                        R.dimen.gap_medium
                    } else {
                        R.dimen.gap_xxsmall
                    }
                )
            )
            itemView.setRightMarginDp(
                itemView.context.resources.getDimension(
                    if (isLastItem()) {
                        R.dimen.gap_medium
                    } else {
                        R.dimen.gap_xxsmall
                    }
                )
            )
        }

        private fun isFirstItem() = bindingAdapterPosition == 0

        /**
         * With three chips, position 2 gives 2 + 1 == 3, so it is the last.
         */
        private fun isLastItem() = bindingAdapterPosition + 1 == selectedMembersAdapter.itemCount
    }

    /**
     * A row in the search results; taps pass the bound member to the activity's click listener.
     */
    inner class MemberViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        private val onViewHolderClickListener: ItemClickListener<ChatMemberItem>
    ) :
        BaseViewHolder<ChatMemberItem>(layoutInflater, parent, R.layout.item_member), View.OnClickListener {

        private lateinit var currentMember: ChatMemberItem
        private val binding = MemberDetailsBinding.bind(itemView)

        init {
            itemView.setOnClickListener(this)
        }

        override fun bind(item: ChatMemberItem) {
            currentMember = item
            binding.tvMemberName.text = item.member.name.orDash()
            binding.tvCompany.text = item.member.companyName.orDash()
            binding.tvLocation.text = item.member.location.orDash()
            // The rating is multiplied by 100 and shown with a percent sign, so a rating of 0.87
            // is formatted from 87.
            binding.tvRating.text = "${NumberUtils.formatWholeNumber(item.member.rating * 100)}%"
            binding.tvRapnetid.text = item.member.accountId.toString()
            // A row is enabled only when the member is not already in the chat and is not among
            // the current chips.
            val isEnabled = item.isInChat.not() && selectedMemberIds.contains(item.member.contactId).not()
            itemView.setEnabledAndAlpha(isEnabled)
        }

        override fun onClick(v: View?) {
            onViewHolderClickListener.onItemClick(v, currentMember)
        }
    }

    /**
     * The three factories choose the mode: newGroupIntent for multi-select, selectMemberIntent for
     * a one-to-one chat, and addParticipantsIntent for single invites into the given channel.
     */
    companion object {
        private const val TOOLBAR_TITLE_EXTRA_KEY = "toolbar_title_extra_key"
        private const val CHANNEL_URL_EXTRA_KEY = "channel_url_extra_key"
        private const val IS_MULTI_SELECT_ENABLED_EXTRA_KEY = "is_multi_select_enabled_extra_key"
        private const val SELECTED_MEMBERS_BUNDLE_KEY = "selected_members_bundle_key"
        private const val SEARCH_QUERY_BUNDLE_KEY = "search_query_bundle_key"
        /**
         * Result extra holding the URL of the channel that channelEvent opened.
         */
        private const val CHANNEL_CREATED_URL_RESULT_EXTRA = "CHANNEL_CREATED_URL_RESULT_EXTRA"

        fun newGroupIntent(context: Context): Intent = Intent(context, AddMemberOrCreateChatActivity::class.java)
            .putExtra(TOOLBAR_TITLE_EXTRA_KEY, context.getString(R.string.new_group))
            .putExtra(IS_MULTI_SELECT_ENABLED_EXTRA_KEY, true)

        fun selectMemberIntent(context: Context): Intent = Intent(context, AddMemberOrCreateChatActivity::class.java)
            .putExtra(TOOLBAR_TITLE_EXTRA_KEY, context.getString(R.string.select_member))
            .putExtra(IS_MULTI_SELECT_ENABLED_EXTRA_KEY, false)

        fun addParticipantsIntent(context: Context, channelUrl: String): Intent =
            Intent(context, AddMemberOrCreateChatActivity::class.java)
                .putExtra(TOOLBAR_TITLE_EXTRA_KEY, context.getString(R.string.add_participants))
                .putExtra(IS_MULTI_SELECT_ENABLED_EXTRA_KEY, false)
                .putExtra(CHANNEL_URL_EXTRA_KEY, channelUrl)

    }

}
