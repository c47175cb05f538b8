/*
 * Retrofit suspend endpoints for saved searches: deleting a list of ids, looking up names by
 * search term, saving a diamond search, and listing saved searches through a paged request. Every
 * call except delete returns its decoded body wrapped in SingleResponse.
 */
package app.savedsearch2

import api.response.SingleResponse
import com.zenvozo.diamonds.api.data.models.GiaNames
import com.zenvozo.diamonds.api.data.models.SavedSearchList
import com.zenvozo.diamonds.api.data.models.SavedSearchSummary
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.api.network.request.PagedNotificationRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

interface SavedSearchApi {
    @HTTP(method = "DELETE", path = "savesearch/api/SaveSearches", hasBody = true)
    suspend fun deleteSavedSearches(@Body savedSearchIds: List<Int>)

    @GET("savesearch/api/SaveSearches/NamesList")
    suspend fun getSearchNames(@Query("term") term: String) : SingleResponse<GiaNames>

    @POST("savesearch/api/SaveSearches")
    suspend fun saveSearch(@Body request: DiamondSearch) : SingleResponse<SavedSearchSummary>

    @POST("savesearch/api/SaveSearches/List")
    suspend fun listSavedSearches(@Body request: PagedNotificationRequest) : SingleResponse<SavedSearchList>
}
