package feedback2

import api.response.SingleResponse
import com.zenvozo.people.api.data.models.CompanyDetailsResponse
import com.zenvozo.people.api.data.models.ContactsResponse
import com.zenvozo.people.api.data.models.Feedback

/** The people data kept on the device: the remote calls' local side plus what is stored as it loads. */
interface FeedbackSubmitApi : PeopleService {
    suspend fun saveFeedback(feedback: Feedback)
    fun onFeedbackLoaded(memberContactShortInfoResponseBaseResponse: SingleResponse<ContactsResponse>)
    fun onAccountLoaded(companyDetails: SingleResponse<CompanyDetailsResponse>)
}
