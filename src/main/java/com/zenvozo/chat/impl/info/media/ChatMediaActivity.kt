/*
 * Shows a channel's file messages in a two-column grid, with toolbar, offline and connecting
 * indicators driven by the view model's LiveData. Lists from the view model go into a
 * KeyedSortedAdapter, which picks an image or a file row for each item by view type. A file tap
 * opens a cached copy through a FileProvider URI, or asks the view model to fetch it; the
 * shareResult event later reaches the same openFileWithViewer, and downloadFailed re-inserts the
 * item. A network callback registered in onCreate and removed in onDestroy asks the view model to
 * refresh, retry or hide its refreshing state.
 */
package com.zenvozo.chat.impl.info.media

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.zenvozo.chat.impl.R
import com.zenvozo.core.utils.FileUtils

import app.message.FileMessage

import app.base.mvvm.BaseMvvmActivity
import app.channel.model.SharedItem
import app.chat.di.ChatModule
import app.util.DateUtils
import app.ui.EventObserver
import app.ui.loadImage
import app.ui.setVisibleOrGone

import adapter.BaseViewHolder
import adapter.EmptyViewHolder
import adapter.ItemViewTypeResolver
import adapter.KeyedSortedAdapter
import adapter.ViewHolderFactory

import chat.binding.ActivityChatMediaBinding
import chat.binding.FileProgressBinding
import chat.binding.ImagePreviewBinding

import chat3.MessagePreviewHelper

import androidx.core.content.ContextCompat

import network.NetworkUtils

import java.io.File
import java.util.Date

class ChatMediaActivity : BaseMvvmActivity<ChatMediaViewModel>() {

    private lateinit var fileMessagesAdapter: KeyedSortedAdapter<SharedItem>
    private lateinit var connectivityManager: ConnectivityManager

