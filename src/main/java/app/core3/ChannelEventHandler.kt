package app.core3

import app.channel.GroupChannel
import app.chat3.BaseMember

/**
 * Receives what happens in the current user's group channels, as the chat server reports it over
 * the socket. Registered with ChatSdk.addChannelHandler under an identifier; runs on the callback
 * thread (the main thread in the app).
 */
abstract class ChannelEventHandler {
    abstract fun onMessageReceived(channel: GroupChannel, message: ChatMessage)
    open fun onMessageUpdated(channel: GroupChannel, message: ChatMessage) {}
    open fun onMessageDeleted(channel: GroupChannel, msgId: Long) {}
    open fun onReadStatusUpdated(channel: GroupChannel, reader: BaseMember, timestamp: Long) {}
    open fun onTypingStatusUpdated(channel: GroupChannel, typingUsers: List<BaseMember>) {}
    open fun onChannelChanged(channel: GroupChannel) {}
    open fun onChannelDeleted(channelUrl: String) {}
    open fun onChannelFrozen(channel: GroupChannel) {}
    open fun onChannelUnfrozen(channel: GroupChannel) {}
    open fun onUserJoined(channel: GroupChannel, user: BaseMember) {}
    open fun onUserLeft(channel: GroupChannel, user: BaseMember) {}
    open fun onUserMuted(channel: GroupChannel, user: BaseMember) {}
    open fun onUserUnmuted(channel: GroupChannel, user: BaseMember) {}
    open fun onUserBanned(channel: GroupChannel, user: BaseMember) {}
    open fun onUserUnbanned(channel: GroupChannel, user: BaseMember) {}
    open fun onOperatorUpdated(channel: GroupChannel) {}
}
