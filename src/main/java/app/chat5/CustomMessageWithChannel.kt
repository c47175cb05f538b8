package app.chat5

import app.channel.GroupChannel
import app.channel.model.SharedItem

/** A message that arrived, as a chat item, with the channel it arrived in. */
class CustomMessageWithChannel(val customMessage: SharedItem, val groupChannel: GroupChannel)
