/*
 * Callback reporting bytes read against content length, keyed by an id.
 */
package net.rentarex

interface ProgressListener {
    fun onProgress(
        id: String,
        totalBytesRead: Long,
        contentLength: Long,
        done: Long,
    )
}
