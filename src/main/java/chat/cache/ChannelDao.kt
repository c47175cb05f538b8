/*
 * Room data access for the channel table. Inserts replace conflicting rows, lookups and deletes
 * match by url, and pages are filtered by chat_type.
 */
package chat.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query

@Dao
interface ChannelDao {
    @Insert(onConflict = REPLACE)
    fun insert(channel: ChannelEntity)

    @Query("SELECT * FROM channel where url IN (:channelUrl)")
    fun getChannel(channelUrl: String): ChannelEntity?

    @Query("DELETE FROM channel where url=:channelUrl")
    fun delete(channelUrl: String)

    /**
     * SQLite reads LIMIT a,b as: skip a rows, then return at most b.
     */
    @Query("SELECT * FROM channel WHERE chat_type IN (:customTypes) LIMIT :offset,:limit")
    fun getChannels(offset: Int, limit: Int, customTypes: List<String>): List<ChannelEntity>

    @Query("DELETE FROM channel")
    fun deleteAll()
}
