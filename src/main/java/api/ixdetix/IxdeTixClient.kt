/*
 * Implements PeopleService on top of IxdeTixApi by mapping each service call to the endpoint it
 * uses. For example, getAccount goes to the ratings endpoint, getContact to member active status,
 * and searchCompanies to the names-with-member autocomplete. Only searchMembersPage does work of
 * its own, turning a MemberSearchRequest into query parameters. Every other method passes its
 * arguments straight through and returns the API's Single or Completable unchanged.
 */
package api.ixdetix

import api.response.SingleResponse
import app.config.BaseUrlProvider
import com.zenvozo.people.api.data.models.AccountInfo
import com.zenvozo.people.api.data.models.AccountsResponse
import com.zenvozo.people.api.data.models.ActiveStatusResponse
import com.zenvozo.people.api.data.models.CompanyDetailsResponse
import com.zenvozo.people.api.data.models.ContactsResponse
import com.zenvozo.people.api.data.models.MemberSearchRequest
import com.zenvozo.people.api.data.models.MembersPageData
import com.zenvozo.people.api.data.models.RatingsResponse
import feedback2.PeopleService
import io.reactivex.Completable
import io.reactivex.Single
import app.api2.BaseRetrofitService
import okhttp3.MultipartBody
import retrofit2.Retrofit
import app.util2.TwoArgLazy

class IxdeTixClient(retrofit: Retrofit, baseUrlProvider: BaseUrlProvider) :
    BaseRetrofitService<IxdeTixApi>(retrofit, baseUrlProvider), PeopleService {

    override fun getServiceClass(): Class<IxdeTixApi> = IxdeTixApi::class.java

    override fun getAccount(accountId: String): Single<SingleResponse<RatingsResponse>> {
        return service.getMemberRatings(accountId)
    }

    override fun getContact(contactId: String): Single<SingleResponse<ActiveStatusResponse>> {
        return service.getMemberActiveStatus(contactId)
    }

    /**
     * Searches names that have members, via the ZenvoZoNamesWithMember endpoint.
     */
    override fun searchCompanies(term: String): Single<SingleResponse<AccountsResponse>> {
        return service.searchNamesWithMember(term)
    }

    override fun getContactMembers(): Single<SingleResponse<ContactsResponse>> {
        return service.getMemberContacts()
    }

    override fun uploadMemberBitmap(memberId: String?, bitmap: MultipartBody.Part?): Completable {
        return service.uploadMemberPhoto(memberId, bitmap)
    }

    override fun searchMembers(term: String, showAll: Boolean): Single<List<AccountInfo>> {
        return service.searchZenvoZoNames(term, showAll)
    }

    override fun getCompanyDetails2(accountId: String): Single<SingleResponse<CompanyDetailsResponse>> {
        return service.getCompanyDetails(accountId)
    }

    override fun searchMembersPage(request: MemberSearchRequest): Single<SingleResponse<MembersPageData>> {
        // Builds the query map for searchZenvoZoMembers. A request with term "ab", currentPage 2
        // and itemsOnPage 20 becomes term=ab, pageNumber=2 and numberPerPage=20. The page values
        // are sent exactly as the request holds them, with no shift between zero-based and
        // one-based counting.
        val params = HashMap<String, String>()
        params["term"] = request.term
        params["pageNumber"] = request.currentPage.toString()
        params["numberPerPage"] = request.itemsOnPage.toString()
        return service.searchZenvoZoMembers(params)
    }

    /**
     * The companion is a TwoArgLazy over the constructor reference, typed with the constructor's
     * Retrofit and BaseUrlProvider parameters.
     */
    companion object : TwoArgLazy<IxdeTixClient, Retrofit, BaseUrlProvider>(::IxdeTixClient)

}
