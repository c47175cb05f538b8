/*
 * Builds the view models for the list screens. Each method follows the same order: it pulls its
 * dependencies from module objects using the activity, wraps them in a view model factory, and
 * asks a ViewModelProvider scoped to that activity for the instance. Because the provider is
 * scoped to the activity, a later call with the same activity returns the instance already in its
 * store. The factory, and any new arguments such as the list, are used only when no instance of
 * that class exists yet.
 */
package app.lists.viewmodels

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.chat.di.ChatModule
import app.discussion.ListDiscussionViewModel
import app.lists.ListType
import app.lists.SharedList
import app.lists3.ListSearchViewModel
import app.mylist.data.MyListRepository
import app.people2.PeopleModule
import app.di4.SearchModule
import app.storage.StorageFactory
import userinfo.UserInfoProvider
import com.zenvozo.lists.impl.add.CollaboratorSearchViewModel
import di.collaborator.UseCaseProvider
import zenvozo.diamonds.di.DiamondDependencies
import zenvozo.diamonds.viewmodel.DiamondListViewModel

object ListViewModelProvider {

    /**
     * Returns a CollaboratorSearchViewModel for the given list and list type. The people source
     * passed to the factory is the search API from PeopleModule, and the lists source is the same
     * service that the other methods here pass as listsDataSource.
     */
    fun provideListViewModel(
        fragmentActivity: FragmentActivity,
        discussingList: SharedList,
        discussingListType: ListType,
    ): CollaboratorSearchViewModel {
        val savedSearchRepository = PeopleModule.provideSearchApi(fragmentActivity)
        val addCollaboratorUseCase = UseCaseProvider.provideAddCollaboratorUseCase(fragmentActivity)
        val obdevoService = UseCaseProvider.provideObdevoService(fragmentActivity)
        val analyticsExecutor = StorageFactory.provideAnalyticsExecutor(fragmentActivity)
        val currentUserInformation = UserInfoProvider.provideCurrentUserInformation(fragmentActivity)
        val factory = CollaboratorSearchViewModel.Factory(
            peopleDataSource = savedSearchRepository,
            addCollaboratorUseCase = addCollaboratorUseCase,
            listsDataSource = obdevoService,
            discussingList = discussingList,
            discussingListType = discussingListType,
            analyticsExecutor = analyticsExecutor,
            currentUserInformation = currentUserInformation
        )
        // Looks up the view model by its class in the activity's store, so every caller using this
        // activity shares one CollaboratorSearchViewModel.
        return ViewModelProvider(fragmentActivity, factory).get(CollaboratorSearchViewModel::class.java)
    }

    /**
     * Returns a DiamondListViewModel bound to the given list. It combines the two search use cases
     * with the use cases for adding diamond and jewelry items.
     */
    fun provideListSearchViewModel(
        fragmentActivity: FragmentActivity,
        discussingList: SharedList,
    ): DiamondListViewModel {
        val findDiamondByIdUseCase = SearchModule.provideFindDiamondByIdUseCase(fragmentActivity)
        val regularDiamondsUseCase = SearchModule.provideRegularSearchUseCase(fragmentActivity)
        // This jewelry data source is passed to the factory as loadShortJewelryAction.
        val jewelryDetailsUseCase = DiamondDependencies.createJewelryListDataSource(fragmentActivity)
        val addDiamondItemUseCase = UseCaseProvider.provideAddDiamondItemUseCase(fragmentActivity)
        val addOtherItemUseCase = UseCaseProvider.provideAddOtherItemUseCase(fragmentActivity)
        val factory = DiamondListViewModel.DiamondListViewModelFactory(
            findDiamondByIdUseCase = findDiamondByIdUseCase,
            regularDiamondsUseCase = regularDiamondsUseCase,
            loadShortJewelryAction = jewelryDetailsUseCase,
            addDiamondsToListUseCase = addDiamondItemUseCase,
            addJewelryItemsToListUseCase = addOtherItemUseCase,
            discussingList = discussingList
        )
        return ViewModelProvider(fragmentActivity, factory).get(DiamondListViewModel::class.java)
    }

