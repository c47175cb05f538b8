/*
 * Exposes FeedbackService.fetchAccount as a suspend call, passing the account id through and
 * returning the service's response untransformed.
 */
package people.search

import api.response.SingleResponse
import com.zenvozo.people.api.data.models.CompanyDetailsResponse
import feedback2.FeedbackService

class AccountNetworkSource(
    private val networkService: FeedbackService
) {
    suspend fun fetchAccount(accountId: String): SingleResponse<CompanyDetailsResponse> {
        return networkService.fetchAccount(accountId)
    }
}
