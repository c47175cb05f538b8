/*
 * Declares the suspend Retrofit endpoints for member search, listings, endorsements, feedback and
 * replies, member details, ratings and company details. Each call suspends until the body is
 * decoded, and a non-2xx reply surfaces as a Retrofit HttpException. Read calls return a
 * SingleResponse, and most write calls return an ErrorResponse. The ratings and company details
 * paths match those in IxdeTixApi, so both interfaces reach the same endpoints.
 */
package api.ixdetix

import api.response.ErrorResponse
import api.response.SingleResponse
import com.zenvozo.people.api.data.models.AccountTypeInfo
import com.zenvozo.people.api.data.models.CommentMessage
import com.zenvozo.people.api.data.models.CompanyDetailsResponse
import com.zenvozo.people.api.data.models.EndorsementList
import com.zenvozo.people.api.data.models.PostFeedbackRequest
import com.zenvozo.people.api.data.models.ListingsResponse
import com.zenvozo.people.api.data.models.MemberDetailsResponse
import com.zenvozo.people.api.data.models.RatingsResponse
import com.zenvozo.people.api.data.models.ReceivedFeedbacks
import com.zenvozo.people.api.data.models.ReplyResponse
import com.zenvozo.people.api.data.models.SearchMembersRequest
import com.zenvozo.people.api.data.models.SearchMembersResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IxdeTixCoroutineApi {

    @POST("api/IxdeTix/SearchMembers/Mobile")
    suspend fun searchMembersMobile(@Body mSearchAccountsRequestMsg: SearchMembersRequest?): SingleResponse<SearchMembersResponse>

    @GET("api/IxdeTix/Listings/{accountId}")
    suspend fun getMemberListings(@Path("accountId") accountId: String): SingleResponse<ListingsResponse>

    /**
     * Sends the list of endorsement strings as the body, with the target id in the path.
     */
    @POST("api/IxdeTix/Endorsements/{id}")
    suspend fun addEndorsements(
        @Path("id") id: String,
        @Body endorsements: List<String>
    ): ErrorResponse

    @GET("api/IxdeTix/Endorsements/mobile/{id}")
    suspend fun getMobileEndorsements(@Path("id") id: String): SingleResponse<EndorsementList>

    @POST("api/IxdeTix/Feedback/Request")
    suspend fun requestFeedbackAndEndorsement(@Body feedbackNEndorsementRequest: AccountTypeInfo?): ErrorResponse

    @GET("api/IxdeTix/Members/{accountId}")
    suspend fun getMemberDetails(@Path("accountId") accountID: String): SingleResponse<MemberDetailsResponse>

    /**
     * Here the account id is a Long and the page keys are capitalised. Account 42, page 1 with 10
     * per page requests api/IxdeTix/Feedback/AboutAccount/42?PageNumber=1&RecordsPerPage=10.
     */
    @GET("api/IxdeTix/Feedback/AboutAccount/{accountId}")
    suspend fun getFeedbackAboutAccount(
        @Path("accountId") accountId: Long,
        @Query("PageNumber") pageNumber: Int,
        @Query("RecordsPerPage") recordsPerPage: Int,
    ): SingleResponse<ReceivedFeedbacks>

    /**
     * Same path as getMemberRatings in IxdeTixApi, exposed as a suspending call.
     */
    @GET("api/IxdeTix/Ratings/{accountId}")
    suspend fun getMemberRatings(@Path("accountId") accountId: String): SingleResponse<RatingsResponse>

    @POST("api/IxdeTix/Feedback")
    suspend fun postFeedback(@Body postFeedbackRequest: PostFeedbackRequest): ErrorResponse

    /**
     * The only write here that returns a payload, a ReplyResponse.
     */
    @POST("api/IxdeTix/Feedback/Reply")
    suspend fun submitFeedbackReply(@Body request: CommentMessage): SingleResponse<ReplyResponse>

    /**
     * Uses HTTP DELETE with an Int comment id and returns only an ErrorResponse.
     */
    @DELETE("api/IxdeTix/Feedback/Comment/Reply/{commentId}")
    suspend fun deleteFeedbackCommentReply(@Path("commentId") commentId: Int): ErrorResponse

    @GET("api/IxdeTix/CompanyDetails/{accountId}")
    suspend fun getCompanyDetailsSuspend(@Path("accountId") accountId: String): SingleResponse<CompanyDetailsResponse>
}
