/*
 * Builds the request for the current user's own group channel list, with the user ID in the path,
 * single string parameters from getParams and list parameters from getCollectionParams. Most
 * options map straight to a parameter, while the search fields, member filter and metadata options
 * are sent only in certain combinations. The one mutable piece is the explicit-request flag, which
 * callers must set through setExplicitRequest before getParams to change what it sends.
 */
package app.channel.query2

import app.channel.ChannelFilter
import app.chat3.BaseMember
import app.core2.encode
import app.core2.putIf
import app.core2.putIfNotNull
import app.network.HttpMethod
import channel.list.ChannelAccessFilter
import channel.list.ChannelFilterOperator
import channel.list.ChannelInvitationQueryType
import channel.list.ChannelSearchField
import channel.list.ChannelUnreadFilter
import channel.list.GroupChannelListQuery.MemberFilterType
import channel.list.HiddenChannelFilter
import net.rentarex.ChannelEndpoint
import api.ChannelConfig

class MyGroupChannelsQuery(
    private val token: String,
    private val limit: Int,
    private val includeEmpty: Boolean,
    private val includeFrozen: Boolean,
    private val order: String,
    private val metaDataOrderKey: String?,
    private val mode: MemberFilterType,
    private val filter: List<String>?,
    private val queryType: ChannelFilterOperator,
    private val searchQuery: String?,
    private val searchFields: List<ChannelSearchField>?,
    private val customTypeStartsWith: String?,
    private val myMemberStateFilter: ChannelInvitationQueryType,
    private val channelUrls: List<String>?,
    private val nameContains: String?,
    private val customTypes: List<String>?,
    private val includeMetadata: Boolean,
    private val superChannelFilter: ChannelFilter,
    private val publicChannelFilter: ChannelAccessFilter,
    private val unreadChannelFilter: ChannelUnreadFilter,
    private val hiddenChannelFilter: HiddenChannelFilter,
    private val metaDataKey: String?,
    private val metaDataValues: List<String>?,
    private val metaDataValueStartsWith: String?,
    private val includeChatNotification: Boolean,
    override val currentUser: BaseMember?,
    override val okHttpType: HttpMethod
) : ChannelConfig {
    /**
     * The URL is fixed at construction from currentUser's userId, passed through encode.
     */
    override val url: String = String.format(ChannelEndpoint.USERS_USERID_MYGROUPCHANNELS.publicUrl(), encode(currentUser?.userId))
    /**
     * Starts true; only setExplicitRequest changes it, and getParams reads it on each call.
     */
    private var explicitRequest = true

    /**
     * Every HTTP method except BACK_SYNC counts as not back sync.
     */
    override fun isNotBackSync() = okHttpType != HttpMethod.BACK_SYNC

    override fun getParams(): Map<String, String?> {
        val map = LinkedHashMap<String, String>().apply {

            put("token", token)
            put("limit", limit.toString())
            put("show_read_receipt", true.toString())
            put("show_delivery_receipt", true.toString())
            put("show_member", true.toString())
            put("show_empty", includeEmpty.toString())
            put("show_frozen", includeFrozen.toString())
            put("show_metadata", includeMetadata.toString())
            put("include_chat_notification", includeChatNotification.toString())

            put("distinct_mode", "all")
            put("order", order)

            // metadata_order_key is sent only alongside the exact order
            // "metadata_value_alphabetical".
            if (order == "metadata_value_alphabetical") {
                putIfNotNull("metadata_order_key", metaDataOrderKey)
            }

            putIfNotNull("custom_type_startswith", customTypeStartsWith)
            put("member_state_filter", myMemberStateFilter.value)

            putIfNotNull("name_contains", nameContains)

            // The AND/OR query type is sent only when the member filter mode is
            // MEMBERS_ID_INCLUDE_IN; other modes ignore queryType.
            if (mode == MemberFilterType.MEMBERS_ID_INCLUDE_IN) {
                put(
                    "query_type",
                    when (queryType) {
                        ChannelFilterOperator.AND -> "AND"
                        ChannelFilterOperator.OR -> "OR"
                    }
                )
            }

            putIfNotNull("search_query", searchQuery)

            // Names follow a fixed order, not the input order, and repeats collapse:
            // [MEMBER_NICKNAME, CHANNEL_NAME, CHANNEL_NAME] becomes
            // "channel_name,member_nickname". An empty list yields no names, so the guard on
            // search_fields is false.
            if (searchFields != null) {
                val searchFieldNames: MutableList<String> = mutableListOf()
                if (searchFields.contains(ChannelSearchField.CHANNEL_NAME)) searchFieldNames.add("channel_name")
                if (searchFields.contains(ChannelSearchField.MEMBER_NICKNAME)) searchFieldNames.add("member_nickname")
                putIf("search_fields", searchFieldNames.joinToString(",")) { searchFieldNames.isNotEmpty() }
            }

            putIfNotNull("super_mode", superChannelFilter.value)
            putIfNotNull("public_mode", publicChannelFilter.value)
            putIfNotNull("unread_filter", unreadChannelFilter.value)
            putIfNotNull("hidden_mode", hiddenChannelFilter.value)

            putIfNotNull("metadata_key", metaDataKey)

            // The value prefix needs a metadata key; without one it is not sent.
            if (metaDataKey != null && !metaDataValueStartsWith.isNullOrEmpty()) {
                put("metadata_value_startswith", metaDataValueStartsWith)
            }

            putIf("is_explicit_request", true.toString()) {
                isExplicitRequest()
            }
        }

        return map
    }

    override fun getCollectionParams(): Map<String, Collection<String>> = mutableMapOf<String, Collection<String>>().also { map ->
        if (mode != MemberFilterType.ALL && !filter.isNullOrEmpty()) map[mode.value] = filter
        if (!channelUrls.isNullOrEmpty()) map["channel_urls"] = channelUrls
        if (!customTypes.isNullOrEmpty()) map["custom_types"] = customTypes
        // Metadata values, like the value prefix, go out only when a metadata key is set.
        if (metaDataKey != null && !metaDataValues.isNullOrEmpty()) map["metadata_values"] = metaDataValues
    }


    fun isExplicitRequest(): Boolean = explicitRequest

    /**
     * Call before getParams; the new value affects only later calls.
     */
    fun setExplicitRequest(isExplicitRequest: Boolean) {
        this.explicitRequest = isExplicitRequest
    }

}
