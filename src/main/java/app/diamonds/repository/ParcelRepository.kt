/*
 * Lets callers search parcels without depending on where the results come from.
 */
package app.diamonds.repository

import api.response.SingleResponse
import com.zenvozo.diamonds.api.data.models.ParcelSearchResult
import com.zenvozo.diamonds.api.network.request.DiamondSearchRequest

interface ParcelRepository {
    suspend fun searchParcels(parcelSearchRequest: DiamondSearchRequest): SingleResponse<ParcelSearchResult>
}
