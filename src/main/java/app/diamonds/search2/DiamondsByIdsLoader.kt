/*
 * Loads diamonds by id through the search use case, asking for one page sized to the id count and
 * unwrapping its diamond list.
 */
package app.diamonds.search2

import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import io.reactivex.Single
import io.reactivex.SingleSource

class DiamondsByIdsLoader(
        private val regularDiamondsUseCase: SearchDiamondsUseCase3) {

    private fun buildDiamondsSource(diamondsIds: List<Int>): SingleSource<List<Diamond>> {
        val diamondSearch = DiamondSearch()
        diamondSearch.filter.apply {
            diamondIDs = diamondsIds
        }
        diamondSearch.size = diamondsIds.size

        val single = regularDiamondsUseCase.fetch(diamondSearch).map(DiamondsExtractor)
        return single
    }

    fun loadDiamondsByIds(diamondsIds: List<Int>): Single<List<Diamond>> {
        // Deferring builds a fresh search on each subscription rather than at the moment this
        // method is called.
        val single = Single.defer { buildDiamondsSource(diamondsIds) }
        return single
    }
}
