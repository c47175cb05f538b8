/*
 * Finds the database file by its fixed name, to delete it or report its size.
 */
package app.datasource

import android.content.Context
import logging.Logger

object DatabaseFiles {
    fun deleteDatabase2(context: Context): Boolean {
        Logger.dev("deleteDatabase()")
        val file = context.getDatabasePath("sendbird_master.db")
        return if (file.exists()) {
            Logger.dev("deleteDatabase() dbFile exists")
            file.delete()
        } else {
            Logger.dev("deleteDatabase() dbFile doesn't exist")
            // A file that is already missing counts as a successful delete.
            true
        }
    }

    /**
     * File.length returns 0 when the file does not exist.
     */
    fun getDatabaseSize(context: Context): Long =
        context.getDatabasePath("sendbird_master.db").length()
}
