package app.poll

import app.chat4.SdkContext
import app.sync.ChannelCommandHandler
import logging.Logger
import session.RequestQueue

/**
 * Keeps the polls of cached messages current: the poll updates and votes the server sends arrive
 * through [sender] and are written to the messages that carry them.
 */
class PollManager(
    private val context: SdkContext,
    private val requestQueue: RequestQueue,
    private val channelManager: ChannelCommandHandler
) : PollEventSender.Listener {
    /** Where poll events are handed in; this manager listens to it. */
    val sender = PollEventSender()

    override fun onPollUpdated(channelUrl: String, event: PollUpdateEvent) {
        Logger.debug("onPollUpdated(channelUrl: $channelUrl, event: $event)")
        channelManager.channelDataSource.upsertChannel(channelUrl, event)
    }

    override fun onPollVoted(channelUrl: String, event: PollVoteEvent) {
        Logger.debug("onPollVoted(channelUrl: $channelUrl, event: $event)")
        channelManager.channelDataSource.upsertMessage(channelUrl, event)
    }
}

/** Hands poll events for a channel to its [listener]. */
class PollEventSender {
    interface Listener {
        fun onPollUpdated(channelUrl: String, event: PollUpdateEvent)

        fun onPollVoted(channelUrl: String, event: PollVoteEvent)
    }

    @Volatile
    var listener: Listener? = null

    fun pollUpdated(channelUrl: String, event: PollUpdateEvent) {
        listener?.onPollUpdated(channelUrl, event)
    }

    fun pollVoted(channelUrl: String, event: PollVoteEvent) {
        listener?.onPollVoted(channelUrl, event)
    }
}
