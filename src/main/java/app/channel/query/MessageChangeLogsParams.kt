package app.channel.query

import app.message.ReplyMode
import app.message2.MessagePayloadFilter

public data class MessageChangeLogsParams(
    /**
     * The [MessagePayloadFilter] class that determines which message payload property values to be returned. This parameter content is filtered to false by default.
     */
    var messagePayloadFilter: MessagePayloadFilter = MessagePayloadFilter(),

    /**
     * The [ReplyMode] that determines which replies are returned.
     */
    val replyType: ReplyMode = ReplyMode.NONE
) {
    public companion object {
        /**
         * With no source params the reply mode defaults to ALL, not the constructor's NONE.
         */
        public fun from(params: MessageListParams? = null): MessageChangeLogsParams {
            return MessageChangeLogsParams(
                messagePayloadFilter = MessagePayloadFilter(),
                replyType = params?.replyType ?: ReplyMode.ALL
            )
        }
    }

    /**
     * Runs for every construction, including from(), so whatever filter is passed in, the stored
     * one has all payload flags turned off.
     */
    init {
        // force all payload filters to false
        messagePayloadFilter = messagePayloadFilter.none()
    }
}
