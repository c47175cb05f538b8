/*
 * Implements DiamondsApi by delegating to three collaborators: the DiamondApi proxy supplied
 * through the base Retrofit service, a MediaUploader for file uploads and a SavedSearchService for
 * saved-search work. Most overrides pass their arguments straight through and return the
 * collaborator's Single, Completable or suspend result untouched. Subscription, threading and
 * error handling therefore stay with the caller. Only deleteDiamonds and buildDiamondLink build a
 * request from their inputs. The companion object keeps one shared instance.
 */
package diamonds.service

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
import com.zenvozo.diamonds.api.network.media.MediaUploader
import com.zenvozo.diamonds.api.network.request.DiamondNote
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.api.network.request.DiamondSearchParams
import com.zenvozo.diamonds.api.network.request.DiamondSearchSummary
import com.zenvozo.diamonds.api.network.request.PagedNotificationRequest
import com.zenvozo.diamonds.api.network.request.PageRequest
import com.zenvozo.diamonds.api.network.request.TrackedDiamondsResponse

import app.api2.BaseRetrofitService
import app.config.BaseUrlProvider
import api.response.ApiErrors
import api.response.ErrorResponse
import api.response.SingleResponse

import app.diamonds.repository.DiamondsApi
import app.savedsearch2.SavedSearchService

import io.reactivex.Completable
import io.reactivex.Single

import java.io.File

import media.model.DiamondMedia
import media.model.MediaSize

import retrofit2.Retrofit

