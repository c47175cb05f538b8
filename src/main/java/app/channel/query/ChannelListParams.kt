/*
 * Holds the settings for a group channel list request and converts them to and from a Gson
 * JsonObject. Callers set constructor properties directly. Member, search and metadata filters are
 * set through setNicknameContains or the companion's extension setters. params then builds the
 * request body, and fromJson rebuilds an instance from a body with the same keys. The member
 * filter is one mode plus one list of strings, and it is read back through views that return data
 * only for the matching mode. copy and fromJson fill the constructor first and then set the
 * remaining fields, so a new field must be added in both places. Two private helpers at the end
 * read typed values out of JSON and turn absent or mismatched values into null.
 */
package app.channel.query

import app.channel.ChannelFilter as SuperChannelFilter
import app.core2.putAny
import channel.list.ChannelAccessFilter
import channel.list.ChannelFilterOperator
import channel.list.ChannelInvitationQueryType
import channel.list.ChannelListOrder
import channel.list.ChannelSearchField
import channel.list.ChannelUnreadFilter
import channel.list.GroupChannelListQuery
import channel.list.HiddenChannelFilter
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import logging.Logger
import java.math.BigDecimal
import java.math.BigInteger

/**
 * The constructor defaults for limit and the four include flags match the fallbacks in fromJson,
 * so a body missing those keys parses to the same values as a fresh instance.
 */
