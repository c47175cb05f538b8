/*
 * Combines inventory totals and a diamond page for one search: the request is mapped, the totals
 * load first, and the page search runs only when the totals report at least one record.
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

class SearchRegularDiamondsWithAggregationsUseCase(private val diamondSearchMapper: ValueToSingle<DiamondSearch, DiamondSearch>,
                                                   private val searchRegularDiamondsUseCase: SearchDiamondsUseCase3,
                                                   private val loadDiamondAggregationsUseCase: GetDiamondsUseCase): ValueToSingle<DiamondSearchResults, DiamondSearch> {
    override fun fetch(request: DiamondSearch): Single<DiamondSearchResults> {
        return diamondSearchMapper.fetch(request).flatMap { diamondSearch ->

            var aggregations: SingleResponse<InventoryTotals>? = null

            loadDiamondAggregationsUseCase.fetch(diamondSearch).subscribeOn(Schedulers.io())
                .flatMap {
                    aggregations = it
                    // Totals of 0 skip the search; the else branch returns an empty page with only
                    // its data set.
                    if (it.data.totalRecordsFounds > 0)
                        searchRegularDiamondsUseCase.fetch(diamondSearch).subscribeOn(Schedulers.io())
                    else {
                        val paginatedResponse = SingleResponse<DiamondPage>()
                        paginatedResponse.data = DiamondPage(arrayListOf())
                        Single.just(paginatedResponse)
                    }
                }
                .map { DiamondSearchResults(it, aggregations!!) }
            }
    }
}
