/*
 * Outcome of one directional sync: its direction, any new chunk, and whether to loop again.
 */
package app.changelog

import app.message.send.MessageChunk

data class MessageSyncResult(
    val direction: MessageSync.Direction,
    val newMessageChunk: MessageChunk?,
    val runLoopAgain: Boolean,
)
