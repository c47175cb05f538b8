/*
 * Pairs a chat room with a message id.
 */
package app.channel.model

import app.chat5.ChatRoom

class CustomChannelMessageRef(
    val customGroupChannel: ChatRoom,
    val messageId: Long
)
