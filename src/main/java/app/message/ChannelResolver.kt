/*
 * Refreshes a sender from its member entry in a group channel.
 */
package app.message

import app.channel.GroupChannel
import app.chat3.ChatSender

class ChannelResolver(
    private val sender: ChatSender,
) : (GroupChannel) -> Boolean? {
    override fun invoke(channel: GroupChannel): Boolean? {
        // Null signals no such member, and the sender is then left untouched.
        val channelBaseMember = channel.getMember(sender.userId) ?: return null
        sender.update(channelBaseMember)
        return true
    }
}
