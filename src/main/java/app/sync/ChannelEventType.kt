package app.sync

/**
 * Kinds of channel sync events (SYEV), keyed by the "cat" number the chat server sends.
 */
enum class ChannelEventType(val category: Int) {
    CHANNEL_JOIN(10000),
    CHANNEL_LEAVE(10001),
    CHANNEL_INVITE(10020),
    OPERATORS_CHANGED(10201),
    USER_MUTED(10600),
    USER_UNMUTED(10601),
    USER_BANNED(10610),
    USER_UNBANNED(10611),
    CHANNEL_FROZEN(10700),
    CHANNEL_UNFROZEN(10701),
    TYPING_START(10900),
    TYPING_END(10901),
    CHANNEL_PROP_CHANGED(11000),
    CHANNEL_DELETED(12000),
    CHANNEL_HIDE(13000),
    CHANNEL_UNHIDE(13001),
    UNKNOWN(0);

    companion object {
        fun from(category: Int?): ChannelEventType = values().firstOrNull { it.category == category } ?: UNKNOWN
    }
}
