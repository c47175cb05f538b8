package app.channel.query

import app.channel.ChannelType
import app.message2.MessagePayloadFilter

/**
 * Which single message to fetch ([messageId] in the channel at [channelUrl]) and what to include
 * with it.
 */
data class MessageRetrievalParams(
    val channelUrl: String,
    val channelType: ChannelType,
    val messageId: Long,
    val messagePayloadFilter: MessagePayloadFilter = MessagePayloadFilter()
) {
    /** The form used when the message goes into the local cache: with every payload part. */
    fun toLocalCacheParams(): MessageRetrievalParams = copy(messagePayloadFilter = MessagePayloadFilter.all())
}

/** Message retrieval params are known under this name too. */
typealias MessageParams = MessageRetrievalParams
