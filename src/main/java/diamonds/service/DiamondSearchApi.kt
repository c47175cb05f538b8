/*
 * Declares the Retrofit endpoints of the diamondsearch service: a paged search, its aggregate
 * totals, promoted results and a single-diamond lookup. All four return lazy Singles that send
 * only when subscribed.
 */
package diamonds.service

import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.data.models.DiamondsPromotionResult
import com.zenvozo.diamonds.api.data.models.InventoryTotals
import com.zenvozo.diamonds.api.network.request.DiamondBatch
import com.zenvozo.diamonds.api.network.request.DiamondSearch

import api.response.SingleResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface DiamondSearchApi {
    /**
     * Start and Size go out as query parameters next to the search in the body, and the query
     * values set which page is returned.
     */
    @POST("diamondsearch/api/Diamonds/search")
    fun searchDiamonds(
        @Body diamondSearch: DiamondSearch,
        @Query("Start") start: Int,
        @Query("Size") size: Int
    ): Single<SingleResponse<DiamondBatch>>

    @POST("diamondsearch/api/Diamonds/search/aggregations")
    fun searchAggregations(@Body diamondSearch: DiamondSearch): Single<SingleResponse<InventoryTotals>>

    @POST("diamondsearch/api/Diamonds/promoted")
    fun getPromotedDiamonds(
        @Body diamondSearch: DiamondSearch,
        @Query("Count") count: Int
    ): Single<SingleResponse<DiamondsPromotionResult>>

    /**
     * A null accessCode drops the AccessCode query parameter from the request entirely.
     */
    @GET("diamondsearch/api/Diamond/{diamondId}")
    fun getDiamond(
        @Path("diamondId") id: Int,
        @Query("AccessCode") accessCode: Int?
    ): Single<SingleResponse<Diamond>>
}
