/*
 * Builds a CompanyProfile for one account by requesting company details and account ratings as two
 * repository Singles and merging them with zip. The private combiner takes the company details
 * from the first response and the ratings data from the second.
 */
package people.search

import api.response.SingleResponse
import app.core.startup.ValueToSingle
import com.zenvozo.people.api.data.models.CompanyDetailsResponse
import com.zenvozo.people.api.data.models.CompanyProfile
import com.zenvozo.people.api.data.models.RatingsResponse
import feedback2.MemberSearchApi
import io.reactivex.Single

class AccountWithCompanyAction(
    private val peopleRepository: MemberSearchApi
) : ValueToSingle<CompanyProfile, String> {

    override fun fetch(accountId: String): Single<CompanyProfile> {
        val companyDetailsSingle = peopleRepository.getCompanyDetails2(accountId)
        val accountSingle        = peopleRepository.getAccount(accountId)
        // zip emits only after both Singles succeed; if either one errors, the result errors and
        // the other value is discarded.
        return Single.zip(
            companyDetailsSingle,
            accountSingle,
            CompanyDetailsCombiner
        )
    }

    private object CompanyDetailsCombiner : Function2<SingleResponse<CompanyDetailsResponse>, SingleResponse<RatingsResponse>, CompanyProfile> {
        override fun invoke(
            companyDetailsResponse: SingleResponse<CompanyDetailsResponse>,
            accountResponse: SingleResponse<RatingsResponse>
        ): CompanyProfile {
            // The !! throws when the details response carries no companyDetails, and that
            // exception surfaces as an error of the zipped Single.
            return CompanyProfile(
                companyDetails = companyDetailsResponse.data.companyDetails!!,
                ratingDetails = accountResponse.data
            )
        }

    }
}
