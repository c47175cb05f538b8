/*
 * Maps ChannelJoinFilter to its membership parameter string, ALL to "all" and JOINED to "joined".
 */
package app.channel.query2

import channel.list.ChannelJoinFilter

internal fun ChannelJoinFilter.getMembershipFilterValue(): String {
    return toMembershipFilterValue(this)
}

private fun toMembershipFilterValue(filter: ChannelJoinFilter) = when (filter) {
    ChannelJoinFilter.ALL -> "all"
    ChannelJoinFilter.JOINED -> "joined"
}
