/*
 * Function object that returns a member's userId; the URL-based create request uses it for
 * operators.
 */
package app.channel.request

import app.chat3.BaseMember

internal object OperatorIdExtractor : (BaseMember) -> String {
    override fun invoke(it: BaseMember): String {
        return it.userId
    }
}
