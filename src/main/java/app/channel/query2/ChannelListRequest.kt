/*
 * Builds the query for listing public group channels against the GROUPCHANNELS endpoint, turning
 * constructor options into single string parameters and list-valued parameters. getParams and
 * getCollectionParams read only immutable fields, so they can be called in any order and
 * repeatedly with the same result.
 */
package app.channel.query2

import app.channel.ChannelFilter
import app.core2.putIfNotNull
import channel.list.ChannelJoinFilter
import net.rentarex.ChannelEndpoint
import api.ChannelConfig

class ChannelListRequest(
    private val token: String?,
    private val limit: Int,
    private val includeEmpty: Boolean,
    private val includeFrozen: Boolean,
    private val order: String,
    private val metaDataOrderKey: String?,
    private val customTypeStartsWith: String?,
    private val channelUrls: List<String>?,
    private val nameContains: String?,
    private val customTypes: List<String>?,
    private val includeMetadata: Boolean,
    private val superChannelFilter: ChannelFilter?,
    private val membershipFilter: ChannelJoinFilter,
    private val metaDataKey: String?,
    private val metaDataValues: List<String>?,
    private val metaDataValueStartsWith: String?,
) : ChannelConfig {

    override val url: String = ChannelEndpoint.GROUPCHANNELS.publicUrl()
    /**
     * Nothing in this class assigns this flag, so isCurrentUserRequired reports false for every
     * instance.
     */
    private var currentUserRequired: Boolean = false

    override fun getCollectionParams(): Map<String, Collection<String>> = mutableMapOf<String, Collection<String>>().also { map ->
        if (!channelUrls.isNullOrEmpty()) map["channel_urls"] = channelUrls
        if (!customTypes.isNullOrEmpty()) map["custom_types"] = customTypes
        // Metadata values go out only when a metadata key was given; a key with a null or empty
        // value list sends no values.
        if (metaDataKey != null && !metaDataValues.isNullOrEmpty()) map["metadata_values"] = metaDataValues
    }

    override fun getParams(): Map<String, String?> {
        return mutableMapOf<String, String>().apply {
            put("public_mode", "public")
            // A null token becomes an empty string, so the token parameter is sent on every
            // request.
            put("token", token ?: "")
            put("limit", limit.toString())
            put("show_read_receipt", true.toString())
            put("show_delivery_receipt", true.toString())
            put("show_member", true.toString())
            put("show_empty", includeEmpty.toString())
            put("show_frozen", includeFrozen.toString())
            put("show_metadata", includeMetadata.toString())

            put("distinct_mode", "all")
            put("order", order)

            // The order key matters only for the exact order string "metadata_value_alphabetical";
            // with any other order it is dropped even if set.
            if (order == "metadata_value_alphabetical") {
                putIfNotNull("metadata_order_key", metaDataOrderKey)
            }

            putIfNotNull("custom_type_startswith", customTypeStartsWith)
            putIfNotNull("name_contains", nameContains)
            putIfNotNull("super_mode", superChannelFilter?.value)
            put("public_membership_mode", membershipFilter.getMembershipFilterValue())

            // An empty key is left out just like a null one.
            if (!metaDataKey.isNullOrEmpty()) {
                put("metadata_key", metaDataKey)
            }
            if (metaDataKey != null && !metaDataValueStartsWith.isNullOrEmpty()) {
                put("metadata_value_startswith", metaDataValueStartsWith)
            }
        }
    }

    override val isCurrentUserRequired: Boolean get() = currentUserRequired
}
