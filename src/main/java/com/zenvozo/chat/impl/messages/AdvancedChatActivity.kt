/*
 * A base activity for a chat conversation, built around a ChatViewModel that the intent's extras
 * configure when it is first made. The view model pushes state through LiveData: the message list
 * goes into a sorted adapter, the channel into the toolbar, typing line and send box, and the
 * connection and loading flags into status views. The screen calls back into the view model with
 * sends, deletions, translations and paging. onStart and onStop are forwarded to it. An image
 * passes through the picker, a copy in the cache and the caption screen, whose answer becomes a
 * file message.
 */
package com.zenvozo.chat.impl.messages

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import adapter.BaseViewHolder
import adapter.KeyedSortedAdapter
import adapter.ViewHolderFactory
import app.account.CurrentUserInformation
import app.analytics4.Analytics
import app.channel.model.ImageCaptionMessage
import app.channel.model.ProductShareMessage
import app.channel.model.SharedItem
import app.chat.ChannelLoader2
import app.chat.ContextKeyProvider
import app.chat.CurrentUserIdProvider
import app.chat.GroupChannelLoader
import app.chat.SimpleChannelLoader
import app.chat.di.ChatModule
import app.gartanix.specs.DiamondIdSpec
import app.message.UserMessage
import app.model.ChannelUrl
import app.people2.PeopleModule
import app.result.GlobalNavigator
import app.result.Holder
import app.settings.SettingsProvider
import app.storage.StorageFactory
import chat.binding.ChannelChatNewBinding
import chat4.ChatSettingsRepository
import com.zenvozo.R
import com.zenvozo.chat.impl.info.GroupChatInfoActivity
import com.zenvozo.chat.impl.info.IndividualChatInfoActivity
import com.zenvozo.chat.impl.messages.caption.ChatImageCaptionActivity
import com.zenvozo.core.utils.FileUtils
import userinfo.UserInfoProvider
import java.io.File

/**
 * The conversation of a chat channel (or of a thread in it, when a parent message is given): the
 * messages, newest at the bottom, older pages loaded as the member scrolls up, and the box to
 * write and send a message. ChannelChatActivity gives it its binding and item actions.
 */
abstract class AdvancedChatActivity<VM : ChatViewModel, B : ViewBinding> : AppCompatActivity(), ConfirmRemoveMessageDialog.RemoveConfirmListener {

    /**
     * Launches the info and share screens; its callback ignores what they return.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * lazy defers building until first use in onCreate, because at construction the activity's
     * base context is not attached yet.
     */
    val analyticsExecutor: Analytics by lazy { StorageFactory.provideAnalyticsExecutor(this) }

    val chatInfo: CurrentUserInformation by lazy { UserInfoProvider.provideCurrentUserInformation(this) }

    private lateinit var viewModel: VM

    protected lateinit var binding: B

    /**
     * Casts binding on every access, so B must be ChannelChatNewBinding or a subtype, as
     * LayoutBindingFactory produces.
     */
    private val views: ChannelChatNewBinding get() = binding as ChannelChatNewBinding

    private lateinit var messagesAdapter: KeyedSortedAdapter<SharedItem>

    /**
     * Lets the message rows reach the view model, whose field is private.
     */
    fun getViewModel(): VM = viewModel

