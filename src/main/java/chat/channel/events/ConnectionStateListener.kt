/*
 * Five-method listener for start, progress, finish, cancel and failure; progress and failure carry
 * a string.
 */
package chat.channel.events

interface ConnectionStateListener {
    fun onStart()

    fun onFinish()

    fun onProgress(string: String)

    fun onCancel()

    fun onFailure(string: String)
}
