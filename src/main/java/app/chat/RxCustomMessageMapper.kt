package app.chat

import app.channel.GroupChannel
import app.channel.model.SharedItem
import app.message.BaseMessage
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction

/** The message mapper as a stream, for the senders that map each sent message. */
class RxCustomMessageMapper(
    private val messageDtoMapper: BiFunction<BaseMessage, GroupChannel, SharedItem>
) : BiFunction<BaseMessage, GroupChannel, Flowable<SharedItem>> {
    override fun apply(message: BaseMessage, groupChannel: GroupChannel): Flowable<SharedItem> =
        Flowable.fromCallable { messageDtoMapper.apply(message, groupChannel) }
}
