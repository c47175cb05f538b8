/*
 * Declares the Retrofit HTTP endpoints for trade shows, diamond tracking groups, promoted-search
 * impressions, seller reports, listing edits, notes and media. Retrofit builds the implementation
 * from these annotations, and DiamondService forwards its own calls to it. Methods returning
 * Single or Completable send nothing until subscribed. The suspend methods send when called and
 * finish once the response arrives. Paths with a leading slash resolve against the host root and
 * ignore any path part of the base URL. The others are appended to the base URL.
 */
package diamonds.service

import com.zenvozo.diamonds.api.data.models.CompanyInfo
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.data.models.DiamondItem
import com.zenvozo.diamonds.api.data.models.DiamondSearchResult
import com.zenvozo.diamonds.api.data.models.DiamondSellerComment
import com.zenvozo.diamonds.api.data.models.MediaItemsStatusList
import com.zenvozo.diamonds.api.data.models.PriceUpdate
import com.zenvozo.diamonds.api.data.models.ShowInfo
import com.zenvozo.diamonds.api.network.request.DiamondNote
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.api.network.request.DiamondSearchParams
import com.zenvozo.diamonds.api.network.request.DiamondSearchSummary
import com.zenvozo.diamonds.api.network.request.PageRequest
import com.zenvozo.diamonds.api.network.request.TrackedDiamondsResponse

import api.response.ApiErrors
import api.response.ErrorResponse
import api.response.SingleResponse

import io.reactivex.Completable
import io.reactivex.Single

import media.model.DiamondMedia
import media.model.MediaSize

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface DiamondApi {
    @GET("api/TradeShow/ActiveShowName")
    fun getActiveShowName(): Single<SingleResponse<ShowInfo>>

    @POST("/api/TradeShow/GetSellers")
    fun getTradeShowSellers(@Body searchSellers: DiamondSearchParams): Single<SingleResponse<ArrayList<CompanyInfo>>>

    /**
     * The impression id is inserted into the path URL-encoded. markImpressionClicked and
     * markImpressionContacted reuse the same pattern and differ only in the last segment.
     */
    @PUT("api/PromotedDiamondsSearch/impressions/{impressionId}/impressionAddedFavorite")
    fun markImpressionFavorited(@Path("impressionId") impressionId: String): Single<ErrorResponse>

    @POST("api/TrackDiamonds/Track")
    fun trackDiamonds(@Body diamondSearch: DiamondSearch): Single<ErrorResponse>

    /**
     * Uses the same path and body type as trackDiamonds, so Retrofit builds the same request for
     * both from a given DiamondSearch.
     */
    @POST("api/TrackDiamonds/Track")
    fun trackDiamondsFromSearch(@Body diamondSearch: DiamondSearch): Single<ErrorResponse>

    @POST("api/TradeShow/SearchDiamonds")
    fun searchTradeShowDiamonds(@Body diamondSearch: DiamondSearch): Single<SingleResponse<DiamondSearchSummary>>

    @POST("/api/IncorrectListing")
    fun reportIncorrectListing(@Body incorrectListingReport: DiamondSellerComment): Completable

    @POST("api/MyListings/UpdateDiamondPrice")
    fun updateDiamondPrice(@Body myListingsEditRequest: PriceUpdate): Single<ApiErrors>

    /**
     * This is a suspend call with no return value. It completes once a successful response arrives
     * and throws HttpException on a non-2xx status, so callers catch failures instead of
     * inspecting a body.
     */
    @POST("api/TrackDiamonds/MoveToGroup/FromGroup/{fromGroup}/ToGroup/{toGroup}")
    suspend fun moveDiamondsToGroup(
        @Path("fromGroup") fromGroup: Long,
        @Path("toGroup") toGroup: Long,
        @Body diamondsIds: List<Int>
    )

    @POST("/api/TrackDiamonds/List")
    fun getTrackedDiamonds(@Body getTrackDiamondRequest: PageRequest): Single<SingleResponse<TrackedDiamondsResponse>>

    @POST("api/TrackDiamonds/unTrack")
    fun untrackDiamonds(@Body diamondsIds: List<Int>): Single<ErrorResponse>

    /**
     * As with moveDiamondsToGroup, success is signalled only by returning, and failures surface as
     * exceptions.
     */
    @POST("api/TrackDiamonds/UntrackFromAllGroups")
    suspend fun untrackFromAllGroups(@Body diamondsIds: List<Int>)

    @POST("api/TrackDiamonds/DeleteTrackGroup")
    fun deleteTrackGroup(@Body diamondsIds: List<Int>): Single<ErrorResponse>

    @PUT("api/PromotedDiamondsSearch/impressions/{impressionId}/impressionClicked")
    fun markImpressionClicked(@Path("impressionId") impressionId: String): Single<ErrorResponse>

    @PUT("api/PromotedDiamondsSearch/impressions/{impressionId}/impressionContactedSeller")
    fun markImpressionContacted(@Path("impressionId") impressionId: String): Single<ErrorResponse>

    @POST("api/Search/PairResults/mobile")
    fun searchPairResults(@Body diamondSearch: DiamondSearch): Single<SingleResponse<DiamondSearchResult>>

    /**
     * A null accessCode makes Retrofit leave out the AccessCode query parameter, so
     * getDiamondDetails(7, null) requests api/DiamondDetails/7 with no query string.
     */
    @GET("api/DiamondDetails/{diamondId}")
    fun getDiamondDetails(
        @Path("diamondId") id: Int,
        @Query("AccessCode") accessCode: Int?
    ): Single<SingleResponse<Diamond>>

    /**
     * All ids travel in one query value, so callers must join them into a single string before
     * calling.
     */
    @GET("api/Media/mediaItemsStatus")
    fun getMediaItemsStatus(@Query("mediaItemIds") imageId: String): Single<SingleResponse<MediaItemsStatusList>>

    /**
     * Availability goes in the query string and the ids go in the JSON body of the same PUT.
     */
    @PUT("/api/UpdateDiamondAvailability")
    fun updateDiamondAvailability(
        @Query("Availability") availability: String,
        @Body diamondIds: List<Int>
    ): Single<String>

    @POST("api/SingleDiamond/queue")
    fun queueDiamondUpload(@Body diamondUploadRequest: DiamondItem): Single<ErrorResponse>

    @DELETE("/api/Note")
    fun deleteNote(@Query("id") noteId: Long): Completable

    @POST("/api/Note")
    fun saveNote(@Body personalNote: DiamondNote): Completable

    /**
     * The Boolean path value is written as its text, so true yields .../v2/originalSize/true. The
     * requested sizes are posted as a JSON list.
     */
    @POST("api/Media/Diamond/{diamondId}/v2/originalSize/{originalSize}")
    fun getMediaSizes(
        @Path("diamondId") diamondId: Int,
        @Path("originalSize") provideOriginalSize: Boolean,
        @Body mediaSizes: List<MediaSize>
    ): Single<SingleResponse<DiamondMedia>>
}
