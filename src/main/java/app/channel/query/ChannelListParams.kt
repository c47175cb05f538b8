package app.channel.query

import app.channel.SuperChannelFilter
import app.core2.putAny
import channel.list.ChannelAccessFilter
import channel.list.ChannelFilterOperator
import channel.list.ChannelInvitationQueryType
import channel.list.ChannelListOrder
import channel.list.ChannelSearchField
import channel.list.ChannelUnreadFilter
import channel.list.GroupChannelListQuery
import channel.list.HiddenChannelFilter
import d00.k_2
import d00.n_2

/**
 * Filter and paging settings for a group channel list query, serialized into request parameters by
 * params. Defaults: 20 results, empty channels excluded, frozen channels and metadata included,
 * hidden channels excluded.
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

    var filterMode: GroupChannelListQuery.MemberFilterType = GroupChannelListQuery.MemberFilterType.ALL

    var filters: List<String>? = null


    private var queryType: ChannelFilterOperator = ChannelFilterOperator.AND

    private var searchQuery: String? = null

    /**
     * Reads and writes both copy the list, so callers can never mutate the stored one. The setter
     * is private; use setSearchFields from the companion.
     */
    var searchFields: List<ChannelSearchField>? = null
        get() = field?.toList()
        private set(value) {
            field = value?.toList()
        }
    var metadataKey: String? = null
        private set
    /**
     * Kept as a copy on both read and write, like searchFields. Only setMetadataValues can change
     * it.
     */
    var metadataValues: List<String>? = null
        get() = field?.toList()
        private set(value) {
            field = value?.toList()
        }
    var metadataValueStartsWith: String? = null
        private set
    private var includeChatNotification: Boolean = false

    fun setIncludeChatNotification(include: Boolean) {
        this.includeChatNotification = include
    }

    /**
     * These five getters read the same filters list and report it only under the matching
     * filterMode; at most one of them is non-null at a time.
     */
    val nicknameContains: String?
        get() = if (filterMode == GroupChannelListQuery.MemberFilterType.MEMBERS_NICKNAME_CONTAINS) {
            // joinToString joins several entries with ", ", so a list set directly on filters
            // turns into one comma-separated nickname.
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
            filters?.toList()
        } else null

    val userIdsIncludeIn: List<String>?
        get() = if (filterMode == GroupChannelListQuery.MemberFilterType.MEMBERS_ID_INCLUDE_IN) {
            filters?.toList()
        } else null

    // A null or empty nickname resets the member filter.
    fun setNicknameContains(nickname: String?) {
        // An empty string counts the same as null here, so setNicknameContains("") clears any
        // user-id or nickname filter set before it.
        if (!nickname.isNullOrEmpty()) {
            filterMode = GroupChannelListQuery.MemberFilterType.MEMBERS_NICKNAME_CONTAINS
            filters = listOf(nickname)
            return
        }
        filterMode = GroupChannelListQuery.MemberFilterType.ALL
        filters = null
    }


    /**
     * Builds a fresh object on every read, so later changes to these fields never reach a map that
     * was already built. Null optional fields go through putAny instead of being written directly.
     */
    val params: k_2?
        get() {
            val jsonObject = n_2()
            jsonObject.H("limit", limit)
            jsonObject.C("include_empty", includeEmpty)
            jsonObject.C("include_frozen", includeFrozen)
            jsonObject.C("include_metadata", includeMetadata)
            jsonObject.C("include_chat_notification", includeChatNotification)
            jsonObject.I("order", order.value)
            jsonObject.putAny("meta_data_order_key", metaDataOrderKeyFilter)
            jsonObject.I("filter_mode", filterMode.value)
            jsonObject.I("query_type", queryType.value)
            jsonObject.putAny("filter", filters)
            jsonObject.putAny("search_query", searchQuery)
            jsonObject.putAny("search_fields", searchFields?.map { it.value })
            jsonObject.putAny("custom_type_starts_with", customTypeStartsWithFilter)
            jsonObject.I("member_state", myMemberStateFilter.value)
            jsonObject.putAny("channel_urls", channelUrlsFilter)
            jsonObject.putAny("name_contains", channelNameContainsFilter)
            jsonObject.putAny("custom_types", customTypesFilter)
            jsonObject.I("super_channel_filter", superChannelFilter.value)
            jsonObject.I("public_channel_filter", publicChannelFilter.value)
            jsonObject.I("unread_channel_filter", unreadChannelFilter.value)
            jsonObject.I("hidden_channel_filter", hiddenChannelFilter.value)
            // Metadata values take precedence over the starts-with value.
            if (metadataKey != null && metadataValues != null && metadataValues!!.size > 0) {
                jsonObject.I("metadata_key", metadataKey)
                jsonObject.putAny("metadata_values", metadataValues)
            } else if (metadataKey != null && metadataValueStartsWith != null && metadataValueStartsWith!!.isNotEmpty()) {
                jsonObject.I("metadata_value_startswith", metadataValueStartsWith)
                jsonObject.I("metadata_key", metadataKey)
            }
            return jsonObject
        }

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
        // Lists are copied so the copy and the source never share a mutable list reference.
        // Members outside the constructor are carried over one by one below.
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
        // filterMode and filters are taken from this instance, not from the arguments, so a copy
        // always keeps the member filter.
        copied.filterMode = filterMode
        copied.filters = filters?.toList()
        copied.queryType = queryType
        copied.searchQuery = searchQuery
        copied.searchFields = searchFields?.toList()
        copied.metadataKey = metadataKey
        copied.metadataValueStartsWith = metadataValueStartsWith
        copied.metadataValues = metadataValues?.toList()
        // Set after construction because the constructor has no parameter for it. The value comes
        // from the copy argument, which defaults to this instance's value.
        copied.setIncludeChatNotification(includeChatNotification)
        return copied
    }

    fun getQueryType(): ChannelFilterOperator = queryType

    fun getSearchQuery(): String? = searchQuery

    fun getIncludeChatNotification(): Boolean = includeChatNotification


    /**
     * Setters for private state are declared as extensions here, so callers must import them from
     * the companion to use them.
     */
    companion object {

        fun ChannelListParams.setSearchQuery(query: String?) {
            this.searchQuery = query
        }

        fun ChannelListParams.setSearchFields(list: List<ChannelSearchField>?) {
            this.searchFields = list
        }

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
