/*
 * A list of members with a flag telling whether more remain.
 */
package app.channel.model

import app.chat3.BaseMember

class UserPage(
    val users: List<BaseMember>,
    val hasMore: Boolean
)
