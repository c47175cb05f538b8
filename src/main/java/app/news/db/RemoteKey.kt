/*
 * One row per label holds the next page to fetch and whether more exist.
 */
package app.news.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "keys")
data class RemoteKey(
    @PrimaryKey
    val label: String, // store entity by label
    val pageNumber: Int,
    val hasMore: Boolean
)
