/*
 * A list of members with a flag telling whether more remain.
 */
package app.channel.model

import app.chat3.Member

class MemberListResult(
    val members: List<Member>,
    val hasMore: Boolean
)
