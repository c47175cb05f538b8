/*
 * Unread-data handler outside the BaseChannelHandler hierarchy: onUnreadChannelsReceived must be
 * implemented, while both count updates default to no-ops.
 */
package chat.channel.events

import app.chat3.BaseMember
import app.chat3.UnreadCounter

internal abstract class UnreadChannelHandler {
    abstract fun onUnreadChannelsReceived(list: List<BaseMember>)
    open fun onTotalUnreadCountUpdated(
        total_unread_count: Int, totalCountByCustomType: Map<String, Int>
    ) {
    }

    open fun onUnreadCountUpdated(unreadMessageCount: UnreadCounter) {
    }
}
