/*
 * Runs a member search by passing the request straight to the feedback service and returning its
 * response unchanged, suspending until the call completes.
 */
package people.search

import com.zenvozo.people.api.data.models.SearchMembersRequest
import com.zenvozo.people.api.data.models.SearchMembersResponse
import api.response.SingleResponse
import feedback2.FeedbackService

class SearchMembersUseCase(private val peopleDataSourceV2: FeedbackService) {

    suspend fun searchMembers(searchMembersRequest: SearchMembersRequest): SingleResponse<SearchMembersResponse> =
        peopleDataSourceV2.searchMembers(searchMembersRequest)
}
