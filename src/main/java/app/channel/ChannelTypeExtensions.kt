package app.channel

/** Runs [block] on the group channel behind this channel; open channels give null. */
inline fun <T> BaseChannel.withGroupChannel(
    block: (GroupChannel) -> T,
): T? = when (this.channelType) {
    // A feed channel hands over its inner group channel, so the block always sees a GroupChannel.
    ChannelType.FEED -> block((this as FeedChannel).groupChannel2)
    ChannelType.GROUP -> block(this as GroupChannel)
    ChannelType.OPEN -> null
}

/** [withGroupChannel] called with the channel as its first argument. */
inline fun <T> withGroupChannel(channel: BaseChannel, block: (GroupChannel) -> T): T? = channel.withGroupChannel(block)

/** [withGroupChannel] with the group channel as the block's receiver. */
inline fun <T> BaseChannel.ifGroupChannel(block: GroupChannel.() -> T): T? = withGroupChannel(block)

/** [withGroupChannel], as the message sync asks whether to process a channel. */
inline fun <T> BaseChannel.processChannelType(block: (GroupChannel) -> T): T? = withGroupChannel(block)

/** [withGroupChannel], as the message store hands a channel to a filler or filter. */
inline fun <T> BaseChannel.accept(block: (GroupChannel) -> T): T? = withGroupChannel(block)
