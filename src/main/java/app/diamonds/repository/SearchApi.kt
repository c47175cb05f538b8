/*
 * Groups the search operations that return a Single: paged, list and summary searches, plus lookup
 * by access code.
 */
package app.diamonds.repository

import api.response.SingleResponse
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.data.models.DiamondsPromotionResult
import com.zenvozo.diamonds.api.data.models.InventoryTotals
import com.zenvozo.diamonds.api.network.request.DiamondBatch
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import io.reactivex.Single

/**
 * Its four signatures match ones in ExtendedDiamondsApi, but neither interface extends the other.
 */
interface SearchApi {

    fun searchDiamondsPage(diamondSearch: DiamondSearch): Single<SingleResponse<DiamondBatch>>
    fun searchDiamondsList(diamondSearch: DiamondSearch): Single<SingleResponse<InventoryTotals>>
    fun searchDiamondsSummary(diamondSearch: DiamondSearch): Single<SingleResponse<DiamondsPromotionResult>>
    fun getDiamondByAccessCode(id: Int, accessCode: Int?): Single<SingleResponse<Diamond>>

}
