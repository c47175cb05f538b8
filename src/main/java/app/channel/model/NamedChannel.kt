package app.channel.model

/**
 * Base channel model identified by its name
 */
open class NamedChannel(val channelName: String)
