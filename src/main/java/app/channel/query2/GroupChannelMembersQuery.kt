/*
 * Builds the request for one group channel's member list, placing the channel URL into the members
 * endpoint path and turning the filter enums into string parameters.
 */
package app.channel.query2

import app.core2.encode
import app.core2.putIfNotNull
import channel.list.ChannelInvitationFilter
import chat.bannedusers.MemberListOrder
import chat.bannedusers.OperatorFilter
import net.rentarex.ChannelEndpoint
import api.ChannelConfig

class GroupChannelMembersQuery(
    channelUrl: String,
    private val token: String?,
    private val limit: Int,
    private val operatorFilter: OperatorFilter,
    private val mutedMemberFilter: MutedMemberFilter,
    private val order: MemberListOrder,
    private val memberState: ChannelInvitationFilter,
    private val nicknameStartsWith: String?
) : ChannelConfig {
    /**
     * The channel URL goes through encode before String.format puts it into the endpoint template.
     */
    override val url: String = String.format(ChannelEndpoint.GROUPCHANNELS_CHANNELURL_MEMBERS.publicUrl(), encode(channelUrl))
    private val currentUserRequired = false

    override fun getParams(): Map<String, String?> =
        LinkedHashMap<String, String>().apply {
            putIfNotNull("token", token)
            put("limit", limit.toString())

            put("order", order.value)
            put("operator_filter", operatorFilter.value)
            // MutedMemberFilter has no value property, so its string comes from
            // getMutedFilterValue, e.g. UNMUTED gives "unmuted".
            put("muted_member_filter", getMutedFilterValue(mutedMemberFilter))
            put("member_state_filter", memberState.value)
            putIfNotNull("nickname_startswith", nicknameStartsWith)

            put("show_read_receipt", true.toString())
            put("show_delivery_receipt", true.toString())
            put("show_member_is_muted", true.toString())
        }

    override val isCurrentUserRequired: Boolean get() = currentUserRequired
}
