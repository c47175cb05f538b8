package app.core2

import app.chat3.BaseMember
import app.connection.ConnectionManager
import chat.channel.events.UserResultCallback
import exception.SendbirdException

/**
 * Hands [user] / [e] to every waiting connect handler once, in order, on the manager's serial
 * runner; the list is emptied first so a handler is never called twice.
 */
internal fun MutableList<UserResultCallback>.invokeAll(
    context: ConnectionManager,
    user: BaseMember?,
    e: SendbirdException?,
) {
    val pending = synchronized(this) { toList().also { clear() } }
    if (pending.isEmpty()) return
    context.runSerially {
        pending.forEach { handler -> handler.invokeWithTrace { it.onResult(user, e) } }
    }
}
