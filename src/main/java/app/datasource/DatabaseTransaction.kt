/*
 * Runs a block in a transaction, committing only if it returns without throwing.
 */
package app.datasource

import android.database.sqlite.SQLiteDatabase

internal inline fun <T> SQLiteDatabase.runInTransaction(runnable: () -> T): T {
    return try {
        beginTransaction()
        val result = runnable()
        setTransactionSuccessful()
        result
    } finally {
        endTransaction()
    }
}
