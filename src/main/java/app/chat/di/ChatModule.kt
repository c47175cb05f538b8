/*
 * Builds the chat layer's loaders, mappers and senders by hand, with no caching, so each call
 * returns new objects. Most factories start from provideChatRepository, which joins a local cache
 * repository, a remote repository and the group channel type strings, and then adds a login/logout
 * registration. The mappers nest in layers. MessageItemMapper feeds ChannelInfoMapper together
 * with ChannelMemberMapper. ChannelInfoMapper in turn feeds SingleChannelMapper,
 * GroupChannelListMapper or FlowableChannelMapper. Custom data suppliers form chains through their
 * nextSupplier argument, and EmptyCustomDataSupplier sits at the end of each default chain.
 * Because every repository build repeats its observer registrations, a composite factory adds one
 * set for each nested repository call.
 */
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
import app.chat.ChannelListLoader2
import app.chat.ChannelLoader
import app.chat.ChannelMemberMapper
import app.chat.ChannelMessageStream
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
import app.chat.GroupChannelListMapper
import app.chat.GroupChannelLoader
import app.chat.GroupChannelMemberAdder
import app.chat.GroupChannelMembersLoader
import app.chat.ImageCaptionCustomDataSupplier
import app.chat.MessageItemMapper
import app.chat.MessageLoader
import app.chat.MessageSender
import app.chat.MessageListLoader
import app.chat.MessagesLoader
import app.chat.PublicChannelsLoader
import app.chat.RxCustomMessageMapper
import app.chat.SenderInfoCustomDataSupplier
import app.chat.SenderNameDataBuilder
import app.chat.SingleChannelMapper
import app.chat.TranslateMessageUseCase
import app.chat.UnreadCountLoader
import app.chat5.AccountContact
import com.zenvozo.people.api.data.models.AccountMember
import app.chat5.ChatChannelType
import app.chat6.ChatMessageSender as AdminMessageRepository
import app.chat6.AdminMessageService
import app.chat6.ChatRepository as RemoteChatRepository
import app.chat6.ChatRepositoryImpl as RemoteChatRepositoryImpl
import userinfo.UserInfoProvider
import app.message.BaseMessage
import app.sdk.SdkConfig
import app.settings.SettingsProvider
import app.account.CurrentUserInformation

import chat.cache.ChatRepository as LocalChatRepository
import com.zenvozo.chat.api.data.local.ChatDatabase
import com.zenvozo.people.api.data.models.Member
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction

object ChatModule {
    
    /**
     * Passes a newly built repository to ChatStatusLoader.create, so this call also registers one
     * more login/logout observer.
     */
    @JvmStatic
    fun provideSessionStore(context: Context): ChatStatusLoader =
        ChatStatusLoader.create(provideChatRepository(context))

    /**
     * Returns a new CurrentUserIdProvider on every call. The repository and ChannelMemberMapper
     * each receive their own instance.
     */
    @JvmStatic
    fun provideChannelProvider(): ContextKeyProvider<CurrentUserInformation> =
        CurrentUserIdProvider()

    /**
     * Builds the same object as createChannelMessageStore, but always uses a new MessageItemMapper
     * instead of one from the caller.
     */
    @JvmStatic
    fun provideChatListLoader(context: Context): ChannelMessageStream =
        ChannelMessageStream(
            chatRepository = provideChatRepository(context),
            customMessageMapper = provideMessageDtoMapper(context)
        )

