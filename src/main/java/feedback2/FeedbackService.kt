/*
 * Lists the member-directory calls behind the feedback, rating and endorsement screens, all as
 * suspend functions that need a coroutine. The post, delete and add calls return a bare
 * ErrorResponse. The fetch, search and submit calls return a SingleResponse around their model.
 * The interface itself sets no call order and keeps no state.
 */
package feedback2

import api.response.ErrorResponse
import api.response.SingleResponse
import com.zenvozo.people.api.data.models.AccountPage
import com.zenvozo.people.api.data.models.AccountTypeInfo
import com.zenvozo.people.api.data.models.CommentMessage
import com.zenvozo.people.api.data.models.CompanyDetailsResponse
import com.zenvozo.people.api.data.models.EndorsementList
import com.zenvozo.people.api.data.models.ListingsResponse
import com.zenvozo.people.api.data.models.MemberDetailsResponse
import com.zenvozo.people.api.data.models.PostFeedbackRequest
import com.zenvozo.people.api.data.models.RatingsResponse
import com.zenvozo.people.api.data.models.ReceivedFeedbacks
import com.zenvozo.people.api.data.models.ReplyResponse
import com.zenvozo.people.api.data.models.SearchMembersRequest
import com.zenvozo.people.api.data.models.SearchMembersResponse

/** The member-directory calls of the feedback, rating and endorsement screens (api.ixdetix.FeedbackService). */
interface FeedbackService {
    suspend fun postFeedback(postFeedbackRequest: PostFeedbackRequest): ErrorResponse
    suspend fun postFeedbackWithEndorsement(feedbackNEndorsementRequest: AccountTypeInfo): ErrorResponse
    suspend fun fetchFeedbackSummary(accountId: String): SingleResponse<EndorsementList>
    /**
     * The request is an AccountPage, so received feedback is fetched one page at a time.
     */
    suspend fun fetchReceivedFeedback(getReceivedFeedbackRequest: AccountPage): SingleResponse<ReceivedFeedbacks>
    suspend fun searchMembers(searchMembersRequest: SearchMembersRequest): SingleResponse<SearchMembersResponse>
    suspend fun fetchAccountFeedback(accountId: String): SingleResponse<RatingsResponse>
    suspend fun fetchAccountRating(accountId: String): SingleResponse<MemberDetailsResponse>
    suspend fun fetchAccountSettings(accountId: String): SingleResponse<ListingsResponse>
    /**
     * Comments are identified by an Int here, while the account calls take their id as a String.
     */
    suspend fun deleteComment(commentId: Int): ErrorResponse
    suspend fun fetchAccount(id: String): SingleResponse<CompanyDetailsResponse>
    /**
     * Sends all the given endorsement strings for one account in a single call.
     */
    suspend fun addEndorsements(id: String, endorsements: List<String>): ErrorResponse
    suspend fun submitFeedbackRequest(request: CommentMessage): SingleResponse<ReplyResponse>
}
