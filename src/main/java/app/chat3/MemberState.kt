/*
 * Maps channel membership states to lowercase string values and tests a state against an
 * invitation query filter.
 */
package app.chat3

import channel.list.ChannelInvitationQueryType

/**
 *
 * [MemberState] defines constants that represents participant's state in channel.
 *
 * * NONE
 * * INVITED
 * * JOINED
 * * LEFT
 *
 *
 */
enum class MemberState(val value: String) {

    NONE("none"),
    INVITED("invited"),
    JOINED("joined"),
    LEFT("left");

    /**
     * ALL accepts every state, and the three invitation filters accept only INVITED, so NONE and
     * LEFT pass only under ALL.
     */
    internal fun matches(myMemberStateFilter: ChannelInvitationQueryType): Boolean{
        return when(myMemberStateFilter){
            ChannelInvitationQueryType.JOINED -> this == JOINED
            ChannelInvitationQueryType.INVITED, ChannelInvitationQueryType.INVITED_BY_FRIEND, ChannelInvitationQueryType.INVITED_BY_NON_FRIEND -> this == INVITED
            ChannelInvitationQueryType.ALL -> true
        }
    }

    companion object {

        /**
         * Case is ignored, so "Joined" gives JOINED, while null or unknown text returns default.
         */
        fun fromValue(value: String?, default: MemberState = NONE) : MemberState = values().find { it.value.equals(value, true) } ?: default
    }
}
