package app.channel

/** Runs [block] on the group channel behind this channel; open channels give null. */
inline fun <T> BaseChannel.withChannelType(
    block: (GroupChannel) -> T,
): T? = when (this.channelType) {
    // A feed channel hands over its inner group channel, so the block always sees a GroupChannel.
    ChannelType.FEED -> block((this as FeedChannel).groupChannel2)
    ChannelType.GROUP -> block(this as GroupChannel)
    ChannelType.OPEN -> null
}

/** [withChannelType] under the name the sync code calls it by. */
inline fun <T> BaseChannel.withGroupChannel(block: (GroupChannel) -> T): T? = withChannelType(block)
