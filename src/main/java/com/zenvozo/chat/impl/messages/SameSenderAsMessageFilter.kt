/*
 * Predicate that is true when an item's sender id equals the sender id of the captured message.
 */
package com.zenvozo.chat.impl.messages

import app.channel.model.SharedItem

internal class SameSenderAsMessageFilter(private val message: SharedItem) : Function1<SharedItem, Boolean> {
    override fun invoke(it: SharedItem): Boolean = it.sender.id == message.sender.id
}
