/*
 * Function object that returns a member's userId; the file-based create request uses it for
 * operators.
 */
package app.channel.request

import app.chat3.BaseMember

internal object OperatorIdMapper : (BaseMember) -> String {
    override fun invoke(it: BaseMember): String {
        return it.userId
    }
}
