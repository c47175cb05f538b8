package app.channel.model

import app.channel.GroupChannel as ChatRoom

/**
 * Request for one page of a channel's members; loadNext selects continuing from the previous page.
 */
class ChannelPageRequest(
    val groupChannel: ChatRoom,
    val handlerId: String,
    val numberPerPage: Int,
    val loadNext: Boolean
)
