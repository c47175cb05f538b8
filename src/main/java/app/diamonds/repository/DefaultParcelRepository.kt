/*
 * Hands out a single shared parcel repository and forwards parcel searches to the remote data
 * source it was created with.
 */
package app.diamonds.repository

import api.response.SingleResponse
import com.zenvozo.diamonds.api.data.models.ParcelSearchResult
import com.zenvozo.diamonds.api.network.request.DiamondSearchRequest

class DefaultParcelRepository private constructor(private val remoteDataSource: RemoteDataSource) :
    ParcelRepository {

    companion object {
        private var instance: DefaultParcelRepository? = null

        /**
         * Synchronized so that two threads calling at once cannot each build an instance. Only the
         * first call's remoteDataSource is kept, and later arguments are ignored.
         */
        @Synchronized
        fun getOrCreate(remoteDataSource: RemoteDataSource): DefaultParcelRepository {
            if (instance == null) {
                instance = DefaultParcelRepository(remoteDataSource)
            }
            return instance as DefaultParcelRepository
        }
    }

    /**
     * Passes the request straight through and returns the remote response without changes.
     */
    override suspend fun searchParcels(parcelSearchRequest: DiamondSearchRequest): SingleResponse<ParcelSearchResult> =
        remoteDataSource.searchParcels(parcelSearchRequest)
}
