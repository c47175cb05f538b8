package chat.channel.events

import app.channel.GroupChannel
import exception.SendbirdException

interface GroupChannelListCallback {
    /**
     * A null e marks success; the list is null on an error.
     */
    fun onResult(list: List<GroupChannel>?, e: SendbirdException?)
}
