/*
 * Chat data contract: it sends messages as a ChatMessageSender, fetches a chat token whose refresh
 * the invalidate flag can force, and updates an offer's channel URL.
 */
package app.chat6

import api.response.SingleResponse
import app.chat5.AuthToken
import app.chat5.ChannelRef
import io.reactivex.Single

interface ChatRepository : ChatMessageSender {
    fun getChatToken(invalidate: Boolean): Single<SingleResponse<AuthToken>>

    fun updateChannelUrl(
        offerId: String,
        buyerId: String
    ): Single<SingleResponse<ChannelRef>>
}
