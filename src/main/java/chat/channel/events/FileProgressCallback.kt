/*
 * Extends ResultCallback with a per-URL progress method, so implementers must supply both methods.
 */
package chat.channel.events

interface FileProgressCallback : ResultCallback {
    fun onFileProgress(url: String, well: Int, nowCount: Int, totalCount: Int)
}
