/*
 * Runs a diamond search and, when remote config enables it, fetches promoted diamonds alongside
 * it, returning both as one DiamondsWithPromotions. When the feature is off, only the regular
 * search runs and an empty promoted result is attached.
 */
package app.diamonds.search2

import app.core.startup.ValueToSingle
import com.zenvozo.diamonds.api.data.models.DiamondsWithPromotions
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import remoteconfig.AppRemoteConfig

class DiamondSearchWithPromotedUseCase(
    private val zenvozoRemoteConfig: AppRemoteConfig,
    private val searchRegularDiamondsWithAggregationsUseCase: SearchRegularDiamondsWithAggregationsUseCase,
    private val promotedDiamondsUseCase: DiamondPreviewLoader
) : ValueToSingle<DiamondsWithPromotions, DiamondSearch> {

    override fun fetch(diamondSearch: DiamondSearch): Single<DiamondsWithPromotions> {
        // Deferring rechecks the remote config flag on every subscription, so a resubscribe or
        // retry picks up a changed value.
        return Single.defer {
            if (zenvozoRemoteConfig.isPromotedDiamondsEnabled()) {
                // Both fetches subscribe on the io scheduler, so they run concurrently. If either
                // fails, the zipped Single errors and the other result is discarded.
                Single.zip(
                    searchRegularDiamondsWithAggregationsUseCase.fetch(diamondSearch).subscribeOn(Schedulers.io()),
                    promotedDiamondsUseCase.fetch(diamondSearch).subscribeOn(Schedulers.io()),
                    CombineDiamondsWithPromoted
                )
            } else {
                searchRegularDiamondsWithAggregationsUseCase.fetch(diamondSearch).map(EmptyPromotedDiamondsMapper)
            }
        }
    }
}
