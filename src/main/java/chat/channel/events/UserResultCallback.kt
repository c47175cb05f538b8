/*
 * Lambda-friendly callback with an optional BaseMember and an optional SendbirdException.
 */
package chat.channel.events

import app.chat3.BaseMember
import exception.SendbirdException

fun interface UserResultCallback {
    fun onResult(user: BaseMember?, e: SendbirdException?)
}
