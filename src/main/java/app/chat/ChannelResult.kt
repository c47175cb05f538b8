package app.chat

import app.channel.GroupChannel

/** The chat channel a loader opened or created. */
class ChannelResult(val groupChannel: GroupChannel)
