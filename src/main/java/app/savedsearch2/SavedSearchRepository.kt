/*
 * Implements SavedSearchService by passing each suspend call unchanged to the SavedSearchApi
 * service from the base repository. It adds no caching, mapping or error handling of its own, so
 * exceptions thrown by the Retrofit calls reach the caller. provide returns one shared instance,
 * and @JvmStatic exposes it to Java callers as a static method.
 */
package app.savedsearch2

import api.response.SingleResponse
import com.zenvozo.diamonds.api.data.models.GiaNames
import com.zenvozo.diamonds.api.data.models.SavedSearchList
import com.zenvozo.diamonds.api.data.models.SavedSearchSummary
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.api.network.request.PagedNotificationRequest
import app.api2.BaseApiRepository
import retrofit2.Retrofit
import app.config.BaseUrlProvider

class SavedSearchRepository(
    retrofit: Retrofit,
    baseUrlProvider: BaseUrlProvider
) : BaseApiRepository<SavedSearchApi>(retrofit, baseUrlProvider),
    SavedSearchService {

    /**
     * As a getter, it reads the base class's service property on each access instead of capturing
     * it once at construction.
     */
    private val api: SavedSearchApi get() = service

    override fun getServiceClass(): Class<SavedSearchApi> = SavedSearchApi::class.java

    override suspend fun deleteSavedSearches(savedSearchIds: List<Int>) {
        api.deleteSavedSearches(savedSearchIds)
    }

    override suspend fun saveSearch(request: DiamondSearch): SingleResponse<SavedSearchSummary> {
        return api.saveSearch(request)
    }

    override suspend fun listSavedSearches(request: PagedNotificationRequest): SingleResponse<SavedSearchList> {
        return api.listSavedSearches(request)
    }

    override suspend fun getSearchNames(term: String): SingleResponse<GiaNames> {
        return api.getSearchNames(term)
    }

    companion object {
        private var instance: SavedSearchRepository? = null

        @JvmStatic
        fun provide(
            retrofit: Retrofit,
            baseUrlProvider: BaseUrlProvider
        ): SavedSearchRepository {
            // Only the first call's retrofit and base URL provider are used; later arguments are
            // ignored.
            if (instance == null) {
                instance = SavedSearchRepository(retrofit, baseUrlProvider)
            }
            return instance!!
        }
    }
}
