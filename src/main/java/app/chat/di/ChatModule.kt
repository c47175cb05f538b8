package app.chat.di

import android.content.Context
import app.channel.GroupChannel
import app.channel.model.ChannelRepository
import app.channel.model.ChatRepository
import app.channel.model.SharedItem
import app.chat.AccountContactKeyProvider
import app.chat.BannedUsersLoader
import app.chat.ChannelByHandlerLoader
import app.chat.ChannelByNameLoader
import app.chat.ChannelInfoMapper
import app.chat.ChannelListFlowLoader
import app.chat.ChannelListLoader
import app.chat.ChannelLoader
import app.chat.ChannelMemberMapper
import app.chat.ChannelMessageStream
import app.chat.ChannelMessagesLoader
import app.chat.ChannelPageLoader
import app.chat.ChatMemberIdFormatter
import app.chat.ChatMessageSender
import app.chat.ChatStatusLoader
import app.chat.ContactKeyFormatter
import app.chat.ContextKeyProvider
import app.chat.CurrentUserIdProvider
import app.chat.CustomDataSupplier
import app.chat.CustomMessageSender
import app.chat.CustomMessagesMapper
import app.chat.DiamondQueryService
import app.chat.EmptyCustomDataSupplier
import app.chat.FileMessageSummaryLoader
import app.chat.FlowableChannelMapper
import app.chat.GroupChannelListLoader
import app.chat.GroupChannelListMapper
import app.chat.GroupChannelLoader
import app.chat.GroupChannelMemberAdder
import app.chat.GroupChannelMembersLoader
import app.chat.ImageCaptionCustomDataSupplier
import app.chat.MessageItemMapper
import app.chat.MessageLoader
import app.chat.MessageSender
import app.chat.MessagesLoader
import app.chat.PublicChannelsLoader
import app.chat.RxCustomMessageMapper
import app.chat.SenderInfoCustomDataSupplier
import app.chat.SenderNameDataBuilder
import app.chat.SingleChannelMapper
import app.chat.TranslateMessageUseCase
import app.chat.UnreadCountLoader
import app.chat5.AccountContact
import app.chat5.AccountMember
import app.chat5.ChatChannelType
import app.chat.remote.AdminMessageRepository
import app.chat6.AdminMessageService
import app.chat.remote.RemoteChatRepository
import app.chat.remote.RemoteChatRepositoryImpl
import userinfo.UserInfoProvider
import app.message.BaseMessage
import app.sdk.SdkConfig
import app.settings.SettingsProvider
import app.account.CurrentUserInformation
import chat.cache.ChatRepositoryImpl
import chat.cache.LocalChatRepository
import com.zenvozo.chat.api.data.local.ChatDatabase
import com.zenvozo.people.api.data.models.Member
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction

/**
 * Hand-wired factory for the chat graph. Every call builds a fresh object tree, so two callers
 * never share mappers or loaders unless a getInstance or getOrCreate call returns a shared
 * instance.
 */
object ChatModule {
    
    @JvmStatic
    fun provideSessionStore(context: Context): ChatStatusLoader =
        ChatStatusLoader.create(provideChatRepository(context))

    @JvmStatic
    fun provideChannelProvider(): ContextKeyProvider<CurrentUserInformation> =
        CurrentUserIdProvider()

    @JvmStatic
    fun provideChatListLoader(context: Context): ChannelMessageStream =
        ChannelMessageStream(
            repository = provideChatRepository(context),
            messageDtoMapper = provideMessageDtoMapper(context)
        )

    @JvmStatic
    fun provideChatRepository(context: Context): ChannelRepository {
        // Every provider in this object funnels through here, so it runs many times per graph. The
        // login/logout observer is registered on each call, even when getInstance hands back an
        // instance it already returned.
        return ChatRepository.getInstance(
            createChatDao(context),
            createSendbirdClient(context),
            getGroupChannelTypes(),
            provideChannelProvider(),
            UserInfoProvider.provideCurrentUserInformation(context)
        ).also {
            // Register the repository as a login/logout observer
            SdkConfig.registerLogInLogOutObserver(it)
        }
    }

