/*
 * Pairs a group channel with one member.
 */
package app.channel.model

import app.channel.GroupChannel
import app.chat3.BaseMember

class ChannelUserEntry(
    val groupChannel: GroupChannel,
    val user: BaseMember
)
