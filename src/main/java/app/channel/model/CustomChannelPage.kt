/*
 * A list of chat rooms with a flag telling whether more remain.
 */
package app.channel.model

import app.chat5.ChatRoom

class CustomChannelPage(
    val channels: List<ChatRoom>,
    val hasMore: Boolean
)
