/*
 * Drives channel syncing across connect and disconnect. On connect it runs, for each registered
 * order, a paged query sync and a changelogs sync, each on its own single-thread pool. Each page
 * records channel urls and a resume token in LocalCachePrefs. The first query sync to finish sets
 * a persisted completion flag and the fastest order, clears the url lists, and stops every query
 * sync. After that, connects start only the changelogs sync for that order. The in-memory maps and
 * the running-order set are shared between callback threads. Methods that change that state under
 * the monitor are marked @Synchronized.
 */
package app.sync

import android.util.Log

import app.channel.GroupChannel

import app.changelog.ChannelChangeLogsSync
import app.changelog.ChannelSync
import app.changelog.ChannelSyncResult

import app.chat4.SdkContext

import app.channel.query.ChannelListParams
import app.channel.query.GroupChannelChangeLogsParams

import app.datasource.ChannelDataSource2

import app.prefs.LocalCachePrefs

import app.core2.ExecutorFactory
import app.core2.ListConverter
import app.core2.RandomUtils
import app.core2.TimestampRegistry

import channel.list.ChannelListOrder
import channel.list.GroupChannelListQuery

import chat.channel.events.ConnectionStateListener

import exception.SendbirdException as SdkException

import logging.LogTag
import logging.Logger

import app.chat7.ChangeLogsTokenProvider

import java.util.concurrent.ConcurrentHashMap

import kotlin.math.max

/**
 * Keeps the local channel list in sync: runs a channel query sync per order until one of them
 * completes, then runs channel changelogs syncs. Tokens and synced channel urls are persisted
 * in [LocalCachePrefs].
 */
