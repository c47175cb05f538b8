/*
 * Holds one contact's settings for a type and display type, with a set of distribution channel
 * strings and a mutable isActive flag; contactSettingsId may be null.
 */
package app.messaging

import java.util.Date
import java.util.HashSet

class ContactDistributionSettings(
    val contactSettingsId: Long?,
    val accountId: Long,
    val contactId: Long,
    val type: String,
    val displayType: String,
    val dateUpdated: Date,
    val distribution: HashSet<String>,
    var isActive: Boolean,
) {
    /**
     * The known channel strings for distribution and the known type strings.
     */
    companion object {
        const val EMAIL_DISTRIBUTION = "email"
        const val PUSH_DISTRIBUTION = "push"

        const val LISTS_TYPE = "Lists"
        const val NEWS = "News"
        const val PRICE_LIST_TYPE = "Price List"
        const val SEARCH_MATCH_TYPE = "Search Match"
        const val TRADE_CENTER_TYPE = "Trade Center"
        const val UPLOAD_TYPE = "Upload"
    }
}
