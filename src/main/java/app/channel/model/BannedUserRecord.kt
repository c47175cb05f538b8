/*
 * Pairs a channel and a member with a ban flag that defaults to true.
 */
package app.channel.model

import app.channel.BaseChannel
import app.chat3.BaseMember

class BannedUserRecord @JvmOverloads constructor(
    val channel: BaseChannel,
    val user: BaseMember,
    val isBanned: Boolean = true
)
