/*
 * Declares the diamond operations the app calls: fetching, listing, notes, uploads, media,
 * filters, saved searches and impressions. It mixes two styles. Most calls return an RxJava Single
 * or Completable, which delivers its result or error only to a subscriber. The suspend functions
 * return their value directly and must be called from a coroutine. Unit-returning suspend calls
 * report failure only by throwing.
 */
package app.diamonds.repository

import api.response.ApiErrors
import api.response.ErrorResponse
import api.response.SingleResponse
import com.zenvozo.diamonds.api.data.models.CompanyInfo
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.data.models.DiamondItem
import com.zenvozo.diamonds.api.data.models.DiamondSearchResult
import com.zenvozo.diamonds.api.data.models.DiamondSellerComment
import com.zenvozo.diamonds.api.data.models.GiaNames
import com.zenvozo.diamonds.api.data.models.ImageList
import com.zenvozo.diamonds.api.data.models.MediaItemsStatusList
import com.zenvozo.diamonds.api.data.models.PriceUpdate
import com.zenvozo.diamonds.api.data.models.SavedSearchList
import com.zenvozo.diamonds.api.data.models.SavedSearchSummary
import com.zenvozo.diamonds.api.data.models.ShowInfo
import com.zenvozo.diamonds.api.network.request.DiamondNote
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.api.network.request.DiamondSearchParams
import com.zenvozo.diamonds.api.network.request.DiamondSearchSummary
import com.zenvozo.diamonds.api.network.request.PageRequest
import com.zenvozo.diamonds.api.network.request.PagedNotificationRequest
import com.zenvozo.diamonds.api.network.request.TrackedDiamondsResponse
import io.reactivex.Completable
import io.reactivex.Single
import media.model.DiamondMedia
import media.model.MediaSize
import java.io.File

interface DiamondsApi {
    /**
     * accessCode is nullable, so a diamond can be requested with or without a code.
     */
    fun getDiamond(id: Int, accessCode: Int?): Single<SingleResponse<Diamond>>
    fun deleteDiamonds(diamondsIds: List<Int>): Single<ErrorResponse>
    /**
     * Takes the source and target group ids plus the diamond ids to copy. There is no result
     * value, so success means returning without an exception.
     */
    suspend fun copyDiamondsToGroup(fromGroup: Long, toGroup: Long, diamondsIds: List<Int>)
    fun reportIncorrectListing(incorrectListingReport: DiamondSellerComment): Completable
    fun buildDiamondLink(diamond: Diamond): Single<String>
    fun searchSellers(searchSellers: DiamondSearchParams): Single<SingleResponse<ArrayList<CompanyInfo>>>
    fun sendImpression(impressionId: String): Single<ErrorResponse>
    fun saveNote(personalNote: DiamondNote): Completable
    fun archiveDiamonds(diamondsIds: List<Int>): Single<ErrorResponse>
    /**
     * uploadFile only signals completion. uploadCertificate instead returns the resulting image
     * list.
     */
    fun uploadFile(file: File): Completable
    fun uploadCertificate(file: File): Single<SingleResponse<ImageList>>
    /**
     * Unlike the other calls, this one returns ApiErrors rather than ErrorResponse.
     */
    fun updateMyListing(myListingsEditRequest: PriceUpdate): Single<ApiErrors>
    fun getImage(imageId: String): Single<SingleResponse<MediaItemsStatusList>>
    fun uploadDiamond(diamondUploadRequest: DiamondItem): Single<ErrorResponse>
    /**
     * This is neither suspend nor reactive and returns nothing, so callers get no completion or
     * error signal.
     */
    fun setDiamondFlag(diamondId: Int, updatesNotification: Boolean)
    fun deleteNote(noteId: Long): Completable
    fun restoreDiamonds(diamondsIds: List<Int>): Single<ErrorResponse>
    /**
     * Takes the ids of the saved searches to remove. Completion is signalled only by the call
     * returning.
     */
    suspend fun removeSavedSearches(savedSearchIds: List<Int>)
    suspend fun searchDiamonds(request: DiamondSearch): SingleResponse<SavedSearchSummary>
    /**
     * provideOriginalSize and mediaSizes together choose which renditions the media response
     * should contain.
     */
    fun getDiamondMedia(diamondId: Int, provideOriginalSize: Boolean, mediaSizes: List<MediaSize>): Single<SingleResponse<DiamondMedia>>
    fun getFilters(): Single<SingleResponse<ShowInfo>>
    suspend fun unsaveDiamonds(diamondsIds: List<Int>)
    /**
     * countDiamonds, getDiamondDetails and getDiamondPrices all take the same DiamondSearch but
     * return different response types.
     */
    fun countDiamonds(diamondSearch: DiamondSearch): Single<ErrorResponse>
    suspend fun getTrackedDiamonds(request: PagedNotificationRequest): SingleResponse<SavedSearchList>
    fun getDiamondDetails(diamondSearch: DiamondSearch): Single<SingleResponse<DiamondSearchSummary>>
    fun getDiamondPrices(diamondSearch: DiamondSearch): Single<SingleResponse<DiamondSearchResult>>
    /**
     * There are three impression calls: generic, click and view. All take the same impression id
     * string and return ErrorResponse.
     */
    fun sendClickImpression(impressionId: String): Single<ErrorResponse>
    suspend fun searchSuggestions(term: String): SingleResponse<GiaNames>
    /**
     * Paged through a PageRequest, while getTrackedDiamonds uses a PagedNotificationRequest and
     * suspends instead of returning a Single.
     */
    fun getTrackDiamond(getTrackDiamondRequest: PageRequest): Single<SingleResponse<TrackedDiamondsResponse>>
    fun sendViewImpression(impressionId: String): Single<ErrorResponse>
}
