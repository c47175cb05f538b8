/*
 * Serves diamond operations by passing most calls straight through to two remote APIs and a
 * saved-search store, and it remembers the last request and response for four kinds of search:
 * plain page, media page, plain summary and media summary. searchDiamondsCount and
 * searchDiamondsSummary use the filter's isWithMedia flag to choose the media or plain path. Each
 * path returns the stored response when the new search equals the stored one. Otherwise it calls
 * the V3 search API and keeps a new DiamondSearch built from the request together with the
 * response. Plain page searches are also written to the local store on a cache miss, and one
 * shared instance is handed out by provide.
 */
package app.diamonds.repository

import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.data.models.DiamondItem
import com.zenvozo.diamonds.api.data.models.DiamondSellerComment
import com.zenvozo.diamonds.api.data.models.DiamondsPromotionResult
import com.zenvozo.diamonds.api.data.models.Pagination
import com.zenvozo.diamonds.api.data.models.PriceUpdate
import com.zenvozo.diamonds.api.network.request.DiamondBatch
import com.zenvozo.diamonds.api.network.request.DiamondNote
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.api.network.request.DiamondSearchParams
import com.zenvozo.diamonds.api.network.request.PageRequest
import com.zenvozo.diamonds.api.network.request.PagedNotificationRequest
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import media.model.MediaSize
import api.response.SingleResponse
import savedsearch.SavedSearchStore
import java.io.File

/**
 * The constructor is private, so instances come only from provide, and every caller of provide
 * shares the same cache fields.
 */
