/*
 * Shows the user's chat channels as a list sorted by latest activity and turns taps, swipes and
 * menu choices into view model calls or navigation to other screens. createViewModel builds the
 * view model and sets the current user key. onCreate then wires LiveData observers that push
 * channel lists, footer flags, loading state and search state into two adapters and several status
 * views. Screens opened through three result launchers report back with channel urls, which become
 * lookupChannelsByUrls or refreshChannels calls. A network callback forwards connectivity changes
 * to the view model until onDestroy unregisters it, and ChannelViewHolder renders one channel row.
 */
package com.zenvozo.chat.impl.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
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
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.analytics4.Analytics
import app.base.mvvm.BaseMvvmActivity
import app.chat2.ChatTypeHolder
import app.chat.di.ChatModule
import app.chat5.ChatRoom
import app.chat3.BaseMember
import app.core3.ChatSdk
import app.message.AdminMessage
import app.message.FileMessage
import app.message.UserMessage
import app.result.Holder
import app.sdk.SdkConfig
import app.storage.StorageFactory
import app.ui.setEnabledState
import app.ui.setOnDebouncedClickListener
import app.ui.setVisibleOrGone
import app.account.CurrentUserInformation
import app.account.featureFlags
import userinfo.UserInfoProvider
import app.util.DateUtils
import chat.binding.ChatChannelsBinding
import chat.binding.ChatItemBinding
import chat3.MessagePreviewHelper
import com.bumptech.glide.Glide
import com.zenvozo.base.presentation.dialog.CancellableBottomDialogFragment
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import app.channel.model.MemberChannel
import app.channel.model.ProductShareMessage
import app.channel.model.SingleMemberChannel
import com.zenvozo.chat.impl.R
import com.zenvozo.chat.impl.archived.ArchivedChannelsActivity
import com.zenvozo.chat.impl.messages.ChannelChatActivity
import com.zenvozo.chat.impl.supergroups.PublicSuperChannelsActivity
import com.zenvozo.core.utils.KeyboardUtils
import com.zenvozo.settings.chat.ChatSettingsActivity
import adapter.BaseViewHolder
import adapter.ItemClickListener
import adapter.ItemViewTypeResolver
import adapter.KeyComparator
import adapter.KeyedSortedAdapter
import adapter.ViewHolderFactory
import adapter.WaitViewHolder
import network.NetworkUtils
import report.AnalyticsEvent
import java.util.Date
import java.util.Locale

class ChannelsActivity : BaseMvvmActivity<GroupChannelListViewModel>(), CancellableBottomDialogFragment.OnItemSelectedListener {


    companion object {
        /**
         * Carries no channel url extra, so onCreate only shows the list and opens no chat.
         */
        fun createIntent(context: Context): Intent {
            return Intent(
                context,
                ChannelsActivity::class.java
            )
        }

        /**
         * onCreate reads the url back under this same key and opens that chat straight away; a
         * null or empty url is skipped there.
         */
        fun createIntentWithUrl(context: Context, channelUrl: String): Intent {
            return Intent(
                context,
                ChannelsActivity::class.java
            )
                .putExtra(
                    "Channel url extra",
                    channelUrl
                )
        }
    }


    /**
     * Unsynchronized lazy; setContentView in onCreate is the first thing that touches it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ChatChannelsBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in createViewModel and read by ChannelViewHolder.isCurrentUser; reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var currentUserId: String
    /**
     * Assigned in onCreate and used by the connectivity checks, the loading observers and
     * onDestroy.
     */
    private lateinit var connectivityManager: ConnectivityManager

    private lateinit var channelsAdapter: KeyedSortedAdapter<ChatRoom>
    /**
     * Null outside search mode. It is replaced by a fresh adapter on every searchResults emission
     * and set back to null when search mode ends.
     */
    private var searchResultsAdapter: KeyedSortedAdapter<ChatRoom>? = null


