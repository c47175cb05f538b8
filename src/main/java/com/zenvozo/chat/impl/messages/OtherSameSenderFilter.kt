/*
 * True only for items that are not pending and whose sender id matches the captured message's
 * sender.
 */
package com.zenvozo.chat.impl.messages

import app.channel.model.SharedItem

internal class OtherSameSenderFilter(private val message: SharedItem) : Function1<SharedItem, Boolean> {
    override fun invoke(it: SharedItem): Boolean = !it.isPending && message.sender.id == it.sender.id
}
