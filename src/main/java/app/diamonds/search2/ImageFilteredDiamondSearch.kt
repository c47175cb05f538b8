package app.diamonds.search2

import com.zenvozo.diamonds.api.network.request.DiamondSearch
import io.reactivex.Single

/**
 * Processes DiamondSearch instance by applying custom filter settings to it.
 */
class ImageFilteredDiamondSearch(
        sortByType: SortOrderType,
        loadSelectedSortByValuesAction: SortByValuesLoader
) : SortOptionsSearchUseCase(sortByType, loadSelectedSortByValuesAction) {

    /**
     * Sort options are applied first by the parent use case; the image and cert filters are then
     * written onto the same search object.
     */
    override fun fetch(arg: DiamondSearch): Single<DiamondSearch> {
        return super.fetch(arg).map(ImageFilterApplier)
    }
}
