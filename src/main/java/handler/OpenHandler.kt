package handler

/**
 * Told of each step while the local cache database opens; it also names the database file and
 * the schema version.
 */
interface OpenHandler {
    val databaseName: String
    val version: Int

    fun beginOpen()
    fun endOpen()
    fun onCreate()
    fun onOpen()
    fun onUpgrade(oldVersion: Int, newVersion: Int)
}
