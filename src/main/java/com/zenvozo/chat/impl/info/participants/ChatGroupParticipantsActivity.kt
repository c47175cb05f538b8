/*
 * Shows the members of one chat channel, identified by a URL extra, in one of three modes chosen
 * by the launching intent: all participants, muted ones or banned ones. The view model comes from
 * createViewModel, and onCreate wires its LiveData and one-shot events to two footer lists, a
 * search bar, connectivity labels and toasts. Tapping a member opens a bottom-sheet menu whose
 * numeric item ids come back through onItemSelected, which acts on the member stored in
 * pendingCustomChannelMember. Channel URLs changed here or in chats opened for result are gathered
 * in changedUrls and passed back to the caller through setResult.
 */
package com.zenvozo.chat.impl.info.participants

import adapter.BaseViewHolder
import adapter.FooterListAdapter
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.base.mvvm.BaseMvvmActivity
import app.channel.model.MemberInfo
import app.channel.model.MuteDuration
import app.chat.di.ChatModule
import app.ui.EventObserver
import ui.setSafeOnClickListener
import app.ui.setVisibleOrGone
import com.zenvozo.chat.impl.messages.AdvancedChatActivity
import chat.binding.ChatGroupParticipantsBinding
import chat.participants.ParticipantViewHolder
import com.zenvozo.base.presentation.dialog.CancellableBottomDialogFragment
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.chat.impl.R
import com.zenvozo.chat.impl.messages.ChannelChatActivity
import com.zenvozo.core.utils.KeyboardUtils
import network.NetworkUtils
import ui.widget.DividerItemDecoration

