package app.chat

import app.channel.model.SharedItem
import app.message.BaseMessage
import app.message.UserMessage
import app.channel.GroupChannel
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction

class CustomMessagesMapper(
    private val customMessageMapper:
    BiFunction<BaseMessage, GroupChannel, SharedItem>
) : BiFunction<List<BaseMessage>, GroupChannel, Flowable<List<SharedItem>>> {
    override fun apply(
        messages: List<BaseMessage>,
        groupChannel: GroupChannel
    ): Flowable<List<SharedItem>> {
        // Built eagerly, so the whole list is mapped before the Flowable is subscribed to.
        val customMessages: MutableList<SharedItem> = arrayListOf()

        for (message in messages) {
            // Messages whose custom type equals "promoted", ignoring case, are skipped entirely.
            if (!"promoted".equals(message.customType, true)) {
                if (message is UserMessage) {
                    // A UserMessage is dropped when its sender or the sender's id is null; other message types
                    // are always mapped.
                    if (message.sender == null) {
                        continue
                    } else {
                        if (message.sender?.userId == null) {
                            continue
                        }
                    }
                }
                customMessages.add(
                    customMessageMapper.apply(
                        message,
                        groupChannel
                    )
                )
            }
        }

        // Always emits exactly one list, possibly empty, then completes.
        return Flowable.just(customMessages)
    }
}