    /**
     * Returns a ListSearchViewModel whose add-items use case is chosen by itemsType. The items are
     * handed to the factory as a new mutable copy, so later changes to the caller's list do not
     * reach the factory.
     */
    fun <T> provideItemsViewModel(
        fragmentActivity: FragmentActivity,
        items: List<T>,
        itemsType: String,
    ): ListSearchViewModel {
        // The match is exact and case-sensitive. For example, "diamond" or "Diamonds" reaches the
        // else branch and throws IllegalArgumentException before any other dependency is resolved.
        val addItemUseCase = when (itemsType) {
            "Diamond" -> UseCaseProvider.provideAddDiamondItemUseCase(fragmentActivity)
            "Jewelry" -> UseCaseProvider.provideAddOtherItemUseCase(fragmentActivity)
            "Diamond ID" -> UseCaseProvider.provideLoadDiamondsByIdsUseCase2(fragmentActivity)
            else -> throw IllegalArgumentException("Unknown item type.")
        }

        val obdevoService = UseCaseProvider.provideObdevoService(fragmentActivity)
        val analyticsExecutor = StorageFactory.provideAnalyticsExecutor(fragmentActivity)
        val currentUserInformation = UserInfoProvider.provideCurrentUserInformation(fragmentActivity)
        // If a ListSearchViewModel already exists for this activity, the items passed here are not
        // used.
        val factory = ListSearchViewModel.Factory(
            listsDataSource = obdevoService,
            addItemsToListUseCase = addItemUseCase,
            analyticsExecutor = analyticsExecutor,
            currentUserInformation = currentUserInformation,
            items = items.toMutableList()
        )
        return ViewModelProvider(fragmentActivity, factory).get(ListSearchViewModel::class.java)
    }

    /**
     * All three list arguments may be null and are passed unchanged to the factory. What the
     * discussion view model does with the null values is decided there.
     */
    fun provideListEditorViewModel(
        fragmentActivity: FragmentActivity,
        discussingList: SharedList?,
        discussingListId: String?,
        discussingListType: ListType?,
    ): ListDiscussionViewModel {
        val loadCommentsUseCase = UseCaseProvider.provideGetCountUseCase(fragmentActivity)
        val channelLoader = ChatModule.createMessageLoader(fragmentActivity)
        val chatRepository = ChatModule.provideChatRepository(fragmentActivity)
        // The obdevo service, which the other methods pass as listsDataSource, is typed here as
        // MyListRepository.
        val listDataSource: MyListRepository = UseCaseProvider.provideObdevoService(fragmentActivity)
        val messageReceivedObserver = UseCaseProvider.provideGetMessagesUseCase(fragmentActivity)
        val chatMessageStore = ChatModule.provideSessionStore(fragmentActivity)
        val deleteItemUseCase = UseCaseProvider.provideRemoveItemUseCase(fragmentActivity)
        val deleteCollaboratorUseCase = UseCaseProvider.provideRemoveCollaboratorUseCase(fragmentActivity)
        val leaveListUseCase = UseCaseProvider.provideCollaboratorRemovedSelfUseCase(fragmentActivity)
        val currentUserInformation = UserInfoProvider.provideCurrentUserInformation(fragmentActivity)

        val factory = ListDiscussionViewModel.Factory(
            discussingList = discussingList,
            discussingListId = discussingListId,
            discussingListType = discussingListType,
            loadListCommentsUseCase = loadCommentsUseCase,
            findGroupChannelByUrlUseCase = channelLoader,
            chatRepository = chatRepository,
            listsDataSource = listDataSource,
            listCommentReceivedListenerUseCase = messageReceivedObserver,
            loadUnreadMessagesCountByChannelUrl = chatMessageStore,
            deleteItemFromListUseCase = deleteItemUseCase,
            deleteCollaboratorFromListUseCase = deleteCollaboratorUseCase,
            leaveListUseCase = leaveListUseCase,
            currentUserInformation = currentUserInformation
        )


        // As in the other methods, the view model comes from the activity's store, so it outlives
        // any single fragment that asks for it.
        return ViewModelProvider(
            fragmentActivity,
            factory
        ).get(ListDiscussionViewModel::class.java)
    }

}
