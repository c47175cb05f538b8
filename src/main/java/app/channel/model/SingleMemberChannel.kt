/*
 * A named channel holding exactly one member's info.
 */
package app.channel.model

class SingleMemberChannel(
    channelName: String,
    val channelMember: MemberInfo
) : NamedChannel(channelName)