    @JvmStatic
    fun provideChannelDataSource(context: Context): GroupChannelLoader<AccountMember> =
        createUserDataSource(context, createChannelSourceSupplier())

    @JvmStatic
    fun provideMessageDtoMapper(context: Context): MessageItemMapper =
        MessageItemMapper()

    @JvmStatic
    fun provideUserDataSource(context: Context): SingleChannelMapper =
        SingleChannelMapper(
            channelIdSupplier = createUserIdProvider(context)
        )

    fun createChatDao(context: Context): LocalChatRepository =
        ChatRepositoryImpl.getInstance(ChatDatabase.getInstance(context))

    fun createObdevoApi(context: Context): AdminMessageRepository =
        AdminMessageService.factory.getOrCreate(
            UserInfoProvider.provideAuthorizedZenvoZoObdevoRetrofit(
                context
            ),
            SdkConfig.getConfigAccess(context)
        ).also {
            // Lets the admin message service react when the SDK environment changes; registration
            // repeats on every createObdevoApi call.
            SdkConfig.registerEnvironmentObserver(context, it)
        }

    fun createSendbirdClient(context: Context): RemoteChatRepository =
        RemoteChatRepositoryImpl.factory.getOrCreate(
            UserInfoProvider.provideAuthorizedRetrofit(context),
            SdkConfig.getConfigAccess(context),
            createObdevoApi(context)
        ).also {
            // Registered after the admin message API is built and passed in above, so both remote
            // layers receive environment updates.
            SdkConfig.registerEnvironmentObserver(context, it)
        }

    /**
     * Channel types treated as group chats. The same list feeds the repository, the unread counts
     * and the set form below, so adding a type here changes all of them together.
     */
    fun getGroupChannelTypes(): List<String> = listOf(
        ChatChannelType.DEFAULT.type(),
        ChatChannelType.GROUP.type(),
        ChatChannelType.SUPER_GROUP.type()
    )

    /**
     * Set form of the same types for DiamondQueryService; duplicates in the list would collapse
     * here.
     */
    fun getChannelTypeSet(): Set<String> = HashSet(getGroupChannelTypes())

    fun createMessageMapper(context: Context): RxCustomMessageMapper =
        RxCustomMessageMapper(
            messageDtoMapper = provideMessageDtoMapper(context)
        )

    /**
     * Caption supplier that delegates to nextSupplier; by default the chain ends in an empty
     * supplier.
     */
    fun createStringSupplier(
        nextSupplier: CustomDataSupplier<String> = EmptyCustomDataSupplier()
    ): CustomDataSupplier<String> =
        ImageCaptionCustomDataSupplier(
            nextSupplier = nextSupplier
        )

    
    fun createChannelSourceSupplier(): ContextKeyProvider<AccountMember> =
        ChatMemberIdFormatter()
    
    fun createContactKeyProvider(): ContextKeyProvider<Member> =
        ContactKeyFormatter()
    
    // Factory methods for data sources
    fun <T> createMessageDataSource(
        context: Context,
        chatRepository: ChannelRepository
    ): CustomMessageSender<T> =
        createMessagePagingSource(
            context = context,
            chatRepository = chatRepository,
            messageMapper = provideMessageDtoMapper(context)
        )
    
    /**
     * Uses the default sender-name supplier chain; call the WithSupplier variant to put in a
     * different one.
     */
    fun <T> createMessagePagingSource(
        context: Context,
        chatRepository: ChannelRepository,
        messageMapper: BiFunction<BaseMessage, GroupChannel, SharedItem>
    ): CustomMessageSender<T> =
        createMessagePagingSourceWithSupplier(
            context = context,
            chatRepository = chatRepository,
            messageMapper = messageMapper,
            messageCustomDataSupplier = createDefaultPagedSupplier(context)
        )
    
