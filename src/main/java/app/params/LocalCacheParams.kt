package app.params

import app.channel.query.MessageRetrievalParams
import app.message2.MessagePayloadFilter

/**
 * The params the local cache fetches a message with: the full payload, so the cached copy is
 * complete; the caller's own filter is applied to the result afterwards.
 */
fun MessageRetrievalParams.toLocalCacheParams(): MessageRetrievalParams =
    copy(messagePayloadFilter = MessagePayloadFilter.all())
