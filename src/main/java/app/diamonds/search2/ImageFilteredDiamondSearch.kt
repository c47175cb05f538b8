package app.diamonds.search2

import com.zenvozo.diamonds.api.network.request.DiamondSearch
import io.reactivex.Single

/**
 * Processes DiamondSearch instance by applying custom filter settings to it.
 */
class ImageFilteredDiamondSearch(
        sortByType: SortOrderType,
        loadSelectedSortByValuesAction: SortOptionsSource
) : SortOptionsSearchUseCase(sortByType, loadSelectedSortByValuesAction) {

    /**
     * Sort options are applied first by the parent use case; the image and cert filters are then
     * written onto the same search object.
     */
    override fun execute(arg: DiamondSearch): Single<DiamondSearch> {
        return super.execute(arg).map(ImageFilterApplier)
    }
}
