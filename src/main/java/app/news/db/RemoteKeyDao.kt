/*
 * Reads, deletes and writes paging key rows by label; a write with an existing label replaces that
 * row.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RemoteKeyDao {
    @Query("SELECT * FROM keys WHERE label = :label")
    suspend fun getByLabel(label: String): RemoteKey

    @Query("DELETE from keys WHERE label = :label")
    suspend fun deleteByLabel(label: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(remoteKey: RemoteKey)
}
