/*
 * Pages one channel's messages from the server backward or forward from a timestamp, caches them,
 * and widens the channel's cached message chunk until a loop count or target timestamp is reached.
 * runInDirection drives the loop. Each pass calls syncOnce, which builds list params, fetches a
 * page through loadMessages (which retries transient errors), judges from the page size whether
 * more messages remain, and merges the new chunk into the channel. Each pass result goes to the
 * listener, and the merged chunk's edge timestamp anchors the next pass. Instances compare equal
 * by channel URL and sort by creation time.
 */
package app.changelog

import app.channel.BaseChannel
import app.channel.ChannelType
import app.channel.query.MessageListParams
import app.channel.withGroupChannel
import app.chat4.SdkContext
import app.core2.Either
import app.core2.HashCodes
import app.core2.ApiResult
import exception.SendbirdException
import app.message.BaseMessage
import app.message.MessageFactory
import app.message.send.MessageChunk
import app.message.send.mergeChunk
import app.network.HttpMethod
import app.request.MessageListRequest
import app.sync.ChannelCommandHandler
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import logging.LogTag
import logging.Logger
import java.util.concurrent.atomic.AtomicLong

/**
 * For each direction, Left is a maximum number of passes (-1 means no limit), and Right is a
 * target timestamp to reach (-1 means skip that direction).
 */
