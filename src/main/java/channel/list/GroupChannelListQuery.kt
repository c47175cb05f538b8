/*
 * Pages through group channels that match a fixed set of filters: each request is built from the
 * stored token and the filter values, sent through the context's request queue, and the returned
 * channel objects are resolved through the channel cache. The token and hasNext state carry from
 * one call to the next: a response's "next" value becomes the token for the following request, and
 * an empty one ends paging. next runs nextBlocking on a new thread and reports through the
 * callback, but refuses while a request is running or when no pages remain. The query can be saved
 * as JSON with its token, hasNext and raw params, and rebuilt by the converter, so paging resumes
 * where it stopped.
 */
package channel.list

import app.channel.ChannelType
import app.channel.GroupChannel
import app.chat4.SdkContext
import app.network.HttpMethod
import app.channel.query.ChannelListParams
import app.sync.ChannelCommandHandler
import chat.channel.events.GroupChannelListCallback
import serialization.JsonConverter
import exception.SendbirdException as ChatException
import exception.QueryInProgressException
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import logging.Logger
import app.channel.query2.MyGroupChannelsQuery as ChannelListRequest
import app.core3.ChatSdk
import app.core2.ApiResult
import app.core2.SdkHelpers
import app.core2.getAsOrNull
import app.core2.putAny
import app.core2.tryAs
import kotlin.concurrent.thread

/**
 * [GroupChannelListQuery] is a query class that requests a group channel list.
 * You can make a query for group channels by adjusting the parameters of [ChannelListParams].
 */
