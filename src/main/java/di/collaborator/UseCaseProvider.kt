/*
 * Builds the list and chat use cases by hand from a Context, with no caching in this object. Each
 * public call constructs a new use case, a new MyListRepositoryImpl and fresh ChatModule pieces.
 * Most list actions pair a list repository call with a chat message whose custom data comes from a
 * supplier chain. In that chain, ActionLogCustomDataProvider tags the data with an action name,
 * and wrapSupplier nests a payload supplier inside ChatModule's paged supplier and paged user
 * supplier. Messages go out through SendLogCommentUseCase, or directly through the
 * CustomMessageSender from provideMessageRepository.
 */
package di.collaborator

import android.content.Context
import app.chat.CustomDataSupplier
import app.chat.CustomMessageSender
import app.chat.EmptyCustomDataSupplier
import app.chat.di.ChatModule
import app.channel.model.ChannelRepository
import app.di4.SearchModule
import app.diamonds.search2.DiamondsByIdsLoader
import app.jewelry4.LotDetails
import app.lists.Collaborator
import app.lists.ListItem
import app.lists2.ActionLogCustomDataProvider
import app.lists2.AddCollaboratorUseCase
import app.lists2.AddItemsToListUseCaseImpl
import app.lists2.AddListCommentUseCase
import app.lists2.CollaboratorCustomDataMapper
import app.lists2.CollaboratorCustomDataProvider
import app.lists2.DeleteCollaboratorUseCase
import app.lists2.DeleteItemUseCase
import app.lists2.DiamondConverter
import app.lists2.DiamondsCustomDataProvider
import app.lists2.GetListByNameUseCase
import app.lists2.ItemCustomDataSerializer
import app.lists2.JewelryConverter
import app.lists2.JewelryCustomDataProvider
import app.lists2.LeaveListUseCase
import app.lists2.ListItemsAdder
import app.lists2.ListMessageParser
import app.lists2.ListNameCustomDataProvider
import app.lists2.ListRenameUseCase
import app.lists2.LoadCommentsUseCase
import app.lists2.MessageReceivedObserver
import app.lists2.SendLogCommentUseCase
import app.mylist.data.MyListRepository
import app.mylist.data.MyListRepositoryImpl
import app.sdk.SdkConfig
import userinfo.UserInfoProvider
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.people.api.data.models.Member

/**
 * Provides use cases
 */
object UseCaseProvider {

    fun provideGetMessagesUseCase(
        context: Context
    ): MessageReceivedObserver {
        return MessageReceivedObserver(
            ChatModule.createChannelMessageStore(
                context,
                provideNoDataSupplier(),
            )
        )
    }

    fun provideGetCountUseCase(
        context: Context,
    ): LoadCommentsUseCase {
        return LoadCommentsUseCase(
            ChatModule.createMessageMapperLoader(context, provideNoDataSupplier()),
        )

    }

    /**
     * The custom data chain runs ActionLogCustomDataProvider("add_item") outermost, then the paged
     * user and paged suppliers, with JewelryCustomDataProvider innermost. JewelryConverter is the
     * adder's third argument.
     */
    fun provideAddOtherItemUseCase(context: Context): ListItemsAdder<LotDetails> {
        return ListItemsAdder(
            provideObdevoService(context = context),
            provideCustomDataMessageUseCase(
                context = context,
                messageCustomDataSupplier = createLoggingSupplier(
                    logAction = "add_item",
                    nextSupplier = provideOtherItemsSupplier(context)
                )
            ),
            provideItemSupplier()
        )
    }

    private fun provideOtherItemsSupplier(
        context: Context
    ): CustomDataSupplier<List<LotDetails>> {
        return wrapSupplier(
            context = context,
            nextSupplier = JewelryCustomDataProvider()
        )
    }

    private fun provideItemSupplier(): JewelryConverter {
        return JewelryConverter()
    }

    /**
     * The nesting is reversed from the add flows: wrapSupplier is outermost, and the
     * owner_changed_name logger sits inside it around ListNameCustomDataProvider.
     */
    fun provideOwnerChangedNameUseCase(
        context: Context,
    ): ListRenameUseCase {
        return ListRenameUseCase(
            listsDataSource = provideObdevoService(context),
            sendLogCommentUseCase = provideCustomDataMessageUseCase(
                context = context,
                messageCustomDataSupplier = wrapSupplier(
                    context = context,
                    nextSupplier = createLoggingSupplier(
                        logAction = "owner_changed_name",
                        nextSupplier = provideEmptyPayloadSupplier()
                    ),
                )
            )
        )
    }

