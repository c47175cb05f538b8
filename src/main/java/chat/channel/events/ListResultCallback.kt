/*
 * Module-internal callback that delivers a non-null member list and an optional exception.
 */
package chat.channel.events

import app.chat3.Member
import exception.SendbirdException

internal interface ListResultCallback {
    fun onResult(members: List<Member>, e: SendbirdException?)
}