class GroupChannelListQuery internal constructor(
    context: SdkContext,
    channelManager: ChannelCommandHandler,
    params: ChannelListParams
) {
    // region field variables

    var token = ""
        /**
         * An empty token asks for the first page; after each response it holds that response's
         * "next" value.
         */
        private set

    /**
     * Starts true so the first call sends a request; it turns false when a response has no "next"
     * value, or through setHasNext or restored JSON.
     */
    var hasNext = true
        private set

    val limit = params.limit

    val includeEmpty = params.includeEmpty

    val includeFrozen = params.includeFrozen

    val includeMetadata = params.includeMetadata

    val includeReadOnly = params.includeChatNotification

    val order = params.order

    val metaDataOrderKeyFilter = params.metaDataOrderKeyFilter

    val userIdsIncludeFilterQueryType = params.queryType

    val searchQuery = params.searchQuery

    /**
     * The getter returns a new list built by toList on each read, so callers never hold the stored
     * collection; null stays null.
     */
    val searchFields = params.searchFields
        get() = field?.toList()

    val customTypeStartsWithFilter = params.customTypeStartsWithFilter

    val channelUrlsFilter = params.channelUrlsFilter
        get() = field?.toList()

    val channelNameContainsFilter = params.channelNameContainsFilter

    val customTypesFilter = params.customTypesFilter
        get() = field?.toList()

    val superChannelFilter = params.superChannelFilter

    val publicChannelFilter = params.publicChannelFilter

    val unreadChannelFilter = params.unreadChannelFilter

    val hiddenChannelFilter = params.hiddenChannelFilter

    val myMemberStateFilter = params.myMemberStateFilter

    val metaDataKey = params.metadataKey

    val metaDataValues = params.metadataValues
        get() = field?.toList()

    val metaDataValueStartsWith = params.metadataValueStartsWith

    val nicknameContainsFilter = params.nicknameContains

    val nicknameStartsWithFilter = params.nicknameStartsWith

    val nicknameExactFilter = params.nicknameExactMatch

    val userIdsIncludeFilter = params.userIdsIncludeIn

    val userIdsExactFilter = params.userIdsExactlyIn

    private val context: SdkContext = context
    private val channelManager: ChannelCommandHandler = channelManager
    internal val params: ChannelListParams = params
    /**
     * Guards next against overlapping requests: it is set before the worker thread starts and
     * cleared on each exit path of that thread.
     */
    private var inProgress = false

    enum class MemberFilterType(val value: String) {
        ALL("all"),
        MEMBERS_ID_INCLUDE_IN("members_include_in"),
        MEMBERS_ID_EXACTLY_IN("members_exactly_in"),
        MEMBERS_NICKNAME_CONTAINS("members_nickname_contains"),
        MEMBERS_NICKNAME_STARTS_WITH("members_nickname_startswith"),
        MEMBERS_NICKNAME_EXACT_MATCH("members_nickname");

        companion object {
            /**
             * Matching ignores case, and null or an unknown string falls back to ALL; for example
             * "MEMBERS_NICKNAME" gives MEMBERS_NICKNAME_EXACT_MATCH.
             */
            fun fromValue(value: String?) =
                values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: ALL
        }
    } // endregion

    /**
     * Accepts the shape toJson writes (params nested under "params") or a bare params object, then
     * restores the paging state; missing keys give "" and true, which means starting again from
     * the first page.
     */
    internal constructor(context: SdkContext, channelManager: ChannelCommandHandler, obj: JsonObject) : this(
        context,
        channelManager,
        ChannelListParams.fromJson(obj.getAsOrNull<JsonObject>("params") ?: obj)
    ) {
        token = obj.getAsOrNull<String>("token") ?: ""
        hasNext = obj.getAsOrNull<Boolean>("has_next") ?: true
    }

    /**
     * Sends the next request.
     *
     * @param callback [GroupChannelListCallback]
     */
    @Synchronized
    fun next(callback: GroupChannelListCallback) {
        // The in-progress check comes first, so a call made during a running request gets
        // QueryInProgressException even when no pages remain.
        when {
            inProgress -> SdkHelpers.invokeWithTrace(callback,
                SessionErrorCallback
            )
            // An exhausted query reports an empty list with no error and sends no request.
            !hasNext -> SdkHelpers.invokeWithTrace(callback,
                EmptyListCallback
            )
            else -> {
                inProgress = true
                // The callback runs on this worker thread, not on the thread that called next.
                thread {
                    val list = try {
                        // The flag is cleared before the result is delivered, so the callback can
                        // call next again without being refused.
                        nextBlocking().also { inProgress = false }
                    } catch (e: ChatException) {
                        inProgress = false
                        SdkHelpers.invokeWithTrace(callback,
                            QueryErrorCallback(e)
                        )
                        return@thread
                    } catch (e: Exception) {
                        inProgress = false
                        SdkHelpers.invokeWithTrace(callback,
                            QueryErrorCallback(ChatException(e))
                        )
                        return@thread
                    }
                    SdkHelpers.invokeWithTrace(callback,
                        QueryResultCallback(list)
                    )
                }
            }
        }
    }

    /**
     * Sends a request synchronously.
     *
     * @return The next page of [GroupChannel]s.
     */
    @Throws(ChatException::class)
    fun nextBlocking(backSync: Boolean = false): List<GroupChannel> {
        Logger.dev(">> GroupChannelListQuery::nextBlocking()")
        // The request takes the token as it is now; the token and hasNext change only after a
        // successful response.
        val request = ChannelListRequest(
            token,
            limit,
            includeEmpty,
            includeFrozen,
            order.value,
            metaDataOrderKeyFilter,
            params.filterMode,
            params.filters,
            userIdsIncludeFilterQueryType,
            searchQuery,
            searchFields,
            customTypeStartsWithFilter,
            myMemberStateFilter,
            channelUrlsFilter,
            channelNameContainsFilter,
            customTypesFilter,
            includeMetadata,
            superChannelFilter, publicChannelFilter, unreadChannelFilter,
            hiddenChannelFilter, metaDataKey, metaDataValues, metaDataValueStartsWith,
            includeReadOnly,
            context.currentUser,
            if (backSync) HttpMethod.BACK_SYNC else HttpMethod.DEFAULT
        )

        // get() blocks the calling thread until the queue returns a result.
        return when (val response = context.requestQueue.send(request).get()) {
            is ApiResult.Success -> {
                val json = response.value
                // If "next" is "abc", the token becomes "abc" and hasNext stays as it was; if
                // "next" is missing or "", hasNext becomes false and the token becomes "".
                var next = json?.getAsOrNull<String>("next") ?: ""
                if (next.isEmpty()) hasNext = false
                token = next

                // The response's "ts" value is copied into each channel object before the cache
                // lookup, and array elements that are not JSON objects are dropped; any cache
                // result that is not a GroupChannel is removed.
                val timestamp = json!!.getAsOrNull<Long>("ts")
                (json.getAsOrNull<JsonArray>("channels")?.mapNotNull { it.tryAs<JsonObject>() } ?: emptyList())
                    .onEach { it.putAny("ts", timestamp) }
                    .let { channelManager.channelCache.getAll(ChannelType.GROUP, it, forceUpdate = false, unique = true) }
                    .filterIsInstance<GroupChannel>()
            }

            is ApiResult.Failure -> throw response.error
        }
    }

    /**
     * Internal callers use this to change paging state, since the public setter is private.
     */
    @JvmSynthetic
    internal fun setHasNext(hasNext: Boolean) {
        this.hasNext = hasNext
    }

    /**
     * Internal counterpart to the private token setter, used to move the cursor without sending a
     * request.
     */
    @JvmSynthetic
    internal fun setToken(token: String) {
        this.token = token
    }

    /**
     * The params are stored as their raw JSON, which the JsonObject constructor reads back through
     * ChannelListParams.fromJson.
     */
    fun toJson(): JsonElement {
        val json = JsonObject()
        json.addProperty("token", token)
        json.addProperty("has_next", hasNext)
        json.add("params", params.params)
        return json
    }

    // region private class

    private object SessionErrorCallback : Function1<GroupChannelListCallback, Unit> {
        /**
         * Logs the exception message as a warning, then reports a null list together with the
         * exception.
         */
        override fun invoke(callback: GroupChannelListCallback) {
            QueryInProgressException().apply {
                Logger.w(message)
            }.let { callback.onResult(null, it) }
        }
    }

    /**
     * Used when hasNext is false: a non-null empty list and a null error.
     */
    private object EmptyListCallback :
        Function1<GroupChannelListCallback, Unit> {
        override fun invoke(callback: GroupChannelListCallback) = callback.onResult(emptyList(), null)
    }

    /**
     * Holds the page that nextBlocking returned so that invokeWithTrace can deliver it.
     */
    private class QueryResultCallback(private val list: List<GroupChannel>) :
        Function1<GroupChannelListCallback, Unit> {
        override fun invoke(callback: GroupChannelListCallback) = callback.onResult(list, null)
    }

    /**
     * Holds the error so the callback receives a null list with it.
     */
    private class QueryErrorCallback(private val e: ChatException) :
        Function1<GroupChannelListCallback, Unit> {
        override fun invoke(callback: GroupChannelListCallback) = callback.onResult(null, e)
    } // endregion

    override fun toString(): String =
        "GroupChannelListQuery(token='$token', hasNext=$hasNext, limit=$limit, includeEmpty=$includeEmpty" +
                ", includeFrozen=$includeFrozen, includeMetadata=$includeMetadata, order=$order, metaDataOrderKeyFilter=$metaDataOrderKeyFilter" +
                ", userIdsIncludeFilterQueryType=$userIdsIncludeFilterQueryType, searchQuery=$searchQuery, searchFields=$searchFields" +
                ", customTypeStartsWithFilter=$customTypeStartsWithFilter, channelUrlsFilter=$channelUrlsFilter, channelNameContainsFilter=" +
                "$channelNameContainsFilter, customTypesFilter=$customTypesFilter, superChannelFilter=$superChannelFilter, publicChannelFilter=$publicChannelFilter" +
                ", unreadChannelFilter=$unreadChannelFilter, hiddenChannelFilter=$hiddenChannelFilter, myMemberStateFilter=$myMemberStateFilter" +
                ", metaDataKey=$metaDataKey, metaDataValues=$metaDataValues, metaDataValueStartsWith=$metaDataValueStartsWith" +
                ", nicknameContainsFilter=$nicknameContainsFilter, userIdsIncludeFilter=$userIdsIncludeFilter, userIdsExactFilter=$userIdsExactFilter)"

    internal companion object {
        /**
         * One shared converter instance, exposed as a static field to Java callers.
         */
        @JvmField
        val jsonConverter : JsonConverter<GroupChannelListQuery> = GroupChannelListQueryJsonConverter()
    }

    class GroupChannelListQueryJsonConverter : JsonConverter<GroupChannelListQuery>() {
        /**
         * Context and command handler come from the SDK's global instances, not from the caller,
         * so the rebuilt query uses whatever those return at call time.
         */
        override fun fromJson(jsonObject: JsonObject): GroupChannelListQuery {
            return GroupChannelListQuery(
                ChatSdk.getMain(false).context,
                ChatSdk.chatMain.channelCommandHandler,
                jsonObject
            )
        }

        override fun toJson(instance: GroupChannelListQuery): JsonObject {
            // Instance toJson always builds a JsonObject, so asJsonObject does not fail here.
            return instance.toJson().asJsonObject
        }
    }
}
