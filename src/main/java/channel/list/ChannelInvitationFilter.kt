/*
 * Lists the invitation filter options with their string values. Unlike its siblings, it has no
 * lookup from a string.
 */
package channel.list

enum class ChannelInvitationFilter(val value: String) {
    ALL("all"),
    INVITED("invited_only"),
    INVITED_BY_FRIEND("invited_by_friend"),
    INVITED_BY_NON_FRIEND("invited_by_non_friend"),
    JOINED("joined_only");

    companion object
}
