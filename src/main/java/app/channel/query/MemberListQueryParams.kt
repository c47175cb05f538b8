package app.channel.query

import channel.list.ChannelInvitationFilter
import chat.bannedusers.MemberListOrder
import app.channel.query2.MutedMemberFilter
import chat.bannedusers.OperatorFilter

/**
 * A data class representing parameters for querying a member list in Chat.
 *
 * This data class encapsulates various parameters that can be used to filter and order the member list.
 *
 * For each parameter, the SDK provides default values, but you can also initialize a new parameter by specifying its option values.
 *
 * @param[order] The [MemberListOrder] to determine how to sort the member list.
 * @param[operatorFilter] The [OperatorFilter] to determine how to filter the member list by role.
 * @param[mutedMemberFilter] The [MutedMemberFilter] to determine how to filter the member list by muting status.
 * @param[memberStateFilter] The [ChannelInvitationFilter] to determine how to filter the member list by invitation status.
 * @param[nicknameStartsWithFilter] The filter that aims to return nicknames that start with this prefix character.
 * @param[limit] The number of the member list.
 */
public data class MemberListQueryParams (
    val order: MemberListOrder = MemberListOrder.MEMBER_NICKNAME_ALPHABETICAL,
    val operatorFilter: OperatorFilter = OperatorFilter.ALL,
    var mutedMemberFilter: MutedMemberFilter = MutedMemberFilter.ALL,
    val memberStateFilter: ChannelInvitationFilter = ChannelInvitationFilter.ALL,
    var nicknameStartsWithFilter: String? = null,
    var limit: Int = 20,
)
