/*
 * Implements MyListRepository by forwarding each call to a MyListApi service supplied by
 * BaseApiRepository. Where the API wants separate arguments, it unpacks the request objects field
 * by field in the endpoint's parameter order. No method adds threading, caching or error handling,
 * so callers get the API's Single unchanged and must handle errors themselves.
 */
package app.mylist.data

import app.config.BaseUrlProvider
import app.api2.BaseApiRepository
import api.response.SingleResponse
import app.lists.CollaboratorsResult
import app.lists.ItemsResult
import app.lists.ListInvite
import app.lists.ListItem
import app.lists.ListItemType
import app.lists.ListSearchParams
import app.lists.ListTitle
import app.lists.Paging
import app.lists.SortedPaging
import io.reactivex.Single
import retrofit2.Retrofit

class MyListRepositoryImpl(
    retrofit: Retrofit,
    baseUrlProvider: BaseUrlProvider
) : BaseApiRepository<MyListApi>(retrofit, baseUrlProvider), MyListRepository {

    /**
     * This override hands the base class the MyListApi interface class.
     */
    override fun getServiceClass() = MyListApi::class.java

    /**
     * Being a getter, this reads service from the base class on every use instead of storing it
     * here.
     */
    private val api: MyListApi get() = service

    /**
     * The fields are spread in the endpoint's order; a null roles or title stays null and so drops
     * out of the query.
     */
    override fun getLists(request: ListSearchParams) = api.getLists(
        request.currentPage,
        request.itemsPerPage,
        request.sortBy,
        request.sortOrder,
        request.roles,
        request.title
    )

    override fun createList(request: ListTitle) = api.createList(request)

    override fun getList(listId: String) = api.getList(listId)

    override fun addCollaborators(listId: String, collaborators: List<ListInvite>) =
        api.addCollaborators(listId, collaborators)

    /**
     * The four SortedPaging fields go to the currentPage, itemsPerPage, sortBy and sortOrder query
     * parameters.
     */
    override fun getCollaborators(
        listId: String,
        loadListCollaboratorsRequest: SortedPaging
    ): Single<SingleResponse<CollaboratorsResult>> =
        api.getCollaborators(
            listId,
            loadListCollaboratorsRequest.currentPage,
            loadListCollaboratorsRequest.itemsPerPage,
            loadListCollaboratorsRequest.sortBy,
            loadListCollaboratorsRequest.sortOrder
        )

    override fun updateTitle(listId: String, newTitle: String) =
        api.updateTitle(listId, newTitle)

    override fun addItems(listId: String, items: List<ListItemType>) =
        api.addItems(listId, items)

    override fun deleteList(listId: Int) = api.deleteList(listId)

    override fun getItems(
        listId: String,
        loadListItemRequest: Paging
    ): Single<SingleResponse<ItemsResult>> =
        api.getItems(
            listId, loadListItemRequest.currentPage, loadListItemRequest.itemsPerPage
        )

    /**
     * The ListItem's itemId and type fill the itemId and itemType path segments.
     */
    override fun removeItem(listId: String, item: ListItem) = api.removeItem(
        listId, item.itemId, item.type
    )

    override fun removeCollaborator(listId: String, memberId: Long) =
        api.removeCollaborator(listId, memberId)
}