    private fun provideEmptyPayloadSupplier(): ListNameCustomDataProvider {
        return ListNameCustomDataProvider()
    }

    /**
     * Sends through the CustomMessageSender directly rather than a SendLogCommentUseCase. Its
     * custom data is the add_collaborator logger over a wrapped CollaboratorCustomDataProvider,
     * and the contact key provider comes from ChatModule.
     */
    fun provideAddCollaboratorUseCase(
        context: Context
    ): AddCollaboratorUseCase {
        return AddCollaboratorUseCase(
            listsDataSource = provideObdevoService(context),
            chatRepository = provideErrorHandler(context),
            sendUserMessageUseCase = provideMessageRepository(context),
            messageCustomDataSupplier = createLoggingSupplier(
                logAction = "add_collaborator",
                nextSupplier = provideUserSupplier(context),
            ),
            sendBirdUserIdProvider = ChatModule.createContactKeyProvider()
        )
    }

    private fun provideUserSupplier(context: Context): CustomDataSupplier<Member> {
        return wrapSupplier(
            context,
            CollaboratorCustomDataProvider()
        )
    }

    /**
     * Same shape as the add-item flows, with the remove_collaborator logger over a wrapped
     * CollaboratorCustomDataMapper. A separate chat repository is also passed to the use case.
     */
    fun provideRemoveCollaboratorUseCase(
        context: Context
    ): DeleteCollaboratorUseCase {
        return DeleteCollaboratorUseCase(
            listsDataSource = provideObdevoService(context),
            sendLogCommentUseCase = provideCustomDataMessageUseCase(
                context = context,
                messageCustomDataSupplier = createLoggingSupplier(
                    logAction = "remove_collaborator",
                    nextSupplier = provideCollaboratorSupplier(context)
                )
            ),
            chatRepository = provideErrorHandler(context)
        )
    }

    private fun provideCollaboratorSupplier(context: Context): CustomDataSupplier<Collaborator> {
        return wrapSupplier(context, CollaboratorCustomDataMapper())
    }

    /**
     * Reuses the ListItem chain from provideCollaboratorListSupplier under a remove_item logger.
     * Unlike the collaborator removal, the use case itself gets no chatRepository argument.
     */
    fun provideRemoveItemUseCase(
        context: Context,
    ): DeleteItemUseCase {
        return DeleteItemUseCase(
            listsDataSource = provideObdevoService(context),
            sendLogCommentUseCase = provideCustomDataMessageUseCase(
                context = context,
                messageCustomDataSupplier = createLoggingSupplier(
                    logAction = "remove_item",
                    nextSupplier = provideCollaboratorListSupplier(context)
                )
            )
        )
    }

    fun provideCollaboratorRemovedSelfUseCase(
        context: Context
    ): LeaveListUseCase {
        // The fourth argument is positional: wrapSupplier around the collaborator_removed_himself
        // logger, with EmptyCustomDataSupplier innermost.
        return LeaveListUseCase(
            listsDataSource = provideObdevoService(context),
            chatRepository = provideErrorHandler(context),
            sendUserMessageUseCase = provideMessageRepository(context),
            wrapSupplier(
                context = context,
                nextSupplier = createLoggingSupplier(
                    logAction = "collaborator_removed_himself",
                    nextSupplier = EmptyCustomDataSupplier()
                ),
            )
        )
    }

    /**
     * There is no action logger here. The message data comes straight from the wrapped
     * ItemCustomDataSerializer chain, and the channel lookup uses ChatModule's message loader.
     */
    fun provideFetchCollaboratorsUseCase(
        context: Context
    ): AddListCommentUseCase {
        return AddListCommentUseCase(
            sendUserMessageUseCase = provideMessageRepository(context),
            messageCustomDataSupplier = provideCollaboratorListSupplier(context),
            findGroupChannelByUrlUseCase = ChatModule.createMessageLoader(context)
        )
    }

    fun provideGetListByNameUseCase(
        context: Context
    ): GetListByNameUseCase {
        return GetListByNameUseCase(provideObdevoService(context))
    }

    /**
     * Used by both the remove-item and the comment flows; a new chain is built on each call.
     */
    private fun provideCollaboratorListSupplier(context: Context): CustomDataSupplier<ListItem> {
        return wrapSupplier(context, ItemCustomDataSerializer())
    }

