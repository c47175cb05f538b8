package app.chat3

/**
 * The current user's unread message counts: over all group channels, and per channel custom type.
 */
class UnreadCounter(val groupChannelCount: Int, val customTypeUnreadCount: Map<String, Int>)
