package app.share

import api.response.ErrorResponse
import api.response.SingleResponse
import app.share2.ChatChannelRequest
import app.share2.ItemPageEvent
import app.share2.ShareInfo
import app.share2.ShareItemRequest
import app.share2.SharesPageRequest
import app.share2.SimpleShareRequest
import app.share2.SocialShareItem
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The sharing service: share an item with contacts, publicly or into a chat, read the shares made
 * to a contact, and report an item-page view.
 */
interface ShareNetworkService {

    fun trackShareEvent(shareAnalyticEvent: ItemPageEvent): Single<ErrorResponse>

    fun createShare(shareRequest: ShareItemRequest): Completable

    fun fetchSharedContacts(request: SharesPageRequest): Single<SingleResponse<ArrayList<ShareInfo>>>

    fun shareItem(shareRequest: SimpleShareRequest): Single<SingleResponse<SocialShareItem>>

    fun shareToChat(chatShareRequest: ChatChannelRequest): Completable
}