class ChatGroupParticipantsActivity : BaseMvvmActivity<ChatParticipantsViewModel>(),
    CancellableBottomDialogFragment.OnItemSelectedListener {

    /**
     * Extra keys shared by the intent builders and createViewModel. The two flag extras default to
     * false when absent, so createIntent opens the full participant list.
     */
    companion object {
        private const val CHANNEL_URL_EXTRA_KEY = "channel_url_extra_key"
        private const val BANNED_PARTICIPANTS_EXTRA_KEY = "BANNED_PARTICIPANTS_EXTRA_KEY"
        private const val MUTED_PARTICIPANTS_EXTRA_KEY = "MUTED_PARTICIPANTS_EXTRA_KEY"

        fun createIntent(context: Context, channelUrl: String): Intent {
            return Intent(context, ChatGroupParticipantsActivity::class.java).putExtra(
                CHANNEL_URL_EXTRA_KEY,
                channelUrl
            )
        }

        /**
         * Sets the banned flag, which reduces the member menu to unban (104) plus the message
         * item.
         */
        fun createBannedIntent(context: Context, channelUrl: String): Intent {
            return Intent(context, ChatGroupParticipantsActivity::class.java)
                .putExtra(CHANNEL_URL_EXTRA_KEY, channelUrl)
                .putExtra(BANNED_PARTICIPANTS_EXTRA_KEY, true)
        }

        /**
         * Sets the muted flag, which reduces the member menu to item 102 plus the message item and
         * gives the toolbar the muted-participants title.
         */
        fun createMutedIntent(context: Context, channelUrl: String): Intent {
            return Intent(context, ChatGroupParticipantsActivity::class.java)
                .putExtra(CHANNEL_URL_EXTRA_KEY, channelUrl)
                .putExtra(MUTED_PARTICIPANTS_EXTRA_KEY, true)
        }
    }

    /**
     * Inflated on first access, which is setContentView in onCreate, so every later view lookup
     * uses that one binding. NONE skips the locking that the default lazy mode would add.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ChatGroupParticipantsBinding.inflate(layoutInflater)
    }

    /**
     * Channel URLs reported back to the caller. Because this is a set, a URL reported by several
     * child results or events appears only once in the returned list.
     */
    private val changedUrls = hashSetOf<String>()
    /**
     * True while the banned dialog is showing, so a userLeftEvent arriving in the meantime does
     * not close the screen before the user confirms.
     */
    private var userBanned = false

    /**
     * Assigned in onCreate before the callback is registered. reconnectIfOffline, the refreshing
     * observer and onDestroy all rely on it being set by then.
     */
    private lateinit var connectivityManager: ConnectivityManager

    /**
     * Both adapters are built in onCreate from the same view holder factory. The first holds the
     * channel's members and the second holds search hits.
     */
    private lateinit var participantsAdapter: FooterListAdapter<MemberInfo>
    private lateinit var searchMembersAdapter: FooterListAdapter<MemberInfo>

    /**
     * Main-looper handler used to delay reconnectIfOffline. onDestroy removes any post still
     * pending on it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // Re-checks connectivity a moment after a network was lost
    private val reconnectIfOffline = Runnable {
        if (!NetworkUtils.hasInternetCapability(connectivityManager)) {
            viewModel.endSearching()
        }
    }

    /**
     * The member whose menu was opened last. The ban and mute duration sheets do not reassign it,
     * so the duration picked there applies to the member from the first menu.
     */
    private lateinit var pendingCustomChannelMember: MemberInfo

    /**
     * Registered in onCreate with a request built without extra criteria. A new network starts
     * searching at once. A lost network is checked again after 1000 ms through reconnectIfOffline,
     * so a brief handover does not end searching. An unavailable one clears searching.
     */
    private val connectivityCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            viewModel.beginSearching()
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            mainHandler.postDelayed(reconnectIfOffline, 1000)
        }

        override fun onUnavailable() {
            super.onUnavailable()
            viewModel.clearSearching()
        }
    }

    /**
     * Reads the channel URL, falling back to an empty string when the extra is missing, and both
     * mode flags, then passes them to the factory. ViewModelProvider returns the existing instance
     * for this activity across configuration changes, so the factory only runs when no instance
     * exists yet.
     */
    override fun createViewModel(savedInstanceState: Bundle?): ChatParticipantsViewModel {
        val channelUrl = intent.getStringExtra(CHANNEL_URL_EXTRA_KEY) ?: ""
        val isShowMutedParticipants =
            intent.getBooleanExtra(MUTED_PARTICIPANTS_EXTRA_KEY, false)
        val isShowBannedParticipants =
            intent.getBooleanExtra(BANNED_PARTICIPANTS_EXTRA_KEY, false)
        return ViewModelProvider(
            this,
            ChatParticipantsViewModel.ParticipantsViewModelFactory(
                chatRepository = ChatModule.provideChatRepository(this),
                findGroupChannelByUrlUseCase = ChatModule.createMessageLoader(this),
                createIndividualChatUseCase = ChatModule.createUserDataSource(this, AdvancedChatActivity.ChatUserKey),
                loadGroupChannelMembersUseCase = ChatModule.createChannelSyncer(this),
                channelChangeListenerUseCase = ChatModule.createChatSyncer(this),
                channelUrl = channelUrl,
                showMutedParticipants = isShowMutedParticipants,
                showBannedParticipants = isShowBannedParticipants
            )
        ).get(ChatParticipantsViewModel::class.java)
    }

    /**
     * Every edit of the search field is forwarded as is. The view model's hits come back through
     * searchResults.
     */
    private fun onSearchTextChanged(text: String) {
        viewModel.search(text)
    }

    /**
     * viewType is ignored. The operator and super-group flags are read when the holder is created,
     * with null counting as false, so holders built earlier keep the flags they started with.
     */
    private fun createMemberViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): BaseViewHolder<MemberInfo> {
        return ParticipantViewHolder(
            layoutInflater,
            viewGroup,
            { showMemberMenu(it) },
            { viewModel.startIndividualChat(it) },
            viewModel.operatorStatus.value ?: false,
            viewModel.superGroup.value ?: false
        )
    }

    /**
     * In onItemSelected, ids 110 to 113 map to ban durations from one hour up to forever.
     */
    private fun showBanOptions() {
        val list = listOf(
            CancellableBottomDialogFragment.DialogItem(getString(R.string.ban_forever), 113),
            CancellableBottomDialogFragment.DialogItem(getString(R.string.ban_for_seven_days), 112),
            CancellableBottomDialogFragment.DialogItem(getString(R.string.ban_for_one_day), 111),
            CancellableBottomDialogFragment.DialogItem(getString(R.string.ban_for_one_hour), 110)
        )
        CancellableBottomDialogFragment.show(list, supportFragmentManager)
    }

    /**
     * In onItemSelected, ids 106 to 109 map to mute durations from one hour up to forever.
     */
    private fun showMuteOptions() {
        val list = listOf(
            CancellableBottomDialogFragment.DialogItem(getString(R.string.mute_forever), 109),
            CancellableBottomDialogFragment.DialogItem(getString(R.string.mute_for_seven_days), 108),
            CancellableBottomDialogFragment.DialogItem(getString(R.string.mute_for_one_day), 107),
            CancellableBottomDialogFragment.DialogItem(getString(R.string.mute_for_one_hour), 106)
        )
        CancellableBottomDialogFragment.show(list, supportFragmentManager)
    }

    /**
     * Builds the menu according to the mode. The banned view offers unban (104) and the muted view
     * offers item 102. The normal view offers ban (103) and mute (101), plus set-as-admin (105)
     * only when operatorStatus is true. Every mode ends with a message item (114) that names the
     * member.
     */
    private fun showMemberMenu(member: MemberInfo) {
        val list = mutableListOf<CancellableBottomDialogFragment.DialogItem>()
        if (viewModel.showBannedParticipants) {
            list.add(
                CancellableBottomDialogFragment.DialogItem(
                    getString(R.string.unban_member),
                    104,
                    drawableLeft = R.drawable.ic_unban_user
                )
            )
        } else if (viewModel.showMutedParticipants) {
            list.add(
                CancellableBottomDialogFragment.DialogItem(
                    getString(R.string.unmute_member),
                    102,
                    drawableLeft = R.drawable.ic_user_unmute
                )
            )
        } else {
            list.add(
                CancellableBottomDialogFragment.DialogItem(
                    getString(R.string.ban_member),
                    103,
                    drawableLeft = R.drawable.ic_ban_red
                )
            )
            list.add(
                CancellableBottomDialogFragment.DialogItem(
                    getString(R.string.mute_member),
                    101,
                    drawableLeft = R.drawable.ic_mute_red
                )
            )
            if (viewModel.operatorStatus.value == true) {
                list.add(
                    CancellableBottomDialogFragment.DialogItem(
                        getString(R.string.set_as_admin),
                        105,
                        drawableLeft = R.drawable.ic_admin_add
                    )
                )
            }
        }
        list.add(
            CancellableBottomDialogFragment.DialogItem(
                getString(R.string.message_user, member.fullName),
                114,
                drawableLeft = R.drawable.ic_mail_32
            )
        )
        if (list.isNotEmpty()) {
            CancellableBottomDialogFragment.show(list, supportFragmentManager)
            // Stored here so that onItemSelected, including the later duration sheets, knows which
            // member to act on.
            pendingCustomChannelMember = member
        }
    }

    /**
     * Dispatches on the ids from the menus above. Ids 103 and 101 only open a second sheet, whose
     * pick returns here as 110 to 113 or 106 to 109, and unlisted ids are ignored. For example,
     * choosing ban and then one day delivers 103 followed by 111, which calls banMember with
     * ONE_DAY.
     */
    override fun onItemSelected(itemId: Int) {
        when (itemId) {
            113 -> viewModel.banMember(pendingCustomChannelMember, MuteDuration.FOREVER)
            112 -> viewModel.banMember(pendingCustomChannelMember, MuteDuration.SEVEN_DAYS)
            111 -> viewModel.banMember(pendingCustomChannelMember, MuteDuration.ONE_DAY)
            110 -> viewModel.banMember(pendingCustomChannelMember, MuteDuration.ONE_HOUR)
            109 -> viewModel.muteMember(pendingCustomChannelMember, MuteDuration.FOREVER)
            108 -> viewModel.muteMember(pendingCustomChannelMember, MuteDuration.SEVEN_DAYS)
            107 -> viewModel.muteMember(pendingCustomChannelMember, MuteDuration.ONE_DAY)
            106 -> viewModel.muteMember(pendingCustomChannelMember, MuteDuration.ONE_HOUR)
            105 -> viewModel.addOperator(pendingCustomChannelMember)
            104 -> viewModel.removeMember(pendingCustomChannelMember)
            102 -> viewModel.removeOperator(pendingCustomChannelMember)
            103 -> showBanOptions()
            101 -> showMuteOptions()
            114 -> viewModel.startUserChat(pendingCustomChannelMember.userId)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 matches the chat opened for groupChannelEvent. Other codes, cancelled
        // results and null data are ignored.
        if (resultCode == RESULT_OK && requestCode == 100 && data != null) {
            // Merges the child's URLs and replaces the result with the whole set each time, so
            // URLs from several chats opened in turn are all reported.
            data.getStringArrayListExtra("CHANNEL_CHANGED_URL_RESULT_EXTRA")?.let {
                changedUrls.addAll(it)
                setResult(
                    RESULT_OK,
                    Intent().putStringArrayListExtra(
                        "INDIVIDUAL_CHATS_CHANGED_RESULT_EXTRA",
                        ArrayList(changedUrls)
                    )
                )
            }
        }
    }

    /**
     * A true progress value means the search field is showing. Back then leaves search mode, hides
     * the keyboard and clears the text instead of closing the screen.
     */
    override fun onBackPressed() {
        if (viewModel.progress.value == true) {
            viewModel.hideProgress()
            KeyboardUtils.hideSoftInput(this, this.window.decorView)
            binding.searchEditText.setText("")
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            connectivityCallback
        )
        // If there is no internet when the screen starts, searching is cleared at once, and the
        // searching observer then shows the no-internet label.
        if (!NetworkUtils.hasInternetCapability(connectivityManager)) {
            viewModel.clearSearching()
        }

        binding.toolbarLeftButton.setSafeOnClickListener {
            finish()
        }

        // Muted is checked before banned. In the normal mode the layout's own title stays.
        if (viewModel.showMutedParticipants) {
            binding.toolbarTitle.text = getString(R.string.muted_participants)
        } else if (viewModel.showBannedParticipants) {
            binding.toolbarTitle.text = getString(R.string.banned_participants)
        }

        // Enters search mode. Setting progress to true makes the progress observer swap the title
        // and search icon for the edit field and reset icon.
        binding.searchIcon.setSafeOnClickListener {
            viewModel.showProgress()
            binding.searchEditText.requestFocus()
            KeyboardUtils.toggleKeyboard(this)
        }
        binding.searchEditText.addTextChangedListener(TextChangedWatcher { text ->
            onSearchTextChanged(text)
        })
        binding.resetSearchIcon.setSafeOnClickListener {
            binding.searchEditText.setText("")
        }

        // A single factory feeds both adapters, so found members get the same menu and chat
        // actions as listed ones.
        val memberViewHolderFactory =
            FooterListAdapter.FooterViewHolderFactory({ parent, viewType ->
                createMemberViewHolder(
                    parent,
                    viewType
                )
            }, layoutInflater)
        participantsAdapter =
            FooterListAdapter(ArrayList(), memberViewHolderFactory)
        binding.participantsList.adapter = participantsAdapter
        binding.participantsList.addItemDecoration(DividerItemDecoration(this))

        viewModel.members.observe(this) { participantsAdapter.setItems(it) }
        viewModel.loadingMore.observe(this) { hasMore -> participantsAdapter.setHasFooter(hasMore) }

        // Each paging request from the view model is bound to the participants list. The holder
        // that comes back is handed to the view model so it can subscribe to the pages.
        viewModel.membersResult.observe(this) { request ->
            val holder = binding.participantsList.paginate(
                request
            )
            viewModel.subscribeMemberPages(holder)
        }

        // Opens the channel chat with request code 100, which onActivityResult matches.
        viewModel.groupChannelEvent.observe(this, EventObserver {
            startActivityForResult(
                ChannelChatActivity.createIntent(
                    this,
                    it.groupChannel.url
                ), 100
            )
        })
        // Leaving reports this channel as changed, adds a left flag and closes the screen. It is
        // skipped while the ban dialog is pending, so the ban result takes precedence.
        viewModel.userLeftEvent.observe(this, EventObserver {
            if (!userBanned) {
                changedUrls.add(viewModel.channelUrl)
                setResult(
                    RESULT_OK,
                    Intent()
                        .putStringArrayListExtra(
                            "INDIVIDUAL_CHATS_CHANGED_RESULT_EXTRA",
                            ArrayList(changedUrls)
                        )
                        .putExtra("GROUP_LEFT_RESULT_EXTRA", true)
                )
                finish()
            }
        })
        // Acts only on true. The dialog cannot be dismissed except by OK. OK adds the channel URL,
        // sets a result with a banned flag, resets userBanned and closes the screen.
        viewModel.bannedStatusEvent.observe(this, EventObserver {
            if (it) {
                userBanned = true
                AlertDialog
                    .Builder(this)
                    .setMessage(getString(R.string.you_were_banned))
                    .setPositiveButton(R.string.ok) { _, _ ->
                        changedUrls.add(viewModel.channelUrl)
                        setResult(
                            RESULT_OK,
                            Intent()
                                .putStringArrayListExtra(
                                    "INDIVIDUAL_CHATS_CHANGED_RESULT_EXTRA",
                                    ArrayList(changedUrls)
                                )
                                .putExtra("USER_BANNED_RESULT_EXTRA", true)
                        )
                        userBanned = false
                        finish()
                    }
                    .setCancelable(false)
                    .create()
                    .show()
            }
        })
        // Unlike groupChannelEvent, this chat is opened without a result, so nothing it changes
        // reaches changedUrls.
        viewModel.individualChatEvent.observe(this, EventObserver { channel ->
            startActivity(
                ChannelChatActivity.createIntent(
                    this,
                    channel.groupChannel.url
                )
            )
        })
        viewModel.loading.observe(this) {
            binding.progressLayout.setVisibleOrGone(it)
        }
        // The no-internet label shows whenever searching is false or null. The connecting label
        // needs searching and refreshing together, so searching true with refreshing null keeps it
        // hidden.
        viewModel.searching.observe(this) {
            val searching = it ?: false
            binding.noInternetText.setVisibleOrGone(!searching)
            binding.connectingStatusText.setVisibleOrGone(
                searching && viewModel.refreshing.value ?: false
            )
        }

        // Here the connecting label depends on refreshing and a live internet check rather than on
        // searching. Whichever of the two observers fired last decides its visibility.
        viewModel.refreshing.observe(this) {
            binding.connectingStatusText.setVisibleOrGone(
                (it ?: false) && NetworkUtils.hasInternetCapability(connectivityManager)
            )
        }

        // Search mode switches the four toolbar views as two pairs, each pair the inverse of the
        // other.
        viewModel.progress.observe(this) {
            val showProgress = it ?: false
            binding.searchIcon.setVisibleOrGone(!showProgress)
            binding.toolbarTitle.setVisibleOrGone(!showProgress)
            binding.searchEditText.setVisibleOrGone(showProgress)
            binding.resetSearchIcon.setVisibleOrGone(showProgress)
        }

        viewModel.searchLoading.observe(this) { binding.searchProgress.setVisibleOrGone(it ?: false) }

        searchMembersAdapter =
            FooterListAdapter(ArrayList(), memberViewHolderFactory)
        binding.foundMembersList.adapter = searchMembersAdapter

        // The found list shows only in search mode with non-empty text, and the participants list
        // shows otherwise. For example, text "an" in search mode shows the hits. Visibility is
        // recalculated only when a new result arrives.
        viewModel.searchResults.observe(this) {
            searchMembersAdapter.setItems(it)
            val foundListVisible =
                (viewModel.progress.value ?: false) && binding.searchEditText.text.isNotEmpty()
            binding.foundMembersList.setVisibleOrGone(foundListVisible)
            binding.participantsList.setVisibleOrGone(!foundListVisible)
        }
        // A null value hides the footer.
        viewModel.searchHasMore.observe(this) { searchMembersAdapter.setHasFooter(it ?: false) }
        // Same pairing as membersResult, but for the found-members list and through
        // subscribeMembers.
        viewModel.searchMembersPaging.observe(this) {
            val holder = binding.foundMembersList.paginate(it)
            viewModel.subscribeMembers(holder)
        }

        // Shown when the channel is not loading, unless the search field has replaced it.
        viewModel.channelLoading.observe(this) {
            binding.searchIcon.setVisibleOrGone(!it && viewModel.progress.value != true)
        }
        // Each of these one-shot events shows one long toast with a fixed string.
        viewModel.muteSuccess.observe(this, EventObserver {
            Toast.makeText(this, getString(R.string.user_was_muted), Toast.LENGTH_LONG).show()
        })
        viewModel.removeSuccess.observe(this, EventObserver {
            Toast.makeText(this, getString(R.string.user_was_banned), Toast.LENGTH_LONG).show()
        })
        viewModel.banSuccess.observe(this, EventObserver {
            Toast.makeText(this, getString(R.string.user_was_unmuted), Toast.LENGTH_LONG).show()
        })
        viewModel.operatorAdded.observe(this, EventObserver {
            Toast.makeText(this, getString(R.string.admin_was_added), Toast.LENGTH_LONG).show()
        })
        viewModel.operatorRemoved.observe(this, EventObserver {
            Toast.makeText(this, getString(R.string.user_was_unbanned), Toast.LENGTH_LONG).show()
        })
    }

    /**
     * Unregistering stops the callback from calling into the view model after destruction.
     * Removing the runnable drops a delayed check that would otherwise still run.
     */
    override fun onDestroy() {
        super.onDestroy()
        connectivityManager.unregisterNetworkCallback(connectivityCallback)
        mainHandler.removeCallbacks(reconnectIfOffline)
    }
}
