/*
 * Retrofit endpoints for chat setup. A PUT sets an offer's channel URL and sends the buyer id as
 * the raw request body, and a GET fetches the member access token; both wrap their results in
 * SingleResponse.
 */
package app.chat6

import api.response.SingleResponse
import app.chat5.AuthToken
import app.chat5.ChannelRef
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface ChatApi {
    @PUT("api/Offers/{offerId}/ChannelUrl")
    fun updateChannelUrl(
        @Path("offerId") offerId: String,
        @Body buyerId: String
    ) : Single<SingleResponse<ChannelRef>>

    @GET("api/ChatSendbird/Member/AccessToken")
    fun getAccessToken() : Single<SingleResponse<AuthToken>>
}
