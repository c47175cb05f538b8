/*
 * Builds a counted analytics event for a news article view, sending the member and account ids as
 * longs plus the article category in a Country payload keyed by display labels.
 */
package app.analytics.events

import app.analytics4.BaseCountEvent
import payload.Country
import app.account.CurrentUserInformation
import util.toLongOrZero

class NewsArticleViewEvent internal constructor(
    private val currentUserInformation: CurrentUserInformation,
    private val category: String
) : BaseCountEvent() {
    /**
     * The name is fixed, so views of every category share one event name and differ only by the
     * Category field.
     */
    override fun getEventName(): String = "News Article, View"

    override fun buildPayload(): Country = Country().apply {
        putLong("Member ID", currentUserInformation.memberId.toLongOrZero())
        putLong("Account ID", currentUserInformation.accountId.toLongOrZero())
        putString("Category", category)
    }
}
