/*
 * A media count with optional banned and muted user counts, null when omitted.
 */
package app.channel.model

class ChannelStats(
    val mediaCount: Int,
    val bannedUsersCount: Int? = null,
    val mutedUsersCount: Int? = null
)