    /**
     * The plain mapper is wrapped in RxCustomMessageMapper before CustomMessageSender receives it.
     */
    fun <T> createMessagePagingSourceWithSupplier(
        context: Context,
        chatRepository: ChannelRepository,
        messageMapper: BiFunction<BaseMessage, GroupChannel, SharedItem>,
        messageCustomDataSupplier: CustomDataSupplier<T>
    ): CustomMessageSender<T> {
        val mapperWrapper = createMessageMapperWrapper(messageMapper)
        
        return CustomMessageSender(
            repository = chatRepository,
            messageDtoMapper = mapperWrapper,
            messageCustomDataSupplier = messageCustomDataSupplier
        )
    }
    
    fun createMessageMapperSupplier(
        messageMapper: BiFunction<BaseMessage, GroupChannel, SharedItem>
    ): CustomMessagesMapper =
        CustomMessagesMapper(messageMapper)
    
    fun createMessageMapperWrapper(
        messageMapper: BiFunction<BaseMessage, GroupChannel, SharedItem>
    ): RxCustomMessageMapper {
        return RxCustomMessageMapper(messageMapper)
    }
    
    /**
     * Chain: sender name, then an empty terminal supplier.
     */
    fun <T> createDefaultPagedSupplier(context: Context): CustomDataSupplier<T> =
        createPagedUserSupplier(context, EmptyCustomDataSupplier())
    
    fun <T> createPagedUserSupplier(
        context: Context,
        nextSupplier: CustomDataSupplier<T>
    ): CustomDataSupplier<T> =
        SenderNameDataBuilder(
            nextSupplier = nextSupplier,
            userProfileProvider = UserInfoProvider.provideCurrentUserInformation(context)
        )
    
    /**
     * The repository defaults to a fresh provideChatRepository call; pass one in to reuse an
     * existing instance.
     */
    fun createMessageLoader(
        context: Context,
        chatRepository: ChannelRepository = provideChatRepository(context)
    ): ChannelLoader = ChannelLoader(
        repository = chatRepository,
        singleChannelMapper = provideUserDataSource(context)
    )
    
    /**
     * Both channelIdSupplier and userIdDecorator are required here: the first maps channels, the
     * second formats member keys of type T.
     */
    fun <T> createUserDataSource(
        context: Context,
        userIdProvider: ContextKeyProvider<T>
    ): GroupChannelLoader<T> =
        GroupChannelLoader(
            channelRepository = provideChatRepository(context),
            channelIdSupplier = createUserIdProvider(context),
            userIdDecorator = userIdProvider
        )

    fun <T> createGroupChannelListLoader(
        context: Context,
        sendBirdUserIdProvider: ContextKeyProvider<T>
    ): GroupChannelListLoader<T> =
        GroupChannelListLoader(
            channelRepository = provideChatRepository(context),
            channelIdSupplier = createUserIdProvider(context),
            userIdDecorator = sendBirdUserIdProvider
        )
    
    /**
     * Unlike createPagedUserSupplier, this chain starts with SenderInfoCustomDataSupplier rather
     * than SenderNameDataBuilder.
     */
    fun <T> createPagedSupplier(
        context: Context,
        nextSupplier: CustomDataSupplier<T>
    ): CustomDataSupplier<T> =
        SenderInfoCustomDataSupplier(
            nextSupplier = nextSupplier,
            userProfileProvider = UserInfoProvider.provideCurrentUserInformation(context)
        )
    
    fun createChannelSupplier(): ContextKeyProvider<AccountContact> =
        AccountContactKeyProvider()
    
    /**
     * Despite the name, this returns a ChannelListFlowLoader, not a sender.
     */
    fun createMessageSender(context: Context): ChannelListFlowLoader {
        val chatRepository = provideChatRepository(context)
        return ChannelListFlowLoader(
            channelRepository = chatRepository,
            channelInfoMapper = createChatUserSupplier(context)
        )
    }
    
