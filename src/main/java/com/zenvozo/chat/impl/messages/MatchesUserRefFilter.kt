package com.zenvozo.chat.impl.messages

import app.channel.model.CustomChannelMessageRef
import app.channel.model.SharedItem

/**
 * Compares the sender id of each item against the reference's message id, not against another
 * sender id.
 */
internal class MatchesUserRefFilter(private val messageRef: CustomChannelMessageRef) : Function1<SharedItem, Boolean> {
    override fun invoke(it: SharedItem): Boolean = it.sender.id == messageRef.messageId
}
