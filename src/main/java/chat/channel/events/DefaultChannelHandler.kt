/*
 * Gives a handler base whose overrides keep the empty no-op bodies of BaseChannelHandler for
 * freeze, metadata, meta-counter, reaction, thread, ban and mute events, so a concrete subclass
 * still has to implement only onMessageReceived. Events not overridden here, such as
 * onChannelChanged or onMessageDeleted, fall through to the base defaults, which are empty as
 * well.
 */
package chat.channel.events

import app.channel.BaseChannel
import app.channel.FeedChannel
import app.chat3.RestrictedUser
import app.message.ReactionEvent
import app.message.ThreadInfoUpdateEvent
import app.chat3.BaseMember

abstract class DefaultChannelHandler : BaseChannelHandler() {
    override fun onChannelFrozen(channel: BaseChannel) {

    }

    override fun onChannelUnfrozen(channel: BaseChannel) {
    }

    override fun onMetaCountersCreated(
        channel: BaseChannel, metaCounterMap: Map<String, Int>
    ) {

    }

    override fun onMetaCountersDeleted(
        channel: BaseChannel, keys: List<String>
    ) {

    }

    override fun onMetaCountersUpdated(
        channel: BaseChannel, metaCounterMap: Map<String, Int>
    ) {
    }

    override fun onMetaDataCreated(
        channel: BaseChannel, metaDataMap: Map<String, String>
    ) {

    }

    override fun onMetaDataDeleted(channel: BaseChannel, keys: List<String>) {
    }

    override fun onMetaDataUpdated(
        channel: BaseChannel, metaDataMap: Map<String, String>
    ) {
    }

    override fun onChannelHidden(channel: BaseChannel) {
    }

    override fun onReactionUpdated(
        channel: BaseChannel, reactionEvent: ReactionEvent
    ) {
    }

    override fun onThreadInfoUpdated(
        channel: BaseChannel,
        threadInfoUpdateEvent: ThreadInfoUpdateEvent
    ) {
    }

    override fun onUserBanned(
        channel: BaseChannel,
        restrictedUser: RestrictedUser
    ) {
    }

    override fun onUserUnbanned(
        channel: BaseChannel,
        restrictedUser: RestrictedUser
    ) {
    }

    override fun onUserMuted(
        channel: BaseChannel,
        user: BaseMember
    ) {
    }

    override fun onUserUnmuted(
        channel: BaseChannel,
        user: BaseMember
    ) {
    }

    /**
     * Declared only at this level and typed to FeedChannel rather than BaseChannel, so it can be
     * reached only through a DefaultChannelHandler reference.
     */
    open fun onChannelRefreshed(channel: FeedChannel) {
    }

}
