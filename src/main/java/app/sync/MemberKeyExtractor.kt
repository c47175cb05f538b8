/*
 * Stateless singleton that maps a member to its userId.
 */
package app.sync

import app.chat3.BaseMember

object MemberKeyExtractor : (BaseMember) -> String {
    override fun invoke(member: BaseMember): String {
        return member.userId
    }
}
