/*
 * When invoked with an OpenChannelHandler, it passes the held channel and the member to
 * onUserExitedOpenChannel; the channel must be an OpenChannel or the cast throws.
 */
package app.sync

import app.channel.BaseChannel
import app.channel.OpenChannel
import app.chat3.BaseMember
import chat.channel.events.OpenChannelHandler

class OpenChannelExited(private val channel: BaseChannel, private val member: BaseMember) : (OpenChannelHandler) -> Unit {
    override fun invoke(handler: OpenChannelHandler) {
        handler.onUserExitedOpenChannel(channel as OpenChannel, member)
    }
}
