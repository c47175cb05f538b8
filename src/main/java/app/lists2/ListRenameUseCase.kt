/*
 * Renames a shared list, then sends a log comment with the new name to the list's channel and
 * emits the rename response. The comment is sent only after updateTitle succeeds, and a failure of
 * either call fails the result.
 */
package app.lists2

import api.response.ErrorResponse
import app.channel.GroupChannel
import app.lists.SharedList
import app.mylist.data.MyListRepository
import io.reactivex.Single

class ListRenameUseCase(
    private val listsDataSource: MyListRepository,
    private val sendLogCommentUseCase: SendLogCommentUseCase<String>
) {
    fun changeListName(list: SharedList, newListName: String): Single<ErrorResponse> =
        listsDataSource.updateTitle(list.listId, newListName)
            .flatMap {
                sendLogCommentUseCase.sendLogComment(
                    newListName,
                    list.channelUrl ?: ""
                ).map(
                    RenameResponseFunction(it)
                )
            }

    private class RenameResponseFunction(val response: ErrorResponse) :
        (GroupChannel) -> ErrorResponse {
        override fun invoke(p1: GroupChannel): ErrorResponse = response

    }

}
