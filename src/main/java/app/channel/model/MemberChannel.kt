/*
 * A named channel with its member list, an optional admin and the own member; memberCount reads
 * the list size.
 */
package app.channel.model

open class MemberChannel(
    channelName: String,
    val channelMembers: List<MemberInfo>,
    val admin: MemberInfo?,
    val me: MemberInfo,
    val companiesCount: Int
) : NamedChannel(channelName) {

    val memberCount: Int
        get() = channelMembers.size

}
