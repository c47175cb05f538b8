/*
 * Collects stats in memory and in persistent stores, and uploads them in batches. append drops
 * types that are not allowed and queues the rest on collectWorker. There, default stats are parked
 * in pendingDefaultStats while the state is PENDING, or added to cachedDefaultStats once
 * collecting starts; daily record stats go to DailyRecordStore, and default stats are also written
 * to StatsStore. sendStats is reached from count thresholds in appendStatInternal or from
 * scheduleSend after a connect. It uploads stale daily records first, then cached stats, on
 * sendWorker. onCommand drives the state from connection, login and logout events.
 */
package stats

import android.content.Context
import com.sendbird.android.internal.stats.BaseStat
import com.sendbird.android.internal.stats.DailyRecordStat
import com.sendbird.android.internal.stats.DefaultStat
import app.command.Command
import app.connection.event.ConnectedEvent
import app.connection.event.ConnectingEvent
import app.connection.event.LogoutEvent
import app.connection.event.ReconnectedEvent
import app.eventbus.EventListener
import com.google.gson.JsonObject
import logging.Logger
import app.channel2.LoginResponse
import app.core2.ApiResult as Response
import app.core2.ExecutorFactory
import utils.CancelableScheduler
import app.core2.SdkHelpers
import app.core2.TimestampRegistry
import app.core2.isAlive
import app.core2.scheduleSafely
import app.core2.submitSafely
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * onStatsFlushed gets the device id, the batch and a result callback; isFlushing clears only when
 * that callback runs. minStatCount and lowerThreshold are compared with cached default stats plus
 * stale daily record keys.
 */
