/*
 * Holds the same invitation values as ChannelInvitationFilter, with a lookup that ignores case and
 * falls back to ALL.
 */
package channel.list

enum class ChannelInvitationQueryType(val value: String) {
    ALL("all"),
    INVITED("invited_only"),
    INVITED_BY_FRIEND("invited_by_friend"),
    INVITED_BY_NON_FRIEND("invited_by_non_friend"),
    JOINED("joined_only");

    /**
     * Drops the "_only" suffix for INVITED and JOINED, so "invited_only" becomes "invited". Every
     * other entry returns value unchanged.
     */
    internal val valueWithoutOnly: String
        get() = when (this) {
            INVITED -> "invited"
            JOINED -> "joined"
            else -> this.value
        }

    companion object {
        fun fromValue(value: String?): ChannelInvitationQueryType {
            for (v in values()) {
                if (v.value.equals(value, true)) {
                    return v
                }
            }

            return ALL
        }
    }
}
