/*
 * Implements SearchApi on top of the DiamondSearchApi proxy, which the base repository provides
 * for the class that getServiceClass returns. Each search method forwards the DiamondSearch
 * unchanged, takes any query values from the search's own fields and returns the lazy Single as
 * is. One shared instance is kept in the companion object.
 */
package diamonds.service

import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.data.models.DiamondsPromotionResult
import com.zenvozo.diamonds.api.data.models.InventoryTotals
import com.zenvozo.diamonds.api.network.request.DiamondBatch
import com.zenvozo.diamonds.api.network.request.DiamondSearch

import app.config.BaseUrlProvider
import api.response.SingleResponse

import app.api2.BaseApiRepository as BaseSearchRepository
import app.diamonds.repository.SearchApi

import io.reactivex.Single

import retrofit2.Retrofit

class DiamondSearchService(
    retrofit: Retrofit,
    baseUrlProvider: BaseUrlProvider
) : BaseSearchRepository<DiamondSearchApi>(retrofit, baseUrlProvider), SearchApi {

    /**
     * This is a getter, so every access reads service from the base repository at that moment
     * instead of holding its own copy.
     */
    private val api: DiamondSearchApi get() = service

    override fun getServiceClass(): Class<DiamondSearchApi> {
        return DiamondSearchApi::class.java
    }

    override fun searchDiamondsPage(diamondSearch: DiamondSearch): Single<SingleResponse<DiamondBatch>> {
        // Paging values come from the search itself. For example, start 40 and size 20 send
        // Start=40&Size=20, with the same object as the body.
        return api.searchDiamonds(diamondSearch, diamondSearch.start, diamondSearch.size)
    }

    override fun searchDiamondsList(diamondSearch: DiamondSearch): Single<SingleResponse<InventoryTotals>> {
        return api.searchAggregations(diamondSearch)
    }

    override fun searchDiamondsSummary(diamondSearch: DiamondSearch): Single<SingleResponse<DiamondsPromotionResult>> {
        // The search's page size also serves as the promoted Count, so size 20 asks for 20
        // promoted diamonds.
        return api.getPromotedDiamonds(diamondSearch, diamondSearch.size)
    }

    override fun getDiamondByAccessCode(
        id: Int,
        accessCode: Int?
    ): Single<SingleResponse<Diamond>> {
        return api.getDiamond(id, accessCode)
    }

    companion object {

        private var instance: DiamondSearchService? = null

        @JvmStatic
        fun getOrCreate(
            retrofit: Retrofit,
            baseUrlProvider: BaseUrlProvider
        ): DiamondSearchService {
            // Only the first call constructs the service. Later calls return that instance and
            // ignore the retrofit and baseUrlProvider they pass.
            if (instance == null) {
                instance = DiamondSearchService(retrofit, baseUrlProvider)
            }
            return instance!!
        }
    }
}