sealed class MessageSync(
    context: SdkContext,
    channelManager: ChannelCommandHandler,
    val channel: BaseChannel,
    val startingTs: Long,
    val prevLoopCountOrTargetTs: Either<Int, Long>,
    val nextLoopCountOrTargetTs: Either<Int, Long>,
    val fetchLimit: Int
) : BaseSync<MessageSyncResult>(context, channelManager), Comparable<MessageSync> {
    /**
     * Called with every pass result while runInDirection is looping.
     */
    var listener: ResultListener<MessageSyncResult>? = null

    /**
     * When set, this replaces channel.url only in the request URL; message parsing and caching
     * still use channel.url.
     */
    var channelUrlOverride: String? = null

    /**
     * Counts failed attempts of the current loadMessages call and is reset at its start.
     */
    var retryCount = 0
    @Throws(SendbirdException::class)
    fun loadMessages(
        channel: BaseChannel,
        ts: Long,
        params: MessageListParams
    ): List<BaseMessage> {
        Logger.debug(LogTag.MESSAGE_SYNC, "loadMessages from $ts, limit=(${params.previousResultSize},${params.nextResultSize})")
        retryCount = 0
        var messages = listOf<BaseMessage>()
        do {
            try {
                // The first argument marks open channels, and the anchor timestamp is passed as
                // Either.Right.
                val httpRequest = MessageListRequest(
                    channel is app.channel.OpenChannel,
                    channelUrlOverride ?: channel.url,
                    0L,
                    Either.Right(ts),
                    params,
                    false,
                    okHttpType = HttpMethod.BACK_SYNC
                )

                when (val result = requestOrThrow(httpRequest)) {
                    is ApiResult.Success -> {
                        val json = result.value
                        // A missing or unparsable "messages" field yields null, which becomes an
                        // empty list below rather than an error.
                        val messageJson: JsonArray? = if (json.has("messages")) {
                            try {
                                when (val element = json["messages"]) {
                                    is JsonPrimitive -> try {
                                        element.asJsonArray
                                    } catch (e: Exception) {
                                        Logger.warn("Json parse expected : ${JsonArray::class.java.simpleName}, actual: $element")
                                        null
                                    }
                                    is JsonObject -> element as JsonArray
                                    is JsonArray -> element
                                    else -> null
                                }
                            } catch (e: Exception) {
                                Logger.error(e)
                                null
                            }
                        } else {
                            null
                        }
                        // Elements that are not JSON objects are dropped, with a warning unless
                        // they are JsonNull.
                        val messageJsons = messageJson
                            ?.mapNotNull {
                                try {
                                    it.asJsonObject
                                } catch (e: Exception) {
                                    if (it !is JsonNull) {
                                        Logger.warn("Json parse expected : ${JsonObject::class.java.simpleName}, actual: $it")
                                    }
                                    null
                                }
                            }
                            ?: listOf()

                        messages = messageJsons
                            .mapNotNull {
                                // Every payload is built as a group-channel message, and payloads
                                // the factory rejects are dropped.
                                MessageFactory.createMessageFromPayload(
                                    context,
                                    channelManager,
                                    it,
                                    channel.url,
                                    ChannelType.GROUP
                                )
                            }

                        // cache messages
                        if (channel.isEnabledForMessages() && messages.isNotEmpty()) {
                            // If the local cache refuses the page, the caller sees an empty page
                            // instead of the fetched messages.
                            if (!channelManager.channelDataSource
                                    .cacheMessages(channel, messages)
                            ) {
                                Logger.debug(LogTag.MESSAGE_SYNC, "failed to save messages (${messages.size}).")
                                return listOf()
                            }
                        }

                        return messages
                    }
                    is ApiResult.Failure -> {
                        throw result.error
                    }
                }
            } catch (e: SendbirdException) {
                Logger.error(e)

                // Fatal and timeout errors are rethrown at once, without waiting or retrying.
                if (e.isFatal() || e.isTimeout()) {
                    throw e
                }

                // At most three requests are made per call: after the first and second failures
                // the thread sleeps retryDelay and retries, and the third failure rethrows.
                retryCount++
                if (retryCount >= 3) {
                    Logger.debug(LogTag.MESSAGE_SYNC, "exceeded max retry count when loading ts=$ts, limit=(${params.previousResultSize},${params.nextResultSize}).")
                    throw e
                }
                waitBeforeRetry()
                continue
            }
        } while (retryCount < 3)
        return messages
    }

    @Throws(SendbirdException::class)
    fun runInDirection(direction: Direction,
                       startingTs: Long,
                       updateChannelChunk: Boolean = true
    ): MessageChunk? {
        val ts = startingTs
        var merged: MessageChunk? = null
        // Picks the stop rule configured for this direction.
        val loopCountOrTs = when(direction) {
            Direction.PREV -> {
                prevLoopCountOrTargetTs
            }
            Direction.NEXT -> {
                nextLoopCountOrTargetTs
            }
        }

        Logger.debug(LogTag.MESSAGE_SYNC, "runInDirection: $direction. startingTs: $startingTs, loopCountOrTs: $loopCountOrTs, updateChunk: $updateChannelChunk")

        // check initial stage
        when (loopCountOrTs) {
            is Either.Right -> {
                // A target only makes sense beyond the start in the direction of travel. For
                // example, going PREV from 1000, a target of 800 runs, while a target of 1200 or
                // -1 returns null with no request made.
                val continueCondition = when(direction) {
                    Direction.PREV -> { loopCountOrTs.value != -1L && loopCountOrTs.value < startingTs }
                    Direction.NEXT -> { loopCountOrTs.value != -1L && loopCountOrTs.value > startingTs }
                }
                if (!continueCondition) {
                    return merged
                }
                Logger.debug(LogTag.MESSAGE_SYNC, "direction: $direction, startingTs: $startingTs, targetTs: ${loopCountOrTs.value}")
            }
            else -> {}
        }

        // loop until the condition is met
        var syncData = MessageSyncData(ts, direction, loopCountOrTs)
        do {
            Logger.debug(LogTag.MESSAGE_SYNC, "syncData: $syncData")
            val syncResult = syncOnce(syncData, updateChannelChunk)
            Logger.debug(LogTag.MESSAGE_SYNC, "syncResult: $syncResult")
            listener?.onNext(syncResult)
            Logger.debug(LogTag.MESSAGE_SYNC, "newChunk: ${syncResult.newMessageChunk}")
            // Folds this pass's chunk into the running result; if the merge gives null, the loop
            // ends and the last merged chunk is returned.
            val resultChunk = (merged mergeChunk syncResult.newMessageChunk) ?: break
            Logger.debug(LogTag.MESSAGE_SYNC, "resultChunk: $resultChunk")
            // The next pass is anchored at the far edge of everything fetched so far: the oldest
            // timestamp going back, the latest going forward.
            val newTs = when (direction) {
                Direction.PREV -> { resultChunk.oldestTs }
                Direction.NEXT -> { resultChunk.latestTs }
            }
            // copy carries the current loopCount over, because it takes unchanged properties from
            // this instance.
            syncData = syncData.copy(ts = newTs)
            merged = resultChunk
        } while (syncResult.runLoopAgain)

        return merged
    }

    @Throws(InterruptedException::class)
    fun waitBeforeRetry() {
        // Blocks the calling thread for the configured retry delay and can throw
        // InterruptedException.
        Thread.sleep(context.config.retryDelay)
    }

    @Throws(SendbirdException::class)
    fun syncOnce(data: MessageSyncData, updateChannelChunk: Boolean): MessageSyncResult {
        Logger.debug(LogTag.MESSAGE_SYNC, "syncOnce: $data, updateChannelChunk: $updateChannelChunk")
        // Page sizes come from the direction and fetchLimit; the anchor timestamp itself is set in
        // the request.
        val loadParams = MessageListParams.buildMessageListParams(data.direction, fetchLimit)
        val loadedMessages = loadMessages(channel, data.ts, loadParams)
        val firstMessage = loadedMessages.firstOrNull()?.describe()
        val lastMessage = loadedMessages.lastOrNull()?.describe()
        Logger.debug(LogTag.MESSAGE_SYNC, "limit: [${loadParams.previousResultSize}, ${loadParams.nextResultSize}], messages : ${loadedMessages.size}. [$firstMessage - $lastMessage")

        // There are more messages that can be loaded, we should sync more
        val hasPrev =
            loadParams.countMessagesBefore(loadedMessages, data.ts) >= loadParams.previousResultSize
        val hasNext =
            loadParams.countMessagesAfter(loadedMessages, data.ts) >= loadParams.nextResultSize

        // Optionally update the chunk
        val newChunk = MessageChunk.create(
            loadedMessages,
            data.direction == Direction.PREV && !hasPrev
        )

        // With updateChannelChunk set, the page is merged into the channel and the channel's whole
        // chunk is reported; otherwise only this page's chunk is reported and the channel is left
        // as it was.
        val updatedChunk = if (updateChannelChunk) {
            if (loadedMessages.isNotEmpty() && newChunk != null) {
                mergeChunk(newChunk)
            }
            channel.withGroupChannel { it.messageChunk }
        } else {
            newChunk
        }
        Logger.debug(LogTag.MESSAGE_SYNC, "newChunk: $newChunk, updatedChunk: $updatedChunk, updateChannelChunk: $updateChannelChunk")

        // Should we sync again?
        var runAgain = when (data.direction) {
            Direction.PREV -> { hasPrev }
            Direction.NEXT -> { hasNext }
        } && updatedChunk != null

        Logger.debug(LogTag.MESSAGE_SYNC,"hasPrev: $hasPrev, hasNext: $hasNext, runAgain: $runAgain")

        // Left counts passes. With a limit of 3, loopCount reaches 3 after the third pass and the
        // run stops there; -1 never stops it.
        when (val stopCount = data.maxLoopCountOrTargetTs) {
            is Either.Left -> {
                data.loopCount++
                if (data.loopCount >= stopCount.value && stopCount.value != -1) {
                    runAgain = false
                }
            }
            is Either.Right -> {
                // Right stops the run once the channel's cached chunk covers the target timestamp.
                val tsToMatch = stopCount.value
                channel.withGroupChannel { groupChannel ->
                    if (groupChannel.messageChunk?.containsTs(tsToMatch) == true) {
                        runAgain = false
                    }
                }
            }
        }

        // The run also stops as soon as the sync is no longer active.
        val result = MessageSyncResult(data.direction, updatedChunk, runAgain && isActive())

        Logger.debug(LogTag.MESSAGE_SYNC, "run result : $result")

        return result
    }

    fun mergeChunk(newMessageChunk: MessageChunk) {
        channel.withGroupChannel {
            Logger.debug(
                LogTag.MESSAGE_SYNC,
                "currentChunk: ${it.messageChunk}, newMessageChunk: $newMessageChunk"
            )

            // The channel row is rewritten only when the channel reports that caching the chunk
            // took effect.
            if (it.cacheMessageChunk(newMessageChunk)) {
                Logger.debug(
                    LogTag.MESSAGE_SYNC,
                    "mergedChunk: ${it.messageChunk}"
                )
                // channel side effects
                channelManager.channelDataSource.upsertChannel2(channel)
            }
        }
    }

    /**
     * Equality ignores timestamps and limits, so two syncs for the same channel URL are equal;
     * hashCode uses the same URL to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MessageSync

        if (channel.url != other.channel.url) return false

        return true
    }

    override fun hashCode(): Int {
        return HashCodes.combinedHash(channel.url)
    }

    override val logTag: String
        get() = this::class.simpleName ?: ""

    override fun toString(): String {
        return "MessageSync(channel=${channel.url}, startingTs=$startingTs, loopCountOrTargetTs=[$prevLoopCountOrTargetTs, $nextLoopCountOrTargetTs], fetchLimit=$fetchLimit) ${super.toString()}"
    }

    enum class Direction {
        PREV, NEXT
    }

    /**
     * Set when the instance is constructed; compareTo uses it to order older syncs first.
     */
    val createdAt = AtomicLong(System.currentTimeMillis())

    @Throws(SendbirdException::class)
    override fun isActive(): Boolean {
        Logger.debug(LogTag.MESSAGE_SYNC, "lifeCycle: $lifeCycle, useCache: ${context.useCaching}, cacheSupported: ${channel.isEnabledForMessages()}")
        // Requires the base lifecycle to be active, caching to be on in the context, and the
        // channel to allow message caching, so turning any of these off ends a running loop after
        // its current pass.
        return super.isActive() && context.useCaching && channel.isEnabledForMessages()
    }

    override fun compareTo(other: MessageSync): Int {
        return createdAt.get().compareTo(other.createdAt.get())
    }

    /**
     * Holds the state of one directional run; loopCount is advanced by syncOnce on each pass.
     */
    data class MessageSyncData(
        val ts: Long,
        val direction: Direction,
        val maxLoopCountOrTargetTs: Either<Int, Long>,
        var loopCount: Int = 0
    )
}
