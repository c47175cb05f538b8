/*
 * Runs a diamond search through the repository and returns its inventory totals response
 * unchanged.
 */
package app.diamonds.search2

import app.core.startup.ValueToSingle
import app.diamonds.repository.ExtendedDiamondsApi
import com.zenvozo.diamonds.api.data.models.InventoryTotals
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import api.response.SingleResponse
import io.reactivex.Single

class GetDiamondsUseCase(private val diamondsRepository: ExtendedDiamondsApi) :
    ValueToSingle<SingleResponse<InventoryTotals>, DiamondSearch> {

    override fun fetch(arg: DiamondSearch): Single<SingleResponse<InventoryTotals>> {
        // No scheduler or mapping is added here, so threading and errors come straight from the
        // repository's Single.
        return diamondsRepository.searchDiamondsList(arg)
    }
}
