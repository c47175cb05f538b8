/*
 * Deletes an item from a shared list and then posts a log comment about that item in the list's
 * chat channel.
 */
package app.lists2

import api.response.ErrorResponse
import app.lists.ListItem
import app.lists.SharedList
import app.mylist.data.MyListRepository
import io.reactivex.Single

class DeleteItemUseCase(
    private val listsDataSource: MyListRepository,
    private val sendLogCommentUseCase: SendLogCommentUseCase<ListItem>
) {
    /**
     * The removal response is returned only after the log comment succeeds, and a null channel URL
     * is passed on as an empty string.
     */
    fun deleteItem(list: SharedList, item: ListItem): Single<ErrorResponse> =
        listsDataSource
            .removeItem(list.listId, item)
            .flatMap { response ->
                sendLogCommentUseCase
                    .sendLogComment(item, list.channelUrl ?: "")
                    .map { response }
            }
}
