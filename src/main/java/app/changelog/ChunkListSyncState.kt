/*
 * Sync state carrying message chunks; chunks is lateinit, so it must be assigned before any read.
 */
package app.changelog

import app.message.send.MessageChunk

class ChunkListSyncState : MessageSyncBase() {
    lateinit var chunks: List<MessageChunk>
}
