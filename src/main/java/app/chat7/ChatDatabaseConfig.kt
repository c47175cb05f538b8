/*
 * Gives the chat database a default version and file name. Implementers supply the reset, delete
 * and lifecycle callbacks.
 */
package app.chat7

interface ChatDatabaseConfig {

    val version: Int
        get() = 4005

    val databaseName: String
        get() = "sendbird_master.db"

    fun reset()

    fun deleteDatabase()

    fun onCreate()
    fun onUpgrade(oldVersion: Int, newVersion: Int)
    fun onOpen()
}
