package app.diamonds.search2

import app.core.startup.ValueToSingle
import app.diamonds.repository.ExtendedDiamondsApi
import com.zenvozo.diamonds.api.data.models.DiamondSearchResults
import com.zenvozo.diamonds.api.data.models.DiamondsWithPromotions
import com.zenvozo.diamonds.api.data.models.InventoryTotals
import com.zenvozo.diamonds.api.data.models.PromotedDiamondsResult
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import remoteconfig.AppRemoteConfig
import api.response.SingleResponse
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import logging.Logger

/**
 * [searchDiamonds] -> [promotedDiamondsUseCase]:
 *
 * @property [diamondsRepository] Saves the search request.
 * @property [initDiamondsForCacheWithAggregationsUseCase] Search use case that returns aggregated data.
 * @property [promotedDiamondsUseCase] Loads promoted diamonds for the search.
 * @property [saveLastSearchedLocationsUseCase] Stores search locations as last searched.
 * @property [zenvozoRemoteConfig] Remote configuration; decides whether promoted diamonds are requested.
 *
 * @return [DiamondsWithPromotions] containing search results and promoted diamonds.
 */
class SearchDiamondsUseCase2(
    private val diamondsRepository: ExtendedDiamondsApi,
    private val zenvozoRemoteConfig: AppRemoteConfig,
    private val promotedDiamondsUseCase: DiamondPreviewLoader,
    private val saveLastSearchedLocationsUseCase: SearchHistoryRecorder,
    private val initDiamondsForCacheWithAggregationsUseCase: SearchDiamondsWithAggregations
) : ValueToSingle<DiamondsWithPromotions, DiamondSearch> {

    /**
     * Wrapped in defer so the remote config flag is read on each subscription, not when fetch is
     * called.
     */
    override fun fetch(diamondSearch: DiamondSearch): Single<DiamondsWithPromotions> {
        return Single.defer {
            // If promoted diamonds are not enabled, then do not perform requests for it.
            if (zenvozoRemoteConfig.isPromotedDiamondsEnabled()) {
                // Holds the regular results so the promoted branch can pair them with its own
                // response in the final map.
                var response: DiamondSearchResults? = null

                initDiamondsForCacheWithAggregationsUseCase
                    .fetch(diamondSearch)
                    .subscribeOn(Schedulers.io())
                    .flatMap { // Firstly get regular diamonds.
                        response = it

                        // If the number of total records found is greater than 0, then get promoted diamonds.
                        if ((it.diamondSearchAggregations.data as InventoryTotals).totalRecordsFounds > 0) {
                            promotedDiamondsUseCase
                                .fetch(diamondSearch)
                                .subscribeOn(Schedulers.io())
                        } else {
                            // With zero records the promoted request is skipped and an empty
                            // promoted list stands in, so the result shape stays the same.
                            Single.just(
                                SingleResponse<PromotedDiamondsResult>().apply {
                                    data = PromotedDiamondsResult().apply { diamonds = arrayListOf() }
                                }
                            )
                        }
                    }
                    .map { DiamondsWithPromotions(response!!, it) }
            } else {
                initDiamondsForCacheWithAggregationsUseCase
                    .fetch(diamondSearch)
                    .subscribeOn(Schedulers.io())
                    .map {
                        DiamondsWithPromotions(
                            it,
                            SingleResponse<PromotedDiamondsResult>().apply {
                                data = PromotedDiamondsResult().apply { diamonds = arrayListOf() }
                            }
                        )
                    }
            }
        }.doOnSuccess {
            // Both saves are fire and forget: their results and errors are not joined to this
            // Single, and they run only after a successful search.
            saveLastSearchedLocationsUseCase.record(diamondSearch)
                .subscribe({}, { Logger.internal("Could not save last searched locations.") })

            // Diamond search saved
            diamondsRepository.saveSearch(diamondSearch)
                .subscribe({}, { Logger.internal("Could not save search request.") })

            Logger.internal("Saving last searched locations and search request.")
        }
    }
}
