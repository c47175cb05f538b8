/*
 * Predicate that accepts a message list only when it holds at least one item.
 */
package com.zenvozo.chat.impl.messages

import app.channel.model.SharedItem

internal object NonEmptyListFilter : Function1<List<SharedItem>, Boolean> {
    override fun invoke(it: List<SharedItem>): Boolean = it.isNotEmpty()
}
