/*
 * Pages through the user's group channel list from the server and hands each page to a listener
 * until the list ends, caching is turned off or the sync stops. run2 loops on nextBlocking, which
 * builds a request from the shared GroupChannelListQuery, writes the returned next token and
 * hasNext back into that query, stamps each channel with the response ts and turns the JSON into
 * GroupChannel objects through the channel cache manager. The query's token is the state carried
 * from one page to the next. resetSyncState clears it, and the token saved under the order's key,
 * so paging starts over.
 */
package app.changelog

import app.channel.ChannelType
import app.channel.GroupChannel
import app.chat4.SdkContext
import app.core2.JsonExtensions
import app.core2.ApiResult
import app.network.HttpMethod
import app.prefs.LocalCachePrefs
import app.sync.ChannelCommandHandler
import app.sync.syncedTokenKeyOf
import channel.list.GroupChannelListQuery
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import exception.SendbirdException
import logging.LogTag
import logging.Logger
import app.channel.query2.MyGroupChannelsQuery
import app.core3.ChatSdk
import java.math.BigDecimal
import java.math.BigInteger

class ChannelSync(
    context: SdkContext,
    channelManager: ChannelCommandHandler,
    val query: GroupChannelListQuery,
    val syncTag: String,
) : BaseSync<ChannelSyncResult>(context, channelManager) {

    var useCache: Boolean = true

    override val logTag: String get() = ChannelSync::class.simpleName.orEmpty()

    override fun toString(): String = "ChannelSync(query=$query) ${super.toString()}"

    /**
     * Clears the paging token in memory and in LocalCachePrefs under the key built from the query
     * order, and sets hasNext back to true so isActive allows paging again from the first page.
     */
    fun resetSyncState() {
        query.apply {
            setToken("")
            LocalCachePrefs.putString(order.syncedTokenKeyOf(), "")
            setHasNext(true)
        }
    }

    /**
     * Synchronized, so only one thread runs this page loop on an instance at a time.
     */
    @Throws(SendbirdException::class)
    @Synchronized
    override fun run2(listener: ResultListener<ChannelSyncResult>?) {
        Logger.info(LogTag.CHANNEL_SYNC, "[$syncTag] query order: ${query.order}, limit: ${query.limit}, hasNext: ${query.hasNext}")
        changeLifeCycle(LifeCycle.RUNNING)
        try {
            while (isActive()) {
                val channels = try {
                    nextBlocking()
                } catch (ex: Exception) {
                    // Errors that are not SendbirdException are wrapped and end the run.
                    if (ex !is SendbirdException) throw SendbirdException(ex)
                    // Error code 400111 resets the paging state and retries from the first page
                    // instead of failing; any other SendbirdException ends the run.
                    if (ex.code == 400111) {
                        resetSyncState()
                        continue
                    }
                    throw SendbirdException(ex)
                }

                // The token and hasNext are read after nextBlocking has updated them, so the last
                // page carries hasNext false.
                listener?.onNext(ChannelSyncResult(channels, query.token, query.hasNext))
            }
        } finally {
            // Runs whether the loop ended normally or by a throw. If no pages remain the state is
            // DONE. If the sync stopped, caching was turned off or an error occurred with pages
            // still left, it is DISPOSED.
            if (!query.hasNext) {
                changeLifeCycle(LifeCycle.DONE)
            } else {
                changeLifeCycle(LifeCycle.DISPOSED)
            }
        }

        Logger.info(LogTag.CHANNEL_SYNC, "[$syncTag] Finished running")
    }

    @Throws(SendbirdException::class)
    override fun isActive(): Boolean {
        Logger.debug(LogTag.CHANNEL_SYNC, "lifeCycle: $lifeCycle, useCache: ${context.useCaching}, hasNext: ${query.hasNext}")
        // All three checks must hold: base lifecycle active, caching enabled and pages remaining.
        // If any is false, the loop stops before the next request.
        return super.isActive() && context.useCaching && query.hasNext
    }

    @Throws(Exception::class)
    fun nextBlocking(): List<GroupChannel> {
        Logger.dev(">> ChannelSync::nextBlocking(). hasNext: ${query.hasNext}, token: ${query.token}")
        val entry = MyGroupChannelsQuery(
            query.token,
            query.limit,
            query.includeEmpty,
            query.includeFrozen,
            query.order.value,
            query.metaDataOrderKeyFilter,
            query.params.filterMode,
            query.params.filters?.toList(),
            query.userIdsIncludeFilterQueryType,
            query.searchQuery,
            query.searchFields,
            query.customTypeStartsWithFilter,
            query.myMemberStateFilter,
            query.channelUrlsFilter,
            query.channelNameContainsFilter,
            query.customTypesFilter,
            query.includeMetadata,
            query.superChannelFilter,
            query.publicChannelFilter,
            query.unreadChannelFilter,
            query.hiddenChannelFilter,
            query.metaDataKey,
            query.metaDataValues,
            query.metaDataValueStartsWith,
            query.params.getIncludeChatNotification(),
            ChatSdk.currentUser,
            HttpMethod.BACK_SYNC,
        )

        return when (val res = requestOrThrow(entry)) {
            is ApiResult.Success -> {
                val payload = res.value
                // A missing or empty "next" marks the last page: hasNext becomes false and an
                // empty token is stored.
                val token = payload?.getAsOrNull<String>("next") ?: ""
                if (token.isEmpty()) query.setHasNext(false)
                query.setToken(token)

                val ts = payload.getAsOrNull<Long>("ts")
                // Array entries that are not JSON objects are dropped. A missing "channels" array
                // gives an empty page.
                val channelsJson = payload.getAsOrNull<JsonArray>("channels")
                    ?.mapNotNull { it.toTypeOrNull<JsonObject>() }
                    ?: emptyList()

                channelsJson.forEach {
                    // The response-level ts is copied into every channel object before it is
                    // cached.
                    JsonExtensions.putAny(it, "ts", ts)
                }

                channelManager.channelCacheManager
                    .createChannels(ChannelType.GROUP, channelsJson, false, true)
                    .mapNotNull { it as? GroupChannel }
            }

            is ApiResult.Failure -> {
                // Rethrown so run2 can inspect the error code, such as 400111.
                throw res.error
            }
        }
    }
}

