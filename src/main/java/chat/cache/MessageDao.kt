/*
 * Room access to the message table. Inserts replace conflicting rows. getMessages pages backwards
 * in time, returning at most limit messages of one channel that are older than timestamp, newest
 * first.
 */
package chat.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query

@Dao
interface MessageDao {

    @Insert(onConflict = REPLACE)
    fun insert(message: MessageEntity)

    @Query("SELECT * FROM message WHERE channelId IN (:channelUrl) AND timestamp < :timestamp ORDER BY timestamp DESC LIMIT 0,:limit")
    fun getMessages(timestamp: Long, limit: Int, channelUrl: String): List<MessageEntity>

    @Query("DELETE FROM message")
    fun deleteAll()

    @Query("DELETE FROM message WHERE id IN (:id)")
    fun deleteMessage(id: Long)
}
