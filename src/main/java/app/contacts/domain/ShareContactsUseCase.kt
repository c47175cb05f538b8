package app.contacts.domain

import api.response.SingleResponse
import app.share.ShareNetworkService
import app.share2.ShareInfo
import app.share2.SharesPageRequest
import io.reactivex.Single

/**
 * A page of the items the user shared with one contact.
 */
class ShareContactsUseCase(private val shareService: ShareNetworkService) {

    fun fetchShares(request: SharesPageRequest): Single<SingleResponse<ArrayList<ShareInfo>>> =
        shareService.fetchSharedContacts(request)
}
