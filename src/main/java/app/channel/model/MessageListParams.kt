/*
 * Bundles a message query's channel, handler id, timestamp and limit; Java callers may omit the
 * trailing values, which default to 0 and false.
 */
package app.channel.model

import app.channel.GroupChannel

class MessageListParams @JvmOverloads constructor(
    val groupChannel: GroupChannel,
    val handlerId: String,
    val timeStamp: Long,
    val limit: Int,
    val parentMessageId: Long = 0,
    val isIncludeThreadInfo: Boolean = false
)
