/*
 * Defines the channel event callbacks for the channel handlers here: each method receives the
 * affected channel plus event data such as a message, metadata map, reaction or restricted user.
 * Every method except onMessageReceived has an empty default body, so a subclass overrides only
 * the events it needs. The class is sealed, so only subclasses in this package and module can
 * extend it; DefaultChannelHandler, GroupChannelHandler and OpenChannelHandler do so.
 */
package chat.channel.events

import app.channel.BaseChannel
import app.channel.ChannelType
import app.chat3.BaseMember
import app.chat3.RestrictedUser
import app.message.BaseMessage
import app.message.ReactionEvent
import app.message.ThreadInfoUpdateEvent

sealed class BaseChannelHandler {
    open fun onChannelChanged(channel: BaseChannel) {

    }
    /**
     * Receives only the URL and type, not a BaseChannel, so an override must identify the removed
     * channel from these two values.
     */
    open fun onChannelDeleted(channelUrl: String, channelType: ChannelType) {

    }
    open fun onChannelFrozen(channel: BaseChannel) {

    }
    open fun onChannelUnfrozen(channel: BaseChannel) {

    }
    /** The channel's operators changed; the channel holds the new list. */
    open fun onOperatorUpdated(channel: BaseChannel) {
    }
    /**
     * The only abstract member, so every concrete subclass of the handlers shown must implement
     * it.
     */
    abstract fun onMessageReceived(
        channel: BaseChannel, message: BaseMessage
    )
    open fun onMessageUpdated(channel: BaseChannel, message: BaseMessage) {

    }
    open fun onDeliveryReceiptUpdated(channel: BaseChannel, timestamp: Long) {

    }
    open fun onMessageDeleted(channel: BaseChannel, message: BaseMessage) {

    }
    open fun onMetaCountersCreated(
        channel: BaseChannel, metaCounterMap: Map<String, Int>
    ) {

    }
    open fun onMetaCountersDeleted(
        channel: BaseChannel, keys: List<String>
    ) {

    }
    open fun onMetaCountersUpdated(
        channel: BaseChannel, metaCounterMap: Map<String, Int>
    ) {

    }
    open fun onMetaDataCreated(
        channel: BaseChannel, metaDataMap: Map<String, String>
    ) {

    }
    open fun onMetaDataDeleted(channel: BaseChannel, keys: List<String>) {

    }
    open fun onMetaDataUpdated(
        channel: BaseChannel, metaDataMap: Map<String, String>
    ) {
    }
    open fun onChannelHidden(channel: BaseChannel) {
    }
    open fun onReactionUpdated(
        channel: BaseChannel, reactionEvent: ReactionEvent
    ) {
    }

    open fun onThreadInfoUpdated(
        channel: BaseChannel,
        threadInfoUpdateEvent: ThreadInfoUpdateEvent
    ) {
    }

    open fun onUserBanned(
        channel: BaseChannel,
        restrictedUser: RestrictedUser
    ) {
    }

    open fun onUserUnbanned(
        channel: BaseChannel,
        restrictedUser: RestrictedUser
    ) {
    }

    open fun onUserMuted(
        channel: BaseChannel,
        user: BaseMember
    ) {
    }

    open fun onUserUnmuted(
        channel: BaseChannel,
        user: BaseMember
    ) {
    }
}