    /**
     * The arguments go to getInstance by position: local DAO, remote repository, channel type
     * list, key provider, then current user information. Each call rebuilds the DAO and the remote
     * client and registers again, whatever getInstance returns.
     */
    @JvmStatic
    fun provideChatRepository(context: Context): ChannelRepository {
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

    /**
     * Pairs a GroupChannelLoader with ChatMemberIdFormatter, so members are keyed as
     * AccountMember.
     */
    @JvmStatic
    fun provideChannelDataSource(context: Context): GroupChannelLoader<AccountMember> =
        createUserDataSource(context, createChannelSourceSupplier())

    @JvmStatic
    fun provideMessageDtoMapper(context: Context): MessageItemMapper =
        MessageItemMapper()

    /**
     * Wraps the ChannelInfoMapper from createUserIdProvider for mapping a single channel.
     */
    @JvmStatic
    fun provideUserDataSource(context: Context): SingleChannelMapper =
        SingleChannelMapper(
            groupChannelMapper = createUserIdProvider(context)
        )

    /**
     * Builds the local cache repository over the database that ChatDatabase.getDatabase returns
     * for this context.
     */
    fun createChatDao(context: Context): LocalChatRepository =
        chat.cache.ChatRepositoryImpl.getInstance(ChatDatabase.getDatabase(context))

    /**
     * Builds the admin message service from the authorized Obdevo Retrofit and the SDK config
     * access.
     */
    fun createObdevoApi(context: Context): AdminMessageRepository =
        AdminMessageService.provide(
            UserInfoProvider.provideAuthorizedZenvoZoObdevoRetrofit(
                context
            ),
            SdkConfig.getConfigAccess(context)
        ).also {
            // Lets the admin message service react when the SDK environment changes; registration
            // repeats on every createObdevoApi call.
            SdkConfig.registerEnvironmentObserver(context, it)
        }

    /**
     * The remote repository gets the authorized Retrofit, the config access and a new admin
     * message service, so one call here makes two environment registrations.
     */
    fun createSendbirdClient(context: Context): RemoteChatRepository =
        RemoteChatRepositoryImpl.provide(
            UserInfoProvider.provideAuthorizedRetrofit(context),
            SdkConfig.getConfigAccess(context),
            createObdevoApi(context)
        ).also {
            // This registration belongs to the remote repository and is separate from the one that
            // createObdevoApi makes for the admin service.
            SdkConfig.registerEnvironmentObserver(context, it)
        }

    /**
     * The order is DEFAULT, GROUP, SUPER_GROUP. The repository and UnreadCountLoader take the
     * list, and DiamondQueryService takes it as a set.
     */
    fun getGroupChannelTypes(): List<String> = listOf(
        ChatChannelType.DEFAULT.type(),
        ChatChannelType.GROUP.type(),
        ChatChannelType.SUPER_GROUP.type()
    )

    /**
     * Makes a new set on each call, which drops the list order and merges equal strings. Three
     * distinct type strings give three elements.
     */
    fun getChannelTypeSet(): Set<String> = HashSet(getGroupChannelTypes())

    /**
     * Wraps a new MessageItemMapper. provideMessageSyncer uses it as its message mapper.
     */
    fun createMessageMapper(context: Context): RxCustomMessageMapper =
        RxCustomMessageMapper(
            messageDtoMapper = provideMessageDtoMapper(context)
        )

    /**
     * Puts ImageCaptionCustomDataSupplier in front of nextSupplier. With no argument, the chain is
     * caption supplier, then EmptyCustomDataSupplier.
     */
    fun createStringSupplier(
        nextSupplier: CustomDataSupplier<String> = EmptyCustomDataSupplier()
    ): CustomDataSupplier<String> =
        ImageCaptionCustomDataSupplier(
            nextSupplier = nextSupplier
        )

    
    /**
     * Key provider for AccountMember values. provideChannelDataSource uses it.
     */
    fun createChannelSourceSupplier(): ContextKeyProvider<AccountMember> =
        ChatMemberIdFormatter()
    
    /**
     * Key provider for Member values. It becomes the user id provider of GroupChannelMemberAdder.
     */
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
     * Fills in the default supplier chain, SenderNameDataBuilder followed by
     * EmptyCustomDataSupplier, for the caller's mapper.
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
     * The caller's mapper gets wrapped in RxCustomMessageMapper before it reaches
     * CustomMessageSender. The supplier alone fixes T.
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
    
    /**
     * Wraps any mapper with the BaseMessage and GroupChannel to SharedItem shape. Both
     * MessageListLoader factories and the file messages loader use it.
     */
    fun createMessageMapperSupplier(
        messageMapper: BiFunction<BaseMessage, GroupChannel, SharedItem>
    ): CustomMessagesMapper =
        CustomMessagesMapper(messageMapper)
    
    /**
     * Returns a new wrapper on each call around the mapper that was passed in.
     */
    fun createMessageMapperWrapper(
        messageMapper: BiFunction<BaseMessage, GroupChannel, SharedItem>
    ): RxCustomMessageMapper {
        return RxCustomMessageMapper(messageMapper)
    }
    
    /**
     * The default paged chain is SenderNameDataBuilder, then EmptyCustomDataSupplier, typed to the
     * caller's T.
     */
    fun <T> createDefaultPagedSupplier(context: Context): CustomDataSupplier<T> =
        createPagedUserSupplier(context, EmptyCustomDataSupplier())
    
    /**
     * Adds SenderNameDataBuilder with the current user information in front of nextSupplier.
     */
    fun <T> createPagedUserSupplier(
        context: Context,
        nextSupplier: CustomDataSupplier<T>
    ): CustomDataSupplier<T> =
        SenderNameDataBuilder(
            nextSupplier = nextSupplier,
            currentUserInformation = UserInfoProvider.provideCurrentUserInformation(context)
        )
    
    /**
     * Kotlin evaluates the default repository only when the caller leaves it out, so passing one
     * in avoids another repository build and registration.
     */
    fun createMessageLoader(
        context: Context,
        chatRepository: ChannelRepository = provideChatRepository(context)
    ): ChannelLoader = ChannelLoader(
        chatRepository = chatRepository,
        channelMapper = provideUserDataSource(context)
    )
    
    /**
     * Takes the caller's key provider, so T follows whichever member type it formats.
     */
    fun <T> createUserDataSource(
        context: Context,
        userIdProvider: ContextKeyProvider<T>
    ): GroupChannelLoader<T> =
        GroupChannelLoader(
            channelRepository = provideChatRepository(context),
            userIdDecorator = userIdProvider
        )

    /**
     * Same inputs as createUserDataSource, but it builds a ChannelByNameLoader.
     */
    fun <T> createGroupChannelListLoader(
        context: Context,
        sendBirdUserIdProvider: ContextKeyProvider<T>
    ): ChannelByNameLoader<T> =
        ChannelByNameLoader(
            channelRepository = provideChatRepository(context),
            userIdDecorator = sendBirdUserIdProvider
        )
    
    /**
     * Like createPagedUserSupplier, but it adds a SenderInfoCustomDataSupplier that takes the
     * current user information as its profile provider.
     */
    fun <T> createPagedSupplier(
        context: Context,
        nextSupplier: CustomDataSupplier<T>
    ): CustomDataSupplier<T> =
        SenderInfoCustomDataSupplier(
            nextSupplier = nextSupplier,
            userProfileProvider = UserInfoProvider.provideCurrentUserInformation(context)
        )
    
    /**
     * Key provider for AccountContact values.
     */
    fun createChannelSupplier(): ContextKeyProvider<AccountContact> =
        AccountContactKeyProvider()
    
    /**
     * Returns a ChannelListFlowLoader over the repository, with GroupChannelListMapper as its
     * channel mapper.
     */
    fun createMessageSender(context: Context): ChannelListFlowLoader {
        val chatRepository = provideChatRepository(context)
        return ChannelListFlowLoader(
            chatRepository = chatRepository,
            groupChannelMapper = createChatUserSupplier(context)
        )
    }
    
    /**
     * The caller's mapper returns a Flowable for each message. MessageSender receives it without
     * any wrapping.
     */
    fun createMessageFlowLoader(
        context: Context,
        messageMapper: BiFunction<BaseMessage, GroupChannel, Flowable<SharedItem>>
    ): MessageSender {
        val chatRepository = provideChatRepository(context)
        return MessageSender(chatRepository, messageMapper)
    }
    
    /**
     * Same wiring as createChannelMessageLoader, except that the caller supplies the message
     * mapper.
     */
    fun createMessageMapperLoader(
        context: Context,
        messageMapper: BiFunction<BaseMessage, GroupChannel, SharedItem>
    ): MessageListLoader {
        val chatRepository = provideChatRepository(context)
        val messageSupplier = createMessageMapperSupplier(messageMapper)
        return MessageListLoader(chatRepository, messageSupplier)
    }
    
    /**
     * ChannelByHandlerLoader gets the same repository and channel mapper wiring as the channel
     * list loaders below.
     */
    fun createChannelEventHandlerForQuery(context: Context): ChannelByHandlerLoader =
        ChannelByHandlerLoader(
            chatRepository = provideChatRepository(context),
            groupChannelMapper = createChatUserSupplier(context)
        )
    
    /**
     * Gives MessageLoader a bare MessageItemMapper. createChatSyncer and createUserSettingsStore
     * reuse this factory.
     */
    fun createChannelRequestPager(context: Context): MessageLoader =
        MessageLoader(
            chatRepository = provideChatRepository(context),
            messagesMapper = provideMessageDtoMapper(context)
        )
    
    /**
     * Builds exactly the same object as createChannelSyncState.
     */
    fun createChannelEventHandler(context: Context): ChannelListLoader2 =
        ChannelListLoader2(
            chatRepository = provideChatRepository(context),
            groupChannelMapper = createChatUserSupplier(context)
        )
    
    /**
     * Wraps ChannelInfoMapper for channel lists. The flow, handler, list, page and public channel
     * loaders all use it.
     */
    fun createChatUserSupplier(context: Context): GroupChannelListMapper =
        GroupChannelListMapper(
            groupChannelMapper = createUserIdProvider(context)
        )

    /**
     * ChannelPageLoader gets its arguments by position: repository first, then the list mapper.
     */
    fun createUserDataRepository(context: Context): ChannelPageLoader {
        val chatRepository = provideChatRepository(context)
        val channelInfoMapper = createChatUserSupplier(context)
        return ChannelPageLoader(chatRepository, channelInfoMapper)
    }

    /**
     * Builds five repositories, one direct and four nested: one in the message loader, two in
     * createChannelSyncer and one in the event source. That means five login/logout registrations
     * and ten environment registrations.
     */
    fun createMessageSendRetryer(context: Context): FileMessageSummaryLoader =
        FileMessageSummaryLoader(
            repository = provideChatRepository(context),
            messageLoader = createChannelMessageLoader(context),
            memberAdder = createChannelSyncer(context),
            eventLoader = createChannelEventSource(context)
        )
    
    /**
     * PublicChannelsLoader gets the repository and the list mapper by position.
     */
    fun createChannelLoader(context: Context): PublicChannelsLoader {
        val chatRepository = provideChatRepository(context)
        return PublicChannelsLoader(chatRepository, createChatUserSupplier(context))
    }
    
    /**
     * Gives UnreadCountLoader the three group channel type strings as a list, in their declared
     * order.
     */
    fun createChannelTypeFilter(context: Context): UnreadCountLoader =
        UnreadCountLoader(
            channelRepository = provideChatRepository(context),
            channelTypeList = getGroupChannelTypes()
        )
    
    /**
     * Combines the message mapper with the member mapper. Every channel mapper in this object is
     * built on top of it.
     */
    fun createUserIdProvider(context: Context): ChannelInfoMapper =
        ChannelInfoMapper(
            provideMessageDtoMapper(context),
            createUserInfoProvider(context)
        )
    
    /** The chat's media (its file messages), page by page, for its media screen. */
    fun createFileMessagesLoader(context: Context): MessagesLoader =
        MessagesLoader(provideChatRepository(context), createMessageMapperSupplier(provideMessageDtoMapper(context)))

    /**
     * Message mapper, then CustomMessagesMapper, then MessageListLoader, with the repository
     * passed first.
     */
    fun createChannelMessageLoader(context: Context): MessageListLoader {
        val chatRepository = provideChatRepository(context)
        val messageMapper = provideMessageDtoMapper(context)
        val messageSupplier = createMessageMapperSupplier(messageMapper)
        return MessageListLoader(chatRepository, messageSupplier)
    }
    
    /**
     * The arguments go by position: key provider, current user information, the user logo URL
     * action and the company logo URL action.
     */
    fun createUserInfoProvider(context: Context): ChannelMemberMapper =
        ChannelMemberMapper(
            provideChannelProvider(),
            UserInfoProvider.provideCurrentUserInformation(context),
            UserInfoProvider.provideGetUserLogoUrlAction(context),
            UserInfoProvider.provideGetCompanyLogoUrlAction(context)
        )
    
    /**
     * DiamondQueryService takes five positional arguments in this order: repository, single
     * channel mapper, flowable channel mapper, type set, message loader. Each factory builds its
     * own repository, which adds three registration rounds in total.
     */
    fun createChatSyncer(context: Context): DiamondQueryService {
        val chatRepository = provideChatRepository(context)
        val userDataSource = provideUserDataSource(context)
        val channelFlowLoader = createChannelFlowLoader(context)
        val channelTypeSet = getChannelTypeSet()
        val channelRequestPager = createChannelRequestPager(context)
        return DiamondQueryService(
            chatRepository,
            userDataSource,
            channelFlowLoader,
            channelTypeSet,
            channelRequestPager
        )
    }
    
    /**
     * Wraps ChannelInfoMapper for mapping channels as a Flowable.
     */
    fun createChannelFlowLoader(context: Context): FlowableChannelMapper =
        FlowableChannelMapper(groupChannelMapper = createUserIdProvider(context))

    /**
     * Gives the ChannelLoader from createMessageLoader, built with its default repository, as the
     * use case that finds a group channel by URL, together with the Member key provider.
     */
    fun createChatNotificationHandler(context: Context): GroupChannelMemberAdder {
        val chatRepository = provideChatRepository(context)
        val messageLoader = createMessageLoader(context)
        val contactKeyProvider = createContactKeyProvider()
        return GroupChannelMemberAdder(
            chatRepository = chatRepository,
            findGroupChannelByUrlUseCase = messageLoader,
            searchItemSendBirdUserIdProvider = contactKeyProvider
        )
    }

    /**
     * Joins the repository, the message loader and the language store from SettingsProvider by
     * position.
     */
    fun createUserSettingsStore(context: Context): TranslateMessageUseCase {
        val chatRepository = provideChatRepository(context)
        val messageLoader = createChannelRequestPager(context)
        val settingsRepository = SettingsProvider.getLanguageStore(context)
        return TranslateMessageUseCase(chatRepository, messageLoader, settingsRepository)
    }

    /**
     * Builds exactly the same object as createChannelEventHandler.
     */
    fun createChannelSyncState(context: Context): ChannelListLoader2 =
        ChannelListLoader2(
            chatRepository = provideChatRepository(context),
            groupChannelMapper = createChatUserSupplier(context)
        )

    /**
     * Passes a new MessageItemMapper as the custom message mapper.
     */
    @JvmStatic
    fun provideMessageMapper(context: Context): CustomMessagesMapper =
        CustomMessagesMapper(
            customMessageMapper = provideMessageDtoMapper(context)
        )

    /**
     * Lets the caller share one MessageItemMapper instead of building a new one.
     */
    fun createChannelMessageStore(
        context: Context,
        messageDtoMapper: MessageItemMapper
    ): ChannelMessageStream =
        ChannelMessageStream(
            chatRepository = provideChatRepository(context),
            customMessageMapper = messageDtoMapper
        )

    /**
     * Same classes as createChannelMessageLoader, but passed by name and built through
     * provideMessageMapper.
     */
    @JvmStatic
    fun provideMessageLoader(context: Context): MessageListLoader =
        MessageListLoader(
            chatRepository = provideChatRepository(context),
            messagesMapper = provideMessageMapper(context)
        )

    /**
     * Sends through the repository. Messages are mapped by RxCustomMessageMapper, and custom data
     * comes from the chain of caption supplier, then empty supplier.
     */
    @JvmStatic
    fun provideMessageSyncer(context: Context): ChatMessageSender =
        ChatMessageSender(
            chatRepository = provideChatRepository(context),
            messageDtoMapper = createMessageMapper(context),
            messageCustomDataSupplier = createStringSupplier()
        )

    /**
     * The caller's T flows unchanged through createMessageDataSource into the default supplier
     * chain.
     */
    @JvmStatic
    fun <T> providePagingDataSource(context: Context): CustomMessageSender<T> =
        createMessageDataSource(context, provideChatRepository(context))

    /**
     * Gives BannedUsersLoader ChannelMemberMapper as its member mapper.
     */
    fun createChannelEventSource(context: Context): BannedUsersLoader =
        BannedUsersLoader(
            chatRepository = provideChatRepository(context),
            memberChannelsMapper = createUserInfoProvider(context)
        )

    /**
     * Reuses a new BannedUsersLoader as its banned users use case, which brings its own
     * repository.
     */
    fun createChannelSyncer(context: Context): GroupChannelMembersLoader =
        GroupChannelMembersLoader(
            chatRepository = provideChatRepository(context),
            groupChannelMembersMapper = createUserInfoProvider(context),
            loadBannedUsersUseCase = createChannelEventSource(context)
        )

    // App id for the test environment, otherwise the production one
    @JvmStatic
    fun provideAppInstanceId(context: Context): String =
        if (SdkConfig.getSessionProvider(context).isTestEnvironment())
            "<TEST_APP_ID>" else
            "<PRODUCTION_APP_ID>"
}
