/*
 * Loads items of type T into a SharedList, answering with Single<ErrorResponse>.
 */
package app.items

import api.response.ErrorResponse
import app.lists.SharedList
import io.reactivex.Single

interface ItemLoader<T> {
    fun loadItems(list: SharedList, items: List<T>): Single<ErrorResponse>
}