class DiamondSearchRepository private constructor(
    private val remoteDataSource: DiamondsApi,
    private val remoteDataSourceV3: SearchApi,
    private val diamondsLocalDataSource: SavedSearchStore,
) : ExtendedDiamondsApi {

    // The last search of each kind and its result, reused while the same search is repeated
    private var lastPlainSearchResult: SingleResponse<DiamondBatch>? = null
    private var lastPlainSearch: DiamondSearch? = null

    /**
     * These media page pairs are separate from the plain pair, so switching isWithMedia back and
     * forth does not evict the other kind's result.
     */
    private var lastMediaSearchResult: SingleResponse<DiamondBatch>? = null
    private var lastMediaSearch: DiamondSearch? = null

    /**
     * These hold results for searchDiamondsSummary, which come from a different endpoint than the
     * page caches.
     */
    private var lastListSearch: DiamondSearch? = null
    private var lastListResult: SingleResponse<DiamondsPromotionResult>? = null

    private var lastMediaListSearch: DiamondSearch? = null
    private var lastMediaListResult: SingleResponse<DiamondsPromotionResult>? = null

    companion object {
        private var instance: DiamondSearchRepository? = null

        /**
         * provide is synchronized and keeps the instance from its first call; the arguments passed
         * on later calls are ignored.
         */
        @JvmStatic
        @Synchronized
        fun provide(
            remoteDataSource: DiamondsApi,
            remoteDataSourceV3: SearchApi,
            diamondsLocalDataSource: SavedSearchStore
        ): DiamondSearchRepository {
            return instance
                ?: DiamondSearchRepository(
                    remoteDataSource,
                    remoteDataSourceV3,
                    diamondsLocalDataSource
                )
                    .also { instance = it }
        }
    }

    override fun getDiamond(id: Int, accessCode: Int?): Single<SingleResponse<Diamond>> =
        remoteDataSource.getDiamond(id, accessCode)

    override fun deleteDiamonds(diamondsIds: List<Int>) =
        remoteDataSource.deleteDiamonds(diamondsIds)

    override suspend fun copyDiamondsToGroup(fromGroup: Long, toGroup: Long, diamondsIds: List<Int>) {
        remoteDataSource.copyDiamondsToGroup(fromGroup, toGroup, diamondsIds)
    }

    override fun searchDiamondsPage(diamondSearch: DiamondSearch) =
        remoteDataSourceV3.searchDiamondsPage(diamondSearch)

    override fun getSavedSearches(savedSearchesRequest: Pagination) =
        Single.fromCallable { fetchSavedSearchesPage(savedSearchesRequest) }

    override fun reportIncorrectListing(incorrectListingReport: DiamondSellerComment) =
        remoteDataSource.reportIncorrectListing(incorrectListingReport)

    override fun buildDiamondLink(diamond: Diamond) =
        remoteDataSource.buildDiamondLink(diamond)

    override fun searchSellers(searchSellers: DiamondSearchParams) =
        remoteDataSource.searchSellers(searchSellers)

    override fun sendImpression(impressionId: String) =
        remoteDataSource.sendImpression(impressionId)

    /**
     * The media flag picks the cache pair; both branches end up calling searchDiamondsPage on the
     * V3 API.
     */
    override fun searchDiamondsCount(diamondSearch: DiamondSearch): Single<SingleResponse<DiamondBatch>> =
        if (diamondSearch.filter.media.isWithMedia)
            searchWithMedia(diamondSearch)
        else
            searchPlain(diamondSearch)

    override fun saveNote(personalNote: DiamondNote) = remoteDataSource.saveNote(personalNote)

    override fun archiveDiamonds(diamondsIds: List<Int>) =
        remoteDataSource.archiveDiamonds(diamondsIds)

    override fun uploadFile(file: File) = remoteDataSource.uploadFile(file)

    override fun uploadCertificate(file: File) = remoteDataSource.uploadCertificate(file)

    override fun updateMyListing(myListingsEditRequest: PriceUpdate) =
        remoteDataSource.updateMyListing(myListingsEditRequest)

    override fun getImage(imageId: String) = remoteDataSource.getImage(imageId)

    override fun saveSearch(diamondSearch: DiamondSearch): Completable =
        Completable.fromAction { saveDiamondSearch(diamondSearch) }

    override fun uploadDiamond(diamondUploadRequest: DiamondItem) =
        remoteDataSource.uploadDiamond(diamondUploadRequest)

    /**
     * This nulls all eight fields, so the next request of every kind goes to the network.
     */
    override fun clearCache() {
        lastPlainSearchResult = null
        lastPlainSearch = null
        lastListSearch = null
        lastListResult = null
        lastMediaSearch = null
        lastMediaSearchResult = null
        lastMediaListSearch = null
        lastMediaListResult = null
    }

    /**
     * Only the cached plain page result is changed, in place, so a repeated identical plain search
     * returns the updated isTracking without refetching. Media and summary caches keep their old
     * flags, and nothing happens when no plain result is cached.
     */
    override fun setDiamondFlag(diamondId: Int, tracking: Boolean) {
        if (lastPlainSearchResult?.data != null) {
            lastPlainSearchResult!!.data.diamonds
                .filter { it.diamondID == diamondId }
                .forEach { it.isTracking = tracking }
        }
    }

    override fun deleteNote(noteId: Long) = remoteDataSource.deleteNote(noteId)

    override fun searchDiamondsList(diamondSearch: DiamondSearch) =
        remoteDataSourceV3.searchDiamondsList(diamondSearch)

    override fun restoreDiamonds(diamondsIds: List<Int>) =
        remoteDataSource.restoreDiamonds(diamondsIds)

    override fun searchDiamondsSummary(diamondSearch: DiamondSearch) =
        if (diamondSearch.filter.media.isWithMedia)
            searchMediaList(diamondSearch)
        else
            searchList(diamondSearch)

    override suspend fun removeSavedSearches(savedSearchIds: List<Int>) {
        remoteDataSource.removeSavedSearches(savedSearchIds)
    }

    override suspend fun searchDiamonds(request: DiamondSearch) =
        remoteDataSource.searchDiamonds(request)

    override fun getDiamondMedia(
        diamondId: Int,
        provideOriginalSize: Boolean,
        mediaSizes: List<MediaSize>
    ) =
        remoteDataSource.getDiamondMedia(diamondId, provideOriginalSize, mediaSizes)

    override fun getFilters() = remoteDataSource.getFilters()

    override suspend fun unsaveDiamonds(diamondsIds: List<Int>) {
        remoteDataSource.unsaveDiamonds(diamondsIds)
    }

    override fun countDiamonds(diamondSearch: DiamondSearch) =
        remoteDataSource.countDiamonds(diamondSearch)

    override suspend fun getTrackedDiamonds(request: PagedNotificationRequest) =
        remoteDataSource.getTrackedDiamonds(request)

    override fun getDiamondDetails(diamondSearch: DiamondSearch) =
        remoteDataSource.getDiamondDetails(diamondSearch)

    override fun getDiamondPrices(diamondSearch: DiamondSearch) =
        remoteDataSource.getDiamondPrices(diamondSearch)

    override fun sendClickImpression(impressionId: String) =
        remoteDataSource.sendClickImpression(impressionId)

    override suspend fun searchSuggestions(term: String) =
        remoteDataSource.searchSuggestions(term)

    override fun getTrackDiamond(getTrackDiamondRequest: PageRequest) =
        remoteDataSource.getTrackDiamond(getTrackDiamondRequest)

    override fun getDiamondByAccessCode(id: Int, accessCode: Int?) =
        remoteDataSourceV3.getDiamondByAccessCode(id, accessCode)

    override fun sendViewImpression(impressionId: String) =
        remoteDataSource.sendViewImpression(impressionId)

    /**
     * Single.create runs loadMediaSearch on every subscription, so the cache is checked at
     * subscribe time and not when searchDiamondsCount is called.
     */
    private fun searchWithMedia(diamondSearch: DiamondSearch): Single<SingleResponse<DiamondBatch>> {
        return Single.create { emitter -> loadMediaSearch(diamondSearch, emitter) }
    }

    private fun loadMediaSearch(
        diamondSearch: DiamondSearch,
        emitter: SingleEmitter<SingleResponse<DiamondBatch>>,
    ) {
        // A hit needs both a stored result and a stored search equal to the request. The return
        // inside also exits loadMediaSearch, so no network call is made.
        lastMediaSearchResult
            ?.takeIf { lastMediaSearch == diamondSearch }
            ?.also {
                emitter.onSuccess(it)
                return
            }
        // The result is cleared before the request goes out. While it is in flight, or after it
        // fails, the old search no longer counts as a hit even though lastMediaSearch still holds
        // it.
        lastMediaSearchResult = null
        // This inner subscription is separate from the emitter. Success and error reach the outer
        // Single only through doOnSuccess and doOnError, and the subscribe callbacks do nothing.
        searchDiamondsPage(diamondSearch)
            .doOnSuccess {
                // The search and result are stored before onSuccess, so code reacting to the
                // emission already sees the filled cache.
                lastMediaSearch = DiamondSearch(diamondSearch)
                lastMediaSearchResult = it
                emitter.onSuccess(it)
            }
            .doOnError(emitter::onError)
            .subscribe({ }, { })
    }

    private fun searchPlain(diamondSearch: DiamondSearch): Single<SingleResponse<DiamondBatch>> {
        return Single.create { emitter -> loadPlainSearch(diamondSearch, emitter) }
    }

    private fun loadPlainSearch(
        diamondSearch: DiamondSearch,
        emitter: SingleEmitter<SingleResponse<DiamondBatch>>,
    ) {
        lastPlainSearchResult?.takeIf { lastPlainSearch == diamondSearch }?.also {
            emitter.onSuccess(it)
            return
        }
        lastPlainSearchResult = null
        // The search goes into the local store on every cache miss, before the network call and
        // whatever its outcome. Cache hits and media searches are never stored.
        saveDiamondSearch(diamondSearch)
        searchDiamondsPage(diamondSearch)
            .doOnSuccess {
                lastPlainSearch = DiamondSearch(diamondSearch)
                lastPlainSearchResult = it
                emitter.onSuccess(it)
            }
            .doOnError(emitter::onError)
            .subscribe({ }, { })
    }

    /**
     * Pages are counted from 1. For example, page 3 with itemPerPage 20 gives start (3 - 1) * 20 =
     * 40, which reads 20 searches beginning at offset 40.
     */
    private fun fetchSavedSearchesPage(savedSearchesRequest: Pagination): List<DiamondSearch> {
        val start = (savedSearchesRequest.page - 1) * savedSearchesRequest.itemPerPage
        val pageSize = savedSearchesRequest.itemPerPage
        return diamondsLocalDataSource.getSearches(pageSize, start)
    }

    private fun saveDiamondSearch(diamondSearch: DiamondSearch) {
        diamondsLocalDataSource.addSearch(diamondSearch)
    }

    private fun searchMediaList(diamondSearch: DiamondSearch): Single<SingleResponse<DiamondsPromotionResult>> {
        // Single.defer delays the cache check until subscription, so a Single built before
        // clearCache or before another search finishes still sees the cache as it is when
        // subscribed.
        return Single.defer { getMediaListSingle(diamondSearch) }
    }

    /**
     * Both summary paths call the same remote searchDiamondsSummary; only the cache pair differs.
     * The pair is written inside map, so only a successful response replaces it. Unlike the page
     * paths, the old result is not cleared first, so a failed request leaves the previous pair
     * usable.
     */
    private fun getMediaListSingle(diamondSearch: DiamondSearch): Single<SingleResponse<DiamondsPromotionResult>> {
        lastMediaListResult
            ?.takeIf { lastMediaListSearch == diamondSearch }
            ?.also {
                return Single.just(it)
            }

        val result: Single<SingleResponse<DiamondsPromotionResult>> =
            remoteDataSourceV3.searchDiamondsSummary(diamondSearch)

        return result.map {
            lastMediaListSearch = DiamondSearch(diamondSearch)
            lastMediaListResult = it
            it
        }
    }

    private fun searchList(diamondSearch: DiamondSearch): Single<SingleResponse<DiamondsPromotionResult>> {
        return Single.defer { getListSingle(diamondSearch) }
    }

    /**
     * This matches getMediaListSingle but uses the plain summary pair, which searchDiamondsSummary
     * picks when isWithMedia is false.
     */
    private fun getListSingle(diamondSearch: DiamondSearch): Single<SingleResponse<DiamondsPromotionResult>> {
        lastListResult
            ?.takeIf { lastListSearch == diamondSearch }
            ?.also {
                return Single.just(it)
            }

        val result: Single<SingleResponse<DiamondsPromotionResult>> =
            remoteDataSourceV3.searchDiamondsSummary(diamondSearch)

        return result.map {
            lastListSearch = DiamondSearch(diamondSearch)
            lastListResult = it
            it
        }
    }

}