    /**
     * Each connectivity change goes to the view model: onAvailable asks for a refresh, onLost asks
     * for a retry, onUnavailable only hides the refreshing state.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            viewModel.onRefreshRequested()
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            viewModel.onRetry()
        }

        override fun onUnavailable() {
            super.onUnavailable()
            viewModel.hideRefreshing()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityChatMediaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The callback stays registered until onDestroy, so connectivityManager must be set here
        // before onDestroy can use it.
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)

        // With no internet capability at start, the refreshing state is cleared now instead of
        // waiting for a callback.
        if (!NetworkUtils.hasInternetCapability(connectivityManager)) {
            viewModel.hideRefreshing()
        }

        // itemViewTypeProvider and viewHolderFactory are property initializers declared below, so
        // they are already set when the activity is constructed, before onCreate.
        fileMessagesAdapter = KeyedSortedAdapter(ArrayList(), viewHolderFactory, itemViewTypeProvider)
        binding.messagesList.adapter = fileMessagesAdapter
        binding.messagesList.layoutManager = GridLayoutManager(this, 2)

        viewModel.messages.observe(this, Observer { filesList ->
            fileMessagesAdapter.setItems(filesList)
            if (filesList != null) {
                // The count is capped for display: 30 items shows "30", exactly 50 shows "50", and
                // 51 shows "50+". A null list still reaches setItems but leaves the title
                // unchanged.
                binding.toolbarTitle.text = getString(R.string.media_with_placeholder,
                    if (filesList.size > 50) "50+" else filesList.size.toString())
            }
        })

        // The refreshing value is read as a connected flag, with null counting as false, which
        // shows the offline banner. The connecting status needs both connected and loading true.
        // The loading observer recomputes it from a live capability check, so whichever observer
        // fires last decides.
        viewModel.refreshing.observe(this, Observer { isConnected ->
            val connected = isConnected == true
            binding.noInternetConnection.setVisibleOrGone(!connected)
            val connecting = connected && (viewModel.loading.value == true)
            binding.connectingStatus.setVisibleOrGone(connecting)
        })
        viewModel.loading.observe(this, Observer { isConnecting ->
            val connecting = (isConnecting == true) && NetworkUtils.hasInternetCapability(connectivityManager)
            binding.connectingStatus.setVisibleOrGone(connecting)
        })
        viewModel.hasMore.observe(this, Observer { isEnabled ->
            fileMessagesAdapter.setHasFooter(isEnabled == true)
        })
        // Each pagination request is applied to the list, and the result is handed back to the
        // view model.
        viewModel.pagedMessages.observe(this, Observer { request ->
            val result = binding.messagesList.paginate(request)
            viewModel.loadAutoMessages(result)
        })
        // The event carries a file and its MIME type, and EventObserver hands each event over at
        // most once.
        viewModel.shareResult.observe(this, EventObserver { this.openFileWithViewer(it.first, it.second) })
        // Putting the failed item back rebinds its row, so FileMessageViewHolder.bind recomputes
        // the progress overlay from messageId.
        viewModel.downloadFailed.observe(this, EventObserver { fileMessagesAdapter.putItem(it) })

        binding.toolbarLeftButton.setOnClickListener { onCloseClicked(it) }
    }

    override fun onDestroy() {
        // This matches the registration in onCreate and comes before super.onDestroy.
        connectivityManager.unregisterNetworkCallback(networkCallback)
        super.onDestroy()
    }

    override fun createViewModel(savedInstanceState: Bundle?): ChatMediaViewModel {
        // A missing extra becomes an empty channel URL.
        val channelUrl = intent.getStringExtra(CHANNEL_URL_EXTRA_KEY).orEmpty()
        return ViewModelProvider(this, ChatMediaViewModel.ChatMediaViewModelFactory(
            chatRepository = ChatModule.provideChatRepository(this),
            findGroupChannelByUrlUseCase = ChatModule.createMessageLoader(this),
            loadFileMessagesByTimeStampUseCase = ChatModule.createFileMessagesLoader(this),
            channelUrl = channelUrl
        )).get(ChatMediaViewModel::class.java)
    }

    private fun openFileWithViewer(file: File, mimeType: String) {
        try {
            val openIntent = Intent().apply {
                action = Intent.ACTION_VIEW
                // The authority string must match the FileProvider declared for the app. The
                // read-grant flag lets the chosen viewer open the content URI.
                val data = FileProvider.getUriForFile(this@ChatMediaActivity, "com.zenvozo.provider", file)
                setDataAndType(data, mimeType)
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            startActivity(openIntent)
        } catch (ex: ActivityNotFoundException) {
            // Shown when no installed app handles the intent for this MIME type.
            AlertDialog.Builder(this)
                .setTitle(R.string.open_attachment_not_supported_title)
                .setPositiveButton(R.string.ok, null)
                .show()
        }
    }

    fun onCloseClicked(v: View) {
        finish()
    }

    private val itemViewTypeProvider = ItemViewTypeResolver<SharedItem> { item ->
        getViewTypeFor(item)
    }

    // 100: file with a thumbnail (shown as image), 101: plain file
    private fun getViewTypeFor(item: SharedItem): Int {
        // Every item must hold a FileMessage, or this cast throws.
        val message = item.baseMessage as FileMessage
        // A first thumbnail with a non-empty urlWithAuth gives 100. No thumbnails, or an empty URL
        // on the first one, gives 101.
        return if (message.thumbnails.isNotEmpty() && !TextUtils.isEmpty(message.thumbnails[0].urlWithAuth)) {
            100
        } else {
            101
        }
    }

    private val viewHolderFactory = ViewHolderFactory<BaseViewHolder<SharedItem>> { itemView, viewType ->
        createViewHolder(itemView, viewType)
    }

    private fun createViewHolder(itemView: ViewGroup, viewType: Int): BaseViewHolder<SharedItem> {
        // Any other view type gets an EmptyViewHolder.
        return when(viewType) {
            100 -> ImageMessageViewHolder(layoutInflater, itemView)
            101 -> FileMessageViewHolder(layoutInflater, itemView)
            else -> EmptyViewHolder<SharedItem>(layoutInflater, itemView)
        }
    }

    private inner class FileMessageViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup):
        BaseViewHolder<SharedItem>(layoutInflater, parent, R.layout.item_chat_media_file) {

        private val binding = FileProgressBinding.bind(itemView)

        override fun bind(item: SharedItem) {
            val message = item.baseMessage
            if (message !is FileMessage) return

            binding.ivImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, MessagePreviewHelper.getFileIconRes(message)))
            binding.tvFileName.text = message.name
            // Holders are recycled, so both branches reset the listener. With messageId 0 the
            // overlay shows and taps do nothing, so only rows with a non-zero id can be opened.
            if (message.messageId != 0L) {
                binding.flProgress.setVisibleOrGone(false)
                itemView.setOnClickListener { view ->
                    onFileClick(item, view)
                }
            } else {
                binding.flProgress.setVisibleOrGone(true)
                itemView.setOnClickListener(null)
            }
        }

        private fun onFileClick(item: SharedItem, view: View) {
            openOrDownload(item)
        }

        /**
         * Looks in the share_external cache first, then in Attachments, and only downloads when
         * neither check finds the name. If getCacheSubFile returns null, the tap does nothing.
         */
        private fun openOrDownload(item: SharedItem) {

            if (item.baseMessage !is FileMessage) return

            val message = item.baseMessage as FileMessage
            if (FileUtils.shareExternalExists(itemView.context, message.name)) {
                val file = FileUtils.getCacheSubFile(itemView.context, "share_external", message.name)
                if (file != null) {
                    binding.flProgress.setVisibleOrGone(false)
                    val mimeType = FileUtils.getMimeType(file)
                    // An empty detected MIME type falls back to the message's own type.
                    openFileWithViewer(file, if (TextUtils.isEmpty(mimeType)) message.type else mimeType.orEmpty())
                }
            } else if (FileUtils.attachmentExists(itemView.context, message.name)) {
                val file = FileUtils.getCacheSubFile(itemView.context, "Attachments", message.name)
                if (file != null) {
                    binding.flProgress.setVisibleOrGone(false)
                    val mimeType = FileUtils.getMimeType(file)
                    openFileWithViewer(file, if (TextUtils.isEmpty(mimeType)) message.type else mimeType.orEmpty())
                }
            } else {
                // The overlay stays up until shareResult opens the file or downloadFailed rebinds
                // the row.
                binding.flProgress.setVisibleOrGone(true)
                viewModel.shareFile(itemView.context, item)
            }
        }
    }

    private inner class ImageMessageViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup):
        BaseViewHolder<SharedItem>(layoutInflater, parent, R.layout.item_chat_media_image) {

        private val binding = ImagePreviewBinding.bind(itemView)
        /**
         * The click listener is set once in init, so it reads this field to act on whichever item
         * was bound last.
         */
        private var selectedMessage: SharedItem? = null

        init {
            itemView.setOnClickListener { view ->
                onImageClick(view)
            }
        }

        override fun bind(item: SharedItem) {
            selectedMessage = item
            val message = item.baseMessage as FileMessage
            // Safe to index because only items with a usable first thumbnail get view type 100.
            binding.ivImage.loadImage(message.thumbnails[0].urlWithAuth)
        }

        fun onImageClick(view: View) {
            selectedMessage?.let {
                val message = it.baseMessage as FileMessage
                // A missing sender passes empty strings for nickname and user id. Date reads
                // createdAt as epoch milliseconds.
                startActivity(ChatImageActivity.Launcher.newIntent(
                    itemView.context, message.url, message.sender?.nickname ?: "", DateUtils.formatTimeOrDate(itemView.context, Date(message.createdAt)), message.sender?.userId ?: ""))
            }
        }
    }

    companion object {
        /**
         * Sets the channel URL extra that createViewModel reads back.
         */
        fun createIntent(context: Context, channelUrl: String): Intent {
            return Intent(context, ChatMediaActivity::class.java)
                .putExtra(CHANNEL_URL_EXTRA_KEY, channelUrl)
        }

        /**
         * The single key shared by createIntent and createViewModel.
         */
        private const val CHANNEL_URL_EXTRA_KEY = "channel_url_extra_key"
    }
}
