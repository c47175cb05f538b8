package app.changelog

class LoopCountSyncState : MessageSyncBase() {
    /**
     * Sync state that counts fetch loops in each direction around a target timestamp.
     */
    var targetTimestamp: Long = 0
    var prevLoopCount: Int = 0
    var nextLoopCount: Int = 0
}
