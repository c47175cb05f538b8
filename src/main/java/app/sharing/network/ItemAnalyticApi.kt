/*
 * Retrofit declaration that posts an item page event as the body to an analytics path keyed by
 * item id.
 */
package app.sharing.network

import api.response.ErrorResponse
import app.share2.ItemPageEvent
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ItemAnalyticApi {
    @POST("exampleitemanalytics/api/ItemEvent/{itemId}/itemId")
    fun postItemEvent(
        @Path("itemId") itemId: String?,
        @Body shareAnalyticEvent: ItemPageEvent
    ): Single<ErrorResponse>
}
