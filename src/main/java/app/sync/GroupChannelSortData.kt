/*
 * An immutable snapshot of the four GroupChannel values used for sorting. It is copied once
 * through fromGroupChannel.
 */
package app.sync

import app.channel.GroupChannel
import app.message.BaseMessage

data class GroupChannelSortData(
    val createdAt: Long,
    val lastMessage: BaseMessage?,
    val name: String,
    val url: String
) {
    companion object {
        fun fromGroupChannel(groupChannel: GroupChannel): GroupChannelSortData =
            GroupChannelSortData(
                groupChannel.createdAt,
                groupChannel.lastMessage,
                groupChannel.name,
                groupChannel.url
            )
    }
}
