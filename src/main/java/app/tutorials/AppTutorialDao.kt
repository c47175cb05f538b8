/*
 * Room data access for the tutorial table: delete all rows, read every row ordered by its
 * publishDate text, or insert one row.
 */
package app.tutorials

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface AppTutorialDao {
    @Query("DELETE FROM tutorial")
    fun clear()

    @Query("SELECT * FROM tutorial ORDER BY publishDate")
    fun getAll(): List<AppTutorialEntity>

    @Insert
    fun insert(appTutorial: AppTutorialEntity)
}