// Reads the value under [key] as T; null when the key is missing or the value can't be read as T.
private inline fun <reified T> JsonObject.getAsOrNull(key: String): T? {
    // Primitives are converted by toTypeOrNull. Objects and arrays are cast to T, and a mismatch
    // throws, is logged and gives null. A JSON null falls to the else branch.
    if (!has(key)) return null
    return try {
        when (get(key)) {
            is JsonPrimitive -> get(key).toTypeOrNull<T>()
            is JsonObject -> get(key) as T
            is JsonArray -> get(key) as T
            else -> null
        }
    } catch (e: Exception) {
        Logger.error(e)
        null
    }
}

// Converts the element to T; null when it can't be converted.
private inline fun <reified T> JsonElement.toTypeOrNull(): T? = try {
    // Picks the Gson accessor from the reified type. A failed conversion throws and yields null,
    // for example asInt on "abc". Unlisted types give null.
    when (T::class) {
        Byte::class -> asByte as T
        Short::class -> asShort as T
        Int::class -> asInt as T
        Long::class -> asLong as T
        Float::class -> asFloat as T
        Double::class -> asDouble as T
        BigDecimal::class -> asBigDecimal as T
        BigInteger::class -> asBigInteger as T
        Char::class -> asCharacter as T
        String::class -> asString as T
        Boolean::class -> asBoolean as T
        JsonObject::class -> asJsonObject as T
        JsonPrimitive::class -> asJsonPrimitive as T
        JsonArray::class -> asJsonArray as T
        JsonNull::class -> asJsonNull as T
        JsonElement::class -> this as T
        else -> null
    }
} catch (e: Exception) {
    // A JSON null reaches here quietly; only other mismatches are logged.
    if (this !is JsonNull) {
        Logger.dev("Json parse expected : ${T::class.java.simpleName}, actual: $this")
    }
    null
}
