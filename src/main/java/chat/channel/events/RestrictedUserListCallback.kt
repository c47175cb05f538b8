/*
 * Module-internal callback with a non-null restricted-user list and an optional exception.
 */
package chat.channel.events

import app.chat3.RestrictedUser
import exception.SendbirdException

internal interface RestrictedUserListCallback {
    fun onResult(users: List<RestrictedUser>, e: SendbirdException?)
}