    /**
     * Mirrors provideAddOtherItemUseCase for Diamond. It uses the same add_item action name, with
     * DiamondsCustomDataProvider innermost and DiamondConverter as the third argument.
     */
    fun provideAddDiamondItemUseCase(
        context: Context
    ): ListItemsAdder<Diamond> {
        return ListItemsAdder(
            provideObdevoService(context),
            provideCustomDataMessageUseCase(
                context,
                createLoggingSupplier(
                    logAction = "add_item",
                    nextSupplier = provideDiamondsSupplier(context)
                )
            ),
            provideDiamondListSupplier()
        )
    }

    private fun provideDiamondListSupplier(): DiamondConverter {
        return DiamondConverter()
    }

    private fun provideDiamondsSupplier(context: Context): CustomDataSupplier<List<Diamond>> {
        return wrapSupplier(context, DiamondsCustomDataProvider())
    }

    /**
     * The loader gets SearchModule's regular search use case. The adder is a freshly built
     * instance from provideAddDiamondItemUseCase.
     */
    fun provideLoadDiamondsByIdsUseCase2(
        context: Context
    ): AddItemsToListUseCaseImpl {
        return AddItemsToListUseCaseImpl(
            loadDiamondsByIdsUseCase = DiamondsByIdsLoader(SearchModule.provideRegularSearchUseCase(context)),
            addItemsToListUseCase = provideAddDiamondItemUseCase(context)
        )
    }

    /**
     * Bundles a chat repository, the message sender and the given supplier.
     * ChatModule.provideChatRepository is called twice per use case: once here and once inside
     * provideMessageRepository.
     */
    private fun <T> provideCustomDataMessageUseCase(
        context: Context,
        messageCustomDataSupplier: CustomDataSupplier<T>
    ): SendLogCommentUseCase<T> {
        return SendLogCommentUseCase(
            chatRepository = provideErrorHandler(context),
            sendUserMessageUseCase = provideMessageRepository(context),
            messageCustomDataSupplier = messageCustomDataSupplier
        )
    }

    /**
     * A new ListMessageParser on each call, handed to the message store, the comment loader and
     * the message sender.
     */
    private fun provideNoDataSupplier(): ListMessageParser {
        return ListMessageParser()
    }

    /**
     * Returns ChatModule's chat repository for the context. It serves as chatRepository in the use
     * cases and as the sender's repository.
     */
    private fun provideErrorHandler(context: Context): ChannelRepository {
        return ChatModule.provideChatRepository(
            context,
        )
    }

    /**
     * Builds the sender from the chat repository, a ListMessageParser and the default supplier.
     * This sender sits inside every SendLogCommentUseCase, and it is also passed directly to the
     * add-collaborator, leave and comment use cases.
     */
    private fun provideMessageRepository(
        context: Context
    ): CustomMessageSender<Any> {
        return ChatModule.createMessagePagingSourceWithSupplier(
            context,
            provideErrorHandler(context),
            provideNoDataSupplier(),
            provideDefaultSupplier(context)
        )
    }

    /**
     * Applies the same two ChatModule wrappers as wrapSupplier, but around an
     * EmptyCustomDataSupplier.
     */
    private fun <T> provideDefaultSupplier(context: Context): CustomDataSupplier<T> {
        return ChatModule.createPagedUserSupplier(
            context,
            ChatModule.createPagedSupplier(context, EmptyCustomDataSupplier())
        )
    }

    /**
     * Wraps the payload supplier in createPagedSupplier first, then wraps that result in
     * createPagedUserSupplier, so the user supplier ends up outermost.
     */
    private fun <T> wrapSupplier(
        context: Context,
        nextSupplier: CustomDataSupplier<T>
    ): CustomDataSupplier<T> {
        return ChatModule.createPagedUserSupplier(
            context,
            ChatModule.createPagedSupplier(context, nextSupplier)
        )
    }

    /**
     * Pairs an action name with the next supplier. The names used are add_item,
     * owner_changed_name, add_collaborator, remove_collaborator, remove_item and
     * collaborator_removed_himself, and add_item is shared by the jewelry and diamond flows.
     */
    private fun <T> createLoggingSupplier(
        logAction: String,
        nextSupplier: CustomDataSupplier<T>
    ): ActionLogCustomDataProvider<T> {
        return ActionLogCustomDataProvider(logAction, nextSupplier)
    }

    /**
     * Builds a new MyListRepositoryImpl from the authorized Retrofit and the SDK config on every
     * call, so each list use case above gets its own.
     */
    fun provideObdevoService(context: Context): MyListRepository {
        return MyListRepositoryImpl(
            UserInfoProvider.provideAuthorizedZenvoZoObdevoRetrofit(
                context
            ),
            SdkConfig.getConfigAccess(context)
        )
    }
}
