package feedback2

import api.response.SingleResponse
import com.zenvozo.people.api.data.models.AccountInfo
import com.zenvozo.people.api.data.models.ContactsResponse
import io.reactivex.Single

/** Member look-ups over the remote and local people data (PeopleRepository). */
interface MemberSearchApi : PeopleService {
    fun searchMemberTerm(term: String): Single<List<AccountInfo>>
    fun fetchCurrentMember(): Single<SingleResponse<ContactsResponse>>
}
