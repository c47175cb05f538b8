/*
 * Builds on the base diamond API with paged, list and summary searches, access-code lookup,
 * saved-search reading and writing, and cache clearing. Every DiamondsApi member is still
 * required.
 */
package app.diamonds.repository

import api.response.SingleResponse
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.data.models.DiamondSellerComment
import com.zenvozo.diamonds.api.data.models.DiamondsPromotionResult
import com.zenvozo.diamonds.api.data.models.InventoryTotals
import com.zenvozo.diamonds.api.data.models.Pagination
import com.zenvozo.diamonds.api.network.request.DiamondBatch
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import io.reactivex.Completable
import io.reactivex.Single

interface ExtendedDiamondsApi : DiamondsApi {
    fun searchDiamondsPage(diamondSearch: DiamondSearch): Single<SingleResponse<DiamondBatch>>

    /**
     * Same signature as getDiamond and as SearchApi.getDiamondByAccessCode.
     */
    fun getDiamondByAccessCode(id: Int, accessCode: Int?): Single<SingleResponse<Diamond>>
    fun searchDiamondsList(diamondSearch: DiamondSearch): Single<SingleResponse<InventoryTotals>>
    fun searchDiamondsSummary(diamondSearch: DiamondSearch): Single<SingleResponse<DiamondsPromotionResult>>

    /**
     * Unlike the base saved-search calls, this returns the searches as a plain list rather than
     * inside a SingleResponse.
     */
    fun getSavedSearches(savedSearchesRequest: Pagination): Single<List<DiamondSearch>>
    /**
     * Redeclares the inherited signature unchanged, so implementers see no difference.
     */
    override fun reportIncorrectListing(incorrectListingReport: DiamondSellerComment): Completable

    fun searchDiamondsCount(diamondSearch: DiamondSearch): Single<SingleResponse<DiamondBatch>>

    fun saveSearch(diamondSearch: DiamondSearch): Completable

    /**
     * Synchronous with no result, so callers cannot observe when clearing has finished.
     */
    fun clearCache()
}
