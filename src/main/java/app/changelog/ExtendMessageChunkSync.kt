/*
 * Grows a group channel's existing message chunk outward from both of its ends. run2 reads the
 * current chunk, then fetches newer messages from its latestTs and older ones from its oldestTs.
 * The fetches are bounded by the loop counts or target timestamps passed to the constructor. A
 * missing chunk ends the sync instead of building one.
 */
package app.changelog

import app.channel.BaseChannel
import app.channel.withGroupChannel
import app.chat4.SdkContext
import app.core2.Either
import exception.SendbirdException as ChatException
import logging.LogTag
import logging.Logger
import app.message.send.MessageChunk
import app.message.send.MessageSyncManager
import app.sync.ChannelCommandHandler

/**
 * startingTs is fixed at -1L because fetching starts from the chunk's own ends rather than from a
 * chosen timestamp.
 */
class ExtendMessageChunkSync(
    context: SdkContext,
    channelManager: ChannelCommandHandler,
    channel: BaseChannel,
    prevTimestamp: Either<Int, Long> = Either.Left(value = 1),
    nextTimestamp: Either<Int, Long> = Either.Left(value = 1),
    fetchLimit: Int = MessageSyncManager.MESSAGE_FETCH_SIZE,
) : MessageSync(
    context = context,
    channelManager = channelManager,
    channel = channel,
    startingTs = -1L,
    prevLoopCountOrTargetTs = prevTimestamp,
    nextLoopCountOrTargetTs = nextTimestamp,
    fetchLimit = fetchLimit,
) {

    override val logTag: String
        get() = ExtendMessageChunkSync::class.simpleName.orEmpty()

    override fun toString(): String {
        return "ExtendMessageChunkSync(tag='$logTag') ${super.toString()}"
    }

    @Synchronized
    @Throws(ChatException::class)
    override fun run2(listener: ResultListener<MessageSyncResult>?) {
        this.listener = listener
        val chunk = channel.withGroupChannel<MessageChunk?> { groupChannel ->
            Logger.debug(LogTag.MESSAGE_SYNC, "MessageChunkExtendSync:run. ${channel.url}. chunk: ${groupChannel.messageChunk}, super: ${groupChannel.isWatching}")
            // RUNNING is set before the null check below, so a missing chunk moves the sync from
            // RUNNING to DISPOSED.
            changeLifeCycle(LifeCycle.RUNNING)
            return@withGroupChannel groupChannel.messageChunk
        }
        if (chunk == null) {
            Logger.debug(LogTag.MESSAGE_SYNC, "chunk doesn't exist")
            changeLifeCycle(LifeCycle.DISPOSED)
            return
        }
        try {
            Logger.debug(LogTag.MESSAGE_SYNC, "extending the chunk $chunk until [$prevLoopCountOrTargetTs, $nextLoopCountOrTargetTs]")
            // NEXT runs before PREV. updateChannelChunk is left at its default here, whereas chunk
            // creation passes false.
            runInDirection(Direction.NEXT, chunk.latestTs)
            runInDirection(Direction.PREV, chunk.oldestTs)

        } catch (e: Exception) {
            // Same error mapping as chunk creation: an Exception becomes a ChatException and ends
            // the sync DISPOSED, while other throwables end it DONE.
            val error = ChatException(e)
            changeLifeCycle(LifeCycle.DISPOSED)
            throw error
        } catch (e: Throwable) {
            changeLifeCycle(LifeCycle.DONE)
            throw e
        }
        changeLifeCycle(LifeCycle.DONE)
        Logger.debug(LogTag.MESSAGE_SYNC, "sync done for ${channel.url}. final messageChunk: ${channel.withGroupChannel<MessageChunk?> { it.messageChunk }}")
    }
}
