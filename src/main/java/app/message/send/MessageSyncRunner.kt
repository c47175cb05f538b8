/*
 * Runs queued message-sync requests for one channel on a single-thread executor, next to a
 * changelog sync. Callers enqueue MessageSyncBase params and then call run. run starts the
 * changelog sync on its own short-lived pool, then drains the queue on messageSyncExecutor. For
 * each params it picks a MessageSync by syncType, runs it and broadcasts completion or failure to
 * listeners. The changelog token is shared state: onChangeLogsResult stores non-empty tokens and
 * the provider object hands them back to the changelog sync. dispose clears the queue, stops both
 * syncs and shuts the executor down, and run checks isAlive before doing any work.
 */
package app.message.send

import app.broadcast.LifeCycleBroadcaster
import app.changelog.ChunkListSyncState
import app.changelog.CreateMessageChunkSync
import app.changelog.ExtendMessageChunkSync
import app.changelog.LoopCountSyncState
import app.changelog.MessageChangeLogsResult
import app.changelog.MessageChangeLogsSync
import app.changelog.MessageSync
import app.changelog.MessageSyncBase
import app.changelog.SyncStage
import app.changelog.TimestampSyncState
import app.channel.BaseChannel
import app.channel.GroupChannel
import app.channel.withChannelType
import app.channel.query.MessageChangeLogsParams
import app.chat4.SdkContext
import app.chat7.ChangeLogsTokenProvider
import app.core2.Either
import app.core2.ExecutorFactory
import app.core2.isAlive
import app.core2.shutdownAndAwait
import app.core2.submitSafely
import exception.SendbirdException as ChatException
import logging.LogTag
import logging.Logger
import app.sync.ChannelCommandHandler
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicReference

/**
 * Every decision re-reads the channel's messageChunk instead of caching it, so the choice of sync
 * reflects the chunk as it is when each params is polled.
 */
