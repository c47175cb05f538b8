/*
 * Wraps any message list in a fresh ArrayList; the source list is never changed.
 */
package com.zenvozo.chat.impl.messages

import app.channel.model.SharedItem

internal object CopyWildcardMessagesToList : Function1<List<SharedItem>, ArrayList<SharedItem>> {
    override fun invoke(it: List<SharedItem>): ArrayList<SharedItem> = ArrayList(it)
}
