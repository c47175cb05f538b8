/*
 * Contract for sending a text message to a channel URL as a Completable.
 */
package app.chat6

import io.reactivex.Completable

interface ChatMessageSender {
    fun sendMessage(
        channelUrl: String,
        message: String
    ): Completable
}
