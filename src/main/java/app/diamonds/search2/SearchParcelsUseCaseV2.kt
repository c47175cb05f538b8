/*
 * Runs a parcel search with the sort values loaded for SortOrderType.PARCELS and wraps the outcome
 * in a UiResult for the UI.
 */
package app.diamonds.search2

import api.response.SingleResponse
import api.response.UiResult
import api.response.UiText
import logging.AppLogger.Logger
import app.diamonds.repository.ParcelRepository
import com.zenvozo.diamonds.api.data.models.ParcelSearchResult
import com.zenvozo.diamonds.api.network.request.DiamondSearchRequest

class SearchParcelsUseCase(private val parcelRepository: ParcelRepository,
    private val loadSelectedSortByValuesAction: SortByValuesLoader) {

    suspend fun searchParcels(request: DiamondSearchRequest): UiResult<SingleResponse<ParcelSearchResult>> {
        val selectedSortValues = loadSelectedSortByValuesAction.loadSortByValues(SortOrderType.PARCELS)
        // This replaces any sortOptions already on the request, and it changes the caller's
        // request object.
        request.additionalFilter.sortOptions = selectedSortValues
        // A Throwable from the repository is logged and returned as WithText with its message;
        // failures in loading sort values happen before the try and still propagate.
        return try {
            UiResult.WithData(parcelRepository.searchParcels(request))
        } catch (e: Throwable) {
            Logger.logError(e)
            UiResult.WithText(UiText.DynamicString(e.message.toString()))
        }
    }
}
