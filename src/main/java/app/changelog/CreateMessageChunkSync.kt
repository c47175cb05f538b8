/*
 * Builds a message chunk around a starting timestamp for a group channel and stores it on that
 * channel. run2 first checks whether the channel's current chunk already covers startingTs and
 * stops early if it does. Otherwise createNewChunk fetches the newer and older sides and merges
 * them, and tryMergeWithCurrentChunk tries to fold the result into the current chunk. If that
 * merge is refused, the new chunk replaces the current one only when the current one is older, and
 * the channel is persisted after either change.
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
import app.message.send.mergeChunk
import app.sync.ChannelCommandHandler

class CreateMessageChunkSync(
    context: SdkContext,
    channelManager: ChannelCommandHandler,
    channel: BaseChannel,
    startingTs: Long = Long.MAX_VALUE,
    prevLoopCount: Either<Int, Long> = Either.Left(value = 1),
    nextLoopCount: Either<Int, Long> = Either.Left(value = 1),
    fetchLimit: Int = MessageSyncManager.MESSAGE_FETCH_SIZE,
) : MessageSync(
    context = context,
    channelManager = channelManager,
    channel = channel,
    startingTs = startingTs,
    prevLoopCountOrTargetTs = prevLoopCount,
    nextLoopCountOrTargetTs = nextLoopCount,
    fetchLimit = fetchLimit,
) {
    override val logTag: String
        get() = CreateMessageChunkSync::class.simpleName.orEmpty()

    override fun toString(): String {
        return "CreateMessageChunkSync(tag='$logTag') ${super.toString()}"
    }

    /**
     * Fetches messages around [startingTs] in both directions and merges the results into a new chunk.
     */
    @Throws(Exception::class)
    fun createNewChunk(startingTs: Long): MessageChunk? {
        Logger.debug(LogTag.MESSAGE_SYNC, "Create new chunk from: $startingTs")

        // The newer side is fetched only when a real timestamp was given; with the default
        // Long.MAX_VALUE no timestamp can be later, so nextChunk stays null and only older
        // messages are loaded.
        val nextChunk = if (startingTs != Long.MAX_VALUE) {
            runInDirection(Direction.NEXT, startingTs, updateChannelChunk = false)
        } else null
        // Both fetches pass updateChannelChunk = false; run2 then decides whether the combined
        // result is merged into the channel's chunk or replaces it.
        val prevChunk = runInDirection(Direction.PREV, startingTs, updateChannelChunk = false)
        val newChunk = nextChunk mergeChunk prevChunk

        Logger.debug(LogTag.MESSAGE_SYNC, "nextChunk: $nextChunk, prevChunk: $prevChunk, newChunk: $newChunk")

        return newChunk
    }

    /**
     * Tries to merge [newChunk] into the channel's current chunk.
     * Returns true if it was merged, otherwise false.
     */
    fun tryMergeWithCurrentChunk(newChunk: MessageChunk): Boolean = channel.withGroupChannel<Boolean> { groupChannel ->
        Logger.debug(LogTag.MESSAGE_SYNC, "tryMergeWithCurrentChunk. currentChunk: ${groupChannel.messageChunk}, newChunk: $newChunk")
            // The channel is written back to the data source only when cacheMessageChunk reports
            // true. If withGroupChannel yields null, the trailing elvis makes the result false.
            if (!groupChannel.cacheMessageChunk(newChunk)) {
                false
            } else {
                Logger.debug(LogTag.MESSAGE_SYNC, "merged with existing chunk. ${groupChannel.messageChunk}")
                channelManager.channelDataSource.updateChannel(this@CreateMessageChunkSync.channel)
                true
            }
    } ?: false

    @Synchronized
    @Throws(ChatException::class)
    override fun run2(listener: ResultListener<MessageSyncResult>?) {
        this.listener = listener
        // The current chunk is read once here, and the replacement check below compares against
        // this snapshot.
        val existingChunk = channel.withGroupChannel<MessageChunk?> { groupChannel ->
            Logger.debug(LogTag.MESSAGE_SYNC, "MessageChunkCreateSync:run. ${channel.url}. chunk: ${groupChannel.messageChunk}, super: ${groupChannel.isWatching}, startingTs: $startingTs")
            return@withGroupChannel groupChannel.messageChunk
        }
        // If the current chunk already covers startingTs, nothing is fetched, and the sync ends
        // DONE without passing through RUNNING.
        if (existingChunk != null && existingChunk.containsTs(startingTs)) {
            Logger.debug(LogTag.MESSAGE_SYNC, "chunk exists($existingChunk) and chunk contains the startingTs($startingTs)")
            changeLifeCycle(LifeCycle.DONE)
            return
        }

        changeLifeCycle(LifeCycle.RUNNING)
        val newChunk: MessageChunk?
        try {
            Logger.debug(LogTag.MESSAGE_SYNC, "creating new chunk")
            newChunk = createNewChunk(startingTs)
            if (newChunk != null) {
                if (!tryMergeWithCurrentChunk(newChunk)) {
                    // When merging is refused, replacement needs a current chunk that isOlderThan
                    // the new one; with no current chunk, nothing is replaced here.
                    if (existingChunk != null && existingChunk.isOlderThan(newChunk)) {
                        channel.withGroupChannel { groupChannel ->
                            Logger.debug(LogTag.MESSAGE_SYNC, "replace with new chunk. ${groupChannel.messageChunk}")
                            groupChannel.messageChunk = newChunk
                        }
                        channelManager.channelDataSource.updateChannel(channel)
                    }
                }
            }
        } catch (e: Exception) {
            // Every Exception is wrapped in a new ChatException, even one that already is a
            // ChatException, and the sync ends DISPOSED. Other throwables end the sync DONE and
            // propagate unwrapped.
            val error = ChatException(e)
            changeLifeCycle(LifeCycle.DISPOSED)
            throw error
        } catch (e: Throwable) {
            changeLifeCycle(LifeCycle.DONE)
            throw e
        }
        // Reached only when nothing was thrown, so DONE is set even when newChunk is null.
        changeLifeCycle(LifeCycle.DONE)
        // no chunk was created, so there is nothing to report
        if (newChunk == null) return
        Logger.debug(LogTag.MESSAGE_SYNC, "sync done for ${channel.url}. final messageChunk: ${channel.withGroupChannel<MessageChunk?> { it.messageChunk }}")
    }
}