    /** The picked image goes to the caption screen, which gives back its path and caption to send. */
    private val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { FileUtils.copyUriToCache(this, it) }?.let { captionLauncher.launch(ChatImageCaptionActivity.createIntent(this, it.absolutePath)) }
    }

    /**
     * Registered as a property so the launcher exists before the activity starts, as
     * registerForActivityResult requires. The picker's callback can refer to it because that
     * callback runs only after construction.
     */
    private val captionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val path = result.data?.getStringExtra(ChatImageCaptionActivity.FILE_PATH_RESULT_KEY)
        // Needs both RESULT_OK and a path. The caption may be null and is passed on as it is.
        if (result.resultCode == Activity.RESULT_OK && path != null) {
            viewModel.sendFileMessage(File(path), result.data?.getStringExtra(ChatImageCaptionActivity.IMAGE_CAPTION_RESULT_KEY))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This cast and the one at the view model are why the method suppresses unchecked
        // warnings.
        binding = ChannelChatActivity.LayoutBindingFactory(this).invoke() as B
        setContentView(binding.root)
        // Registered in onCreate, which is still before the activity starts, as the result API
        // requires.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
        // After a rotation the provider returns the existing view model, so the factory's extras
        // count only the first time. The view model is stored under ChatViewModel's key and cast
        // to VM.
        viewModel = ViewModelProvider(this, createViewModelFactory())[ChatViewModel::class.java] as VM

        messagesAdapter = KeyedSortedAdapter(ArrayList(), MessageViewHolderFactory(this), ChannelChatActivity.MessageComparator()) { 0 }
        messagesAdapter.setHasFooter(false)
        // With reverseLayout true, the adapter's first item sits at the bottom and later items
        // stack above it, so the comparator's first message is next to the send box.
        views.channelMessagesList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
        views.channelMessagesList.adapter = messagesAdapter

        viewModel.messagesLiveData.observe(this) { messages ->
            messagesAdapter.clearItems()
            messagesAdapter.setItemsWithFooter(messages, false)
        }
        viewModel.loadedMessagesLiveData.observe(this) { viewModel.subscribeToAutoLoad(views.channelMessagesList.paginate(it)) }
        viewModel.groupChannelLiveData.observe(this) { channel ->
            views.toolbarUsername.text = channel.groupChannelCustomData.channelName
            // Typing names are joined with ", ", so users X and Y give "X, Y" inside the typing
            // string. With nobody typing the string is empty and the line is hidden.
            val typing = channel.typingUsers.joinToString { channel.getUserName(it.fullName) }
            views.someoneIsTypingText.text = if (typing.isEmpty()) "" else getString(R.string.chat_someone_is_typing, typing)
            views.someoneIsTypingText.visibility = if (typing.isEmpty()) View.GONE else View.VISIBLE
            // A frozen channel hides the whole send box instead of only disabling the button.
            views.sendMessageLayout.visibility = if (viewModel.isFrozenChannel(channel)) View.GONE else View.VISIBLE
            // The first channel value turns on the send button, which starts disabled below.
            views.sendButton.isEnabled = true
        }
        viewModel.reconnectingLiveData.observe(this) { views.connectingStatusText.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.activeLiveData.observe(this) { views.noInternetText.visibility = if (it) View.GONE else View.VISIBLE }
        viewModel.loadingLiveData.observe(this) { views.progressLayout.visibility = if (it) View.VISIBLE else View.GONE }

        // A message goes into the channel once it is loaded.
        views.sendButton.isEnabled = false
        views.sendButton.setOnClickListener {
            // A null text reads as empty, and the box is cleared only when something was sent.
            val text = views.messageEditText.text?.toString().orEmpty().trim()
            if (text.isNotEmpty()) {
                viewModel.sendMessage(text)
                views.messageEditText.setText("")
            }
        }
        views.attachFileIcon.setOnClickListener { imagePickerLauncher.launch("image/*") }
        views.backIcon.setOnClickListener { finish() }
        views.channelInfoLayout.setOnClickListener {
            // Taps before the channel loads do nothing, since the kind of chat decides which info
            // screen opens.
            val channel = viewModel.groupChannelLiveData.value ?: return@setOnClickListener
            resultLauncher.launch(if (channel.isIndividualChat()) IndividualChatInfoActivity.createIntent(this, viewModel.channelUrl)
                else GroupChatInfoActivity.newIntent(this, viewModel.channelUrl))
        }
        views.shareToChatIcon.setOnClickListener {
            GlobalNavigator.getInstance().navigate("share item in chat route", resultLauncher, this, Holder(ChannelUrl(viewModel.channelUrl)))
        }
    }

    override fun onStart() {
        super.onStart()
        // The view model is started and stopped with the screen's visibility. In onStop it is told
        // before the activity itself stops.
        viewModel.onStart()
    }

    override fun onStop() {
        viewModel.onStop()
        super.onStop()
    }

    /** The message long-pressed (the view model's customMessage) is deleted once the member confirms. */
    override fun onRemoveConfirmed() = viewModel.deleteMessage(viewModel.customMessage)

    /** Opens the shared diamond's details. */
    fun onMessageClick(productShareMessage: ProductShareMessage) {
        // A share without an item id, or one that is not a diamond, does nothing on click.
        val itemId = productShareMessage.itemId ?: return
        if (productShareMessage.isDiamondShare) {
            GlobalNavigator.getInstance().navigate("diamond details", this as Context, Holder(DiamondIdSpec(itemId.toInt())))
        }
    }

    private fun createViewModelFactory(): ChatViewModel.Factory {
        val chatRepository = ChatModule.provideChatRepository(this)
        // Missing extras fall back as follows: the channel url becomes "", the parent id 0 (the
        // channel itself) and the reply-from url null. The reply message id stays null unless its
        // extra is present, so a present 0 still counts as a reply id.
        return ChatViewModel.Factory(
            chatRepository,
            ChatSettingsRepository(SettingsProvider.getSettingsDataSource(this), SettingsProvider.getLanguageStore(this)),
            ChatModule.createMessageLoader(this, chatRepository),
            ChannelLoader2(chatRepository, ChatModule.createMessageMapperSupplier(ChatModule.provideMessageDtoMapper(this))),
            SimpleChannelLoader(chatRepository, ChatModule.provideUserDataSource(this)),
            ChatModule.createChannelMessageLoader(this),
            ChatModule.providePagingDataSource<Any>(this),
            ChatModule.createMessageFlowLoader(this, ChatModule.createMessageMapperWrapper(ChatModule.provideMessageDtoMapper(this))),
            ChatModule.provideMessageSyncer(this),
            ChatModule.createChatSyncer(this),
            ChatModule.provideChatListLoader(this),
            PeopleModule.provideSavedSearchRepository(this),
            GroupChannelLoader(chatRepository, ChatUserKey),
            ChatModule.createChannelRequestPager(this),
            ChatModule.createUserSettingsStore(this),
            analyticsExecutor,
            chatInfo,
            intent.getStringExtra(EXTRA_CHANNEL_URL).orEmpty(),
            intent.getLongExtra(EXTRA_PARENT_MESSAGE_ID, 0L),
            intent.getStringExtra(EXTRA_REPLY_FROM_CHANNEL_URL),
            intent.getLongExtra(EXTRA_REPLY_MESSAGE_ID, 0L).takeIf { intent.hasExtra(EXTRA_REPLY_MESSAGE_ID) },
        )
    }

    /** A message's sender is already a chat user id. */
    object ChatUserKey : ContextKeyProvider<String> {
        /**
         * Returns the given id unchanged, which GroupChannelLoader uses as the key.
         */
        override fun buildKey(context: String): String = context
    }

    /**
     * viewType is not read, so every row gets the same MessageViewHolder.
     */
    private class MessageViewHolderFactory(private val activity: AdvancedChatActivity<*, *>) : ViewHolderFactory<BaseViewHolder<SharedItem>> {
        override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<SharedItem> =
            MessageViewHolder(activity, LayoutInflater.from(parent.context), parent)
    }

    /** A message row: who sent it and its text, the shared item's title or the image's caption, and its translation. */
    private class MessageViewHolder(
        private val activity: AdvancedChatActivity<*, *>,
        inflater: LayoutInflater,
        parent: ViewGroup
    ) : BaseViewHolder<SharedItem>(inflater, parent, R.layout.item_chat_message) {
        private val sender: TextView = itemView.findViewById(R.id.tv_message_sender)
        private val text: TextView = itemView.findViewById(R.id.tv_message_text)
        private val translation: TextView = itemView.findViewById(R.id.tv_message_translation)

        override fun bind(item: SharedItem) {
            // Each bind resets every field and listener, since a recycled holder still carries the
            // previous row. In a thread, a plain message gets a null click listener, which clears
            // one left over. The sender shows a non-blank senderName from the custom data, else
            // the sender's full name, else nothing.
            sender.text = item.customData?.senderName?.takeIf { it.isNotBlank() } ?: item.baseMessage.sender?.fullName.orEmpty()
            val share = item.customData as? ProductShareMessage
            // The text falls through: a share's title, else an image caption, else the plain
            // message text.
            text.text = share?.shareItemTitle ?: (item.customData as? ImageCaptionMessage)?.imageCaption ?: item.baseMessage.message
            // A shared item opens its details; another message of the channel opens its thread, where the member replies to it.
            itemView.setOnClickListener(share?.let { ChannelChatActivity.MessageClickAction(activity as ChannelChatActivity, it) }
                ?: ChannelChatActivity.OpenCommentsClickAction(activity as ChannelChatActivity, item).takeIf { activity.getViewModel().parentMessageId == 0L })
            val viewModel = activity.getViewModel()
            // Only a UserMessage gets a translation, and only while translation is enabled.
            // Otherwise translated is null and the line is hidden.
            val translated = (item.baseMessage as? UserMessage)?.let { viewModel.getTranslatedText(item) }?.takeIf { viewModel.isTranslationEnabled() }
            translation.text = translated
            translation.visibility = if (translated.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Another member's message is translated when chat translation is on; the member's own is offered for removal.
            itemView.setOnLongClickListener {
                // Own messages are never translated: the first branch requires another sender, and
                // the second catches the member's own. Long-presses that match neither branch
                // still return true, so the press is consumed.
                if (item.baseMessage is UserMessage && viewModel.isTranslationEnabled()
                    && item.baseMessage.sender?.userId != CurrentUserIdProvider().buildKey(activity.chatInfo)) {
                    viewModel.translateMessage(item)
                } else if (item.baseMessage.sender?.userId == CurrentUserIdProvider().buildKey(activity.chatInfo)) {
                    // Kept on the view model until the dialog confirms; onRemoveConfirmed then
                    // deletes this message.
                    viewModel.customMessage = item
                    ConfirmRemoveMessageDialog.show(activity.supportFragmentManager)
                }
                true
            }
        }
    }

    /**
     * These keys are read back in createViewModelFactory.
     */
    companion object {
        const val EXTRA_CHANNEL_URL = "channel_url"
        const val EXTRA_PARENT_MESSAGE_ID = "parent_message_id"
        const val EXTRA_REPLY_FROM_CHANNEL_URL = "reply_from_channel_url"
        const val EXTRA_REPLY_MESSAGE_ID = "reply_message_id"

        /** The conversation of the thread under [parentMessageId] (0: the channel itself). */
        fun newIntentWithParent(context: Context, channelUrl: String, parentMessageId: Long): Intent =
            Intent(context, ChannelChatActivity::class.java)
                .putExtra(EXTRA_CHANNEL_URL, channelUrl)
                .putExtra(EXTRA_PARENT_MESSAGE_ID, parentMessageId)
    }
}
