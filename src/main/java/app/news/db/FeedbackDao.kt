package app.news.db

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenvozo.people.api.data.models.Feedback

@Dao
interface FeedbackDao {
    /**
     * REPLACE lets a refreshed page overwrite rows already stored with the same primary key
     * instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(feedback: Feedback)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(feedback: List<Feedback>)

    /**
     * Removes every row regardless of which request filled it; the mediator calls it only on
     * refresh.
     */
    @Query("DELETE from feedback")
    suspend fun clearAll()

    /*
    * Room knows how to return a PagingSource
    * When the paging library invalidates the returned PagingSource, a new query is run automatically
    * */
    // The table has no createdAtTime column; the feedback date (the "date" column) orders it.
    @Query("SELECT * FROM feedback ORDER BY date ASC")
    fun pagingSource(): PagingSource<Int, Feedback>
}
