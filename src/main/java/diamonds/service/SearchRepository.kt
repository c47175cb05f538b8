/*
 * Remote data source that sends diamond parcel search requests through a Retrofit-backed ParcelApi
 * service. A companion factory hands out one shared instance.
 */
package diamonds.service

import api.response.SingleResponse
import app.diamonds.repository.RemoteDataSource
import app.config.BaseUrlProvider
import app.api2.BaseRetrofitService
import com.zenvozo.diamonds.api.data.models.ParcelSearchResult
import com.zenvozo.diamonds.api.network.request.DiamondSearchRequest
import retrofit2.Retrofit

class SearchRepository private constructor(
  retrofit: Retrofit,
  baseUrlProvider: BaseUrlProvider
): BaseRetrofitService<ParcelApi>(retrofit, baseUrlProvider), RemoteDataSource {
  /**
   * Supplies ParcelApi as the interface type for the generic base class.
   */
  override fun getServiceClass(): Class<ParcelApi> {
    return ParcelApi::class.java
  }

  /**
   * Passes the request straight through, with no mapping or error handling here.
   */
  override suspend fun searchParcels(parcelSearchRequest: DiamondSearchRequest): SingleResponse<ParcelSearchResult> {
    return service.searchParcels(parcelSearchRequest)
  }

  companion object Factory {
    private var currentInstance: SearchRepository? = null

    /**
     * Only the first call's retrofit and baseUrlProvider build the instance; later arguments are
     * ignored.
     */
    fun getInstance(retrofit: Retrofit, baseUrlProvider: BaseUrlProvider): SearchRepository? {
      if (currentInstance == null) currentInstance = SearchRepository(retrofit, baseUrlProvider)
      return currentInstance
    }

  }

}
