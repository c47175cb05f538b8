/*
 * Lists archived chat channels, newest activity first, with ArchivedChannelListViewModel's
 * LiveData driving the adapter items, the loading footer, pagination and the connection banners. A
 * network callback feeds the view model: a network becoming available triggers a refresh, and a
 * lost network schedules a check one second later that dismisses loading if internet is still
 * missing. Tapping a row opens the channel screen for a result. The URLs of channels changed there
 * are reloaded and gathered into this screen's own result. The callback registered in onCreate is
 * unregistered in onDestroy, which also cancels any pending check.
 */
package com.zenvozo.chat.impl.archived

import adapter.BaseViewHolder
import adapter.ItemClickListener
import adapter.KeyComparator
import adapter.KeyedSortedAdapter
import adapter.WaitViewHolder
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import app.base.mvvm.BaseMvvmActivity
import app.channel.model.ProductShareMessage as ChannelShareMessageCustomData
import app.channel.model.MemberChannel as M2MGroupChannelCustomData
import app.channel.model.SingleMemberChannel as M2MIndividualChannelCustomData
import com.zenvozo.chat.impl.R
import com.zenvozo.chat.impl.messages.ChannelChatActivity
import chat.binding.ArchivedChannelsBinding
import app.chat.di.ChatModule
import app.message.AdminMessage
import app.message.BaseMessage
import app.message.FileMessage
import app.message.UserMessage
import app.chat5.ChatRoom
import network.NetworkUtils
import chat3.MessagePreviewHelper
import app.core3.ChatSdk
import app.ui.loadImage
import app.ui.loadResourceImage
import app.ui.setVisibleOrGone
import app.chat3.BaseMember
import com.bumptech.glide.Glide
import userinfo.UserInfoProvider
import app.util.DateUtils
import java.util.Date
import java.util.HashSet
import java.util.Locale

class ArchivedChannelsActivity : BaseMvvmActivity<ArchivedChannelListViewModel>() {

    companion object {
        /**
         * Lets onActivityResult pick out results that come back from the channel screen.
         */
        private const val REQUEST_CHANNEL_CHANGE = 102

        fun createIntent(context: Context): Intent {
            val intent = Intent(context, ArchivedChannelsActivity::class.java)
            return intent
        }
    }

    private val networkCallback = ConnectivityCallback()

    private lateinit var connectivityManager: ConnectivityManager

    /**
     * Set in createViewModel and compared with message sender IDs in isCurrentUser, so it must be
     * assigned before any row is bound.
     */
    private lateinit var currentUserId: String

    private lateinit var channelsAdapter: KeyedSortedAdapter<ChatRoom>

    /**
     * Gathers changed URLs across every return from the channel screen, and the set merges
     * duplicates. For example, if channel A changes on one visit and B on the next, the second
     * result still reports both A and B.
     */
    private val changedChannelUrls = HashSet<String>()

    /**
     * Uses the main looper so the delayed check runs on the UI thread. It keeps one Runnable
     * instance so that onDestroy can cancel it with removeCallbacks.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val connectivityCheckRunnable = Runnable {
        checkConnectivity()
    }

    private fun handleBackClick(view: View) {
        onBackPressed()
    }

    /**
     * View type 0, which getChannelViewType gives to a non-null item, becomes a clickable channel
     * row. Any other type becomes a wait row.
     */
    private fun createViewHolder(group: ViewGroup, viewType: Int): BaseViewHolder<ChatRoom> {
        if (viewType == 0) {
            return ChannelViewHolder(layoutInflater, group) { view, item -> onChannelClicked(view, item) }
        }
        return WaitViewHolder(layoutInflater, group)
    }

    private fun onChannelClicked(view: View, item: ChatRoom) {
        openChannel(item)
    }

    /**
     * A null item maps to 1, which createViewHolder turns into a WaitViewHolder.
     */
    private fun getChannelViewType(channel: ChatRoom?): Int {
        if (channel != null) {
            return 0
        }
        return 1
    }

    /**
     * Runs one second after a network loss. Loading is dismissed only if internet capability is
     * still missing at that point.
     */
    private fun checkConnectivity() {
        if (!NetworkUtils.hasInternetCapability(connectivityManager)) {
            viewModel.dismissLoading()
        }
    }

