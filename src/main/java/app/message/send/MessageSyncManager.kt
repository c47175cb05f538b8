/*
 * Runs per-channel message syncs on a fixed pool of worker threads that all block on one shared
 * queue. scheduleSync reuses or creates one runner per channel URL, hands it the params and offers
 * it to pendingRunners. Each worker loop takes a runner and runs it until the pool dies or the
 * connection drops. startMessageSync2 rebuilds the pool when the worker count changes and
 * reschedules params still queued in old runners, while stopMessageSync disposes every runner and
 * shuts the pool down. The public entry points are synchronized on the manager, but workerLoop is
 * not, so workers take from the queue outside that lock.
 */
package app.message.send

import broadcaster.Broadcaster
import app.broadcast.LifeCycleBroadcaster
import app.channel.GroupChannel
import app.channel.withChannelType
import app.changelog.MessageSyncBase
import app.chat4.SdkContext
import app.core2.ExecutorFactory
import app.core2.isAlive
import app.core2.shutdownAndAwait
import app.core2.submitSafely
import app.sync.ChannelCommandHandler
import logging.LogTag
import logging.Logger
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min

/**
 * Listener registration is delegated to messageSyncLifeCycleBroadcaster, which is also handed to
 * each runner created in scheduleSync.
 */
internal class MessageSyncManager(
    private val context: SdkContext,
    private val channelManager: ChannelCommandHandler,
    private val messageSyncLifeCycleBroadcaster: LifeCycleBroadcaster<MessageSyncManager.MessageSyncListener> = LifeCycleBroadcaster(false)
) : SyncControl, Broadcaster<MessageSyncManager.MessageSyncListener> by messageSyncLifeCycleBroadcaster {
    interface ResultHolder<in T>
    interface MessageSyncListener {
        fun onSyncFailed(runner: MessageSyncRunner, params: MessageSyncBase, e: Exception?)
        fun onSyncCompleted(runner: MessageSyncRunner, params: MessageSyncBase)
    }

    private var workerPool: ExecutorService? = null

    val emptyResultHolder: ResultHolder<GroupChannel>? = null

    /**
     * Holds the worker count last requested through startMessageSync2; stopMessageSync resets it
     * to 0.
     */
    private val workerCount: AtomicInteger = AtomicInteger(0)
    /**
     * Shared work queue that workers block on; a runner is offered on every scheduleSync call, so
     * the same runner can sit in it several times.
     */
    val pendingRunners: BlockingQueue<MessageSyncRunner> = LinkedBlockingDeque()
    /**
     * Keyed by channel URL, so each channel has at most one runner at a time.
     */
    private val runners: MutableMap<String, MessageSyncRunner> = ConcurrentHashMap()

    companion object {
        /** How many messages one page of a sync fetches. */
        const val MESSAGE_FETCH_SIZE = 100

        // While true, restartIfStopped does nothing and startMessageSync2 stops the sync instead
        // of starting it.
        var paused: Boolean = false

        var maxWorkerCount: Int = 100
    }

    override fun startWithDefaultWorkers() {
        // The configured API call limit is capped at 4: a limit of 10 gives 4 workers, 2 gives 2,
        // and 0 or less makes startMessageSync2 stop the sync.
        val workerCount = min(context.options.maxApiCall, 4)
        startMessageSync2(workerCount)
    }

    @Synchronized
    fun disposeChannel(channelUrl: String) {
        Logger.info(LogTag.MESSAGE_SYNC, "dispose $channelUrl")
        // Queued entries for the channel are disposed and removed so no worker picks them up
        // later; then the mapped runner is removed and disposed.
        val runnersToDispose = pendingRunners.filter { it.channelUrl == channelUrl }
        runnersToDispose.forEach { it.dispose() }
        pendingRunners.removeAll(runnersToDispose)
        runners.remove(channelUrl)?.dispose()
    }

    @Synchronized
    override fun stopMessageSync() {
        Logger.info(LogTag.MESSAGE_SYNC, "MessageSyncManager::stopMessageSync")
        // Resetting to 0 keeps the same-count check in startMessageSync2 from skipping a later
        // start with the previous count.
        workerCount.set(0)

        for (runner in runners.values) {
            runner.dispose()
        }
        runners.clear()
        pendingRunners.clear()

        // The pool is shut down only after runners are disposed and the queue is cleared.
        workerPool?.shutdownAndAwait()
        workerPool = null
    }

    @Synchronized
    fun restartIfStopped() {
        if (!context.isConnected || paused) return
        // A missing or dead pool triggers a restart; a live pool is left as it is.
        if (workerPool?.isAlive != true) {
            Logger.info(LogTag.MESSAGE_SYNC, "restarting sync")
            startWithDefaultWorkers()
        }
    }

    override fun disposeChannels(channelUrls: Collection<String>) {
        if (channelUrls.isEmpty()) return

        Logger.info(LogTag.MESSAGE_SYNC, "dispose ${channelUrls.size} channels")
        channelUrls.forEach(::disposeChannel)
    }

    @Synchronized
    fun scheduleSync(params: MessageSyncBase) {
        // A null result from withChannelType counts as not watching.
        val isWatching = params.channel.withChannelType(GroupChannelSyncFilter) ?: false
        // Nothing is scheduled while disconnected, for channels that are not syncable, or for
        // watching group channels.
        if (!context.isConnected || !params.channel.isSyncable() || isWatching) return

        Logger.info(LogTag.MESSAGE_SYNC, "MessageSyncManager:run=$params")
        restartIfStopped()

        val channelUrl = params.channel.url
        val runner = runners.getOrPut(channelUrl) {
            Logger.info(LogTag.MESSAGE_SYNC, "creating new runner")
            MessageSyncRunner(context, channelManager, params.channel, messageSyncLifeCycleBroadcaster).apply {
                emptyResultHolder?.let { onChannelUpdate(it) }
            }
        }
        // The params go into the runner's own queue, and the runner is offered again so a free
        // worker will run it.
        runner.enqueue(params)
        pendingRunners.offer(runner)
    }

    @Synchronized
    fun startMessageSync2(maxApiCall: Int) {
        Logger.info(LogTag.MESSAGE_SYNC, "MessageSyncManager::startMessageSync(). maxApiCall: $maxApiCall")
        if (!context.isConnected || paused) {
            stopMessageSync()
            return
        }
        if (context.currentUser == null) {
            Logger.info(LogTag.MESSAGE_SYNC, "-- return (A user is not exists. Connection must be made first.)")
            stopMessageSync()
            return
        }
        if (channelManager.context.dbReducing.get()) {
            Logger.info(LogTag.MESSAGE_SYNC, "reducing db size. will start when done")
            stopMessageSync()
            return
        }

        // getAndSet stores the new count before comparing: with 4 workers running, a request for 4
        // returns here, while a request for 2 goes on to rebuild the pool.
        if (workerCount.getAndSet(maxApiCall) == maxApiCall) {
            Logger.info(LogTag.MESSAGE_SYNC, "same number of workers")
            return
        }

        // A count of 0 or less is stored by getAndSet above and then reset to 0 by
        // stopMessageSync.
        if (maxApiCall <= 0) {
            stopMessageSync()
            return
        }

        // Params still waiting in the old runners are collected before the map is cleared, then
        // rescheduled below so that new runners are created for them.
        val pendingParams = runners.values.flatMap { it.paramsQueue.toList() }
        runners.clear()
        workerPool?.shutdownAndAwait()

        val executorService = ExecutorFactory.instance.newFixedPool(maxApiCall, "msm-mse")
        // Each task is a long-running workerLoop, so every thread of the fixed pool becomes one
        // worker.
        for (i in 0 until maxApiCall) {
            executorService.submitSafely { workerLoop(i, executorService) }
        }
        // The pool is assigned before rescheduling, so restartIfStopped inside scheduleSync finds
        // it alive and does not restart again.
        workerPool = executorService

        for (params in pendingParams) {
            scheduleSync(params)
        }
    }

    /**
     * The pool and connection are checked only between runs; a worker blocked in take() stays
     * there until it gets a runner or is interrupted.
     */
    fun workerLoop(i: Int, executorService: ExecutorService) {
        var takenRunner: MessageSyncRunner?
        Logger.info(LogTag.MESSAGE_SYNC, "running worker#$i.")
        while (executorService.isAlive && context.isConnected) {
            Logger.info(LogTag.MESSAGE_SYNC, "worker#$i waiting...")
            takenRunner = null
            try {
                takenRunner = pendingRunners.take()
                Logger.info(LogTag.MESSAGE_SYNC, "worker#$i take $takenRunner, remaining queueSize: ${pendingRunners.size}")
                takenRunner.run()
                Logger.info(LogTag.MESSAGE_SYNC, "worker#$i run done for $takenRunner")
            } catch (interruptedException: Exception) {
                Logger.info(LogTag.MESSAGE_SYNC, "worker#$i interrupted $takenRunner")
            }
        }
        Logger.info(LogTag.MESSAGE_SYNC, "finished worker#$i")
    }

    private object GroupChannelSyncFilter : (GroupChannel) -> Boolean {
        /**
         * Passed to withChannelType, it reports whether the group channel is watching.
         */
        override fun invoke(groupChannel: GroupChannel) = groupChannel.isWatching
    }
}
