/*
 * Suspend contract for saved-search operations, so callers can depend on it rather than on the
 * Retrofit-backed repository. Delete returns nothing, while save, list and name lookup return
 * results wrapped in SingleResponse.
 */
package app.savedsearch2

import api.response.SingleResponse
import com.zenvozo.diamonds.api.data.models.GiaNames
import com.zenvozo.diamonds.api.data.models.SavedSearchList
import com.zenvozo.diamonds.api.data.models.SavedSearchSummary
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.api.network.request.PagedNotificationRequest

interface SavedSearchService {
    suspend fun deleteSavedSearches(savedSearchIds: List<Int>)

    suspend fun saveSearch(request: DiamondSearch): SingleResponse<SavedSearchSummary>

    suspend fun listSavedSearches(request: PagedNotificationRequest): SingleResponse<SavedSearchList>

    suspend fun getSearchNames(term: String): SingleResponse<GiaNames>
}
