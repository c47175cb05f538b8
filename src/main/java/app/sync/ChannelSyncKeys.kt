/*
 * Defines the preference keys under which channel sync state is persisted, and maps each
 * ChannelListOrder to its own token and url-list keys. Three orders have dedicated keys. The three
 * mapping functions send every other order to the chronological keys through their else branches.
 */
package app.sync

import channel.list.ChannelListOrder

/**
 * ChannelListOrder.CHRONOLOGICAL
 */
const val KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_CHRONOLOGICAL =
    "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_CHRONOLOGICAL"

/**
 * Holds the changelogs token for the chronological order. It is kept apart from the query-sync
 * token, so the two syncs resume independently.
 */
const val KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_CHRONOLOGICAL =
    "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_CHRONOLOGICAL"

/**
 * Holds the comma-separated urls recorded while the query sync for this order is still running.
 */
const val KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL =
    "KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL"

/**
 * ChannelListOrder.LATEST_LAST_MESSAGE
 */
const val KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_LASTMESSAGE =
    "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_LASTMESSAGE"

const val KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_LASTMESSAGE =
    "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_LASTMESSAGE"

const val KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE =
    "KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE"

/**
 * ChannelListOrder.CHANNEL_NAME_ALPHABETICAL
 */
const val KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_ALPHABETICAL =
    "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_ALPHABETICAL"

const val KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_ALPHABETICAL =
    "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_ALPHABETICAL"

const val KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL =
    "KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL"

/**
 * Stores the numValue of the order whose query sync finished first.
 */
const val KEY_FASTEST_COMPLETED_ORDER = "KEY_FASTEST_COMPLETED_ORDER"

/**
 * Boolean that is set once any order's query sync has finished.
 */
const val KEY_CHANNEL_SYNC_COMPLETE = "KEY_CHANNEL_SYNC_COMPLETE"
/**
 * Each manager appends a random string to this prefix, giving its connection handler its own id.
 */
const val CONNECTION_HANDLER_ID_PREFIX = "CSM_CONNECTION_HANDLER_ID_"

/**
 * For example, METADATA_VALUE_ALPHABETICAL has no branch here, so it falls into else and shares
 * the chronological changelogs token.
 */
fun ChannelListOrder.changeLogsTokenKeyOf(): String {
    return when (this) {
        ChannelListOrder.LATEST_LAST_MESSAGE -> {
            KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_LASTMESSAGE
        }
        ChannelListOrder.CHANNEL_NAME_ALPHABETICAL -> {
            KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_ALPHABETICAL
        }
        else -> {
            KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_CHRONOLOGICAL
        }
    }
}

fun ChannelListOrder.syncedTokenKeyOf(): String {
    return when (this) {
        ChannelListOrder.LATEST_LAST_MESSAGE -> {
            KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_LASTMESSAGE
        }
        ChannelListOrder.CHANNEL_NAME_ALPHABETICAL -> {
            KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_ALPHABETICAL
        }
        else -> {
            KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_CHRONOLOGICAL
        }
    }
}

fun ChannelListOrder.syncedUrlsKeyOf(): String {
    return when(this) {
        ChannelListOrder.LATEST_LAST_MESSAGE -> {
            KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE
        }
        ChannelListOrder.CHANNEL_NAME_ALPHABETICAL -> {
            KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL
        }
        else -> {
            KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL
        }
    }
}