    private fun openChannel(channel: ChatRoom) {
        // Turns SDK logging off while the channel screen is open. onResume turns it back on when
        // this screen returns.
        ChatSdk.setLogEnabled(false)
        val intent = ChannelChatActivity.createIntent(this, channel.groupChannel.url)
        startActivityForResult(intent, REQUEST_CHANNEL_CHANGE)
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Changed channel URLs are collected and reloaded, then all collected so far are passed up
        // as this screen's own result so the caller can refresh them too.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CHANNEL_CHANGE) {
            // If there is no data or no URL list, the method returns without changing the reloads
            // or the result.
            val changedChannels =
                data?.getStringArrayListExtra("CHANNEL_CHANGED_URL_RESULT_EXTRA") ?: return
            changedChannelUrls.addAll(changedChannels)
            // Only the URLs from this result are reloaded, while the result passed up carries
            // every URL gathered so far.
            viewModel.loadChannelsByUrls(changedChannels)

            val resultIntent = Intent()
            resultIntent.putStringArrayListExtra(
                "CHANNEL_CHANGED_URL_RESULT_EXTRA", ArrayList(changedChannelUrls))
            setResult(RESULT_OK, resultIntent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ArchivedChannelsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbarLeftButton.setOnClickListener { v -> handleBackClick(v) }

        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkRequest =
            NetworkRequest.Builder().build()
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        // If the device is offline at start, loading is dismissed at once instead of being left to
        // a callback.
        if (!NetworkUtils.hasInternetCapability(connectivityManager)) {
            viewModel.dismissLoading()
        }

        // Rows are ordered by ChannelComparator, keyed by channel URL, and built through
        // createViewHolder from getChannelViewType.
        channelsAdapter = KeyedSortedAdapter(
            mutableListOf(),
            { group, viewType -> createViewHolder(group, viewType) },
            ChannelComparator(),
            { channel -> getChannelViewType(channel) }
        )

        binding.rvChannels.adapter = channelsAdapter
        binding.rvChannels.addItemDecoration(
            DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL))

        viewModel.channels.observe(this, Observer { channels ->
            channelsAdapter.setItems(channels)
        })

        // The footer shows only when connected is exactly true. A null value counts as false.
        viewModel.connected.observe(this, Observer { connected ->
            channelsAdapter.setHasFooter(connected == true)
        })

        // Each channel response is paginated on the list, and that result goes back to the view
        // model's auto-load handling.
        viewModel.channelsResponse.observe(this, Observer { resources ->
            binding.rvChannels.paginate(resources).let { result ->
                viewModel.handleAutoLoadResponse(result)
            }
        })

        // The connecting banner needs both an active load and internet capability, so it stays
        // hidden while offline.
        viewModel.loading.observe(this, Observer { loading ->
            val visible = loading == true && NetworkUtils.hasInternetCapability(connectivityManager)
            binding.tvConnectingStatus.setVisibleOrGone(visible)
        })

        viewModel.refreshing.observe(this, Observer(ConnectivityObserver(binding, this)))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate. Removing the runnable stops a pending check
        // from touching the view model after destroy.
        connectivityManager.unregisterNetworkCallback(networkCallback)
        handler.removeCallbacks(connectivityCheckRunnable)
    }

    override fun onResume() {
        super.onResume()
        ChatSdk.setLogEnabled(true)
    }

    override fun createViewModel(savedInstanceState: Bundle?): ArchivedChannelListViewModel {
        // currentUserId is derived here, before the view model exists, by building a key from the
        // current user's information. Rows later compare it against message senders.
        val keyProvider = ChatModule.provideChannelProvider()
        currentUserId = keyProvider.buildKey(UserInfoProvider.provideCurrentUserInformation(this))

        return ViewModelProvider(
            this,
            ArchivedChannelListViewModel.Factory(
                ChatModule.provideChatRepository(this),
                ChatModule.createChannelEventHandlerForQuery(this),
                ChatModule.createChannelSyncState(this),
                ChatModule.createMessageLoader(this)
            )
        ).get(ArchivedChannelListViewModel::class.java)
    }

