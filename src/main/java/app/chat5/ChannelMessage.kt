package app.chat5

import app.channel.BaseChannel
import app.message.BaseMessage

/**
 * A message as it arrived, with the channel it arrived in.
 */
class ChannelMessage(val channel: BaseChannel, val message: BaseMessage)
