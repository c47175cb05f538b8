/*
 * True when an item's sender id equals the sender id of the view model's customMessage, read anew
 * on each call.
 */
package com.zenvozo.chat.impl.messages

import app.channel.model.SharedItem

internal class CurrentUserMessageFilter(private val viewModel: ChatViewModel) : Function1<SharedItem, Boolean> {
    override fun invoke(message: SharedItem): Boolean = (viewModel.customMessage.sender.id == message.sender.id)
}
