/*
 * Lambda-friendly callback that carries an optional GroupChannel and an optional
 * SendbirdException.
 */
package chat.channel.events

import app.channel.GroupChannel
import exception.SendbirdException

fun interface GroupChannelCallback {
    fun onResult(groupChannel: GroupChannel?, e: SendbirdException?)
}
