/*
 * A Serializable base for chat messages, carrying the sender's name and first name.
 */
package app.channel.model

import java.io.Serializable

open class SenderMessage(
    val senderName: String,
    val senderFirstName: String
) : Serializable {
    companion object
}
