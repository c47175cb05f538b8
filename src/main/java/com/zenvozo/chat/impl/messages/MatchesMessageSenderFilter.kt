/*
 * Predicate that is true for any item whose sender id equals the captured message's sender id.
 */
package com.zenvozo.chat.impl.messages

import app.channel.model.SharedItem

internal class MatchesMessageSenderFilter(private val message: SharedItem) : Function1<SharedItem, Boolean> {
    override fun invoke(msg: SharedItem): Boolean = msg.sender.id == message.sender.id
}
