package app.diamonds.search2

import api.response.SingleResponse
import api.response.UiResult
import api.response.UiText
import logging.Logger
import app.diamonds.repository.ParcelRepository
import com.zenvozo.diamonds.api.data.models.ParcelSearchResult
import com.zenvozo.diamonds.api.network.request.DiamondSearchRequest

class SearchParcelsUseCaseV2(private val parcelRepository: ParcelRepository,
    private val loadSelectedSortByValuesAction: SortByValuesLoader) {

    /**
     * The user's saved parcel sort order is written into the request before searching, so the
     * caller's request object is mutated.
     */
    suspend fun execute(request: DiamondSearchRequest): UiResult<SingleResponse<ParcelSearchResult>> {
        val selectedSortValues = loadSelectedSortByValuesAction.loadSortByValues(SortOrderType.PARCELS)
        request.additionalFilter.sortOptions = selectedSortValues
        return try {
            UiResult.WithData(parcelRepository.searchParcels(request))
        } catch (e: Throwable) {
            Logger.d(e)
            UiResult.WithText(UiText.DynamicString(e.message.toString()))
        }
    }
}
