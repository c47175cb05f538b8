package chat.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.channel.GroupChannel

/**
 * A cached group channel, one row per channel url: the time it is listed by, its chat type (the
 * channel's custom type, which getChannels filters on) and the channel itself, stored through
 * GroupChannelSerializer.
 */
@Entity(tableName = "channel")
class ChannelEntity(
    @PrimaryKey val url: String,
    val timestamp: Long?,
    val channel: GroupChannel
) {
    @ColumnInfo(name = "chat_type")
    var chatType: String = channel.customType
}