    fun createMessageFlowLoader(
        context: Context,
        messageMapper: BiFunction<BaseMessage, GroupChannel, Flowable<SharedItem>>
    ): MessageSender {
        val chatRepository = provideChatRepository(context)
        return MessageSender(chatRepository, messageMapper)
    }
    
    fun createMessageMapperLoader(
        context: Context,
        messageMapper: BiFunction<BaseMessage, GroupChannel, SharedItem>
    ): ChannelMessagesLoader {
        val chatRepository = provideChatRepository(context)
        val messageSupplier = createMessageMapperSupplier(messageMapper)
        return ChannelMessagesLoader(chatRepository, messageSupplier)
    }
    
    fun createChannelEventHandlerForQuery(context: Context): ChannelByHandlerLoader =
        ChannelByHandlerLoader(
            channelRepository = provideChatRepository(context),
            channelInfoMapper = createChatUserSupplier(context)
        )
    
    fun createChannelRequestPager(context: Context): MessageLoader =
        MessageLoader(
            channelRepository = provideChatRepository(context),
            messageDtoMapper = provideMessageDtoMapper(context)
        )
    
    fun createChannelEventHandler(context: Context): ChannelListLoader =
        ChannelListLoader(
            chatRepository = provideChatRepository(context),
            channelInfoMapper = createChatUserSupplier(context)
        )
    
    fun createChatUserSupplier(context: Context): GroupChannelListMapper =
        GroupChannelListMapper(
            channelIdSupplier = createUserIdProvider(context)
        )

    fun createUserDataRepository(context: Context): ChannelPageLoader {
        val chatRepository = provideChatRepository(context)
        val channelInfoMapper = createChatUserSupplier(context)
        return ChannelPageLoader(chatRepository, channelInfoMapper)
    }

    /**
     * Builds the BannedUsersLoader twice: once for the members loader and once as eventLoader, so
     * the two do not share an instance.
     */
    fun createMessageSendRetryer(context: Context): FileMessageSummaryLoader =
        FileMessageSummaryLoader(
            repository = provideChatRepository(context),
            messageLoader = createChannelMessageLoader(context),
            memberAdder = createChannelSyncer(context),
            eventLoader = createChannelEventSource(context)
        )
    
    fun createChannelLoader(context: Context): PublicChannelsLoader {
        val chatRepository = provideChatRepository(context)
        return PublicChannelsLoader(chatRepository, createChatUserSupplier(context))
    }
    
    fun createChannelTypeFilter(context: Context): UnreadCountLoader =
        UnreadCountLoader(
            channelRepository = provideChatRepository(context),
            channelTypeList = getGroupChannelTypes()
        )
    
    /**
     * Despite the name, this returns a ChannelInfoMapper that combines message mapping with member
     * lookup.
     */
    fun createUserIdProvider(context: Context): ChannelInfoMapper =
        ChannelInfoMapper(
            messageDtoMapper = provideMessageDtoMapper(context),
            channelMemberMapper = createUserInfoProvider(context)
        )
    
    fun createChannelMessageLoader(context: Context): MessagesLoader {
        val chatRepository = provideChatRepository(context)
        val messageMapper = provideMessageDtoMapper(context)
        val messageSupplier = createMessageMapperSupplier(messageMapper)
        return MessagesLoader(chatRepository, messageSupplier)
    }
    
    /**
     * Member mapping needs the current user, user lookup and company lookup; each call builds a
     * fresh set from UserInfoProvider.
     */
    fun createUserInfoProvider(context: Context): ChannelMemberMapper =
        ChannelMemberMapper(
            sendbirdUserIdProvider = provideChannelProvider(),
            userProfileProvider = UserInfoProvider.provideCurrentUserInformation(context),
            userLookupApi = UserInfoProvider.provideUserLookup(context),
            companyLookupApi = UserInfoProvider.provideCompanyLookup(context)
        )
    
