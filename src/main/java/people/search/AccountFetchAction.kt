/*
 * Adapts the repository's company-details call to the ValueToSingle contract: fetch passes the
 * account id to getCompanyDetails2 and returns that Single unchanged.
 */
package people.search

import api.response.SingleResponse
import app.core.startup.ValueToSingle
import com.zenvozo.people.api.data.models.CompanyDetailsResponse
import feedback2.MemberSearchApi
import io.reactivex.Single

class AccountFetchAction(
    private val peopleRepository: MemberSearchApi
) : ValueToSingle<SingleResponse<CompanyDetailsResponse>, String> {

    override fun fetch(accountId: String): Single<SingleResponse<CompanyDetailsResponse>> =
        peopleRepository.getCompanyDetails2(accountId)
}
