package app.channel.model

import app.channel.GroupChannel as ChatRoom

/**
 * One page of chat rooms plus whether more remain.
 */
class CustomChannelPage(
    val channels: List<ChatRoom>,
    val hasMore: Boolean
)
