/*
 * Combines two searches into one result. Aggregated totals are requested first, and the diamond
 * page is requested only when those totals report at least one record; otherwise an empty page is
 * used. Both responses are paired into a DiamondSearchResults.
 */
package app.diamonds.search2

import api.response.SingleResponse
import app.core.startup.ValueToSingle
import com.zenvozo.diamonds.api.data.models.DiamondSearchResults
import com.zenvozo.diamonds.api.data.models.InventoryTotals
import com.zenvozo.diamonds.api.network.request.DiamondPage
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Executes a diamonds search: loads aggregations first and the full items only when any records are found.
 */
class SearchDiamondsWithAggregations(
    private val diamondSearchMapper: ValueToSingle<DiamondSearch, DiamondSearch>,
    private val initLoadingDiamondsForCacheUseCase: SearchDiamondsUseCase,
    private val loadDiamondAggregationsUseCase: GetDiamondsUseCase
) : ValueToSingle<DiamondSearchResults, DiamondSearch> {

    override fun fetch(request: DiamondSearch): Single<DiamondSearchResults> = Single.defer {
        var aggregation: SingleResponse<InventoryTotals>? = null
        // Because of defer this runs at subscription; blockingGet holds the subscribing thread
        // until the mapper emits and rethrows any mapper error.
        val mappedRequest = diamondSearchMapper.fetch(request).blockingGet()

        loadDiamondAggregationsUseCase.fetch(mappedRequest)
            .subscribeOn(Schedulers.io())
            .flatMap {
                // The totals are kept in a local captured by the closures because the later map
                // receives only the page; it is set before that map runs, so the non-null
                // assertion holds.
                aggregation = it

                if (it.data.totalRecordsFounds > 0) {
                    initLoadingDiamondsForCacheUseCase.fetch(mappedRequest)
                        .subscribeOn(Schedulers.io())
                } else {
                    Single.just(
                        SingleResponse<DiamondPage>().apply {
                            data = DiamondPage(diamonds = arrayListOf())
                        }
                    )
                }
            }
            .map { searchResponse ->
                DiamondSearchResults(searchResponse, aggregation!!)
            }
    }
}
