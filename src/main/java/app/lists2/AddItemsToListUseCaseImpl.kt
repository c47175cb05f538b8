/*
 * Looks up diamonds again by their IDs, then passes the loaded diamonds to the list adder and
 * returns its error response.
 */
package app.lists2

import api.response.ErrorResponse
import app.diamonds.search2.DiamondsByIdsLoader
import app.items.ItemLoader
import app.lists.SharedList
import com.zenvozo.diamonds.api.data.models.Diamond
import io.reactivex.Single

class AddItemsToListUseCaseImpl(
    private val loadDiamondsByIdsUseCase: DiamondsByIdsLoader,
    private val addItemsToListUseCase: ListItemsAdder<Diamond>
) : ItemLoader<Diamond> {

    override fun loadItems(list: SharedList, items: List<Diamond>): Single<ErrorResponse> {
        // Deferring runs the ID mapping on each subscription, so a null diamondID fails the Single
        // instead of throwing when loadItems is called.
        return Single.defer {
            loadDiamondsByIdsUseCase.loadDiamondsByIds(items.map { it.diamondID!! })
                .flatMap { addItemsToListUseCase.loadItems(list, it) }
        }
    }
}