class ChannelSyncManager(
    context: SdkContext,
    channelManager: ChannelCommandHandler,
    private val channelDataSource: ChannelDataSource2
) : ConnectionCallback {
    private val sessionContext = context
    private val channelManager = channelManager
    /**
     * The random suffix lets several manager instances register separate handlers on the shared
     * broadcaster.
     */
    private val connectionHandlerId = CONNECTION_HANDLER_ID_PREFIX + RandomUtils.randomString()
    /**
     * Lower bound for page size. A query asking for 20 is sent with 40, and one asking for 100
     * keeps 100.
     */
    private var minLimit = 40
    /**
     * Filled only through createChannelSync. An order with no entry here is skipped by
     * onConnected.
     */
    private val channelSyncs = ConcurrentHashMap<ChannelListOrder, ChannelSync>()
    private val changeLogsSyncs = ConcurrentHashMap<ChannelListOrder, ChannelChangeLogsSync>()
    /**
     * Per-order urls seen so far. It is loaded from prefs in init and persisted again by
     * onSyncDone.
     */
    private val syncedUrlsByOrder = ConcurrentHashMap<ChannelListOrder, MutableSet<String>>()
    /**
     * Orders whose query sync has been submitted and has not yet reached its finally block.
     */
    private val runningOrders = mutableSetOf<ChannelListOrder>()

    init {
        val tsr = TimestampRegistry
        tsr.record("csyncm1")
        // Loading in init lets a restart continue from the urls recorded before a previous session
        // ended.
        loadSyncedUrls()
        tsr.record("csyncm4")
    }

    @Synchronized
    override fun onConnected() {
        Logger.debug(LogTag.CHANNEL_SYNC, ">> ChannelSyncManager::startChannelSync()")
        // With caching off or the global switch set, it tears everything down instead of syncing.
        if (!sessionContext.useCaching || syncDisabled) {
            onDisconnected()
        } else if (sessionContext.hasNoBaseMember) {
            Logger.debug(
                LogTag.CHANNEL_SYNC,
                "-- return (A user is not exists. Connection must be made first.)"
            )
            onDisconnected()
        } else {
            registerConnectionHandler()
            val fastestOrder = getFastestCompletedOrder()
            // Once a sync has completed and its order is known, only changelogs are needed. If the
            // completion flag is set but no order is stored, the loop runs, and startQuerySync
            // returns early for every order.
            if (isSyncCompleted() && fastestOrder != null) {
                startChangeLogsSync(fastestOrder)
            } else {
                for ((order, channelSync) in channelSyncs) {
                    Logger.debug(
                        LogTag.CHANNEL_SYNC,
                        "order: " + order + ", channelSync running: " + channelSync
                    );
                    // A sync is started again if it is not marked as running or if it reports that
                    // it is not running. This covers a stale entry in runningOrders.
                    if (!runningOrders.contains(order) || !channelSync.isRunning()) {
                        startQuerySync(channelSync, order)
                    }
                    // Changelogs run alongside the query sync for every order, whether or not a
                    // query sync was started.
                    startChangeLogsSync(order)
                }
            }
        }
    }

    private fun startQuerySync(channelSync: ChannelSync, order: ChannelListOrder) {
        Logger.debug(
            LogTag.CHANNEL_SYNC,
            ">> ChannelSyncManager::startQuerySync() order=" + order + ". syncCompleted: " + isSyncCompleted()
        )
        if (isSyncCompleted()) {
            return
        }
        // A set must exist before the sync starts, because onSyncDone drops any page whose order
        // has no set.
        if (!syncedUrlsByOrder.containsKey(order)) {
            syncedUrlsByOrder[order] = HashSet()
        }
        runningOrders.add(order)

        // The pool serves this one task only and is shut down as soon as the task has been
        // submitted.
        val executor = ExecutorFactory.newSinglePool("csm-cse")
        try {
            executor.submit {
                try {
                    channelSync.run2 {
                        onChannelSyncCallback(order, channelSync, it)
                    }
                    // This is reached only if run2 returns without throwing. The first order to
                    // get here becomes the fastest completed order.
                    setSyncCompleted(order)
                    Logger.debug(LogTag.CHANNEL_SYNC, "channelSync done: $order")
                } catch (e: SdkException) {
                    Logger.debug(
                        LogTag.CHANNEL_SYNC,
                        "channelSync interrupted: $order, e: ${Log.getStackTraceString(e)}"
                    );
                } finally {
                    // Puts a fresh sync, rebuilt from the latest persisted token, in place of the
                    // finished one. The next connect then resumes rather than restarts.
                    createChannelSync(channelSync.query)
                    runningOrders.remove(order)
                }
            }
        } catch (e: Exception) {
            Logger.info(
                LogTag.CHANNEL_SYNC,
                "submit channelSync for $order error: ${Logger.getStackTraceString2(e)}."
            );
            // Submission failed, so the same cleanup as the task's finally is done here. This
            // keeps the order from staying marked as running.
            createChannelSync(channelSync.query)
            runningOrders.remove(order)
        } finally {
            executor.shutdown()
        }
    }

    private fun stopQuerySync() {
        Logger.debug(
            LogTag.CHANNEL_SYNC,
            ">> ChannelSyncManager::stopQuerySync(). sync done: ${isSyncCompleted()}"
        )
        // Disposes and forgets every query sync and the in-memory url sets. The persisted urls and
        // tokens are left untouched.
        for (sync in channelSyncs.values) {
            sync.dispose()
        }
        channelSyncs.clear()
        syncedUrlsByOrder.clear()
        runningOrders.clear()
    }

    private fun removeConnectionHandler() {
        sessionContext.connectionHandlerBroadcaster.remove(connectionHandlerId)
    }

    private fun registerConnectionHandler() {
        sessionContext.connectionHandlerBroadcaster.add(
            connectionHandlerId,
            object : ConnectionStateListener {
                override fun onProgress(userId: String) {
                }

                override fun onCancel() {
                    // A cancelled connection re-runs onConnected, which restarts or tears down
                    // syncing depending on the current state. The other callbacks do nothing.
                    onConnected()
                }

                override fun onFailure(userId: String) {
                }

                override fun onFinish() {
                }

                override fun onStart() {
                }
            },
            true
        )
    }

    private fun startChangeLogsSync(order: ChannelListOrder) {
        Logger.debug(LogTag.CHANNEL_SYNC, "ChannelChangeLogsSync start: $order")

        val changeLogsSync = changeLogsSyncs[order]
        // Only a pending sync blocks a new one. A finished or disposed entry is replaced.
        if (changeLogsSync?.isPending() == true) {
            Logger.debug(LogTag.CHANNEL_SYNC, "ChannelChangeLogsSync already running: $order")
            return
        }

        val newChangeLogsSync = createChangeLogsSync(order)
        changeLogsSyncs[order] = newChangeLogsSync

        val executor =
            ExecutorFactory.newSinglePool("csm-clse")
        try {
            executor.submit {
                try {
                    newChangeLogsSync.run2 {
                        Logger.debug(
                            LogTag.CHANNEL_SYNC,
                            "channel changelogs callback. result: $it"
                        )

                        // Saving the token on every callback lets the next changelogs run continue
                        // from the last page received.
                        it.token?.let { token ->
                            saveChangeLogsSyncToken(order, token)
                        }

                        // Before completion, changes found by changelogs are folded into the
                        // recorded url set. Updated channels are added and deleted urls are
                        // removed. After completion the url sets are no longer kept.
                        if (!isSyncCompleted() && (it.updatedChannels.isNotEmpty() || it.deletedChannelUrls.isNotEmpty())) {
                            onSyncDone(order, it.updatedChannels, it.deletedChannelUrls)
                        }
                    }

                    Logger.debug(LogTag.CHANNEL_SYNC, "ChannelChangeLogsSync done: $order")
                } catch (e: SdkException) {
                    Logger.info(LogTag.CHANNEL_SYNC, "ChannelChangeLogsSync interrupted: $order, e: $e")
                } finally {
                    // The entry is removed however the run ends, so the next startChangeLogsSync
                    // for this order always creates a new one.
                    changeLogsSyncs.remove(order)
                }
            }
        } catch (e: Exception) {
            Logger.info(LogTag.CHANNEL_SYNC, "submit changelogsSync for $order  error: ${Logger.getStackTraceString2(e)}.");
            changeLogsSyncs.remove(order)
        }
        finally{
            executor.shutdown()
        }
    }

    private fun stopChangeLogsSync() {
        Logger.debug(
            LogTag.CHANNEL_SYNC,
            ">> ChannelSyncManager::stopChangelogsSync(). sync done: ${isSyncCompleted()}"
        )
        for (sync in changeLogsSyncs.values) {
            sync.dispose()
        }
        changeLogsSyncs.clear()
    }

    @Synchronized
    override fun onDisconnected() {
        Logger.debug(
            LogTag.CHANNEL_SYNC,
            ">> ChannelSyncManager::stopChannelSync(). sync done: ${isSyncCompleted()}"
        )

        // Query syncs are stopped before changelogs syncs, and then the connection handler is
        // dropped. The onCancel callback cannot restart syncing afterwards.
        stopQuerySync()
        stopChangeLogsSync()

        removeConnectionHandler()
    }

    fun setSyncCompleted(order: ChannelListOrder) {
        Logger.debug(LogTag.CHANNEL_SYNC, ">> ChannelSyncManager::setSyncCompleted() order=$order")
        LocalCachePrefs.apply {
            putBoolean(KEY_CHANNEL_SYNC_COMPLETE, true)
            putInt(KEY_FASTEST_COMPLETED_ORDER, order.numValue)

            // All three url lists are removed, not only the one for this order. They are needed
            // only until a sync completes.
            remove(KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL)
            remove(KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE)
            remove(KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL)
        }

        // Disposes the query syncs of the other orders that are still running, and clears the
        // in-memory state.
        stopQuerySync()
    }

    @Synchronized
    private fun onSyncDone(
        order: ChannelListOrder,
        addedChannels: List<GroupChannel>?,
        deletedChannelUrls: List<String>?
    ) {
        val syncCompleted = isSyncCompleted()
        Logger.debug(
            LogTag.CHANNEL_SYNC,
            "syncDone: $syncCompleted, order : $order, added : ${addedChannels?.size ?: -1}, deleted : ${deletedChannelUrls?.size ?: -1}"
        )
        if (syncCompleted) {
            return
        }
        // A page for an order with no set, for example after stopQuerySync cleared the map, is
        // dropped without persisting.
        val synced = syncedUrlsByOrder[order] ?: return
        if (addedChannels != null) {
            for (channel in addedChannels) {
                synced.add(channel.url)
            }
        }
        if (!deletedChannelUrls.isNullOrEmpty()) {
            synced.removeAll(deletedChannelUrls)
        }
        // The whole set is rewritten on each page. loadSyncedUrls reads it back by splitting on
        // commas.
        LocalCachePrefs.putString(order.syncedUrlsKeyOf(), ListConverter.toCsvString(synced))
    }

    /**
     * Only the three orders with dedicated keys are restored. A missing or empty stored string
     * leaves that order without an entry, and startQuerySync later creates an empty set for it.
     */
    private fun loadSyncedUrls() {
        if (isSyncCompleted()) {
            Logger.debug(
                LogTag.CHANNEL_SYNC,
                "Not loading any synced channel urls. sync is already complete."
            )
            return
        }

        LocalCachePrefs.run {
            val lastMessageUrls =
                getString(KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE)?.takeIf { it.isNotEmpty() }
                    ?.split(",")
            if (lastMessageUrls != null) {
                Logger.info(LogTag.CHANNEL_SYNC, "last message : ${lastMessageUrls.joinToString(prefix = "[", postfix = "]")}")
                getSyncedUrlsByOrder()[ChannelListOrder.LATEST_LAST_MESSAGE] = lastMessageUrls.toMutableSet()
            }
            TimestampRegistry.record("csyncm2")

            val chronologicalUrls =
                getString(KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL)?.takeIf { it.isNotEmpty() }
                    ?.split(",")
            if (chronologicalUrls != null) {
                Logger.info(LogTag.CHANNEL_SYNC, "chronological : ${chronologicalUrls.joinToString(prefix = "[", postfix = "]")}")
                getSyncedUrlsByOrder()[ChannelListOrder.CHRONOLOGICAL] =
                    chronologicalUrls.toMutableSet()
            }
            TimestampRegistry.record("csyncm3")

            val alphabeticalUrls =
                getString(KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL)?.takeIf { it.isNotEmpty() }
                    ?.split(",")
            if (alphabeticalUrls != null) {
                Logger.info(LogTag.CHANNEL_SYNC, "alpha: ${alphabeticalUrls.joinToString(prefix = "[", postfix = "]")}")
                getSyncedUrlsByOrder()[ChannelListOrder.CHANNEL_NAME_ALPHABETICAL] =
                    alphabeticalUrls.toMutableSet()
            }
        }
    }


    /**
     * The returned sync is always new, but it is stored only when no sync for the order is
     * running. If one is running, the caller gets an instance the manager does not track.
     */
    @Synchronized
    fun createChannelSync(
        channelListQuery: GroupChannelListQuery
    ): ChannelSync {
        Logger.debug(
            LogTag.CHANNEL_SYNC,
            "createChannelSync. query order: ${channelListQuery.order}"
        )
        val next = ChannelSync(
            sessionContext,
            channelManager,
            createChannelSyncQuery(channelListQuery),
            "csm_${channelListQuery.order}"
        )
        // useCache is set to false on every sync this manager creates.
        next.useCache = false

        val order = channelListQuery.order
        // A running sync for this order is not replaced.
        if (channelSyncs[order]?.isRunning() != true) {
            Logger.debug(
                LogTag.CHANNEL_SYNC,
                "set new channelSync for order: ${channelListQuery.order}"
            )
            channelSyncs[order] = next
        }

        return next
    }

    /**
     * It reads from prefs on every call, so completion carries over to new manager instances. A
     * missing key counts as not completed.
     */
    private fun isSyncCompleted(): Boolean {
        return LocalCachePrefs.run {
            (getBoolean(KEY_CHANNEL_SYNC_COMPLETE) ?: false)
        }
    }

    private fun getSyncedToken(order: ChannelListOrder): String? {
        return LocalCachePrefs.getString(order.syncedTokenKeyOf())
    }

    /**
     * Returns null when no order has been stored. Otherwise it maps the stored numValue back
     * through ChannelListOrder.fromNumValue.
     */
    private fun getFastestCompletedOrder(): ChannelListOrder? {
        return LocalCachePrefs.run {
            getInt(KEY_FASTEST_COMPLETED_ORDER)?.let {
                ChannelListOrder.fromNumValue(
                    it
                )
            }
        }
    }

    private fun saveSyncedToken(order: ChannelListOrder, token: String) {
        LocalCachePrefs.putString(order.syncedTokenKeyOf(), token)
    }

    private fun saveChangeLogsSyncToken(order: ChannelListOrder, token: String) {
        LocalCachePrefs.putString(order.changeLogsTokenKeyOf(), token)
    }

    private fun getChangeLogsSyncToken(order: ChannelListOrder): String? {
        return LocalCachePrefs.getString(order.changeLogsTokenKeyOf())
    }

    /**
     * Supplies the changelogs start time when no token is stored. With no channel from the data
     * source, it returns changelogBaseTs as it is. For LATEST_LAST_MESSAGE it uses the membership
     * creation time if present, otherwise the channel's. For CHRONOLOGICAL it uses the channel's
     * createdAt. Other orders use changelogBaseTs, with Long.MAX_VALUE replaced by the current
     * time.
     */
    private fun getChangeLogsTimestamp(order: ChannelListOrder): Long {
        val channel = channelDataSource.createOperation(order)
        if (channel == null) {
            Logger.debug(
                LogTag.CHANNEL_SYNC,
                "__ changeLogs default timestamp(changelogBaseTs)=" + sessionContext.changelogBaseTs
            )
            return sessionContext.changelogBaseTs;
        } else {
            val t =
                when (order) {
                    ChannelListOrder.LATEST_LAST_MESSAGE -> {
                        channel.myMember?.createdAt
                            ?: channel.createdAt
                    }

                    ChannelListOrder.CHRONOLOGICAL -> {
                        channel.createdAt
                    }

                    else -> {
                        if (sessionContext.changelogBaseTs == Long.MAX_VALUE) System.currentTimeMillis() else sessionContext.changelogBaseTs
                    }
                }
            Logger.debug(LogTag.CHANNEL_SYNC, "__ changeLogs default timestamp=$t")
            return t;
        }
    }

    private fun createChannelSyncQuery(
        query: GroupChannelListQuery
    ): GroupChannelListQuery {

        // With no stored token the query starts with an empty token.
        val token: String = getSyncedToken(query.order) ?: ""
        val order: ChannelListOrder = query.order
        val limit = max(query.limit, minLimit)

        val params = ChannelListParams(
            order = order,
            includeEmpty = true,
            limit = limit
        )
        when (query.order) {
            ChannelListOrder.LATEST_LAST_MESSAGE -> {
                // The chat-notification setting comes from prefs and applies only to
                // LATEST_LAST_MESSAGE. A missing value counts as false.
                params.setIncludeChatNotification(LocalCachePrefs.getBoolean("KEY_CHANGELOG_INCLUDE_CHAT_NOTIFICATIONS") ?: false)
            }

            ChannelListOrder.METADATA_VALUE_ALPHABETICAL -> {
                // The metadata order key filter is copied from the caller's query, because the
                // rebuilt params would not otherwise carry it.
                params.metaDataOrderKeyFilter = query.metaDataOrderKeyFilter
            }
            else -> {}
        }

        return GroupChannelListQuery(
            sessionContext,
            channelManager,
            params
        ).apply {
            this.setToken(token)
        }
    }

    private fun createChangeLogsSync(order: ChannelListOrder): ChannelChangeLogsSync {
        return ChannelChangeLogsSync(
            sessionContext,
            channelManager,
            GroupChannelChangeLogsParams().apply {
                this.includeEmpty = true
                this.includeFrozen = true
                this.includeChatNotification = LocalCachePrefs.getBoolean("KEY_CHANGELOG_INCLUDE_CHAT_NOTIFICATIONS") ?: false
            },
            object : ChangeLogsTokenProvider {
                // The stored changelogs token is returned through userId. Null means no token has
                // been saved for this order.
                override val userId: String? get() {
                    return getChangeLogsSyncToken(order)?.also {
                        Logger.debug(
                            LogTag.CHANNEL_SYNC,
                            "lastToken order: " + order + ", " + it + ", syncCompleted: " + isSyncCompleted()
                        )
                    }
                }

                // userNumericId supplies the fallback timestamp from getChangeLogsTimestamp.
                override val userNumericId: Long? get() {
                    return getChangeLogsTimestamp(order)
                }

                override fun clear() {
                    Logger.debug(
                        LogTag.CHANNEL_SYNC,
                        "isChannelSyncCompleted: " + isSyncCompleted()
                    )
                    // Clearing writes an empty string rather than removing the key.
                    saveChangeLogsSyncToken(order, "")
                }
            }
        ).apply {
            // hasMore is set to false after construction.
            this.hasMore = false
        }
    }

    private fun onChannelSyncCallback(
        order: ChannelListOrder,
        channelSync: ChannelSync,
        channelSyncResult: ChannelSyncResult
    ) {
        // Empty pages change nothing. For a non-empty page the urls are recorded before the token
        // is saved, so the persisted token never runs ahead of the recorded urls.
        if (channelSyncResult.list.isNotEmpty()) {
            onSyncDone(order, channelSyncResult.list, null)
            saveSyncedToken(order, channelSyncResult.token)
        }
    }


    /**
     * Returns the live map rather than a copy. Changes made by callers alter the manager's own
     * state.
     */
    fun getSyncedUrlsByOrder(): MutableMap<ChannelListOrder, MutableSet<String>> {
        return syncedUrlsByOrder
    }

    companion object{
            /**
             * A switch shared by every instance. It is checked only when onConnected runs.
             */
            var syncDisabled = false
    }
}
