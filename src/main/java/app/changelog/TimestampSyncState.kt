/*
 * Sync state holding next and previous timestamps, both starting at zero.
 */
package app.changelog

class TimestampSyncState : MessageSyncBase() {
    var nextTimestamp: Long = 0
    var prevTimestamp: Long = 0
}