class StatsCollector(
    context: Context,
    private var onStatsFlushed: (deviceId: String, stats: List<BaseStat>, onFinished: (Response<JsonObject>) -> Unit) -> Unit,
    private var minStatCount: Int = 100,
    private var minInterval: Long = TimeUnit.HOURS.toMillis(3),
    private var maxStatCountPerRequest: Int = 1000,
    private var lowerThreshold: Int = 10,
    private val allowedStatTypes: MutableSet<StatType> = SdkHelpers.LOG_PUBLISH_STAT_TYPES.values.flatten().toMutableSet()
) : EventListener {
    /**
     * ENABLED collects and sends, while COLLECT_ONLY collects but sendStats refuses it. PENDING
     * buffers stats until collecting starts, and DISABLED drops new stats after wiping the stores.
     */
    enum class CollectorState {
        PENDING,
        ENABLED,
        DISABLED,
        COLLECT_ONLY
    }

    /**
     * Each worker runs on its own single-thread pool, so work on collectWorker runs one task at a
     * time and uploads run separately on sendWorker.
     */
    private val collectWorker = CancelableScheduler(ExecutorFactory.newScheduledSinglePool("sc-cw"))
    private val sendWorker = CancelableScheduler(ExecutorFactory.newScheduledSinglePool("sc-sw"))

    /**
     * Both lists are guarded by synchronizing on the list itself. The cache keeps arrival order,
     * because a successful upload removes exactly its first snapshot-size entries.
     */
    internal val cachedDefaultStats = mutableListOf<DefaultStat>()
    internal val pendingDefaultStats = mutableListOf<DefaultStat>()

    private var state = CollectorState.PENDING
    internal val statsStore = StatsStore(context)
    internal val dailyRecordStore = DailyRecordStore(context)
    /**
     * Allows at most one upload in flight; it is set in sendStats and cleared by the response
     * callback or by disable.
     */
    private val isFlushing = AtomicBoolean(false)

    /**
     * Receives only the default stats snapshot, on sendWorker, before onStatsFlushed; daily record
     * stats are not passed.
     */
    var flushCallback: ((List<BaseStat>) -> Unit)? = null

    init {
        TimestampRegistry.record("sc0")
        // Stats persisted earlier are loaded into the pending buffer, so startCollecting replays
        // them once collecting begins.
        collectWorker.submitSafely {
            pendingDefaultStats.addAll(statsStore.getStats())
        }
        TimestampRegistry.record("sc1")
    }

    private fun startCollecting() {
        Logger.dev("onEnabled. pendingStats: ${pendingDefaultStats.size}")

        // The buffer is copied and cleared under the lock, then each stat goes through append,
        // which queues it again on this worker and re-checks the allowed types and the state.
        collectWorker.submitSafely {
            synchronized(pendingDefaultStats) {
                pendingDefaultStats.toList().also { pendingDefaultStats.clear() }
            }.forEach { stat ->
                append(stat)
            }
        }
    }

    /**
     * Cancels work queued on both workers and resets isFlushing so a later enable can send again.
     * It then wipes both the memory and the persisted stats.
     */
    private fun disable() {
        Logger.dev("onDisabled. statCount: ${statsStore.getStatCount()}")

        collectWorker.cancelAll(true)
        sendWorker.cancelAll(true)
        isFlushing.set(false)

        clearCaches()
    }

    /**
     * lastSentAt is 0 until the first successful send, so the interval check passes then. A
     * missing delay becomes a whole number of seconds from 0 to 180, times 1000, for example 37 s
     * gives 37000 ms.
     */
    fun scheduleSend(delayMs: Long? = null) {
        collectWorker.submitSafely {
            if (state != CollectorState.ENABLED) return@submitSafely
            val lastSentAt = statsStore.getLastSentAt()
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastSentAt > minInterval) {
                // Randomize delay between 0 to 3 minutes
                val randomDelayMs = (0L..TimeUnit.MINUTES.toSeconds(3)).random() * 1000
                sendStats(delayMs ?: randomDelayMs)
            }
        }
    }

    /**
     * Synchronized on the collector and called from collectWorker tasks; stale daily record keys
     * count toward lowerThreshold alongside cached stats.
     */
    @Synchronized
    private fun sendStats(delayMs: Long = 0L) {
        val count = cachedDefaultStats.size + dailyRecordStore.countStaleKeys()
        Logger.dev("sendStats(delayMs: $delayMs) state: $state, count: $count, isFlushing: ${isFlushing.get()}, lowerThreshold: $lowerThreshold")

        // Only one flush may be in flight; the flag is reset in the response callback or on disable,
        // so a callback that never fires blocks later sends until then.
        if (isFlushing.get()) return

        // With the default lowerThreshold of 10, nine stats wait; COLLECT_ONLY never gets past
        // this check.
        val shouldSend = state == CollectorState.ENABLED && count >= lowerThreshold

        if (!shouldSend) return

        isFlushing.set(true)
        Logger.dev("sendStats() sendWorker: ${sendWorker.isAlive}")

        sendWorker.scheduleSafely(
            {
                // Filter disallowed stats before sending
                filterDisallowedStats()

                // First, get daily record stats
                val dailyRecordStats = dailyRecordStore.getStaleStats().take(maxStatCountPerRequest)
                val remainingSlots = maxStatCountPerRequest - dailyRecordStats.size
                val currentStatsSnapshot = synchronized(cachedDefaultStats) {
                    cachedDefaultStats.take(remainingSlots)
                }
                Logger.dev("sendStats() in worker. dailyRecordStats: ${dailyRecordStats.size}, stats: ${currentStatsSnapshot.size}")

                flushCallback?.invoke(currentStatsSnapshot)

                // Combine daily record stats first, then regular stats
                val allStats = dailyRecordStats + currentStatsSnapshot

                onStatsFlushed(statsStore.getDeviceId(), allStats) { response ->
                    if (response is Response.Success) {
                        // On success, only the stats after the sent prefix are kept. For example,
                        // with 150 cached and 100 sent, 50 remain. subList throws if the cache
                        // shrank below the prefix, as after a disable, and the catch then leaves
                        // it empty.
                        val flushedLastIndex = currentStatsSnapshot.size
                        val leftStats = synchronized(cachedDefaultStats) {
                            try {
                                cachedDefaultStats.subList(flushedLastIndex, cachedDefaultStats.size).toList()
                            } catch (e: Exception) {
                                emptyList()
                            }.also {
                                cachedDefaultStats.clear()
                                cachedDefaultStats.addAll(it)
                            }
                        }

                        // The persisted set is rewritten to match the remaining cache, and the
                        // daily records that were sent are marked deleted.
                        statsStore.updateLastSentAt()
                        statsStore.clearStats()
                        statsStore.saveStats(leftStats)
                        dailyRecordStore.markDeleted(dailyRecordStats)
                    } else if (response is Response.Failure && response.error.code == 403200) {
                        setState(CollectorState.COLLECT_ONLY)
                    }
                    // Cleared for every response, whether it succeeded or failed.
                    isFlushing.set(false)
                }
            },
            if (delayMs <= 0) 0L else delayMs,
            TimeUnit.MILLISECONDS
        )
    }

    /**
     * The field is set before the side effect runs, so the queued replay sees the new state;
     * PENDING only changes the field.
     */
    fun setState(value: CollectorState) {
        state = value

        when (value) {
            CollectorState.ENABLED -> startCollecting()
            CollectorState.DISABLED -> disable()
            CollectorState.COLLECT_ONLY -> startCollecting()
            else -> Unit
        }
    }

    /**
     * Returns null without queueing when the type is not allowed; otherwise the state is read when
     * the task runs, not when append is called.
     */
    fun append(stat: BaseStat): Future<Unit>? {
        Logger.dev("append(stat: $stat) state: $state, collectWorker: ${collectWorker.isAlive}")
        if (stat.type !in allowedStatTypes) return null

        return collectWorker.submitSafely {
            when (state) {
                // While PENDING, default stats are buffered and persisted, and daily records go
                // straight to their store.
                CollectorState.PENDING -> {
                    when (stat) {
                        is DailyRecordStat -> dailyRecordStore.saveStat(stat)
                        is DefaultStat -> {
                            synchronized(pendingDefaultStats) {
                                pendingDefaultStats.add(stat)
                            }
                            statsStore.appendStat(stat)
                        }
                    }
                }
                CollectorState.ENABLED,
                CollectorState.COLLECT_ONLY -> appendStatInternal(stat)
                CollectorState.DISABLED -> return@submitSafely
            }
            Logger.dev("append(stat: $stat) finished. pendingDefaultStats: ${pendingDefaultStats.size}, " +
                "cachedDefaultStats: ${cachedDefaultStats.size}, dailyRecordStats: ${dailyRecordStore.countStaleKeys()}")
        }
    }

    private fun appendStatInternal(stat: BaseStat) {
        // Re-checked because the state may change between queueing and running.
        if (state != CollectorState.ENABLED && state != CollectorState.COLLECT_ONLY) return

        when (stat) {
            is DailyRecordStat -> dailyRecordStore.saveStat(stat)
            is DefaultStat -> {
                synchronized(cachedDefaultStats) {
                    cachedDefaultStats.add(stat)
                }
                statsStore.appendStat(stat)
            }
        }

        val currentCount = cachedDefaultStats.size + dailyRecordStore.countStaleKeys()
        Logger.dev("appendStatAsJson. count: $currentCount, minStatCount: $minStatCount")

        // Sends at exactly minStatCount and then at each multiple of 20 above it. With 100 that is
        // 100, 120, 140, and with 50 it is 50, 60, 80; sendStats may still decline.
        if (currentCount < minStatCount) return

        if (currentCount == minStatCount || currentCount.mod(20) == 0) {
            sendStats()
        }
    }

    /**
     * Empties both lists and both persisted stores.
     */
    private fun clearCaches() {
        synchronized(cachedDefaultStats) { cachedDefaultStats.clear() }
        synchronized(pendingDefaultStats) { pendingDefaultStats.clear() }
        statsStore.clearAll()
        dailyRecordStore.clear()
    }

    /**
     * Runs on sendWorker before each upload and on collectWorker after login, so it uses whatever
     * allowed set is current at that moment.
     */
    private fun filterDisallowedStats() {
        synchronized(cachedDefaultStats) {
            cachedDefaultStats.removeAll { it.type !in allowedStatTypes }
        }
        synchronized(pendingDefaultStats) {
            pendingDefaultStats.removeAll { it.type !in allowedStatTypes }
        }
        statsStore.clearDisallowedStats(allowedStatTypes)
        dailyRecordStore.clearDisallowedStats(allowedStatTypes)
    }

    /**
     * Unlike disable, shuts the pools down instead of cancelling their tasks, then wipes the same
     * data.
     */
    fun destroy() {
        Logger.dev("destroy")
        collectWorker.shutdownNow()
        sendWorker.shutdownNow()
        clearCaches()
    }

    /**
     * completionHandler runs after every command, including ones this listener ignores.
     */
    override fun onCommand(command: Command, completionHandler: () -> Unit) {
        when (command) {
            is ConnectingEvent -> {
                setState(CollectorState.PENDING)
            }

            is ConnectedEvent, is ReconnectedEvent -> {
                scheduleSend()
            }

            is LoginResponse.LoginSuccess -> {
                // Non-empty logPublishTypes give ENABLED when upload is allowed and COLLECT_ONLY
                // otherwise; null or empty gives DISABLED.
                setState(
                    if (!command.settings.logPublishTypes.isNullOrEmpty()) {
                        if (command.settings.isUploadAllowed) CollectorState.ENABLED else CollectorState.COLLECT_ONLY
                    } else CollectorState.DISABLED
                )

                // The allowed set is rebuilt only from server keys known to SdkHelpers, so unknown
                // keys are dropped; the purge of stats that no longer match is queued afterwards.
                allowedStatTypes.clear()
                val mappedStatTypes = command.settings.logPublishTypes
                    .intersect(SdkHelpers.LOG_PUBLISH_STAT_TYPES.keys)
                    .mapNotNull { SdkHelpers.LOG_PUBLISH_STAT_TYPES[it] }
                allowedStatTypes.addAll(mappedStatTypes.flatten())

                collectWorker.submitSafely {
                    filterDisallowedStats()
                }
            }

            is LogoutEvent -> {
                setState(CollectorState.DISABLED)
            }
        }

        completionHandler()
    }
}
