/*
 * Retrofit endpoints for sharing: a paged query of mobile shares, a direct share, a public share
 * that returns the created item, and a share into a chat channel.
 */
package app.sharing.network

import api.response.SingleResponse
import app.share2.ChatChannelRequest
import app.share2.ShareInfo
import app.share2.ShareItemRequest
import app.share2.SimpleShareRequest
import app.share2.SocialShareItem
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ShareApi {

    @GET("api/shares/mobile")
    fun fetchMobileShares(@QueryMap params: Map<String, String>): Single<SingleResponse<ArrayList<ShareInfo>>>

    /**
     * createShare and createChatShare return Completable, so any response body is discarded and
     * callers see only completion or error.
     */
    @POST("api/Shares")
    fun createShare(@Body shareRequest: ShareItemRequest): Completable

    @POST("api/Shares/public")
    fun createPublicShare(@Body shareRequest: SimpleShareRequest): Single<SingleResponse<SocialShareItem>>

    @POST("api/shares/ChatShare")
    fun createChatShare(@Body chatShareRequest: ChatChannelRequest): Completable
}
