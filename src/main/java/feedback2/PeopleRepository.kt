package feedback2

import api.response.SingleResponse
import app.util2.ThreeArgLazy
import com.zenvozo.people.api.data.models.ContactsResponse
import app.account.CurrentUserInformation
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Combines remote and local sources; any PeopleService method not overridden here goes straight to
 * the remote service.
 */
class PeopleRepository(
    private val localStore: FeedbackSubmitApi,
    private val service: PeopleService,
    private val currentUser: CurrentUserInformation
) : MemberSearchApi, PeopleService by service {

    override fun searchMemberTerm(term: String) = searchMembers(term, true)

    override fun fetchCurrentMember(): Single<SingleResponse<ContactsResponse>> {
        // Races the network against the cache and takes whichever succeeds first. Delay-error
        // keeps a network failure from ending the stream before the cache answers. An empty
        // cache fails too, so a failed network call with no cache ends in an error.
        return Single.mergeDelayError(
            service.getContactMembers()
                .doOnSuccess { localStore.onFeedbackLoaded(it) },
            localStore.getContactMembers()
        )
            .firstOrError()
    }

    override fun getCompanyDetails2(accountId: String) = localStore
        .getCompanyDetails2(accountId)
        .flatMap {
            // Cache miss loads remotely and blocks on it. A cache hit is returned at once, and a
            // background refresh updates the cache for the next call.
            if (it.data == null) loadRemoteCompanyDetails(accountId)
            else Single.fromCallable { it }.doOnSuccess { refreshCompanyDetails(accountId) }
        }

    private fun loadRemoteCompanyDetails(loggedInAccountId: String) = service.getCompanyDetails2(loggedInAccountId)
        .map {
            localStore.onAccountLoaded(it)
            it
        }

    private fun refreshCompanyDetails(s: String) {
        // Fire-and-forget: the result is only written to the cache, and errors from this
        // subscription are ignored.
        loadRemoteCompanyDetails(s)
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { })
    }

    companion object : ThreeArgLazy<PeopleRepository, FeedbackSubmitApi, PeopleService, CurrentUserInformation>(
        { feedbackSubmitApi, peopleService, currentUserInformation ->
            PeopleRepository(
                feedbackSubmitApi,
                peopleService,
                currentUserInformation
            )
        }
    )

}
