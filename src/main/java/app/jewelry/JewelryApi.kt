/*
 * Declares the Retrofit HTTP endpoints for jewelry lots, their media and documents, lookup
 * dictionaries and settings, all under the jewelry/api/JewelryV2 path. Each method returns an
 * RxJava type wrapping a SingleResponse envelope. JewelryServiceImpl calls these through its
 * service property and mostly passes results on unchanged. It adds error-body parsing only for lot
 * upload and lot fetch.
 */
package app.jewelry

import api.response.SingleResponse
import app.jewelry4.DocPreSignedUrl
import app.jewelry4.ImageMatchRequest
import app.jewelry4.Jewelry
import app.jewelry4.JewelryLookups
import app.jewelry4.JewelryOptions
import app.jewelry4.JewelrySearch
import app.jewelry4.KeyCollection
import app.jewelry4.LotDetails
import app.jewelry4.MediaFile
import app.jewelry4.MediaServiceRequest
import app.jewelry4.PreSignedUrl
import io.reactivex.Flowable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface JewelryApi {

    /**
     * The new lot's Long comes back inside the envelope. JewelryServiceImpl turns HTTP errors of
     * 400 and up on this call into a parsed envelope instead of an error.
     */
    @POST("jewelry/api/JewelryV2/Lot")
    fun uploadJewelry(@Body jewelry: Jewelry): Single<SingleResponse<Long>>

    @GET("jewelry/api/JewelryV2/Lot/{lotId}")
    fun getLot(@Path("lotId") lotId: Long): Single<SingleResponse<Jewelry>>

    @POST("jewelry/api/JewelryV2/Search/GetDictionaries")
    fun getDictionaries(@Body request: JewelrySearch): Single<SingleResponse<JewelryOptions>>

    @GET("jewelry/api/JewelryV2/Lot/Dictionary")
    fun loadJewelryDictionaries(): Single<SingleResponse<JewelryLookups>>

    /**
     * The media ids travel wrapped in a MediaServiceRequest body. This path ends in a slash,
     * unlike the Documents status path, and Retrofit sends it exactly as written.
     */
    @POST("jewelry/api/JewelryV2/Media/GetImageUploadStatus/")
    fun getImageUploadStatus(@Body body: MediaServiceRequest): Single<SingleResponse<ArrayList<MediaFile>>>

    @POST("jewelry/api/JewelryV2/Documents/GetUploadStatus")
    fun getDocumentUploadStatus(@Body mediaItemIds: MediaServiceRequest): Single<SingleResponse<ArrayList<MediaFile>>>

    @POST("jewelry/api/JewelryV2/Documents/PreSignedUrl")
    fun loadDocsPreSignedUrl(@Body preSignedUrlRequests: List<ImageMatchRequest>): Single<SingleResponse<ArrayList<DocPreSignedUrl>>>

    @POST("jewelry/api/JewelryV2/Media/PreSignedUrl")
    fun loadPreSignedUrl(@Body requestList: List<ImageMatchRequest>): Single<SingleResponse<ArrayList<PreSignedUrl>>>

    /**
     * This is the only endpoint typed as Flowable. Retrofit still makes one request per
     * subscription and emits its single envelope.
     */
    @POST("jewelry/api/JewelryV2/Search")
    fun searchForJewelry(@Body jewelrySearch: JewelrySearch): Flowable<SingleResponse<ArrayList<LotDetails>>>

    @GET("jewelry/api/JewelryV2/Media/Image/{mediaId}")
    fun loadJewelryMediaUrl(@Path("mediaId") mediaId: String): Single<SingleResponse<String>>

    @GET("jewelry/api/JewelryV2/Lot/SKUs")
    fun loadJewelrySkus(): Single<SingleResponse<ArrayList<String>>>

    @GET("jewelry/api/JewelryV2/Settings/UseNewJewelry")
    fun loadMaintenanceState(): Single<SingleResponse<String>>

    /**
     * isPublished is written into the URL path as true or false, while the lot ids go in the JSON
     * body. For ids [5, 7] and false, the request is a POST to .../PublishStatus/false with body
     * [5,7].
     */
    @POST("jewelry/api/JewelryV2/Lot/PublishStatus/{isPublished}")
    fun changePublishStatus(@Body lotIds: List<Long>, @Path("isPublished") isPublished: Boolean): Single<SingleResponse<Boolean>>

    /**
     * The ids must be wrapped in a KeyCollection, which JewelryServiceImpl.deleteJewelry builds
     * from a plain collection.
     */
    @POST("jewelry/api/JewelryV2/Lot/Delete")
    fun deleteJewelry(@Body request: KeyCollection): Single<SingleResponse<Boolean>>
}
