/*
 * Shows the details of one group channel, whose URL arrives through newIntent, and reports what
 * changed back to the screen that opened it through setResult. In onCreate the activity registers
 * a network callback and then observes ChatInfoViewModel live data and one-shot events. These fill
 * the toolbar, the participant area, the mute, ban and media rows, the notification switch and the
 * options menu. Dialog choices arrive through the listener overrides and go to the view model.
 * Results from child screens add chat URLs to changedChatUrls, so each result intent written
 * afterwards carries every URL gathered so far.
 */
package com.zenvozo.chat.impl.info

import adapter.SimpleListAdapter
import adapter.ViewHolderFactory
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.channel.model.MemberChannel
import app.channel.model.MemberInfo
import adapter.BaseViewHolder
import com.zenvozo.chat.impl.messages.AdvancedChatActivity
import com.zenvozo.base.presentation.dialog.CancellableBottomDialogFragment
import com.zenvozo.base.presentation.widget.ConfirmationDialog
import com.zenvozo.chat.impl.R
import com.zenvozo.chat.impl.info.media.ChatMediaActivity
import com.zenvozo.chat.impl.info.participants.ChatGroupParticipantsActivity
import com.zenvozo.chat.impl.members.EnterChatGroupNameDialogFragment
import com.zenvozo.chat.impl.messages.ChannelChatActivity
import chat.binding.ActivityGroupChatInfoBinding
import app.chat.di.ChatModule
import java.util.Locale
import app.base.mvvm.BaseMvvmActivity
import app.result.Holder
import network.hasInternetCapability
import chat.participants.ParticipantViewHolder
import report.AnalyticsEvent
import app.analytics.events.UserActionEvent
import app.sdk.SdkConfig
import app.storage.StorageFactory
import app.ui.EventObserver
import ui.setSafeOnClickListener as setClickListener
import app.ui.setEnabledAndAlpha
import app.ui.setEnabledState
import app.ui.setVisibleOrGone
import userinfo.UserInfoProvider
import ui.widget.DividerItemDecoration

/**
 * Acts as the listener for the options bottom sheet, the group name dialog, the leave confirmation
 * dialog and the admin leave dialog, so those dialogs need this activity as their host.
 */