class DiamondService(
    retrofit: Retrofit,
    baseUrlProvider: BaseUrlProvider,
    private val diamondsMediaService: MediaUploader,
    private val savedSearchesService: SavedSearchService,
) : BaseRetrofitService<DiamondApi>(retrofit, baseUrlProvider), DiamondsApi {
    /**
     * Read through a getter, so each call uses whatever proxy the base service holds at that
     * moment.
     */
    private val api: DiamondApi get() = service

    override fun getServiceClass(): Class<DiamondApi> {
        return DiamondApi::class.java
    }

    override fun getDiamond(
        id: Int,
        accessCode: Int?
    ): Single<SingleResponse<Diamond>> {
        return api.getDiamondDetails(id, accessCode)
    }

    /**
     * Wraps the ids in a new DiamondSearch whose filter gets only diamondIDs set, with the other
     * fields left as the no-arg constructor makes them. The search is then posted to the Track
     * endpoint.
     */
    override fun deleteDiamonds(diamondsIds: List<Int>): Single<ErrorResponse> {
        return api.trackDiamonds(
            DiamondSearch().apply {
                filter.diamondIDs = diamondsIds
            }
        )
    }

    override suspend fun copyDiamondsToGroup(
        fromGroup: Long,
        toGroup: Long,
        diamondsIds: List<Int>,
    ) {
        // Forwards to the MoveToGroup endpoint with the same group ids and list. It suspends until
        // the server answers, and any HTTP failure propagates as an exception.
        return api.moveDiamondsToGroup(fromGroup, toGroup, diamondsIds)
    }

    override fun reportIncorrectListing(incorrectListingReport: DiamondSellerComment): Completable {
        return api.reportIncorrectListing(incorrectListingReport)
    }

    /**
     * Null fields are replaced before sending. A diamond with no availabilityShortTitle and no
     * diamondID sends an empty Availability value and the body [0]. The result is the string
     * returned by the availability PUT.
     */
    override fun buildDiamondLink(diamond: Diamond): Single<String> {
        return api.updateDiamondAvailability(
            diamond.availabilityShortTitle ?: "",
            listOf(diamond.diamondID ?: 0)
        )
    }

    override fun searchSellers(searchSellers: DiamondSearchParams): Single<SingleResponse<ArrayList<CompanyInfo>>> {
        return api.getTradeShowSellers(searchSellers)
    }

    /**
     * Sends the id to the favorited endpoint. sendClickImpression and sendViewImpression send the
     * same kind of id to the clicked and contacted endpoints.
     */
    override fun sendImpression(impressionId: String): Single<ErrorResponse> {
        return api.markImpressionFavorited(impressionId)
    }

    override fun saveNote(
        personalNote: DiamondNote
    ): Completable {
        return api.saveNote(personalNote)
    }

    /**
     * Posts the ids to the unTrack endpoint and returns its ErrorResponse.
     */
    override fun archiveDiamonds(diamondsIds: List<Int>): Single<ErrorResponse> {
        return api.untrackDiamonds(diamondsIds)
    }

    /**
     * Hands the file to the uploader's uploadCertificate and completes when that call does.
     * uploadCertificate below calls uploadImage instead and returns the resulting image list.
     */
    override fun uploadFile(file: File): Completable {
        return diamondsMediaService.uploadCertificate(file)
    }

    override fun uploadCertificate(file: File): Single<SingleResponse<ImageList>> {
        return diamondsMediaService.uploadImage(file)
    }

    override fun updateMyListing(myListingsEditRequest: PriceUpdate): Single<ApiErrors> {
        return api.updateDiamondPrice(myListingsEditRequest)
    }

    override fun getImage(imageId: String): Single<SingleResponse<MediaItemsStatusList>> {
        return api.getMediaItemsStatus(imageId)
    }

    override fun uploadDiamond(diamondUploadRequest: DiamondItem): Single<ErrorResponse> {
        return api.queueDiamondUpload(diamondUploadRequest)
    }

    override fun setDiamondFlag(diamondId: Int, flag: Boolean) {}

    override fun deleteNote(noteId: Long): Completable {
        return api.deleteNote(noteId)
    }

    /**
     * Sends the ids as the body of the DeleteTrackGroup endpoint.
     */
    override fun restoreDiamonds(diamondsIds: List<Int>): Single<ErrorResponse> {
        return api.deleteTrackGroup(diamondsIds)
    }

    /**
     * Saved-search work goes to SavedSearchService and suspends until it returns.
     * removeSavedSearches, searchDiamonds, getTrackedDiamonds and searchSuggestions all take this
     * path.
     */
    override suspend fun removeSavedSearches(savedSearchIds: List<Int>) {
        savedSearchesService.deleteSavedSearches(savedSearchIds)
    }

    override suspend fun searchDiamonds(request: DiamondSearch): SingleResponse<SavedSearchSummary> {
        return savedSearchesService.saveSearch(request)
    }

    override fun getDiamondMedia(
        diamondId: Int,
        provideOriginalSize: Boolean,
        mediaSizes: List<MediaSize>
    ): Single<SingleResponse<DiamondMedia>> {
        return api.getMediaSizes(diamondId, provideOriginalSize, mediaSizes)
    }

    override fun getFilters(): Single<SingleResponse<ShowInfo>> {
        return api.getActiveShowName()
    }

    /**
     * Removes the ids from every tracking group in one request. Failures are thrown, not returned.
     */
    override suspend fun unsaveDiamonds(diamondsIds: List<Int>) {
        api.untrackFromAllGroups(diamondsIds)
    }

    /**
     * Posts the search unchanged to the Track path, the same request trackDiamonds builds for it.
     */
    override fun countDiamonds(diamondSearch: DiamondSearch): Single<ErrorResponse> {
        return api.trackDiamondsFromSearch(diamondSearch)
    }

    override suspend fun getTrackedDiamonds(request: PagedNotificationRequest): SingleResponse<SavedSearchList> {
        return savedSearchesService.listSavedSearches(request)
    }

    override fun getDiamondDetails(diamondSearch: DiamondSearch): Single<SingleResponse<DiamondSearchSummary>> {
        return api.searchTradeShowDiamonds(diamondSearch)
    }

    override fun getDiamondPrices(diamondSearch: DiamondSearch): Single<SingleResponse<DiamondSearchResult>> {
        return api.searchPairResults(diamondSearch)
    }

    override fun sendClickImpression(impressionId: String): Single<ErrorResponse> {
        return api.markImpressionClicked(impressionId)
    }

    override suspend fun searchSuggestions(term: String): SingleResponse<GiaNames> {
        return savedSearchesService.getSearchNames(term)
    }

    override fun getTrackDiamond(getTrackDiamondRequest: PageRequest): Single<SingleResponse<TrackedDiamondsResponse>> {
        return api.getTrackedDiamonds(getTrackDiamondRequest)
    }

    override fun sendViewImpression(impressionId: String): Single<ErrorResponse> {
        return api.markImpressionContacted(impressionId)
    }

    companion object {

        /**
         * Shared by all callers. getOrCreate sets it once, and nothing here clears it.
         */
        private var instance: DiamondService? = null

        @JvmStatic
        fun getOrCreate(
            retrofit: Retrofit,
            baseUrlProvider: BaseUrlProvider,
            diamondsMediaService: MediaUploader,
            savedSearchesService: SavedSearchService,
        ): DiamondService? {
            // Only the first call builds the service, so the collaborators passed on later calls
            // are ignored.
            if (instance == null) {
                instance = DiamondService(retrofit, baseUrlProvider, diamondsMediaService, savedSearchesService)
            }
            return instance
        }
    }
}