    /**
     * Sorts by the last message's creation time, or by the channel's creation time when there is
     * no last message, with larger values first. For example, if A's last message is at 200 and B
     * has no messages and was created at 150, compare(A, B) returns -1, so A comes first. key
     * gives each channel's URL as its identity.
     */
    class ChannelComparator : KeyComparator<ChatRoom> {

        override fun compare(target: ChatRoom, subject: ChatRoom): Int {
            val targetTimestamp: Long = target.groupChannel.lastMessage?.createdAt
                ?: target.groupChannel.createdAt

            val subTimestamp =
                subject.groupChannel.lastMessage?.createdAt ?: subject.groupChannel.createdAt

            when {
                targetTimestamp > subTimestamp -> return -1
                targetTimestamp < subTimestamp -> return 1
                else -> return 0
            }
        }

        override fun key(item: ChatRoom): String {
            return item.groupChannel.url
        }
    }

    inner class ChannelViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        private val clickListener: ItemClickListener<ChatRoom>
    ) : BaseViewHolder<ChatRoom>(
        layoutInflater,
        parent,
        R.layout.item_archived_chat_channel
    ), View.OnClickListener {

        /**
         * Assigned in bind and read by onClick, so a click always reports the channel currently
         * bound to this row.
         */
        private lateinit var currentChannel: ChatRoom

        private val userNameView: TextView =
            itemView.findViewById(R.id.tv_user_name)
        private val companyNameView: TextView =
            itemView.findViewById(R.id.tv_user_company_name)
        private val dateView: TextView =
            itemView.findViewById(R.id.tv_date)
        private val messageView: TextView =
            itemView.findViewById(R.id.tv_message)
        private val companyImageView: ImageView =
            itemView.findViewById(R.id.companyImage)
        private val readStatusView: ImageView =
            itemView.findViewById(R.id.iv_read_unread)

        init {
            itemView.setOnClickListener(this)
        }

        override fun bind(item: ChatRoom) {
            currentChannel = item
            val channel = item.groupChannel
            // Group chats get the group icon as a background. Any Glide load still pending on this
            // recycled view is cleared first, so an earlier row's avatar can't land on top.
            // Individual chats load the other member's profile URL with a default placeholder and
            // error image, or show the default image when the URL is empty.
            if (!currentChannel.isIndividualChat()) {
                Glide.with(this@ArchivedChannelsActivity).clear(companyImageView)
                companyImageView.setImageDrawable(null)
                companyImageView.setBackgroundResource(R.drawable.ic_chat_group)
            } else if (!TextUtils.isEmpty(currentChannel.getOppositeProfileUrl())) {
                companyImageView.setBackgroundResource(0)
                companyImageView.loadImage(
                    currentChannel.getOppositeProfileUrl(),
                    R.drawable.icn_message_default,
                    R.drawable.icn_message_default
                )
            } else {
                companyImageView.setBackgroundResource(0)
                companyImageView.loadResourceImage(R.drawable.icn_message_default)
            }
            // The custom data cast follows the chat kind: SingleMemberChannel for individual chats
            // and MemberChannel for groups. A group with exactly one company shows the company
            // name from me; otherwise companies_placeholder is filled with the count, for example
            // 3.
            if (currentChannel.isIndividualChat()) {
                val individualCustomData =
                    currentChannel.groupChannelCustomData as M2MIndividualChannelCustomData
                userNameView.text = individualCustomData.channelName
                companyNameView.text = individualCustomData.channelMember.companyName
            } else {
                val groupCustomData = currentChannel.groupChannelCustomData as M2MGroupChannelCustomData
                userNameView.text = groupCustomData.channelName
                if (groupCustomData.companiesCount == 1) {
                    companyNameView.text = groupCustomData.me.companyName
                } else {
                    companyNameView.text =
                        String.format(
                            Locale.getDefault(),
                            getString(R.string.companies_placeholder),
                            groupCustomData.companiesCount
                        )
                }
            }
            // The message text, icon and read indicator are chosen by the last message's type.
            val lastMessage: BaseMessage? = channel.lastMessage
            // With no last message, the date, text and read icon are cleared.
            lastMessage?.also {
                dateView.text = DateUtils.formatTimeOrDate(itemView.context, Date(lastMessage.createdAt))
                if (lastMessage is UserMessage) {
                    // A shared item is shown as the shared_item label, a colon and the item's
                    // title. Other user messages show their plain text.
                    if (currentChannel.lastMessage!!.isShareMessage) {
                        val senderMessage =
                            currentChannel.lastMessage!!.shareMessage() as ChannelShareMessageCustomData
                        messageView.text =
                            String.format(
                                Locale.getDefault(),
                                "%s: %s",
                                getString(R.string.shared_item),
                                senderMessage.shareItemTitle
                            )
                    } else {
                        messageView.text = currentChannel.lastMessage!!.baseMessage().message
                    }
                    // Clears the left icon, since a recycled row may still carry a file icon from
                    // a FileMessage.
                    messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

                    // The read icon shows only on messages the current user sent. It is ic_vv when
                    // the message is read and ic_v otherwise.
                    readStatusView.setVisibleOrGone(isCurrentUser(lastMessage.sender!!))
                    readStatusView.setImageResource(getReadStatusIcon(currentChannel))
                } else if (lastMessage is AdminMessage) {
                    // Admin messages show their text with no icon and never show a read indicator.
                    messageView.text = lastMessage.message
                    messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

                    readStatusView.setVisibleOrGone(false)
                } else if (lastMessage is FileMessage) {
                    // File messages get a type icon from MessagePreviewHelper on the left, and the
                    // file name as their text.
                    messageView.setCompoundDrawablesWithIntrinsicBounds(
                        MessagePreviewHelper.getFileIconRes(lastMessage),
                        0,
                        0,
                        0
                    )
                    messageView.text = lastMessage.name

                    readStatusView.setVisibleOrGone(isCurrentUser(lastMessage.sender!!))
                    readStatusView.setImageResource(getReadStatusIcon(currentChannel))
                }
            } ?: run {
                // Clears everything the message branches set, so a recycled row shows no stale
                // date, text, icon or read state.
                dateView.text = ""
                messageView.text = ""
                messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                readStatusView.setVisibleOrGone(false)
            }
        }

        private fun isCurrentUser(user: BaseMember): Boolean {
            return user.userId == currentUserId
        }

        /**
         * Reads isRead from the channel's last message, not from the message passed into bind.
         */
        private fun getReadStatusIcon(channel: ChatRoom): Int {
            return if (channel.lastMessage!!.isRead) {
                R.drawable.ic_vv
            } else {
                R.drawable.ic_v
            }
        }

        override fun onClick(v: View) {
            clickListener.onItemClick(v, currentChannel)
        }
    }

    /**
     * Receives system network events for the request registered in onCreate and turns them into
     * view model calls.
     */
    inner class ConnectivityCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            viewModel.onRefresh()
        }

        override fun onLost(network: Network) {
            super.onLost(network)

            // Acting one second later, through checkConnectivity, means loading is only dismissed
            // if internet capability is still gone then.
            handler.postDelayed(connectivityCheckRunnable, 1000)
        }

        override fun onUnavailable() {
            super.onUnavailable()
            // When no network can be found, loading is dismissed at once.
            viewModel.dismissLoading()
        }
    }

    /**
     * Drives both banners from the refreshing value. When refreshing is false or null, the
     * no-internet banner shows. When it is true, that banner hides, and the connecting banner
     * shows only if loading is exactly true and internet capability is present.
     */
    private inner class ConnectivityObserver(
        private val binding: ArchivedChannelsBinding,
        private val activity: ArchivedChannelsActivity
    ) :
        Function1<Boolean?, Unit> {
        override fun invoke(refreshing: Boolean?) {
            val refreshing = refreshing == true
            binding.tvNoInternetConnection.setVisibleOrGone(!refreshing)

            val loading: Boolean =
                refreshing
                        && viewModel.loading.value == true
                        && NetworkUtils.hasInternetCapability(connectivityManager)

            binding.tvConnectingStatus.setVisibleOrGone(loading)
        }
    }
}