@Suppress("DEPRECATION")
class GroupChatInfoActivity : BaseMvvmActivity<ChatInfoViewModel>(),
    CancellableBottomDialogFragment.OnItemSelectedListener,
    EnterChatGroupNameDialogFragment.GroupNameListener,
    ConfirmationDialog.ConfirmationListener,
    LeaveGroupAsAdminConfirmationDialog.LeaveAdminListener {

    companion object {
        /**
         * REQUEST_CODE_CHAT_DELETED is handed to ConfirmationDialog and comes back in onResult.
         * The other three are matched against requestCode in onActivityResult.
         */
        private const val REQUEST_CODE_CHAT_DELETED = 105
        private const val REQUEST_CHANNEL_CHANGED = 106
        private const val REQUEST_GROUP_CHANGED = 107
        private const val REQUEST_INDIVIDUAL_CHAT = 108

        /**
         * Used as the requestCode of bottom sheet items and matched again as itemCode in
         * onItemSelected, so the three values only need to differ from one another.
         */
        private const val OPTION_ARCHIVE = 101
        private const val OPTION_RENAME = 102
        private const val OPTION_ADD_USERS = 103

        /**
         * The URL is stored under the same key that createViewModel reads; if the extra is absent,
         * the view model receives an empty string.
         */
        fun newIntent(context: Context, channelUrl: String): Intent =
            Intent(context, GroupChatInfoActivity::class.java)
                .putExtra("channel_url_extra_key", channelUrl)
    }

    /**
     * Assigned in onCreate before the callback is registered; retryConnectivityCheck and onDestroy
     * both depend on that assignment having happened.
     */
    private lateinit var connectivityManager: ConnectivityManager
    /**
     * Set to true while the "you were banned" dialog is showing, which stops navigateEventLive
     * from finishing with a group-left result at the same time. It is reset just before the
     * dialog's OK finishes the screen.
     */
    private var userBanned = false

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Keeping one Runnable instance lets onDestroy remove exactly the check that onLost posted.
     */
    private val connectivityCheckRunnable = Runnable { retryConnectivityCheck() }
    /**
     * onAvailable asks the view model to reload, onLost schedules a second look one second later,
     * and onUnavailable hides the retry indicator.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            viewModel.retryLoad()
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // Re-check a moment later, the connection may come back through another network
            mainHandler.postDelayed(connectivityCheckRunnable, 1000)
        }

        override fun onUnavailable() {
            super.onUnavailable()
            viewModel.hideRetryIndicator()
        }
    }
    /**
     * A set, so a URL reported by several child screens, or this group's own URL added more than
     * once, appears only once. Each result copies it into a fresh ArrayList.
     */
    private val changedChatUrls = hashSetOf<String>()
    /**
     * Runs one second after onLost. If the device still lacks internet capability, the retry
     * indicator is dismissed; otherwise nothing happens here, because onAvailable already
     * triggered a reload.
     */
    private fun retryConnectivityCheck() {
        if (!connectivityManager.hasInternetCapability()) {
            viewModel.dismissRetryIndicator()
        }
    }

    /**
     * Both values are built only on first use, which here means the first analytics report after a
     * button tap.
     */
    private val currentUserInfoLazy by lazy {
        UserInfoProvider.provideCurrentUserInformation(
            this
        )
    }
    private val analyticsTrackerLazy by lazy {
        StorageFactory.openSession(
            this
        )
    }

    /**
     * Only RESULT_OK counts. The screen then passes a participant-added flag up to its caller and
     * closes; a cancelled add screen leaves this screen open and unchanged.
     */
    private fun handleAddParticipantResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK, Intent().putExtra("channel_participant_added_extra_key", true))
            finish()
        }
    }

    /**
     * Registered in a property initializer, so the launcher exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private val addParticipantLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        ::handleAddParticipantResult)

    /**
     * Lazy without locking because the binding is only touched from lifecycle and observer code on
     * the main thread; onCreate forces inflation through setContentView.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        ActivityGroupChatInfoBinding.inflate(layoutInflater)
    }

    /**
     * ViewModelProvider returns the instance already held for this activity when there is one, so
     * the Factory and the URL read here only matter the first time.
     */
    override fun createViewModel(savedInstanceState: Bundle?): ChatInfoViewModel {
        val url = intent.getStringExtra("channel_url_extra_key").orEmpty()
        return ViewModelProvider(
            this,
            ChatInfoViewModel.Factory(
                ChatModule.provideChatRepository(this),
                ChatModule.createMessageLoader(this),
                ChatModule.createUserDataSource(this, AdvancedChatActivity.ChatUserKey),
                ChatModule.createChatSyncer(this),
                ChatModule.createMessageSendRetryer(this),
                url
            )
        ).get(ChatInfoViewModel::class.java)
    }

    /**
     * Receives the requestCode of the tapped bottom sheet item; codes outside the three options
     * are ignored.
     */
    override fun onItemSelected(itemCode: Int) {
        when (itemCode) {
            OPTION_ARCHIVE -> {
                viewModel.deleteChannel()
                analyticsTrackerLazy.reportEvent(
                    UserActionEvent(currentUserInfoLazy, "Group Chat Details Screen, Archive Chat Button, Tap")
                )
            }

            OPTION_RENAME -> {
                // Opens the name dialog prefilled with the current name. If the channel has not
                // loaded or has no name, the tap does nothing.
                viewModel.currentChannelLive.value?.groupChannel
                    ?.name?.let { name ->
                        EnterChatGroupNameDialogFragment.show(
                            supportFragmentManager,
                            name
                        )
                    }
            }

            OPTION_ADD_USERS -> {
                // with(SdkConfig.appConfig) brings navigateForResultContract into scope. The
                // channel URL travels wrapped in a Holder, and the outcome returns to
                // handleAddParticipantResult through the launcher.
                with(SdkConfig.appConfig) {
                    navigateForResultContract(
                        "ADD_MEMBER_IN_CHAT_ROUTE",
                        addParticipantLauncher,
                        this@GroupChatInfoActivity,
                        Holder(viewModel.channelUrl)
                    )
                }
                analyticsTrackerLazy.reportEvent(
                    UserActionEvent(currentUserInfoLazy, "Group Chat Details Screen, Add participants Button, Tap")
                )
            }
        }
    }

    /**
     * Called by the name dialog with the entered text; a successful rename comes back as
     * reloadEventLive.
     */
    override fun onGroupNameEntered(name: String) {
        viewModel.renameGroup(name)
    }

    /**
     * Only the leave confirmation (REQUEST_CODE_CHAT_DELETED) is acted on: confirming leads to
     * exitGroup, and every other code is ignored.
     */
    override fun onResult(code: Int, data: Intent?) {
        when (code) {
            REQUEST_CODE_CHAT_DELETED -> {
                viewModel.exitGroup()
            }
        }
    }

    /**
     * One of the two choices offered by the admin leave dialog; the other is onLeaveAndCloseGroup
     * at the end of the class.
     */
    override fun onLeaveAndKeepGroup() {
        viewModel.leaveGroup()
    }

    /**
     * Ignores every result other than RESULT_OK. Each branch merges new URLs into changedChatUrls
     * and rewrites the whole result, so the latest result keeps everything gathered earlier. For
     * example, child results [a] and then [b] leave [a, b] in the outgoing intent.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    REQUEST_CHANNEL_CHANGED -> {
                        // Reads CHANNEL_CHANGED_URL_RESULT_EXTRA but forwards the URLs under
                        // INDIVIDUAL_CHATS_CHANGED_RESULT_EXTRA; if the list is missing, nothing
                        // changes. This screen stays open.
                        data?.getStringArrayListExtra("CHANNEL_CHANGED_URL_RESULT_EXTRA")?.let {
                            changedChatUrls.addAll(it)
                            setResult(
                                RESULT_OK,
                                Intent().putStringArrayListExtra(
                                    "INDIVIDUAL_CHATS_CHANGED_RESULT_EXTRA",
                                    ArrayList(changedChatUrls)
                                )
                            )
                        }
                    }
                    REQUEST_GROUP_CHANGED -> {
                        // Acts only when the participants screen returned a URL list. The
                        // group-left and banned flags are copied into the result unchanged.
                        data?.getStringArrayListExtra("INDIVIDUAL_CHATS_CHANGED_RESULT_EXTRA")
                            ?.let {
                                changedChatUrls.addAll(it)
                                val groupLeft =
                                    data.getBooleanExtra("GROUP_LEFT_RESULT_EXTRA", false)
                                // This local value shadows the userBanned field, which is left
                                // untouched here.
                                val userBanned =
                                    data.getBooleanExtra("USER_BANNED_RESULT_EXTRA", false)
                                setResult(
                                    RESULT_OK,
                                    Intent()
                                        .putStringArrayListExtra(
                                            "INDIVIDUAL_CHATS_CHANGED_RESULT_EXTRA",
                                            ArrayList(changedChatUrls)
                                        )
                                        .putExtra("GROUP_LEFT_RESULT_EXTRA", groupLeft)
                                        .putExtra("USER_BANNED_RESULT_EXTRA", userBanned)
                                )
                                // Either flag means the user is no longer in this group, so the
                                // details screen closes after recording the result.
                                if (groupLeft || userBanned) {
                                    finish()
                                }
                            }
                    }
                    REQUEST_INDIVIDUAL_CHAT -> {
                        // Adds this group's own URL. When data is null both flags default to
                        // false, so the result is recorded and the screen stays open.
                        changedChatUrls.add(viewModel.channelUrl)
                        val groupLeft =
                            data?.getBooleanExtra("GROUP_LEFT_RESULT_EXTRA", false) ?: false
                        val userBanned =
                            data?.getBooleanExtra("USER_BANNED_RESULT_EXTRA", false) ?: false
                        setResult(
                            RESULT_OK,
                            Intent()
                                .putStringArrayListExtra(
                                    "INDIVIDUAL_CHATS_CHANGED_RESULT_EXTRA",
                                    ArrayList(changedChatUrls)
                                )
                                .putExtra("GROUP_LEFT_RESULT_EXTRA", groupLeft)
                                .putExtra("USER_BANNED_RESULT_EXTRA", userBanned)
                        )
                        if (groupLeft || userBanned) {
                            finish()
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before any binding view is configured; every later line
        // reaches views through the same lazily inflated binding.
        setContentView(bindingLazy.value.root)

        connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val builder = NetworkRequest.Builder()
        // Registered before the first capability check so later network changes reach the
        // callback. When the device already starts offline, the retry indicator is hidden straight
        // away.
        connectivityManager.registerNetworkCallback(builder.build(), networkCallback)
        if (!connectivityManager.hasInternetCapability()) {
            viewModel.hideRetryIndicator()
        }

        bindingLazy.value.toolbarLeftButton.setClickListener {
            finish()
        }

        // Runs on each channel emission and rebinds the title, listeners, menu and participant
        // area from scratch, so each new click listener replaces the one set by the previous
        // emission.
        viewModel.currentChannelLive.observe(this) { currentChannel ->
            val groupChannel = currentChannel?.groupChannelCustomData as MemberChannel
            bindingLazy.value.toolbarTitle.text = groupChannel.channelName

            bindingLazy.value.leaveChatText.setClickListener {
                viewModel.checkAdminMembers()
                analyticsTrackerLazy.reportEvent(
                    AnalyticsEvent("Group Chat Details Screen, Leave Chat Button, Tap", currentUserInfoLazy)
                )
            }

            // The menu items are decided from the permission values held at the moment of this
            // emission; a later change to those values alone does not rebuild the list.
            val items = arrayListOf<CancellableBottomDialogFragment.DialogItem>()
            if (viewModel.canLeaveLive.value == true) {
                items.add(
                    CancellableBottomDialogFragment.DialogItem(
                        title = getString(R.string.archive_chat),
                        requestCode = OPTION_ARCHIVE,
                        drawableLeft = R.drawable.ic_archived_chats
                    )
                )
            }
            if (viewModel.canMuteToggleLive.value == true) {
                items.add(
                    CancellableBottomDialogFragment.DialogItem(
                        title = getString(R.string.edit_group_name),
                        requestCode = OPTION_RENAME,
                        drawableLeft = R.drawable.ic_ml_edit
                    )
                )
            }
            if (viewModel.canEditNameLive.value == true) {
                items.add(
                    CancellableBottomDialogFragment.DialogItem(
                        title = getString(R.string.add_participants),
                        requestCode = OPTION_ADD_USERS,
                        drawableLeft = R.drawable.ic_add_participant
                    )
                )
            }

            // With no permitted items the icon gets no listener here, and it is hidden further
            // down.
            if (items.size > 0) {
                bindingLazy.value.moreIcon.setClickListener {
                    CancellableBottomDialogFragment.show(items, supportFragmentManager)
                }
            }

            // Large groups open the full participants screen instead of an inline list
            if (groupChannel.channelMembers.size > 4) {
                bindingLazy.value.groupParticipantsList.setVisibleOrGone(false)
                bindingLazy.value.groupParticipants.setVisibleOrGone(true)
                // The count comes from membersCount() on the channel, not from the size of
                // channelMembers. For example, a channel with 5 entries in channelMembers takes
                // this branch and shows a tappable count that opens the full participant screen.
                bindingLazy.value.participantsText.text = String.format(Locale.getDefault(),
                    getString(R.string.participants_placeholder),
                    currentChannel.membersCount())
                bindingLazy.value.participantsText.setClickListener {
                    val i =
                        ChatGroupParticipantsActivity.createIntent(this, viewModel.channelUrl)
                    startActivityForResult(i, REQUEST_GROUP_CHANGED)
                }
            } else {
                bindingLazy.value.groupParticipantsList.setVisibleOrGone(true)
                bindingLazy.value.groupParticipants.setVisibleOrGone(false)
                bindingLazy.value.participantsTitle.text = String.format(Locale.getDefault(),
                    getString(R.string.participants_placeholder),
                    currentChannel.membersCount())

                val chatParticipantsList = groupChannel.channelMembers
                // Every row uses the same holder setup: a no-op first callback, a second callback
                // that starts a private chat with the tapped member, and the current user's admin
                // flag.
                val factory = ViewHolderFactory<BaseViewHolder<MemberInfo>> { parent, _ ->
                    ParticipantViewHolder(layoutInflater, parent, { }, { member ->
                        viewModel.startIndividualChat(member)
                    }, groupChannel.me.isAdmin)
                }

                // A new adapter is created on each emission, so the inline list always reflects
                // the latest member list.
                val adapter = SimpleListAdapter(chatParticipantsList, factory)
                bindingLazy.value.participantsList.adapter = adapter
                bindingLazy.value.participantsList.setHasFixedSize(true)
                bindingLazy.value.participantsList.addItemDecoration(DividerItemDecoration(this))
            }

            // The muted and banned rows appear only in super groups where the current user is
            // admin; the notification switch and its divider appear in any super group.
            val isShowMuteAndBanned = currentChannel.isSuperGroup() && groupChannel.me.isAdmin
            bindingLazy.value.mutedText.setVisibleOrGone(isShowMuteAndBanned)
            bindingLazy.value.mutedArrowRight.setVisibleOrGone(isShowMuteAndBanned)
            bindingLazy.value.dividerMuted.setVisibleOrGone(isShowMuteAndBanned)
            bindingLazy.value.bannedText.setVisibleOrGone(isShowMuteAndBanned)
            bindingLazy.value.bannedArrowRight.setVisibleOrGone(isShowMuteAndBanned)
            bindingLazy.value.dividerBanned.setVisibleOrGone(isShowMuteAndBanned)
            bindingLazy.value.silentNotificationsText.setVisibleOrGone(currentChannel.isSuperGroup())
            bindingLazy.value.dividerSilentNotifications.setVisibleOrGone(currentChannel.isSuperGroup())
            bindingLazy.value.notificationsSwitch.setVisibleOrGone(currentChannel.isSuperGroup())
            // Detach the listener so that restoring the state does not report a user change
            bindingLazy.value.notificationsSwitch.setOnCheckedChangeListener(null)
            // The switch is checked when notifications are off, and toggling it passes isChecked
            // straight to setChannelMuted. The listener is attached only for super groups.
            bindingLazy.value.notificationsSwitch.isChecked = currentChannel.isNotificationsOff()
            if (currentChannel.isSuperGroup()) {
                bindingLazy.value.notificationsSwitch.setOnCheckedChangeListener { _, isChecked ->
                    viewModel.setChannelMuted(isChecked)
                }
            }

            // Visibility follows the same permissions that decide the menu items.
            bindingLazy.value.moreIcon.setVisibleOrGone(
                viewModel.canLeaveLive.value == true ||
                        viewModel.canMuteToggleLive.value == true ||
                        viewModel.canEditNameLive.value == true
            )
        }

        // While loading, the progress overlay is shown and the options icon is disabled, so the
        // menu cannot be opened over a pending operation.
        viewModel.loadingLive.observe(this) {
            bindingLazy.value.progressContainer.setVisibleOrGone(it)
            bindingLazy.value.moreIcon.setEnabledState(it == false)
        }

        // EventObserver handles each event once. After archiving, the screen shows a toast,
        // returns an archived flag and closes.
        viewModel.exitEventLive.observe(this, EventObserver {
            Toast.makeText(
                this@GroupChatInfoActivity,
                getString(R.string.chat_archived),
                Toast.LENGTH_LONG
            )
                .show()
            setResult(RESULT_OK, Intent().putExtra("group_channel_archived_extra_key", true))
            finish()
        })

        // After a successful rename the screen stays open, but its result is replaced with a
        // name-changed flag, which drops any result set earlier.
        viewModel.reloadEventLive.observe(this) {
            Toast.makeText(
                this@GroupChatInfoActivity,
                getString(R.string.group_name_changed_successfully),
                Toast.LENGTH_LONG
            )
                .show()
            setResult(RESULT_OK, Intent().putExtra("channel_name_changed_extra_key", true))
        }

        // A leave tap calls checkAdminMembers, which answers with either this event or
        // messageEventLive. This dialog's confirmation returns through onResult with
        // REQUEST_CODE_CHAT_DELETED and ends in exitGroup.
        viewModel.notAdminEventLive.observe(this, EventObserver {
            ConfirmationDialog.newInstance(
                getString(R.string.leave_chat),
                getString(R.string.leave_group_chat_confirmation),
                REQUEST_CODE_CHAT_DELETED
            )
                .show(supportFragmentManager, "")
        })

        // The event payload goes straight to the admin dialog, whose two choices arrive at
        // onLeaveAndKeepGroup and onLeaveAndCloseGroup.
        viewModel.messageEventLive.observe(this, EventObserver {
            LeaveGroupAsAdminConfirmationDialog.show(supportFragmentManager, it)
        })

        viewModel.navigateEventLive.observe(this, EventObserver {
            // While the ban dialog is showing, this event is skipped, so the dialog's OK writes
            // the banned result instead of a group-left one.
            if (!userBanned) {
                changedChatUrls.add(viewModel.channelUrl)
                setResult(
                    RESULT_OK,
                    Intent()
                        .putStringArrayListExtra(
                            "INDIVIDUAL_CHATS_CHANGED_RESULT_EXTRA",
                            ArrayList(changedChatUrls)
                        )
                        .putExtra("GROUP_LEFT_RESULT_EXTRA", true)
                )
                finish()
            }
        })

        // Opens the chat for the URL carried by the event; its outcome returns as
        // REQUEST_CHANNEL_CHANGED.
        viewModel.channelUpdateEventLive.observe(this, EventObserver {
            val i = ChannelChatActivity.createIntent(this, it.groupChannel.url)
            startActivityForResult(i, REQUEST_CHANNEL_CHANGED)
        })

        // This count drives the media row. Above 50 the label shows "50+", so 51 reads "50+" and
        // 50 reads "50". A count of 0 disables the row and attaches no listener.
        viewModel.unreadCountLive.observe(this) { count ->
            bindingLazy.value.mediaText.setEnabledAndAlpha(count > 0)
            bindingLazy.value.mediaArrowRight.setEnabledAndAlpha(count > 0)
            val text = if (count > 50) "50+" else count.toString()
            bindingLazy.value.mediaText.text = getString(R.string.media_with_placeholder, text)
            if (count > 0) {
                bindingLazy.value.mediaText.setClickListener {
                    val intent = ChatMediaActivity.createIntent(this, viewModel.channelUrl)
                    startActivity(intent)
                }
            }
        }

        viewModel.channelLoadingLive.observe(this) {
            // A true value is treated as connected: false or null shows the no-connection banner,
            // and the connecting status needs both a connection and an active retry.
            val connected = it == true
            bindingLazy.value.noInternetConnection.setVisibleOrGone(!connected)
            bindingLazy.value.connectingStatus.setVisibleOrGone(connected && viewModel.retryingLive.value == true)
        }

        viewModel.retryingLive.observe(this) {
            // A retry only shows the connecting status while the device currently reports internet
            // capability.
            bindingLazy.value.connectingStatus.setVisibleOrGone(it == true && connectivityManager.hasInternetCapability())
        }

        // This count drives the muted row. At 50 or more the label shows "51+", so 50 reads "51+"
        // and 49 reads "49". A count of 0 leaves the row disabled with no listener.
        viewModel.memberCountLive.observe(this) { count ->
            bindingLazy.value.mutedText.setEnabledAndAlpha(count > 0)
            bindingLazy.value.mutedArrowRight.setEnabledAndAlpha(count > 0)
            val text = if (count >= 50) "51+" else count.toString()
            bindingLazy.value.mutedText.text =
                getString(R.string.muted_participants_placeholder, text)
            if (count > 0) {
                bindingLazy.value.mutedText.setClickListener {
                    val intent = ChatGroupParticipantsActivity.createMutedIntent(
                        this,
                        viewModel.channelUrl
                    )
                    startActivityForResult(intent, REQUEST_GROUP_CHANGED)
                }
            }
        }

        // Same thresholds as the muted row, applied to the banned row: 50 or more reads "51+", and
        // 0 disables it.
        viewModel.pendingCountLive.observe(this) { count ->
            bindingLazy.value.bannedText.setEnabledAndAlpha(count > 0)
            bindingLazy.value.bannedArrowRight.setEnabledAndAlpha(count > 0)
            val text = if (count >= 50) "51+" else count.toString()
            bindingLazy.value.bannedText.text =
                getString(R.string.banned_participants_placeholder, text)
            if (count > 0) {
                bindingLazy.value.bannedText.setClickListener {
                    val intent = ChatGroupParticipantsActivity.createBannedIntent(
                        this,
                        viewModel.channelUrl
                    )
                    startActivityForResult(intent, REQUEST_GROUP_CHANGED)
                }
            }
        }

        // Only a true value acts. The flag blocks navigateEventLive, and because the dialog cannot
        // be cancelled, the user must press OK, which records the banned result and closes the
        // screen.
        viewModel.muteEventLive.observe(this, EventObserver { isBanned ->
            if (isBanned) {
                userBanned = true
                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.you_were_banned))
                    .setPositiveButton(R.string.ok) { _, _ ->
                        changedChatUrls.add(viewModel.channelUrl)
                        setResult(
                            RESULT_OK,
                            Intent()
                                .putStringArrayListExtra(
                                    "INDIVIDUAL_CHATS_CHANGED_RESULT_EXTRA",
                                    ArrayList(changedChatUrls)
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
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate. Removing the pending runnable stops a delayed
        // connectivity check from reaching the view model after the activity is gone.
        connectivityManager.unregisterNetworkCallback(networkCallback)
        mainHandler.removeCallbacks(connectivityCheckRunnable)
    }

    /**
     * The second admin leave choice; the dialog offers this one alongside onLeaveAndKeepGroup.
     */
    override fun onLeaveAndCloseGroup() {
        viewModel.closeGroup()
    }
}
