/*
 * Declares the RxJava Retrofit endpoints behind the people service: member contacts, photo upload,
 * company details, active status, autocomplete searches and ratings. Each method returns a Single
 * or Completable that sends its request on subscription. Paths are relative to the Retrofit base
 * URL, and most sit under api/IxdeTix, api/Member or api/AutoComplete.
 */
package api.ixdetix

import api.response.SingleResponse
import com.zenvozo.people.api.data.models.AccountInfo
import com.zenvozo.people.api.data.models.AccountsResponse
import com.zenvozo.people.api.data.models.ActiveStatusResponse
import com.zenvozo.people.api.data.models.CompanyDetailsResponse
import com.zenvozo.people.api.data.models.ContactsResponse
import com.zenvozo.people.api.data.models.MembersPageData
import com.zenvozo.people.api.data.models.RatingsResponse
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface IxdeTixApi {

    /**
     * This is a POST with no request body; the contacts arrive in the response.
     */
    @POST("api/IxdeTix/Members/Contacts")
    fun getMemberContacts(): Single<SingleResponse<ContactsResponse>>

    /**
     * Multipart request carrying the photo as one part, with no response body expected.
     */
    @POST("api/IxdeTix/Members/UpdatePhoto/{memberId}")
    @Multipart
    fun uploadMemberPhoto(
        @Path("memberId") memberId: String?,
        @Part bitmap: MultipartBody.Part?
    ): Completable

    @GET("api/IxdeTix/CompanyDetails/{accountId}")
    fun getCompanyDetails(@Path("accountId") accountId: String): Single<SingleResponse<CompanyDetailsResponse>>

    @GET("api/Member/IsActive/{contactId}")
    fun getMemberActiveStatus(@Path("contactId") contactId: String): Single<SingleResponse<ActiveStatusResponse>>

    /**
     * Query keys are taken from the map as given; IxdeTixClient.searchMembersPage fills in term,
     * pageNumber and numberPerPage.
     */
    @GET("api/AutoComplete/ZenvoZoMembers")
    fun searchZenvoZoMembers(@QueryMap params: MutableMap<String, String>): Single<SingleResponse<MembersPageData>>

    /**
     * Unlike the other searches, this returns a bare list rather than a SingleResponse wrapper.
     * ShowAll is sent as true or false.
     */
    @GET("api/AutoComplete/ZenvoZoNames")
    fun searchZenvoZoNames(
        @Query("term") term: String,
        @Query("ShowAll") showAll: Boolean
    ): Single<List<AccountInfo>>

    @GET("api/AutoComplete/ZenvoZoNamesWithMember")
    fun searchNamesWithMember(@Query("term") term: String): Single<SingleResponse<AccountsResponse>>

    @GET("api/IxdeTix/Ratings/{accountId}")
    fun getMemberRatings(@Path("accountId") accountId: String): Single<SingleResponse<RatingsResponse>>
}
