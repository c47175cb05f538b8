/*
 * Defines the jewelry operations the rest of the app calls, using domain types and plain id lists
 * rather than request wrappers. JewelryServiceImpl implements it by delegating to JewelryApi.
 * Along the way it builds MediaServiceRequest and KeyCollection bodies from the id arguments.
 */
package app.jewelry

import app.jewelry4.ImageMatchRequest
import app.jewelry4.JewelryLookups
import app.jewelry4.JewelryOptions
import app.jewelry4.JewelrySearch
import app.jewelry4.Jewelry
import app.jewelry4.LotDetails
import app.jewelry4.MediaFile
import app.jewelry4.PreSignedUrl
import api.response.SingleResponse
import app.jewelry4.DocPreSignedUrl
import io.reactivex.Flowable
import io.reactivex.Single

interface JewelryService {
    fun uploadJewelry(jewelry: Jewelry): Single<SingleResponse<Long>>

    /**
     * Backed by the GET lot endpoint. An HTTP error of 400 or above arrives as a parsed envelope,
     * not as an error.
     */
    fun loadJewelry(lotId: Long): Single<SingleResponse<Jewelry>>

    fun getDictionaries(jewelrySearch: JewelrySearch): Single<SingleResponse<JewelryOptions>>

    fun loadJewelryDictionaries(): Single<SingleResponse<JewelryLookups>>

    fun loadPreSignedUrl(requestList: List<ImageMatchRequest>): Single<SingleResponse<ArrayList<PreSignedUrl>>>

    fun loadDocsPreSignedUrl(preSignedUrlRequests: List<ImageMatchRequest>): Single<SingleResponse<ArrayList<DocPreSignedUrl>>>

    /**
     * The implementation wraps these ids in a MediaServiceRequest before posting them, and
     * loadImageUploadStatus below does the same.
     */
    fun loadDocumentUploadStatus(mediaItemIds: List<String>): Single<SingleResponse<ArrayList<MediaFile>>>

    fun loadImageUploadStatus(mediaItemId: List<String>): Single<SingleResponse<ArrayList<MediaFile>>>

    fun searchForJewelry(jewelrySearch: JewelrySearch): Flowable<SingleResponse<ArrayList<LotDetails>>>

    fun loadJewelryMediaUrl(mediaId: String): Single<SingleResponse<String>>

    fun loadJewelrySkus(): Single<SingleResponse<ArrayList<String>>>

    fun loadMaintenanceState(): Single<SingleResponse<String>>

    fun changePublishStatus(lotIds: List<Long>, isPublished: Boolean): Single<SingleResponse<Boolean>>

    /**
     * Accepts any Collection, which the implementation wraps in a KeyCollection body.
     */
    fun deleteJewelry(lotIds: Collection<Long>): Single<SingleResponse<Boolean>>
}