class ChannelListParams(
    var order: ChannelListOrder = ChannelListOrder.LATEST_LAST_MESSAGE,
    var includeEmpty: Boolean = false,
    var includeFrozen: Boolean = true,
    var includeMetadata: Boolean = true,
    var superChannelFilter: SuperChannelFilter = SuperChannelFilter.ALL,
    var publicChannelFilter: ChannelAccessFilter = ChannelAccessFilter.ALL,
    var unreadChannelFilter: ChannelUnreadFilter = ChannelUnreadFilter.ALL,
    var hiddenChannelFilter: HiddenChannelFilter = HiddenChannelFilter.UNHIDDEN,
    var myMemberStateFilter: ChannelInvitationQueryType = ChannelInvitationQueryType.ALL,
    var metaDataOrderKeyFilter: String? = null,
    var customTypeStartsWithFilter: String? = null,
    var channelUrlsFilter: List<String>? = null,
    var channelNameContainsFilter: String? = null,
    var customTypesFilter: List<String>? = null,
    var limit: Int = 20
) {

    /**
     * Chooses how filters is read. The nickname and user ID views below return data only when this
     * mode matches, and setNicknameContains resets it to ALL with null filters.
     */
    var filterMode: GroupChannelListQuery.MemberFilterType = GroupChannelListQuery.MemberFilterType.ALL

    /**
     * Holds nicknames or user IDs for filterMode. params passes it to putAny as filter whatever
     * the mode is, since it never checks filterMode.
     */
    var filters: List<String>? = null


    internal var queryType: ChannelFilterOperator = ChannelFilterOperator.AND

    internal var searchQuery: String? = null

    /**
     * Both the getter and the setter go through toList. A mutable list passed in and later changed
     * by the caller doesn't alter the stored value, and each read returns a separate list.
     */
    var searchFields: List<ChannelSearchField>? = null
        get() = field?.toList()
        private set(value) {
            field = value?.toList()
        }
    /**
     * Set only through setMetadataKey, copy or fromJson. Without it, params sends neither metadata
     * values nor the starts-with value.
     */
    var metadataKey: String? = null
        private set
    /**
     * Copied on read and write like searchFields. params emits it only with a non-null metadataKey
     * and at least one value.
     */
    var metadataValues: List<String>? = null
        get() = field?.toList()
        private set(value) {
            field = value?.toList()
        }
    /**
     * Used by params only when metadataKey is set and metadataValues is null or empty.
     */
    var metadataValueStartsWith: String? = null
        private set
    /**
     * Kept out of the constructor, so copy and fromJson set it separately.
     * setIncludeChatNotification and getIncludeChatNotification give access from outside the
     * module.
     */
    internal var includeChatNotification: Boolean = false

    fun setIncludeChatNotification(include: Boolean) {
        this.includeChatNotification = include
    }

    val nicknameContains: String?
        get() = if (filterMode == GroupChannelListQuery.MemberFilterType.MEMBERS_NICKNAME_CONTAINS) {
            // joinToString uses a comma and a space, so a single stored nickname comes back
            // unchanged, while ["a","b"] would read as "a, b".
            filters?.joinToString()
        } else null

    val nicknameExactMatch: String?
        get() = if (filterMode == GroupChannelListQuery.MemberFilterType.MEMBERS_NICKNAME_EXACT_MATCH) {
            filters?.joinToString()
        } else null

    val nicknameStartsWith: String?
        get() = if (filterMode == GroupChannelListQuery.MemberFilterType.MEMBERS_NICKNAME_STARTS_WITH) {
            filters?.joinToString()
        } else null

    val userIdsExactlyIn: List<String>?
        get() = if (filterMode == GroupChannelListQuery.MemberFilterType.MEMBERS_ID_EXACTLY_IN) {
            // Returns a separate copy of filters rather than the stored list.
            filters?.toList()
        } else null

    val userIdsIncludeIn: List<String>?
        get() = if (filterMode == GroupChannelListQuery.MemberFilterType.MEMBERS_ID_INCLUDE_IN) {
            filters?.toList()
        } else null

    // A null or empty nickname resets the member filter.
    fun setNicknameContains(nickname: String?) {
        // Example: setNicknameContains("ann") sets mode MEMBERS_NICKNAME_CONTAINS and filters
        // ["ann"], so nicknameContains returns "ann" and the other four views return null. This
        // also replaces any user ID filter set before.
        if (!nickname.isNullOrEmpty()) {
            filterMode = GroupChannelListQuery.MemberFilterType.MEMBERS_NICKNAME_CONTAINS
            filters = listOf(nickname)
            return
        }
        filterMode = GroupChannelListQuery.MemberFilterType.ALL
        filters = null
    }


    /**
     * Builds a new JsonObject on each read. Scalar and enum fields are always written, with enums
     * as their value, while nullable fields go through putAny.
     */
    val params: JsonElement?
        get() {
            val jsonObject = JsonObject()
            jsonObject.addProperty("limit", limit)
            jsonObject.addProperty("include_empty", includeEmpty)
            jsonObject.addProperty("include_frozen", includeFrozen)
            jsonObject.addProperty("include_metadata", includeMetadata)
            jsonObject.addProperty("include_chat_notification", includeChatNotification)
            jsonObject.addProperty("order", order.value)
            jsonObject.putAny("meta_data_order_key", metaDataOrderKeyFilter)
            jsonObject.addProperty("filter_mode", filterMode.value)
            jsonObject.addProperty("query_type", queryType.value)
            jsonObject.putAny("filter", filters)
            jsonObject.putAny("search_query", searchQuery)
            jsonObject.putAny("search_fields", searchFields?.map { it.value })
            jsonObject.putAny("custom_type_starts_with", customTypeStartsWithFilter)
            jsonObject.addProperty("member_state", myMemberStateFilter.value)
            jsonObject.putAny("channel_urls", channelUrlsFilter)
            jsonObject.putAny("name_contains", channelNameContainsFilter)
            jsonObject.putAny("custom_types", customTypesFilter)
            jsonObject.addProperty("super_channel_filter", superChannelFilter.value)
            jsonObject.addProperty("public_channel_filter", publicChannelFilter.value)
            jsonObject.addProperty("unread_channel_filter", unreadChannelFilter.value)
            jsonObject.addProperty("hidden_channel_filter", hiddenChannelFilter.value)
            // Metadata values take precedence over the starts-with value.
            if (metadataKey != null && metadataValues != null && metadataValues!!.size > 0) {
                jsonObject.addProperty("metadata_key", metadataKey)
                jsonObject.putAny("metadata_values", metadataValues)
            } else if (metadataKey != null && metadataValueStartsWith != null && metadataValueStartsWith!!.isNotEmpty()) {
                jsonObject.addProperty("metadata_value_startswith", metadataValueStartsWith)
                jsonObject.addProperty("metadata_key", metadataKey)
            }
            return jsonObject
        }

    /**
     * Parameter names match the constructor except memberStateFilter, which fills
     * myMemberStateFilter. The filter, search and metadata fields have no parameters and are taken
     * from this instance.
     */
    fun copy(
        order: ChannelListOrder = this.order,
        includeEmpty: Boolean = this.includeEmpty,
        includeFrozen: Boolean = this.includeFrozen,
        includeMetadata: Boolean = this.includeMetadata,
        superChannelFilter: SuperChannelFilter = this.superChannelFilter,
        publicChannelFilter: ChannelAccessFilter = this.publicChannelFilter,
        unreadChannelFilter: ChannelUnreadFilter = this.unreadChannelFilter,
        hiddenChannelFilter: HiddenChannelFilter = this.hiddenChannelFilter,
        memberStateFilter: ChannelInvitationQueryType = this.myMemberStateFilter,
        metaDataOrderKeyFilter: String? = this.metaDataOrderKeyFilter,
        customTypeStartsWithFilter: String? = this.customTypeStartsWithFilter,
        channelUrlsFilter: List<String>? = this.channelUrlsFilter,
        channelNameContainsFilter: String? = this.channelNameContainsFilter,
        customTypesFilter: List<String>? = this.customTypesFilter,
        limit: Int = this.limit,
        includeChatNotification: Boolean = this.includeChatNotification
    ): ChannelListParams {
        // Lists are copied with toList, so the copy and the original don't share channel URL or
        // custom type lists.
        val copied = ChannelListParams(
            order,
            includeEmpty,
            includeFrozen,
            includeMetadata,
            superChannelFilter,
            publicChannelFilter,
            unreadChannelFilter,
            hiddenChannelFilter,
            memberStateFilter,
            metaDataOrderKeyFilter,
            customTypeStartsWithFilter,
            channelUrlsFilter?.toList(),
            channelNameContainsFilter,
            customTypesFilter?.toList(),
            limit
        )
        copied.filterMode = filterMode
        copied.filters = filters?.toList()
        copied.queryType = queryType
        copied.searchQuery = searchQuery
        copied.searchFields = searchFields?.toList()
        copied.metadataKey = metadataKey
        copied.metadataValueStartsWith = metadataValueStartsWith
        copied.metadataValues = metadataValues?.toList()
        // Uses the includeChatNotification parameter, which shadows the property, because the
        // constructor has no slot for it.
        copied.setIncludeChatNotification(includeChatNotification)
        return copied
    }

    /**
     * Public reads of the internal queryType, searchQuery and includeChatNotification. Writes go
     * through the companion extensions or setIncludeChatNotification.
     */
    fun getQueryType(): ChannelFilterOperator = queryType

    fun getSearchQuery(): String? = searchQuery

    fun getIncludeChatNotification(): Boolean = includeChatNotification


    companion object {

        /**
         * Reads each key with getOrNull, so a missing key or a value of the wrong type falls back
         * to the constructor's default for limit and the include flags. Enum fields pass the raw
         * string, possibly null, to each fromValue.
         */
        fun fromJson(obj: JsonObject): ChannelListParams {
            val intLimit: Int = obj.getOrNull<Int>("limit") ?: 20

            val lmtEmpty: Boolean = obj.getOrNull<Boolean>("include_empty") ?: false
            val lmtFrozen: Boolean = obj.getOrNull<Boolean>("include_frozen") ?: true
            val lmtMetadata: Boolean = obj.getOrNull<Boolean>("include_metadata") ?: true
            val lmtChatNotification: Boolean = obj.getOrNull<Boolean>("include_chat_notification") ?: false

            val orderType: ChannelListOrder = ChannelListOrder.fromValue(obj.getOrNull<String>("order"))

            val meta_order: String? = obj.getOrNull<String>("meta_data_order_key")

            val filterModeType: GroupChannelListQuery.MemberFilterType = GroupChannelListQuery.MemberFilterType.fromValue(obj.getOrNull<String>("filter_mode"))

            val queryTypeType: ChannelFilterOperator = ChannelFilterOperator.fromValue(obj.getOrNull<String>("query_type"))

            // Array elements that can't be read as strings are dropped, so ["a", {}] yields ["a"]
            // and the object is logged.
            val filterType: List<String>? = obj.getOrNull<JsonArray>("filter")
                ?.mapNotNull { jsonElement -> jsonElement.toTypedOrNull<String>() }

            val custom_type_starts_with: String? = obj.getOrNull<String>("custom_type_starts_with")

            val includeMyState: ChannelInvitationQueryType =
                ChannelInvitationQueryType.fromValue(obj.getOrNull<String>("member_state"))

            val channel_urls: List<String>? = obj.getOrNull<JsonArray>("channel_urls")
                ?.mapNotNull { jsonElement -> jsonElement.toTypedOrNull<String>() }

            val channel_name_contains: String? = obj.getOrNull<String>("name_contains")

            val channel_search_query: String? = obj.getOrNull<String>("search_query")

            // Unlike the other lists, a missing search_fields key gives an empty list rather than
            // null. Names for which ChannelSearchField.fromValue returns null are dropped.
            val channel_search_fields: List<ChannelSearchField> = (obj.getOrNull<JsonArray>("search_fields")
                ?.mapNotNull { jsonElement -> jsonElement.toTypedOrNull<String>() } ?: emptyList())
                .mapNotNull { ChannelSearchField.fromValue(it) }

            val custom_types: List<String>? = obj.getOrNull<JsonArray>("custom_types")
                ?.mapNotNull { jsonElement -> jsonElement.toTypedOrNull<String>() }

            val superChannel: SuperChannelFilter = SuperChannelFilter.fromValue(obj.getOrNull<String>("super_channel_filter"))

            val publicType: ChannelAccessFilter = ChannelAccessFilter.fromValue(obj.getOrNull<String>("public_channel_filter"))

            val unreadType: ChannelUnreadFilter = ChannelUnreadFilter.fromValue(obj.getOrNull<String>("unread_channel_filter"))

            val hiddenType: HiddenChannelFilter = HiddenChannelFilter.fromValue(obj.getOrNull<String>("hidden_channel_filter"))

            val metadata_key: String? = obj.getOrNull<String>("metadata_key")

            var metadataKey: String? = null
            var metadata_values: List<String>? = null
            var metadata_values_starts_with: String? = null
            // A metadata_key that arrives alone is discarded. This matches params, which never
            // writes the key without values or a prefix.
            if (metadata_key != null) {
                val values: List<String>? = obj.getOrNull<JsonArray>("metadata_values")
                    ?.mapNotNull { jsonElement -> jsonElement.toTypedOrNull<String>() }
                    ?.toMutableList()
                val startsWith: String? = obj.getOrNull<String>("metadata_value_startswith")
                // Metadata values win over the prefix; with neither, no metadata filter is applied.
                if (!values.isNullOrEmpty()) {
                    metadataKey = metadata_key
                    metadata_values = values
                } else if (!startsWith.isNullOrEmpty()) {
                    metadataKey = metadata_key
                    metadata_values_starts_with = startsWith
                }
            }

            val params = ChannelListParams(
                orderType,
                lmtEmpty,
                lmtFrozen,
                lmtMetadata,
                superChannel,
                publicType,
                unreadType,
                hiddenType,
                includeMyState,
                meta_order,
                custom_type_starts_with,
                channel_urls,
                channel_name_contains,
                custom_types,
                intLimit
            )
            // Fields outside the constructor are set afterwards, in the same way as copy.
            params.filterMode = filterModeType
            params.filters = filterType
            params.queryType = queryTypeType
            params.searchQuery = channel_search_query
            params.searchFields = channel_search_fields
            params.metadataKey = metadataKey
            params.metadataValueStartsWith = metadata_values_starts_with
            params.metadataValues = metadata_values
            params.includeChatNotification = lmtChatNotification

            return params
        }

        /**
         * These extensions are the way to set the private-set search and metadata fields from
         * outside the class. Because they are declared in the companion, callers need it in scope,
         * for example via with(ChannelListParams).
         */
        fun ChannelListParams.setSearchQuery(query: String?) {
            this.searchQuery = query
        }

        fun ChannelListParams.setSearchFields(list: List<ChannelSearchField>?) {
            this.searchFields = list
        }

        /**
         * Setting values alone has no effect on params until a key is set as well.
         */
        fun ChannelListParams.setMetadataValues(
            valueList: List<String>?
        ) {
            this.metadataValues = valueList
        }

        fun ChannelListParams.setMetadataKey(key: String?) {
            this.metadataKey = key
        }

        fun ChannelListParams.setMetadataValueStartsWith(value: String?) {
            this.metadataValueStartsWith = value
        }

        fun ChannelListParams.setQueryType(operator: ChannelFilterOperator) {
            this.queryType = operator
        }
    }
}

// Converts a JSON element to T; a mismatch is logged (unless the element is JSON null) and yields null.
private inline fun <reified T> JsonElement.toTypedOrNull(): T? =
    try {
        // The reified T lets the when pick the matching Gson accessor, and types not listed return
        // null without logging. An accessor that can't convert throws; for example, asInt on "abc"
        // throws NumberFormatException.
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
        // JsonNull fails the scalar accessors, so skipping it keeps null array entries from
        // filling the log.
        if (this !is JsonNull) {
            Logger.dev("Json parse expected : " + T::class.java.simpleName + ", actual: " + this)
        }
        null
    }

// Reads the value under key as T; missing keys and unreadable values give null.
private inline fun <reified T> JsonObject.getOrNull(key: String): T? {
    if (!has(key)) return null
    return try {
        // Primitives convert through toTypedOrNull, while objects and arrays are cast directly. A
        // cast to the wrong reified type throws and is logged as an error. JSON null falls to else
        // and gives null.
        when (get(key)) {
            is JsonPrimitive -> get(key).toTypedOrNull<T>()
            is JsonObject -> get(key) as T
            is JsonArray -> get(key) as T
            else -> null
        }
    } catch (e: Exception) {
        Logger.error(e)
        null
    }
}
