package app.channel.query

import app.channel.ChannelFilter as SuperChannelFilter

/**
 * Parameters for counting the total unread messages of group channels.
 */
data class GroupChannelTotalUnreadMessageCountParams(
    val superChannelFilter: SuperChannelFilter = SuperChannelFilter.ALL,
    val channelCustomTypes: List<String>? = null
) {
    constructor(
        channelCustomTypes: List<String>?
    ) : this(SuperChannelFilter.ALL, channelCustomTypes)
}
