package chat.cache

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.message.BaseMessage

/**
 * A cached message, one row per message id, with the url of its channel and its creation time
 * (getMessages pages by it); the message is stored through BaseMessageSerializer.
 */
@Entity(tableName = "message")
class MessageEntity(
    @PrimaryKey val id: Long,
    val channelId: String,
    val timestamp: Long,
    val message: BaseMessage
)
