/*
 * Pages through group channels from the server, one page for each loadNext call. loadNext rejects
 * overlapping or exhausted queries, then runs requestChannels on a new thread and reports either
 * the list or an error through the callback. requestChannels sends the stored filters with the
 * current cursor and blocks on the result. It then advances the cursor from "next", stamps each
 * channel object with the response's "ts" and hands the objects to the cache manager.
 * queryInProgress, hasMore and nextToken are the state shared across calls and threads.
 */
package channel.list

import app.channel.ChannelFilter
import app.channel.ChannelType
import app.channel.GroupChannel
import app.chat4.SdkContext
import app.core2.SdkHelpers
import app.sync.ChannelCommandHandler
import chat.channel.events.GroupChannelListCallback
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import logging.Logger
import app.channel.query.ChannelListParams2
import app.core2.ApiResult
import exception.SendbirdException
import request.ChannelListRequest
import kotlin.concurrent.thread

internal class ChannelListQuery(
    private val context: SdkContext,
    private val channelManager: ChannelCommandHandler,
    params: ChannelListParams2,
) {

	/**
	 * Set inside the synchronized loadNext and cleared on the worker thread; while it is set,
	 * further loadNext calls get error 800170 instead of a parallel request.
	 */
	private var queryInProgress = false

    /**
     * Turns false once a response has a null or empty "next"; after that loadNext answers with an
     * empty list and sends no request.
     */
    private var hasMore = true

    /**
     * Cursor sent with each request and replaced after every successful response, becoming null
     * when the response lacks a usable "next".
     */
    private var nextToken: String? = ""
    private val limit: Int
    private val showEmpty: Boolean
    private val showFrozen: Boolean
    private val order: ChannelListOrder
    private val channelUrl: String?
    private val customType: String?
    private val userIds: List<String>?
    private val nicknameFilter: String?
    private val channelUrls: List<String>?
    private val memberFilter: ChannelFilter?
    private val queryMode: ChannelJoinFilter?
    private val unreadOnly: Boolean
    private val keyword: String?
    private val memberIds: List<String>?
    private val searchKey: String?

    init {
        // Every option and filter is read from params once here; these fields are what each
        // requestChannels call sends.
        limit = params.getLimit()
        showEmpty = params.getShowEmpty()
        showFrozen = params.getShowFrozen()
        order = params.getOrder()
        channelUrl = params.getChannelUrl()
        customType = params.getCustomType()
        userIds = params.getUserIds()
        nicknameFilter = params.getNicknameFilter()
        channelUrls = params.getChannelUrls()
        memberFilter = params.getMemberFilter()
        queryMode = params.getQueryMode()
        unreadOnly = params.getUnreadOnly()
        keyword = params.getKeyword()
        memberIds = params.getMemberIds()
        searchKey = params.getSearchKey()
    }

    /**
     * toList hands out a new list, so callers cannot alter the list used in later requests.
     */
    fun getUserIds(): List<String>? = userIds?.toList()

    fun getChannelUrls(): List<String>? = channelUrls?.toList()

    fun hasMore(): Boolean = hasMore

    fun getMemberIds(): List<String>? = memberIds?.toList()

    /**
     * The lock makes the two checks and setting queryInProgress atomic across callers, while the
     * network work runs on a separate thread so this returns at once.
     */
    @Synchronized
    fun loadNext(callback: GroupChannelListCallback) {
		if (queryInProgress) {
            SdkHelpers.invokeWithTrace(callback) {
                it.onResult(null, SendbirdException("Query in progress.", 800170))
            }
			return
		}
        if (!hasMore) {
            SdkHelpers.invokeWithTrace(callback) { it.onResult(emptyList(), null) }
			return
		}

		// Set before the thread starts, so a call arriving while the request is still pending is
		// rejected.
		queryInProgress = true
        thread {
			try {
                val list = requestChannels()
				// Cleared before the callback runs, so the callback itself can call loadNext for
				// the next page.
				queryInProgress = false
                SdkHelpers.invokeWithTrace(callback) { it.onResult(list, null) }

			} catch (e: Exception) {
				queryInProgress = false
                // Exceptions of other types are wrapped, so the callback always receives a
                // SendbirdException.
                SdkHelpers.invokeWithTrace(callback) { it.onResult(null, e as? SendbirdException ?: SendbirdException(e)) }
			}
        }
	}

    @Throws(SendbirdException::class)
    fun requestChannels(): List<GroupChannel> {
        val req = ChannelListRequest(
            nextToken,

            // options
            limit, showEmpty, showFrozen, order.value,

            // filters
            channelUrl, customType, getUserIds(), nicknameFilter,
            getChannelUrls(), unreadOnly, memberFilter, queryMode, keyword, getMemberIds(),
            searchKey
        )
		// get() blocks the worker thread until the request queue delivers a result.
		val y = context.getRequestQueue().send(req).get()
		when (y) {
			is ApiResult.Success -> {
                val it = y.value
                // A primitive gives its string form, for example {"next":"abc"} gives "abc".
                // JsonNull falls to else, and an object or array fails the String cast, which is
                // caught, so both give null.
                nextToken = run {
                    if (!it.has("next")) return@run null

                    try {
                        when (it.get("next")) {
                            is JsonPrimitive -> {
                                val value = it.get("next")
                                try {
                                    value.asString
                                } catch (e: Exception) {
                                    if (value !is JsonNull) {
                                        Logger.warn("Json parse expected : " + String::class.java.simpleName + ", actual: " + value)
                                    }
                                    null
                                }
                            }
                            is JsonObject, is JsonArray -> it.get("next") as String
                            else -> null
                        }
                    } catch (e: Exception) {
                        Logger.debug(e)
                        null
                    }
                }

				// An empty or null token ends paging, but the channels of this last page are still
				// returned.
				if (nextToken == null || nextToken!!.isEmpty()) {
					hasMore = false
				}

                // Only a JSON array survives: a primitive makes asJsonArray throw and is logged,
                // and an object fails the cast. A missing key or any failure gives null, which
                // later becomes an empty list.
                val channelsList = run {
                    if (!it.has("channels")) return@run null

                    try {
                        when (it.get("channels")) {
                            is JsonPrimitive -> {
                                val value = it.get("channels")
                                try {
                                    value.asJsonArray
                                } catch (e: Exception) {
                                    if (value !is JsonNull) {
                                        Logger.warn("Json parse expected : " + JsonArray::class.java.simpleName + ", actual: " + value)
                                    }
                                    null
                                }
                            }
                            is JsonObject, is JsonArray -> it.get("channels") as JsonArray
                            else -> null
                        }
                    } catch (e: Exception) {
                        Logger.debug(e)
                        null
                    }
                }
                // Non-object elements are dropped, for example [{...}, 5, null] keeps one object;
                // JsonNull is skipped without a warning.
                val channelJSONList: List<JsonObject>? = channelsList?.mapNotNull { element ->
                    try {
                        element.asJsonObject
                    } catch (e: Exception) {
                        if (element !is JsonNull) {
                            Logger.warn("Json parse expected : " + JsonObject::class.java.simpleName + ", actual: " + element)
                        }
                        null
                    }
                }
				val params = channelJSONList ?: emptyList()
                for (p in params) {
					// "ts" is parsed again for each channel from the same response value. A
					// non-numeric value leaves that channel without "ts", and addProperty replaces
					// any "ts" the channel object already had.
					var ts: Long? = null
                    // the response's timestamp is copied into every channel object
                    if (it.has("ts")) {
                        ts = try {
                            when (it.get("ts")) {
                                is JsonPrimitive -> {
                                    val value = it.get("ts")
                                    try {
                                        value.asLong
                                    } catch (e: Exception) {
                                        if (value !is JsonNull) {
                                            Logger.warn("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + value)
                                        }
                                        null
                                    }
                                }
                                is JsonObject, is JsonArray -> it.get("ts") as Long
                                else -> null
                            }
                        } catch (e: Exception) {
                            Logger.debug(e)
                            null
                        }
					}
					if (ts != null) {
						p.addProperty("ts", ts)
					}
				}

                // The stamped objects are built with the memory cache off and persistence on. Any
                // result that is not a GroupChannel is filtered out.
                val channels = channelManager.getCacheManager().getChannelsByType(
                    channelType = ChannelType.GROUP,
                    jsonArray = params,
                    useMemoryCache = false,
                    persist = true,
                )
                return channels.filterIsInstance<GroupChannel>()
			}

			is ApiResult.Failure -> {
                // Rethrown for loadNext to pass to the callback. nextToken and hasMore are
                // unchanged, so the next call requests the same page again.
                throw y.error
			}
		}
	}

    companion object
}
