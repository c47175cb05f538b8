/*
 * Creates a new list titled with the given name through the repository and emits the repository's
 * ErrorResponse.
 */
package app.lists2

import api.response.ErrorResponse
import app.lists.ListTitle
import app.mylist.data.MyListRepository
import io.reactivex.Single

class GetListByNameUseCase(private val listsDataSource: MyListRepository) {
    fun fetchListByName(listName: String): Single<ErrorResponse> =
        listsDataSource.createList(ListTitle(listName))
}
