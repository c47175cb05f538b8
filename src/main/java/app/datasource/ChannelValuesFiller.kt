/*
 * Copies a group channel's fields into a ContentValues row, using the column names of the channel
 * table that DatabaseHelper creates. As a (GroupChannel) -> Unit it can be passed as a plain
 * function, and invoke simply delegates to fillValues. Boolean flags are written as 1 or 0.
 */
package app.datasource

import android.content.ContentValues
import app.channel.GroupChannel

internal class ChannelValuesFiller(
    private val values: ContentValues
) : (GroupChannel) -> Unit {

    override fun invoke(channel: GroupChannel) {
        fillValues(channel)
    }

    fun fillValues(channel: GroupChannel) {
        values.put("channel_url", channel.url)
        values.put("created_at", channel.createdAt)
        values.put("has_last_message", if (channel.lastMessage != null) 1 else 0)
        values.put("is_frozen", if (channel.isFrozen) 1 else 0)
        values.put("is_super", if (channel.isSuper) 1 else 0)
        values.put("is_broadcast", if (channel.isBroadcastChannel) 1 else 0)
        values.put("is_exclusive", if (channel.isExclusive) 1 else 0)
        values.put("is_public", if (channel.isPublic) 1 else 0)
        values.put("custom_type", channel.customType)
        values.put("member_count", channel.memberCount)
        values.put("member_state", channel.myMemberState.value)
        values.put("channel_name", channel.name)
        // A channel without a last message falls back to its own creation time.
        values.put("last_message_ts", channel.lastMessage?.createdAt ?: channel.createdAt)
        val chunk = channel.messageChunk
        // Without a message chunk the range is stored as 0 to 0, with prev-sync not done.
        values.put("synced_range_oldest", chunk?.oldestTs ?: 0L)
        values.put("synced_range_latest", chunk?.latestTs ?: 0L)
        values.put("synced_range_prev_done", if (chunk?.prevSyncDone == true) 1 else 0)
    }
}
