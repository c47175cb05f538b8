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
 * The share back end as the share screens use it: a private share to a contact, a public (social)
 * share, a share into a chat, the shares of a contact, and the item analytics event of a share.
 */
interface ShareNetworkService {
    fun trackShareEvent(shareAnalyticEvent: ItemPageEvent): Single<ErrorResponse>

    fun createShare(shareRequest: ShareItemRequest): Completable

    fun fetchSharedContacts(request: SharesPageRequest): Single<SingleResponse<ArrayList<ShareInfo>>>

    fun shareItem(shareRequest: SimpleShareRequest): Single<SingleResponse<SocialShareItem>>

    fun shareToChat(chatShareRequest: ChatChannelRequest): Completable
}
