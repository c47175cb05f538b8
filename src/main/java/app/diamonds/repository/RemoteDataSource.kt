/*
 * Declares the remote parcel search that DefaultParcelRepository delegates every request to.
 */
package app.diamonds.repository

import api.response.SingleResponse
import com.zenvozo.diamonds.api.data.models.ParcelSearchResult
import com.zenvozo.diamonds.api.network.request.DiamondSearchRequest

interface RemoteDataSource {

    suspend fun searchParcels(parcelSearchRequest: DiamondSearchRequest): SingleResponse<ParcelSearchResult>
}
