/*
 * The contract for shared-list operations that callers use instead of the raw API. Paging, sorting
 * and search values come grouped in request objects (ListSearchParams, SortedPaging, Paging,
 * ListItem) rather than as separate query arguments, and every method returns a Single of the same
 * response types the endpoints decode.
 */
package app.mylist.data

import api.response.ErrorResponse
import api.response.SingleResponse
import app.lists.CollaboratorsResult
import app.lists.ItemsResult
import app.lists.ListInvite
import app.lists.ListItem
import app.lists.ListItemType
import app.lists.ListSearchParams
import app.lists.ListTitle
import app.lists.MemberIdsRequest
import app.lists.MyListsResult
import app.lists.Paging
import app.lists.SharedList
import app.lists.SortedPaging
import io.reactivex.Single

interface MyListRepository {

    fun getLists(request: ListSearchParams): Single<SingleResponse<MyListsResult>>

    fun createList(request: ListTitle): Single<ErrorResponse>

    fun getList(listId: String): Single<SingleResponse<SharedList>>

    fun addCollaborators(
        listId: String,
        collaborators: List<ListInvite>
    ): Single<SingleResponse<MemberIdsRequest>>

    /**
     * The page, page size and Int sort fields all come in one SortedPaging.
     */
    fun getCollaborators(
        listId: String,
        loadListCollaboratorsRequest: SortedPaging
    ): Single<SingleResponse<CollaboratorsResult>>

    fun updateTitle(
        listId: String,
        newTitle: String
    ): Single<ErrorResponse>

    fun addItems(
        listId: String,
        items: List<ListItemType>
    ): Single<ErrorResponse>

    /**
     * This takes an Int list id, while all other methods take a String.
     */
    fun deleteList(listId: Int): Single<ErrorResponse>

    fun getItems(
        listId: String,
        loadListItemRequest: Paging,
    ): Single<SingleResponse<ItemsResult>>

    /**
     * This takes the whole ListItem; the endpoint needs its id and its type.
     */
    fun removeItem(listId: String, item: ListItem): Single<ErrorResponse>

    fun removeCollaborator(listId: String, memberId: Long): Single<ErrorResponse>
}
