/*
 * A list of group channels with a flag telling whether more remain.
 */
package app.channel.model

import app.channel.GroupChannel

class ChannelPage(
    val channels: List<GroupChannel>,
    val hasMore: Boolean
)
