/*
 * Declares the people operations as RxJava Single or Completable results. PeopleRepository
 * delegates every member to the service it is given, except getCompanyDetails2. It also combines
 * getContactMembers with the local cache.
 */
package feedback2

import api.response.SingleResponse
import com.zenvozo.people.api.data.models.AccountInfo
import com.zenvozo.people.api.data.models.AccountsResponse
import com.zenvozo.people.api.data.models.CompanyDetailsResponse
import com.zenvozo.people.api.data.models.ContactsResponse
import com.zenvozo.people.api.data.models.MemberSearchRequest
import com.zenvozo.people.api.data.models.MembersPageData
import com.zenvozo.people.api.data.models.ActiveStatusResponse
import com.zenvozo.people.api.data.models.RatingsResponse
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody

interface PeopleService {
    fun uploadMemberBitmap(
        memberId: String?,
        bitmap: MultipartBody.Part?
    ): Completable

    fun searchMembers(
        term: String,
        showAll: Boolean
    ): Single<List<AccountInfo>>

    fun getContact(
        contactId: String
    ): Single<SingleResponse<ActiveStatusResponse>>

    fun searchCompanies(
        term: String
    ): Single<SingleResponse<AccountsResponse>>

    fun getAccount(
        accountId: String
    ): Single<SingleResponse<RatingsResponse>>

    fun searchMembersPage(
        request: MemberSearchRequest
    ): Single<SingleResponse<MembersPageData>>

    /**
     * PeopleRepository races this against the cached copy and caches each success.
     */
    fun getContactMembers()
            : Single<SingleResponse<ContactsResponse>>

    /**
     * PeopleRepository calls this when the cached copy has null data, and also as a background
     * refresh after a cache hit.
     */
    fun getCompanyDetails2(accountId: String): Single<SingleResponse<CompanyDetailsResponse>>
}
