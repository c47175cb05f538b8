/*
 * Controls for starting, stopping and per-channel disposal of message sync.
 */
package app.message.send

interface SyncControl {
    fun startWithDefaultWorkers()
    fun stopMessageSync()
    fun disposeChannels(channelUrls: Collection<String>)
}
