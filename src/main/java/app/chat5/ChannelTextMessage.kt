package app.chat5

/**
 * The body of an admin message posted through the back end into a chat channel.
 */
data class ChannelTextMessage(
    val channelUrls: String,
    val message: String
)
