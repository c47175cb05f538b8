/*
 * Callback that returns an optional MultipleFilesMessage and an optional SendbirdException.
 */
package chat.channel.events

import app.message.MultipleFilesMessage
import exception.SendbirdException

interface ReactionCallback {
    fun onResult(multipleFilesMessage: MultipleFilesMessage?, e: SendbirdException?)
}