internal class MessageSyncRunner(
    private val context: SdkContext,
    private val channelManager: ChannelCommandHandler,
    private val channel: BaseChannel,
    private val messageSyncLifeCycleBroadcaster: LifeCycleBroadcaster<MessageSyncManager.MessageSyncListener>,
) {
    val channelUrl: String
        get() = channel.url

    /**
     * Used only through the BlockingQueue interface, so add appends at the tail and poll takes
     * from the head, and params run in enqueue order; the deque is unbounded, so add does not
     * block.
     */
    private val messageSyncParamsQueue: BlockingQueue<MessageSyncBase> = LinkedBlockingDeque()
    /**
     * Set on the executor thread for each polled params, and null when a params yields no sync;
     * dispose uses it to stop whichever sync is in progress.
     */
    private var runningMessageSync: MessageSync? = null
    /**
     * Starts empty; only non-empty tokens from changelog results replace it, and the provider's
     * clear resets it to empty.
     */
    private val changeLogsToken: AtomicReference<String> = AtomicReference("")

    /**
     * Built once with default params; its token provider reads live state on each access rather
     * than values captured here.
     */
    private val changeLogsSync = MessageChangeLogsSync(context, channelManager, channel,
        MessageChangeLogsParams.from(), object : ChangeLogsTokenProvider {
            // Returns the currently stored changelog token through the userId member.
            override val userId: String?
                get() = changeLogsToken.get()

            // Uses the chunk's oldestTs when a chunk exists, e.g. a chunk with oldestTs 1000 gives
            // 1000; without a chunk it falls back to context.changelogBaseTs.
            override val userNumericId: Long?
                get() {
                val chunk = channel.withChannelType { it.messageChunk }
                Logger.debug(LogTag.MESSAGE_SYNC, "chunk: $chunk")

                return if (chunk != null) {
                    chunk.oldestTs
                } else {
                    Logger.debug(LogTag.MESSAGE_SYNC, "changelogBaseTs=${context.changelogBaseTs}")
                    context.changelogBaseTs
                }
                }

            override fun clear() {
                changeLogsToken.set("")
            }

        })

    /**
     * A single thread, so queued params are processed one at a time and work submitted by repeated
     * run calls is serialized.
     */
    private val messageSyncExecutor: ExecutorService = ExecutorFactory.instance.newSinglePool("msw-we")

    val paramsQueue: BlockingQueue<MessageSyncBase>
        get() = messageSyncParamsQueue

    /**
     * Only appends; nothing is processed until run is called.
     */
    fun enqueue(params: MessageSyncBase) {
        Logger.debug("add($params). current count: ${paramsQueue.size}")
        paramsQueue.add(params)
    }

    /**
     * @return 처리하지 않는 경우, return null
     */
    private fun backSyncFromConstructor(params: MessageSyncBase): MessageSync? {
        val chunk = channel.withChannelType { it.messageChunk }
        Logger.debug("backSyncFromConstructor. params: $params, chunk: $chunk")

        // Only LoopCountSyncState carries targetTimestamp and loop counts, so any other params
        // kind yields no sync.
        if (params !is LoopCountSyncState) return null

        var sync: MessageSync? = null
        when {
            chunk == null -> {
                Logger.debug("run($channelUrl) Doesn't have chunk ($chunk) or ${params.targetTimestamp} later than ${chunk?.latestTs}")
                sync = CreateMessageChunkSync(
                    context, channelManager, channel, params.targetTimestamp,
                    prevLoopCount = Either.Left(params.prevLoopCount),
                    nextLoopCount = Either.Left(params.nextLoopCount)
                )
            }
            // With a chunk, a new chunk is created only when the target is after latestTs:
            // latestTs 500 with target 600 gives CreateMessageChunkSync, while target 500 returns
            // null.
            params.targetTimestamp <= chunk.latestTs -> {
                Logger.debug("run($channelUrl) unhandled. triggered from constructor. messageChunk: $chunk, startingTs: ${params.targetTimestamp}")
                // Unhandled.
                return null
            }
            else -> {
                Logger.debug("run($channelUrl) Doesn't have chunk ($chunk) or ${params.targetTimestamp} later than ${chunk?.latestTs}")
                sync = CreateMessageChunkSync(
                    context, channelManager, channel, params.targetTimestamp,
                    prevLoopCount = Either.Left(params.prevLoopCount),
                    nextLoopCount = Either.Left(params.nextLoopCount)
                )
            }
        }
        return sync
    }


    /**
     * Without a chunk, a LoopCountSyncState builds a new chunk around targetTimestamp using loop
     * counts (Either.Left). With a chunk, a TimestampSyncState extends it using explicit
     * timestamps (Either.Right). Every other combination returns null.
     */
    private fun backSyncFromDispose(params: MessageSyncBase): MessageSync? {
        val chunk = channel.withChannelType { it.messageChunk }
        Logger.debug("backSyncFromDispose. params: $params, chunk: $chunk")

        var sync: MessageSync? = null

        if (chunk == null) {
            when (params) {
                is LoopCountSyncState -> {
                    Logger.debug("run($channelUrl) Doesn't have chunk. create new chunk from ${params.targetTimestamp}")

                    sync = CreateMessageChunkSync(
                        context, channelManager, channel, params.targetTimestamp,
                        prevLoopCount = Either.Left(params.prevLoopCount),
                        nextLoopCount = Either.Left(params.nextLoopCount)
                    )
                }
                else -> {
                    // Unhandled.
                }
            }
        } else {
            when (params) {
                is TimestampSyncState -> {
                    Logger.debug("run($channelUrl) Extend chunk. " +
                            "[${params.nextTimestamp}, ${params.prevTimestamp}]")
                    sync = ExtendMessageChunkSync(
                        context, channelManager, channel,
                        nextTimestamp = Either.Right(params.nextTimestamp),
                        prevTimestamp = Either.Right(params.prevTimestamp)
                    )
                }
                else -> {
                }
            }
        }

        return sync
    }

    /**
     * Always returns null; it only applies the fetched chunk list to the channel and persists the
     * channel when shouldFetchChunks reports true. Because the result is null, run still
     * broadcasts onSyncCompleted for these params.
     */
    private fun backSyncFromFetch(params: MessageSyncBase): MessageSync? {
        val chunk = channel.withChannelType { it.messageChunk }
        Logger.debug("backSyncFromFetch. params: $params, chunk: $chunk")

        when (params) {
            is ChunkListSyncState -> {
                Logger.debug("extending chunk from fetched list. chunk: ${params.chunks}")
                channel.withChannelType {
                    if (it.shouldFetchChunks(params.chunks)) {
                        channelManager.dataSource.updateChannel(channel)
                    }
                }
            }
            else -> {
            }
        }
        return null
    }


    /**
     * The queue is cleared first, so the executor loop's next poll returns null and the loop ends.
     * The changelog sync and the current sync are then disposed, and the call waits for the
     * executor to terminate.
     */
    fun dispose() {
        Logger.debug("dispose(). runningMessageSync=$runningMessageSync")
        paramsQueue.clear()
        stopChangeLogsSync()
        runningMessageSync?.dispose()
        messageSyncExecutor.shutdownAndAwait()
    }

    fun run() {
        Logger.dev("run($channelUrl). sync count: ${paramsQueue.size}")
        // Returning here means no changelog sync is started when nothing is queued.
        if (paramsQueue.isEmpty()) {
            return
        }
        var currentParams: MessageSyncBase? = null
        var exception: Exception? = null
        if (!messageSyncExecutor.isAlive) {
            // executor 가 이미 종료된 경우.
            return
        }

        // A changelog sync is started on a separate pool on every run, so it proceeds concurrently
        // with the queue draining below.
        startChangeLogsSync()


        try {
            // The loop polls until the queue is empty, so params enqueued while it runs are
            // processed too. get blocks the caller until the loop ends and rethrows a failure
            // wrapped by the Future; when submitSafely returns null, run does not wait.
            messageSyncExecutor.submitSafely {
                var params: MessageSyncBase?
                while (paramsQueue.poll().also { params = it } != null) {
                    Logger.debug("sync params: $params")

                    // Recorded so the outer catch can report which params were in progress when a
                    // failure surfaced.
                    currentParams = params
                    runningMessageSync = when (params!!.syncType) {
                        SyncStage.FETCH -> backSyncFromFetch(params!!)
                        SyncStage.DISPOSE -> backSyncFromDispose(params!!)
                        SyncStage.CONSTRUCTOR -> backSyncFromConstructor(params!!)
                    }
                    Logger.debug("runningMessageSync=$runningMessageSync")
                    // A failing sync stores the exception, the finally block broadcasts
                    // onSyncFailed, and the rethrow ends the loop, so later params stay in the
                    // queue until the next run.
                    try {
                        runningMessageSync?.run2(null)
                        messageSyncLifeCycleBroadcaster.broadcast {
                            onSyncCompleted(this@MessageSyncRunner, params!!)
                        }
                    } catch (e: Exception) {
                        exception = e
                        throw e
                    } finally {
                        if (exception != null) {
                            messageSyncLifeCycleBroadcaster.broadcast {
                                onSyncFailed(this@MessageSyncRunner, params!!, exception)
                            }
                        }
                    }
                }
            }?.get()
        } catch (e: Exception) {
            // currentParams is null only if the failure came before any params was polled; then
            // nothing is broadcast and the exception is just rethrown.
            val ref = currentParams
            if (ref != null) {
                exception = e
                messageSyncLifeCycleBroadcaster.broadcast { onSyncFailed(this@MessageSyncRunner, ref, exception) }
            }
            throw e
        }
        Logger.debug("MessageSyncRunner run($channelUrl) done.")
    }

    fun onChannelUpdate(resultHolder: MessageSyncManager.ResultHolder<GroupChannel>) {

    }

    /**
     * Each call creates a new single-thread pool; shutdown right after submit lets the submitted
     * task finish and then lets the pool end. A failed submit is only logged.
     */
    private fun startChangeLogsSync() {
        Logger.debug("MessageSyncRunner:startChangeLogsSync(${channel.url})")
        val executorService = ExecutorFactory.instance.newSinglePool("msm-clse")
        try {
            executorService.submit { runChangeLogsSync() }
        } catch (e: Exception) {
            Logger.debug("submit changelogsSync for ${channel.url} error: ${e.stackTraceToString()}.")
        } finally {
            executorService.shutdown()
        }
    }

    /**
     * Runs on the changelog pool. A ChatException ends the sync with a log line; other exceptions
     * stay in the Future that startChangeLogsSync does not keep.
     */
    private fun runChangeLogsSync() {
        try {
            changeLogsSync.run2 { res: MessageChangeLogsResult ->
                onChangeLogsResult(res)
            }
            Logger.debug("MessageChangeLogsSync done: ${channel.url}")
        } catch (e: ChatException) {
            Logger.debug("MessageChangeLogsSync interrupted: ${channel.url}, e: $e")
            if (channel.isSyncable()) {
                when (channel) {
                    is GroupChannel -> {
                    }
                }
            }
            return
        }
    }

    /**
     * Called for each changelog result; empty tokens do not overwrite the stored one, so the last
     * non-empty token is what the provider returns next.
     */
    private fun onChangeLogsResult(changeLogsResult: MessageChangeLogsResult) {
        Logger.debug("Changelogs onNext: ${channel.url}, result: ${changeLogsResult}")

        if (changeLogsResult.token.isNotEmpty()) {
            changeLogsToken.set(changeLogsResult.token)
        }

        if (channel.isSyncable()) {
            when (channel) {
                is GroupChannel -> {
                }
            }
        }
    }

    /**
     * Stops the single changeLogsSync instance created with this runner; dispose calls this before
     * disposing the running message sync.
     */
    private fun stopChangeLogsSync() {
        Logger.debug(">> MessageSyncRunner::stopChangelogsSync()")
        changeLogsSync.dispose()
    }

    /**
     * Includes the queue contents and the running sync, so the output grows with the number of
     * pending params.
     */
    override fun toString(): String {
        return "MessageSyncRunner(channelUrl='$channelUrl', messageSyncParamsQueue=$messageSyncParamsQueue, " +
                "runningMessageSync=$runningMessageSync, changeLogsSync=$changeLogsSync)"
    }

}
