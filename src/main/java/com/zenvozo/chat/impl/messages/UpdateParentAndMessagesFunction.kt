/*
 * Combiner used to zip the parent fetch with the message list fetch.
 */
package com.zenvozo.chat.impl.messages

import app.channel.model.SharedItem

internal class UpdateParentAndMessagesFunction(private val viewModel: ChatViewModel) : (SharedItem, List<SharedItem>) -> List<SharedItem> {
    /**
     * Stores the parent's sender channel id and the parent message in the view model, then returns
     * the message list unchanged.
     */
    override fun invoke(parentMessage: SharedItem, messages: List<SharedItem>): List<SharedItem> {
        viewModel.unreadCounterData.value = parentMessage.sender.channel.id
        viewModel.pendingUserMessage.value = parentMessage
        return messages
    }
}