    /**
     * DiamondQueryService receives the channel types as a Set, while UnreadCountLoader receives
     * the List.
     */
    fun createChatSyncer(context: Context): DiamondQueryService {
        val chatRepository = provideChatRepository(context)
        val userDataSource = provideUserDataSource(context)
        val channelFlowLoader = createChannelFlowLoader(context)
        val channelTypeSet = getChannelTypeSet()
        val channelRequestPager = createChannelRequestPager(context)
        return DiamondQueryService(
            channelRepository = chatRepository,
            singleChannelMapper = userDataSource,
            flowableChannelMapper = channelFlowLoader,
            channelTypeList = channelTypeSet,
            messageLoader = channelRequestPager
        )
    }
    
    fun createChannelFlowLoader(context: Context): FlowableChannelMapper =
        FlowableChannelMapper(channelIdSupplier = createUserIdProvider(context))

    /**
     * The message loader here builds its own repository through its default parameter rather than
     * reusing chatRepository.
     */
    fun createChatNotificationHandler(context: Context): GroupChannelMemberAdder {
        val chatRepository = provideChatRepository(context)
        val messageLoader = createMessageLoader(context)
        val contactKeyProvider = createContactKeyProvider()
        return GroupChannelMemberAdder(
            channelRepository = chatRepository,
            messageLoader = messageLoader,
            contactKeyProvider = contactKeyProvider
        )
    }

    fun createUserSettingsStore(context: Context): TranslateMessageUseCase {
        val chatRepository = provideChatRepository(context)
        val messageLoader = createChannelRequestPager(context)
        val settingsRepository = SettingsProvider.provideSettingsRepository(context)
        return TranslateMessageUseCase(chatRepository, messageLoader, settingsRepository)
    }

    fun createChannelSyncState(context: Context): ChannelByNameLoader =
        ChannelByNameLoader(
            chatRepository = provideChatRepository(context),
            channelInfoMapper = createChatUserSupplier(context)
        )

    @JvmStatic
    fun provideMessageMapper(context: Context): CustomMessagesMapper =
        CustomMessagesMapper(
            messageDtoMapper = provideMessageDtoMapper(context)
        )

    fun createChannelMessageStore(
        context: Context,
        messageDtoMapper: MessageItemMapper
    ): ChannelMessageStream =
        ChannelMessageStream(
            repository = provideChatRepository(context),
            messageDtoMapper = messageDtoMapper
        )

    @JvmStatic
    fun provideMessageLoader(context: Context): ChannelMessagesLoader =
        ChannelMessagesLoader(
            channelRepository = provideChatRepository(context),
            messageDtoMapper = provideMessageMapper(context)
        )

    /**
     * The caption supplier ends in an empty supplier, so no sender info is attached on this path.
     */
    @JvmStatic
    fun provideMessageSyncer(context: Context): ChatMessageSender =
        ChatMessageSender(
            chatRepository = provideChatRepository(context),
            messageDtoMapper = createMessageMapper(context),
            messageCustomDataSupplier = createStringSupplier()
        )

    /**
     * T is unchecked: the default supplier chain is built for whatever type the caller asks for.
     */
    @JvmStatic
    fun <T> providePagingDataSource(context: Context): CustomMessageSender<T> =
        createMessageDataSource(context, provideChatRepository(context))

    fun createChannelEventSource(context: Context): BannedUsersLoader =
        BannedUsersLoader(
            channelRepository = provideChatRepository(context),
            channelMemberMapper = createUserInfoProvider(context)
        )

    fun createChannelSyncer(context: Context): GroupChannelMembersLoader =
        GroupChannelMembersLoader(
            chatRepository = provideChatRepository(context),
            channelMemberMapper = createUserInfoProvider(context),
            eventLoader = createChannelEventSource(context)
        )

    // App id for the test environment, otherwise the production one
    @JvmStatic
    fun provideAppInstanceId(context: Context): String =
        if (SdkConfig.getSessionProvider(context).isTestEnvironment())
            "<TEST_APP_ID>" else
            "<PRODUCTION_APP_ID>"
}
