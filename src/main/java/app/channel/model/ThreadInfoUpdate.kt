/*
 * Pairs a group channel with a thread info update event.
 */
package app.channel.model

import app.channel.GroupChannel
import app.message.ThreadInfoUpdateEvent

class ThreadInfoUpdate(
    val groupChannel: GroupChannel,
    val threadInfoUpdateEvent: ThreadInfoUpdateEvent
)
