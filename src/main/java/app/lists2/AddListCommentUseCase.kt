/*
 * Sends a user comment to a list's chat channel. It finds the group channel by URL, builds a
 * "message"-typed request whose custom data describes the optional list item, sends it, and wraps
 * the sent message in an ItemFilePair.
 */
package app.lists2

import app.chat.ChannelLoader
import app.chat.CustomDataSupplier
import app.chat.CustomMessageSender
import app.chat5.SendUserMessageRequest
import app.channel.model.ItemFilePair
import app.lists.ListItem
import app.mylist.data.ListMessage
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class AddListCommentUseCase(
    private val sendUserMessageUseCase: CustomMessageSender<Any>,
    private val messageCustomDataSupplier: CustomDataSupplier<ListItem>,
    private val findGroupChannelByUrlUseCase: ChannelLoader
) {
    fun addComment(
        channelUrl: String,
        message: String,
        listItem: ListItem?
    ): Single<ItemFilePair<ListMessage>> {
        // After the channel lookup, building the custom data and sending run on the IO scheduler.
        return findGroupChannelByUrlUseCase
            .fetch(channelUrl)
            .observeOn(Schedulers.io())
            .flatMap {
                val sendUserMessageParams = SendUserMessageRequest(
                    groupChannel = it.groupChannel,
                    message = message,
                    customData = messageCustomDataSupplier
                        .buildCustomData(it.groupChannel, listItem)
                        .toString(),
                    customType = "message"
                )

                // Only the first value from the sender stream is used; if the stream completes
                // without emitting, the Single fails with NoSuchElementException.
                sendUserMessageUseCase.sendMessage(sendUserMessageParams).firstOrError()
            }
            .map { ItemFilePair.of<ListMessage>(it) }
    }
}
