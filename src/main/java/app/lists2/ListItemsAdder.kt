/*
 * Adds items to a shared list and then logs the change in the list's chat channel. Items are
 * converted one by one and sent to the repository, and a log comment is sent only after that call
 * succeeds. The add response is then emitted unchanged, so a failure in either step fails the
 * result.
 */
package app.lists2

import api.response.ErrorResponse
import app.channel.GroupChannel
import app.items.ItemLoader
import app.lists.SharedList
import app.mylist.data.MyListRepository
import io.reactivex.Single

class ListItemsAdder<T>(
    private val listsDataSource: MyListRepository,
    private val sendLogCommentUseCase: SendLogCommentUseCase<List<T>>,
    private val listItemConverter: ListItemConverter<T>
) : ItemLoader<T> {

    /**
     * Single.defer repeats the conversion and the repository call for each subscription rather
     * than running them once at call time.
     */
    override fun loadItems(list: SharedList, items: List<T>): Single<ErrorResponse> = Single.defer {
        listsDataSource.addItems(
            list.listId,
            items.map {
                listItemConverter.convert(it)
            }
        ).flatMap(
            ListItemsLogMapper(
                this, items,
                list
            )
        )
    }

    private class ListItemsLogMapper<T>(
        val adder: ListItemsAdder<T>,
        val items: List<T>,
        val list: SharedList
    ) : (ErrorResponse) -> Single<ErrorResponse> {

        override fun invoke(response: ErrorResponse): Single<ErrorResponse> =
            adder.sendLogCommentUseCase.sendLogComment(items, list.channelUrl ?: "").map(
                ConstantResponseFunction(
                    response
                )
            )

        class ConstantResponseFunction(private val response: ErrorResponse) :
            (GroupChannel) -> ErrorResponse {
            override fun invoke(p1: GroupChannel): ErrorResponse = response

        }
    }
}
