/*
 * Request values for one page: a chat room, handler id, page size and a loadNext flag.
 */
package app.channel.model

import app.chat5.ChatRoom

class ChannelPageRequest(
    val groupChannel: ChatRoom,
    val handlerId: String,
    val numberPerPage: Int,
    val loadNext: Boolean
)
