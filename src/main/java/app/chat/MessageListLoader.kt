/*
 * Fetches up to limit messages before timeStamp in the request's channel and maps them with the
 * injected list mapper. The repository Single becomes a Flowable so the mapper's Flowable can be
 * flatMapped. firstOrError keeps its first list and fails if the mapper's stream completes empty.
 */
package app.chat

import app.channel.model.ChannelRepository
import app.channel.model.MessageListParams
import app.channel.model.SharedItem
import app.core.startup.ValueToSingle
import app.message.BaseMessage
import app.channel.GroupChannel
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class MessageListLoader(
    private val chatRepository: ChannelRepository,
    private val messagesMapper: BiFunction<List<BaseMessage>, GroupChannel, Flowable<List<SharedItem>>>
) : ValueToSingle<List<SharedItem>, MessageListParams> {
    override fun fetch(request: MessageListParams): Single<List<SharedItem>> {
        return chatRepository.getPreviousMessages(
            request.groupChannel,
            request.timeStamp,
            request.limit
        ).toFlowable().flatMap { messages ->
            messagesMapper.apply(messages, request.groupChannel)
        }.firstOrError()
    }
}
