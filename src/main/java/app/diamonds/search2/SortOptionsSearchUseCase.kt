/*
 * Fills a search request's sort options from the stored values for one sort order type, which is
 * fixed at construction.
 */
package app.diamonds.search2

import app.core.startup.ValueToSingle
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import io.reactivex.Single

open class SortOptionsSearchUseCase(
    private val sortByType: SortOrderType,
    private val loadSelectedSortByValuesAction: SortByValuesLoader
) : ValueToSingle<DiamondSearch, DiamondSearch> {

    override fun fetch(arg: DiamondSearch): Single<DiamondSearch> {
        // Loading runs inside fromCallable, only on subscription. The same request object is
        // changed in place and re-emitted rather than copied.
        return Single.fromCallable { loadSelectedSortByValuesAction.loadSortByValues(sortByType) }.map {
            arg.additionalFilter.sortOptions = it
            arg
        }
    }
}
