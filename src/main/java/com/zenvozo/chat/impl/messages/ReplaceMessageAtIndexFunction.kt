/*
 * Puts a given message at a given index in a list and returns a new ArrayList copy of the result.
 */
package com.zenvozo.chat.impl.messages

import app.channel.model.SharedItem

internal class ReplaceMessageAtIndexFunction(private val index: Int, private val message: SharedItem) : Function1<MutableList<SharedItem>, ArrayList<SharedItem>> {
    override fun invoke(messages1: MutableList<SharedItem>): ArrayList<SharedItem> {
        // An index of -1 leaves the list as it is. Otherwise the input list itself is changed, so
        // with index 2 in a five-item list the third item is replaced. Any other index outside the
        // list throws.
        if (index != -1) messages1[index] = message
        return ArrayList(messages1)
    }
}
