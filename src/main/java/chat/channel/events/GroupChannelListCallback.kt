package chat.channel.events

import app.channel.GroupChannel
import exception.SendbirdException

interface GroupChannelListCallback {
    /**
     * A null e marks success.
     */
    fun onResult(list: List<GroupChannel>, e: SendbirdException?)
}
