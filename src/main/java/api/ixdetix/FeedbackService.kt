/*
 * Bridges the PeopleDataSource feedback contract to the Retrofit-backed IxdeTixCoroutineApi. Each
 * override is a suspend call that hands its arguments, or for AccountPage its unpacked fields, to
 * a single endpoint on the inherited service and returns that endpoint's response unchanged. The
 * service object comes from BaseRetrofitService, which receives the Retrofit instance and base URL
 * provider and learns the interface type through getServiceClass. Callers obtain instances through
 * the Factory companion, which is built from the two-argument constructor.
 */
package api.ixdetix

import api.response.ErrorResponse
import api.response.SingleResponse
import app.api2.BaseRetrofitService
import app.config.BaseUrlProvider
import app.util2.TwoArgLazy
import com.zenvozo.people.api.data.models.AccountPage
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
import feedback2.FeedbackService as PeopleDataSource
import retrofit2.Retrofit

/**
 * Adapts the PeopleDataSource contract onto IxdeTixCoroutineApi; each method forwards to
 * one endpoint, so errors arrive in the returned ErrorResponse or SingleResponse, not as a value
 * built here.
 */
class FeedbackService(retrofit: Retrofit, baseUrlProvider: BaseUrlProvider) :
    BaseRetrofitService<IxdeTixCoroutineApi>(retrofit, baseUrlProvider), PeopleDataSource {

  override suspend fun postFeedback(postFeedbackRequest: PostFeedbackRequest): ErrorResponse {
    return service.postFeedback(postFeedbackRequest)
  }

  override suspend fun postFeedbackWithEndorsement(feedbackNEndorsementRequest: AccountTypeInfo): ErrorResponse {
    return service.requestFeedbackAndEndorsement(feedbackNEndorsementRequest)
  }

  override suspend fun fetchFeedbackSummary(accountId: String): SingleResponse<EndorsementList> {
    return service.getMobileEndorsements(accountId)
  }

  /**
   * Splits the paging request into account id, page number and records per page, passed as
   * separate endpoint arguments in that order.
   */
  override suspend fun fetchReceivedFeedback(getReceivedFeedbackRequest: AccountPage): SingleResponse<ReceivedFeedbacks> {
    return service.getFeedbackAboutAccount(
      getReceivedFeedbackRequest.accountId,
      getReceivedFeedbackRequest.pageNumber,
      getReceivedFeedbackRequest.recordsPerPage
    )
  }

  override suspend fun searchMembers(searchMembersRequest: SearchMembersRequest): SingleResponse<SearchMembersResponse> {
    return service.searchMembersMobile(searchMembersRequest)
  }

  /**
   * Served by getMemberRatings, so the caller receives a RatingsResponse.
   */
  override suspend fun fetchAccountFeedback(accountId: String): SingleResponse<RatingsResponse> {
    return service.getMemberRatings(accountId)
  }

  /**
   * Served by getMemberDetails, whose result is a MemberDetailsResponse.
   */
  override suspend fun fetchAccountRating(accountId: String): SingleResponse<MemberDetailsResponse> {
    return service.getMemberDetails(accountId)
  }

  /**
   * Served by getMemberListings, returning a ListingsResponse.
   */
  override suspend fun fetchAccountSettings(accountId: String): SingleResponse<ListingsResponse> {
    return service.getMemberListings(accountId)
  }

  /**
   * The Int id goes to the endpoint that deletes a feedback comment reply.
   */
  override suspend fun deleteComment(commentId: Int): ErrorResponse {
    return service.deleteFeedbackCommentReply(commentId)
  }

  override suspend fun fetchAccount(id: String): SingleResponse<CompanyDetailsResponse> {
    return service.getCompanyDetailsSuspend(id)
  }

  /**
   * Sends the target id and the whole endorsement list in one call; an empty list is passed
   * through unchanged.
   */
  override suspend fun addEndorsements(id: String, endorsements: List<String>): ErrorResponse {
    return service.addEndorsements(id, endorsements)
  }

  override suspend fun submitFeedbackRequest(request: CommentMessage): SingleResponse<ReplyResponse> {
    return service.submitFeedbackReply(request)
  }

  /**
   * Tells BaseRetrofitService which API interface backs the inherited service.
   */
  override fun getServiceClass(): Class<IxdeTixCoroutineApi> = IxdeTixCoroutineApi::class.java

  /**
   * Hands the constructor reference to TwoArgLazy, so the factory takes a Retrofit and a
   * BaseUrlProvider.
   */
  companion object Factory : TwoArgLazy<FeedbackService, Retrofit, BaseUrlProvider>(::FeedbackService)

}
