package app.channel.query

import channel.list.ChannelAccessFilter
import channel.list.ChannelFilterOperator
import channel.list.ChannelInvitationQueryType
import channel.list.ChannelListOrder
import channel.list.ChannelSearchField
import channel.list.ChannelUnreadFilter
import channel.list.GroupChannelListQuery.MemberFilterType
import channel.list.HiddenChannelFilter
import common.SuperChannelFilter
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import logging.Logger
import java.math.BigDecimal
import java.math.BigInteger

// Converts a JSON element to T; a mismatch is logged (unless the element is JSON null) and yields null.
private inline fun <reified T> JsonElement.toTypedOrNull(): T? =
    try {
        // Types outside this list give null without an exception, so nothing is logged for them.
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
        // JSON null fails every typed read except JsonElement and JsonNull, so it is skipped in
        // the log to avoid noise for values that were simply absent.
        if (this !is JsonNull) {
            Logger.logMessage("Json parse expected : " + T::class.java.simpleName + ", actual: " + this)
        }
        null
    }

// Reads the value under key as T; missing keys and unreadable values give null.
private inline fun <reified T> JsonObject.getOrNull(key: String): T? {
    // Checking presence first keeps a missing key from reaching the log as a parse failure.
    if (!has(key)) return null
    return try {
        // A JSON null value falls to the else branch and gives null, the same as a missing key.
        when (get(key)) {
            is JsonPrimitive -> get(key).toTypedOrNull<T>()
            is JsonObject -> get(key) as T
            is JsonArray -> get(key) as T
            else -> null
        }
    } catch (e: Exception) {
        Logger.logException(e)
        null
    }
}

/**
 * Query settings for a channel list request, normally built from JSON through fromJson.
 */
class ChannelListParams(
    var order: ChannelListOrder,
    var includeEmpty: Boolean,
    var includeFrozen: Boolean,
    var includeMetadata: Boolean,
    var superChannelFilter: SuperChannelFilter,
    var publicChannelFilter: ChannelAccessFilter,
    var unreadChannelFilter: ChannelUnreadFilter,
    var hiddenChannelFilter: HiddenChannelFilter,
    var memberStateFilter: ChannelInvitationQueryType,
    var metaDataOrderKey: String?,
    var custom_type_starts_with: String?,
    var channel_urls: List<String>?,
    var channel_name_contains: String?,
    var custom_types: List<String>?,
    var limit: Int
) {

    /**
     * Null until fromJson sets it; the same holds for the fields below.
     */
    var filterMode: MemberFilterType? = null
    var queryType: ChannelFilterOperator? = null
        private set
    var filters: List<String>? = null
    var searchQuery: String? = null
        private set
    var search_fields: List<ChannelSearchField>? = null
        private set
    var metadataKey: String? = null
        private set
    var metadata_value_starts_with: String? = null
        private set
    var metadata_values: List<String>? = null
        private set
    var includeChatNotification: Boolean = false

    companion object {

        fun fromJson(obj: JsonObject): ChannelListParams {
            // A missing or non-integer limit falls back to 20; the value is not range-checked
            // here.
            val intLimit: Int = obj.getOrNull<Int>("limit") ?: 20

            val lmtEmpty: Boolean = obj.getOrNull<Boolean>("include_empty") ?: false
            // Frozen channels and metadata are included unless turned off, while empty channels
            // and chat notifications are excluded unless turned on.
            val lmtFrozen: Boolean = obj.getOrNull<Boolean>("include_frozen") ?: true
            val lmtMetadata: Boolean = obj.getOrNull<Boolean>("include_metadata") ?: true
            val lmtChatNotification: Boolean = obj.getOrNull<Boolean>("include_chat_notification") ?: false

            // A missing or mistyped order passes null to fromValue, so the default comes from that
            // enum.
            val orderType: ChannelListOrder = ChannelListOrder.fromValue(obj.getOrNull<String>("order"))

            val meta_order: String? = obj.getOrNull<String>("meta_data_order_key")

            val filterModeType: MemberFilterType = MemberFilterType.fromValue(obj.getOrNull<String>("filter_mode"))

            val queryTypeType: ChannelFilterOperator = ChannelFilterOperator.fromValue(obj.getOrNull<String>("query_type"))

            // Elements that are not strings are dropped, so ["a", 1, null] becomes ["a"]; the list
            // is null only when the key is absent or not an array.
            val filterType: List<String>? = obj.getOrNull<JsonArray>("filter")
                ?.mapNotNull { jsonElement -> jsonElement.toTypedOrNull<String>() }

            val custom_type_starts_with: String? = obj.getOrNull<String>("custom_type_starts_with")

            val includeMyState: ChannelInvitationQueryType =
                ChannelInvitationQueryType.fromValue(obj.getOrNull<String>("member_state"))

            val channel_urls: List<String>? = obj.getOrNull<JsonArray>("channel_urls")
                ?.mapNotNull { jsonElement -> jsonElement.toTypedOrNull<String>() }

            val channel_name_contains: String? = obj.getOrNull<String>("name_contains")

            val channel_search_query: String? = obj.getOrNull<String>("search_query")

            // An absent array and unknown field names both end up as an empty list rather than
            // null; names fromValue does not recognise are dropped.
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

            // These stay null unless a key and at least one usable value or prefix are present, so
            // the key is never set on its own.
            var metadataKey: String? = null
            var metadata_values: List<String>? = null
            var metadata_values_starts_with: String? = null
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
            // These fields are not constructor arguments and must be set after construction;
            // several have private setters and can only be written here.
            params.filterMode = filterModeType
            params.filters = filterType
            params.queryType = queryTypeType
            params.searchQuery = channel_search_query
            params.search_fields = channel_search_fields
            params.metadataKey = metadataKey
            params.metadata_value_starts_with = metadata_values_starts_with
            params.metadata_values = metadata_values
            params.includeChatNotification = lmtChatNotification

            return params
        }
    }
}
