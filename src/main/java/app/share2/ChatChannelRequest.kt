/*
 * Request that links an item to a chat channel URL, with a send flag and a type.
 */
package app.share2

class ChatChannelRequest(
    private val itemId: Long,
    private val channelUrl: String,
    private val sendChat: Boolean,
    private val type: String
)
