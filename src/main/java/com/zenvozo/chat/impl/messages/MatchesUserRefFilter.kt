package com.zenvozo.chat.impl.messages

import app.channel.model.CustomChannelMessageRef
import app.channel.model.SharedItem

/**
 * Matches the item whose message id is the reference's message id.
 */
internal class MatchesUserRefFilter(private val messageRef: CustomChannelMessageRef) : Function1<SharedItem, Boolean> {
    override fun invoke(it: SharedItem): Boolean = it.baseMessage.messageId == messageRef.messageId
}
