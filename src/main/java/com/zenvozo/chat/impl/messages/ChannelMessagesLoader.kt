/*
 * Turns a loaded ChatRoom into a Single that yields its message list, writing channel state into
 * ChatViewModel on the way. The view model is updated with the room and its unread count as soon
 * as invoke runs, before the returned source is subscribed. When parentMessageId is nonzero, the
 * parent message and the list are fetched together. Otherwise only the list is fetched. Both
 * branches build identical MessageListParams, so any change to the query must be made in both.
 */
package com.zenvozo.chat.impl.messages

import app.chat.MessageLoader
import chatmodel.MessageListParams
import app.channel.model.SharedItem
import app.chat5.ChatRoom
import io.reactivex.Single
import io.reactivex.SingleSource

internal class ChannelMessagesLoader(private val viewModel: ChatViewModel) :
    Function1<ChatRoom, SingleSource<List<SharedItem>>> {
    override fun invoke(customGroupChannel: ChatRoom): SingleSource<List<SharedItem>> {
        // These writes happen even if the returned Single is never subscribed or later fails.
        viewModel.applyChannelUpdate(customGroupChannel)
        viewModel.unreadCount.value = customGroupChannel.groupChannel.unreadCount
        return if (viewModel.parentMessageId != 0L) {
            // Zip emits only after both fetches succeed and fails if either fails;
            // UpdateParentAndMessagesFunction stores the parent and passes the list through.
            Single.zip(
                viewModel.loadMessageUseCase.execute(
                    MessageLoader.MessageIdRequest(
                        viewModel.parentMessageId,
                        customGroupChannel.groupChannel
                    )
                ),
                viewModel.loadMessagesUseCase.execute(
                    MessageListParams(
                        customGroupChannel.groupChannel,
                        viewModel.buildHandlerIdOf("CHAT MESSAGES HANDLER ID"),
                        Long.MAX_VALUE,
                        20,
                        viewModel.parentMessageId,
                        customGroupChannel.isSuperGroup
                    )
                ),
                UpdateParentAndMessagesFunction(viewModel)
            )
        } else {
            // With no parent id set, the list alone is the result and no parent is stored.
            viewModel.loadMessagesUseCase.execute(
                MessageListParams(
                    customGroupChannel.groupChannel,
                    viewModel.buildHandlerIdOf("CHAT MESSAGES HANDLER ID"),
                    Long.MAX_VALUE,
                    20,
                    viewModel.parentMessageId,
                    customGroupChannel.isSuperGroup
                )
            )
        }
    }
}
