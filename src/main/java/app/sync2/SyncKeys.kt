/*
 * Holds preference key names for sync state; serializedKeys repeats the one serialized entry found
 * in syncKeys.
 */
package app.sync2

/**
 * All sync preference keys
 */
internal object SyncKeys {
    val syncKeys: Array<String> = arrayOf(
        "synced_range_oldest",
        "synced_range_latest",
        "synced_range_prev_done",
        "serialized_data",
    )

    val serializedKeys: Array<String> = arrayOf(
        "serialized_data",
    )
}