    /**
     * Main-looper handler whose only job is the delayed connectivity check; onDestroy removes its
     * pending task.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val currentUserInformation: CurrentUserInformation by lazy {
        UserInfoProvider.provideCurrentUserInformation(this)
    }

    private val analytics: Analytics by lazy {
        StorageFactory.openSession(this)
    }

    /**
     * The Activity Result API requires launchers to be registered before the activity is started,
     * so all three launchers are created as field initializers.
     */
    private val superChannelLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleSuperChannelResult(result)
        }

    private val createChatLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleCreatedChannelResult(result)
        }

    private val chatLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleChangedChannelResult(result)
        }


    /**
     * A result without the extra still triggers a lookup, because orEmpty turns the missing url
     * into an empty string inside a one-element list.
     */
    private fun handleCreatedChannelResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val url = result.data?.getStringExtra("CHANNEL_CREATED_URL_RESULT_EXTRA").orEmpty()
            viewModel.lookupChannelsByUrls(arrayListOf(url))
        }
    }

    /**
     * Nothing happens on a canceled result or when the url list extra is absent.
     */
    private fun handleChangedChannelResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val urls = result.data?.getStringArrayListExtra("CHANNEL_CHANGED_URL_RESULT_EXTRA")
            urls?.let {
                viewModel.lookupChannelsByUrls(urls)
            }
        }
    }

    /**
     * A successful return from the public super channel screen reloads the whole list rather than
     * looking up single urls.
     */
    private fun handleSuperChannelResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.refreshChannels()
        }
    }

    /**
     * Types 10 and 11 from getViewType both get a ChannelViewHolder. The holder itself picks the
     * super-group look from the channel.
     */
    private fun createViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ChatRoom> {
        // View type 1 is the loading footer
        return if (viewType == 1) {
            WaitViewHolder(layoutInflater, parent)
        } else {
            ChannelViewHolder(layoutInflater, parent, this) { view, item -> onChannelClicked(view, item) }
        }
    }

    /**
     * The clicked view is ignored; only the channel decides what opens.
     */
    private fun onChannelClicked(view: View?, item: ChatRoom) {
        openChannel(item)
    }


    /**
     * Shared by the main adapter and every search adapter, so rows look the same in both lists.
     */
    private val viewHolderFactory = ViewHolderFactory<BaseViewHolder<ChatRoom>> { parent, viewType ->
        createViewHolder(parent, viewType)
    }

    private val viewTypeProvider = ItemViewTypeResolver<ChatRoom> { item ->
        getViewType(item)
    }

    /**
     * A single comparator instance orders both the main list and the search results.
     */
    private val channelComparator = ChannelComparator()

    /**
     * The codes come from the DialogItem entries built in onCreate: 104 and 110 from the more
     * menu, 106 and 105 from the new-chat menu. SDK logging is switched off before leaving this
     * screen and onResume switches it back on.
     */
    override fun onItemSelected(requestCode: Int) {
        when (requestCode) {
            106 -> {
                ChatSdk.setLogEnabled(false)
                // Group and single chats go to the same route through createChatLauncher, so the
                // new channel's url comes back to handleCreatedChannelResult.
                SdkConfig.appConfig.navigateForResult(
                    "CREATE_CHAT_ROUTE", createChatLauncher, this,
                    Holder(ChatTypeHolder(ChatTypeHolder.Companion.ChatType.GROUP_CHAT))
                )
            }
            105 -> {
                ChatSdk.setLogEnabled(false)
                SdkConfig.appConfig.navigateForResult(
                    "CREATE_CHAT_ROUTE", createChatLauncher, this,
                    Holder(ChatTypeHolder(ChatTypeHolder.Companion.ChatType.SINGLE_CHAT))
                )
            }


            // Opened with plain startActivity, so no result comes back from the translate settings
            // screen.
            110 -> {
                ChatSdk.setLogEnabled(false)
                startActivity(ChatSettingsActivity.createIntent(this))
            }

            // Opened through chatLauncher, so channels changed inside the archive come back
            // through handleChangedChannelResult.
            104 -> {
                ChatSdk.setLogEnabled(false)
                chatLauncher.launch(ArchivedChannelsActivity.createIntent(this))
            }
            103 -> startActivityForResult(
                ChatSettingsActivity.createIntent(this, true),
                101
            )
        }
    }

    /**
     * Kept in a field so that onDestroy can cancel exactly this posted task with removeCallbacks.
     */
    private val connectivityCheckTask = Runnable { checkConnectivity() }

    /**
     * The refresh state is cleared only if there is still no internet when the delayed check
     * finally runs.
     */
    private fun checkConnectivity() {
        if (!NetworkUtils.hasInternetCapability(connectivityManager)) {
            viewModel.clearRefreshState()
        }
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        // Each network that becomes available resumes the view model's loading.
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            viewModel.onResume()
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // The check runs one second later instead of at once. If another network with internet
            // is up by then, the refresh state is kept.
            handler.postDelayed(connectivityCheckTask, 1000)
        }

        override fun onUnavailable() {
            super.onUnavailable()
            // The view model's refresh state is reset when no network becomes available.
            viewModel.resetRefreshState()
        }
    }

    override fun createViewModel(savedInstanceState: Bundle?): GroupChannelListViewModel {
        // Side effect: the current user id used for sender comparison in rows is built here, from
        // the same user information the view model uses.
        currentUserId = ChatModule.provideChannelProvider().buildKey(
            UserInfoProvider.provideCurrentUserInformation(this)
        )
        val viewModelFactory: GroupChannelListViewModel.ViewModelFactory =
            GroupChannelListViewModel.ViewModelFactory(
                chatRepository = ChatModule.provideChatRepository(this),
                loadNextGroupChannelsUseCase = ChatModule.createChannelEventHandlerForQuery(this),
                refreshGroupChannelsUseCase = ChatModule.createMessageSender(this),
                channelChangeListenerUseCase = ChatModule.createChatSyncer(this),
                searchForChannelsUseCase = ChatModule.createUserDataRepository(this),
                findGroupChannelByUrlUseCase = ChatModule.createMessageLoader(this),
                groupChannelsMapper = ChatModule.createChatUserSupplier(this)
            )
        // ViewModelProvider hands back an existing instance across configuration changes; the
        // factory is only used when no instance exists yet.
        return ViewModelProvider(this, viewModelFactory)[GroupChannelListViewModel::class.java]
    }

    /**
     * Orders channels newest first by last message time, falling back to the channel creation
     * time. Example: channel A's last message is at 2000 and channel B has no message but was
     * created at 3000, so compare(B, A) returns -1 and B sorts above A.
     */
    class ChannelComparator : KeyComparator<ChatRoom> {
        override fun compare(target: ChatRoom, subject: ChatRoom): Int {
            val targetTimeStamp = target.groupChannel.lastMessage?.createdAt ?: target.groupChannel.createdAt
            val subjectTimeStamp = subject.groupChannel.lastMessage?.createdAt ?: subject.groupChannel.createdAt
            if (targetTimeStamp > subjectTimeStamp) {
                return -1
            }
            if (targetTimeStamp < subjectTimeStamp) {
                return 1
            }
            return 0
        }

        /**
         * Channels are identified by url, which lets the adapter match an updated channel with its
         * existing row.
         */
        override fun key(item: ChatRoom): String {
            return item.groupChannel.url
        }
    }

    private fun getViewType(customGroupChannel: ChatRoom): Int {
        // Type 11 marks super groups, which the swipe callback refuses to swipe; every other
        // channel gets type 10.
        return if (customGroupChannel.isSuperGroup()) {
            11
        } else {
            10
        }
    }

    private fun openChannel(item: ChatRoom) {
        // Logging is disabled before leaving, matching the menu actions, and restored in onResume.
        ChatSdk.setLogEnabled(false)
        chatLauncher.launch(ChannelChatActivity.createIntent(this, item.groupChannel.url))
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        // In search mode, back only leaves search: it hides the keyboard and clears the query
        // instead of closing the screen.
        if (viewModel.searchActive.value == true) {
            viewModel.exitSearchMode()
            KeyboardUtils.hideSoftInput(this, window.decorView)
            binding.etSearchChat.setText("")
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A url passed through createIntentWithUrl opens that chat on top of the list; its result
        // still flows through handleChangedChannelResult.
        val channelUrl = intent?.extras?.getString("Channel url extra")
        if (channelUrl != null && channelUrl.isNotEmpty()) {
            chatLauncher.launch(ChannelChatActivity.createIntent(this, channelUrl))
        }
        connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // An empty NetworkRequest.Builder request reports changes for networks with the builder's
        // default capabilities.
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
        // Starts in the offline state when there is no internet at launch, because the callback
        // reports only later changes.
        if (!NetworkUtils.hasInternetCapability(connectivityManager)) {
            viewModel.resetRefreshState()
        }
        // Starts empty; the channels observer fills it.
        channelsAdapter = KeyedSortedAdapter(
            ArrayList<ChatRoom>(),
            viewHolderFactory,
            channelComparator,
            viewTypeProvider
        )
        binding.rvChannels.adapter = channelsAdapter
        binding.rvChannels.addItemDecoration(DividerItemDecoration(this, RecyclerView.VERTICAL))
        // Drag flags 0 and swipe toward START only, so rows can't be reordered and can only be
        // swiped toward the start edge.
        val swipeControllerCallback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START) {

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The item is read before removal, because removing it shifts the positions of the
                // rows below.
                val item = channelsAdapter.getItem(viewHolder.bindingAdapterPosition)
                // The row disappears at once, before the view model has done anything with the
                // leave request.
                channelsAdapter.removeItem(viewHolder.bindingAdapterPosition)
                viewModel.leaveChannel(item)
            }

            // This and the three draw callbacks below act only on groupContainer, so only the
            // row's foreground layer moves and the rest of the item stays in place. Non-channel
            // holders, such as the loading footer, get no selection or draw effects.
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                (viewHolder as? ChannelViewHolder)?.groupContainer?.let { view: View ->
                    ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(view)
                }
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                (viewHolder as? ChannelViewHolder)?.groupContainer?.let { view: View ->
                    ItemTouchHelper.Callback.getDefaultUIUtil().clearView(view)
                }
            }

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                (viewHolder as? ChannelViewHolder)?.groupContainer?.let { view: View ->
                    ItemTouchHelper.Callback.getDefaultUIUtil()
                        .onDraw(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive)
                }
            }


            override fun onChildDrawOver(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder?,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean,
            ) {
                (viewHolder as? ChannelViewHolder)?.groupContainer?.let { view: View ->
                    ItemTouchHelper.Callback.getDefaultUIUtil()
                        .onDrawOver(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive)
                }
            }

            override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // Loading footer (1) and super groups (11) can't be swiped away
                return if (viewHolder.getItemViewType() == 1
                    || viewHolder.getItemViewType() == 11
                ) {
                    0
                } else {
                    super.getSwipeDirs(recyclerView, viewHolder)
                }
            }

            // Returning false means that no move is ever applied.
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                return false
            }
        }
        ItemTouchHelper(swipeControllerCallback).attachToRecyclerView(binding.rvChannels)


        // Clicks within 1500 ms of the last one are ignored, so a double tap can't open two
        // dialogs or fire back twice.
        binding.ivBack.setOnDebouncedClickListener(1500) {
            this@ChannelsActivity.onBackPressed()
        }
        binding.ivMore.setOnDebouncedClickListener(1500) {
            // The request codes given here are what onItemSelected switches on.
            CancellableBottomDialogFragment.show(
                arrayListOf(
                    CancellableBottomDialogFragment.DialogItem(
                        getString(R.string.archived_chats),
                        104,
                        drawableLeft = R.drawable.ic_archived_chats
                    ),
                    CancellableBottomDialogFragment.DialogItem(
                        getString(R.string.translate_settings),
                        110,
                        drawableLeft = R.drawable.ic_translate
                    )
                ),
                supportFragmentManager
            )
        }
        // Offers group chat (106) and single chat (105); either choice is handled in
        // onItemSelected.
        binding.btnAddNewChat.setOnDebouncedClickListener(1500) {
            CancellableBottomDialogFragment.show(
                arrayListOf(
                    CancellableBottomDialogFragment.DialogItem(
                        getString(R.string.new_group_chat),
                        106,
                        drawableLeft = R.drawable.ic_create_new_group
                    ),
                    CancellableBottomDialogFragment.DialogItem(
                        getString(R.string.new_chat),
                        105,
                        drawableLeft = R.drawable.ic_new_chat
                    )
                ),
                supportFragmentManager
            )
            analytics.reportEvent(AnalyticsEvent("Main Chats Screen, New Group Chat Button, Tap", currentUserInformation))
        }

        // Requesting focus before toggling the keyboard makes the keyboard type into the search
        // field.
        binding.ivSearchForChat.setOnDebouncedClickListener {
            viewModel.enterSearchMode()
            binding.etSearchChat.requestFocus()
            KeyboardUtils.toggleKeyboard(this)
        }

        // Every text change starts a new search, including clearing the field with the reset
        // button.
        binding.etSearchChat.addTextChangedListener(TextChangedWatcher(::onSearchTextChanged))
        binding.ivResetSearch.setOnDebouncedClickListener {
            binding.etSearchChat.setText("")
        }

        // Each emission hands the whole list to the adapter, which orders it with
        // channelComparator.
        viewModel.channels.observe(this) {
            channelsAdapter.setItems(it)
        }
        // A null value counts as false, so the loading footer is hidden.
        viewModel.hasNext.observe(this) {
            channelsAdapter.setHasFooter(it == true)
        }
        // Each refreshPages value is turned into a page request by the main RecyclerView's
        // paginate and handed back to loadPagedChannels.
        viewModel.refreshPages.observe(this) {
            viewModel.loadPagedChannels(binding.rvChannels.paginate(it))
        }

        viewModel.loading.observe(this) {
            // The connecting label is shown only while loading and online, so it never appears
            // together with the offline state.
            val loading =
                it == true && NetworkUtils.hasInternetCapability(connectivityManager)
            binding.tvConnectingStatus.setVisibleOrGone(loading)
        }
        // While refreshing is false, the no-internet label is shown and new chats can't be
        // started. Example: refreshing true, loading true and internet present show the connecting
        // label; if any of the three is false, it is hidden.
        viewModel.refreshing.observe(this) {
            val ready = it == true
            binding.tvNoInternetConnection.setVisibleOrGone(!ready)
            binding.btnAddNewChat.setEnabledState(ready)
            val connecting = ready && viewModel.loading.value == true
            val refreshing =
                connecting && NetworkUtils.hasInternetCapability(
                    connectivityManager
                )
            binding.tvConnectingStatus.setVisibleOrGone(refreshing)
        }

        // Search mode swaps the toolbar title and action icons for the search field and its reset
        // button.
        viewModel.searchActive.observe(this) {
            binding.apply {
                val search = it == true
                ivMore.setVisibleOrGone(!search)
                ivSearchForChat.setVisibleOrGone(!search)
                tvToolbarTitle.setVisibleOrGone(!search)
                btnAddNewChat.setVisibleOrGone(!search)
                etSearchChat.setVisibleOrGone(search)
                ivResetSearch.setVisibleOrGone(search)

                // Leaving search always brings back the main list and drops the search adapter, so
                // late results can't be mixed with a later search.
                if (!search) {
                    rvFoundChannels.setVisibleOrGone(false)
                    rvChannels.setVisibleOrGone(true)
                    rvChannels.setInEmptyMode(true)
                    searchResultsAdapter = null
                }
            }
        }

        viewModel.searchLoading.observe(this) {
            binding.pbSearchingIndicator.setVisibleOrGone(it == true)

        }

        viewModel.searchResults.observe(this) {
            it?.let {
                // A fresh adapter is built on every emission, so new results replace earlier ones
                // instead of being merged with them.
                searchResultsAdapter = KeyedSortedAdapter<ChatRoom>(ArrayList(), viewHolderFactory, channelComparator, viewTypeProvider)
                searchResultsAdapter?.addItems(it)
                binding.rvFoundChannels.adapter = searchResultsAdapter
                // The results replace the main list only while search is active and the query is
                // not empty; otherwise the main list stays visible.
                val show = viewModel.searchActive.value == true && binding.etSearchChat.text.isNotEmpty()
                binding.apply {
                    rvFoundChannels.setVisibleOrGone(show)
                    rvChannels.setVisibleOrGone(!show)
                    rvChannels.setInEmptyMode(!show)
                }

            }
        }

        viewModel.searchHasNext.observe(this) {
            // Ignored when no search adapter exists yet.
            searchResultsAdapter?.apply { setHasFooter(it == true) }
        }
        viewModel.nextPages.observe(this) {
            // Works like refreshPages, but pages through the search results list.
            viewModel.loadNextPage(binding.rvFoundChannels.paginate(it))
        }

        viewModel.leftChannelEvents.observe(this) {
            // Shown once for each leave event, for example after a row is swiped away.
            Toast.makeText(this@ChannelsActivity, R.string.chat_archived, Toast.LENGTH_LONG).show()
        }

        // The banner exists only when the feature flag is on. Tapping it opens the public super
        // channels, and a successful result reloads the list.
        binding.vBuySellBanner.root.setVisibleOrGone(currentUserInformation.featureFlags.elemRapSuperGroups.isEnabled())
        binding.vBuySellBanner.root.setOnDebouncedClickListener {
            superChannelLauncher.launch(PublicSuperChannelsActivity.createIntent(this, true))
        }
        analytics.reportEvent(AnalyticsEvent("Main Chats Screen, New Chat Button, Tap", currentUserInformation))
    }


    private fun onSearchTextChanged(input: String) {
        viewModel.searchChannels(input)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here and cancelling the pending check stops network events from reaching
        // this activity after it is destroyed.
        connectivityManager.unregisterNetworkCallback(networkCallback)
        handler.removeCallbacks(connectivityCheckTask)

    }

    override fun onResume() {
        super.onResume()
        // Turns SDK logging back on, after every navigation path in this screen switched it off.
        ChatSdk.setLogEnabled(true)
    }


    /**
     * An inner class, because it needs the activity's getString, currentUserId and Glide
     * lifecycle.
     */
    inner class ChannelViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        private val context: Context,
        private val onViewHolderClickListener: ItemClickListener<ChatRoom>
    ) : BaseViewHolder<ChatRoom>(
        layoutInflater,
        parent,
        R.layout.item_chat_channel
    ), View.OnClickListener {
        private val binding: ChatItemBinding = ChatItemBinding.bind(itemView)

        private val companyImageView = binding.companyImage
        private val userNameView = binding.tvUserName
        private val companyNameView = binding.tvUserCompanyName
        private val dateView = binding.tvDate
        private val messageView = binding.tvMessage
        private val typingView = binding.someoneIsTyping
        private val unreadCountView = binding.tvUnreadMessagesCount
        /**
         * Public because the swipe callback moves only this foreground layer.
         */
        val groupContainer: ViewGroup = binding.clForeground
        private val readStatusView = binding.ivReadUnread

        /**
         * Set in bind and passed to the click listener; it stays null if a row is clicked before
         * it is bound.
         */
        private var channel: ChatRoom? = null

        init {
            itemView.setOnClickListener(this)
        }

        override fun bind(customGroupChannel: ChatRoom) {
            channel = customGroupChannel

            val groupChannel = customGroupChannel.groupChannel
            // Avatar priority: super group diamond, then group icon, then the other member's
            // photo, then the default icon. Pending Glide loads are cleared first, so a recycled
            // row's earlier request can't overwrite the static icon.
            when {
                customGroupChannel.isSuperGroup() -> {
                    Glide.with(this@ChannelsActivity).clear(companyImageView)
                    companyImageView.setImageDrawable(null)
                    companyImageView.setBackgroundResource(R.drawable.ic_super_group_diamond)
                }
                !customGroupChannel.isIndividualChat() -> {
                    Glide.with(this@ChannelsActivity).clear(companyImageView)
                    companyImageView.setImageDrawable(null)
                    companyImageView.setBackgroundResource(R.drawable.ic_chat_group)
                }
                !TextUtils.isEmpty(customGroupChannel.getOppositeProfileUrl()) -> {
                    // The background is reset because a recycled row may still show the group or
                    // diamond background.
                    companyImageView.setBackgroundResource(0)
                    Glide.with(this@ChannelsActivity).load(customGroupChannel.getOppositeProfileUrl())
                        .placeholder(R.drawable.icn_message_default)
                        .error(R.drawable.icn_message_default).into(companyImageView)
                }
                else -> {
                    companyImageView.setBackgroundResource(0)
                    Glide.with(this@ChannelsActivity)
                        .load(R.drawable.icn_message_default)
                        .into(companyImageView)
                }
            }
            if (customGroupChannel.isIndividualChat()) {
                val customData = customGroupChannel.groupChannelCustomData as SingleMemberChannel
                userNameView.text = customData.channelName
                companyNameView.text = customData.channelMember.companyName
            } else {
                val customData = customGroupChannel.groupChannelCustomData as MemberChannel
                userNameView.text = customData.channelName
                // A group whose members share one company shows the user's own company name.
                // Otherwise, super groups show the member count and other groups show the company
                // count.
                if (customData.companiesCount == 1) {
                    companyNameView.text = customData.me.companyName
                } else {
                    if (customGroupChannel.isSuperGroup()) {
                        companyNameView.text = getString(R.string.participants_placeholder, customGroupChannel.membersCount())
                    } else {
                        companyNameView.text = getString(
                            R.string.companies_placeholder,
                            customData.companiesCount
                        )
                    }
                }
            }
            // INVISIBLE rather than GONE keeps the typing line's space, so rows keep the same
            // layout whether someone is typing or not.
            if (customGroupChannel.typingUsers.isEmpty()) {
                typingView.visibility = View.INVISIBLE
            } else {
                val users = customGroupChannel.typingUsers
                // One typer is named; two or more get the generic "several people" text.
                if (users.size == 1) {
                    typingView.text = String.format(
                        getString(R.string.chat_someone_is_typing),
                        customGroupChannel.getUserName(users[0].fullName)
                    )
                    typingView.visibility = View.VISIBLE
                } else {
                    typingView.text = getString(R.string.several_people_are_typing)
                    typingView.visibility = View.VISIBLE
                }
            }
            // The badge is capped: 7 unread shows "7", 12 shows "9+". The date turns green while
            // unread messages exist and is black otherwise.
            if (groupChannel.unreadMessageCount > 0) {
                unreadCountView.text =
                    if (groupChannel.unreadMessageCount > 9) "9+" else String.format(
                        Locale.getDefault(),
                        "%d",
                        groupChannel.unreadMessageCount
                    )
                unreadCountView.visibility = View.VISIBLE
                dateView.setTextColor(ContextCompat.getColor(context, R.color.green_light_))
            } else {
                unreadCountView.visibility = View.INVISIBLE
                dateView.setTextColor(ContextCompat.getColor(context, R.color.black))
            }
            val lastMessage = groupChannel.lastMessage
            // The preview depends on the message type. Every branch resets the compound drawable
            // and the read icon, because rows are recycled.
            if (lastMessage != null) {
                val lastMessageCreatedAt = Date(lastMessage.createdAt)
                dateView.text = DateUtils.formatTimeOrDate(itemView.context, lastMessageCreatedAt)
                if (lastMessage is UserMessage) {
                    // Share messages are read from the channel's own lastMessage wrapper, not from
                    // groupChannel.lastMessage, and are shown as the shared-item label, a colon
                    // and the item title.
                    if (customGroupChannel.lastMessage!!.isShareMessage) {
                        val shareItem = customGroupChannel.lastMessage!!.shareMessage() as ProductShareMessage
                        messageView.text = String.format(
                            Locale.getDefault(),
                            "%s: %s",
                            getString(R.string.shared_item),
                            shareItem.shareItemTitle
                        )
                    } else {
                        messageView.text = customGroupChannel.lastMessage!!.baseMessage().message
                    }
                    messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    // The read tick is shown only on messages the current user sent.
                    readStatusView.setVisibleOrGone(isCurrentUser(lastMessage.sender!!))
                    readStatusView.setImageResource(getReadStatusIcon(customGroupChannel))
                } else if (lastMessage is AdminMessage) {
                    messageView.text = lastMessage.message
                    messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    readStatusView.setVisibleOrGone(false)
                } else if (lastMessage is FileMessage) {
                    // File messages show a type icon at the start of the text, followed by the
                    // file name.
                    messageView.setCompoundDrawablesWithIntrinsicBounds(
                        MessagePreviewHelper.getFileIconRes(lastMessage), 0, 0, 0
                    )
                    messageView.text = lastMessage.name
                    readStatusView.setVisibleOrGone(isCurrentUser(lastMessage.sender!!))
                    readStatusView.setImageResource(getReadStatusIcon(customGroupChannel))
                }
            } else {
                // A channel with no messages has every preview field cleared, so nothing is left
                // over from a recycled row.
                dateView.text = ""
                messageView.text = ""
                messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                readStatusView.setVisibleOrGone(false)
            }
        }

        fun isCurrentUser(user: BaseMember): Boolean {
            return user.userId == currentUserId
        }

        /**
         * Super groups get resource 0, which clears the image. Other channels get the double tick
         * when read and the single tick when not.
         */
        fun getReadStatusIcon(customGroupChannel: ChatRoom): Int {
            return if (customGroupChannel.isSuperGroup()) {
                0
            } else {
                if (customGroupChannel.lastMessage!!.isRead) {
                    R.drawable.ic_vv
                } else {
                    R.drawable.ic_v
                }
            }
        }

        override fun onClick(v: View) {
            // Passes the bound channel, or null if bind has not run yet.
            onViewHolderClickListener.onItemClick(v, channel)
        }
    }
}
