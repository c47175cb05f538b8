/*
 * Shared sync state: channel and syncType are lateinit and must be assigned before use.
 */
package app.changelog

import app.channel.BaseChannel

abstract class MessageSyncBase {
    lateinit var channel: BaseChannel
    lateinit var syncType: SyncStage
}
