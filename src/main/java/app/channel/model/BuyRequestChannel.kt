/*
 * A MemberChannel that also carries a buy request's id and title alongside the members, admin and
 * company count.
 */
package app.channel.model

class BuyRequestChannel(
    channelName: String,
    channelMembers: List<MemberInfo>,
    admin: MemberInfo,
    me: MemberInfo,
    companiesCount: Int,
    val buyRequestId: Long,
    val buyRequestTitle: String
) : MemberChannel(channelName, channelMembers, admin, me, companiesCount)
