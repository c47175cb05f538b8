/*
 * The three stages a sync state can report through syncType.
 */
package app.changelog

enum class SyncStage {
    CONSTRUCTOR, FETCH, DISPOSE
}
