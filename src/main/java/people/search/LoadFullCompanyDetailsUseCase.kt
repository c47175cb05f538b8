/*
 * Fetches the extra account data for a company and merges it with the given summary into one
 * FullCompanyDetails. Three calls go to the feedback service and one to the jewelry count
 * repository, each keyed by the account ID as a string, on the IO dispatcher.
 */
package people.search

import com.zenvozo.people.api.data.models.CompanyDetails
import com.zenvozo.people.api.data.models.FullCompanyDetails
import feedback2.FeedbackService
import api.ixdetix.JewelryCountRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class LoadFullCompanyDetailsUseCase(
    private val networkService: FeedbackService,
    private val peopleJewelryService: JewelryCountRepository
) {

    // All four requests run in parallel and are awaited before the details are assembled.
    suspend fun load(companyDetails: CompanyDetails) = withContext(Dispatchers.IO) {
        // If any call throws, withContext cancels the others and rethrows, so no partial result is
        // built.
        val rating = async { networkService.fetchAccountFeedback(companyDetails.accountID.toString()) }
        val listing = async { networkService.fetchAccountSettings(companyDetails.accountID.toString()) }
        val listingJewelry = async { peopleJewelryService.getJewelryCount(companyDetails.accountID.toString()) }
        val members = async { networkService.fetchAccountRating(companyDetails.accountID.toString()) }

        // Arguments follow the constructor's order, not launch order. The member details are
        // force-unwrapped, so a null accountMemberDetails throws NullPointerException.
        FullCompanyDetails(
            companyDetails,
            rating.await().data,
            listingJewelry.await().data,
            listing.await().data,
            members.await().data.accountMemberDetails!!
        )
    }

}
